package com.ibm.db2e.jdbc;

import java.sql.SQLException;

/**  
 * This exception indicates an unsupported operation.
 */
public class DB2eUnsupportedOperationException extends SQLException
{
	/**
	 * Create a new exception.
	 */
	public DB2eUnsupportedOperationException()
	{
		// The message is empty and the SQLState is HYC00, so callers identify this case by
		// getSQLState rather than by message text.
		super("", "HYC00");
	}
}
