/*
 * Stand-in support: the part common to the FTP stand-ins (the iNEWS server and the file FTP
 * server), an Apache FtpServer on a loopback port with one user that may write.
 */
package de.calvito.stubs;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.FileSystemFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpStandIn {

	final FtpServer server;
	final Listener listener;

	/**
	 * Starts the server on 127.0.0.1; port 0 takes a free port, which getPort then gives.
	 */
	FtpStandIn(int port, File root, String user, String password, FileSystemFactory fileSystem,
			CommandFactoryFactory commands) throws FtpException {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(port);
		listener = listenerFactory.createListener();
		factory.addListener("default", listener);
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(root.getAbsolutePath());
		account.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
		factory.getUserManager().save(account);
		if (fileSystem != null) {
			factory.setFileSystem(fileSystem);
		}
		factory.setCommandFactory(commands.createCommandFactory());
		server = factory.createServer();
		server.start();
	}

	public int getPort() {
		return listener.getPort();
	}

	public void stop() {
		server.stop();
	}
}
