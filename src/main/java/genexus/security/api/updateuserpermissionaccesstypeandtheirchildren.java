package genexus.security.api;

import com.genexus.ModelContext;
import com.genexus.db.DataStoreProvider;

import java.sql.SQLException;

/**
 * Passes a user permission's access type down to its child permissions: each child's inherited
 * row of the user takes the new type, then the child's own children, and so on.
 */
public final class updateuserpermissionaccesstypeandtheirchildren
{
   private final ModelContext context ;
   private final DataStoreProvider pr_default ;
   private final String[] P00DA2_AAppPrmMemPrmParent = new String[1] ;
   private final long[] P00DA2_AAppId = new long[1] ;
   private final int[] P00DA2_ARepId = new int[1] ;
   private final String[] P00DA2_AAppPrmMemPrmChild = new String[1] ;

   public updateuserpermissionaccesstypeandtheirchildren( )
   {
      this(new ModelContext());
   }

   /** A nested call works on its caller's connection, inside its transaction. */
   private updateuserpermissionaccesstypeandtheirchildren( ModelContext context )
   {
      this.context = context ;
      pr_default = new DataStoreProvider(context, new updateuserpermissionaccesstypeandtheirchildren__default(), new Object[][] {
          new Object[] {P00DA2_AAppPrmMemPrmParent, P00DA2_AAppId, P00DA2_ARepId, P00DA2_AAppPrmMemPrmChild} ,
          new Object[] {}
      });
   }

   /** Sets the access type of the children of AV11AppPrmGUID; the work is committed at the end. */
   public void execute( int AV8RepId ,
                        String AV9UserGUID ,
                        long AV10AppId ,
                        String AV11AppPrmGUID ,
                        String AV12UserAppPrmToken ,
                        String AV13UserAppPrmType ) throws SQLException
   {
      try
      {
         execute_int(AV8RepId, AV9UserGUID, AV10AppId, AV11AppPrmGUID, AV12UserAppPrmToken, AV13UserAppPrmType);
         pr_default.commit();
      }
      finally
      {
         context.close();
      }
   }

   private void execute_int( int AV8RepId ,
                             String AV9UserGUID ,
                             long AV10AppId ,
                             String AV11AppPrmGUID ,
                             String AV12UserAppPrmToken ,
                             String AV13UserAppPrmType ) throws SQLException
   {
      pr_default.execute(0, new Object[] {AV8RepId, AV10AppId, AV11AppPrmGUID});
      while ( pr_default.getStatus(0) != 101 )
      {
         String AV14AppPrmGUIDChild = P00DA2_AAppPrmMemPrmChild[0] ;
         pr_default.execute(1, new Object[] {AV13UserAppPrmType, AV8RepId, AV9UserGUID, AV10AppId, AV14AppPrmGUIDChild, AV12UserAppPrmToken});
         new updateuserpermissionaccesstypeandtheirchildren(context).execute_int(AV8RepId, AV9UserGUID, AV10AppId, AV14AppPrmGUIDChild, AV12UserAppPrmToken, AV13UserAppPrmType);
         pr_default.readNext(0);
      }
      pr_default.close(0);
   }

}
