/*
 * Holds connection settings in fields and opens DB2e connections from them. getConnection checks
 * the url and rebuilds the statement attribute mask while holding DB2eUtil.lock, which every
 * setter also takes. It then builds a DB2eConnectionJDBC3, or a DB2eConnection when
 * java.sql.Savepoint cannot be loaded, passing every setting to the constructor before calling
 * connect. Settings must therefore be set before getConnection; later changes affect only later
 * connections. The static block runs DB2eUtil.initJDBCDriver when the class is initialized.
 */
package com.ibm.db2e.jdbc;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DB2eDataSource extends DB2eBase implements DataSource, DB2eConst
{
    PrintWriter logWriter = null;
    int loginTimeout = 0;
    String description = "DB2 Everyplace database"; 
    /**
     * user and password start as empty strings, and their setters keep them from becoming null.
     */
    String password = "";
    String user = "";
    boolean sharedDatabaseAccess = false; 
    boolean  IOWriteThrough = false; 
    boolean  tableCRCs = false; 
    /**
     * Passed to the connection constructor unchanged; setBufferpoolSize does not check it against
     * the SQL_BUFFERPOOL_SIZE_* values.
     */
    int buffPoolSize = 0;
    boolean accessHiddenVolume = false;
    String encoding = null;
    boolean filenameFormat83 = false;
    int lockTimeout = 0;
    /**
     * Stays null until setUrl; getConnection passes it to DB2eUtil.acceptsURL,
     * DB2eUtil.getDataSourceName and connect.
     */
    String url = null;
	
    /**
     * reorg is on by default, matching the DB2e_REORG start value of nStmtAttr; the other three
     * mask flags are off.
     */
    boolean reorg = true;
    boolean deletePhysicalRemove = false;
    boolean dirtyBitSetByApplication = false;
    boolean readIncludeMarkedDelete = false;
	
    /**
     * The mask starts at DB2e_REORG (0x1); getConnectionHelper builds it again from the flags for
     * each connection.
     */
    private int nStmtAttr = DB2e_REORG;    // reorg bit set by default

    static { DB2eUtil.initJDBCDriver(); }
	
    /**
     * This builds the DB2e_* mask from the four flags. The mask starts afresh at DB2e_REORG for
     * each call, so a flag turned off since the last call leaves no bit behind.
     * For example, with reorg, physical remove and read-include all on, the mask is 1 | 0x2 | 0x8
     * = 11.
     */
    void getConnectionHelper()
    {
        nStmtAttr = DB2e_REORG;
        // With reorg off the mask drops to 0 before the other bits are added; for example, reorg
        // off and dirty bit on gives 0 | 0x4 = 4.
        if (!reorg)
            nStmtAttr = 0;
		
        if (deletePhysicalRemove)
            nStmtAttr |= DB2e_DELETE_PHYSICAL_REMOVE;   
		
        if (dirtyBitSetByApplication)                   
            nStmtAttr |= DB2e_DIRTY_BIT_SET_BY_APPLICATION;                 
		
        if (readIncludeMarkedDelete)                    
            nStmtAttr |= DB2e_READ_INCLUDE_MARKED_DELETE;  
    }
	
    /**
     * Uses the stored user and password, which are empty strings unless set.
     */
    public Connection getConnection() throws SQLException
    {
	return (getConnection(user, password));
    }

    /**
     * The user name and password given here go to connect in place of the stored fields.
     */
    public Connection getConnection(String userName, String userPassword) throws SQLException
    {
	DB2eConnection dbconn = null;

	// Check valid url
	synchronized (DB2eUtil.lock) {
	    if (!DB2eUtil.acceptsURL(url)) {
		new DB2eError(SQL_STATE_08001, 0);
	    }

	    // Called while holding the same lock the flag setters use, so the mask is built from one
	    // consistent set of flag values.
	    getConnectionHelper();
	}
	// Use the JDBC3 connection when java.sql.Savepoint is available
	try
	{
	    Class.forName("java.sql.Savepoint");
	    dbconn = new DB2eConnectionJDBC3(encoding, filenameFormat83, loginTimeout, lockTimeout,
					     sharedDatabaseAccess, IOWriteThrough, tableCRCs,
					     accessHiddenVolume, buffPoolSize, nStmtAttr ,false);
	    
	} catch (ClassNotFoundException cnfe)
	{
	    // Reached only when Class.forName throws ClassNotFoundException; the plain connection
	    // receives the same arguments as the JDBC3 one.
	    dbconn = new DB2eConnection(encoding, filenameFormat83, loginTimeout, lockTimeout,
					sharedDatabaseAccess, IOWriteThrough, tableCRCs,
					accessHiddenVolume, buffPoolSize, nStmtAttr ,false);	
	}
	
	// The data source name is derived from the same url that was checked above.
	dbconn.connect(url, DB2eUtil.getDataSourceName(url), userName, userPassword);
	// After connecting, this data source takes the checksum state the connection reports, so
	// isEnabledTableChecksum and the next connection reflect it.
	tableCRCs = dbconn.isEnabledTableChecksum();	
	return dbconn;
    }      
	
    
    public int getLoginTimeout()
    {
	return (loginTimeout);
    }
         

    public PrintWriter getLogWriter()
    {
	return logWriter;
    }

    /**
     * Takes effect only at the next getConnection, where it is passed to the connection
     * constructor; the default is 0.
     */
    public void setLoginTimeout( int loginTimeout)
    {
      synchronized (DB2eUtil.lock)
      {	      
          this.loginTimeout = loginTimeout;
      }	  
    }

    public void setLogWriter(PrintWriter logWriter)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  this.logWriter = logWriter;
      }	  
    }

    public String getDescription()
    {
	return (description);
    }

    public void setDescription(String description)
    {
      synchronized (DB2eUtil.lock)
      {
          this.description = description;
      }	  
    }

    public String getPassword()
    {
	return (password);
    }

    public void setPassword(String password)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  // A null password is ignored and the previous value is kept; right after construction that
	  // value is "".
	  if (password != null)
	  {
	      this.password = password;
	  }	  
      }	  
    }

    public String getUser()
    {
	return (user);
    }

    public void setUser(String user)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  // As with setPassword, a null user is ignored and the previous value is kept.
	  if (user != null)
	  {
	      this.user = user;
	  }	  
      }	  
    }


    public boolean isSharedDatabaseAccess()
    {
	return (sharedDatabaseAccess);
    }

    public void setSharedDatabaseAccess(boolean sharedDatabaseAccess)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.sharedDatabaseAccess = sharedDatabaseAccess;
      }	  
    }
    
    
    public boolean isEnabledWritethrough()
    {
	return (IOWriteThrough);		
    }

    public void setEnabledWritethrough(boolean enabled)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  this.IOWriteThrough = enabled;
      }	  
    }


    public void setEnabledTableChecksum(boolean tableCRCs)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  this.tableCRCs = tableCRCs;
      }	  
    }
	

    public boolean isEnabledTableChecksum()
    {
	return (tableCRCs);		
    }
  

    public void setEnabledHiddenVolume(boolean accessHiddenVolume)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  this.accessHiddenVolume = accessHiddenVolume;	  
      }	  
    }
   

    public boolean isEnabledHiddenVolume()
    {
	return (accessHiddenVolume);		
    }

   
    public String getEncoding()
    {
	return (encoding);
    }

    /**
     * Unlike user and password, null is accepted here and passed to the connection as is.
     */
    public void setEncoding(String encoding)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.encoding = encoding;
      }	  
    }


    public boolean isFilenameFormat83()
    {
	return (filenameFormat83);
    }
  
    public void setFilenameFormat83(boolean filenameFormat83)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.filenameFormat83 = filenameFormat83;
      }	  
    }
  

    public int getLockTimeout()
    {
	return (lockTimeout);
    }

    /**
     * Stored only; it reaches a connection through the constructor at the next getConnection.
     */
    public void setLockTimeout(int lockTimeout)
    {
      synchronized (DB2eUtil.lock)
      {	      
	  this.lockTimeout = lockTimeout;
      }	  
    }
  

    public int getBufferpoolSize()
    {
	return (buffPoolSize);
    }


    public void setBufferpoolSize(int buffPoolSize)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.buffPoolSize = buffPoolSize;
      }	  
    }
    

    public String getUrl()
    {
	return (url);
    }

    /**
     * The url is not validated here; DB2eUtil.acceptsURL checks it in getConnection.
     */
    public void setUrl(String url)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.url = url;
      }	  
    }
    

    public boolean isReorg()
    {
	return (reorg);
    }


    /**
     * Read only by getConnectionHelper, so the change shows up in the mask of the next connection.
     */
    public void setReorg(boolean reorg)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.reorg = reorg;
      }	  
    }
    

    public boolean isDeletePhysicalRemove()
    {
	return (deletePhysicalRemove);
    }

    public void setDeletePhysicalRemove(boolean deletePhysicalRemove)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.deletePhysicalRemove = deletePhysicalRemove;
      }	  
    }


    public boolean isDirtyBitSetByApplication()
    {
	return (dirtyBitSetByApplication);
    }
      

    public void setDirtyBitSetByApplication(boolean dirtyBitSetByApplication)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.dirtyBitSetByApplication = dirtyBitSetByApplication;
      }	  
    }
    

    public boolean isReadIncludeMarkedDelete()
    {
	return (readIncludeMarkedDelete);
    }
      
 
    public void setReadIncludeMarkedDelete(boolean readIncludeMarkedDelete)
    {
      synchronized (DB2eUtil.lock)
      {
	  this.readIncludeMarkedDelete = readIncludeMarkedDelete;
      }	  
    }

    // JDBC 4 methods. None is supported; getParentLogger may only throw
    // SQLFeatureNotSupportedException.

    public <T> T unwrap(Class<T> iface) throws SQLException
    {
	throw new DB2eUnsupportedOperationException();
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
    {
	throw new DB2eUnsupportedOperationException();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
	throw new SQLFeatureNotSupportedException();
    }
}
