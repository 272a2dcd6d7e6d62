/*
 * Describes an installed client executable by its path, display name, version and default
 * command-line switches, and launches it as a separate process. Both static startup methods build
 * an argument list from the executable path plus one dash-prefixed argument per switch. The
 * shorter startup overload takes the switches stored at construction. isUnicode derives a yes/no
 * answer from the dotted version string alone.
 */
package de.calvito.inews.client;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class INewsClient
{
	public static enum CmdSwitch
	{
		nosplash, notimeout, singleinstance, serverprefs, registryprefs;
	}
	
	/**
	 * Never null after construction, because a null varargs array is replaced by an empty one.
	 */
	CmdSwitch[] switches = null;

	private File target;

	private String displayName;

	private String version;

	public INewsClient(File target, String displayName, String version)
	{
		this(target, displayName, version, new CmdSwitch[0]);
	}

	public INewsClient(File target, String displayName, String version, CmdSwitch... switches)
	{
		this.target = target;
		this.displayName = displayName;
		this.version = version;
		this.switches = switches != null ? switches : new CmdSwitch[0];
	}

	public File getTarget()
	{
		return target;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getVersion()
	{
		return version;
	}
	
	public CmdSwitch[] getSwitches()
	{
		return switches;
	}

	/**
	 * True only when the first two dot-separated parts are numeric and give at least 2.6.
	 * Examples: 2.6 and 3.0 give true, while 2.5 and 1.9 give false. A bare 3 also gives false,
	 * because the tokens run out before a minor number is read.
	 */
	public boolean isUnicode()
	{
		if (version == null)
			return false;

		StringTokenizer st = new StringTokenizer(version, ".");
		int major = -1;
		for (int i = 0;;)
		{
			if (!st.hasMoreTokens())
				break;

			String v = st.nextToken();
			int number = -1;
			try
			{
				number = Integer.parseInt(v);
			}
			catch (NumberFormatException e)
			{
				break;
			}
			switch (i++)
			{
				// The major number rules out versions below 2; for 2 the minor number decides.
				case 0:
				{
					if (number < 2)
						return false;
					major = number;
					break;
				}
				case 1:
				{
					if (major == 2 && number < 6)
						return false;
					return true;
				}
			}
		}
		return false;
	}

	public static Process startup(INewsClient client, boolean waitFor)
			throws IOException, InterruptedException
	{
		// Uses the switches stored at construction.
		return startup(client, waitFor, client.getSwitches());
	}

	/**
	 * Switches are appended in the order given, one argument each, so repeated
	 * switches appear repeatedly. The process runs with the target's parent directory as working
	 * directory.
	 */
	public static Process startup(INewsClient client, boolean waitFor, CmdSwitch... switches)
			throws IOException, InterruptedException
	{
		File target = client.getTarget();
		List<String> command = new ArrayList<String>();
		command.add(target.toString());
		for (CmdSwitch s: switches)
		{
			switch (s)
			{
				case nosplash:
				{
					command.add("-nosplash");
					break;
				}
				case notimeout:
				{
					command.add("-notimeout");
					break;
				}
				case singleinstance:
				{
					command.add("-singleinstance");
					break;
				}
				case serverprefs:
				{
					command.add("-serverprefs");
					break;
				}
				case registryprefs:
				{
					command.add("-registryprefs");
					break;
				}
			}
		}
		// The command is an argument list, so a target path containing spaces stays one argument.
		Process p = Runtime.getRuntime().exec(command.toArray(new String[0]), null, target.getParentFile());
		// With waitFor the call blocks until the client exits, so the returned process has already
		// finished.
		if (waitFor)
			p.waitFor();
		return p;
	}
}
