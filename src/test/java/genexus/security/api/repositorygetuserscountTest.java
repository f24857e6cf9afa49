/*
 * Tests the user count against five users written before each test. u1 to u4 are in ns1, with u4
 * deleted; u5 is in ns2. Filters are passed as the tri-state flags "T", "F" or other text, text
 * patterns, and date bounds with N for an open end. Each assertion gives the count expected from
 * those rows.
 */
package genexus.security.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.genexus.GXutil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.sql.SQLException;
import java.sql.Timestamp;

class repositorygetuserscountTest
{
   /**
    * The empty date, which leaves a range end open.
    */
   private static final java.util.Date N = GXutil.nullDate() ;

   @BeforeEach
   void users( ) throws SQLException
   {
      securitydb.clear();
      // GUID, name space, deleted, device, gender, e-mail, blocked, active, last auth, created
      securitydb.insert("User", "u1", "ns1", 0, 1, "M", "ann@x.com", 0, 1, "1000-01-01", "2026-01-01");
      // u2 is the one blocked user.
      securitydb.insert("User", "u2", "ns1", 0, 0, "F", "bob@x.com", 1, 1, "2026-03-01", "2026-02-01");
      // u3 is the one inactive user, and its e-mail is the one outside x.com.
      securitydb.insert("User", "u3", "ns1", 0, 0, "F", "cid@y.com", 0, 0, "2026-05-01", "2026-04-01");
      // Deleted, so no count includes it.
      securitydb.insert("User", "u4", "ns1", 1, 0, "F", "dan@x.com", 0, 1, "2026-05-01", "2026-04-01");
      securitydb.insert("User", "u5", "ns2", 0, 0, "F", "eve@x.com", 0, 1, "2026-05-01", "2026-04-01");
   }

   /**
    * Passes all eleven filters in execute's own order.
    */
   private static int count( String ns , String device , String gender , String email , String blk , String act , String lastAuthFlag ,
                             java.util.Date lastAuthFrom , java.util.Date lastAuthTo , java.util.Date creFrom , java.util.Date creTo ) throws SQLException
   {
      return new repositorygetuserscount().execute(ns, device, gender, email, blk, act, lastAuthFlag, lastAuthFrom, lastAuthTo, creFrom, creTo) ;
   }

   /**
    * Leaves gender, e-mail and every date range open.
    */
   private static int count( String ns , String device , String blk , String act , String lastAuthFlag ) throws SQLException
   {
      return count(ns, device, "", "", blk, act, lastAuthFlag, N, N, N, N) ;
   }

   @Test
   void countsTheNameSpacesUsersLeavingOutDeletedOnesAndOtherNameSpaces( ) throws SQLException
   {
      // ns1 has four users, but the deleted u4 is not counted.
      assertEquals(3, count("ns1", "", "", "", ""));
      assertEquals(1, count("ns2", "", "", "", ""));
   }

   @Test
   void triStateFlagsFilterOnTAndFOnly( ) throws SQLException
   {
      // The device flag: "T" keeps u1, "F" keeps u2 and u3, and "X" filters nothing.
      assertEquals(1, count("ns1", "T", "", "", ""));
      assertEquals(2, count("ns1", "F", "", "", ""));
      assertEquals(3, count("ns1", "X", "", "", ""));
      // The blocked flag: "T" keeps u2, and "F" keeps u1 and u3.
      assertEquals(1, count("ns1", "", "T", "", ""));
      assertEquals(2, count("ns1", "", "F", "", ""));
      // The active flag: "T" keeps u1 and u2, and "F" keeps u3.
      assertEquals(2, count("ns1", "", "", "T", ""));
      assertEquals(1, count("ns1", "", "", "F", ""));
      // The last-auth flag: "T" counts u2 and u3, which have a last-auth date, and "F" counts u1,
      // whose date is the empty one.
      assertEquals(2, count("ns1", "", "", "", "T"));
      assertEquals(1, count("ns1", "", "", "", "F"));
   }

   @Test
   void emailPatternBindsAfterTheGenderOrInItsPlace( ) throws SQLException
   {
      // "%@x.com" matches u1 and u2 but not u3. Adding gender "F" leaves only u2.
      assertEquals(2, count("ns1", "", "", "%@x.com", "", "", "", N, N, N, N));
      assertEquals(1, count("ns1", "", "F", "%@x.com", "", "", "", N, N, N, N));
   }

   @Test
   void rangesMayBeOpenAtEitherEnd( ) throws SQLException
   {
      // Created on or after 2026-02-01 keeps u2 and u3.
      assertEquals(2, count("ns1", "", "", "", "", "", "", N, N, Timestamp.valueOf("2026-02-01 00:00:00"), N));
      // Created by 2026-01-15 keeps only u1.
      assertEquals(1, count("ns1", "", "", "", "", "", "", N, N, N, Timestamp.valueOf("2026-01-15 00:00:00")));
      // Last authentication from 2026-04-01 keeps only u3.
      assertEquals(1, count("ns1", "", "", "", "", "", "", Timestamp.valueOf("2026-04-01 00:00:00"), N, N, N));
      // Both ranges together: u2's last authentication, 2026-03-01, is before the bound and it was
      // created on 2026-02-01, so it is the one left.
      assertEquals(1, count("ns1", "", "", "", "", "", "", N, Timestamp.valueOf("2026-04-01 00:00:00"), Timestamp.valueOf("2026-02-01 00:00:00"), N));
   }

}
