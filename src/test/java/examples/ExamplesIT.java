/*
 * Launches each example as a child java process from the running JVM's home, with merged output,
 * and checks that output. Each database goes in a fresh folder under test.dir.
 */
package examples;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/** The bundle in Apache Felix and the README example, each run by its README command in a JVM of its own. */
public class ExamplesIT
{
	static String run(String... args) throws IOException, InterruptedException
	{
		List<String> cmd = new ArrayList<>();
		cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Output is drained before waitFor, so a full pipe cannot stall the child; on a nonzero
		// exit the output becomes the failure message.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	static String folder(String name)
	{
		return new File(System.getProperty("test.dir", "target/test-db"), name + "-" + System.nanoTime()).getPath();
	}

	@Test
	public void bundleRunsInFelix() throws Exception
	{
		// Source-file launch: the arguments after FelixRun.java, the driver jar and the folder,
		// reach its main.
		String out = run("-cp", "target/felix/org.apache.felix.framework.jar", "-Djava.library.path=target/native",
			"examples/FelixRun.java", "target/db2ejdbc.jar", folder("felix"));
		assertTrue(out, out.contains("com.ibm.db2e.jdbc ACTIVE"));
		assertTrue(out, out.contains("query: 42"));
		assertTrue(out, out.contains("stopped"));
	}

	@Test
	public void readmeExamplePrintsTheRows() throws Exception
	{
		String out = run("-cp", "target/db2ejdbc.jar", "-Djava.library.path=target/native", "examples/Example.java", folder("example"));
		// Exact match, so rows, formatting and "\n" endings must all agree.
		assertEquals("1 apple 1.25\n2 pear 2.50\n3 plum 3.75\n", out);
	}
}
