/*
 * Covers driver registration and URL matching, connection properties read back through vendor
 * getters, a Hashtable-based connect on a relative path, a connect that fails because a path
 * component is a file, and DataSource settings applied per connection. Each connect uses its own
 * new folder, so no test sees another's database.
 */
package com.ibm.db2e.jdbc;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.Test;

import static org.junit.Assert.*;

/** Load and register, connect with options, connect through the DataSource. */
public class DriverTest
{
	@Test
	public void loadsAndRegisters() throws Exception
	{
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		Driver d = DriverManager.getDriver("jdbc:db2e:x");
		assertTrue(d instanceof DB2eDriver);
		// The prefix matches in any letter case, but jdbc:db2e without the colon and a name is
		// rejected.
		assertTrue(d.acceptsURL("JDBC:DB2E:name"));
		assertFalse(d.acceptsURL("jdbc:db2e"));
		assertFalse(d.acceptsURL("jdbc:other:name"));
		assertEquals(9, d.getMajorVersion());
		assertEquals(1, d.getMinorVersion());
		assertFalse(d.jdbcCompliant());
		// getPropertyInfo is refused with HYC00 rather than answered.
		Db.fails("HYC00", () -> d.getPropertyInfo("jdbc:db2e:x", new Properties()));
	}

	@Test
	public void connectsWithOptions() throws Exception
	{
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		Properties p = new Properties();
		// TRUE and true both enable their options.
		p.setProperty("ENABLE_TABLE_CHECKSUM", "TRUE");
		p.setProperty("ENABLE_FILENAME_FORMAT_83", "true");
		p.setProperty("ENABLE_SHARED_DATABASE_ACCESS", "true");
		p.setProperty("ENABLE_IO_WRITETHROUGH", "true");
		p.setProperty("ENABLE_HIDDEN_VOLUME", "true");
		p.setProperty("BUFFERPOOL_SIZE", "131072");
		// These statement options are set on the connection yet read back from each statement it
		// creates.
		p.setProperty("ENABLE_REORG", "false");
		p.setProperty("ENABLE_DELETE_PHYSICAL_REMOVE", "true");
		p.setProperty("ENABLE_DIRTY_BIT_SET_BY_APPLICATION", "true");
		p.setProperty("ENABLE_READ_INCLUDE_MARKED_DELETE", "true");
		p.setProperty("LOCK_TIMEOUT", "5");
		p.setProperty("LOGIN_TIMEOUT", "7");
		p.setProperty("DB2e_ENCODING", "ISO-8859-1");
		DB2eConnection con = (DB2eConnection) DriverManager.getConnection("jdbc:db2e:" + Db.folder("options"), p);
		assertTrue(con.isEnabledTableChecksum());
		assertTrue(con.isEnabledFilenameFormat83());
		assertTrue(con.isEnabledSharedDatabaseAccess());
		assertTrue(con.isEnabledIOWritethrough());
		assertTrue(con.isEnabledHiddenVolume());
		assertEquals(131072, con.getBufferPoolSize());
		DB2eStatement s = (DB2eStatement) con.createStatement();
		assertFalse(s.isEnabledReorg());
		assertTrue(s.isEnabledDeletePhysicalRemove());
		assertTrue(s.isEnabledDirtyBitSetByApplication());
		assertTrue(s.isEnabledReadIncludeMarkedDelete());
		assertEquals("ISO-8859-1", con.strEncoding);
		// Under ISO-8859-1 each of the three characters of été takes one byte, so the BLOB cast
		// has length 3; UTF-8 would give 5.
		ResultSet rs = s.executeQuery("SELECT '\u00e9t\u00e9', LENGTH(CAST('\u00e9t\u00e9' AS BLOB))");
		assertTrue(rs.next());
		assertEquals("\u00e9t\u00e9", rs.getString(1));
		assertEquals(3, rs.getInt(2));
		con.close();
		// Closing the connection also closes the statement it created.
		assertTrue(con.isClosed());
		assertTrue(s.isClosed());
	}

	@Test
	public void connectsWithHashtableOnRelativeFolder() throws Exception
	{
		String name = "hashtable-" + System.nanoTime();
		Hashtable props = new Hashtable();
		props.put("ENABLE_HIDDEN_VOLUME", "true");
		// The relative path resolves against user.dir, and the folder is still there after close.
		Connection con = new DB2eDriver().connect("jdbc:db2e:." + File.separator + "target" + File.separator + name, props);
		assertTrue(((DB2eConnection) con).isEnabledHiddenVolume());
		con.close();
		assertTrue(new File(System.getProperty("user.dir"), "target" + File.separator + name).isDirectory());
	}

	@Test
	public void folderThatCannotHoldADatabase() throws Exception
	{
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		File file = new File(Db.folder("file"));
		file.getParentFile().mkdirs();
		file.createNewFile();
		// The path places db under a regular file, so no folder can be made there and the connect
		// fails with 08001.
		Db.fails("08001", () -> DriverManager.getConnection("jdbc:db2e:" + file.getPath() + File.separator + "db"));
	}

	@Test
	public void connectsThroughDataSource() throws Exception
	{
		DB2eDataSource ds = new DB2eDataSource();
		ds.setUrl("jdbc:db2e:" + Db.folder("ds"));
		ds.setEnabledTableChecksum(true);
		ds.setBufferpoolSize(65536);
		// DataSource options apply to connections made after a change: the second connection sees
		// the new reorg and delete settings.
		ds.setReorg(false);
		ds.setDeletePhysicalRemove(true);
		DB2eConnection con = (DB2eConnection) ds.getConnection("user", "pw");
		assertEquals(65536, con.getBufferPoolSize());
		assertTrue(ds.isEnabledTableChecksum());
		DB2eStatement s = (DB2eStatement) con.createStatement();
		assertFalse(s.isEnabledReorg());
		assertTrue(s.isEnabledDeletePhysicalRemove());
		// An option never set keeps its default, false here.
		assertFalse(s.isEnabledDirtyBitSetByApplication());
		con.close();
		ds.setReorg(true);
		ds.setDeletePhysicalRemove(false);
		con = (DB2eConnection) ds.getConnection();
		s = (DB2eStatement) con.createStatement();
		assertTrue(s.isEnabledReorg());
		assertFalse(s.isEnabledDeletePhysicalRemove());
		con.close();

		// A URL this driver does not accept makes getConnection fail with 08001.
		ds.setUrl("jdbc:other:x");
		Db.fails("08001", () -> ds.getConnection());
	}
}
