/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

import java.io.File;

public class Registry {

	public static final RegistryKey HKEY_CLASSES_ROOT = new RegistryKey("HKEY_CLASSES_ROOT");
	public static final RegistryKey HKEY_CURRENT_USER = new RegistryKey("HKEY_CURRENT_USER");
	public static final RegistryKey HKEY_LOCAL_MACHINE = new RegistryKey("HKEY_LOCAL_MACHINE");
	public static final RegistryKey HKEY_USERS = new RegistryKey("HKEY_USERS");
	public static final RegistryKey HKEY_PERFORMANCE_DATA = new RegistryKey("HKEY_PERFORMANCE_DATA");
	public static final RegistryKey HKEY_CURRENT_CONFIG = new RegistryKey("HKEY_CURRENT_CONFIG");
	public static final RegistryKey HKEY_DYN_DATA = new RegistryKey("HKEY_DYN_DATA");

	static final RegistryKey[] TOP_LEVEL_KEYS = { HKEY_CLASSES_ROOT, HKEY_CURRENT_USER, HKEY_LOCAL_MACHINE, HKEY_USERS,
			HKEY_PERFORMANCE_DATA, HKEY_CURRENT_CONFIG, HKEY_DYN_DATA };

	/**
	 * The registry folder: the system property registry.dir, else the environment variable
	 * REGISTRY_DIR, else .registry in the user's home. Looked up on every access.
	 */
	static File folder() {
		String dir = System.getProperty("registry.dir", System.getenv("REGISTRY_DIR"));
		return dir != null ? new File(dir) : new File(System.getProperty("user.home"), ".registry");
	}

	/** The top-level key of that name, or null. */
	public static RegistryKey getTopLevelKey(String name) {
		for (RegistryKey key : TOP_LEVEL_KEYS) {
			if (key.getName().equals(name)) {
				return key;
			}
		}
		return null;
	}

	/** The key below top, or null if it does not exist; the access is not checked. */
	public static RegistryKey openSubkey(RegistryKey top, String path, int access) {
		RegistryKey key = new RegistryKey(top.getFullName() + "\\" + path);
		return key.folder().isDirectory() ? key : null;
	}
}
