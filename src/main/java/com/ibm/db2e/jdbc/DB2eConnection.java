/*
 * Implements a JDBC Connection on top of a native embedded-database call layer. The constructor
 * caches native IDs, takes a share of one environment handle that all instances use, allocates a
 * connection handle and sets connection attributes; connect then opens the database. Each
 * underscore wrapper calls one native method, mostly under conLock, and passes any non-success
 * code to DB2eError along with the handle type and handle. Statements made here are kept in stmts
 * so close can close them, then the internal and metadata statements, before the handles and IDs
 * are freed. Many JDBC methods throw DB2eUnsupportedOperationException.
 */
package com.ibm.db2e.jdbc;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;

//-----------------------------------------------------------------------------
// DB2e JDBC CONNECTION OBJECT
//-----------------------------------------------------------------------------
public class DB2eConnection extends DB2eBase implements Connection
  {
  //----------------------------------------
  // Data members
  //----------------------------------------
  int pIDs;
  /**
   * Counts the instances holding a share of nEnv and is guarded by DB2eUtil.lock. At 0, no
   * environment handle is held.
   */
  static int envCount = 0;
  /**
   * The environment handle shared by all instances. It is allocated only when envCount goes from 0
   * to 1.
   */
  static int nEnv;
  /**
   * The connection handle from _SQLAllocHandle. Every connect, transaction and attribute call uses
   * it.
   */
  int nDbc;
  /**
   * Checked by _SQLAllocHandle after the native allocation; no Java code in this class assigns it.
   */
  int nError;
  DB2eDatabaseMetaData dbMD = null;
  /**
   * Cached auto-commit setting that getAutoCommit reports without a native call; it starts as ON.
   */
  int autoCommitMode = DB2eConst.SQL_AUTOCOMMIT_ON;
  /**
   * Receives the value of a native attribute read. _SQLGetConnectAttr copies it out while still
   * holding conLock.
   */
  int attrVal;
  /**
   * Encoding name passed to the connect, prepare and error calls, where null sends none. The
   * constructor chooses it.
   */
  String strEncoding;
  /**
   * Encoding code sent by connect. It stays SQL_INVALID_ENCODING unless strEncoding is UTF8 or
   * UTF-8.
   */
  int encodingValue = DB2eConst.SQL_INVALID_ENCODING;
  SQLWarning warnings = null;
  String url = null;
  String user = null;
  /**
   * Starts true and becomes false only after a successful connect. close does its work only while
   * this is false.
   */
  boolean isClosed = true;
  /**
   * Holds the statements returned by the create and prepare methods, so that close can close them.
   */
  Vector stmts = new Vector(20);
  /**
   * Monitor for this connection's native calls and state, also passed to DB2eError and DB2eBlob.
   */
  Object conLock = new Object();
  int nStmtAttr;
  /**
   * Two lazily created internal statements, selected by index 0 or 1 in getInternalStmt.
   */
  DB2eStatement internalStmt[] = {null,null};

  //----------------------------------------
  // Native Methods
  //----------------------------------------
  native int cacheIDs (int sndlcl);
  native void freeIDs (int pIDs);
  protected native int SQLAllocHandle (int pIDs, int type, int nInputHandle);
  protected native int SQLFreeHandle (int type, int nHandle);
  protected native int SQLConnect (int pIDs, int nDbc, String url, String user,
                                   String  password, String encoding);
  protected native int SQLPrepare (int pIDs, int nStmt, String strSQL,
                                   String encoding);
  protected native int SQLEndTran (int nDbc, int nCompletion);
  protected native int SQLSetConnectAttr (int nDbc, int nAttr, int nValue,
                                          int nLength);
  protected native int getDefaultEncoding ();
  protected native int SQLGetConnectAttr (int pIDs, int nDbc, int nAttr);

  //----------------------------------------
  // Connection/environment handle
  // allocation methods
  //----------------------------------------
  int _SQLAllocHandle (int htype, int nInputHandle, int nInputHandleType)
    throws SQLException
    {
    // The returned value is the new handle, so failure is judged by the nError field instead.
    // nInputHandleType is passed only to the error report.
    int nRetVal;
    synchronized (conLock)
      {
      nRetVal = SQLAllocHandle (pIDs, htype, nInputHandle);
      if (nError != DB2eConst.SQL_SUCCESS)
        new DB2eError(pIDs, nError, nInputHandleType, nInputHandle, strEncoding,
                    conLock);
      }
    return nRetVal;
    }

  //----------------------------------------
  //   Method to free environment/connection
  //   handles
  //----------------------------------------     
  void _SQLFreeHandle(int htype, int nInputHandle)
  	throws SQLException
  	{
  	int n=0;
  	synchronized (conLock){
  		// Unlike allocation, freeing reports failure through its return code. htype is passed to
  		// the error as the handle type.
  		n = SQLFreeHandle(htype, nInputHandle);
  		if (n != DB2eConst.SQL_SUCCESS)
  		    new DB2eError(pIDs, n, htype,  nInputHandle, strEncoding, conLock);
  	}
  	}
    //----------------------------------------
    // Method to allocate the environment hande
    //----------------------------------------
    static void allocEnvHandle (DB2eConnection con)
        throws SQLException{
        synchronized(DB2eUtil.lock){
           // Only the first holder allocates the handle, and later holders reuse nEnv. For
           // example, two connections take envCount from 0 to 1 with one allocation, then from 1
           // to 2 without one.
           if(envCount == 0)
            nEnv = con._SQLAllocHandle (DB2eConst.SQL_HANDLE_ENV, 0, DB2eConst.SQL_HANDLE_ENV); // environment handle
           envCount++;
      }
    }
    //----------------------------------------
    // Method to free the environment hande
    //----------------------------------------
    static void freeEnvHandle (DB2eConnection con)
        throws SQLException{
        synchronized(DB2eUtil.lock){
            // Only the last holder frees nEnv. From a count of 2, the count drops to 1 and the
            // handle stays.
            if(envCount == 1)
                con._SQLFreeHandle(DB2eConst.SQL_HANDLE_ENV,nEnv);
                // Sits outside the if, so the count drops on every call, whether or not a free
                // happened.
                envCount--;
            }
        }
    //----------------------------------------
    //   Method to free the environment
    //    used by close() and by a failed connect().
    //----------------------------------------
       void freeEnvironment() throws SQLException{
        synchronized(conLock){
            // Order matters here. Both free calls pass pIDs to their error reports, so the
            // connection handle goes first, the environment share second and the native IDs last.
            _SQLFreeHandle(DB2eConst.SQL_HANDLE_DBC,nDbc);
            DB2eConnection.freeEnvHandle(this);
            freeIDs(pIDs);
            // Zero marks the IDs as released, as the constructor's failure path also does.
            pIDs = 0;
        }
      }

  //----------------------------------------
  // Checked error native methods
  //----------------------------------------
  void _SQLConnect (String url, String user, String password)
    throws SQLException
    {
    // Runs without conLock; connect calls it between its own two locked blocks.
    int n = SQLConnect (pIDs, nDbc, url, user, password, strEncoding);
    if (n != DB2eConst.SQL_SUCCESS)
      new DB2eError(pIDs, n, DB2eConst.SQL_HANDLE_DBC, nDbc, strEncoding, conLock);
    }
  void _SQLPrepare (int nStmt, String strSQL)
    throws SQLException
    {
    synchronized (conLock)
      {
      // Sends the SQL text and strEncoding for statement handle nStmt, and reports a failure
      // against that statement handle rather than the connection.
      int n = SQLPrepare (pIDs, nStmt, strSQL, strEncoding);
      if (n != DB2eConst.SQL_SUCCESS)
        new DB2eError(pIDs, n, DB2eConst.SQL_HANDLE_STMT, nStmt,strEncoding, conLock);
      }
    }
  void _SQLEndTran(int nCompletion)
    throws SQLException
    {
    synchronized (conLock)
      {
      // nCompletion is SQL_COMMIT from commit or SQL_ROLLBACK from rollback, and it applies to the
      // transaction on nDbc.
      int n = SQLEndTran (nDbc, nCompletion);
      if (n != DB2eConst.SQL_SUCCESS)
        new DB2eError(pIDs,  n, DB2eConst.SQL_HANDLE_DBC, nDbc, strEncoding, conLock);
      }
    }
  void _SQLSetConnectAttr (int nAttr, int nValue)
    throws SQLException
    {
    synchronized (conLock)
      {
      // Sets integer-valued attributes only, so the length argument is always 0.
      int n = SQLSetConnectAttr (nDbc, nAttr, nValue, 0);
      if (n != DB2eConst.SQL_SUCCESS)
        new DB2eError(pIDs, n, DB2eConst.SQL_HANDLE_DBC, nDbc, strEncoding,conLock);
      }
    }
  int _SQLGetConnectAttr (int nAttr)
    throws SQLException
    {
    int nAttrVal;
    synchronized (conLock)
      {
      // The native call returns only a status, and the value arrives in attrVal. Reading attrVal
      // before leaving the lock keeps a concurrent read from replacing it.
      int n = SQLGetConnectAttr (pIDs, nDbc, nAttr);
      if (n != DB2eConst.SQL_SUCCESS)
        new DB2eError(pIDs, n, DB2eConst.SQL_HANDLE_DBC, nDbc, strEncoding, conLock);
      nAttrVal = attrVal;
      }
    return nAttrVal;
    }

  //----------------------------------------
  // Method to get cached internal
  // statement
  //----------------------------------------
  synchronized DB2eStatement getInternalStmt(int i)
    throws SQLException
    {
    // Locks both this and conLock. Each slot is created once and then reused, so all callers share
    // one statement per index; i must be 0 or 1.
    synchronized (conLock)
      {
      if (internalStmt[i] == null)
        {
        internalStmt[i] = new DB2eStatement (this, true);
        }
      }
    return internalStmt[i];
    }

  //----------------------------------------
  // Constructor
  //----------------------------------------
  DB2eConnection (String encoding, // encoding type
                  boolean compatible, // filename compatible attr
                  int loginTimeout, // login timeout
                  int lockTimeout, // lock timeout
                  boolean bShareAccess, // enable shared access
                  boolean immedFlush, // enable immediate flush
                  boolean fileCksum, // enable file checksum
                  boolean hiddenVol, // enable hidden volume
                  int bufferPoolSize, // enable buffer pool size
                  int nStmtAttr, // statement attribute
                  boolean fromJDBCdriver) // if call from jdbc driver
    throws SQLException
    {
    synchronized (conLock)
      {
      int n;
      // jclXtr also affects the encoding below: when it is 1, strEncoding is forced to null.
      n = cacheIDs (DB2eUtil.jclXtr);
      if (n != DB2eConst.SQL_SUCCESS)
        new DB2eError(0, n, 0, -1, null, conLock);
      // Nested cleanup. If the connection handle cannot be allocated, the environment share is
      // released first; any failure, inner or outer, then frees the native IDs before the error is
      // rethrown.
      try
        {
        allocEnvHandle(this);
        try
          {
          nDbc = _SQLAllocHandle (DB2eConst.SQL_HANDLE_DBC, nEnv, DB2eConst.SQL_HANDLE_ENV); // connection handle
          }
          catch(SQLException ex)
          {

          // If Env Handle was allocated, free it.
          try{
          	// A cleanup error is ignored so that the original allocation error is the one thrown.
          	DB2eConnection.freeEnvHandle(this);
          	}catch(SQLException ex1){}
                // retrhow the exception.
                throw ex;

          }
        }
      catch(SQLException ex)
        {
          freeIDs (pIDs);
          pIDs = 0;

           throw ex;
        }

      // Choosing the encoding: "none" in any case gives null and "UTF-8" is kept as given. A null
      // or empty value gives "UTF8" only when the native default is UTF-8, and null otherwise.
      if (encoding != null && encoding.length() != 0)
        {
        if (encoding.equalsIgnoreCase("NONE"))
          strEncoding = null;
        else
          strEncoding = encoding;
        }
      else
        {
        if (getDefaultEncoding() == DB2eConst.ENCODING_UTF8)
          strEncoding = "UTF8";
        else
          strEncoding = null;
        }
      // Overrides every choice above, including an explicit encoding.
      if (DB2eUtil.jclXtr == 1)
        strEncoding = null;

      // These attributes use the raw native call, so their return codes are not checked and a
      // refused value does not stop construction.
      if (compatible) // filename compatible
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_FILENAME_FORMAT,
                           DB2eConst.SQL_FILENAME_FORMAT_83, 0);

      // Checksum and hidden volume are always set, either on or off. The other attributes are sent
      // only when requested.
      if (fileCksum) // file checksum
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_TABLE_CHECKSUM,
                           DB2eConst.SQL_TABLE_CHECKSUM_ON, 0);
      else // table checksum
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_TABLE_CHECKSUM,
                           DB2eConst.SQL_TABLE_CHECKSUM_OFF, 0);

      if (hiddenVol) // hidden volume
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_ACCESS_HIDDEN_VOLUME,
                           DB2eConst.SQL_ACCESS_HIDDEN_VOLUME_ON, 0);
      else // hidden volume
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_ACCESS_HIDDEN_VOLUME,
                           DB2eConst.SQL_ACCESS_HIDDEN_VOLUME_OFF, 0);

      // A size of zero or less sends nothing, so the native default stays.
      if (bufferPoolSize > 0) // bufferpoolsize
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_BUFFERPOOL_SIZE,
                           bufferPoolSize, 0);

      // When the driver builds this connection, the login timeout is applied only if
      // DriverManager.getConnection is absent from a printed trace of the current call stack.
      // Other callers always get the timeout when it is positive.
      if (loginTimeout > 0)
        {
        if (fromJDBCdriver)
          {
          StringWriter sw = new StringWriter();
          PrintWriter pw = new PrintWriter(sw);
          new Throwable().printStackTrace(pw);
          String stackTrace = sw.toString();
          // A plain substring search over the whole printed trace, so any frame containing that
          // text suppresses the timeout.
          if (stackTrace.indexOf("DriverManager.getConnection", 0) == -1)
            SQLSetConnectAttr (nDbc, DB2eConst.SQL_LOGIN_TIMEOUT, // login timeout
                               loginTimeout, 0);
          }
        else
          SQLSetConnectAttr (nDbc, DB2eConst.SQL_LOGIN_TIMEOUT, // login timeout
                             loginTimeout, 0);
        }

      // A lock timeout of zero or less is not sent.
      if (lockTimeout > 0) // lock timeout
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_LOCK_TIMEOUT,
                           lockTimeout, 0);

      if (bShareAccess) // shared access
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_DATABASE_ACCESS,
                           DB2eConst.SQL_DB_SHARED, 0);

      if (immedFlush) // IO writethrough
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ATTR_IO_MODE,
                           DB2eConst.SQL_IO_WRITETHROUGH, 0);

      // Stored only; no code in this class reads it again.
      this.nStmtAttr = nStmtAttr;
      }
    }

  //----------------------------------------
  // Connect method
  //----------------------------------------
  void connect (String url, // connection url
                String database, // database
                String user, // user id name
                String password) // password
    throws SQLException
    {
    synchronized (conLock)
      {
      // url and user are only recorded. The database argument is what goes to the native connect.
      this.url = url;
      this.user = user;
      if (strEncoding != null)
        {
        // Any other non-null name leaves encodingValue at SQL_INVALID_ENCODING, and that value is
        // still sent.
        if (strEncoding.equals("UTF8") || strEncoding.equals("UTF-8"))
          encodingValue = DB2eConst.SQL_ENCODING_UTF8;
        SQLSetConnectAttr (nDbc, DB2eConst.SQL_ENCODING, encodingValue, 0); // character encoding
        }
      }
      // Runs outside conLock. On failure the connection handle, environment share and IDs are
      // released, and isClosed stays true, so a later close does nothing.
      try{
       _SQLConnect (database, user, password);
      } catch(SQLException ex){
        // A cleanup failure is dropped so that the connect error is the one rethrown.
        try{ this.freeEnvironment();}catch(SQLException cleanupEx){}
         //Rethrow the connect exception.
         throw ex;
      }

    synchronized (conLock)
      {
      // Set only after the native connect returned, so close frees handles only for a connection
      // that actually opened.
      isClosed = false;
      }
    }

  //----------------------------------------
  // Finalize.
  //   close() is called on GC.
  //----------------------------------------
  protected void finalize()
    throws SQLException
    {
    // close acts only while isClosed is false, so finalizing an already-closed or never-connected
    // object frees nothing.
    synchronized (conLock)
      {
      close ();
      }
    }

  //----------------------------------------
  // JDBC Connection Methods
  //----------------------------------------

  //----------------------------------------
  // Clear warnings
  //----------------------------------------
  public void clearWarnings ()
    throws SQLException
    {
    synchronized (conLock)
      {
      warnings = null;
      }
    }

  //----------------------------------------
  // Close connection
  //----------------------------------------
  public void close ()
    throws SQLException
    {
    synchronized (conLock)
      {
      if (!isClosed)
        {
        //----------------------------------------
        // Close thre Statements allocated from this
        // connection object.
        //-----------------------------------------
        while (stmts.size() != 0)
          {
          // The loop removes nothing itself, so it ends only when each closed statement is taken
          // out of stmts. Close errors are dropped so that every statement gets its turn.
          Statement stmt = (Statement)stmts.elementAt (0);
          try
            {
            stmt.close ();
            }
          catch (SQLException ex) {}
           
        }
      stmts.removeAllElements();
      for (int i=0; i<internalStmt.length;i++)
        {
        if (internalStmt[i] != null)
          {
          // Unlike the user statements, a failure here propagates and leaves isClosed false.
          internalStmt[i].close();
          internalStmt[i] = null;
          }
        }

      //----------------------------------------
      // Close the statement used by the
      // DatabaseMetaData object, if any.
      //-----------------------------------------
      if ((dbMD != null) && (dbMD.aStmt != null))
        dbMD.aStmt.close();

      //----------------------------------------
      // Disconnect
      //----------------------------------------
       freeEnvironment();
        //Set isClosed to true after the environment was freed.
        isClosed = true;
        
      }
    }
  }

  //----------------------------------------
  // Commit
  //----------------------------------------
  public void commit ()
    throws SQLException
    {
    // Commits the transaction on nDbc through the locked _SQLEndTran wrapper.
    _SQLEndTran (DB2eConst.SQL_COMMIT); // commit
    }

  //----------------------------------------
  // Create a Blob
  //----------------------------------------
  public Blob createBlob()
    throws SQLException
    {
    synchronized (conLock)
      {
      // The new Blob starts empty and shares this connection's lock.
      return new DB2eBlob(new byte[0],conLock);
      }
    }

  //----------------------------------------
  // Get Statement object
  //   1. Scroll type = FORWARD_ONLY
  //   2. Cocurrency  = CONCUR_READ_ONLY
  //----------------------------------------
  public Statement createStatement()
    throws SQLException
    {
    synchronized (conLock)
      {
      // Registered in stmts so close will close it. The two-argument form passes any type and
      // concurrency on to the statement constructor.
      Statement s = new DB2eStatement (this,
                                       ResultSet.TYPE_FORWARD_ONLY,
                                       ResultSet.CONCUR_READ_ONLY);
      stmts.addElement (s);
      return s;
      }
    }

  //----------------------------------------
  // Get Statement object for other cursor types
  //----------------------------------------
  public Statement createStatement (int nRTS, int nRCM)
    throws SQLException
    {
    synchronized (conLock)
      {
      Statement s = new DB2eStatement (this, nRTS, nRCM);
      stmts.addElement (s);
      return s;
      }
    }

  //----------------------------------------
  // Get connection status
  //----------------------------------------
  public boolean getAutoCommit ()
    throws SQLException
    {
    synchronized (conLock)
      {
      // Answered from the cached mode, not by reading the native attribute.
      if (autoCommitMode == DB2eConst.SQL_AUTOCOMMIT_ON)
        return true;
      else
        return false;
      }
    }

  //----------------------------------------
  // Get catalog name
  //----------------------------------------
  public String getCatalog ()
    throws SQLException
    {
    // Returns null, so a catalog is reported as absent rather than unsupported, while setCatalog
    // throws.
    return null;
    }

  //----------------------------------------
  // Get DatabaseMetaData object
  //----------------------------------------
  public DatabaseMetaData getMetaData()
    throws SQLException
    {
    synchronized (conLock)
      {
      // Created on the first call and reused afterwards; close closes its aStmt if one exists.
      if (dbMD == null)
        dbMD = new DB2eDatabaseMetaData (this);
      return dbMD;
      }
    }

  //----------------------------------------
  // Get transaction isolation level
  //----------------------------------------
  public int getTransactionIsolation ()
    throws SQLException
    {
    // Returns the native value as is, with no mapping to JDBC constants.
    return _SQLGetConnectAttr (DB2eConst.SQL_ATTR_TXN_ISOLATION); // transaction isolation
    }

  //----------------------------------------
  // Get type map
  //----------------------------------------
  public Map getTypeMap ()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Get warnings
  //----------------------------------------
  public SQLWarning getWarnings()
    throws SQLException
    {
    // Read without taking conLock.
    return warnings;
    }

  //----------------------------------------
  // Is connection closed?
  //----------------------------------------
  public boolean isClosed()
    throws SQLException
    {
    // Read without the lock. It is true before connect, after close and after a failed connect.
    return isClosed;
    }

  //----------------------------------------
  // Is connection read-only?
  //----------------------------------------
  public boolean isReadOnly()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // SQL to native conversion
  //----------------------------------------
  public String nativeSQL (String strSQL)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Get callable statement with no cursors
  //----------------------------------------
  public CallableStatement prepareCall (String strSQL)
    throws SQLException
    {
    synchronized (conLock)
      {
      // Only this forward-only, read-only form is supported; the overload that takes cursor
      // arguments throws.
      CallableStatement s = new DB2eCallableStatement (this, 
                                           ResultSet.TYPE_FORWARD_ONLY,
                                           ResultSet.CONCUR_READ_ONLY, strSQL);
      stmts.addElement (s);
      return s;
      }
    }

  //----------------------------------------
  // Get callable statement with cursors
  //----------------------------------------
  public CallableStatement prepareCall (String strSQL, int nRTS, int nRCM)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Get prepared statement with no cursors
  //----------------------------------------
  public PreparedStatement prepareStatement (String strSQL)
    throws SQLException
    {
    synchronized (conLock)
      {
      // Registered in stmts like the other statements. Unlike callable statements, prepared
      // statements also accept a cursor type and concurrency in the three-argument form.
      PreparedStatement s = new DB2ePreparedStatement (this, 
                                           ResultSet.TYPE_FORWARD_ONLY,
                                           ResultSet.CONCUR_READ_ONLY, strSQL);
      stmts.addElement (s);
      return s;
      }
    }

  //----------------------------------------
  // Get prepared statement with cursors
  //----------------------------------------
  public PreparedStatement prepareStatement (String strSQL, int nRTS, int nRCM)
    throws SQLException
    {
    synchronized (conLock)
      {
      PreparedStatement s = new DB2ePreparedStatement (this, nRTS, nRCM,strSQL);
      stmts.addElement (s);
      return s;
      }
    }
    
  //----------------------------------------
  // Rollback
  //----------------------------------------
  public void rollback ()
    throws SQLException
    {
    // Rolls back the whole transaction on nDbc; the Savepoint overload in this class throws.
    _SQLEndTran (DB2eConst.SQL_ROLLBACK); // rollback
    }

  //----------------------------------------
  // Set auto-commit mode
  //----------------------------------------
  public void setAutoCommit (boolean bAutoCommit)
    throws SQLException
    {
    synchronized (conLock)
      {
      int nValue;
      if (bAutoCommit)
        nValue = DB2eConst.SQL_AUTOCOMMIT_ON;
      else
        nValue = DB2eConst.SQL_AUTOCOMMIT_OFF;
      // The native attribute is set first and the cached mode is updated after it, so
      // getAutoCommit reports the value sent here.
      _SQLSetConnectAttr (DB2eConst.SQL_ATTR_AUTOCOMMIT, nValue); // auto-commit
      autoCommitMode = nValue;
      }
    }

  //----------------------------------------
  // Set catalog name
  //----------------------------------------
  public void setCatalog (String catalog)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Set read-only mode
  //----------------------------------------
  public void setReadOnly(boolean readOnly)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Set transaction isolation level --
  // transaction_isolation from jdbc level.
  //----------------------------------------
  public void setTransactionIsolation (int trans_isolation)
    throws SQLException
    {
    // The level goes to the native layer unchanged; for example,
    // Connection.TRANSACTION_SERIALIZABLE is sent as its JDBC value 8.
    _SQLSetConnectAttr (DB2eConst.SQL_ATTR_TXN_ISOLATION, trans_isolation); // transaction isolation
    }

  //----------------------------------------
  // Set type map
  //----------------------------------------
  public void setTypeMap(Map map)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  // THE FOLLOWING METHODS ARE NOT SUPPORTED BY DB2e JDBC3.0.
  // ----------------------------------------------------------------------------------

  //----------------------------------------
  // Create Statement
  //----------------------------------------
  public Statement createStatement (int nRTS, int nRCM, int nHoldability)
    throws SQLException
    {
    // The holdability forms throw, even though the two-argument createStatement works.
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Get current holdability
  //----------------------------------------
  public int getHoldability ()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Prepare calls -- CallableStaement
  //----------------------------------------
  public CallableStatement prepareCall (String sql, int nRTS, int nRCM, int nH)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Prepare calls -- PreparedStatement
  //----------------------------------------
  public PreparedStatement prepareStatement (String sql, int AGK)
   throws SQLException
   {
   throw new DB2eUnsupportedOperationException();
   }

  //----------------------------------------
  // Prepare SQL with column indexes
  //----------------------------------------
  public PreparedStatement prepareStatement (String sql, int[] columnIndexes)
   throws SQLException
   {
   throw new DB2eUnsupportedOperationException();
   }

  //----------------------------------------
  // Prepare SQL -- PrepareStatement
  //----------------------------------------
  public PreparedStatement prepareStatement (String strSQL, int nRTS, int nRCM, int nH)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Prepare SQL with column names
  //----------------------------------------
  public PreparedStatement prepareStatement (String sql, String[] columnNames)
   throws SQLException
   {
   throw new DB2eUnsupportedOperationException();
   }

  //----------------------------------------
  // Set holdability
  //----------------------------------------
  public void setHoldability(int holdability)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Release savepoint
  //----------------------------------------
  public void releaseSavepoint(Savepoint savepoint)
    throws SQLException
    {
    // DB2eConnectionJDBC3 overrides the savepoint methods; on this class they throw.
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Rollback to savepoint
  //----------------------------------------
  public void rollback(Savepoint savepoint)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Set savepoint
  //----------------------------------------
  public Savepoint setSavepoint()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Set savepoint by name
  //----------------------------------------
  public Savepoint setSavepoint(String name)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  //----------------------------------------
  // Extended : Enable filename format 8.3
  //----------------------------------------
  public void enableFilenameFormat83(boolean enableFilenameFormat83)
       throws SQLException{
    // Sends SQL_FILENAME_FORMAT_83 or SQL_FILENAME_FORMAT_LONG through the checked, locked
    // wrapper, unlike the constructor's unchecked call.
    if(enableFilenameFormat83)
      _SQLSetConnectAttr(DB2eConst.SQL_ATTR_FILENAME_FORMAT, DB2eConst.SQL_FILENAME_FORMAT_83);
    else
      _SQLSetConnectAttr(DB2eConst.SQL_ATTR_FILENAME_FORMAT, DB2eConst.SQL_FILENAME_FORMAT_LONG);
    }

  //----------------------------------------
  // Extended : Check if filename format 8.3
  // is enabled.
  //----------------------------------------
  public boolean isEnabledFilenameFormat83() throws SQLException{
    // Any nonzero attribute value counts as enabled, and the isEnabled methods below use the same
    // test.
    if(_SQLGetConnectAttr(DB2eConst.SQL_ATTR_FILENAME_FORMAT)!= 0){
       return true;
    }else{
       return false;
      }
    }

  //----------------------------------------
  // Extended : Check if Shared database access 
  // is enabled.
  //----------------------------------------
  public boolean isEnabledSharedDatabaseAccess() throws SQLException{
    if(_SQLGetConnectAttr(DB2eConst.SQL_ATTR_DATABASE_ACCESS)!= 0){
       return true;
    }else{
       return false;
      }
    }

  //----------------------------------------
  // Extended : Check if IO writethrough 
  // is enabled.
  //----------------------------------------
  public boolean isEnabledIOWritethrough() throws SQLException{
    // Reads SQL_ATTR_IO_MODE, which the constructor sets to SQL_IO_WRITETHROUGH when immedFlush is
    // true.
    if(_SQLGetConnectAttr(DB2eConst.SQL_ATTR_IO_MODE)!= 0){
       return true;
    }else{
       return false;
      }
    }

  //----------------------------------------
  // Extended : Check if Table checksum 
  // is enabled.
  //----------------------------------------
  public boolean isEnabledTableChecksum() throws SQLException{
    // The constructor sets this checksum attribute explicitly to on or off.
    if(_SQLGetConnectAttr(DB2eConst.SQL_ATTR_TABLE_CHECKSUM)!= 0){
       return true;
    }else{
       return false;
      }
    }

  //----------------------------------------
  // Extended : Check if Hidden Volume 
  // is enabled.
  //----------------------------------------
  public boolean isEnabledHiddenVolume() throws SQLException{
    if(_SQLGetConnectAttr(DB2eConst.SQL_ATTR_ACCESS_HIDDEN_VOLUME)!= 0){
       return true;
    }else{
       return false;
      }
    }

  //----------------------------------------
  // Extended : Get buffer pool size 
  //----------------------------------------
  public int getBufferPoolSize() throws SQLException{
    // Returns the raw attribute value through the same locked path as the isEnabled checks.
    return _SQLGetConnectAttr(DB2eConst.SQL_ATTR_BUFFERPOOL_SIZE); 
  }

  //----------------------------------------
  // JDBC 4 : not supported. setClientInfo
  // can only throw SQLClientInfoException.
  //----------------------------------------
  public <T> T unwrap(Class<T> iface)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public boolean isWrapperFor(Class<?> iface)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public Clob createClob()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public NClob createNClob()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public SQLXML createSQLXML()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public Array createArrayOf(String typeName, Object[] elements)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public Struct createStruct(String typeName, Object[] attributes)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public boolean isValid(int timeout)
    throws SQLException
    {
    // Throws instead of returning a boolean, so callers get an exception rather than a validity
    // result.
    throw new DB2eUnsupportedOperationException();
    }

  public void setClientInfo(String name, String value)
    throws SQLClientInfoException
    {
    // Created with no arguments, so the exception carries no message and no failed property names.
    throw new SQLClientInfoException();
    }

  public void setClientInfo(Properties properties)
    throws SQLClientInfoException
    {
    throw new SQLClientInfoException();
    }

  public String getClientInfo(String name)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public Properties getClientInfo()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public void setSchema(String schema)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public String getSchema()
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public void abort(Executor executor)
    throws SQLException
    {
    // Throws; close is the method in this class that frees the handles.
    throw new DB2eUnsupportedOperationException();
    }

  public void setNetworkTimeout(Executor executor, int milliseconds)
    throws SQLException
    {
    throw new DB2eUnsupportedOperationException();
    }

  public int getNetworkTimeout()
    throws SQLException
    {
    // Throws, like setNetworkTimeout; no network timeout is kept.
    throw new DB2eUnsupportedOperationException();
    }
  } // End of class
