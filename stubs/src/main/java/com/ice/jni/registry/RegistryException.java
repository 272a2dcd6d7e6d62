/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

public class RegistryException extends Exception {
	private static final long serialVersionUID = 1L;

	public RegistryException(String message) {
		super(message);
	}
}
