package com.ibm.db2e.jdbc;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/**
 * A DB2e-defined derivation of Statement that provides access to DB2e-specific
 * application programmer interface facilities.
 */
public class DB2eStatement extends DB2eBase implements Statement
{
	/** Statement number. */
	int 			nStmt 			= -1;
	/** Most recent error code returned from a method call. */
	int 			nError;
	/** Number of rows affected by the most recent execution. */
	int 			nRow 			= -1;
	/** Number of columns affected by the most recent execution. */
	int 			nCol;
	/** 
		Cached value of the JDBC 1.0 result set type. DB2e-specific result
		set types return the JDBC 1.0 effect.
		
		@see DB2eStatement
	*/
	int				dbMD_rsType 	= -1;
	/** Cached value of the result set type, including DB2e-specific types. */
	int				rsType 			= ResultSet.TYPE_FORWARD_ONLY;
	/** Cached value of the result set concurrency. */
	int				rsConcurrency 	= ResultSet.CONCUR_READ_ONLY;
	/** Cached value of the most recently queried statement attribute. */
	int 			attrVal;
	/** Indicates whether the result-set for this statement is open. */
	boolean 		rsFlag			= false;
	/** Indicates whether this statement is closed. */
	boolean 		isClosed 		= false;
	/** Indicates if this statement is internal and should be hidden from user. */
	boolean 		isInternal		= false;
	/** Underlying connection for this statement. */
	DB2eConnection 	con;
	/** Result set for this statement. */
	DB2eResultSet 	rs;
	/** List of pending batch updates (JDBC 2.0 only.) */
	Vector			batch			= new Vector(); // JDBC 2.0
	/**
	 * Object used to synchronize statement access.
	 */
	protected Object syncObj;		// MT lock object

	/**
	 * Native calls. The wrappers below treat a return of 0 as success and pass any other code to
	 * DB2eError together with handle type 3 and nStmt.
	 */
	protected native int SQLExecDirect(int nDbc, int nStmt, String strSQL, String encoding);
	protected native int SQLFreeStmt(int nStmt);
	protected native int SQLCloseStmt(int nStmt);
	protected native int SQLGetStmtAttr(int nDbc, int nStmt, int nAttrId);
	protected native int SQLSetStmtAttr(int nStmt, int nAttrId, int nVal);
	protected native int SQLRowCount(int nDbc, int nStmt);
	protected native int SQLCancel(int nStmt);
	
	/**
	 * Frees all the resources allocated by the C interface for this statement.
	 */
	void _SQLFreeStmt() throws SQLException 
	{
		int nRetCode;
		// syncObj is the connection's conLock, so freeing is serialised with every other statement
		// on the same connection.
		synchronized (syncObj)	// MT
		{
			// nStmt becomes -1, the value this class uses for no handle, only when the free
			// succeeds.
			nRetCode = this.SQLFreeStmt(nStmt);
			if ( nRetCode != DB2eConst.SQL_SUCCESS )
				new DB2eError(con.pIDs, nRetCode,
							 DB2eConst.SQL_HANDLE_STMT, nStmt,
							 getEncoding(),
							 syncObj);			// MT
			else
				nStmt = -1;
		}
	}

	/**
	 * Close the statement and discard any pending results. All statement resources
	 * are preserved.
	 */
	void _SQLCloseStmt() throws SQLException
	{
		int nRetCode;
		synchronized (syncObj) // MT
		{
			// Only the cursor is closed. nStmt stays allocated and can be executed again.
			nRetCode = this.SQLCloseStmt(nStmt);
			if ( nRetCode != DB2eConst.SQL_SUCCESS )
				new DB2eError(con.pIDs, nRetCode,
							 DB2eConst.SQL_HANDLE_STMT, nStmt,
							 getEncoding(),
							 syncObj);			// MT
		}
	}

	/**
	 * Gets the specified statement attribute.
	 *
	 * @param nAttrId the attribute ID for desired value.
	 */
	public int _SQLGetStmtAttr(int nAttrId) throws SQLException
	{
		int nRetCode;
		synchronized (syncObj)	// MT
		{
			nRetCode = this.SQLGetStmtAttr(con.pIDs, nStmt, nAttrId);
			if ( nRetCode != DB2eConst.SQL_SUCCESS )
				new DB2eError(con.pIDs, nRetCode,
							 DB2eConst.SQL_HANDLE_STMT, nStmt,
							 getEncoding(),
							 syncObj);			// MT
			// This returns the attrVal field, not the status code. The isEnabled methods test that
			// field.
			return attrVal;
		}
	}

