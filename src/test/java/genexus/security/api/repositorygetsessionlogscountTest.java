/*
 * Tests the session-log count against rows written through securitydb. There are six sessions,
 * five of them in repository 1, and two users, uD marked as a device and uN not. Every test counts
 * through the count helper, which leaves all the other filters open.
 */
package genexus.security.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.GXutil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.SQLException;
import java.time.LocalDateTime;

class repositorygetsessionlogscountTest
{
   /**
    * The empty date, which leaves a date range end open.
    */
   private static final java.util.Date N = GXutil.nullDate() ;

   /**
    * Writes one Session row. Repository, user, login, type, application, time-out, last access,
    * app-token expiry and refresh token vary; the other columns are fixed.
    */
   private static void session( int rep , String user , String login , int type , long app , int timeOut , Object lastAcc , Object appTokenExp , String refreshToken ) throws SQLException
   {
      securitydb.insert("Session", rep, user, login, "local", "2026-01-01", "A", type, "1000-01-01", app, "1000-01-01", timeOut, lastAcc, "1000-01-01", "", appTokenExp, refreshToken);
   }

   @BeforeEach
   void sessions( ) throws SQLException
   {
      securitydb.clear();
      // The fourth value is the device flag: 1 for uD here, 0 for uN.
      securitydb.insert("User", "uD", "ns1", 0, 1, "M", "d@x.com", 0, 1, "1000-01-01", "2026-01-01");
      securitydb.insert("User", "uN", "ns1", 0, 0, "M", "n@x.com", 0, 1, "1000-01-01", "2026-01-01");
      LocalDateTime now = LocalDateTime.now() ;
      session(1, "uA", "ann", 1, 5, 0, "2026-01-01", "1000-01-01", "");
      session(1, "uB", "bob", 1, 5, 20, now.minusHours(1), "1000-01-01", "");
      session(1, "uD", "dev", 3, 6, 0, now, now.minusHours(1), "refresh");
      session(1, "uN", "nod", 3, 6, 0, now, now.minusHours(1), "");
      session(1, "uC", "bea", 1, 5, 20, now, "1000-01-01", "");
      session(2, "uA", "ann", 1, 5, 0, now, "1000-01-01", "");
   }

   private static int count( int rep , String user , String login , long app , String typeSession , String typeUser , boolean inForce ) throws SQLException
   {
      return new repositorygetsessionlogscount().execute(rep, user, login, "", N, N, "", (byte)0, N, N, app, "", N, N, typeSession, typeUser, inForce) ;
   }

   @Test
   void countsTheRepositorysSessions( ) throws SQLException
   {
      // Repository 1 holds five of the sessions and repository 2 only ann's second one.
      assertEquals(5, count(1, "", "", 0, "", "", false));
      assertEquals(1, count(2, "", "", 0, "", "", false));
   }

   @Test
   void anEmptyFilterShiftsTheLaterPlaceholders( ) throws SQLException
   {
      // "%o%" matches bob and nod but not dev. Application 6 then leaves nod, so the count is 1.
      assertEquals(1, count(1, "", "%o%", 6, "", "", false));
   }

   @Test
   void sessionTypeFlagSplitsTheUsersType1SessionsAndDevices( ) throws SQLException
   {
      // With "T" and uA, the count is ann's type 1 session plus uD's device session, 2. With "F",
      // it is bob's and bea's type 1 sessions plus nod's non-device session, 3.
      assertEquals(2, count(1, "", "", 0, "T", "uA", false));
      assertEquals(3, count(1, "", "", 0, "F", "uA", false));
   }

   @Test
   void inForceFilterLeavesOutIdleAndExpiredSessions( ) throws SQLException
   {
      // Three of the five repository-1 sessions remain once the idle and expired ones are dropped.
      assertEquals(3, count(1, "", "", 0, "", "", true));
   }

}
