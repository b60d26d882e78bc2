/*
 * Reads, scrolls and describes result sets over a nine-column table holding one full row and one
 * row where only s is set. withRows creates and fills that table on a statement of the requested
 * type and returns it, so queries run on it inherit that type. The tests cover getters by index
 * and by label, NULLs with wasNull, cursor moves on scrollable results, the refusal to move back
 * on a forward-only one, and the column metadata.
 */
package com.ibm.db2e.jdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

import static org.junit.Assert.*;

/** Read a result set, scroll it, describe it. */
public class ResultSetTest
{
	static final String TABLE = "CREATE TABLE t (s SMALLINT NOT NULL, i INTEGER, d DECIMAL(8,2), c CHAR(4), "
		+ "v VARCHAR(20), dt DATE, tm TIME, ts TIMESTAMP, b BLOB(100))";

	static Statement withRows(Connection con, int type) throws Exception
	{
		Statement s = con.createStatement(type, ResultSet.CONCUR_READ_ONLY);
		s.executeUpdate(TABLE);
		s.executeUpdate("INSERT INTO t VALUES (7, 123456, 12.5, 'ab', 'hello', '2024-02-29', '13:45:07', "
			+ "'2024-02-29 13:45:07.123456', x'00ff10')");
		// The second row sets only s, leaving every other column NULL for the null checks.
		s.executeUpdate("INSERT INTO t (s) VALUES (-3)");
		return s;
	}

	@Test
	public void readsEveryType() throws Exception
	{
		Connection con = Db.open("read");
		// DESC on s puts the full row (7) before the sparse one (-3).
		ResultSet rs = withRows(con, ResultSet.TYPE_FORWARD_ONLY).executeQuery("SELECT * FROM t ORDER BY s DESC");
		assertTrue(rs.next());
		assertEquals(7, rs.getShort(1));
		// Labels match in any case: S and i both resolve.
		assertEquals(7, rs.getInt("S"));
		assertEquals(123456, rs.getInt(2));
		assertEquals(123456L, rs.getLong("i"));
		assertEquals(123456.0, rs.getDouble(2), 0);
		assertEquals(new BigDecimal("12.50"), rs.getBigDecimal(3));
		assertEquals("12.50", rs.getString("d"));
		assertEquals(12.5f, rs.getFloat(3), 0);
		// CHAR(4) may come back blank-padded, so it is trimmed.
		assertEquals("ab", rs.getString(4).trim());
		assertEquals("hello", rs.getString("v"));
		assertFalse(rs.wasNull());
		assertEquals(Date.valueOf("2024-02-29"), rs.getDate(6));
		assertEquals(Time.valueOf("13:45:07"), rs.getTime("tm"));
		assertEquals(Timestamp.valueOf("2024-02-29 13:45:07.123456"), rs.getTimestamp(8));
		// x'00ff10' reads as 0, -1, 16 because Java bytes are signed.
		assertArrayEquals(new byte[] { 0, -1, 16 }, rs.getBytes(9));
		assertEquals(Date.valueOf("2024-02-29"), rs.getObject("dt"));
		assertEquals(new BigDecimal("12.50"), rs.getObject(3));
		assertTrue(rs.getBoolean(1));

		assertTrue(rs.next());
		// A NULL INTEGER reads as 0 from getInt, so only wasNull tells it apart from a stored
		// zero.
		assertEquals(0, rs.getInt(2));
		assertTrue(rs.wasNull());
		assertNull(rs.getString(5));
		assertNull(rs.getBigDecimal(3));
		assertNull(rs.getDate(6));
		assertNull(rs.getTimestamp(8));
		assertNull(rs.getBytes(9));
		assertNull(rs.getBlob(9));
		assertTrue(rs.wasNull());
		assertFalse(rs.next());

		// findColumn still works after the cursor has passed the last row, while index 10, index 0
		// and unknown names throw.
		assertEquals(5, rs.findColumn("V"));
		assertThrows(SQLException.class, () -> rs.getString(10));
		assertThrows(SQLException.class, () -> rs.getString(0));
		assertThrows(SQLException.class, () -> rs.findColumn("nothing"));
		rs.close();
		assertTrue(rs.isClosed());
		con.close();
	}

