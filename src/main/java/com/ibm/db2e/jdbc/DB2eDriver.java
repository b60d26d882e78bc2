package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Implements java.sql.Driver.
 */
public class DB2eDriver extends DB2eBase implements java.sql.Driver
{
  /**
   * Create an instance of the driver and register it with DriverManager.
   */
  static {

    // Driver initialisation runs before the instance is registered with DriverManager.
    DB2eUtil.initJDBCDriver();

    try {
       DriverManager.registerDriver(new DB2eDriver());
    }
    catch (SQLException e) {
       // A registration failure is only printed, so class loading still completes, though no
       // driver is registered.
       DB2eUtil.printSQLMsg(e);
    }
  }

  /**
   * Attempt to make a database connection to the given URL.
   * The driver should return "null" if it realizes it is the wrong
   * kind of driver to connect to the given URL. This will be common, as
   * when the JDBC driver manager is asked to connect to a given URL it
   * passes the URL to each loaded driver in turn.
   *
   * <P>The driver should raise a SQLException if it is the right
   * driver to connect to the given URL, but has trouble connecting to 
   * the database.
   *
   * <P>
   *
   * @param url The URL of the database to connect to
   * @param props A list of arbitrary tag/value pairs as connection arguments
   *
   * @return A Connection to the database required by url
   *        or "null" if it is the wrong driver to connect to this URL
   * @exception SQLException if a database access error occurs
   */
  public Connection connect(String url, Properties props ) 
    throws SQLException 
  {
     String dbProperties = null, fileNameFormat = null, userName = "", password = "";
     String encoding = null;
     boolean enableFileNameFormat83 = false;
     boolean tableChecksum = false;
     int loginTimeout = 0;
     int bufferPoolSize = 0;
     int lockTimeout = 0;
     boolean sharedAccess = false;
     boolean ioWriteThrough = false;
     boolean hiddenVolume = false;
     int flag = DB2eConst.DB2e_REORG;

     // The URL check and option parsing run under DB2eUtil.lock. Building the connection and
     // calling conn.connect below happen outside it.
     synchronized (DB2eUtil.lock) {
       // Returning null for a URL this driver does not handle lets DriverManager try the next
       // registered driver.
       if (!DB2eUtil.acceptsURL(url)) {
         return null;
       }

       if (props != null) {        
         userName = props.getProperty("user", "");
         password = props.getProperty("password", "");

         encoding = props.getProperty("DB2e_ENCODING");

         // Boolean options compare the lower-cased value with "true". Any casing of true enables
         // the option, and every other value leaves the default.
         fileNameFormat = props.getProperty("ENABLE_FILENAME_FORMAT_83");
         if (fileNameFormat != null) {
           fileNameFormat = fileNameFormat.toLowerCase();
           if (fileNameFormat.equals("true"))
             enableFileNameFormat83 = true;
         } 

         // Without LOGIN_TIMEOUT the DriverManager login timeout applies. When props is null this
         // branch is skipped and loginTimeout stays 0.
         dbProperties = props.getProperty("LOGIN_TIMEOUT");
         if (dbProperties!= null )
           loginTimeout = Integer.parseInt(dbProperties);
         else 
           loginTimeout = DriverManager.getLoginTimeout();

         // Numeric options go through Integer.parseInt, so a non-numeric value throws
         // NumberFormatException out of connect rather than an SQLException.
         dbProperties = props.getProperty("LOCK_TIMEOUT");
         if (dbProperties != null )
           lockTimeout = Integer.parseInt(dbProperties);

         dbProperties = props.getProperty("BUFFERPOOL_SIZE");
         if (dbProperties != null)
           bufferPoolSize = Integer.parseInt(dbProperties);

         dbProperties = props.getProperty("ENABLE_SHARED_DATABASE_ACCESS");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             sharedAccess = true;
         }

         dbProperties = props.getProperty("ENABLE_IO_WRITETHROUGH");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
            ioWriteThrough = true;
         }

         dbProperties = props.getProperty("ENABLE_TABLE_CHECKSUM");
         if (dbProperties != null ) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             tableChecksum = true;
         }

