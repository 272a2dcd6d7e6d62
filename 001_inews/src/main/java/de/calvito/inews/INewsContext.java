package de.calvito.inews;

import de.calvito.inews.client.INewsClient;
import de.calvito.inews.client.INewsClient.CmdSwitch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.ConfigurationRuntimeException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * The news systems and clients of a configuration file. The process-wide INewsBuilder is configured
 * from the file once; the client elements (target, displayName, version and comma-separated
 * switches named as INewsClient.CmdSwitch) are read by every context.
 */
public class INewsContext {

	private List<INewsClient> clients = new ArrayList<INewsClient>();

	/**
	 * A missing or unreadable file is reported as ConfigurationRuntimeException.
	 */
	public INewsContext(String configFile) {
		try {
			// Only the first context configures the shared builder. Later contexts reuse its
			// systems, so the systems in a second file are never read.
			if (!INewsBuilder.getInstance().isConfigured()) {
				INewsBuilder.getInstance().configure(new File(configFile));
			}
			XMLConfiguration config = new XMLConfiguration(new File(configFile));
			// The count of target attributes sets how many clients are built. Index i then
			// addresses the i-th client element.
			List<Object> targets = config.getList("client[@target]");
			for (int i = 0; i < targets.size(); i++) {
				String client = "client(" + i + ")";
				List<CmdSwitch> switches = new ArrayList<CmdSwitch>();
				for (Object s : config.getList(client + "[@switches]")) {
					// A switch name that is not a CmdSwitch constant throws
					// IllegalArgumentException, and the constructor fails.
					switches.add(CmdSwitch.valueOf(s.toString()));
				}
				clients.add(new INewsClient(new File(config.getString(client + "[@target]")),
						config.getString(client + "[@displayName]"), config.getString(client + "[@version]"),
						switches.toArray(new CmdSwitch[switches.size()])));
			}
		} catch (ConfigurationException e) {
			throw new ConfigurationRuntimeException(e);
		}
	}

	public List<IINewsSystem> getINewsSystems() {
		return INewsBuilder.getInstance().getINewsSystems();
	}

	public List<INewsClient> getINewsClients() {
		// This is the live list, not a copy.
		return clients;
	}
}
