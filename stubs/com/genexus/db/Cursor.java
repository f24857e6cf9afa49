// Stand-in for the runtime that this code was written against: one statement of a data-store
// helper, run by DataStoreProvider.
package com.genexus.db;

public abstract class Cursor
{
   /** The SQL text, or "scmdbuf" where the helper builds it in getDynamicStatement. */
   final String sql ;

   Cursor( String sql )
   {
      this.sql = sql ;
   }

}