	/**
	 * Sets the specified statement attribute to the specified value.
	 *
	 * @param nAttrId the attribute ID to configured.
	 * @param nVal the attribute DB2eValue.
	 */
	void _SQLSetStmtAttr(int nAttrId, int nVal) throws SQLException
	{
		int nRetCode;
		synchronized (syncObj) // MT
		{
			nRetCode = this.SQLSetStmtAttr(nStmt, nAttrId, nVal);
			if ( nRetCode != DB2eConst.SQL_SUCCESS )
				new DB2eError(con.pIDs, nRetCode,
							 DB2eConst.SQL_HANDLE_STMT, nStmt,
							 getEncoding(),
							 syncObj);			// MT
		}
	}

	/**
	 * Gets the number of rows affected by an INSERT/DELETE/UPDATE statement.
	 * Success and no info are considered valid res.
	 * @return the number of rows affected
	 */
	int _SQLRowCount() throws SQLException
	{
		int			nRetCode;

		synchronized (syncObj) // MT
		{
			// The native count is fetched only while nRow is -1, that is, after executeSql has
			// reset it. Status 1 is accepted as well as 0.
			if ( nRow == -1 )
			{
				nRetCode = this.SQLRowCount(con.pIDs, nStmt);
				if ( nRetCode != DB2eConst.SQL_SUCCESS && nRetCode != DB2eConst.SQL_SUCCESS_WITH_INFO )
					new DB2eError(con.pIDs, nRetCode,
								 DB2eConst.SQL_HANDLE_STMT, nStmt,
								 getEncoding(),
								 syncObj);	// MT
				
			}
			return nRow;
		}
	}

	/**
	 * Creates a new statement object.
	 *
	 * @param connection DB2e connection.
	 * @param isInternal Indicates if the statement is internal
	 */
	DB2eStatement(DB2eConnection connection, boolean isInternal) throws SQLException
	{
		// Internal statements are always forward-only and read-only.
		this(connection, java.sql.ResultSet.TYPE_FORWARD_ONLY,
					java.sql.ResultSet.CONCUR_READ_ONLY);
		
		// This is set after the delegated constructor. System identifier access is switched on
		// only for internal statements.
		this.isInternal = isInternal;
		// If this is an internal statement, we need to enable system
		// table access options
		
		if (isInternal)
		{
			enableSysIdentifiers(true);
		}

	}

	/**
	 * Creates a new statement object.
	 *
	 * @param connection DB2e connection.
	 */
	DB2eStatement(DB2eConnection connection, int resultType, int resultConcurrency) throws SQLException
	{
		synchronized (connection.conLock)	// MT
		{

			try
			{
				// All statements of one connection share its conLock as their lock object.
				syncObj = connection.conLock; // MT
				con = connection;
				// If allocation throws, nStmt keeps its initial -1 and the catch below frees
				// nothing.
				nStmt = connection._SQLAllocHandle(DB2eConst.SQL_HANDLE_STMT, con.nDbc, DB2eConst.SQL_HANDLE_DBC);	// statement handle

				rsType = resultType;					// JDBC 2.0
				rsConcurrency = resultConcurrency;		// JDBC 2.0
				// This needs syncObj and nStmt, so it must follow the assignments above. After it,
				// the bits of con.nStmtAttr are applied: a clear bit 1 disables reorg, 2 enables
				// physical remove, 4 enables dirty bits by application, and 8 enables reading
				// marked-deleted rows. For example, nStmtAttr = 10 disables reorg and enables
				// physical remove and marked-delete reading.
				initResultSetTypeAndConcurrency();		// MT
				
				// Set the statement attributes based on the completion flags of the connection.

				// Reorg
				if ( ( (con.nStmtAttr & DB2eConst.DB2e_REORG) == 0 ) )
					this.enableReorg(false);

				// Physical remove on delete
				if ( ( (con.nStmtAttr & DB2eConst.DB2e_DELETE_PHYSICAL_REMOVE) == DB2eConst.DB2e_DELETE_PHYSICAL_REMOVE) )
					this.enableDeletePhysicalRemove(true);

				// Dirty bits set by application
				if ( ( (con.nStmtAttr & DB2eConst.DB2e_DIRTY_BIT_SET_BY_APPLICATION) == DB2eConst.DB2e_DIRTY_BIT_SET_BY_APPLICATION) )
					this.enableDirtyBitSetByApplication(true);

				// Read includes marked deleted rows
				if ( ( (con.nStmtAttr & DB2eConst.DB2e_READ_INCLUDE_MARKED_DELETE) == DB2eConst.DB2e_READ_INCLUDE_MARKED_DELETE) )
					this.enableReadIncludeMarkedDelete(true);
			}
			catch (SQLException ex)
			{
				// A handle allocated before a failure in the attribute setup is freed here, so a
				// failed construction keeps no native statement.
				if ( nStmt != -1 )
					this.SQLFreeStmt(nStmt);	
				throw ex;
			}
		}
	}
	
