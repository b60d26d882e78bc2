/*
 * Binds every supported setter on a prepared INSERT, reads the rows back with a prepared SELECT,
 * and checks that unsupported setters raise HYC00. Further tests stream a BLOB parameter with a
 * known and an unknown length, and check that a stream shorter or longer than declared, or an
 * empty one, fails without inserting a row.
 */
package com.ibm.db2e.jdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

import static org.junit.Assert.*;

/** Prepared statements, binary streams. */
public class PreparedStatementTest
{
	/**
	 * BLOB(20000) leaves room for the 12345-byte stream used below.
	 */
	static final String TABLE = "CREATE TABLE p (k INTEGER, s SMALLINT, v VARCHAR(30), d DECIMAL(12,3), "
		+ "dt DATE, tm TIME, ts TIMESTAMP, b BLOB(20000))";

	@Test
	public void bindsEverySetter() throws Exception
	{
		Connection con = Db.open("prep");
		con.createStatement().executeUpdate(TABLE);
		DB2ePreparedStatement ins = (DB2ePreparedStatement) con.prepareStatement("INSERT INTO p VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
		ins.setInt(1, 1);
		ins.setShort(2, (short) -12);
		ins.setString(3, "first");
		ins.setBigDecimal(4, new BigDecimal("-123.456"));
		ins.setDate(5, Date.valueOf("1999-12-31"));
		ins.setTime(6, Time.valueOf("23:59:58"));
		ins.setTimestamp(7, Timestamp.valueOf("2000-01-02 03:04:05.678"));
		ins.setBytes(8, new byte[] { 1, 2, 3 });
		assertEquals(1, ins.executeUpdate());

		ins.setInt(1, 2);
		// setBoolean(true) on the SMALLINT column stores 1, as read back below.
		ins.setBoolean(2, true);
		ins.setString(3, "second \u00e9\u4e2d");
		// 9876543210 exceeds int range, so it must travel as a long; getLong reads it back intact.
		ins.setLong(4, 9876543210L);
		ins.setNull(5, Types.DATE);
		ins.setObject(6, "01:02:03", Types.TIME);
		ins.setObject(7, null, Types.TIMESTAMP);
		// A one-element long array comes back as 8 bytes.
		ins.setBytesLong(8, new long[] { 1L });
		assertFalse(ins.execute());

		ins.clearParameters();
		ins.setInt(1, 3);
		// Row 3 binds through setObject with target types, converting the text 5 to SMALLINT.
		ins.setObject(2, "5", Types.SMALLINT);
		ins.setObject(3, "third", Types.VARCHAR);
		ins.setDouble(4, 2.5);
		ins.setNull(5, Types.DATE);
		ins.setNull(6, Types.TIME);
		ins.setNull(7, Types.TIMESTAMP);
		ins.setNull(8, Types.BLOB);
		ins.executeUpdate();
		// Row 4 rebinds only markers 1 to 4; markers 5 to 8 keep the NULLs bound for row 3.
		ins.setInt(1, 4);
		ins.setFloat(4, 0.25f);
		ins.setObject(2, Boolean.FALSE, Types.SMALLINT);
		ins.setObject(3, null, Types.VARCHAR);
		ins.executeUpdate();

		PreparedStatement q = con.prepareStatement("SELECT * FROM p WHERE k = ?");
		q.setInt(1, 1);
		ResultSet rs = q.executeQuery();
		assertTrue(rs.next());
		assertEquals(-12, rs.getShort(2));
		assertEquals("first", rs.getString(3));
		assertEquals(new BigDecimal("-123.456"), rs.getBigDecimal(4));
		assertEquals(Date.valueOf("1999-12-31"), rs.getDate(5));
		assertEquals(Time.valueOf("23:59:58"), rs.getTime(6));
		assertEquals(Timestamp.valueOf("2000-01-02 03:04:05.678"), rs.getTimestamp(7));
		assertArrayEquals(new byte[] { 1, 2, 3 }, rs.getBytes(8));
		assertFalse(rs.next());

		q.setInt(1, 2);
		rs = q.executeQuery();
		assertTrue(rs.next());
		assertEquals(1, rs.getShort(2));
		assertEquals("second \u00e9\u4e2d", rs.getString(3));
		assertEquals(9876543210L, rs.getLong(4));
		assertNull(rs.getDate(5));
		assertEquals(Time.valueOf("01:02:03"), rs.getTime(6));
		assertNull(rs.getTimestamp(7));
		assertEquals(8, rs.getBytes(8).length);
		// Running the query again closes the result set of the previous run, so first is closed
		// once second exists and next() on it fails with 24000.
		ResultSet first = q.executeQuery();
		ResultSet second = q.executeQuery();
		assertTrue(first.isClosed());
		Db.fails("24000", () -> first.next());
		first.close();
		assertTrue(second.next());

		q.setInt(1, 3);
		assertTrue(q.execute());
		rs = q.getResultSet();
		assertTrue(rs.next());
		assertEquals(5, rs.getInt(2));
		assertEquals("third", rs.getString(3));
		assertEquals(2.5, rs.getDouble(4), 0);
		assertNull(rs.getBytes(8));

		// Row 4 is the only one with v NULL, and its float 0.25 comes back exactly as a double.
		PreparedStatement byText = con.prepareStatement("SELECT k, d FROM p WHERE v IS NULL");
		rs = byText.executeQuery();
		assertTrue(rs.next());
		assertEquals(4, rs.getInt(1));
		assertEquals(0.25, rs.getDouble(2), 0);

		// setByte, setObject without a target type, and setNull with ARRAY are all unsupported.
		Db.fails("HYC00", () -> ins.setByte(1, (byte) 1));
		Db.fails("HYC00", () -> ins.setObject(1, "x"));
		Db.fails("HYC00", () -> ins.setNull(1, Types.ARRAY));
		con.close();
	}

	@Test
	public void sendsStreamsInPieces() throws Exception
	{
		Connection con = Db.open("stream");
		con.createStatement().executeUpdate(TABLE);
		PreparedStatement ins = con.prepareStatement("INSERT INTO p (k, b) VALUES (?, ?)");
		byte[] data = new byte[12345];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7);
		ins.setInt(1, 1);
		ins.setBinaryStream(2, new ByteArrayInputStream(data), data.length);
		assertEquals(1, ins.executeUpdate());
		ins.setInt(1, 2);
		// A length of -1 still stores all 12345 bytes, as the second row shows.
		ins.setBinaryStream(2, new ByteArrayInputStream(data), -1);
		assertEquals(1, ins.executeUpdate());

		ResultSet rs = con.createStatement().executeQuery("SELECT b FROM p ORDER BY k");
		assertTrue(rs.next());
		assertArrayEquals(data, rs.getBytes(1));
		assertTrue(rs.next());
		assertArrayEquals(data, rs.getBytes(1));
		con.close();
	}

	@Test
	public void streamOfTheWrongLength() throws Exception
	{
		Connection con = Db.open("streamlen");
		con.createStatement().executeUpdate(TABLE);
		PreparedStatement ins = con.prepareStatement("INSERT INTO p (k, b) VALUES (1, ?)");
		// Ten bytes against a declared 20, then thirty against 20, both fail with XJ081; an empty
		// stream with length 0 fails with 58030.
		ins.setBinaryStream(1, new ByteArrayInputStream(new byte[10]), 20);
		Db.fails("XJ081", () -> ins.executeUpdate());
		ins.setBinaryStream(1, new ByteArrayInputStream(new byte[30]), 20);
		Db.fails("XJ081", () -> ins.executeUpdate());
		ins.setBinaryStream(1, InputStream.nullInputStream(), 0);
		Db.fails("58030", () -> ins.executeUpdate());
		// No failed insert left a row behind, so the count is 0.
		ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM p");
		rs.next();
		assertEquals(0, rs.getInt(1));
		con.close();
	}
}
