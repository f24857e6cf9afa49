/*
 * Counts the users of one name space through one dynamic count cursor, on a ModelContext closed
 * when execute returns. The filter values go to dynParam, which picks the SQL and its skip flags.
 * execute then binds the name space and the values that may appear after it, and the single count
 * row lands in P00GN2_ACount.
 */
package genexus.security.api;

import com.genexus.GXutil;
import com.genexus.ModelContext;
import com.genexus.db.DataStoreProvider;

import java.sql.SQLException;

/**
 * Counts the users of a name space that are not deleted, by filters. The tri-state flags take
 * "T" or "F", anything else for no filter; an empty text and the empty date (GXutil.nullDate())
 * leave their filter or range end open.
 */
public final class repositorygetuserscount
{
   /**
    * Nothing in this class assigns the fields from here to A1UserGUID. They reach dynParam only
    * with their initial values.
    */
   private String AV25AppGUID = "" ;
   private boolean AV22UserBlkSince_NullFlag = false ;
   private boolean AV20UserLastAuthSince_NullFlag = false ;
   private boolean AV21UserCreSince_NullFlag = false ;
   private String A16UserNameSpace = "" ;
   private java.util.Date A23UserDateLastAuth = GXutil.nullDate() ;
   private java.util.Date A38UserCreDate = GXutil.nullDate() ;
   private String A1UserGUID = "" ;
   /**
    * Filled by the helper's getResults when cursor 0 reads its single row.
    */
   private final int[] P00GN2_ACount = new int[1] ;

   public int execute( String AV10NameSpace ,
                       String AV12UserIsDevice ,
                       String AV9UserGender ,
                       String AV8UserEMail ,
                       String AV15UserIsBlk ,
                       String AV13UserIsAct ,
                       String AV7DateLastAuthFlag ,
                       java.util.Date AV16Date_LastAuth_From ,
                       java.util.Date AV17Date_LastAuth_To ,
                       java.util.Date AV18DateCre_From ,
                       java.util.Date AV19DateCre_To ) throws SQLException
   {
      // Stays 0 if the query returns no row.
      int AV11Count = 0 ;
      try ( ModelContext context = new ModelContext() )
      {
         DataStoreProvider pr_default = new DataStoreProvider(context, new repositorygetuserscount__default(), new Object[][] {
             new Object[] {P00GN2_ACount}
         });
         // Must precede execute. Its values decide which placeholders the SQL keeps, and their
         // order must match the helper's.
         pr_default.dynParam(0, new Object[] {AV12UserIsDevice, AV9UserGender, AV8UserEMail, AV15UserIsBlk, AV13UserIsAct, AV7DateLastAuthFlag, AV16Date_LastAuth_From, AV17Date_LastAuth_To, AV18DateCre_From, AV19DateCre_To, AV22UserBlkSince_NullFlag, A16UserNameSpace, AV25AppGUID, AV20UserLastAuthSince_NullFlag, AV21UserCreSince_NullFlag, A23UserDateLastAuth, A38UserCreDate, A1UserGUID});
         // Only the name space, gender, e-mail and four date bounds are passed as values. The
         // tri-state flags reach the SQL only through dynParam.
         pr_default.execute(0, new Object[] {AV10NameSpace, AV9UserGender, AV8UserEMail, AV16Date_LastAuth_From, AV17Date_LastAuth_To, AV18DateCre_From, AV19DateCre_To});
         // 101 means no row was read.
         if ( pr_default.getStatus(0) != 101 )
         {
            AV11Count = P00GN2_ACount[0] ;
         }
         pr_default.close(0);
      }
      return AV11Count ;
   }

}
