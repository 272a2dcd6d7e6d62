/*
 * Socket factory for commons-net clients that honours a connect timeout in milliseconds. When the
 * timeout is set, it creates an unconnected socket and connects it with that limit; otherwise it
 * uses the plain blocking Socket constructors.
 */
package de.calvito.inews.ftp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.net.DefaultSocketFactory;

/**
 * Implementation of DefaultSocketFactory supporting connect timeouts
 *
 */
public class TimeoutSocketFactory extends DefaultSocketFactory {

	int connectTimeout = 0;

	/* (non-Javadoc)
	 * @see org.apache.commons.net.DefaultSocketFactory#createSocket(java.lang.String, int)
	 */
	@Override
	public Socket createSocket(String host, int port)
			throws UnknownHostException, IOException {
		// Zero selects the plain constructor; with a timeout, a connect that takes too long throws
		// java.net.SocketTimeoutException.
		if (connectTimeout !=0) {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(host, port), connectTimeout);
			return s;
		}
		return new Socket(host, port);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.net.DefaultSocketFactory#createSocket(java.net.InetAddress, int)
	 */
	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException {
		if (connectTimeout != 0) {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(address, port), connectTimeout);
			return s;
		}
		return new Socket(address, port);
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		// Negative values are clamped, e.g. -5 becomes 0, which means no connect timeout.
		this.connectTimeout = (connectTimeout > 0) ? connectTimeout : 0;
	}

}
