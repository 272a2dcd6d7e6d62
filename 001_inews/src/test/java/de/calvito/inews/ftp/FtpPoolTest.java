/*
 * Exercises the FTP connection pools against the fixture's FTP server. The tests cover a single
 * FTPServer's connection limit, FtpConnectionManager's reuse of returned connections, FTPMirror's
 * failover across pools, and the timer that brings a down server back online. A last test shows
 * how an IINewsSystem reports its server as down. For an address where nothing listens, the tests
 * use a port from a briefly opened ServerSocket. timersAreDaemons runs after pools have started
 * their timers.
 */
package de.calvito.inews.ftp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsFixture;
import de.calvito.inews.INewsStateException;
import de.calvito.inews.INewsSystem;
import de.calvito.inews.queue.QueueIOException;
import de.calvito.stubs.INewsFtpServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Connection limits, idle reuse, mirror failover and the down state of a system. */
class FtpPoolTest {

	@TempDir
	File dir;

	/**
	 * Each pool logs in on the loopback address with the fixture's credentials, and the last
	 * argument is its connection limit.
	 */
	static FTPServer server(int port, int maxConnections) {
		FTPServer server = new FTPServer("127.0.0.1", "inews", "inews", FTPServer.ALWAYS, maxConnections);
		server.setPort(port);
		return server;
	}

	/**
	 * Binds an ephemeral port and closes it at once, so nothing listens there unless another
	 * process takes it.
	 */
	static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** The retry and idle-check timers do not keep the program alive. */
	static void timersAreDaemons() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer threads are matched by their default name prefix and the manager's
			// thread by its class name; any match that is not a daemon fails with its name as the
			// message.
			if (thread.getName().startsWith("Timer-") || thread.getName().equals(FtpConnectionManager.class.getName())) {
				assertTrue(thread.isDaemon(), thread.getName());
			}
		}
	}

	@Test
	void serverLimitsConnectionsAndManagerReusesIdleOnes() throws Exception {
		try (INewsFixture inews = new INewsFixture(dir)) {
			FTPServer server = server(inews.server.getPort(), 1);
			FtpConnection connection = server.getConnection();
			// With a limit of 1, a second request while one connection is out is refused with
			// ConnectionCountException.
			assertThrows(ConnectionCountException.class, server::getConnection);
			server.closeConnection(connection);
			// Closing the first connection frees the slot, so the next request succeeds, and
			// closing that one brings the count back to 0.
			server.closeConnection(server.getConnection());
			assertEquals(0, server.getConnectionCount());

			FtpConnectionManager manager = new FtpConnectionManager(server);
			FtpConnection pooled = manager.getConnection();
			manager.closeConnection(pooled);
			timersAreDaemons();
			// A clean connection handed back is kept and given to the next caller as the same
			// object.
			assertSame(pooled, manager.getConnection());
			pooled.setDirty(true);
			manager.closeConnection(pooled);
			// A connection marked dirty is not reused, so the next request gets a new one.
			assertNotSame(pooled, manager.getConnection());
		}
	}

	@Test
	void mirrorFailsOverToTheServerThatIsUp() throws Exception {
		try (INewsFixture inews = new INewsFixture(dir)) {
			FTPServer down = server(closedPort(), 2);
			FTPServer up = server(inews.server.getPort(), 2);
			FTPMirror mirror = new FTPMirror("NRCS", Arrays.<ConnectionPool>asList(down, up));
			mirror.setMaxConnections(2);
			// the second request goes to the server with fewer connections first, which is down
			assertEquals(inews.server.getPort(), mirror.getConnection().getRemotePort());
			assertEquals(inews.server.getPort(), mirror.getConnection().getRemotePort());
			// The failed attempt marks the first pool down, while the mirror stays online through
			// the other pool.
			assertEquals(AbstractFTPServer.FTP_SERVER_DOWN, down.getServerState());
			assertEquals(AbstractFTPServer.FTP_SERVER_ONLINE, mirror.getServerState());
			// With two connections out, the third request is refused with
			// ConnectionCountException.
			assertThrows(ConnectionCountException.class, mirror::getConnection);

			// when every pool fails, the mirror takes the most severe failure: down above a full pool
			FTPMirror failing = new FTPMirror("NRCS", Arrays.<ConnectionPool>asList(server(closedPort(), 2), server(inews.server.getPort(), 0)));
			// The second pool has a limit of 0 and so fails as full, yet the thrown
			// ServerException and the mirror both carry the down state.
			ServerException e = assertThrows(ServerException.class, failing::getConnection);
			assertEquals(AbstractFTPServer.FTP_SERVER_DOWN, e.getServerState());
			assertEquals(AbstractFTPServer.FTP_SERVER_DOWN, failing.getServerState());
		}
	}

	@Test
	void serverThatWasDownIsProbedWithItsLoginUntilItIsBack() throws Exception {
		INewsFixture inews = new INewsFixture(dir);
		int port = inews.server.getPort();
		inews.close();
		FTPServer server = new FTPServer("127.0.0.1", "inews", "inews", FTPServer.NEVER, 2);
		server.setPort(port);
		// The timer period is shortened so the probe repeats many times within the wait loop
		// below.
		server.timerPeriod = 100;
		assertThrows(ServerException.class, server::getConnection);
		assertEquals(AbstractFTPServer.FTP_SERVER_DOWN, server.getServerState());
		timersAreDaemons();

		// A new FTP server on the same port, data folder and login is what the probe has to find.
		INewsFtpServer back = new INewsFtpServer(port, inews.data, "inews", "inews");
		try {
			// Waits up to 50 rounds of 100 ms, about five seconds, for the state to turn online
			// without any request from the test.
			for (int i = 0; i < 50 && server.getServerState() != AbstractFTPServer.FTP_SERVER_ONLINE; i++) {
				Thread.sleep(100);
			}
			assertEquals(AbstractFTPServer.FTP_SERVER_ONLINE, server.getServerState());
			// Getting and returning a connection shows the pool serves requests again.
			server.closeConnection(server.getConnection());
		} finally {
			back.stop();
		}
	}

	@Test
	void systemReportsItsServerDown() throws Exception {
		INewsFixture inews = new INewsFixture(dir);
		inews.queue("news.demo");
		IINewsSystem system = inews.configure();
		// One successful read before the server stops, so the later failures come from a system
		// that had been working.
		system.getQueue("news.demo").getStoryFiles();
		inews.close();

		INewsStateException down = null;
		// Up to five attempts: some may fail only as QueueIOException before one surfaces
		// INewsStateException.
		for (int i = 0; i < 5 && down == null; i++) {
			try {
				system.getQueue("news.demo");
			} catch (QueueIOException e) {
				// the failure that finds the server down
			} catch (INewsStateException e) {
				down = e;
			}
		}
		assertNotNull(down);
		// The exception carries SYSTEM_DOWN, and the system's message then names the system as
		// down.
		assertEquals(INewsSystem.SYSTEM_DOWN, down.getSystemStatus());
		assertEquals("NRCS is down.", system.getSystemStateMessage());
	}
}
