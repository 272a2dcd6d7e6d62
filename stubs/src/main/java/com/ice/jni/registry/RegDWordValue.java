/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RegDWordValue extends RegistryValue {

	int data;

	public RegDWordValue(RegistryKey key, String name) {
		super(key, name);
	}

	public void setData(int data) {
		this.data = data;
	}

	@Override
	String text() {
		return String.format("dword:%08x", data);
	}

	/** Four bytes, least significant first. */
	@Override
	public byte[] getByteData() {
		return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(data).array();
	}
}
