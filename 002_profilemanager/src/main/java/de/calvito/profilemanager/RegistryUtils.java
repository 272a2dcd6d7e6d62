/*
 * Reads, writes, exports and imports registry keys through the com.ice.jni.registry library,
 * naming keys as backslash-separated paths whose first segment is a root key. exportKey turns a
 * key, and optionally its subtree, into .reg-style text. importRegistry parses such text line by
 * line, creating keys with createKey and writing each value through setRegistryValue.
 * setRegistryValue decodes hex lists with hexToBytes and bytesToStrings.
 */
package de.calvito.profilemanager;

import com.ice.jni.registry.NoSuchKeyException;
import com.ice.jni.registry.RegBinaryValue;
import com.ice.jni.registry.RegDWordValue;
import com.ice.jni.registry.RegMultiStringValue;
import com.ice.jni.registry.RegStringValue;
import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryException;
import com.ice.jni.registry.RegistryKey;
import com.ice.jni.registry.RegistryValue;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class RegistryUtils {
	/**
	 * A single backslash. keyExists and RegistryWatcher split a path at its first occurrence,
	 * createKey at its last.
	 */
	public static final String SEPARATOR = "\\";

	/**
	 * Returns true only if the path has a root segment that Registry knows and the rest opens for
	 * reading. A bare root name such as HKEY_CURRENT_USER has no separator and gives false. The
	 * opened key is closed at once.
	 */
	public static boolean keyExists(String key) {
		int pos = key.indexOf(SEPARATOR);
		if(pos == -1) return false;
		RegistryKey top = Registry.getTopLevelKey(key.substring(0, pos));
		if(top == null) return false;
		RegistryKey regKey = Registry.openSubkey(top, key.substring(pos + 1, key.length()), RegistryKey.ACCESS_READ);
		if(regKey != null) {
			regKey.closeKey();
			return true;
		}
		else return false;
	}


	/**
	 * Deletes key\subKey below top together with everything beneath it, children first, so each
	 * key is already empty when its parent deletes it.
	 */
	public static void deleteKeyRecursive(RegistryKey top, String key, String subKey) throws NoSuchKeyException, RegistryException {
		RegistryKey parent = Registry.openSubkey(top, key, RegistryKey.ACCESS_ALL);
		RegistryKey sub = parent.openSubKey(subKey);
		Enumeration subSubEnum = sub.keyElements();
		// Subkey names are copied out before the handle is closed and anything is deleted, so no
		// enumeration runs over a key that is being changed.
		String subSubKeys[] = new String[sub.getNumberSubkeys()];
		int i = 0;
		while(subSubEnum.hasMoreElements()) {
			subSubKeys[i++] = (String) subSubEnum.nextElement();
		}
		sub.closeKey();
		for(String subSubKey : subSubKeys) {
			deleteKeyRecursive(top, key + SEPARATOR + subKey, subSubKey);
		}
		parent.deleteSubKey(subKey);
		parent.closeKey();
	}

	/**
	 * Builds the text depth-first: the bracketed full name, then each value's own export text,
	 * then, when descend is set, each subkey's export after a newline.
	 */
	public static String exportKey(RegistryKey top, String key, boolean descend) throws RegistryException {
		RegistryKey regKey = Registry.openSubkey(top, key, RegistryKey.ACCESS_READ);
		String output = "[" + regKey.getFullName() + "]\n";
		for(Enumeration<String> values = regKey.valueElements(); values.hasMoreElements(); ) {
			String value = values.nextElement();
			RegistryValue rv = regKey.getValue(value);
			StringWriter sw = new StringWriter();
			PrintWriter out = new PrintWriter(sw);
			rv.export(out);
			output += sw.toString();
			try {
				sw.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		if(descend) {
			for(Enumeration<String> subKeys = regKey.keyElements(); subKeys.hasMoreElements(); ) {
				output += "\n" + exportKey(top, key + SEPARATOR + subKeys.nextElement(), descend);
			}
		}
		regKey.closeKey();
		return output;
	}

	/**
	 * Parses .reg text. A [path] line selects the current key, creating it if needed. A "name"=...
	 * or @=... line starts a value, and a line ending in a backslash continues onto the next.
	 * Other lines, such as blank ones or a header, are ignored unless a value is being continued.
	 */
	public static void importRegistry(String reg) throws RegistryException {
		StringReader sr = new StringReader(reg);
		LineNumberReader lnr = new LineNumberReader(sr);
		try {
			RegistryKey key = null;
			String varname = null;
			String type = null;
			String value = null;
			while(true) {
				String line = lnr.readLine();
				if(line == null) {
					break;
				}
				line = line.trim();
				if(line.startsWith("["))
					// registry key
				{
					// Strips the brackets, so [HKEY_CURRENT_USER\Software\A] becomes
					// HKEY_CURRENT_USER\Software\A.
					key = createKey(line.substring(1, line.length() - 1));
				} else if(line.startsWith("\"") || line.startsWith("@"))
					// variable string
				{
					int eqls = line.indexOf("=");
					if(key != null && varname != null) {
						setRegistryValue(key, varname, type, value);
						varname = null;
						type = null;
						key = null;
					}
					// eqls - 1 drops the closing quote, so "Name"=... gives "Name and then the
					// opening quote is cut below; @=... gives @, the default value, which is
					// stored under the empty name.
					varname = line.substring(0, line.startsWith("@") ? eqls : eqls - 1);
					if(!varname.equals("@")) {
						varname = varname.substring(1, varname.length());
					} else {
						varname = "";
					}

					if(line.charAt(eqls + 1) == '\"')
						// string type
					{
						type = "string";
						// For "Name"="text" the value is everything between the quote after = and
						// the final character, with the escaped backslashes and quotes undone.
						value = line.substring(eqls + 2, line.length() - 1).replaceAll("\\\\(.)", "$1");
					} else {
						// For dword:0000000a the type is dword and the value 0000000a. For
						// hex(7):41,00,\ the type is hex(7), and the value keeps its trailing
						// backslash so the next line is appended.
						int colon = line.indexOf(":", eqls + 1);
						type = line.substring(eqls + 1, colon);
						value = line.substring(colon + 1, line.length());
					}
				} else {
					// continuation of a value whose previous line ended with a backslash
					if(value != null && value.endsWith("\\")) {
						// The trailing backslash is replaced by the trimmed next line, so
						// hex:41,00,\ followed by 42,00 gives 41,00,42,00.
						value = value.substring(0, value.length() - 1) + line;
					}
				}
				// A value is written as soon as its text is complete, that is, once its last line
				// has no trailing backslash.
				if(key != null && varname != null && !line.endsWith("\\")) {
					setRegistryValue(key, varname, type, value);
					varname = null;
					type = null;
				}
			}
		} catch(IOException e) {
		} finally {
			try {
				lnr.close();
			} catch(IOException e) {
			}
			sr.close();
		}
	}

	/**
	 * Recurses up the path to the first root-key name, then creates each segment on the way back
	 * down. For HKEY_CURRENT_USER\Software\A it resolves the root, creates Software under it, then
	 * creates A. The path must begin with a root name that getRootKey recognizes.
	 */
	public static RegistryKey createKey(String key) throws RegistryException {
		RegistryKey top = getRootKey(key);
		if(top != null) return top;
		int pos = key.lastIndexOf(RegistryUtils.SEPARATOR);
		top = createKey(key.substring(0, pos));
		return top.createSubKey(key.substring(pos + 1, key.length()), "");
	}

	/**
	 * Matches the whole string against each root's name, so anything else, including a path below
	 * a root, gives null.
	 */
	public static RegistryKey getRootKey(String key) throws RegistryException {
		if(key.equals(Registry.HKEY_CLASSES_ROOT.getName())) return Registry.HKEY_CLASSES_ROOT;
		if(key.equals(Registry.HKEY_CURRENT_CONFIG.getName())) return Registry.HKEY_CURRENT_CONFIG;
		if(key.equals(Registry.HKEY_CURRENT_USER.getName())) return Registry.HKEY_CURRENT_USER;
		if(key.equals(Registry.HKEY_DYN_DATA.getName())) return Registry.HKEY_DYN_DATA;
		if(key.equals(Registry.HKEY_LOCAL_MACHINE.getName())) return Registry.HKEY_LOCAL_MACHINE;
		if(key.equals(Registry.HKEY_PERFORMANCE_DATA.getName())) return Registry.HKEY_PERFORMANCE_DATA;
		if(key.equals(Registry.HKEY_USERS.getName())) return Registry.HKEY_USERS;
		return null;
	}

	public static void setRegistryValue(RegistryKey key, String varname, String type, String value) throws RegistryException {
		RegistryValue registryValue = null;
		if(type.equals("dword")) {
			RegDWordValue temp = new RegDWordValue(key, varname);
			// The hex text is parsed as a long and then narrowed, so ffffffff becomes 4294967295
			// and then -1 as an int.
			temp.setData((int) Long.parseLong(value, 16));
			registryValue = temp;
		}

		if(type.equals("string")) {
			RegStringValue temp = new RegStringValue(key, varname);
			temp.setData(value);
			registryValue = temp;
		}
		if(type.equals("hex")) {
			byte[] bts = hexToBytes(value);
			RegBinaryValue temp = new RegBinaryValue(key, varname);
			temp.setData(bts);
			registryValue = temp;
		}
		// Both hex(2) and hex(7) are decoded into strings split at NUL characters. For hex(2) only
		// the first string is stored, as a plain string. For hex(7) the block below replaces it
		// with a multi-string value.
		if(type.equals("hex(2)") || type.equals("hex(7)")) {
			byte[] bts = hexToBytes(value);
			String multi[] = bytesToStrings(bts);
			RegStringValue temp = new RegStringValue(key, varname);
			temp.setData(multi.length > 0 ? multi[0] : "");
			registryValue = temp;
		}
		if(type.equals("hex(7)")) {
			byte[] bts = hexToBytes(value);
			String multi[] = bytesToStrings(bts);
			RegMultiStringValue temp = new RegMultiStringValue(key, varname);
			temp.setData(multi);
			registryValue = temp;
		}
		// a value of a type not handled above is skipped
		if(registryValue != null) {
			key.setValue(registryValue);
		}
	}

	/**
	 * Splits on commas and turns each pair of hex digits into one byte, so 41,00,42 gives {0x41,
	 * 0x00, 0x42}. A four-digit token adds two bytes, and an empty string gives an empty array.
	 */
	static byte[] hexToBytes(String value) {
		if(value == null) return null;
		StringTokenizer st = new StringTokenizer(value, ",");
		byte[] bts = new byte[0];
		while(st.hasMoreTokens()) {
			String hex = st.nextToken();
			int prevLength = bts.length;
			bts = Arrays.copyOf(bts, prevLength + hex.length() / 2);
			for(int j = 0; j < hex.length() / 2; j++) {
				bts[prevLength + j] = (byte) Integer.parseInt(hex.substring(2 * j, 2 * j + 2), 16);
			}
		}
		return bts;
	}

	/**
	 * Decodes the bytes with the UnicodeLittle charset (little-endian UTF-16), so
	 * 41,00,00,00,42,00,00,00,00,00 decodes to A, NUL, B, NUL, NUL and yields {"A", "B"}.
	 */
	static String[] bytesToStrings(byte[] bts) {
		if(bts == null) return null;
		String res = null;
		try {
			res = new String(bts, "UnicodeLittle");
		} catch(UnsupportedEncodingException e) {
		}
		// The delimiter string holds two zero chars, and StringTokenizer treats each char as a
		// delimiter. So it splits at every NUL, and runs of NULs produce no empty strings.
		StringTokenizer st = new StringTokenizer(res, new String(new byte[2]));
		String[] multi = new String[st.countTokens()];
		int i = 0;
		while(st.hasMoreElements()) {
			multi[i++] = st.nextToken();
		}
		return multi;
	}
}
