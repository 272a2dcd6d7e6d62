/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

import java.nio.charset.StandardCharsets;

public class RegStringValue extends RegistryValue {

	String data = "";

	public RegStringValue(RegistryKey key, String name) {
		super(key, name);
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/** As in a .reg file: backslashes and quotes are escaped with a backslash. */
	@Override
	String text() {
		return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	@Override
	public byte[] getByteData() {
		return data.getBytes(StandardCharsets.UTF_8);
	}
}
