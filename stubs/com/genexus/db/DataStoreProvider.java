// Stand-in for the runtime that this code was written against: runs a data-store helper's cursors
// over JDBC, on the connection that the procedure's context holds for the helper's data store.
package com.genexus.db;

import com.genexus.ModelContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class DataStoreProvider
{
   private final ModelContext context ;
   private final ILocalDataStoreHelper helper ;
   private final Cursor[] cursors ;
   private final Object[][] buffers ;
   private final Object[][] statements ;
   private final ResultSet[] results ;
   private final int[] status ;

   /** buffers[i] holds the result buffers that the helper's getResults fills for cursor i. */
   public DataStoreProvider( ModelContext context ,
                             ILocalDataStoreHelper helper ,
                             Object[][] buffers )
   {
      this.context = context ;
      this.helper = helper ;
      this.buffers = buffers ;
      cursors = helper.getCursors() ;
      statements = new Object[cursors.length][] ;
      results = new ResultSet[cursors.length] ;
      status = new int[cursors.length] ;
   }

   /** Builds a dynamic cursor's {SQL, skip flags} from its constraint values, for execute. */
   public void dynParam( int cursor ,
                         Object[] dynConstraints )
   {
      statements[cursor] = helper.getDynamicStatement(cursor, context, 0, null, dynConstraints) ;
   }

   /**
    * Binds parms and runs the cursor. A query is left on its first row, read into its buffers;
    * an update is done at once.
    */
   public void execute( int cursor ,
                        Object[] parms ) throws SQLException
   {
      String sql = cursors[cursor].sql ;
      if ( statements[cursor] != null )
      {
         // setParameters takes the skip flags first, then the values.
         sql = (String) statements[cursor][0] ;
         byte[] flags = (byte[]) statements[cursor][1] ;
         Object[] buf = new Object[flags.length + parms.length] ;
         for ( int i = 0 ; i < flags.length ; i++ )
         {
            buf[i] = flags[i] ;
         }
         System.arraycopy(parms, 0, buf, flags.length, parms.length);
         parms = buf ;
      }
      PreparedStatement stmt = context.getConnection(helper.getDataStoreName()).prepareStatement(sql) ;
      helper.setParameters(cursor, new Setter(stmt), parms);
      if ( cursors[cursor] instanceof ForEachCursor )
      {
         results[cursor] = stmt.executeQuery() ;
         readNext(cursor);
      }
      else
      {
         stmt.executeUpdate();
         stmt.close();
      }
   }

   /** Reads a query's next row into its buffers, or sets its status to 101 past the last one. */
   public void readNext( int cursor ) throws SQLException
   {
      if ( results[cursor].next() )
      {
         helper.getResults(cursor, new Getter(results[cursor]), buffers[cursor]);
         status[cursor] = 0 ;
      }
      else
      {
         status[cursor] = 101 ;
      }
   }

   /** 0 while the buffers hold a row of the query, 101 once its rows are over. */
   public int getStatus( int cursor )
   {
      return status[cursor] ;
   }

   public void close( int cursor ) throws SQLException
   {
      if ( results[cursor] != null )
      {
         results[cursor].getStatement().close();
         results[cursor] = null ;
      }
   }

   public void commit( ) throws SQLException
   {
      context.getConnection(helper.getDataStoreName()).commit();
   }

   private static final class Getter implements IFieldGetter
   {
      private final ResultSet rs ;

      Getter( ResultSet rs )
      {
         this.rs = rs ;
      }

      public String getString( int column , int length ) throws SQLException
      {
         return rs.getString(column) ;
      }

      public int getInt( int column ) throws SQLException
      {
         return rs.getInt(column) ;
      }

      public long getLong( int column ) throws SQLException
      {
         return rs.getLong(column) ;
      }

      public boolean getBoolean( int column ) throws SQLException
      {
         return rs.getBoolean(column) ;
      }

   }

   private static final class Setter implements IFieldSetter
   {
      private final PreparedStatement stmt ;

      Setter( PreparedStatement stmt )
      {
         this.stmt = stmt ;
      }

      public void setInt( int index , int value ) throws SQLException
      {
         stmt.setInt(index, value);
      }

      public void setLong( int index , long value ) throws SQLException
      {
         stmt.setLong(index, value);
      }

      public void setByte( int index , byte value ) throws SQLException
      {
         stmt.setByte(index, value);
      }

      public void setString( int index , String value , int length ) throws SQLException
      {
         stmt.setString(index, value);
      }

      public void setVarchar( int index , String value , int length ) throws SQLException
      {
         stmt.setString(index, value);
      }

      public void setDateTime( int index , java.util.Date value , boolean withMilliseconds ) throws SQLException
      {
         // As a local date and time, so that the empty date binds as 1000-01-01 in any calendar.
         stmt.setObject(index, new Timestamp(value.getTime()).toLocalDateTime());
      }

   }

}
