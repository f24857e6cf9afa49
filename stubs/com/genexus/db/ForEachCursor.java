// Stand-in for the runtime that this code was written against: a query whose rows
// DataStoreProvider reads one at a time. Of its arguments only the SQL is used here: the others
// tune the runtime's own fetching and locking, and a FOR UPDATE read locks through its SQL alone.
package com.genexus.db;

public final class ForEachCursor extends Cursor
{
   public ForEachCursor( String name ,
                         String sql ,
                         boolean forUpdate ,
                         int errorMask ,
                         boolean cached ,
                         ILocalDataStoreHelper helper ,
                         int fetchRows ,
                         int maxRows ,
                         boolean locking )
   {
      super(sql);
   }

}
