/*
 * Shared helpers: folder builds a unique path under test.dir (default target/test-db), open
 * connects the driver to it, and fails runs an action expecting an SQLException with a given
 * SQLState.
 */
package com.ibm.db2e.jdbc;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Opens connections on fresh database folders under target/test-db, and checks SQLStates. */
class Db
{
	static int count;

	static String folder(String name)
	{
		// The counter after nanoTime keeps two paths apart even if two calls read the same clock
		// value.
		File dir = new File(System.getProperty("test.dir", "target/test-db"), name + "-" + System.nanoTime() + "-" + count++);
		return dir.getPath();
	}

	static Connection open(String name) throws Exception
	{
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		return DriverManager.getConnection("jdbc:db2e:" + folder(name));
	}

	interface Action
	{
		void run() throws Exception;
	}

	static SQLException fails(String sqlState, Action action) throws Exception
	{
		try
		{
			action.run();
		}
		catch (SQLException e)
		{
			assertEquals(sqlState, e.getSQLState());
			return e;
		}
		fail("expected SQLState " + sqlState);
		return null;
	}
}
