/*
 * Declares two statements for user permissions. Cursor 0 lists the child permissions under one
 * parent in a given repository and application. Cursor 1 sets UserAppPrmType on one user's
 * permission entry by its five-column key. The inherited check (UserAppPrmInh = 1) is part of the
 * UPDATE's own WHERE, so an entry not marked inherited is left unchanged and the statement matches
 * no row.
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

final class updateuserpermissionaccesstypeandtheirchildren__default extends DataStoreHelperBase implements ILocalDataStoreHelper
{
   public Cursor[] getCursors( )
   {
     return new Cursor[] {
      new ForEachCursor("P00DA2", "SELECT `AppPrmMemPrmParent`, `AppId`, `RepId`, `AppPrmMemPrmChild` FROM `AppPrmMemPrm` WHERE `RepId` = ? and `AppId` = ? and `AppPrmMemPrmParent` = ? ORDER BY `RepId`, `AppId`, `AppPrmMemPrmParent` ", false, 16, false, this,100,0,false ),
      new UpdateCursor("P00DA3", "UPDATE `UserAppPrm` SET `UserAppPrmType`=?  WHERE (`RepId` = ? and `UserGUID` = ? and `AppId` = ? and `AppPrmGUID` = ? and `UserAppPrmToken` = ?) AND (`UserAppPrmInh` = 1)", 16)
     };
   }

   /**
    * Only cursor 0 returns rows, which it delivers into four holders in SELECT order. The update
    * cursor has no result case.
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
            default:
               return;
       }
    }

   /**
    * Cursor 1 binds the new type first, for the SET placeholder, then RepId, UserGUID, AppId,
    * AppPrmGUID and the token in WHERE order. Here the user key is a 40-character string, whereas
    * the role update in this package binds a long RoleId.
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
               stmt.setString(1, (String)buf[0], 1);
               stmt.setInt(2, ((Number) buf[1]).intValue());
               stmt.setString(3, (String)buf[2], 40);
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
