/*
 * Counts the users of one name space that are not marked deleted, with optional filters on device
 * flag, gender, e-mail pattern, blocked and active flags, presence of a last-authentication date,
 * and date ranges for last authentication and creation. conditional_P00GN2 builds the SELECT
 * COUNT(*) text and a 7-entry skip-flag array, and getDynamicStatement routes cursor 0 to it.
 * setParameters binds only the unskipped values in clause order, and getResults stores the count.
 * Tri-state T/F filters are written as literals, so they need neither a flag nor a bound value.
 */
package genexus.security.api;

import com.genexus.GXutil;
import com.genexus.IHttpContext;
import com.genexus.ModelContext;
import com.genexus.db.Cursor;
import com.genexus.db.DataStoreHelperBase;
import com.genexus.db.ForEachCursor;
import com.genexus.db.IFieldGetter;
import com.genexus.db.IFieldSetter;
import com.genexus.db.ILocalDataStoreHelper;

import java.sql.SQLException;

final class repositorygetuserscount__default extends DataStoreHelperBase implements ILocalDataStoreHelper
{
   /**
    * Returns {sql, skipFlags}. Flag 0 (UserNameSpace) is never set, so that value is always bound.
    * Flags 1 to 6 are set to 1 when gender, e-mail or one of the four dates is empty; for dates,
    * empty means equal to GXutil.nullDate().
    */
   protected Object[] conditional_P00GN2( ModelContext context ,
                                          int remoteHandle ,
                                          IHttpContext httpContext ,
                                          String AV12UserIsDevice ,
                                          String AV9UserGender ,
                                          String AV8UserEMail ,
                                          String AV15UserIsBlk ,
                                          String AV13UserIsAct ,
                                          String AV7DateLastAuthFlag ,
                                          java.util.Date AV16Date_LastAuth_From ,
                                          java.util.Date AV17Date_LastAuth_To ,
                                          java.util.Date AV18DateCre_From ,
                                          java.util.Date AV19DateCre_To ,
                                          boolean AV22UserBlkSince_NullFlag ,
                                          String A16UserNameSpace ,
                                          String AV25AppGUID ,
                                          boolean AV20UserLastAuthSince_NullFlag ,
                                          boolean AV21UserCreSince_NullFlag ,
                                          java.util.Date A23UserDateLastAuth ,
                                          java.util.Date A38UserCreDate ,
                                          String A1UserGUID )
   {
      String sWhereString = "" ;
      final byte[] skipFlags = new byte[7];
      String scmdbuf = "SELECT COUNT(*) FROM `User`" ;
      scmdbuf = scmdbuf + " WHERE (`UserNameSpace` = ?)" ;
      // Rows with UserIsDlt other than 0 are never counted, whatever filters are passed.
      scmdbuf = scmdbuf + " and (`UserIsDlt` = 0)" ;
      // T selects devices and F selects non-devices. Any other value, including an empty one,
      // leaves the device flag unfiltered, and the blocked, active and last-authentication flags
      // below follow the same rule.
      if ( GXutil.strcmp(AV12UserIsDevice, "T") == 0 )
      {
         sWhereString = sWhereString + " and (`UserIsDevice` = 1)" ;
      }
      if ( GXutil.strcmp(AV12UserIsDevice, "F") == 0 )
      {
         sWhereString = sWhereString + " and (`UserIsDevice` = 0)" ;
      }
      if ( GXutil.strcmp("", AV9UserGender) != 0 )
      {
         sWhereString = sWhereString + " and (`UserGender` = ?)" ;
      }
      else
      {
         skipFlags[1] = 1 ;
      }
      if ( GXutil.strcmp("", AV8UserEMail) != 0 )
      {
         sWhereString = sWhereString + " and (`UserEMail` like ?)" ;
      }
      else
      {
         skipFlags[2] = 1 ;
      }
      if ( GXutil.strcmp(AV15UserIsBlk, "T") == 0 )
      {
         sWhereString = sWhereString + " and (`UserIsBlk` = 1)" ;
      }
      if ( GXutil.strcmp(AV15UserIsBlk, "F") == 0 )
      {
         sWhereString = sWhereString + " and (`UserIsBlk` = 0)" ;
      }
      if ( GXutil.strcmp(AV13UserIsAct, "T") == 0 )
      {
         sWhereString = sWhereString + " and (`UserIsAct` = 1)" ;
      }
      if ( GXutil.strcmp(AV13UserIsAct, "F") == 0 )
      {
         sWhereString = sWhereString + " and (`UserIsAct` = 0)" ;
      }
      // F counts only users whose UserDateLastAuth equals the literal '1000-01-01', and T counts
      // only users whose date differs from it.
      if ( GXutil.strcmp(AV7DateLastAuthFlag, "F") == 0 )
      {
         sWhereString = sWhereString + " and ((`UserDateLastAuth` = '1000-01-01'))" ;
      }
      if ( GXutil.strcmp(AV7DateLastAuthFlag, "T") == 0 )
      {
         sWhereString = sWhereString + " and (Not (`UserDateLastAuth` = '1000-01-01'))" ;
      }
      // Each bound of a range is independent. For example, a From date with an empty To date keeps
      // flag 3 at 0, sets flag 4 to 1, and adds only the lower bound.
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV16Date_LastAuth_From)) )
      {
         sWhereString = sWhereString + " and (`UserDateLastAuth` >= ?)" ;
      }
      else
      {
         skipFlags[3] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV17Date_LastAuth_To)) )
      {
         sWhereString = sWhereString + " and (`UserDateLastAuth` <= ?)" ;
      }
      else
      {
         skipFlags[4] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV18DateCre_From)) )
      {
         sWhereString = sWhereString + " and (`UserCreDate` >= ?)" ;
      }
      else
      {
         skipFlags[5] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV19DateCre_To)) )
      {
         sWhereString = sWhereString + " and (`UserCreDate` <= ?)" ;
      }
      else
      {
         skipFlags[6] = 1 ;
      }
      // Example: with only e-mail and DateCre_To set, the text ends in and (`UserEMail` like ?)
      // and (`UserCreDate` <= ?), and setParameters binds buf[7], buf[9] and buf[13] at indexes 1,
      // 2 and 3.
      scmdbuf = scmdbuf + sWhereString ;
      return new Object[] {scmdbuf, skipFlags} ;
   }

   /**
    * Maps dynConstraints slots 0 to 17 onto the arguments of conditional_P00GN2 by position. A
    * slot holding the wrong type throws ClassCastException.
    */
   @Override
   public Object[] getDynamicStatement( int cursor ,
                                        ModelContext context ,
                                        int remoteHandle ,
                                        IHttpContext httpContext ,
                                        Object [] dynConstraints )
   {
      switch ( cursor )
      {
            case 0 :
                  return conditional_P00GN2(context, remoteHandle, httpContext, (String)dynConstraints[0] , (String)dynConstraints[1] , (String)dynConstraints[2] , (String)dynConstraints[3] , (String)dynConstraints[4] , (String)dynConstraints[5] , (java.util.Date)dynConstraints[6] , (java.util.Date)dynConstraints[7] , (java.util.Date)dynConstraints[8] , (java.util.Date)dynConstraints[9] , ((Boolean) dynConstraints[10]).booleanValue() , (String)dynConstraints[11] , (String)dynConstraints[12] , ((Boolean) dynConstraints[13]).booleanValue() , ((Boolean) dynConstraints[14]).booleanValue() , (java.util.Date)dynConstraints[15] , (java.util.Date)dynConstraints[16] , (String)dynConstraints[17] );
      }
      return super.getDynamicStatement(cursor, context, remoteHandle, httpContext, dynConstraints);
   }

   /**
    * The only cursor, so index 0 in getDynamicStatement, getResults and setParameters refers to
    * it.
    */
   public Cursor[] getCursors( )
   {
     return new Cursor[] {
      new ForEachCursor("P00GN2", "scmdbuf", false, 16, false, this,1,0,false )
   };
     }

   public void getResults( int cursor ,
                           IFieldGetter rslt ,
                           Object[] buf ) throws SQLException
   {
      switch ( cursor )
      {
            // Element 0 of the int[] in buf[0] receives the single count column.
            case 0 :
               ((int[]) buf[0])[0] = rslt.getInt(1) ;
               return;
            default:
               return;
       }
    }

   /**
    * The flags sit in buf[0] to buf[6] and their values in buf[7] to buf[13], with value i+7
    * paired with flag i. sIdx advances only for bound values, so placeholder indexes stay
    * contiguous.
    */
   public void setParameters( int cursor ,
                              IFieldSetter stmt ,
                              Object[] buf ) throws SQLException
   {
      switch ( cursor )
      {
            case 0 :
            {
               short sIdx = 0 ;
               if ( ((Number) buf[0]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[7], 60);
               }
               if ( ((Number) buf[1]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[8], 1);
               }
               if ( ((Number) buf[2]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setVarchar(sIdx, (String)buf[9], 100);
               }
               if ( ((Number) buf[3]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[10], false);
               }
               if ( ((Number) buf[4]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[11], false);
               }
               if ( ((Number) buf[5]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[12], false);
               }
               if ( ((Number) buf[6]).byteValue() == 0 )
               {
                  // This is the last possible placeholder, so the counter is not updated.
                  stmt.setDateTime(sIdx+1, (java.util.Date)buf[13], false);
               }
               return;
            }
      }
   }

   public String getDataStoreName( )
   {
      return "GAM" ;
   }

}
