/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

public class RegBinaryValue extends RegistryValue {

	byte[] data = new byte[0];

	public RegBinaryValue(RegistryKey key, String name) {
		super(key, name);
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	@Override
	String text() {
		return "hex:" + hex(data);
	}

	@Override
	public byte[] getByteData() {
		return data;
	}
}
