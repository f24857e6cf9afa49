/*
 * Declares three statements on the permission tables. Cursor 0 lists the child permissions under
 * one parent in a given repository and application. Cursor 1 reads a role's permission entry by
 * its full key, only when that entry is marked inherited, and locks it with FOR UPDATE until the
 * surrounding transaction ends. Cursor 2 sets the access type of that entry using the same
 * five-column key: RepId, RoleId, AppId, AppPrmGUID, RoleAppPrmToken.
 */
package genexus.security.api;

import com.genexus.db.Cursor;
import com.genexus.db.DataStoreHelperBase;
import com.genexus.db.ForEachCursor;
import com.genexus.db.IFieldGetter;
import com.genexus.db.IFieldSetter;
import com.genexus.db.ILocalDataStoreHelper;
import com.genexus.db.UpdateCursor;

import java.sql.SQLException;

final class updaterolepermissionaccesstypeandtheirchildren__default extends DataStoreHelperBase implements ILocalDataStoreHelper
{
   public Cursor[] getCursors( )
   {
     return new Cursor[] {
      new ForEachCursor("P00CS2", "SELECT `AppPrmMemPrmParent`, `AppId`, `RepId`, `AppPrmMemPrmChild` FROM `AppPrmMemPrm` WHERE `RepId` = ? and `AppId` = ? and `AppPrmMemPrmParent` = ? ORDER BY `RepId`, `AppId`, `AppPrmMemPrmParent` ", false, 16, false, this,100,0,false ),
      new ForEachCursor("P00CS3", "SELECT `RoleAppPrmInh`, `RoleAppPrmToken`, `AppPrmGUID`, `AppId`, `RoleId`, `RepId`, `RoleAppPrmType` FROM `RoleAppPrm` WHERE (`RepId` = ? and `RoleId` = ? and `AppId` = ? and `AppPrmGUID` = ? and `RoleAppPrmToken` = ?) AND (`RoleAppPrmInh` = 1) ORDER BY `RepId`, `RoleId`, `AppId`, `AppPrmGUID`, `RoleAppPrmToken`  FOR UPDATE ", true, 16, false, this,1,0,true ),
      new UpdateCursor("P00CS4", "UPDATE `RoleAppPrm` SET `RoleAppPrmType`=?  WHERE `RepId` = ? AND `RoleId` = ? AND `AppId` = ? AND `AppPrmGUID` = ? AND `RoleAppPrmToken` = ?", 16)
     };
   }

   /**
    * Each case fills element 0 of one typed holder array per selected column, in SELECT order, so
    * each holder must have the matching type (String[], long[], int[] or boolean[]).
    */
   public void getResults( int cursor ,
                           IFieldGetter rslt ,
                           Object[] buf ) throws SQLException
   {
      switch ( cursor )
      {
            case 0 :
               ((String[]) buf[0])[0] = rslt.getString(1, 40) ;
               ((long[]) buf[1])[0] = rslt.getLong(2) ;
               ((int[]) buf[2])[0] = rslt.getInt(3) ;
               ((String[]) buf[3])[0] = rslt.getString(4, 40) ;
               return;
            // A row comes back only when RoleAppPrmInh is 1, so role entries not marked inherited
            // are never returned or locked by this cursor.
            case 1 :
               ((boolean[]) buf[0])[0] = rslt.getBoolean(1) ;
               ((String[]) buf[1])[0] = rslt.getString(2, 254) ;
               ((String[]) buf[2])[0] = rslt.getString(3, 40) ;
               ((long[]) buf[3])[0] = rslt.getLong(4) ;
               ((long[]) buf[4])[0] = rslt.getLong(5) ;
               ((int[]) buf[5])[0] = rslt.getInt(6) ;
               ((String[]) buf[6])[0] = rslt.getString(7, 1) ;
               return;
            default:
               return;
       }
    }

   /**
    * Values are bound in the order of the placeholders in each statement.
    */
   public void setParameters( int cursor ,
                              IFieldSetter stmt ,
                              Object[] buf ) throws SQLException
   {
      switch ( cursor )
      {
            case 0 :
               stmt.setInt(1, ((Number) buf[0]).intValue());
               stmt.setLong(2, ((Number) buf[1]).longValue());
               stmt.setString(3, (String)buf[2], 40);
               return;
            case 1 :
               stmt.setInt(1, ((Number) buf[0]).intValue());
               stmt.setLong(2, ((Number) buf[1]).longValue());
               stmt.setLong(3, ((Number) buf[2]).longValue());
               stmt.setString(4, (String)buf[3], 40);
               stmt.setString(5, (String)buf[4], 254);
               return;
            // The new RoleAppPrmType is bound first because the SET placeholder comes before the
            // five WHERE placeholders.
            case 2 :
               stmt.setString(1, (String)buf[0], 1);
               stmt.setInt(2, ((Number) buf[1]).intValue());
               stmt.setLong(3, ((Number) buf[2]).longValue());
               stmt.setLong(4, ((Number) buf[3]).longValue());
               stmt.setString(5, (String)buf[4], 40);
               stmt.setString(6, (String)buf[5], 254);
               return;
      }
   }

   public String getDataStoreName( )
   {
      return "GAM" ;
   }

}
