import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts Apache Felix, installs and starts the driver bundle given on the command line, prints
 * its state, connects through the driver class the bundle loaded to the database folder given
 * as the second argument, runs a query, then stops the bundle and the framework.
 */
public class FelixRun
{
	public static void main(String[] args) throws Exception
	{
		Map<String, String> config = new HashMap<>();
		config.put(Constants.FRAMEWORK_STORAGE, "target/felix-cache");
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework felix = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		felix.start();

		Bundle bundle = felix.getBundleContext().installBundle(new File(args[0]).toURI().toString());
		bundle.start();
		System.out.println(bundle.getSymbolicName() + " " + (bundle.getState() == Bundle.ACTIVE ? "ACTIVE" : "state " + bundle.getState()));

		Driver driver = (Driver) bundle.loadClass("com.ibm.db2e.jdbc.DB2eDriver").getDeclaredConstructor().newInstance();
		try (Connection con = driver.connect("jdbc:db2e:" + args[1], null))
		{
			ResultSet rs = con.createStatement().executeQuery("SELECT 6 * 7");
			rs.next();
			System.out.println("query: " + rs.getInt(1));
		}

		bundle.stop();
		felix.stop();
		felix.waitForStop(10000);
		System.out.println("stopped");
	}
}
