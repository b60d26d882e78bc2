package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.EmptyStackException;
import java.util.Stack;

//------------------------------------------------------------------------------
// DB2eConnection class extended for JDBC3
//------------------------------------------------------------------------------
public class DB2eConnectionJDBC3 extends DB2eConnection implements Connection
  {
  /**
   * Savepoints created on this connection, newest on top. commit, rollback and close pop and
   * invalidate all of them; releasing or rolling back to one pops those set after it.
   */
  Stack savepoints = new Stack();

  // Constuctor
  DB2eConnectionJDBC3 (String encoding, // encoding type
                       boolean compatible, // filename compatible attr
                       int loginTimeout, // login timeout 
                       int lockTimeout, // lock timeout
                       boolean bShareAccess, // enable shared access
                       boolean immedFlush, // enable immediate flush
                       boolean fileCksum, // enable file checksum
                       boolean hiddenVol, // enable hidden volume
                       int bufferPoolSize, // enable buffer pool size
                       int nStmtAttr,    // statement attribute
                       boolean fromJDBCdriver) // if call from jdbc driver
    throws SQLException
    {
    super(encoding,compatible,loginTimeout,lockTimeout, bShareAccess,
                  immedFlush,fileCksum,hiddenVol,bufferPoolSize, nStmtAttr, fromJDBCdriver);
    }

  // Override close
  public void close ()
    throws SQLException
    {
    synchronized (conLock)
      {
      try
        {
        // Savepoints are invalidated before the parent close frees the native handles.
        while (!savepoints.empty())
          {
          DB2eSavepoint dbsp =
            (DB2eSavepoint)savepoints.pop();
          dbsp.setInvalidInternal();
          }
        }
      catch(EmptyStackException ex)
        {
        }
      }
    super.close();
    }

  // Override commit
  public void commit()
    throws SQLException
    {
    // Savepoints are invalidated only after the commit returns. If it throws, they stay on the
    // stack and remain valid.
    super.commit();
    try
      {
      while (!savepoints.empty())
        {
        DB2eSavepoint dbsp =
          (DB2eSavepoint)savepoints.pop();
        dbsp.setInvalidInternal();
        }
      }
    catch(EmptyStackException ex)
      {
      }
    }

  // Override rollback
  public void rollback()
    throws SQLException
    {
    super.rollback();
    try
      {
      while (!savepoints.empty())
        {
        DB2eSavepoint dbsp =
          (DB2eSavepoint)savepoints.pop();
        dbsp.setInvalidInternal();
        }
      }
    catch(EmptyStackException ex)
      {
      }
    }

  // Release savepoint
  public void releaseSavepoint(Savepoint savepoint)
    throws SQLException
    {
    // The internal statement is obtained before the checks, so it exists even when the savepoint
    // is rejected. A null savepoint throws NullPointerException, and a Savepoint from another
    // implementation throws ClassCastException.
    DB2eStatement stmt = getInternalStmt(1);
    if(this != ((DB2eSavepoint)savepoint).getConnectionInternal())
      {
      new DB2eError("3B502",0);
      }
    if(!((DB2eSavepoint)savepoint).isValidInternal())
      {
      new DB2eError("3B502",0);
      }

    try
      {
      // Double quotes send the savepoint name as a delimited identifier; quotes inside it are
      // doubled, as DB2eSavepoint does when it sets the savepoint.
      stmt.execute("RELEASE SAVEPOINT \""
                  + ((DB2eSavepoint)savepoint).getSavepointNameInternal().replace("\"", "\"\"")
                  + "\"");
      // The release also ends the savepoints set after this one.
      DB2eSavepoint dbsp;
      do
        {
        dbsp = (DB2eSavepoint)savepoints.pop();
        dbsp.setInvalidInternal();
        }
      while (dbsp != savepoint);
      }
    catch (SQLException ex)
      {
      // Only SQLSTATE 3B502 from the statement is mapped to 3B001 with code -880. Every other
      // error is rethrown unchanged.
      if (!ex.getSQLState().equals("3B502"))
        throw ex;
      new DB2eError("3B001",-880);
      }
    }

  // Rollback savepoint
  public void rollback(Savepoint savepoint)
    throws SQLException
    {
    DB2eStatement stmt = getInternalStmt(1);
    if(this != ((DB2eSavepoint)savepoint).getConnectionInternal())
      {
      new DB2eError("3B502",0);
      }

    if(!((DB2eSavepoint)savepoint).isValidInternal())
      {
      new DB2eError("3B502",0);
      }

    try
      {
      // Same checks and quoting as releaseSavepoint. The savepoints set after this one are
      // ended; this one stays.
      stmt.execute("ROLLBACK TO SAVEPOINT \""
                  + ((DB2eSavepoint)savepoint).getSavepointNameInternal().replace("\"", "\"\"")
                  + "\"");
      while (savepoints.peek() != savepoint)
        ((DB2eSavepoint)savepoints.pop()).setInvalidInternal();
      }
    catch(SQLException ex)
      {
      if (!ex.getSQLState().equals("3B502"))
        throw ex;
      new DB2eError("3B001",-880);
      }
    }

  // Set savepoint
  public Savepoint setSavepoint()
    throws SQLException
    {
    DB2eSavepoint dbsp = new DB2eSavepoint(this);
    // Pushed so the next commit, rollback or close can invalidate it.
    savepoints.push(dbsp);
    return dbsp;
    }

  // Set savepoint by name
  public Savepoint setSavepoint(String name)
    throws SQLException
    {
    DB2eSavepoint dbsp = new DB2eSavepoint(this, name);
    savepoints.push(dbsp);
    return dbsp;
    }

  }
