/*
 * Test helper that empties and fills the security tables and reads rows back. Each call works on a
 * fresh ModelContext and its own connection to the GAM data store. run and rows share prepare,
 * which binds values by position. Writes are committed at once, so that the procedures, which open
 * their own contexts, see them.
 */
package genexus.security.api;

import com.genexus.ModelContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringJoiner;

/** Rows of the tests, in the database that the procedures use. */
final class securitydb
{
   static void clear( ) throws SQLException
   {
      // Empties every table that the tests fill.
      for ( String AV1Table : new String[] {"User", "Session", "AppPrmMemPrm", "RoleAppPrm", "UserAppPrm"} )
      {
         run("DELETE FROM `" + AV1Table + "`");
      }
   }

   /** Inserts one row, with its values in the table's column order. */
   static void insert( String AV1Table ,
                       Object... AV2Values ) throws SQLException
   {
      // One placeholder per value: three values give "?, ?, ?". At least one value is required,
      // since repeat throws for a negative count.
      run("INSERT INTO `" + AV1Table + "` VALUES (" + "?, ".repeat(AV2Values.length - 1) + "?)", AV2Values);
   }

   /** The rows of a query, columns joined by spaces and rows by "; ". */
   static String rows( String AV1Select ,
                       Object... AV2Values ) throws SQLException
   {
      try ( ModelContext context = new ModelContext() )
      {
         StringJoiner AV3Rows = new StringJoiner("; ") ;
         // Shares the connection of this context, so it is closed with the context.
         ResultSet rs = prepare(context.getConnection("GAM"), AV1Select, AV2Values).executeQuery() ;
         while ( rs.next() )
         {
            StringJoiner AV4Row = new StringJoiner(" ") ;
            for ( int i = 1 ; i <= rs.getMetaData().getColumnCount() ; i++ )
            {
               // Each column is read as text, and a null column shows as "null".
               AV4Row.add(rs.getString(i));
            }
            AV3Rows.add(AV4Row.toString());
         }
         return AV3Rows.toString() ;
      }
   }

   private static void run( String AV1Sql ,
                            Object... AV2Values ) throws SQLException
   {
      try ( ModelContext context = new ModelContext() )
      {
         Connection conn = context.getConnection("GAM") ;
         prepare(conn, AV1Sql, AV2Values).executeUpdate();
         // Needed because the context turns auto-commit off. Without it, closing the context drops
         // the write.
         conn.commit();
      }
   }

   private static PreparedStatement prepare( Connection conn ,
                                             String AV1Sql ,
                                             Object... AV2Values ) throws SQLException
   {
      PreparedStatement stmt = conn.prepareStatement(AV1Sql) ;
      for ( int i = 0 ; i < AV2Values.length ; i++ )
      {
         // JDBC placeholders count from 1.
         stmt.setObject(i + 1, AV2Values[i]);
      }
      return stmt ;
   }

}
