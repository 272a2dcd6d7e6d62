/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

import java.nio.charset.StandardCharsets;

public class RegMultiStringValue extends RegistryValue {

	String[] data = new String[0];

	public RegMultiStringValue(RegistryKey key, String name) {
		super(key, name);
	}

	public void setData(String[] data) {
		this.data = data;
	}

	@Override
	String text() {
		return "hex(7):" + hex(getByteData());
	}

	/** UTF-16LE, each string ended by a NUL and the list by another. */
	@Override
	public byte[] getByteData() {
		return (String.join("\u0000", data) + "\u0000\u0000").getBytes(StandardCharsets.UTF_16LE);
	}
}
