// Stand-in for the runtime that this code was written against: a statement that changes rows and
// returns none.
package com.genexus.db;

public final class UpdateCursor extends Cursor
{
   public UpdateCursor( String name ,
                        String sql ,
                        int errorMask )
   {
      super(sql);
   }

}