	@Test
	public void scrolls() throws Exception
	{
		Connection con = Db.open("scroll");
		Statement s = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		s.executeUpdate("CREATE TABLE n (x INTEGER)");
		for (int i = 1; i <= 5; i++)
			s.executeUpdate("INSERT INTO n VALUES (" + i + ")");
		ResultSet rs = s.executeQuery("SELECT x FROM n ORDER BY x");
		assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, rs.getType());
		assertTrue(rs.isBeforeFirst());
		// Over rows 1 to 5: absolute(3) gives 3, relative(-2) moves to row 1, relative(3) to row
		// 4, previous to row 3, and absolute(-1) counts from the end to row 5.
		assertTrue(rs.last());
		assertEquals(5, rs.getInt(1));
		assertEquals(5, rs.getRow());
		assertTrue(rs.isLast());
		assertTrue(rs.first());
		assertTrue(rs.isFirst());
		assertEquals(1, rs.getInt(1));
		assertTrue(rs.absolute(3));
		assertEquals(3, rs.getInt(1));
		assertTrue(rs.relative(-2));
		assertEquals(1, rs.getInt(1));
		assertTrue(rs.relative(3));
		assertEquals(4, rs.getRow());
		assertTrue(rs.previous());
		assertEquals(3, rs.getInt(1));
		assertTrue(rs.absolute(-1));
		assertEquals(5, rs.getInt(1));
		// From afterLast, previous lands on the last row; from beforeFirst, next lands on the
		// first.
		rs.afterLast();
		assertTrue(rs.isAfterLast());
		assertTrue(rs.previous());
		assertEquals(5, rs.getInt(1));
		rs.beforeFirst();
		assertTrue(rs.isBeforeFirst());
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		// absolute(6) overshoots the five rows and returns false.
		assertFalse(rs.absolute(6));

		// A scroll-sensitive request still scrolls to the last row.
		ResultSet sensitive = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY)
			.executeQuery("SELECT x FROM n ORDER BY x");
		assertTrue(sensitive.last());
		assertEquals(5, sensitive.getInt(1));
		con.close();
	}

	@Test
	public void forwardOnlyRefusesToScroll() throws Exception
	{
		Connection con = Db.open("forward");
		ResultSet rs = withRows(con, ResultSet.TYPE_FORWARD_ONLY).executeQuery("SELECT s FROM t");
		assertTrue(rs.next());
		Db.fails("HY106", () -> rs.previous());
		con.close();
	}

	@Test
	public void describesEveryType() throws Exception
	{
		Connection con = Db.open("describe");
		ResultSetMetaData md = withRows(con, ResultSet.TYPE_FORWARD_ONLY).executeQuery("SELECT * FROM t").getMetaData();
		assertEquals(9, md.getColumnCount());
		int[] types = { Types.SMALLINT, Types.INTEGER, Types.DECIMAL, Types.CHAR, Types.VARCHAR, Types.DATE,
			Types.TIME, Types.TIMESTAMP, Types.BLOB };
		String[] names = { "SMALLINT", "INTEGER", "DECIMAL", "CHAR", "VARCHAR", "DATE", "TIME", "TIMESTAMP", "BLOB" };
		// Sized types give their declared sizes (8, 4, 20, 100); DATE gives 10 for yyyy-mm-dd,
		// TIME 8 for hh:mm:ss, and TIMESTAMP 26 with six fractional digits.
		int[] precision = { 5, 10, 8, 4, 20, 10, 8, 26, 100 };
		for (int i = 1; i <= 9; i++)
		{
			assertEquals(types[i - 1], md.getColumnType(i));
			assertEquals(names[i - 1], md.getColumnTypeName(i));
			assertEquals(precision[i - 1], md.getPrecision(i));
			assertTrue(md.getColumnDisplaySize(i) > 0);
		}
		assertEquals("S", md.getColumnName(1).toUpperCase());
		assertEquals("V", md.getColumnLabel(5).toUpperCase());
		assertEquals(2, md.getScale(3));
		// s was declared NOT NULL and i was not.
		assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
		assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));
		// Display sizes match the declared VARCHAR length and the ten characters of a date.
		assertEquals(20, md.getColumnDisplaySize(5));
		assertEquals(10, md.getColumnDisplaySize(6));
		assertThrows(SQLException.class, () -> md.getColumnType(10));
		assertThrows(SQLException.class, () -> md.getColumnName(0));
		con.close();
	}
}
