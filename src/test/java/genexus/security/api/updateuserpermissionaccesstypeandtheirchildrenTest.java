/*
 * Repeats the role scenario for users. The same tree is built, with P linked to C1, C2 and C3 and
 * C1 linked to G1. User uA gets token "tok" rows for the descendants, plus rows that differ in one
 * key or in the inherited flag. The update then sets type "D" below P before each test.
 */
package genexus.security.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.SQLException;

class updateuserpermissionaccesstypeandtheirchildrenTest
{
   @BeforeEach
   void permissions( ) throws SQLException
   {
      securitydb.clear();
      // Child links in repository 1, application 5.
      securitydb.insert("AppPrmMemPrm", 1, 5, "P", "C1");
      securitydb.insert("AppPrmMemPrm", 1, 5, "P", "C2");
      securitydb.insert("AppPrmMemPrm", 1, 5, "P", "C3");
      securitydb.insert("AppPrmMemPrm", 1, 5, "C1", "G1");
      // repository, user, application, permission, token, inherited, type
      securitydb.insert("UserAppPrm", 1, "uA", 5, "C1", "tok", 1, "A");
      // C2 is a second child, and G1 is reached only through C1.
      securitydb.insert("UserAppPrm", 1, "uA", 5, "C2", "tok", 1, "A");
      securitydb.insert("UserAppPrm", 1, "uA", 5, "G1", "tok", 1, "A");
      // Not inherited, so it keeps "A".
      securitydb.insert("UserAppPrm", 1, "uA", 5, "C3", "tok", 0, "A");
      // Each of these differs in only one key, the user, the application or the token, and keeps
      // "A".
      securitydb.insert("UserAppPrm", 1, "uB", 5, "C1", "tok", 1, "A");
      securitydb.insert("UserAppPrm", 1, "uA", 9, "C1", "tok", 1, "A");
      securitydb.insert("UserAppPrm", 1, "uA", 5, "C1", "tok2", 1, "A");
      new updateuserpermissionaccesstypeandtheirchildren().execute(1, "uA", 5, "P", "tok", "D");
   }

   @Test
   void childrenAndGrandchildrenTakeTheType( ) throws SQLException
   {
      // The inherited rows of C1, C2 and grandchild G1 for uA, application 5 and "tok" all took
      // "D".
      assertEquals("C1 D; C2 D; G1 D", securitydb.rows("SELECT `AppPrmGUID`, `UserAppPrmType` FROM `UserAppPrm` WHERE `UserGUID` = ? AND `AppId` = ? AND `UserAppPrmToken` = ? AND `UserAppPrmInh` = ? ORDER BY 1", "uA", 5, "tok", 1));
   }

   @Test
   void directlySetChildAndOtherUsersAppsAndTokensKeepTheirType( ) throws SQLException
   {
      // The four rows outside the update's scope are the only ones still holding "A".
      assertEquals("uA 5 C1 tok2 A; uA 5 C3 tok A; uA 9 C1 tok A; uB 5 C1 tok A", securitydb.rows("SELECT `UserGUID`, `AppId`, `AppPrmGUID`, `UserAppPrmToken`, `UserAppPrmType` FROM `UserAppPrm` WHERE `UserAppPrmType` = ? ORDER BY 1, 2, 3, 4", "A"));
   }

}
