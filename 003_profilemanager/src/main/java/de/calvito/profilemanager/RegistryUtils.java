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
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Helper class for direct manipulation of the registry.
 */

public class RegistryUtils
{

	/**
	 * String constant that describes the separator for key full 
	 * name portions.
	 */
	public static final String REG_SEPARATOR = "\\";
	
	/**
	 * Helper method to check the existence of a registry key, 
	 * identified by its full name.
	 * @param key String constant with the full name of the key to check,
	 * including the root key declaration (for example, 
	 * HKEY_LOCAL_MACHINE\Software).
	 * @return Returns <code>true</code>, if a registry key under the 
	 * given key exists, otherwise <code>false</code>.
	 */
	public static boolean keyExists(String key)
	{
		// Find root key
		int pos = key.indexOf(REG_SEPARATOR);
		// A name without a separator has no subkey part, e.g. "HKEY_CURRENT_USER" alone, so it
		// yields false.
		if (pos == -1)
			return false;
		RegistryKey top = Registry.getTopLevelKey(key.substring(
				0, pos));
		if (top == null)
			return false;
		
		// Retrieve subkey
		RegistryKey regKey = Registry.openSubkey(top, key.substring(
				pos + 1, key.length()), RegistryKey.ACCESS_READ);
		
		if (regKey != null) {
			regKey.closeKey();
			return true;				// Everything is alright
		}
		return false;
	}
	
	/**
	 * Helper method to recursively delete a registry key and its 
	 * contents.
	 * @param top RegistryKey representation of the base key of the
	 * realm to delete.
	 * @param key String containing the full path of the root key
	 * node, relative to the top key object.
	 * @param subKey String path to the subkey of <i>key</i>, that 
	 * recursively shall be deleted.
	 * @throws NoSuchKeyException
	 * @throws RegistryException If a problem with deletion occurs.
	 */
	public static void deleteKeyTree(RegistryKey top, String key, 
			String subKey) throws NoSuchKeyException, RegistryException
	{
		// The parent is opened with full access because deleteSubKey at the end runs on it.
		RegistryKey parent = Registry.openSubkey(top, key, 
				RegistryKey.ACCESS_ALL);				// Open parent key
		RegistryKey sub = parent.openSubKey(subKey);	// Open subkey
		@SuppressWarnings("unchecked")
		Enumeration<String> subSubEnum = sub.keyElements();
		// Child names are copied into an array first, so deleting children does not happen while
		// the enumeration is still being read. The array is sized by the subkey count at this
		// moment.
		String[] subSubKeys = new String[sub.getNumberSubkeys()];
		int i = 0;
		while (subSubEnum.hasMoreElements())
			subSubKeys[i++] = subSubEnum.nextElement();
		sub.closeKey();
		
		// Each child is deleted with key\subKey as its parent path, so the recursion removes the
		// deepest keys first.
		for (String subSubKey: subSubKeys)
			deleteKeyTree(top, key + REG_SEPARATOR + subKey, 
					subSubKey);

		// This runs only after all children have been removed, so the subkey is empty when it is
		// deleted.
		parent.deleteSubKey(subKey);
		parent.closeKey();
	}
	
