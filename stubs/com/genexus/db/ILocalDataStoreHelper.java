// Stand-in for the runtime that this code was written against: the SQL half of a procedure, as
// DataStoreProvider runs it.
package com.genexus.db;

import com.genexus.IHttpContext;
import com.genexus.ModelContext;

import java.sql.SQLException;

public interface ILocalDataStoreHelper
{
   Cursor[] getCursors( );

   /** Fills the cursor's result buffers from the current row. */
   void getResults( int cursor , IFieldGetter rslt , Object[] buf ) throws SQLException;

   /** Binds the cursor's placeholders from buf. */
   void setParameters( int cursor , IFieldSetter stmt , Object[] buf ) throws SQLException;

   String getDataStoreName( );

   /** Returns {SQL text, skip flags (byte[])} for the cursor, from its constraint values. */
   Object[] getDynamicStatement( int cursor , ModelContext context , int remoteHandle , IHttpContext httpContext , Object[] dynConstraints );

}