	/**
	 * Configures the statement object for the type of result set and
	 * the degree of concurrency. Result set type and concurrency corresponds
	 * to the underlying cursor type and lock level.
	 */
	void initResultSetTypeAndConcurrency() throws SQLException
	{
		synchronized (syncObj)	// MT
		{
			// Updatable result sets are not offered. The request is downgraded to read-only, and a
			// 0100C warning is chained onto the connection's warnings.
			if ( rsConcurrency == java.sql.ResultSet.CONCUR_UPDATABLE )
			{
				rsConcurrency = java.sql.ResultSet.CONCUR_READ_ONLY;
				SQLWarning aWarn = new SQLWarning(null, "0100C");
				if ( con.warnings == null )
					con.warnings = aWarn;
				else
					con.warnings.setNextWarning(aWarn);
			}
	
			// -1: scrollable cursor attribute, -2: cursor sensitivity attribute
			if ( rsType ==	java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE )
			{
				// Insensitive scrolling sets both attributes, sensitive scrolling sets only -1,
				// and forward-only sets neither.
				_SQLSetStmtAttr(DB2eConst.SQL_ATTR_CURSOR_SCROLLABLE, DB2eConst.SQL_SCROLLABLE);

				_SQLSetStmtAttr(DB2eConst.SQL_ATTR_CURSOR_SENSITIVITY, DB2eConst.SQL_INSENSITIVE);
			}
			else if ( rsType ==	java.sql.ResultSet.TYPE_SCROLL_SENSITIVE )
				_SQLSetStmtAttr(DB2eConst.SQL_ATTR_CURSOR_SCROLLABLE, DB2eConst.SQL_SCROLLABLE);

		}
    }

	/**
	 * Executes internal SQL statement.
	 * @param sql a SQL statement
	 */
	void executeSql(String sql) throws SQLException
	{
		// This method takes no lock itself. The JDBC execute methods in this class call it while
		// holding syncObj.
		int nRetCode;
		
		// Any result set left open by the previous execution is closed first.
		if ( rs !=null )
			rs.close();
		// nRow = -1 makes _SQLRowCount fetch a fresh count. nCol = 0 lets execute and executeBatch
		// tell whether this execution produced columns.
		nRow = -1;
		nCol = 0;
		nRetCode = this.SQLExecDirect(con.pIDs, nStmt, sql, con.strEncoding);
		// Return codes 0, 1 and 100 are accepted as non-errors.
		if ( nRetCode != DB2eConst.SQL_SUCCESS && nRetCode != DB2eConst.SQL_SUCCESS_WITH_INFO && nRetCode != DB2eConst.SQL_NO_DATA )
			new DB2eError(con.pIDs, nRetCode,
						 DB2eConst.SQL_HANDLE_STMT, nStmt,
						 getEncoding(),
						 syncObj);
	}

	/**
	 * Gets the newly updated counts of batched commands.
	 *
	 * @param count The number command processed in the batch.
	 * @param counts The buffer for new counts.
	 * @return the buffer that contains all the new counts.
	 */
	int[] getNewUpdateCounts(int count, int[] counts)
	{
		// This copies the first count entries. For count 2 the result holds the counts of commands
		// 0 and 1, and count 0 gives an empty array.
		int[] tmp = new int[count];
		for ( int i=0; i < count; i++ )
			tmp[i]=counts[i];
		return tmp;
	}

	/**
	 * This is the connection's encoding, which executeSql also passes with the SQL text.
	 */
	String getEncoding()
	{
		return con.strEncoding;
	}


    /*
	* JDBC methods
    */

	/**
	 * Executes the given query.
	 *
	 * @param sql a SELECT-type SQL statement
	 * @return a ResultSet object that contains the data produced by the query; never null
	 */
	public java.sql.ResultSet executeQuery(String sql) throws SQLException
	{
		synchronized(syncObj)	// MT
		{
			executeSql(sql);  
			// rsFlag is set after executeSql, so getResultSet builds a result set even when no
			// columns were reported.
			rsFlag = true;
			return this.getResultSet();
		}
	}
	
