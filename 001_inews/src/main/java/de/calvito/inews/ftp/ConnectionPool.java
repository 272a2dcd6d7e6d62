package de.calvito.inews.ftp;

import java.io.IOException;

/**
 * This class is for managing / pooling FTP-Connections.
 */

public interface ConnectionPool {
	/**
	 * This may hand out a pooled connection or a newly opened one; either way the caller must give
	 * it back through closeConnection.
	 */
	FtpConnection getConnection() throws ConnectionCountException, ServerException, IOException;
	
	void closeConnection(FtpConnection connection) throws java.io.IOException;
}
