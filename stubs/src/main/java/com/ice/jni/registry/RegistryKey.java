/*
 * Stand-in for the Windows registry binding com.ice.jni.registry, with only the members the
 * program calls. The registry is kept in a folder: a key is a folder, a value is a file holding the
 * text that follows "name"= in a .reg file. See Registry for where the folder is.
 */
package com.ice.jni.registry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class RegistryKey {

	/** Access rights to open a key with; the stand-in does not check them. */
	public static final int ACCESS_READ = 1;
	public static final int ACCESS_ALL = 4;

	/** The default value, named "" in the registry, is kept in a file of this name. */
	static final String DEFAULT_VALUE_FILE = "@";

	final String fullName;

	RegistryKey(String fullName) {
		this.fullName = fullName;
	}

	File folder() {
		return new File(Registry.folder(), fullName.replace('\\', File.separatorChar));
	}

	File valueFile(String name) {
		return new File(folder(), name.isEmpty() ? DEFAULT_VALUE_FILE : name);
	}

	public String getName() {
		return fullName.substring(fullName.lastIndexOf('\\') + 1);
	}

	public String getFullName() {
		return fullName;
	}

	public RegistryKey openSubKey(String name) throws NoSuchKeyException {
		RegistryKey key = new RegistryKey(fullName + "\\" + name);
		if (!key.folder().isDirectory()) {
			throw new NoSuchKeyException(key.getFullName());
		}
		return key;
	}

	public RegistryKey createSubKey(String name, String className) throws RegistryException {
		RegistryKey key = new RegistryKey(fullName + "\\" + name);
		if (!key.folder().isDirectory() && !key.folder().mkdirs()) {
			throw new RegistryException("cannot create " + key.getFullName());
		}
		return key;
	}

	/** Deletes the subkey with its values and subkeys. */
	public void deleteSubKey(String name) throws RegistryException {
		File folder = openSubKey(name).folder();
		try {
			Files.walk(folder.toPath()).sorted(Collections.reverseOrder()).forEach(path -> path.toFile().delete());
		} catch (IOException e) {
			throw new RegistryException(e.getMessage());
		}
		if (folder.exists()) {
			throw new RegistryException("cannot delete " + fullName + "\\" + name);
		}
	}

	String[] names(boolean keys) {
		File[] files = folder().listFiles(file -> file.isDirectory() == keys);
		String[] names = new String[files == null ? 0 : files.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = files[i].getName().equals(DEFAULT_VALUE_FILE) && !keys ? "" : files[i].getName();
		}
		Arrays.sort(names);
		return names;
	}

	/** The names of the subkeys. */
	public Enumeration<String> keyElements() {
		return Collections.enumeration(Arrays.asList(names(true)));
	}

	/** The names of the values, "" for the default value. */
	public Enumeration<String> valueElements() {
		return Collections.enumeration(Arrays.asList(names(false)));
	}

	public int getNumberSubkeys() {
		return names(true).length;
	}

	/** Reads the value from its file, so a change made by another process is seen. */
	public RegistryValue getValue(String name) throws NoSuchValueException, RegistryException {
		File file = valueFile(name);
		if (!file.isFile()) {
			throw new NoSuchValueException(fullName + "\\" + name);
		}
		try {
			return RegistryValue.parse(this, name, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RegistryException(e.getMessage());
		}
	}

	public void setValue(RegistryValue value) throws RegistryException {
		try {
			Files.write(valueFile(value.name).toPath(), value.text().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RegistryException(e.getMessage());
		}
	}

	/**
	 * Does nothing in this stub; the library's closeKey releases the key's native registry handle.
	 */
	public void closeKey() {
	}
}
