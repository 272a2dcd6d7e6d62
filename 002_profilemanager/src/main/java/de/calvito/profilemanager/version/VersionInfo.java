/*
 * Builds a readable version label from a version.txt properties resource at the class-path root,
 * loaded lazily and cached in a static field. getVersionString combines the tag name taken from
 * revurl with the revision number.
 */
package de.calvito.profilemanager.version;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VersionInfo {
	static String VERSION_FILE = "version.txt";
	static Properties properties = null;
	static final String REVISION_KEY = "revision";
	static final String REVDATE_KEY = "revdate";
	static final String REVURL_KEY = "revurl";
	static final String REVRANGE_KEY = "revrange";
	static final String CURTIME_KEY = "curtime";
	static final String MODS_KEY = "mods";
	static final String MIXED_KEY = "mixed";

	private static Properties loadProperties() {
		// A missing resource or a failed load leaves properties null, so the next call tries
		// again.
		if(properties == null) {
			InputStream is = VersionInfo.class.getResourceAsStream("/" + VERSION_FILE);
			if(is == null) {
				return null;
			}
			properties = new Properties();
			try (InputStream in = is) {
				properties.load(in);
			} catch(IOException e) {
				properties = null;
			}
		}
		return properties;
	}

	public static String getVersionString() {
		String ret = "";
		String tagName;
		if(loadProperties() == null) return "No version information available.";
		// A revurl containing /ProfileManager/tags/1.2/ yields 1.2 with the trailing slash
		// removed, and one without that path yields TRUNK. With revision 345 the result is 1.2
		// rev. 345.
		Object url = loadProperties().get(REVURL_KEY);
		if(url != null) {
			tagName = "/ProfileManager/tags/";
			int pos = url.toString().indexOf(tagName);
			if(pos == -1) {
				ret += "TRUNK";
			} else {
				pos += tagName.length();
				ret += url.toString().substring(pos);
				if(ret.endsWith("/")) ret = ret.substring(0, ret.length() - 1);
			}
		}
		Object revision = loadProperties().get(REVISION_KEY);
		if(revision != null) {
			ret += " rev. ";
			ret += revision.toString();
		}
		return ret;
	}
}
