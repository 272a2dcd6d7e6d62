/*
 * Builds and holds the named news systems from one XML configuration file, through a single shared
 * builder instance. configure must run before lookups return anything. For each system element it
 * creates the FTP server beans, wraps them in a mirror with a connection limit and puts a
 * connection manager in front. The new system then observes that manager, so server state changes
 * reach it. Lookups by name read the resulting map.
 */
package de.calvito.inews;

import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.FTPMirror;
import de.calvito.inews.ftp.FTPServer;
import de.calvito.inews.ftp.FtpConnectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.beanutils.BeanHelper;
import org.apache.commons.configuration.beanutils.XMLBeanDeclaration;

public class INewsBuilder {

	private Hashtable<String, INewsSystem> systems;

	/**
	 * Created lazily by getInstance, so every caller shares the same map of systems.
	 */
	private static INewsBuilder instance = null;

	/**
	 * Set only after every system element has been read; a configure call that throws leaves it
	 * false, with systems read before the failure still in the map.
	 */
	boolean configured = false;

	Logger logger = Logger
			.getLogger(this.getClass().getPackage().getName());

	private INewsBuilder() {
		logger.setLevel(Level.FINEST);
		configured = false;
		systems = new Hashtable<String, INewsSystem>();
	}

	public IINewsSystem getINewsSystem(String name) {
		if (systems != null) {
			return systems.get(name);
		} else {
			return null;
		}
	}

	public List<IINewsSystem> getINewsSystems() {
		if (systems != null) {
			// Copies the values into an array, so the returned list has a fixed size and does not
			// follow later changes to the map.
			return Arrays.asList(systems.values().toArray(new IINewsSystem[0]));
		} else {
			return null;
		}
	}

	public static INewsBuilder getInstance() {

		if (instance == null) {
			instance = new INewsBuilder();
		}

		return instance;
	}

	/**
	 * Reads every system element, builds its FTP mirror from the server children, and registers it
	 * under its name. A system with the same name as an earlier one replaces it in the map.
	 * The ftpserver children, each with a config-id, become the system's file FTP servers.
	 */
	public void configure(File configFile) throws ConfigurationException {

		if (configured) {
			throw new ConfigurationException(Messages
					.getMessage("INewsBuilder.alreadyConfigured"));
		}
		if (!configFile.exists()) {
			throw new ConfigurationException(Messages
					.getMessage("INewsBuilder.noConfigFile"));
		}
		XMLConfiguration config = new XMLConfiguration(configFile);
		// Only the number of name attributes is used here; it sets how many system elements the
		// loop reads by index.
		List l = config.getList("system[@name]");
		if (l != null) {
			ArrayList<ConnectionPool> serverConfigurations;
			HierarchicalConfiguration system;
			List servers;
			FTPMirror mirror;
			for (int i = 0; i < l.size(); i++) {
				// get subconfiguration for each logical system
				system = config.configurationAt("system(" + i + ")");
				// read servers
				servers = system.getList("server[@host]");
				// Reset for each system so one system's servers never carry over into the next.
				serverConfigurations = null;
				if (servers != null) {
					serverConfigurations = new ArrayList<ConnectionPool>(
							servers.size());
					for (int j = 0; j < servers.size(); j++) {
						serverConfigurations
								.add((FTPServer) BeanHelper.createBean(
										new XMLBeanDeclaration(system,
												"server(" + j + ")"),
										FTPServer.class));
					}
				}
				// read all system attributes
				String name = system.getString("[@name]");
				if (name == null
						|| name.length() == 0) {
					throw new ConfigurationException(
							Messages
									.getMessage("INewsBuilder.configurationFileError")
									+ Messages
											.getMessage("INewsBuilder.uniqueName"));
				}
				// A missing attribute gives null, which parseInt also rejects with
				// NumberFormatException, so maxConnections is required in practice.
				String maxConnectionsString = system
						.getString("[@maxConnections]");
				int maxConnections = -1;
				try {
					maxConnections = Integer
							.parseInt(maxConnectionsString);
				} catch (NumberFormatException e) {
					throw new ConfigurationException(
							Messages
									.getMessage("INewsBuilder.configurationFileError")
									+ Messages
											.getMessage("INewsBuilder.maxConInteger")
									+ name);
				}
				mirror = new FTPMirror(name, serverConfigurations);
				mirror.setMaxConnections(maxConnections);
				// create logical system
				FtpConnectionManager manager = new FtpConnectionManager(mirror);
				INewsSystem s = new INewsSystem(name, manager);
				// The system watches the manager, and its update method reacts only when the
				// notifier is the same object it holds as its server.
				manager.addObserver(s);
				// file FTP servers by id, configured like the servers
				Hashtable<String, ConnectionPool> fileServers = new Hashtable<String, ConnectionPool>();
				List ftpServers = system.getList("ftpserver[@host]");
				for (int j = 0; j < ftpServers.size(); j++) {
					// Entries are keyed by config-id; two ftpserver elements sharing an id leave
					// only the later one.
					fileServers.put(system.getString("ftpserver(" + j + ")[@config-id]"),
							(FTPServer) BeanHelper.createBean(new XMLBeanDeclaration(system, "ftpserver(" + j + ")"),
									FTPServer.class));
				}
				s.setFileFTPServer(fileServers);
				systems.put(name, s);
			}
		}
		configured = true;
	}

	public boolean isConfigured() {
		return configured;
	}
}
