/*
 * Tests commit, rollback, the isolation level round trip, partial rollback to named and unnamed
 * savepoints, and the SQLState each savepoint misuse raises. Each test makes table t in a folder
 * named through the Db helper. The count method reads the row count through whichever connection
 * it is given, so uncommitted rows show only on con itself.
 */
package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Savepoint;
import java.sql.Statement;

import org.junit.Test;

import static org.junit.Assert.*;

/** Transactions, savepoints. */
public class TransactionTest
{
	static int count(Connection con) throws Exception
	{
		// Table t must already exist; next is needed because the cursor starts before the single
		// COUNT row.
		ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM t");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void commitsAndRollsBack() throws Exception
	{
		String url = "jdbc:db2e:" + Db.folder("tx");
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		Connection con = DriverManager.getConnection(url);
		// A second connection to the same URL shows what another session sees once con commits.
		Connection other = DriverManager.getConnection(url);
		con.createStatement().executeUpdate("CREATE TABLE t (x INTEGER)");
		con.setAutoCommit(false);
		assertFalse(con.getAutoCommit());
		Statement s = con.createStatement();
		s.executeUpdate("INSERT INTO t VALUES (1)");
		con.rollback();
		assertEquals(0, count(con));
		s.executeUpdate("INSERT INTO t VALUES (2)");
		con.commit();
		// Row 1 was rolled back and row 2 committed, so the other session sees exactly one row.
		assertEquals(1, count(other));
		con.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
		assertEquals(Connection.TRANSACTION_READ_UNCOMMITTED, con.getTransactionIsolation());
		con.close();
		other.close();
	}

	@Test
	public void rollsBackToSavepoints() throws Exception
	{
		Connection con = Db.open("savepoint");
		Statement s = con.createStatement();
		s.executeUpdate("CREATE TABLE t (x INTEGER)");
		con.setAutoCommit(false);
		s.executeUpdate("INSERT INTO t VALUES (1)");
		Savepoint unnamed = con.setSavepoint();
		s.executeUpdate("INSERT INTO t VALUES (2)");
		// The quotes in the name check that names needing escaping are accepted.
		Savepoint named = con.setSavepoint("a \"quoted\" name");
		s.executeUpdate("INSERT INTO t VALUES (3)");
		// Rolling back to named undoes only row 3; named is then released while unnamed stays
		// usable, and rolling back to it leaves only row 1.
		con.rollback(named);
		assertEquals(2, count(con));
		con.releaseSavepoint(named);
		con.rollback(unnamed);
		assertEquals(1, count(con));
		con.commit();
		assertEquals(1, count(con));
		con.close();
	}

	@Test
	public void savepointRules() throws Exception
	{
		Connection con = Db.open("sprules");
		con.createStatement().executeUpdate("CREATE TABLE t (x INTEGER)");
		// Savepoints are refused under auto-commit (XJ010), and an empty name is refused once it
		// is off (XJ011).
		Db.fails("XJ010", () -> con.setSavepoint());
		con.setAutoCommit(false);
		Db.fails("XJ011", () -> con.setSavepoint(""));
		Savepoint named = con.setSavepoint("n");
		Savepoint unnamed = con.setSavepoint();
		assertEquals("n", named.getSavepointName());
		assertTrue(unnamed.getSavepointId() >= 0);
		Db.fails("XJ013", () -> named.getSavepointId());
		Db.fails("XJ014", () -> unnamed.getSavepointName());
		con.commit();
		// The commit ends the transaction, so both savepoints are gone and using either raises
		// 3B502.
		Db.fails("3B502", () -> con.rollback(named));
		Db.fails("3B502", () -> con.releaseSavepoint(unnamed));
		con.close();
	}
}