	/**
	 * Exports a key definition from the registry, identified by its 
	 * full name.
	 * @param top {@link RegistryKey} object representing the base key 
	 * of the registry realm that is to include the key.
	 * @param key String with the path to the registry key, that shall 
	 * be exported, relative to <code>top</code>.
	 * @param descend Parameter that determines whether the method shall
	 * descend key sub-branches. If the parameter equals <code>true</code>,
	 * the method descends the subkey.
	 * @return String representation of the exported key (with all values
	 * and optionally subkeys). The string has a format according to the
	 * REG file format specification, but without any type and version-specific
	 * file header.
	 * @throws RegistryException If an error occurs while accessing the 
	 * registry.
	 * @see #importRegistry(String)
	 */
	public static String exportKey(RegistryKey top, String key, boolean descend) 
			throws RegistryException
	{
		// Open key with read access
		RegistryKey regKey = Registry.openSubkey(top, key, RegistryKey.ACCESS_READ);
		// Each block starts with a REG header line, the full key name in brackets, e.g.
		// "[HKEY_CURRENT_USER\Software\X]".
		String output = "[" + regKey.getFullName() + "]\n";
		// First output all values
		@SuppressWarnings("unchecked")
		Enumeration<String> values = regKey.valueElements();
		while (values.hasMoreElements())
		{
			String value = values.nextElement();
			RegistryValue rv = regKey.getValue(value);
			
			StringWriter sw = new StringWriter();
			PrintWriter out = new PrintWriter(sw);
			// Each value writes its own REG syntax line or lines into the buffer, and the buffer
			// is then appended to the output.
			rv.export(out);						// Export key value to stream
			output += sw.toString();
			try
			{
				sw.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		// Secondly, output sub keys by recursively calling export
		if (descend)
		{
			@SuppressWarnings("unchecked")
			Enumeration<String> subKeys = regKey.keyElements();
			
			while (subKeys.hasMoreElements())
			{
				// The path stays relative to top. Each subkey block is preceded by a newline, so
				// blocks are separated by a blank line.
				output += "\n" + exportKey(top, key + REG_SEPARATOR + subKeys.nextElement(),
						descend);
			}
		}
		regKey.closeKey();
		
		return output;
	}
	
	/**
	 * Imports a configuration in the format of a reg file.
	 * @param reg String with the lines of the reg file data. A line ending
	 * with a backslash is continued on the next line.
	 * @throws RegistryException 
	 */
	public static void importRegistry(String reg) throws RegistryException{
		StringReader sr = new StringReader(reg);
		LineNumberReader lnr = new LineNumberReader(sr);
		String line;
		try{
			RegistryKey key = null;
			String varname = null;
			String type = null;
			String value = null;
			// Key, name, type and value are carried across lines until a value is complete. This
			// lets data continued with a trailing backslash span several lines.
			while ((line = lnr.readLine()) != null){
				line = line.trim();
				if (line.startsWith("[")){
					// Brackets are stripped, and missing keys along the path are created.
					key = openOrCreateKey(line.substring(1, line.length() - 1));//$NON-NLS-1$
				}else if (line.startsWith("\"") || line.startsWith("@")){
					int eqls = line.indexOf("=");//$NON-NLS-1$
					if (key != null && varname != null){
						writeValue(key, varname, type, value);
						varname = null;
						type = null;
						key = null;
					}
					if (line.startsWith("@")){//$NON-NLS-1$
						// For "@=..." the text before '=' is just "@". For "\"Name\"=..." the
						// closing quote is dropped here, leaving "\"Name".
						varname = line.substring(0, eqls);
					} else {
						varname = line.substring(0, eqls - 1);
					}
					// "@" denotes the default value, which is stored under the empty name.
					// Otherwise the leading quote is removed, so "\"Name" becomes "Name".
					if ("@".equals(varname)){//$NON-NLS-1$
						varname = "";//$NON-NLS-1$
					} else {
						varname = varname.substring(1, varname.length());
					}
					// Quoted data is a string. Both quotes are dropped, so "\"Name\"=\"abc\""
					// gives the value abc; escaped backslashes and quotes are undone.
					if (line.charAt(eqls + 1) == '\"') {
						type = "string";//$NON-NLS-1$
						value = line.substring(eqls + 2, line.length() - 1).replaceAll("\\\\(.)", "$1");//$NON-NLS-1$ //$NON-NLS-2$
					} else {
						// Otherwise the type is the text between '=' and the first colon.
						// "dword:0000000a" gives type "dword" and value "0000000a". "hex(7):41,00"
						// gives type "hex(7)".
						int colon = line.indexOf(":", eqls + 1);//$NON-NLS-1$
						type = line.substring(eqls + 1, colon);
						value = line.substring(colon + 1, line.length());
					}
				} else {
					// On a continuation line, the trailing backslash is removed and the line is
					// appended to the value.
					if (value != null && value.endsWith("\\")){//$NON-NLS-1$
						value = value.substring(0, value.length() - 1) + line;
					}
				}
				if (key != null && varname != null){
					// The write is deferred while the current line still ends in a backslash.
					if (line.endsWith("\\")){//$NON-NLS-1$
						continue;
					}
					writeValue(key, varname, type, value);
					varname = null;
					type = null;
				}
			}
		}catch(IOException ioEx){
		}finally{
			try{
				lnr.close();
			}catch(IOException e){}
			sr.close();
		}
	}

	/**
	 * Returns key. If key path does not exists, creates it.
	 * @param key Formatted key name.
	 * @return The RegistryKey of the subkey with path key, if existing,
	 * otherwise returns a new RegistryKey for the requested subkey.
	 * @throws RegistryException 
	 */
	public static RegistryKey openOrCreateKey(String key) throws RegistryException{
		RegistryKey top = getRootKey(key);
		if (top != null){
			return top;
		}
		// The last path segment is stripped until a root key name matches, then the keys are
		// created downward. "HKEY_CURRENT_USER\A\B" creates A, then B. The path must begin with a
		// root key name.
		int pos = key.lastIndexOf("\\");//$NON-NLS-1$
		top = openOrCreateKey(key.substring(0, pos));
		return top.createSubKey(key.substring(pos + 1, key.length()), "");//$NON-NLS-1$
	}

	/**
	 * Returns the particular top-level {@link RegistryKey} object of the local 
	 * computer.
	 * @param key Name of the requested top-level key.
	 * @return An object representing the requested top-level key, or 
	 * <code>null</code> if the key name does not fit any defined key 
	 * constants as defined with {@link com.ice.jni.registry.Registry}.
	 * @throws RegistryException
	 */
	public static RegistryKey getRootKey(String key) throws RegistryException{
		if (key.equals(Registry.HKEY_CLASSES_ROOT.getName()))
			return Registry.HKEY_CLASSES_ROOT;
		if (key.equals(Registry.HKEY_CURRENT_CONFIG.getName()))
			return Registry.HKEY_CURRENT_CONFIG;
		if (key.equals(Registry.HKEY_CURRENT_USER.getName()))
			return Registry.HKEY_CURRENT_USER;
		if (key.equals(Registry.HKEY_DYN_DATA.getName()))
			return Registry.HKEY_DYN_DATA;
		if (key.equals(Registry.HKEY_LOCAL_MACHINE.getName()))
			return Registry.HKEY_LOCAL_MACHINE;
		if (key.equals(Registry.HKEY_PERFORMANCE_DATA.getName()))
			return Registry.HKEY_PERFORMANCE_DATA;
		if (key.equals(Registry.HKEY_USERS.getName()))
			return Registry.HKEY_USERS;
		return null;
	}

	/**
	 * Writes registry value in the given key.
	 * @param key Key that value shall be inserted in.
	 * @param name Name of the new value.
	 * @param type Type of the new value: "dword", "string", "hex", "hex(2)" or "hex(7)".
	 * @param data Data associated with the value. Formatted in line with the given type.
	 * @throws RegistryException
	 */
	public static void writeValue(RegistryKey key, String name, String type, String data) 
			throws RegistryException{
		RegistryValue result = null;
		if ("dword".equals(type)){//$NON-NLS-1$
			RegDWordValue value = new RegDWordValue(key, name); 
			// The data is parsed as a long, then narrowed, so the full 32-bit range fits.
			// "ffffffff" becomes the int -1.
			value.setData((int) Long.parseLong(data, 16));
			result = value;
		}
		if ("string".equals(type)){//$NON-NLS-1$
			RegStringValue value = new RegStringValue(key, name);
			value.setData(data);
			result = value;
		}
		if ("hex".equals(type)){//$NON-NLS-1$
			byte[] bytes = parseHex(data);
			RegBinaryValue value = new RegBinaryValue(key, name);
			value.setData(bytes);
			result = value;
		}
		// hex(2) data is stored as a plain string value holding the first decoded string.
		if ("hex(2)".equals(type) || "hex(7)".equals(type)){//$NON-NLS-1$//$NON-NLS-2$
			String[] strings = decodeStrings(parseHex(data));
			RegStringValue value = new RegStringValue(key, name);
			value.setData(strings.length > 0 ? strings[0] : "");//$NON-NLS-1$
			result = value;
		}
		if ("hex(7)".equals(type)){//$NON-NLS-1$
			String[] strings = decodeStrings(parseHex(data));
			RegMultiStringValue value = new RegMultiStringValue(key, name);
			value.setData(strings);
			result = value;
		}
		// A value of a type not handled above is skipped.
		if (result != null) {
			key.setValue(result);
		}
	}

	/**
	 * Parses comma-separated hex pairs: "41,00,42" gives {0x41, 0x00, 0x42}. A token may hold
	 * several pairs. An odd trailing character in a token is ignored. null gives an empty array.
	 */
	static byte[] parseHex(String hex){
		if (hex == null) return new byte[0];
		StringTokenizer tokenizer = new StringTokenizer(hex, ",");//$NON-NLS-1$
		byte[] bytes = new byte[0];
		while (tokenizer.hasMoreTokens()){
			String token = tokenizer.nextToken();
			int length = bytes.length;
			// The array grows by the number of pairs in this token. Earlier bytes keep their
			// positions.
			bytes = resizeBytes(bytes, length + token.length() / 2);
			for (int i = 0; i < token.length() / 2; i++){
				bytes[length + i] = (byte)Integer.parseInt(token.substring(2 * i, 2 * i + 2), 16);
			}
		}
		return bytes;
	}

	/**
	 * Returns an array of the requested length, with the old bytes copied as a prefix and the rest
	 * zero-filled.
	 */
	static byte[] resizeBytes(byte[] bytes, int length){
		byte[] result = new byte[length];
		for (int i = 0; i < length; i++){
			if (i < bytes.length){
				result[i] = bytes[i];
			} else {
				result[i] = 0x00;
			}
		}
		return result;
	}

	static String[] decodeStrings(byte[] data){
		if (data == null) return new String[0];
		String text = null;
		try {
			// The registry stores these strings as UTF-16 little-endian.
			text = new String(data, "UnicodeLittle");//$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
		}
		// Every NUL character acts as a delimiter, and empty tokens are skipped. "A\0B\0\0" gives
		// {"A", "B"}.
		StringTokenizer tokenizer = new StringTokenizer(text, new String(new byte[2]));
		String[] result = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreElements()){
			result[i++] = tokenizer.nextToken();
		}
		return result;
	}
}
