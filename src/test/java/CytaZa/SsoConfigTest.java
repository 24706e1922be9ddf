/*
 * Builds SsoConfig objects from sso.conf files written into a JUnit temporary folder, from the
 * class path and by hand, and asserts which value each setting ends with. Tests that swap
 * System.err or java.class.path put them back in finally so later tests see the usual values.
 */
package CytaZa;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SsoConfigTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String sText) throws IOException
	{
		File conf = new File(tmp.getRoot(), "sso.conf");
		FileWriter out = new FileWriter(conf);
		out.write(sText);
		out.close();
		return conf;
	}

	@Test
	public void readsEverySettingFromAFolder() throws IOException
	{
		// Names match regardless of case, as PortNumber shows, and each line is a name, blanks,
		// then a value.
		write("PortNumber 7100\nhostname sso.local\nappendmode false\ndebuglevel 2\n"
			+ "apikey k1\nserverid s1\ntokenversion 24\n");
		SsoConfig conf = new SsoConfig(tmp.getRoot().getPath());

		assertEquals(7100, conf.getPortNumber());
		assertEquals("sso.local", conf.getHostName());
		assertFalse(conf.getAppendMode());
		assertEquals(2, conf.getDebugLevel());
		assertEquals("k1", conf.getApiKey());
		assertEquals("s1", conf.getServerID());
		assertEquals("24", conf.getTokenVersion());
		assertEquals("2.2.0", conf.getVersion());
	}

	@Test
	public void skipsCommentsUnknownNamesAndLoneNamesAndLetsALaterLineWin() throws IOException
	{
		// Traced: the # line, the lone name, the unknown colour and the empty line change nothing,
		// so the port stays 7000; the tab-led hostname line is read, but HOSTNAME last comes later
		// and replaces it.
		write("#portnumber 1\nhostname\ncolour blue\n\n\thostname  first \nHOSTNAME last\n");
		SsoConfig conf = new SsoConfig(tmp.getRoot().getPath());

		assertEquals(7000, conf.getPortNumber());
		assertEquals("last", conf.getHostName());
	}

	@Test
	public void keepsTheDefaultsWhenTheFolderHasNoFile()
	{
		PrintStream err = System.err;
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		System.setErr(new PrintStream(said));
		SsoConfig conf;
		try
		{
			conf = new SsoConfig(tmp.getRoot().getPath());
		}
		finally
		{
			System.setErr(err);
		}

		assertTrue(said.toString().contains("SSO: Default Configuration Used"));
		assertEquals(7000, conf.getPortNumber());
		assertEquals("127.0.0.1", conf.getHostName());
		assertTrue(conf.getAppendMode());
		assertEquals(4, conf.getDebugLevel());
	}

	@Test
	public void readsTheFileBesideCytaZaJar() throws IOException
	{
		String sClassPath = System.getProperty("java.class.path");
		File jar = new File(tmp.getRoot(), "CytaZa.jar");
		try
		{
			// The no-argument constructor is expected to pick the CytaZa.jar entry out of the path
			// list and look for sso.conf in that jar's folder, here the temporary root.
			System.setProperty("java.class.path", "other.jar" + File.pathSeparator + jar.getPath());
			SsoConfig plain = new SsoConfig();
			assertEquals("", plain.getApiKey());
			assertEquals("", plain.getServerID());
			// With no file, the key and server id come back empty and the token version is 23,
			// which the later file leaves alone.
			assertEquals("23", plain.getTokenVersion());

			write("apikey k2\nportnumber 7200\n");
			SsoConfig conf = new SsoConfig();
			assertEquals("k2", conf.getApiKey());
			assertEquals(7200, conf.getPortNumber());
			assertEquals("23", conf.getTokenVersion());
		}
		finally
		{
			System.setProperty("java.class.path", sClassPath);
		}
	}

	@Test
	public void takesSettingsByHandAndFromOneMoreFile() throws IOException
	{
		SsoConfig conf = new SsoConfig(8000, "h1", false, 1);
		conf.setPortNumber(8001);
		// The text setters parse their argument, and TRUE counts as true regardless of case.
		conf.setAppendMode("TRUE");
		conf.setDebugLevel("3");
		assertEquals(8001, conf.getPortNumber());
		assertTrue(conf.getAppendMode());
		assertEquals(3, conf.getDebugLevel());

		// init takes a file path, not a folder, and changes only the names that file lists, so the
		// port set by hand survives.
		conf.init(write("hostname h2\n").getPath());
		assertEquals("h2", conf.getHostName());
		assertEquals(8001, conf.getPortNumber());
	}

	@Test
	public void refusesBadValuesByHand()
	{
		SsoConfig conf = new SsoConfig(8000, "h1", true, 1);
		conf.setAppendMode("yes");
		assertFalse(conf.getAppendMode());
		try
		{
			conf.setHostName(null);
			fail("null accepted");
		}
		catch (IllegalArgumentException e)
		{
		}
		try
		{
			conf.setPortNumber("80a");
			fail("no number accepted");
		}
		catch (NumberFormatException e)
		{
		}
		assertEquals("h1", conf.getHostName());
		assertEquals(8000, conf.getPortNumber());
	}

	@Test
	public void stopsAtANumberThatIsNoNumberKeepingTheLinesBefore() throws IOException
	{
		File conf = write("hostname h3\ndebuglevel high\nportnumber 9000\n");
		SsoConfig byHand = new SsoConfig(8000, "h1", true, 1);
		try
		{
			// Lines apply in order until debuglevel high throws, so hostname h3 is kept and the
			// later portnumber 9000 is never reached.
			byHand.init(conf.getPath());
			fail("no number accepted");
		}
		catch (NumberFormatException e)
		{
		}
		assertEquals("h3", byHand.getHostName());
		assertEquals(8000, byHand.getPortNumber());
	}
}
