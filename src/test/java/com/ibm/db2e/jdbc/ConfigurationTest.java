package com.ibm.db2e.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import static org.junit.Assert.*;

/** On a cldc20 configuration: the libraries load through the VM stand-in (own JVM per class). */
public class ConfigurationTest
{
	@Test
	public void loadsThroughVMOnCldc20() throws Exception
	{
		System.setProperty("com.ibm.oti.configuration", "cldc20");
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		Connection con = DriverManager.getConnection("jdbc:db2e:" + Db.folder("cldc"));
		ResultSet rs = con.createStatement().executeQuery("SELECT 1");
		assertTrue(rs.next());
		con.close();
	}
}
