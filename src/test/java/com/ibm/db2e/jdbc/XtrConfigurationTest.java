/*
 * Sets com.ibm.oti.configuration to a value containing xtr before the driver class loads, then
 * checks that the connection's strEncoding is null and that a string literal still reads back
 * unchanged.
 */
package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import static org.junit.Assert.*;

/** A configuration containing xtr makes connections use no encoding (own JVM per class). */
public class XtrConfigurationTest
{
	@Test
	public void usesNoEncoding() throws Exception
	{
		System.setProperty("com.ibm.oti.configuration", "foundation_xtr");
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		Connection con = DriverManager.getConnection("jdbc:db2e:" + Db.folder("xtr"));
		assertNull(((DB2eConnection) con).strEncoding);
		ResultSet rs = con.createStatement().executeQuery("SELECT 'text'");
		assertTrue(rs.next());
		assertEquals("text", rs.getString(1));
		con.close();
	}
}
