// Stand-in for the runtime that this code was written against: the context that a procedure runs
// in. It holds one JDBC connection per data store, opened on first use with auto-commit off, so
// that a nested procedure handed the same context works in its caller's transaction.
package com.genexus;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public final class ModelContext implements AutoCloseable
{
   private final Map<String, Connection> connections = new HashMap<>();

   /**
    * The connection of the named data store. Its JDBC URL comes from the environment variable
    * NAME_JDBC_URL (GAM_JDBC_URL for "GAM"); unset, the local MariaDB's database security as root.
    */
   public Connection getConnection( String dataStoreName ) throws SQLException
   {
      Connection conn = connections.get(dataStoreName) ;
      if ( conn == null )
      {
         String url = System.getenv(dataStoreName + "_JDBC_URL") ;
         conn = DriverManager.getConnection(url != null ? url : "jdbc:mariadb://localhost:3306/security?user=root&sslMode=disable") ;
         conn.setAutoCommit(false);
         connections.put(dataStoreName, conn);
      }
      return conn ;
   }

   /** Closes every connection; work not committed is rolled back by the server. */
   @Override
   public void close( ) throws SQLException
   {
      for ( Connection conn : connections.values() )
      {
         conn.close();
      }
      connections.clear();
   }

}