	/**
	 * Execute a statement which will not return a result set.
	 * @param sql an INSERT/DELETE/UPDATE or other SQL statement to be issued
	 * @return either number of rows affected, or 0 for a null result set
	 */
	public int executeUpdate(String sql) throws SQLException
	{
		synchronized (syncObj)	// MT
		{
			executeSql(sql);
			// This forces getUpdateCount onto its row-count path.
			rsFlag = false;
			return this.getUpdateCount();
		}
	}
	
	/**
	 * Executes a generic SQL statement statement.
	 *
	 * <B>Implementation:</B> This method should be used when the returned result (
	 * a result set or a row count as the result of a CALL) is unknown; if the result is a row
	 * count, it can be returned for serialized stored procedure execution.
	 *
	 * @param sql an SQL statement to be issued
	 * @return <code>true</code> if the next result is a result set; <code>false</code> if it is an update count or there are no more results.
	 */
	public boolean execute(String sql) throws SQLException
	{
		synchronized (syncObj)	// MT
		{
			executeSql(sql);
			// executeSql resets nCol to 0 before the native call, so a nonzero value here means
			// the statement produced columns.
			if ( nCol == 0 )
				rsFlag = false;
			else
				rsFlag = true;

			return rsFlag;
		}
	}
	
	/**
	 * Gets the current result as a ResultSet; do this only once per result.
	 *
	 * @return the current result as a ResultSet; <code>null</code> if the result is an update count
	 */
	public java.sql.ResultSet getResultSet() throws SQLException
	{
		synchronized (syncObj)	// MT
		{
			// Each call with rsFlag set builds a new DB2eResultSet over the same nStmt and
			// replaces rs.
			if ( rsFlag == true )
				rs = new DB2eResultSet(nStmt, nCol, this);
			else
				rs = null;
			return rs;
		}
	}
	
	/**
	 * Gets the current update count.
	 *
	 * @return the current update count; -1 if it is a result set; 0 if no more results
	 */
	public int getUpdateCount() throws SQLException
	{
		synchronized (syncObj)	// MT
		{
			if ( rsFlag == false )
			{
				_SQLRowCount();
				// A count still at -1 after the native query is reported as 0.
				if ( nRow == -1 )
					return 0;
				else
					return nRow;
			}
			else
				return -1;
		}
	}

	/**
	 * Moves to a Statement's next result.
	 *
	 * <B>Implementation:</B> multiple results are not supported; this method
	 * always returns <code>false</code>.
	 *
	 * @return <code>true</code> if the next result is a result set; <code>false</code> if it is an update count or there are no more results
	 */
	public boolean getMoreResults() throws SQLException
	{
		return false;
	}
	
	/**
	 * Releases this Statement's Connection JDBC resources immediately instead
	 * of waiting for them to be automatically released.
	 *
	 * <B>Implementation:</B> This method closes any open result set, removes
	 * the statement from its connection, frees the DB2e C API statement
	 * resources and sets the <i>isClosed</i> flag.
	 */
	public void close() throws SQLException	
	{
		synchronized (syncObj) // MT
		{
			// Repeat calls do nothing. The result set is closed and the statement is removed from
			// con.stmts before the native handle is freed.
			if (!isClosed)
			{
				if ( rs != null )
					rs.close();
				con.stmts.removeElement(this);
				_SQLFreeStmt();			// Frees DB2e statement
				isClosed = true;		// Marks statement closed 
			}
		}
	}

	/**
	 * Cancels this Statement object if both the DBMS and driver support aborting an SQL statement.
	 */
	public void cancel() throws SQLException
	{
		int nRetCode;
		// This takes no lock, so it can run while another thread holds syncObj during execution.
		nRetCode = this.SQLCancel(nStmt);
		if  ( nRetCode != DB2eConst.SQL_SUCCESS )
			new DB2eError(con.pIDs, nRetCode,
						 DB2eConst.SQL_HANDLE_STMT, nStmt,
						 getEncoding(),
						 syncObj);
		
	}

	/**
	 * Sets the maximum column size.
	 *
	 * <B>Implementation:</B> This method has no effect, since the attribute
	 * is not implemented by the DB2e C API.
	 */
	public void setMaxFieldSize(int max) throws SQLException
	{
	}

