package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;

/**
 * A savepoint within the current transaction.
 */
public class DB2eSavepoint extends DB2eBase implements Savepoint
{
	/**
	 * Shared by all instances. It supplies each savepoint's id and the suffix of unnamed names.
	 */
	static int savepoint_sequence;
	
	private String savepoint_name;
	private int savepoint_id;
	private boolean is_named;
	private boolean is_valid;
	
	private Connection connection;

	/**
	 * Creates an unnamed savepoint.
	 *
	 * @param conn The connection 
	 */
	DB2eSavepoint(DB2eConnection conn) throws SQLException {
		// The name uses the sequence value before the named constructor increments it. With the
		// sequence at 3, the savepoint is SYS_UNNAMED_3 with id 3, provided no other savepoint is
		// created in between.
		this(conn, "SYS_UNNAMED_" + savepoint_sequence);
		// This must come after the delegated constructor, which sets is_named to true.
		is_named = false;
	}

	/**
	 * Creates a named savepoint.
	 *
	 * @param conn The connection 
	 * @param name Name of the savepoint
	 */
	DB2eSavepoint(DB2eConnection conn, String name) throws SQLException {
		DB2eStatement stmt = conn.getInternalStmt(1);

		if (conn.getAutoCommit()) {
			new DB2eError("XJ010", 0 );
			}

		if( name == null || name.equals("") ) {
			new DB2eError("XJ011", 0 );

		}

		
		// Post-increment: this savepoint takes the current value and the next one gets the value
		// after it.
		savepoint_id = savepoint_sequence++;
		savepoint_name = name;
		is_named = true;
		connection = conn;
		is_valid = true;

		// double quotes inside the delimited identifier are escaped by doubling them
		stmt.execute("SAVEPOINT " + "\"" + String.valueOf(savepoint_name).replace("\"", "\"\"") + "\"" + " UNIQUE ON ROLLBACK RETAIN CURSORS" );
	}
		
	/**
	 * Retrieves the ID of the savepoint represented by this savepoint. If this
	 * savepoint is a named savepoint, an error is raised.
	 *
	 * @return The ID of this savepoint.
	 */
	public int getSavepointId() throws SQLException {
		// Only unnamed savepoints report an id.
		if (is_named == true) {
			new DB2eError("XJ013", 0 );
			return -1;
		}
		else {
			return savepoint_id ;
		}
	}
	
	/**
	 * Retrieves the name of the savepoint represented by this savepoint. If this
	 * savepoint is an unnamed savepoint, an error is raised.
	 *
	 * @return The name of this savepoint.
	 */
	public String getSavepointName() throws SQLException {
		// Only named savepoints report a name.
		if (is_named == true) {
			return savepoint_name;
		}
		else {
			new DB2eError( "XJ014" , 0 );
			return null;
		}
	}

	/**
	 * Returns the name of this Savepoint.
	 */
	protected String getSavepointNameInternal() {
		return savepoint_name;
	}
	
	/**
	 * Returns the connection associated with this object.
	 */
	protected Connection getConnectionInternal() {
		return connection;
	}
	
	/**
	 * Sets the <code>is_valid</code> flag.
	 */
	protected void setInvalidInternal() {
		// Nothing in this class sets is_valid back to true once it is cleared.
		is_valid = false;
	}
	
	/**
	 * Returns if this savepoint is valid.
	 */
	protected boolean isValidInternal() {
		return is_valid;
	}
}
