/*
 * Tests INewsBuilder through an INewsFixture, which resets the builder's static instance by
 * reflection and runs a test FTP server. A configuration file yields systems, their FTP servers
 * and clients. A system stores a file on a FileFtpServer through a connection that transfers only
 * while logged in. Malformed files raise ConfigurationException without marking the builder
 * configured. Each test closes its fixture with try-with-resources, which stops the fixture's
 * server, and the transfer test also stops its own FileFtpServer in finally.
 */
package de.calvito.inews;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.client.INewsClient;
import de.calvito.inews.client.INewsClient.CmdSwitch;

import de.calvito.inews.ftp.IFTPConnection;
import de.calvito.stubs.FileFtpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.apache.commons.configuration.ConfigurationException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Systems, file FTP servers and clients from an XML file; file transfer. */
class INewsBuilderTest {

	/**
	 * JUnit gives each test a fresh temporary folder; the fixture writes config.xml and the server
	 * data under it.
	 */
	@TempDir
	File dir;

	@Test
	void contextConfiguresSystemsFileServersAndClientsOnce() throws Exception {
		try (INewsFixture inews = new INewsFixture(dir)) {
			String config = inews.config("<system name=\"NRCS\" maxConnections=\"4\">"
					+ INewsFixture.server("server", inews.server.getPort(), "maxConnections=\"2\"")
					+ INewsFixture.server("ftpserver", 2122, "config-id=\"keyboards\"") + "</system>"
					+ "<client target=\"/opt/inews/client\" displayName=\"iNEWS 3.0\" version=\"3.0\""
					+ " switches=\"nosplash,registryprefs\"/>").getPath();

			INewsContext context = new INewsContext(config);
			assertEquals(1, context.getINewsSystems().size());
			IINewsSystem system = context.getINewsSystems().get(0);
			assertEquals("NRCS", system.getName());
			assertEquals("people", system.getHomeQueueName());
			// getFTPServer yields the config-id keyboards taken from the ftpserver element.
			assertArrayEquals(new String[] { "keyboards" }, system.getFTPServer());
			assertNotNull(system.getFTPConnection("keyboards"));
			// The queue folder and its .queue marker are created on disk before getQueue looks the
			// queue up.
			inews.queue("people.j.jdoe.profiles");
			assertNotNull(system.getQueue("people.j.jdoe.profiles"));

			INewsClient client = context.getINewsClients().get(0);
			assertEquals(new File("/opt/inews/client"), client.getTarget());
			assertEquals("iNEWS 3.0", client.getDisplayName());
			assertEquals("3.0", client.getVersion());
			// INewsContext splits the switches attribute nosplash,registryprefs at the comma and
			// turns each part into a CmdSwitch with valueOf, keeping the attribute's order.
			assertArrayEquals(new CmdSwitch[] { CmdSwitch.nosplash, CmdSwitch.registryprefs }, client.getSwitches());

			// a second context reads its clients but leaves the configured systems as they are
			INewsContext second = new INewsContext(config);
			// assertSame shows that the builder was not configured again: the second context saw
			// isConfigured true and kept the same system object.
			assertSame(system, second.getINewsSystems().get(0));
			assertEquals(1, second.getINewsClients().size());
		}
	}

	@Test
	void systemSendsFilesToItsFileFtpServer() throws Exception {
		try (INewsFixture inews = new INewsFixture(dir)) {
			File files = new File(dir, "files");
			files.mkdirs();
			FileFtpServer server = new FileFtpServer(0, files, "inews", "inews");
			try {
				INewsBuilder.getInstance().configure(inews.config("<system name=\"NRCS\" maxConnections=\"1\">"
						+ INewsFixture.server("ftpserver", server.getPort(), "config-id=\"keyboards\"") + "</system>"));
				IFTPConnection connection = INewsBuilder.getInstance().getINewsSystem("NRCS").getFTPConnection();
				// Before login the connection refuses the transfer by returning false rather than
				// throwing.
				assertFalse(connection.storeFile("before.login", new ByteArrayInputStream(new byte[1])));
				assertTrue(connection.login("", ""));
				assertTrue(connection.storeFile("jdoe.us", new ByteArrayInputStream("us".getBytes())));
				connection.logout();
				// The FileFtpServer writes stored files straight into the files folder, so the
				// stored bytes can be read back from disk.
				assertEquals("us", new String(Files.readAllBytes(new File(files, "jdoe.us").toPath())));
				// after logout nothing goes through the connection it gave back; a new login takes one
				assertFalse(connection.storeFile("after.logout", new ByteArrayInputStream(new byte[1])));
				assertTrue(connection.login("", ""));
				connection.logout();
			} finally {
				server.stop();
			}
		}
	}

	@Test
	void configurationErrors() throws Exception {
		try (INewsFixture inews = new INewsFixture(dir)) {
			INewsBuilder builder = INewsBuilder.getInstance();
			// A missing file fails with the checked ConfigurationException from configure, whereas
			// INewsContext wraps this failure in ConfigurationRuntimeException.
			assertThrows(ConfigurationException.class, () -> builder.configure(new File(dir, "missing.xml")));

			// A system without a name stops the configuration; the systems before it stay.
			File nameless = inews.config("<system name=\"A\" maxConnections=\"1\"/><system name=\"\" maxConnections=\"1\"/>");
			assertThrows(ConfigurationException.class, () -> builder.configure(nameless));
			assertFalse(builder.isConfigured());
			assertNotNull(builder.getINewsSystem("A"));

			// The value many is not a number, so configure fails and no system B is registered.
			File many = inews.config("<system name=\"B\" maxConnections=\"many\"/>");
			assertThrows(ConfigurationException.class, () -> builder.configure(many));
			assertFalse(builder.isConfigured());
			assertNull(builder.getINewsSystem("B"));

			builder.configure(inews.config("<system name=\"C\" maxConnections=\"1\"/>"));
			assertTrue(builder.isConfigured());
			// Even after a successful configure, a file whose config element is empty is rejected.
			assertThrows(ConfigurationException.class, () -> builder.configure(inews.config("")));
		}
	}
}
