/*
 * Stand-in launcher: starts the iNEWS server stand-in and the file FTP server stand-in on loopback
 * ports over the given folders, both with the login inews/inews, until the process is stopped.
 */
package de.calvito.stubs;

import java.io.File;

public class StandIns {

	public static final String USER = "inews";
	public static final String PASSWORD = "inews";

	/**
	 * Arguments: inews-data-folder inews-port file-folder file-port
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("usage: StandIns <inews-data-folder> <inews-port> <file-folder> <file-port>");
			System.exit(2);
		}
		INewsFtpServer inews = new INewsFtpServer(Integer.parseInt(args[1]), new File(args[0]), USER, PASSWORD);
		FileFtpServer files = new FileFtpServer(Integer.parseInt(args[3]), new File(args[2]), USER, PASSWORD);
		System.out.println("iNEWS server stand-in on 127.0.0.1:" + inews.getPort() + " over " + args[0]);
		System.out.println("file FTP server stand-in on 127.0.0.1:" + files.getPort() + " over " + args[2]);
	}
}
