/*
 * Counts one repository's session logs through a single dynamic count cursor, run on a
 * ModelContext that execute opens and closes on each call. execute first hands every filter value
 * to dynParam, together with the instance fields that keep their defaults, so the helper can build
 * the SQL and its skip flags. It then binds the values that SQL may use and reads the single count
 * row into P00JL2_ACount. Nothing is written, so nothing is committed.
 */
package genexus.security.api;

import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.db.DataStoreProvider;

import java.sql.SQLException;

/**
 * Counts a repository's session logs, by filters. An empty text, zero and the empty date
 * (GXutil.nullDate()) leave their filter or range end open; the flags take "T" or "F", anything
 * else for no filter.
 */
public final class repositorygetsessionlogscount
{
   /**
    * Nothing in this class assigns the fields from here to AV89AppGUID. They reach dynParam only
    * with their initial values, as part of its constraint array.
    */
   private String AV46SesAutToken = "" ;
   private String AV48SesExtToken = "" ;
   private String AV49SesExtEmail = "" ;
   private java.util.Date AV50SesAppTokenExp = GXutil.nullDate() ;
   private String AV52SesAutLastCol = "" ;
   private byte AV54SesExtKeepAlive = 0 ;
   private java.util.Date AV55SesExtTokenExpires = GXutil.nullDate() ;
   private long AV57SesExtAuthCode = 0 ;
   private java.util.Date AV58SesExtTokenFrom = GXutil.nullDate() ;
   private String AV62LogoutExtToken = "" ;
   private boolean AV43RevokeForce = false ;
   private short AV41RefreshType_Sel = 0 ;
   private java.util.Date AV65SesExpTokenSet_From = GXutil.nullDate() ;
   private java.util.Date AV66SesExpTokenSet_To = GXutil.nullDate() ;
   private java.util.Date AV69SesBlkSet_From = GXutil.nullDate() ;
   private String AV72SesAutTokenRefresh = "" ;
   private java.util.Date AV73SesCreSet_From = GXutil.nullDate() ;
   private String A1IdSession = "" ;
   private int AV89AppGUID = 0 ;
   /**
    * One-element buffer that DataStoreProvider receives as buffers[0]; the helper's getResults
    * puts the count into it when cursor 0 reads its row.
    */
   private final int[] P00JL2_ACount = new int[1] ;

   /**
    * AV35SesTypeSession "T" keeps the type 1 sessions of AV36SesTypeUserGUID and the type 3
    * sessions of devices, "F" the type 1 sessions of other users and the type 3 sessions of
    * non-devices. AV40FilterSessionStatesFlag keeps only the sessions still in force now.
    */
   public int execute( int AV19RepId ,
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
                       String AV36SesTypeUserGUID ,
                       boolean AV40FilterSessionStatesFlag ) throws SQLException
   {
      // Stays 0 if the cursor yields no row.
      int AV17Count = 0 ;
      // Taken once, so that the four "now" values bound below are the same instant.
      java.util.Date AV37Now = new java.util.Date() ;
      // The context holds the connection that pr_default opens on first use, and closing it
      // releases that connection when the count is done.
      try ( ModelContext context = new ModelContext() )
      {
         DataStoreProvider pr_default = new DataStoreProvider(context, new repositorygetsessionlogscount__default(), new Object[][] {
             new Object[] {P00JL2_ACount}
         });
         // Must come before execute, which prepends the skip flags stored here to the values it
         // binds. The array's order must match what the helper reads from it.
         pr_default.dynParam(0, new Object[] {AV20UserGUID, AV21SesLogin, AV22SesAutTypeName, AV23SesDate_From, AV24SesDate_To, AV25SesSts, AV26SesType, AV29SesEndDate_From, AV30SesEndDate_To, AV31SesAppId, AV34SesLogDate_FilterFromFlag, AV32SesLogDate_From, AV33SesLogDate_To, AV35SesTypeSession, AV40FilterSessionStatesFlag, AV46SesAutToken, AV48SesExtToken, AV49SesExtEmail, AV50SesAppTokenExp, AV52SesAutLastCol, AV54SesExtKeepAlive, AV55SesExtTokenExpires, AV57SesExtAuthCode, AV58SesExtTokenFrom, AV62LogoutExtToken, AV43RevokeForce, AV41RefreshType_Sel, AV65SesExpTokenSet_From, AV66SesExpTokenSet_To, AV69SesBlkSet_From, AV72SesAutTokenRefresh, AV73SesCreSet_From, A1IdSession, AV89AppGUID});
         // AV36SesTypeUserGUID and AV37Now appear more than once because each use in the SQL has
         // its own placeholder. The skip flags leave out the values whose filter is off, so later
         // values move up. For example, login "%o%" with application 6 counts only nod among the
         // tests' sessions.
         pr_default.execute(0, new Object[] {AV19RepId, AV20UserGUID, AV21SesLogin, AV22SesAutTypeName, AV23SesDate_From, AV24SesDate_To, AV25SesSts, AV26SesType, AV29SesEndDate_From, AV30SesEndDate_To, AV31SesAppId, AV32SesLogDate_From, AV33SesLogDate_To, AV36SesTypeUserGUID, AV36SesTypeUserGUID, AV37Now, AV37Now, AV37Now, AV37Now});
         // 101 means the query returned no row, and the count is left at 0.
         if ( pr_default.getStatus(0) != 101 )
         {
            AV17Count = P00JL2_ACount[0] ;
         }
         // Frees the cursor's statement before the context closes the connection.
         pr_default.close(0);
      }
      return AV17Count ;
   }

}
