/*
 * Adds to FTPFile a check that reports whether getType() equals DIRECTORY_ENTRY_TYPE (1), as
 * opposed to FILE_ENTRY_TYPE (0).
 */
package de.calvito.inews.ftp;

/**
 * FTP Directory
 *
 */
public class FtpDirectory extends org.apache.commons.net.ftp.FTPFile {

	private static final long serialVersionUID = -2364756804079514865L;
	/**
	 * Directory-Indicator
	 */
	public static final int FILE_ENTRY_TYPE = 0;
	public static final int DIRECTORY_ENTRY_TYPE = 1;

	public boolean isDirectoryType() {
	    if (getType() == FtpDirectory.DIRECTORY_ENTRY_TYPE) return true;
	    else return false;
	}
}
