// Stand-in for the runtime that this code was written against: the string and date helpers that
// the data-store helpers call, written from those calls.
package com.genexus;

public final class GXutil
{
   private GXutil( )
   {
   }

   public static int strcmp( String left ,
                             String right )
   {
      return left.compareTo(right) ;
   }

   /** True when both dates stand for the same instant. */
   public static boolean dateCompare( java.util.Date left ,
                                      java.util.Date right )
   {
      return left.getTime() == right.getTime() ;
   }

   /** The empty date, 1000-01-01 00:00:00: the same value that the SQL writes as '1000-01-01'. */
   public static java.util.Date nullDate( )
   {
      return new java.util.Date(java.sql.Timestamp.valueOf("1000-01-01 00:00:00").getTime()) ;
   }

}
