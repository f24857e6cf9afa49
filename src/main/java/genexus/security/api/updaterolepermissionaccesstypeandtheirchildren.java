/*
 * Walks the permission tree below one permission of an application and sets the access type of the
 * role's rows for every descendant. execute_int reads a permission's children with cursor 0. For
 * each child it reads the role's matching rows with cursor 1 and updates each one with cursor 2,
 * then recurses on the child through a new instance that shares the same ModelContext. The whole
 * walk therefore runs on one connection and in one transaction. Only the public execute commits
 * and closes the context.
 */
package genexus.security.api;

import com.genexus.ModelContext;
import com.genexus.db.DataStoreProvider;

import java.sql.SQLException;

/**
 * Passes a role permission's access type down to its child permissions: each child's inherited
 * row of the role takes the new type, then the child's own children, and so on.
 */
public final class updaterolepermissionaccesstypeandtheirchildren
{
   /**
    * Shared with every nested instance; only the outermost execute closes it.
    */
   private final ModelContext context ;
   private final DataStoreProvider pr_default ;
   /**
    * Row buffers of cursor 0, the child links of a permission. Only the child column is used here.
    */
   private final String[] P00CS2_AAppPrmMemPrmParent = new String[1] ;
   private final long[] P00CS2_AAppId = new long[1] ;
   private final int[] P00CS2_ARepId = new int[1] ;
   private final String[] P00CS2_AAppPrmMemPrmChild = new String[1] ;
   /**
    * Row buffers of cursor 1. Their key columns become the key of cursor 2's update.
    */
   private final boolean[] P00CS3_ARoleAppPrmInh = new boolean[1] ;
   private final String[] P00CS3_ARoleAppPrmToken = new String[1] ;
   private final String[] P00CS3_AAppPrmGUID = new String[1] ;
   private final long[] P00CS3_AAppId = new long[1] ;
   private final long[] P00CS3_ARoleId = new long[1] ;
   private final int[] P00CS3_ARepId = new int[1] ;
   private final String[] P00CS3_ARoleAppPrmType = new String[1] ;

   /**
    * The instance made here owns a new context, so its execute may commit and close.
    */
   public updaterolepermissionaccesstypeandtheirchildren( )
   {
      this(new ModelContext());
   }

   /** A nested call works on its caller's connection, inside its transaction. */
   private updaterolepermissionaccesstypeandtheirchildren( ModelContext context )
   {
      this.context = context ;
      // The third buffer set is empty because cursor 2 is an update, which execute runs at once
      // without reading rows.
      pr_default = new DataStoreProvider(context, new updaterolepermissionaccesstypeandtheirchildren__default(), new Object[][] {
          new Object[] {P00CS2_AAppPrmMemPrmParent, P00CS2_AAppId, P00CS2_ARepId, P00CS2_AAppPrmMemPrmChild} ,
          new Object[] {P00CS3_ARoleAppPrmInh, P00CS3_ARoleAppPrmToken, P00CS3_AAppPrmGUID, P00CS3_AAppId, P00CS3_ARoleId, P00CS3_ARepId, P00CS3_ARoleAppPrmType} ,
          new Object[] {}
      });
   }

   /** Sets the access type of the children of AV11AppPrmGUID; the work is committed at the end. */
   public void execute( int AV8RepId ,
                        long AV9RoleId ,
                        long AV10AppId ,
                        String AV11AppPrmGUID ,
                        String AV12RoleAppPrmToken ,
                        String AV13RoleAppPrmType ) throws SQLException
   {
      try
      {
         // Runs the whole tree before anything is committed, so a failure at any depth leaves no
         // level's updates committed.
         execute_int(AV8RepId, AV9RoleId, AV10AppId, AV11AppPrmGUID, AV12RoleAppPrmToken, AV13RoleAppPrmType);
         pr_default.commit();
      }
      finally
      {
         // Closes even after a failure, and this drops the uncommitted updates.
         context.close();
      }
   }

   private void execute_int( int AV8RepId ,
                             long AV9RoleId ,
                             long AV10AppId ,
                             String AV11AppPrmGUID ,
                             String AV12RoleAppPrmToken ,
                             String AV13RoleAppPrmType ) throws SQLException
   {
      // Cursor 0 lists the children of AV11AppPrmGUID in this repository and application. Its
      // first row, if any, is already in the buffers.
      pr_default.execute(0, new Object[] {AV8RepId, AV10AppId, AV11AppPrmGUID});
      while ( pr_default.getStatus(0) != 101 )
      {
         // Copied out because readNext(0) overwrites the buffer before the next round, and the
         // value is still needed for the recursion.
         String AV14AppPrmGUIDChild = P00CS2_AAppPrmMemPrmChild[0] ;
         // Only the rows of this role, application, child and token are listed. In the tests, a
         // child's row that is not inherited keeps its type.
         pr_default.execute(1, new Object[] {AV8RepId, AV9RoleId, AV10AppId, AV14AppPrmGUIDChild, AV12RoleAppPrmToken});
         while ( pr_default.getStatus(1) != 101 )
         {
            // The update's key is taken from the row that cursor 1 just read.
            pr_default.execute(2, new Object[] {AV13RoleAppPrmType, P00CS3_ARepId[0], P00CS3_ARoleId[0], P00CS3_AAppId[0], P00CS3_AAppPrmGUID[0], P00CS3_ARoleAppPrmToken[0]});
            pr_default.readNext(1);
         }
         // The statement is freed before descending, so that open statements do not pile up with
         // depth.
         pr_default.close(1);
         // A fresh instance gives the nested level its own cursors and buffers, so this level's
         // open cursor 0 is untouched. The walk is depth-first: in the tests, P visits C1, then
         // G1, then C2, then C3. Nothing here tracks visited permissions, so the links must form a
         // tree.
         new updaterolepermissionaccesstypeandtheirchildren(context).execute_int(AV8RepId, AV9RoleId, AV10AppId, AV14AppPrmGUIDChild, AV12RoleAppPrmToken, AV13RoleAppPrmType);
         pr_default.readNext(0);
      }
      // Closed once all children are done.
      pr_default.close(0);
   }

}
