/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public abstract class RegistryValue {

	final String name;

	/** The key only names where the value goes; RegistryKey.setValue writes it there. */
	RegistryValue(RegistryKey key, String name) {
		this.name = name;
	}

	/** The text after "name"= in a .reg file. */
	abstract String text();

	public abstract byte[] getByteData();

	/** Writes the value as a line of a .reg file, "@" naming the default value. */
	public void export(PrintWriter out) {
		out.print((name.isEmpty() ? "@" : "\"" + name + "\"") + "=" + text() + "\n");
		out.flush();
	}

	/** Reads the text after "name"= of a .reg file. */
	static RegistryValue parse(RegistryKey key, String name, String text) {
		if (text.startsWith("\"")) {
			RegStringValue value = new RegStringValue(key, name);
			value.setData(text.substring(1, text.length() - 1).replaceAll("\\\\(.)", "$1"));
			return value;
		}
		if (text.startsWith("dword:")) {
			RegDWordValue value = new RegDWordValue(key, name);
			value.setData((int) Long.parseLong(text.substring(6).trim(), 16));
			return value;
		}
		byte[] data = bytes(text.substring(text.indexOf(':') + 1));
		if (text.startsWith("hex(7):")) {
			RegMultiStringValue value = new RegMultiStringValue(key, name);
			value.setData(new String(data, StandardCharsets.UTF_16LE).replaceAll("\\x00+$", "").split("\\x00"));
			return value;
		}
		RegBinaryValue value = new RegBinaryValue(key, name);
		value.setData(data);
		return value;
	}

	/** Comma-separated hex pairs, as in hex:01,ff. */
	static String hex(byte[] data) {
		StringBuilder text = new StringBuilder();
		for (byte b : data) {
			text.append(text.length() > 0 ? "," : "").append(String.format("%02x", b));
		}
		return text.toString();
	}

	static byte[] bytes(String hex) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (String pair : hex.split(",")) {
			if (!pair.trim().isEmpty()) {
				data.write(Integer.parseInt(pair.trim(), 16));
			}
		}
		return data.toByteArray();
	}
}
