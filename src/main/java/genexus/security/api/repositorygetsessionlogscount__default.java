/*
 * Counts the session rows of one repository, joined to their user, with optional filters on user,
 * login, authentication type, date ranges, status, session type, application and live-session
 * state. conditional_P00JL2 builds the SELECT COUNT(*) text from whichever filters are set and
 * returns it together with a 19-entry skip-flag array, and getDynamicStatement routes cursor 0 to
 * that method. setParameters then binds only the values whose flag is 0, in the same order the
 * placeholders were appended. getResults copies the single count into the caller's int holder. The
 * flag array is the only link between building the text and binding its values, so a clause added
 * to one side must be mirrored on the other.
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

/**
 * Data-store helper with a single cursor, index 0, which is the only case each switch below
 * handles.
 */
final class repositorygetsessionlogscount__default extends DataStoreHelperBase implements ILocalDataStoreHelper
{
   /**
    * Returns {sql, skipFlags}. Each filter that adds a placeholder owns one flag index, and that
    * flag is set to 1 when the argument is empty, so both the clause and its bound value are left
    * out. An argument counts as empty when it is an empty string, a zero number, or a date equal
    * to GXutil.nullDate().
    */
   protected Object[] conditional_P00JL2( ModelContext context ,
                                          int remoteHandle ,
                                          IHttpContext httpContext ,
                                          String AV20UserGUID ,
                                          String AV21SesLogin ,
                                          String AV22SesAutTypeName ,
                                          java.util.Date AV23SesDate_From ,
                                          java.util.Date AV24SesDate_To ,
                                          String AV25SesSts ,
                                          byte AV26SesType ,
                                          java.util.Date AV29SesEndDate_From ,
                                          java.util.Date AV30SesEndDate_To ,
                                          long AV31SesAppId ,
                                          String AV34SesLogDate_FilterFromFlag ,
                                          java.util.Date AV32SesLogDate_From ,
                                          java.util.Date AV33SesLogDate_To ,
                                          String AV35SesTypeSession ,
                                          boolean AV40FilterSessionStatesFlag ,
                                          String AV46SesAutToken ,
                                          String AV48SesExtToken ,
                                          String AV49SesExtEmail ,
                                          java.util.Date AV50SesAppTokenExp ,
                                          String AV52SesAutLastCol ,
                                          byte AV54SesExtKeepAlive ,
                                          java.util.Date AV55SesExtTokenExpires ,
                                          long AV57SesExtAuthCode ,
                                          java.util.Date AV58SesExtTokenFrom ,
                                          String AV62LogoutExtToken ,
                                          boolean AV43RevokeForce ,
                                          short AV41RefreshType_Sel ,
                                          java.util.Date AV65SesExpTokenSet_From ,
                                          java.util.Date AV66SesExpTokenSet_To ,
                                          java.util.Date AV69SesBlkSet_From ,
                                          String AV72SesAutTokenRefresh ,
                                          java.util.Date AV73SesCreSet_From ,
                                          String A1IdSession ,
                                          int AV89AppGUID )
   {
      String sWhereString = "" ;
      // Index 0 belongs to the RepId placeholder and is never set, so that value is always bound.
      // Indexes 15 to 18 belong to the four placeholders of the session-state clause.
      final byte[] skipFlags = new byte[19];
      String scmdbuf = "SELECT COUNT(*) FROM (`Session` T1 LEFT JOIN `User` T2 ON T2.`UserGUID` = T1.`UserGUID`)" ;
      // The repository condition is always present, so the WHERE keyword always exists and every
      // optional clause below can begin with and.
      scmdbuf = scmdbuf + " WHERE (T1.`RepId` = ?)" ;
      // Example: with only UserGUID and SesDate_From set, flags 0, 1 and 4 stay 0 and the text
      // gains two clauses after RepId. setParameters then binds three values at placeholder
      // indexes 1, 2 and 3.
      if ( GXutil.strcmp("", AV20UserGUID) != 0 )
      {
         sWhereString = sWhereString + " and (T1.`UserGUID` = ?)" ;
      }
      else
      {
         skipFlags[1] = 1 ;
      }
      if ( GXutil.strcmp("", AV21SesLogin) != 0 )
      {
         // The login argument is bound as the LIKE pattern exactly as given, and no wildcards are
         // added here.
         sWhereString = sWhereString + " and (T1.`SesLogin` like ?)" ;
      }
      else
      {
         skipFlags[2] = 1 ;
      }
      if ( GXutil.strcmp("", AV22SesAutTypeName) != 0 )
      {
         sWhereString = sWhereString + " and (T1.`SesAutTypeName` = ?)" ;
      }
      else
      {
         skipFlags[3] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV23SesDate_From)) )
      {
         sWhereString = sWhereString + " and (T1.`SesDate` >= ?)" ;
      }
      else
      {
         skipFlags[4] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV24SesDate_To)) )
      {
         sWhereString = sWhereString + " and (T1.`SesDate` <= ?)" ;
      }
      else
      {
         skipFlags[5] = 1 ;
      }
      if ( GXutil.strcmp("", AV25SesSts) != 0 )
      {
         sWhereString = sWhereString + " and (T1.`SesSts` = ?)" ;
      }
      else
      {
         skipFlags[6] = 1 ;
      }
      if ( ! (0==AV26SesType) )
      {
         sWhereString = sWhereString + " and (T1.`SesType` = ?)" ;
      }
      else
      {
         skipFlags[7] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV29SesEndDate_From)) )
      {
         sWhereString = sWhereString + " and (T1.`SesEndDate` >= ?)" ;
      }
      else
      {
         skipFlags[8] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV30SesEndDate_To)) )
      {
         sWhereString = sWhereString + " and (T1.`SesEndDate` <= ?)" ;
      }
      else
      {
         skipFlags[9] = 1 ;
      }
      if ( ! (0==AV31SesAppId) )
      {
         sWhereString = sWhereString + " and (T1.`SesAppId` = ?)" ;
      }
      else
      {
         skipFlags[10] = 1 ;
      }
      // These two tri-state clauses compare the column with a literal and add no placeholder, so
      // they need no skip flag. F keeps rows whose SesLogDate equals '1000-01-01', T keeps the
      // rest, and any other value adds neither clause.
      if ( GXutil.strcmp(AV34SesLogDate_FilterFromFlag, "F") == 0 )
      {
         sWhereString = sWhereString + " and ((T1.`SesLogDate` = '1000-01-01'))" ;
      }
      if ( GXutil.strcmp(AV34SesLogDate_FilterFromFlag, "T") == 0 )
      {
         sWhereString = sWhereString + " and (Not (T1.`SesLogDate` = '1000-01-01'))" ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV32SesLogDate_From)) )
      {
         sWhereString = sWhereString + " and (T1.`SesLogDate` >= ?)" ;
      }
      else
      {
         skipFlags[11] = 1 ;
      }
      if ( ! (GXutil.dateCompare(GXutil.nullDate(), AV33SesLogDate_To)) )
      {
         sWhereString = sWhereString + " and (T1.`SesLogDate` <= ?)" ;
      }
      else
      {
         skipFlags[12] = 1 ;
      }
      // T and F are exclusive, so at most one of flags 13 and 14 is 0. Each clause has a single
      // UserGUID placeholder bound as a 40-character string. Any other value, including an empty
      // one, sets both flags and adds no clause.
      if ( GXutil.strcmp(AV35SesTypeSession, "T") == 0 )
      {
         sWhereString = sWhereString + " and (( T1.`SesType` = 1 and T1.`UserGUID` = ?) or ( T1.`SesType` = 3 and T2.`UserIsDevice`))" ;
      }
      else
      {
         skipFlags[13] = 1 ;
      }
      if ( GXutil.strcmp(AV35SesTypeSession, "F") == 0 )
      {
         sWhereString = sWhereString + " and (( T1.`SesType` = 1 and T1.`UserGUID` <> ?) or ( T1.`SesType` = 3 and Not T2.`UserIsDevice`))" ;
      }
      else
      {
         skipFlags[14] = 1 ;
      }
      // SesType 1 rows pass when SesTimeOut is 0 or the first value is no later than SesLastAcc
      // plus SesTimeOut minutes (for example, a SesTimeOut of 20 gives an interval of 1200
      // seconds), and when their external token has not expired or has a refresh token. SesType 3
      // rows test app-token and external-token expiry the same way. The clause has four
      // placeholders, so flags 15 to 18 are cleared or set together.
      if ( AV40FilterSessionStatesFlag )
      {
         sWhereString = sWhereString + " and (( T1.`SesType` = 1 and ( ( T1.`SesTimeOut` = 0 or ? <= Date_add(T1.`SesLastAcc`, INTERVAL 60 * ( T1.`SesTimeOut`) SECOND)) and ( (T1.`SesExtTokenExpires` = '1000-01-01') or (T1.`SesExtTokenExpires` = '1000-01-01') or ? <= T1.`SesExtTokenExpires` or Not (LENGTH(TRIM(T1.`SesExtTokenRefresh`))=0)))) or ( T1.`SesType` = 3 and ( ( (T1.`SesAppTokenExp` = '1000-01-01') or (T1.`SesAppTokenExp` = '1000-01-01') or ? <= T1.`SesAppTokenExp` or Not (LENGTH(TRIM(T1.`SesRefreshToken`))=0)) and ( (T1.`SesExtTokenExpires` = '1000-01-01') or (T1.`SesExtTokenExpires` = '1000-01-01') or ? <= T1.`SesExtTokenExpires` or Not (LENGTH(TRIM(T1.`SesExtTokenRefresh`))=0)))))" ;
      }
      else
      {
         skipFlags[15] = 1 ;
         skipFlags[16] = 1 ;
         skipFlags[17] = 1 ;
         skipFlags[18] = 1 ;
      }
      // When no optional filter applies, sWhereString is empty and the query counts every session
      // in the repository.
      scmdbuf = scmdbuf + sWhereString ;
      return new Object[] {scmdbuf, skipFlags} ;
   }

   /**
    * Unpacks dynConstraints by position, slots 0 to 33, into the arguments of conditional_P00JL2.
    * Numeric slots are read through Number, so any boxed numeric type is accepted, but a slot
    * holding the wrong type throws ClassCastException.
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
                  return conditional_P00JL2(context, remoteHandle, httpContext, (String)dynConstraints[0] , (String)dynConstraints[1] , (String)dynConstraints[2] , (java.util.Date)dynConstraints[3] , (java.util.Date)dynConstraints[4] , (String)dynConstraints[5] , ((Number) dynConstraints[6]).byteValue() , (java.util.Date)dynConstraints[7] , (java.util.Date)dynConstraints[8] , ((Number) dynConstraints[9]).longValue() , (String)dynConstraints[10] , (java.util.Date)dynConstraints[11] , (java.util.Date)dynConstraints[12] , (String)dynConstraints[13] , ((Boolean) dynConstraints[14]).booleanValue() , (String)dynConstraints[15] , (String)dynConstraints[16] , (String)dynConstraints[17] , (java.util.Date)dynConstraints[18] , (String)dynConstraints[19] , ((Number) dynConstraints[20]).byteValue() , (java.util.Date)dynConstraints[21] , ((Number) dynConstraints[22]).longValue() , (java.util.Date)dynConstraints[23] , (String)dynConstraints[24] , ((Boolean) dynConstraints[25]).booleanValue() , ((Number) dynConstraints[26]).shortValue() , (java.util.Date)dynConstraints[27] , (java.util.Date)dynConstraints[28] , (java.util.Date)dynConstraints[29] , (String)dynConstraints[30] , (java.util.Date)dynConstraints[31] , (String)dynConstraints[32] , ((Number) dynConstraints[33]).intValue() );
      }
      // Any other cursor index falls back to the base class.
      return super.getDynamicStatement(cursor, context, remoteHandle, httpContext, dynConstraints);
   }

   /**
    * The only cursor, so index 0 in every switch of this class refers to this P00JL2 entry.
    */
   public Cursor[] getCursors( )
   {
     return new Cursor[] {
      new ForEachCursor("P00JL2", "scmdbuf", false, 16, false, this,1,0,false )
   };
     }

   public void getResults( int cursor ,
                           IFieldGetter rslt ,
                           Object[] buf ) throws SQLException
   {
      switch ( cursor )
      {
            // The count query returns one row with one column, which is stored in element 0 of the
            // int[] held in buf[0].
            case 0 :
               ((int[]) buf[0])[0] = rslt.getInt(1) ;
               return;
            default:
               return;
       }
    }

   /**
    * buf holds the 19 skip flags at indexes 0 to 18 and their values at 19 to 37, with value i+19
    * paired with flag i. Each value whose flag is 0 is bound to the next placeholder, so the order
    * of these checks must match the order in which conditional_P00JL2 appends clauses.
    */
   public void setParameters( int cursor ,
                              IFieldSetter stmt ,
                              Object[] buf ) throws SQLException
   {
      switch ( cursor )
      {
            case 0 :
            {
               // sIdx counts the placeholders bound so far. Skipped filters do not advance it,
               // which keeps placeholder indexes contiguous; in the earlier example, SesDate_From
               // is bound at 3 rather than 5.
               short sIdx = 0 ;
               if ( ((Number) buf[0]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setInt(sIdx, ((Number) buf[19]).intValue());
               }
               if ( ((Number) buf[1]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[20], 40);
               }
               if ( ((Number) buf[2]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setVarchar(sIdx, (String)buf[21], 250);
               }
               if ( ((Number) buf[3]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[22], 60);
               }
               if ( ((Number) buf[4]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[23], false);
               }
               if ( ((Number) buf[5]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[24], false);
               }
               if ( ((Number) buf[6]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[25], 1);
               }
               if ( ((Number) buf[7]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setByte(sIdx, ((Number) buf[26]).byteValue());
               }
               if ( ((Number) buf[8]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[27], false);
               }
               if ( ((Number) buf[9]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[28], false);
               }
               if ( ((Number) buf[10]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setLong(sIdx, ((Number) buf[29]).longValue());
               }
               if ( ((Number) buf[11]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[30], false);
               }
               if ( ((Number) buf[12]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[31], false);
               }
               if ( ((Number) buf[13]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[32], 40);
               }
               if ( ((Number) buf[14]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setString(sIdx, (String)buf[33], 40);
               }
               // These four values fill the session-state clause in its own order: the last-access
               // time first, then the external-token time, the app-token time and the
               // external-token time again.
               if ( ((Number) buf[15]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[34], false);
               }
               if ( ((Number) buf[16]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[35], false);
               }
               if ( ((Number) buf[17]).byteValue() == 0 )
               {
                  sIdx = (short)(sIdx+1) ;
                  stmt.setDateTime(sIdx, (java.util.Date)buf[36], false);
               }
               if ( ((Number) buf[18]).byteValue() == 0 )
               {
                  // This is the last possible placeholder, so sIdx+1 is passed directly and the
                  // counter is not updated.
                  stmt.setDateTime(sIdx+1, (java.util.Date)buf[37], false);
               }
               return;
            }
      }
   }

   /**
    * Names the data store that the cursors of this helper belong to.
    */
   public String getDataStoreName( )
   {
      return "GAM" ;
   }

}