         dbProperties = props.getProperty("ENABLE_HIDDEN_VOLUME");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             hiddenVolume = true;
         }

         // ENABLE_REORG is the only option that resets flag, so it must be read before bits 0x2,
         // 0x4 and 0x8 are ORed in. If it were moved after them, the value "false" would wipe
         // those bits. Bit 0x1 is on by default and is cleared only by "false".
         dbProperties = props.getProperty("ENABLE_REORG");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("false"))
             flag = 0;
         }
         
         // With ENABLE_REORG=false and ENABLE_DELETE_PHYSICAL_REMOVE=true, flag is 0x2. With no
         // options it is 1, and all three bits on top of the default give 0xF.
         dbProperties = props.getProperty("ENABLE_DELETE_PHYSICAL_REMOVE");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             flag = flag | DB2eConst.DB2e_DELETE_PHYSICAL_REMOVE;
         }


         dbProperties = props.getProperty("ENABLE_DIRTY_BIT_SET_BY_APPLICATION");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             flag = flag | DB2eConst.DB2e_DIRTY_BIT_SET_BY_APPLICATION;
         }
         
         dbProperties = props.getProperty("ENABLE_READ_INCLUDE_MARKED_DELETE");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             flag = flag | DB2eConst.DB2e_READ_INCLUDE_MARKED_DELETE;
         }

        }        /*     if (props != null)      */
      }     /*   synchronized (DB2eUtil.lock)  */

    DB2eConnection conn = null;
    try {
      // Loading java.sql.Savepoint probes for the JDBC 3 API. When that class is absent, the
      // ClassNotFoundException path builds the plain DB2eConnection with the same arguments.
      Class.forName("java.sql.Savepoint"); 
      conn = new DB2eConnectionJDBC3(encoding, enableFileNameFormat83, loginTimeout,
                                                lockTimeout, sharedAccess,
                                                ioWriteThrough, 
                                                tableChecksum, 
                                                hiddenVolume, 
                                                bufferPoolSize, 
                                                flag,
                                                true); 
    }
    catch (ClassNotFoundException e)  {
      conn = new DB2eConnection(encoding, enableFileNameFormat83, loginTimeout,
                                      lockTimeout, sharedAccess,
                                      ioWriteThrough, 
                                      tableChecksum, 
                                      hiddenVolume, 
                                      bufferPoolSize, 
                                      flag,
                                      true); 
    }

    // The data source name is derived from the URL. User and password are empty strings when not
    // supplied.
    conn.connect(url, DB2eUtil.getDataSourceName(url), userName, password);
    return conn;
  }

  /**
   * Returns true if the driver thinks that it can open a connection
   * to the given URL.
   * 
   * <P>
   *
   * @param url The URL of the database.
   *
   * @return true if this driver can connect to the given URL.
   *
   * @exception SQLException if a database-access error occurs.
   *
   */
  public boolean acceptsURL(String url) throws SQLException 
  {
    boolean accepted;
    synchronized(DB2eUtil.lock) {
      // This is the same URL check connect makes, taken under the same lock.
      accepted = DB2eUtil.acceptsURL(url);
    }
    return accepted;
  }

  /**
   * Not supported by this driver.
   *
   * @param url The URL of the database to connect to
   * @param info A proposed list of tag/value pairs that will be sent on
   *          connect open.
   * @return never returns normally
   * @exception SQLException always, as a DB2eUnsupportedOperationException
   */
  public DriverPropertyInfo[] getPropertyInfo(String url,
                        Properties info) throws SQLException 
  {
      throw new DB2eUnsupportedOperationException();
  }

  /**
   * Gets the driver's major version number.
   * @return This driver's major version number.
   */
  public int getMajorVersion() 
  {
    return DB2eConst.DB2eMajorVesion;
  }

  /**
   * Gets the driver's minor version number.
   * @return This driver's minor version number.
   */
  public int getMinorVersion() 
  {
    return DB2eConst.DB2eMinorVesion;
  }

  /**
   * Reports whether this driver is a genuine JDBC COMPLIANT driver.
   * A driver may only report "true" here if it passes the JDBC
   * compliance tests, otherwise it is required to return false.
   *
   * <P>JDBC compliance requires full support for the JDBC ANSI 
   * SQL-92 Entry
   *  level SQL grammar and the full JDBC API.
   *
   * @return true if this driver is JDBC Compliant.
   */
  public boolean jdbcCompliant() 
  {
    return false;
  }

  /**
   * Attempt to make a database connection to the given URL.
   * The driver should return "null" if it realizes it is the wrong
   * kind of driver to connect to the given URL. This will be common, as
   * when the JDBC driver manager is asked to connect to a given URL it
   * passes the URL to each loaded driver in turn.
   *
   * <P>The driver should raise a SQLException if it is the right
   * driver to connect to the given URL, but has trouble connecting to 
   * the database.
   *
   * <P>
   *
   * @param url The URL of the database to connect to
   * @param props A list of arbitrary tag/value pairs as connection arguments
   *
   * @return A Connection to the database required by url
   *    or "null" if it is the wrong driver to connect to this URL
   * @exception SQLException if a database access error occurs
   */

  public Connection connect(String url, Hashtable props ) 
    throws SQLException 
  {
     boolean enableFileNameFormat83 = false;
     String dbProperties = null, fileNameFormat = null, userName = "", password = "";
     boolean tableChecksum = false;
     int bufferPoolSize = 0;
     int lockTimeout = 0;
     boolean sharedAccess = false;
     boolean ioWriteThrough = false;
     boolean hiddenVolume = false;
     int flag = DB2eConst.DB2e_REORG;

     synchronized (DB2eUtil.lock) {
       if (!DB2eUtil.acceptsURL(url)) {
         return null;
       }

       if (props != null) 
       {        
         // Hashtable values are cast to String, so a non-String value for any option read here
         // throws ClassCastException. A missing user or password becomes an empty string.
         userName = (String) props.get("user");
         if (userName == null) userName = "";
         password = (String) props.get("password");
         if (password == null) password = "";
         fileNameFormat = (String)props.get("ENABLE_FILENAME_FORMAT_83");
         if (fileNameFormat != null) {
           fileNameFormat = fileNameFormat.toLowerCase();
           if (fileNameFormat.equals("true"))
             enableFileNameFormat83 = true;
         } 

         dbProperties = (String) props.get("LOCK_TIMEOUT");
         if (dbProperties != null )
           lockTimeout = Integer.parseInt(dbProperties);

         dbProperties = (String) props.get("BUFFERPOOL_SIZE");
         if (dbProperties != null )
           bufferPoolSize = Integer.parseInt(dbProperties);

         dbProperties = (String) props.get("ENABLE_SHARED_DATABASE_ACCESS");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             sharedAccess = true;
         }

         dbProperties = (String) props.get("ENABLE_IO_WRITETHROUGH");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             ioWriteThrough = true;
         }

         dbProperties = (String) props.get("ENABLE_TABLE_CHECKSUM");
         if (dbProperties != null ) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             tableChecksum = true;
         }

         dbProperties = (String) props.get("ENABLE_HIDDEN_VOLUME");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             hiddenVolume = true;
         }

         // The ordering rule is the same as in the Properties overload: ENABLE_REORG=false resets
         // flag to 0 before the other bits are ORed in.
         dbProperties = (String) props.get("ENABLE_REORG");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("false"))
             flag = 0;
         }
         
         dbProperties = (String) props.get("ENABLE_DELETE_PHYSICAL_REMOVE");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             flag = flag | DB2eConst.DB2e_DELETE_PHYSICAL_REMOVE;
         }

         dbProperties = (String) props.get("ENABLE_DIRTY_BIT_SET_BY_APPLICATION");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             flag = flag | DB2eConst.DB2e_DIRTY_BIT_SET_BY_APPLICATION;
         }
         
         dbProperties = (String) props.get("ENABLE_READ_INCLUDE_MARKED_DELETE");
         if (dbProperties != null) {
           dbProperties = dbProperties.toLowerCase();
           if (dbProperties.equals("true"))
             flag = flag | DB2eConst.DB2e_READ_INCLUDE_MARKED_DELETE;
         }

       }        /*     if (props != null)      */
     }         /*   synchronized (DB2eUtil.lock)  */

    DB2eConnection conn = null;
    try {
      Class.forName("java.sql.Savepoint"); 
      // This overload never passes an encoding and always passes a login timeout of 0. It reads no
      // LOGIN_TIMEOUT or DB2e_ENCODING option.
      conn = new DB2eConnectionJDBC3(null, enableFileNameFormat83, 0, lockTimeout,
                                                sharedAccess, ioWriteThrough, 
                                                tableChecksum, 
                                                hiddenVolume, 
                                                bufferPoolSize, 
                                                flag,
                                                true); 
    }
    catch (ClassNotFoundException e)  {
      conn = new DB2eConnection(null, enableFileNameFormat83, 0, lockTimeout,
                                      sharedAccess, ioWriteThrough, 
                                      tableChecksum, 
                                      hiddenVolume, 
                                      bufferPoolSize, 
                                      flag,
                                      true); 
    }

    conn.connect(url, DB2eUtil.getDataSourceName(url), userName, password);

    return conn;
  }

  /**
   * Not supported by this driver.
   *
   * @param url The URL of the database to connect to
   * @param info A proposed list of tag/value pairs that will be sent on
   *          connect open.
   * @return never returns normally
   * @exception SQLException always, as a DB2eUnsupportedOperationException
   *
   */
  public DriverPropertyInfo[] getPropertyInfo(String url,
                Hashtable info) throws SQLException 
  {
    throw new DB2eUnsupportedOperationException();
  }

  /**
   * JDBC 4: the driver does not log through java.util.logging, so it has no
   * parent logger.
   *
   * @exception SQLFeatureNotSupportedException always
   */
  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