	/**
	 * Gets the maximum column size; zero means unlimited.
	 *
	 * <B>Implementation:</B> This method throw an exception, since the value
	 * cannot be set by the DB2e API.
	 *
	 * @return the current max column size limit; zero means unlimited
	 */
	public int getMaxFieldSize() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Sets the maximum number of rows in a result set object.
	 *
	 * <B>Implementation:</B> This method has no effect, since the attribute
	 * is not implemented by the DB2e C API.
	 */
	public void setMaxRows(int max) throws SQLException
	{
	}

	/**
	 * Gets the maximum number of rows in a result set object.
	 *
	 * <B>Implementation:</B> This method throws an exception, since the value
	 * cannot be set by the DB2e API.
	 *
	 * @return the current max row limit; zero means unlimited
	 */
	public int getMaxRows() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Configure the maximum elapse time for a query.
	 *
	 * <B>Implementation:</B> This method has no effect.
	 *
	 * @param seconds query timeout limit in seconds; zero means there is no limit.
	 */
	public void setQueryTimeout(int seconds) throws SQLException
	{
	}

	/**
	 * Gets the current query time out limit in seconds; zero means there is no limit.
	 *
	 * <B>Implementation:</B> This method always returns 0.
	 *
	 * @return the current query timeout limit in seconds; zero means there is no limit.
	 * @see #setQueryTimeout
	 */
	public int getQueryTimeout() throws SQLException
	{
		return 0;
	}

	/**
	 * Retrieves the first warning reported by calls on this Statement.
	 *
	 * <B>Implementation:</B> this method is not currently supported by driver
	 * since the attribute is not supported by the underlying DB2e C API.
	 * It is also not a JDBC specified requirement.
	 *
	 * @return the first SQLWarning or null
	 */
	public SQLWarning getWarnings() throws SQLException
	{
		return null;
	}

	/**
	 * Clears all the warnings reported on this Statement object.
	 *
	 * <B>Implementation:</B> this method is not supported by the driver, since
	 * the attribute is not supported by the underlying DB2e C API.
	 * It is also not a JDBC specified requirement.
	*/
	public void clearWarnings() throws SQLException	
	{
	}

	/**
	 * Sets the SQL cursor name.
	 *
	 * <B>Implementation:</B> The DB2e driver does not support named
	 * cursors; this method throws an exception.
	 *
	 */
	public void setCursorName(String name) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Escape processing on parsing (or not) escape syntax, i.e. a macro.
	 *
	 * @param enable new escape processing flag
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/* JDBC 2.0 */

	/**
	 * Sets the fetch direction.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
	 */
	public void setFetchDirection(int direction) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/* JDBC 2.0 */

	/**
	 * Gets the result fetch direction.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
   	 */
	public int getFetchDirection() throws SQLException
	{	
		throw new DB2eUnsupportedOperationException();
	}


	/**
	 * Configures the optimal number of rows to fetch at a time. This may be used
	 * to optimize performance, especially when accessing from a remote JDBC client.
	 * The optimal number of rows actually transferred across communication lines
	 * is application-specific.
	 *
	 * <B>Implementation:</B> this method has no effect in DB2e, since this
	 * method is not supported by the underlying C API.
    */
	public void setFetchSize(int size) throws SQLException
	{
	}

	/**
	 * Gets the number of result set rows that is used by the driver when more rows are
	 * needed.

	 * <B>Implementation:</B> this method always returns 1; batch data access 
	 * is unsupported in DB2e.
	 *
	 */
	public int getFetchSize() throws SQLException
	{
		return 1;
	}

	/**
	 * Gets the ResultSet concurrency for any ResultSet object generated by this Statement.
	 *
	 * @return one of ResultSet.CONCUR_READ_ONLY and ResultSet.CONCUR_UPDATABLE
	 */
	public int getResultSetConcurrency() throws SQLException
	{
		return rsConcurrency;
	}

	/**
	 * Returns the ResultSet type for any ResultSet object generated by this Statement.
	 *
	 * @return one of ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	 */
	public int getResultSetType()  throws SQLException
	{
		return rsType;
	}

	/**
	 * Adds the given SQL command to the current list of commmands for this Statement
	 * object. 
	 *
	 * @param sql typically this is a SQL INSERT or UPDATE statement
	 */
	public void addBatch( String sql) throws SQLException
	{
		synchronized (syncObj) // MT
		{
			batch.addElement(sql);
		}
	}
	
	/** 
	 * Makes the set of commands in the current list empty.
	 */
	public void clearBatch() throws SQLException
	{
		synchronized (syncObj) // MT
		{
			batch.removeAllElements();
		}
	}
	
