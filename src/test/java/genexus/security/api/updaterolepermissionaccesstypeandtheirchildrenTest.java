/*
 * Builds a permission tree in repository 1, application 5, with P linked to C1, C2 and C3 and C1
 * linked to G1. Role 7 gets token "tok" rows for the descendants, plus rows that each differ in
 * one key or in the inherited flag. Before each test the update gives P's descendants type "D",
 * and the tests check which rows changed.
 */
package genexus.security.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.SQLException;

class updaterolepermissionaccesstypeandtheirchildrenTest
{
   @BeforeEach
   void permissions( ) throws SQLException
   {
      securitydb.clear();
      // Child links: parent permission, then child.
      securitydb.insert("AppPrmMemPrm", 1, 5, "P", "C1");
      securitydb.insert("AppPrmMemPrm", 1, 5, "P", "C2");
      securitydb.insert("AppPrmMemPrm", 1, 5, "P", "C3");
      securitydb.insert("AppPrmMemPrm", 1, 5, "C1", "G1");
      // repository, role, application, permission, token, inherited, type
      securitydb.insert("RoleAppPrm", 1, 7, 5, "C1", "tok", 1, "A");
      // C2 is a second child, and G1 a grandchild reached only through C1.
      securitydb.insert("RoleAppPrm", 1, 7, 5, "C2", "tok", 1, "A");
      securitydb.insert("RoleAppPrm", 1, 7, 5, "G1", "tok", 1, "A");
      // Not inherited, so it keeps "A".
      securitydb.insert("RoleAppPrm", 1, 7, 5, "C3", "tok", 0, "A");
      // Each of these differs in only one key, the role, the application or the token, and keeps
      // "A".
      securitydb.insert("RoleAppPrm", 1, 8, 5, "C1", "tok", 1, "A");
      securitydb.insert("RoleAppPrm", 1, 7, 9, "C1", "tok", 1, "A");
      securitydb.insert("RoleAppPrm", 1, 7, 5, "C1", "tok2", 1, "A");
      new updaterolepermissionaccesstypeandtheirchildren().execute(1, 7, 5, "P", "tok", "D");
   }

   @Test
   void childrenAndGrandchildrenTakeTheType( ) throws SQLException
   {
      // All three inherited descendant rows of role 7, application 5 and "tok", including
      // grandchild G1, took "D".
      assertEquals("C1 D; C2 D; G1 D", securitydb.rows("SELECT `AppPrmGUID`, `RoleAppPrmType` FROM `RoleAppPrm` WHERE `RoleId` = ? AND `AppId` = ? AND `RoleAppPrmToken` = ? AND `RoleAppPrmInh` = ? ORDER BY 1", 7, 5, "tok", 1));
   }

   @Test
   void directlySetChildAndOtherRolesAppsAndTokensKeepTheirType( ) throws SQLException
   {
      // Exactly the four rows outside the update's scope still hold "A".
      assertEquals("7 5 C1 tok2 A; 7 5 C3 tok A; 7 9 C1 tok A; 8 5 C1 tok A", securitydb.rows("SELECT `RoleId`, `AppId`, `AppPrmGUID`, `RoleAppPrmToken`, `RoleAppPrmType` FROM `RoleAppPrm` WHERE `RoleAppPrmType` = ? ORDER BY 1, 2, 3, 4", "A"));
   }

}
