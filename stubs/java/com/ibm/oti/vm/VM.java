package com.ibm.oti.vm;

import java.io.IOException;

/**
 * Stand-in for the class of the embedded VM that DB2eUtil calls on cldc20/midp20
 * configurations. Only loadLibrary is called; it hands on to System.loadLibrary.
 * Compiled for the build, never packed into the driver jar.
 */
public class VM
{
	public static void loadLibrary(String libName) throws IOException
	{
		try
		{
			System.loadLibrary(libName);
		}
		catch (UnsatisfiedLinkError e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
