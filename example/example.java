import com.genexus.GXutil;
import genexus.security.api.repositorygetsessionlogscount;
import genexus.security.api.repositorygetuserscount;
import genexus.security.api.updaterolepermissionaccesstypeandtheirchildren;
import genexus.security.api.updateuserpermissionaccesstypeandtheirchildren;

/**
 * Runs one of the library's four calls on the data store that GAM_JDBC_URL names:
 *   users NAMESPACE [EMAIL-PATTERN]        prints the count of the name space's users
 *   sessions REPID [LOGIN-PATTERN]         prints the count of the repository's session logs
 *   role REPID ROLEID APPID PARENT-GUID TOKEN TYPE
 *   user REPID USER-GUID APPID PARENT-GUID TOKEN TYPE
 *                                          pass TYPE down to the children of PARENT-GUID
 */
public final class example
{
   public static void main( String[] args ) throws Exception
   {
      String AV1Pattern = args.length > 2 ? args[2] : "" ;
      switch ( args[0] )
      {
            case "users" :
               System.out.println(new repositorygetuserscount().execute(args[1], "", "", AV1Pattern, "", "", "", GXutil.nullDate(), GXutil.nullDate(), GXutil.nullDate(), GXutil.nullDate()));
               return;
            case "sessions" :
               System.out.println(new repositorygetsessionlogscount().execute(Integer.parseInt(args[1]), "", AV1Pattern, "", GXutil.nullDate(), GXutil.nullDate(), "", (byte)0, GXutil.nullDate(), GXutil.nullDate(), 0, "", GXutil.nullDate(), GXutil.nullDate(), "", "", false));
               return;
            case "role" :
               new updaterolepermissionaccesstypeandtheirchildren().execute(Integer.parseInt(args[1]), Long.parseLong(args[2]), Long.parseLong(args[3]), args[4], args[5], args[6]);
               return;
            case "user" :
               new updateuserpermissionaccesstypeandtheirchildren().execute(Integer.parseInt(args[1]), args[2], Long.parseLong(args[3]), args[4], args[5], args[6]);
               return;
            default:
               System.err.println("usage: users NAMESPACE [EMAIL-PATTERN] | sessions REPID [LOGIN-PATTERN] | role REPID ROLEID APPID PARENT-GUID TOKEN TYPE | user REPID USER-GUID APPID PARENT-GUID TOKEN TYPE");
       }
    }

}
