// Stand-in for the runtime that this code was written against: reads the columns of the current
// row, numbered from 1.
package com.genexus.db;

import java.sql.SQLException;

public interface IFieldGetter
{
   String getString( int column , int length ) throws SQLException;

   int getInt( int column ) throws SQLException;

   long getLong( int column ) throws SQLException;

   boolean getBoolean( int column ) throws SQLException;

}
