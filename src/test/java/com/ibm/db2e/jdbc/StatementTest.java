/*
 * Runs SQL through plain Statements: update counts and result sets from execute, executeUpdate and
 * executeQuery, SQLStates carried by engine errors, the downgrade of an updatable request to
 * read-only with a warning, batches with partial counts on failure, and vendor statement flags
 * read back after being changed.
 */
package com.ibm.db2e.jdbc;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import static org.junit.Assert.*;

/** SQL through a Statement, batches, vendor attributes. */
public class StatementTest
{
	@Test
	public void runsSql() throws Exception
	{
		Connection con = Db.open("stmt");
		Statement s = con.createStatement();
		assertEquals(0, s.executeUpdate("CREATE TABLE t (id INTEGER, name VARCHAR(10))"));
		assertEquals(1, s.executeUpdate("INSERT INTO t VALUES (1, 'a')"));
		// execute returns false for an INSERT; the count then comes from getUpdateCount and there
		// is no result set.
		assertFalse(s.execute("INSERT INTO t VALUES (2, 'b')"));
		assertEquals(1, s.getUpdateCount());
		assertNull(s.getResultSet());
		assertEquals(2, s.executeUpdate("UPDATE t SET name = 'c'"));
		assertTrue(s.execute("SELECT name FROM t"));
		ResultSet rs = s.getResultSet();
		assertTrue(rs.next());
		assertEquals("c", rs.getString(1));
		rs = s.executeQuery("SELECT COUNT(*) FROM t");
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
		s.cancel();
		s.close();
		assertTrue(s.isClosed());
		con.close();
	}

	@Test
	public void badSqlCarriesTheEnginesState() throws Exception
	{
		Connection con = Db.open("badsql");
		Statement s = con.createStatement();
		// Each engine error maps to its own SQLState: bad syntax, unknown table, unknown column
		// and duplicate key, the last also carrying a message.
		Db.fails("42601", () -> s.executeUpdate("CREATE TABL x (a INTEGER)"));
		Db.fails("42704", () -> s.executeQuery("SELECT * FROM missing"));
		s.executeUpdate("CREATE TABLE t (id INTEGER PRIMARY KEY)");
		Db.fails("42703", () -> s.executeQuery("SELECT absent FROM t"));
		s.executeUpdate("INSERT INTO t VALUES (1)");
		assertNotNull(Db.fails("23505", () -> s.executeUpdate("INSERT INTO t VALUES (1)")).getMessage());
		con.close();
	}

	@Test
	public void updatableBecomesReadOnlyWithWarning() throws Exception
	{
		Connection con = Db.open("concur");
		Statement s = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		// The updatable request is not honoured: the statement reports CONCUR_READ_ONLY and leaves
		// a 0100C warning on the connection.
		assertEquals(ResultSet.CONCUR_READ_ONLY, s.getResultSetConcurrency());
		assertEquals("0100C", con.getWarnings().getSQLState());
		con.close();
	}

	@Test
	public void runsBatches() throws Exception
	{
		Connection con = Db.open("batch");
		Statement s = con.createStatement();
		s.addBatch("CREATE TABLE t (id INTEGER PRIMARY KEY)");
		s.addBatch("INSERT INTO t VALUES (1)");
		s.addBatch("INSERT INTO t VALUES (2)");
		s.addBatch("UPDATE t SET id = id + 10");
		// Counts follow each statement: 0 for CREATE, 1 per INSERT, 2 for the UPDATE over both
		// rows. A successful run empties the batch, so an immediate second call fails with 0643E.
		assertArrayEquals(new int[] { 0, 1, 1, 2 }, s.executeBatch());
		Db.fails("0643E", () -> s.executeBatch());

		s.addBatch("INSERT INTO t VALUES (3)");
		s.addBatch("INSERT INTO t VALUES (3)");
		s.addBatch("INSERT INTO t VALUES (4)");
		// The batch stops at the duplicate 3, so the counts hold only the first insert's 1.
		BatchUpdateException e = (BatchUpdateException) Db.fails("23505", () -> s.executeBatch());
		assertArrayEquals(new int[] { 1 }, e.getUpdateCounts());

		s.addBatch("INSERT INTO t VALUES (5)");
		s.addBatch("SELECT * FROM t");
		// A SELECT in a batch fails with 0641E after the preceding insert counted 1, and the batch
		// is emptied after this failure too.
		e = (BatchUpdateException) Db.fails("0641E", () -> s.executeBatch());
		assertArrayEquals(new int[] { 1 }, e.getUpdateCounts());
		Db.fails("0643E", () -> s.executeBatch());

		s.addBatch("INSERT INTO t VALUES (6)");
		// clearBatch drops the pending insert, leaving nothing to run.
		s.clearBatch();
		Db.fails("0643E", () -> s.executeBatch());
		con.close();
	}

	@Test
	public void vendorAttributesReadBack() throws Exception
	{
		Connection con = Db.open("attrs");
		DB2eStatement s = (DB2eStatement) con.createStatement();
		// A new statement starts with reorg on and physical delete off.
		assertTrue(s.isEnabledReorg());
		assertFalse(s.isEnabledDeletePhysicalRemove());
		s.enableDeletePhysicalRemove(true);
		s.enableDirtyBitSetByApplication(true);
		s.enableReadIncludeMarkedDelete(true);
		s.enableReorg(false);
		s.enableInsensitiveCursor(true);
		s.enableDropSystemTables(true);
		assertTrue(s.isEnabledDeletePhysicalRemove());
		assertTrue(s.isEnabledDirtyBitSetByApplication());
		assertTrue(s.isEnabledReadIncludeMarkedDelete());
		assertFalse(s.isEnabledReorg());
		assertTrue(s.isEnabledInsensitiveCursor());
		assertTrue(s.isEnabledDropSystemTables());
		s.enableDropSystemTables(false);
		s.enableInsensitiveCursor(false);
		assertFalse(s.isEnabledDropSystemTables());
		assertFalse(s.isEnabledInsensitiveCursor());
		con.close();
	}
}