	/**
	 * Submits the batch of commands to the database and executes them in order.
	 * Execution stops at the first command that fails or returns a result set.
	 * @return the array of update counts for each command executed in the batch;
	 *          -2 if the update count of a command could not be retrieved
	 */
	public int[] executeBatch() throws SQLException
	{
		synchronized (syncObj) // MT
		{
			int[] counts;
			BatchUpdateException aEx = null;
			int num = batch.size();
			
			// An empty batch raises 0643E rather than returning an empty count array.
			if ( num == 0 )
				throw new SQLException(null, "0643E");
		
			counts = new int[num];
			
			for ( int i=0; i < num; i++ )
			{
				String sql = (String)batch.elementAt(i);
				try
				{
					executeSql(sql);
					// A command that produced columns ends the batch. The exception carries only
					// the counts of the commands before it.
					if ( nCol != 0 )
					{
						aEx = new BatchUpdateException(null,
												"0641E",
												getNewUpdateCounts(i, counts));
						break;
					}
				}
				catch(SQLException ex)
				{
					// A failing command ends the batch the same way, keeping its message, SQLState
					// and error code. With three commands and the second failing, the counts array
					// has one entry.
					aEx = new BatchUpdateException(ex.getMessage(),
										   ex.getSQLState(),
							               ex.getErrorCode(),
							               getNewUpdateCounts(i, counts));
					break;
				}
				
				try
				{
					// executeSql does not change rsFlag, so it is cleared here to make
					// getUpdateCount read a row count.
					rsFlag = false;
					counts[i] = getUpdateCount();
				}
				catch(SQLException ex)
				{
					// -2 equals Statement.SUCCESS_NO_INFO: the command ran, but its count could
					// not be read.
					counts[i] = -2;
				}
			}
			// The batch is emptied on every path, including before an exception is thrown.
			clearBatch();
			if( aEx != null ) throw aEx;
			else return counts;
        }
	}
	
	/**
	 * Gets the connection this Statement is generating.
	 *
	 * @return the connection
	 */
	public Connection getConnection()
	{
		return con;
	}

	/*****************************************************************************
	 *                                                                           *
	 * JDBC 3.0                                                                  *
	 *                                                                           *
	 *****************************************************************************/

