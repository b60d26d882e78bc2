/*
 * Runs stored-function calls through CallableStatement: each case binds inputs, registers the last
 * marker as an out parameter, executes, and reads the value back through typed getters and
 * getObject. The second test checks the SQLStates raised for bad parameter indexes and failed
 * conversions.
 */
package com.ibm.db2e.jdbc;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

import static org.junit.Assert.*;

/** Callable statements: the engine stand-in evaluates CALL name(...) as the function name. */
public class CallableStatementTest
{
	@Test
	public void returnsOutAndInOutValues() throws Exception
	{
		Connection con = Db.open("call");
		CallableStatement c = con.prepareCall("CALL UPPER(?, ?)");
		c.setString(1, "abc");
		c.registerOutParameter(2, Types.VARCHAR);
		c.execute();
		assertEquals("ABC", c.getString(2));
		assertEquals("ABC", c.getObject(2));
		// Re-binding and executing the same statement must refresh the out value, not return the
		// first result.
		c.setString(1, "again");
		c.execute();
		assertEquals("AGAIN", c.getString(2));

		// With a single marker, parameter 1 is both input and output: -42 goes in and 42 comes
		// back in the same slot.
		c = con.prepareCall("CALL ABS(?)");
		c.registerOutParameter(1, Types.INTEGER);
		c.setInt(1, -42);
		c.execute();
		assertEquals(42, c.getInt(1));
		assertEquals(Integer.valueOf(42), c.getObject(1));

		c = con.prepareCall("CALL ABS(?)");
		c.registerOutParameter(1, Types.SMALLINT);
		c.setShort(1, (short) -7);
		c.execute();
		assertEquals(7, c.getShort(1));

		c = con.prepareCall("CALL DATE(?, ?)");
		c.setString(1, "2020-02-28 10:11:12");
		c.registerOutParameter(2, Types.DATE);
		c.execute();
		assertEquals(Date.valueOf("2020-02-28"), c.getDate(2));

		c = con.prepareCall("CALL TIME(?, ?)");
		c.setString(1, "2020-02-28 10:11:12");
		c.registerOutParameter(2, Types.TIME);
		c.execute();
		assertEquals(Time.valueOf("10:11:12"), c.getTime(2));

		c = con.prepareCall("CALL DATETIME(?, ?)");
		c.setString(1, "2020-02-28 10:11:12");
		c.registerOutParameter(2, Types.TIMESTAMP);
		c.execute();
		assertEquals(Timestamp.valueOf("2020-02-28 10:11:12"), c.getTimestamp(2));

		c = con.prepareCall("CALL ROUND(?, ?)");
		c.setBigDecimal(1, new BigDecimal("2.75"));
		c.registerOutParameter(2, Types.DECIMAL);
		c.execute();
		// compareTo ignores scale, which BigDecimal.equals would not; 2.75 rounds to 3.
		assertEquals(0, new BigDecimal("3").compareTo(c.getBigDecimal(2)));

		c = con.prepareCall("CALL ZEROBLOB(?, ?)");
		c.setInt(1, 3);
		c.registerOutParameter(2, Types.BLOB);
		c.execute();
		assertArrayEquals(new byte[3], c.getBytes(2));
		// Blob.getBytes takes a 1-based position, so (1, 3) reads all three zero bytes.
		assertArrayEquals(new byte[3], c.getBlob(2).getBytes(1, 3));
		assertArrayEquals(new byte[3], ((Blob) c.getObject(2)).getBytes(1, 3));
		c = con.prepareCall("CALL ZEROBLOB(?, ?)");
		c.setInt(1, 2);
		c.registerOutParameter(2, Types.LONGVARBINARY);
		c.execute();
		// Under a LONGVARBINARY registration getObject yields a plain byte array, not the Blob
		// seen above.
		assertArrayEquals(new byte[2], (byte[]) c.getObject(2));

		c = con.prepareCall("CALL NULLIF(?, ?, ?)");
		c.setString(1, "x");
		c.setString(2, "x");
		c.registerOutParameter(3, Types.VARCHAR);
		c.execute();
		assertNull(c.getString(3));
		// NULLIF of equal arguments gives SQL NULL, which wasNull confirms after getString.
		assertTrue(c.wasNull());
		c = con.prepareCall("CALL NULLIF(?, ?, ?)");
		c.setInt(1, 5);
		c.setInt(2, 5);
		c.registerOutParameter(3, Types.INTEGER);
		c.execute();
		assertNull(c.getObject(3));
		c = con.prepareCall("CALL NULLIF(?, ?, ?)");
		c.setInt(1, 5);
		c.setInt(2, 5);
		c.registerOutParameter(3, Types.SMALLINT);
		c.execute();
		assertNull(c.getObject(3));
		con.close();
	}

	@Test
	public void checksParameters() throws Exception
	{
		Connection con = Db.open("callerr");
		CallableStatement c = con.prepareCall("CALL UPPER(?, ?)");
		c.setString(1, "abc");
		c.registerOutParameter(2, Types.VARCHAR);
		c.execute();
		// Index 3 exceeds the two markers and index 0 is below the 1-based range; parameter 1 was
		// never registered as out, and 'ABC' cannot convert to int.
		Db.fails("HY093", () -> c.getString(3));
		Db.fails("HY093", () -> c.registerOutParameter(0, Types.VARCHAR));
		Db.fails("S1010", () -> c.getString(1));
		Db.fails("22005", () -> c.getInt(2));
		con.close();
	}
}
