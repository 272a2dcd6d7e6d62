/*
 * Base for FTP connection sources: holds a numeric server state and notifies Observers, passing
 * itself, each time that state actually changes.
 */
package de.calvito.inews.ftp;

import java.util.Observable;

public abstract class AbstractFTPServer extends Observable implements
		ConnectionPool
{
	public final static  int FTP_SERVER_ONLINE = 1;
	public final static  int FTP_SERVER_OFFLINE = 2;
	public final static  int FTP_SERVER_DOWN = 0;
	public final static  int FTP_SERVER_NO_DEVICES = 3;
	/**
	 * -1 matches none of the four constants, so the first state set always notifies.
	 */
	private int serverState = -1;

	public AbstractFTPServer()
	{
		super();
	}

	public int getServerState()
	{
		return serverState;
	}
	
	protected void setServerState(int serverState)
	{
		if (this.serverState != serverState)
		{
			this.serverState = serverState;
			setChanged();
			notifyObservers(this);
		}
	}
	
}
