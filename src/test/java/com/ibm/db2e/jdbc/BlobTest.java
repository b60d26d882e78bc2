/*
 * Tests store a 12000-byte pattern in a BLOB column and read it back three ways: as bytes, as a
 * Blob and as a stream. They also build a Blob in memory and insert it, and check the SQLSTATE
 * codes passed to Db.fails for bad arguments. The stored helper creates table b, inserts row k=1
 * and returns a result set already on that row.
 */
package com.ibm.db2e.jdbc;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

/** BLOBs through locators and in memory. */
public class BlobTest
{
	static byte[] data()
	{
		byte[] data = new byte[12000];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i % 251);
		return data;
	}

	static ResultSet stored(Connection con, byte[] data) throws Exception
	{
		con.createStatement().executeUpdate("CREATE TABLE b (k INTEGER, v BLOB(20000))");
		PreparedStatement ins = con.prepareStatement("INSERT INTO b VALUES (1, ?)");
		ins.setBytes(1, data);
		ins.executeUpdate();
		ResultSet rs = con.createStatement().executeQuery("SELECT v FROM b");
		assertTrue(rs.next());
		return rs;
	}

	@Test
	public void readsThroughLocators() throws Exception
	{
		Connection con = Db.open("blob");
		byte[] data = data();
		ResultSet rs = stored(con, data);
		assertArrayEquals(data, rs.getBytes(1));

		Blob blob = rs.getBlob(1);
		assertEquals(data.length, blob.length());
		// Blob positions are 1-based, so position 100 is array index 99.
		assertArrayEquals(Arrays.copyOfRange(data, 99, 199), blob.getBytes(100, 100));
		// Asking for 50 bytes at position 11991 yields only the last 10.
		assertArrayEquals(Arrays.copyOfRange(data, 11990, 12000), blob.getBytes(11991, 50));
		assertEquals(6001, blob.position(Arrays.copyOfRange(data, 6000, 6010), 5990));
		// The pattern never has two equal bytes in a row, so {1, 1} is not found.
		assertEquals(-1, blob.position(new byte[] { 1, 1 }, 1));

		InputStream in = rs.getBinaryStream(1);
		assertEquals(data.length, in.available());
		assertEquals(data[0] & 0xff, in.read());
		// A negative skip moves nothing and returns 0.
		assertEquals(0, in.skip(-5));
		// One byte read plus 4999 skipped leaves the stream at index 5000.
		assertEquals(4999, in.skip(4999));
		assertTrue(in.markSupported());
		in.mark(0);
		byte[] part = new byte[3000];
		assertEquals(3000, in.read(part));
		assertArrayEquals(Arrays.copyOfRange(data, 5000, 8000), part);
		// Resetting to the mark at 5000 leaves 12000 - 5000 = 7000 bytes.
		in.reset();
		assertEquals(7000, in.available());
		byte[] rest = new byte[8000];
		assertEquals(7000, in.read(rest, 0, 8000));
		assertArrayEquals(Arrays.copyOfRange(data, 5000, 12000), Arrays.copyOf(rest, 7000));
		assertEquals(-1, in.read());
		in.close();
		con.close();
	}

	@Test
	public void writesAnInMemoryBlob() throws Exception
	{
		Connection con = Db.open("memblob");
		// The query below uses k > 1 to skip this k=1 row.
		ResultSet rs = stored(con, new byte[] { 9 });
		Blob blob = con.createBlob();
		blob.setBytes(1, new byte[] { 1, 2, 3, 4, 5 });
		OutputStream out = blob.setBinaryStream(6);
		out.write(new byte[] { 6, 7, 8 });
		out.close();
		// Writing at position 2 overwrites the 2 rather than inserting.
		out = blob.setBinaryStream(2);
		out.write(20);
		out.close();
		assertArrayEquals(new byte[] { 1, 20, 3, 4, 5, 6, 7, 8 }, blob.getBytes(1, 8));
		// Restoring byte 2, then truncating, leaves bytes 1 to 7.
		blob.setBytes(2, new byte[] { 2 });
		blob.truncate(7);
		assertEquals(7, blob.length());
		assertEquals(3, blob.position(new byte[] { 3, 4 }, 1));

		PreparedStatement ins = con.prepareStatement("INSERT INTO b VALUES (?, ?)");
		ins.setInt(1, 2);
		ins.setBlob(2, blob);
		ins.executeUpdate();
		ins.setInt(1, 3);
		ins.setObject(2, blob, Types.BLOB);
		ins.executeUpdate();
		rs = con.createStatement().executeQuery("SELECT v FROM b WHERE k > 1");
		while (rs.next())
			assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 7 }, rs.getBlob(1).getBytes(1, 7));
		con.close();
	}

	@Test
	public void positionErrors() throws Exception
	{
		Connection con = Db.open("bloberr");
		Blob blob = stored(con, data()).getBlob(1);
		// Position 0 lies before the 1-based start.
		Db.fails("22011", () -> blob.getBytes(0, 1));
		Db.fails("HY009", () -> blob.getBytes(1, -1));
		Db.fails("HY009", () -> blob.position(new byte[] { 1 }, 0));
		Db.fails("HY090", () -> blob.position((byte[]) null, 1));
		Db.fails("HY090", () -> blob.position((Blob) null, 1));
		con.close();
	}
}
