// Stand-in for the runtime that this code was written against: the base of the data-store
// helpers.
package com.genexus.db;

import com.genexus.IHttpContext;
import com.genexus.ModelContext;

public abstract class DataStoreHelperBase
{
   public abstract Cursor[] getCursors( );

   /** Serves a cursor with fixed SQL: its own text, with no placeholder skipped. */
   public Object[] getDynamicStatement( int cursor ,
                                        ModelContext context ,
                                        int remoteHandle ,
                                        IHttpContext httpContext ,
                                        Object[] dynConstraints )
   {
      return new Object[] {getCursors()[cursor].sql, new byte[0]} ;
   }

}