	/**
	 * Executes the given SQL statement, which may return multiple results, and signals
	 * the driver that any auto-generated keys should be made available
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @param sql an SQL statement that may return multiple results
	 * @param autoGeneratedKeys flag white whether auto-generated keys should be available for retrieval
	 * @return <code>true</code> if the next result is a <code>ResultSet</code> object; 
	 * <code>false</code> if it is an update count or there are no more results
	 */
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Executes the given SQL statement, which may return multiple results, and signals
	 * the driver that any auto-generated keys should be made available
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @param sql an SQL statement that may return multiple results
	 * @param columnIndexes an array indicating the columns retrieved by a <code>getGeneratedKeys</code> method
	 * @return <code>true</code> if the next result is a <code>ResultSet</code> object; 
	 * <code>false</code> if it is an update count or there are no more results
	 */
	public boolean execute(String sql, int[] columnIndexes) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Executes the given SQL statement, which may return multiple results, and signals
	 * the driver that any auto-generated keys should be made available
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @param sql an SQL statement that may return multiple results
	 * @param columnNames an array indicating the columns retrieved by a <code>getGeneratedKeys</code> method
	 * @return <code>true</code> if the next result is a <code>ResultSet</code> object; 
	 * <code>false</code> if it is an update count or there are no more results
	 */
	public boolean execute(String sql, String[] columnNames) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Executes the given SQL statement, which may return multiple results, and signals
	 * the driver that any auto-generated keys should be made available
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @param sql an SQL statement that may return multiple results
	 * @param autoGeneratedKeys flag white whether auto-generated keys should be available for retrieval
	 * @return either number of rows affected, or 0 for a null result set
	 */
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Executes the given SQL statement, which may return multiple results, and signals
	 * the driver that any auto-generated keys should be made available
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @param sql an SQL statement that may return multiple results
	 * @param columnIndexes an array indicating the columns retrieved by a <code>getGeneratedKeys</code> method
	 * @return either number of rows affected, or 0 for a null result set
	 */
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Executes the given SQL statement, which may return multiple results, and signals
	 * the driver that any auto-generated keys should be made available
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @param sql an SQL statement that may return multiple results
	 * @param columnNames an array indicating the columns retrieved by a <code>getGeneratedKeys</code> method
	 * @return either number of rows affected, or 0 for a null result set
	 */
	public int executeUpdate(String sql, String[] columnNames) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Retrieves any auto-generated keys created as a result of executing this Statement
	 * object.
	 *
	 * <B>Implementation:</B> this method throws an exception, since it requires
	 * the DB2e C API to support auto-generation of keys.
	 * 
	 * @return a ResultSet containing the auto-generated keys
	 */
	public ResultSet getGeneratedKeys() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Moves to this Statement's next result, handling the current result
	 * as specified.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
	 * 
	 * @param current takes one of the following Statement constants: CLOSE_CURRENT_RESULT, 
	 * KEEP_CURRENT_RESULT, or CLOSE_ALL_RESULTS
	 * @return <code>true</code> if the next result is a <code>ResultSet</code> object; 
	 * <code>false</code> if it is an update count or there are no more results
	 */
	public boolean getMoreResults(int current) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Retrieves the result set holdability for <code>ResulSet</code> objects generated by this
	 * <code>Statement</code> object.
	 *
	 * <B>Implementation:</B> this method is not supported and throws an exception.
	 *
	 * @return either <code>HOLD_CURSORS_OVER_COMMIT</code> or <code>CLOSE_CURSORS_AT_COMMIT</code>
	 */
	public int getResultSetHoldability() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	/**
	 * Enables the "Physical Delete" semantics, i.e. records are removed
	 * physically on a DELETE.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @param value true for enabling physical removal, false otherwise.
	 */
	public void enableDeletePhysicalRemove( boolean value ) throws SQLException
	{
		// Attribute 200 is the one isEnabledDeletePhysicalRemove reads back. Any nonzero value
		// reads as enabled.
		if (value == true)
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_DELETE_MODE, DB2eConst.SQL_DELETE_PHYSICAL_REMOVE);
		else
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_DELETE_MODE, DB2eConst.SQL_DELETE_MARK_ONLY);

	}

	/**
	 * Enables the "Set Dirty Bits Only by Application" semantics.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @param value true, for "SET DIRTY BITS" only by Application.
	 */
	public void enableDirtyBitSetByApplication( boolean value ) throws SQLException
	{
		// Attribute 202 is the one isEnabledDirtyBitSetByApplication reads back.
		if (value == true)
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_DIRTYBIT_SET_MODE, DB2eConst.SQL_DIRTYBIT_SET_BY_APPLICATION);
		else
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_DIRTYBIT_SET_MODE, DB2eConst.SQL_DIRTYBIT_SET_BY_SYSTEM);

	}

	/**
	 * Enables reading rows that are marked as deleted.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @param value true to include rows marked as deleted, false otherwise.
	 */
	public void enableReadIncludeMarkedDelete( boolean value ) throws SQLException
	{
		// Attribute 201 is the one isEnabledReadIncludeMarkedDelete reads back.
		if (value == true)
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_READ_MODE, DB2eConst.SQL_READ_INCLUDE_MARKED_DELETE);
		else
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_READ_MODE, DB2eConst.SQL_READ_EXCLUDE_MARKED_DELETE);

	}


	/**
	 * Enables/disables the REORG Status.
	 *
	 * @param value true, if REORG is enabled and false otherwise
	 */
	public void enableReorg( boolean value ) throws SQLException
	{
		// The encoding is inverted: 0 means enabled and 32 means disabled. This matches
		// isEnabledReorg, which reports true only for 0.
		if (value == true)
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_REORG_MODE, DB2eConst.SQL_REORG_ENABLED);
		else
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_REORG_MODE, DB2eConst.SQL_REORG_DISABLED);
	}

	
	/** 
	 * Enables access to system identifiers on the database.
	 * 
	 * This is vendor-specific to the driver.
	 *
	 * @param enabled true if identifiers are enabled, and otherwise.
	 */
	 private void enableSysIdentifiers(boolean enabled) throws SQLException
	 {
		// Attribute 208 is switched on by the internal-statement constructor and read by
		// isEnabledSysIdentifiers.
		if (enabled)
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_SYS_IDENTIFIERS, DB2eConst.SQL_ALLOW_SYS_IDENTIFIERS);
		else
			this._SQLSetStmtAttr(DB2eConst.SQL_ATTR_SYS_IDENTIFIERS, DB2eConst.SQL_DISALLOW_SYS_IDENTIFIERS);
	 }
	 
	/**
	 * Returns true if physical removal on DELETE is enabled.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @return true if physical removal is enabled.
	 */
	public boolean isEnabledDeletePhysicalRemove() throws SQLException
	{
		boolean result = false;
		if ( this._SQLGetStmtAttr(DB2eConst.SQL_ATTR_DELETE_MODE) != 0 )
			result = true;

		return result;
	}

	/**
	 * Returns true if dirty bits are set only by the application.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @return true if dirty bits are set only by the application.
	 */
	public boolean isEnabledDirtyBitSetByApplication() throws SQLException
	{
		boolean result = false;
		if ( this._SQLGetStmtAttr(DB2eConst.SQL_ATTR_DIRTYBIT_SET_MODE) != 0 )
			result = true;
	
		return result;
	}

	/**
	 * Returns true if reading includes rows marked as deleted.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @return true if rows marked as deleted are read.
	 */
	public boolean isEnabledReadIncludeMarkedDelete() throws SQLException
	{
		boolean result = false;
		if ( this._SQLGetStmtAttr(DB2eConst.SQL_ATTR_READ_MODE) != 0 )
			result = true;
	
		return result;
	}

	/**
	 * Returns true if REORG is enabled.
	 *
	 * <B>Implementation:</B> this method vendor specific for the DB2e Driver 
	 *
	 * @return true if REORG is enabled.
	 */
	public boolean isEnabledReorg() throws SQLException
	{
		boolean result = false;
		if ( this._SQLGetStmtAttr(DB2eConst.SQL_ATTR_REORG_MODE) == DB2eConst.SQL_REORG_ENABLED )
			result = true;
	
		return result;
	}

	/**
	 * Returns true if system identifiers are enabled, and false otherwise.
	 */
	private boolean isEnabledSysIdentifiers() throws SQLException
	{
		return (_SQLGetStmtAttr(DB2eConst.SQL_ATTR_SYS_IDENTIFIERS) != 0);
	}				

    /**
    * Sets the state of the insensitive cursor attribute.
    */
   public void enableInsensitiveCursor(boolean value) throws SQLException
   {
    	// This is the same attribute -2 that initResultSetTypeAndConcurrency sets for
    	// TYPE_SCROLL_INSENSITIVE. It leaves the scroll attribute -1 unchanged.
    	if (value == true)
			_SQLSetStmtAttr(DB2eConst.SQL_ATTR_CURSOR_SENSITIVITY, DB2eConst.SQL_INSENSITIVE);
		else
			_SQLSetStmtAttr(DB2eConst.SQL_ATTR_CURSOR_SENSITIVITY, DB2eConst.SQL_UNSPECIFIED);
    }

    /**
    * Gets the state of the insensitive cursor attribute. This does not imply
    * that the result set is scrollable.
    */
    public boolean isEnabledInsensitiveCursor() throws SQLException
    {
        boolean result = false;
        if ( this._SQLGetStmtAttr(DB2eConst.SQL_ATTR_CURSOR_SENSITIVITY) != 0)
            result = true;

        return result;
    }    
    
	/* 
     *******************************************************************************
	 *
	 * Extensions to JDBC to support access to DB2e system tables.
	 *
	 * ****************************************************************************
	 */
    
	/**
	 * Controls logic which permits the server to silently drop system tables whose
     * name prefix matches those used  by the driver.
	 * 
	 * @param enabled if <code>true</code> system table drop is enabled.
	 * 
	 */
	public void enableDropSystemTables(boolean enabled) throws SQLException
	{
		int attrValue = DB2eConst.SQL_DROPSYS_OFF_VALUE;
		// The attribute is 768 when enabled and 0 otherwise. isEnabledDropSystemTables reports any
		// nonzero value as enabled.
		if (enabled)
			attrValue = DB2eConst.SQL_DROPSYS_ON_VALUE;

		_SQLSetStmtAttr(DB2eConst.SQL_ATTR_DROP_MODE, attrValue);
	}
	
	/**
	 * This reads back attribute 206, which enableDropSystemTables sets.
	 */
	public boolean isEnabledDropSystemTables() throws SQLException
	{
		return _SQLGetStmtAttr(DB2eConst.SQL_ATTR_DROP_MODE) != 0;
	}

	/*****************************************************************************
	 *                                                                           *
	 * JDBC 4                                                                    *
	 *                                                                           *
	 * These methods throw DB2eUnsupportedOperationException, except isClosed,   *
	 * which reports the <i>isClosed</i> flag.                                   *
	 *                                                                           *
	 *****************************************************************************/

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public boolean isClosed() throws SQLException
	{
		return isClosed;
	}

	public void setPoolable(boolean poolable) throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public boolean isPoolable() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public void closeOnCompletion() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}

	public boolean isCloseOnCompletion() throws SQLException
	{
		throw new DB2eUnsupportedOperationException();
	}
}
