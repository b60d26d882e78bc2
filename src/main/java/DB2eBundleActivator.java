/*
 * On bundle start, loads a set of native libraries chosen by matching substrings of the lowercased
 * os.name property, then loads the DB2e JDBC driver class by name; stopping the bundle does
 * nothing.
 */
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class DB2eBundleActivator implements BundleActivator
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */

	public void start(BundleContext context) throws Exception
	{

		String os_name = System.getProperty("os.name").toLowerCase();

		// Substring matching, so any os.name containing these words qualifies; a system matching
		// none of the branches loads no libraries but still loads the driver class.
		if ((os_name.indexOf("linux") >= 0) || (os_name.indexOf("neutrino") >= 0))
		{
			System.loadLibrary("cryptoplugin");
			System.loadLibrary("db2e");
			System.loadLibrary("pvcpkcs11");
		}
		else if (os_name.indexOf("palm") >= 0)
		{
			System.loadLibrary("CryptoPlugin");
			System.loadLibrary("DB2eCat");
			System.loadLibrary("DB2eCLI");
			System.loadLibrary("DB2eComp");
			System.loadLibrary("DB2eDMS");
			System.loadLibrary("DB2eRunTime");
			System.loadLibrary("PBSPkcs11");
		}
		else if ((os_name.indexOf("symbian") >= 0) || (os_name.indexOf("epoc32") >= 0))
		{
			System.loadLibrary("DB2E");
			System.loadLibrary("CRYPTOPLUGIN");
			System.loadLibrary("ECSPKCS11");
		}
		else if (os_name.indexOf("windows") >= 0)
		{
			System.loadLibrary("CryptoPlugin");
			System.loadLibrary("DB2e");
		}

		try
		{
			// Class.forName initializes the class; a NoClassDefFoundError is silently ignored, but
			// a ClassNotFoundException propagates out of start.
			Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		}
		catch (NoClassDefFoundError e)
		{
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */

	public void stop(BundleContext context) throws Exception
	{

	}
}
