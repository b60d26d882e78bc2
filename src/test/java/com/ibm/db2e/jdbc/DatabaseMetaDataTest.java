/*
 * Checks DatabaseMetaData against a small schema and against fixed driver facts. The first test
 * builds two tables joined by a foreign key, plus a unique index, then walks the catalog result
 * sets for tables, columns, keys and indexes in order. The second compares the product data with a
 * direct engine query and checks the driver name, version, URL, user and capability flags.
 */
package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import org.junit.Test;

import static org.junit.Assert.*;

/** Database metadata. */
public class DatabaseMetaDataTest
{
	@Test
	public void listsTheCatalog() throws Exception
	{
		Connection con = Db.open("catalog");
		Statement s = con.createStatement();
		s.executeUpdate("CREATE TABLE dept (id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(20))");
		s.executeUpdate("CREATE TABLE emp (id INTEGER NOT NULL, dept INTEGER REFERENCES dept(id), "
			+ "pay DECIMAL(9,2), PRIMARY KEY (id))");
		s.executeUpdate("CREATE UNIQUE INDEX emp_pay ON emp (pay)");
		DatabaseMetaData md = con.getMetaData();

		// Names are compared in lower case, so either stored case passes; the rows must come as
		// dept, then emp.
		ResultSet rs = md.getTables(null, null, "%", new String[] { "TABLE" });
		assertTrue(rs.next());
		assertEquals("dept", rs.getString("TABLE_NAME").toLowerCase());
		assertEquals("TABLE", rs.getString("TABLE_TYPE"));
		assertTrue(rs.next());
		assertEquals("emp", rs.getString("TABLE_NAME").toLowerCase());
		assertFalse(rs.next());

		rs = md.getColumns(null, null, "emp", "%");
		assertTrue(rs.next());
		assertEquals("id", rs.getString("COLUMN_NAME"));
		assertEquals(Types.INTEGER, rs.getInt("DATA_TYPE"));
		assertEquals(DatabaseMetaData.columnNoNulls, rs.getInt("NULLABLE"));
		assertTrue(rs.next());
		// This next() skips the dept column, whose attributes are not checked.
		assertTrue(rs.next());
		assertEquals("pay", rs.getString("COLUMN_NAME"));
		assertEquals(Types.DECIMAL, rs.getInt("DATA_TYPE"));
		// DECIMAL(9,2) gives precision 9 as COLUMN_SIZE and scale 2 as DECIMAL_DIGITS; pay is the
		// third column, so ORDINAL_POSITION is 3.
		assertEquals(9, rs.getInt("COLUMN_SIZE"));
		assertEquals(2, rs.getInt("DECIMAL_DIGITS"));
		assertEquals(3, rs.getInt("ORDINAL_POSITION"));
		assertEquals("YES", rs.getString("IS_NULLABLE"));
		assertFalse(rs.next());

		rs = md.getPrimaryKeys(null, null, "emp");
		assertTrue(rs.next());
		assertEquals("id", rs.getString("COLUMN_NAME"));
		assertEquals(1, rs.getInt("KEY_SEQ"));
		assertFalse(rs.next());

		// The REFERENCES clause on emp.dept shows from both sides: imported keys of emp, exported
		// keys of dept, and the cross reference between them.
		rs = md.getImportedKeys(null, null, "emp");
		assertTrue(rs.next());
		assertEquals("dept", rs.getString("PKTABLE_NAME"));
		assertEquals("id", rs.getString("PKCOLUMN_NAME"));
		// FKCOLUMN_NAME is dept because the foreign-key column in emp is itself named dept.
		assertEquals("dept", rs.getString("FKCOLUMN_NAME"));
		assertFalse(rs.next());
		rs = md.getExportedKeys(null, null, "dept");
		assertTrue(rs.next());
		assertEquals("emp", rs.getString("FKTABLE_NAME"));
		rs = md.getCrossReference(null, null, "dept", null, null, "emp");
		assertTrue(rs.next());
		assertEquals(1, rs.getInt("KEY_SEQ"));

		// With unique set to true only unique indexes are asked for, and emp_pay was declared
		// UNIQUE, so NON_UNIQUE is false.
		rs = md.getIndexInfo(null, null, "emp", true, false);
		assertTrue(rs.next());
		assertEquals("emp_pay", rs.getString("INDEX_NAME"));
		assertEquals("pay", rs.getString("COLUMN_NAME"));
		assertFalse(rs.getBoolean("NON_UNIQUE"));
		con.close();
	}

	@Test
	public void answersFromEngineAndDriver() throws Exception
	{
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		String url = "jdbc:db2e:" + Db.folder("info");
		Connection con = DriverManager.getConnection(url, "someone", "");
		DatabaseMetaData md = con.getMetaData();
		assertEquals("SQLite", md.getDatabaseProductName());
		ResultSet version = con.createStatement().executeQuery("SELECT sqlite_version()");
		version.next();
		// The product version must match sqlite_version() queried on the same connection.
		assertEquals(version.getString(1), md.getDatabaseProductVersion());
		assertEquals(DB2eConst.DB2e_DRIVER_NAME, md.getDriverName());
		assertEquals("9.1", md.getDriverVersion());
		assertEquals(9, md.getDriverMajorVersion());
		// The URL and user are the ones passed to getConnection, and the metadata hands back the
		// very same connection object.
		assertEquals(url, md.getURL());
		assertSame(con, md.getConnection());
		assertEquals("someone", md.getUserName());
		assertEquals("\"", md.getIdentifierQuoteString());
		assertTrue(md.supportsTransactions());
		assertTrue(md.supportsTransactionIsolationLevel(Connection.TRANSACTION_SERIALIZABLE));
		assertFalse(md.supportsTransactionIsolationLevel(Connection.TRANSACTION_NONE));
		assertTrue(md.getMaxColumnsInSelect() > 0);
		assertTrue(md.getMaxStatementLength() > 0);
		assertTrue(md.supportsBatchUpdates());
		assertTrue(md.supportsSavepoints());
		assertFalse(md.supportsResultSetConcurrency(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE));
		con.close();
	}
}
