/*
 * Stand-in for the file FTP server that ProfileManager sends keyboard files to: a plain Apache
 * FtpServer over a folder.
 */
package de.calvito.stubs;

import java.io.File;

import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.FtpException;

public class FileFtpServer extends FtpStandIn {

	public FileFtpServer(int port, File root, String user, String password) throws FtpException {
		super(port, root, user, password, null, new CommandFactoryFactory());
	}
}
