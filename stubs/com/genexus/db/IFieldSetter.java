// Stand-in for the runtime that this code was written against: binds a statement's placeholders,
// numbered from 1.
package com.genexus.db;

import java.sql.SQLException;

public interface IFieldSetter
{
   void setInt( int index , int value ) throws SQLException;

   void setLong( int index , long value ) throws SQLException;

   void setByte( int index , byte value ) throws SQLException;

   void setString( int index , String value , int length ) throws SQLException;

   void setVarchar( int index , String value , int length ) throws SQLException;

   void setDateTime( int index , java.util.Date value , boolean withMilliseconds ) throws SQLException;

}
