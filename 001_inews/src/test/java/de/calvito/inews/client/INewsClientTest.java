/*
 * Tests how INewsClient decides from its version string whether the client is Unicode. It also
 * tests how startup runs the target from the target's own folder, using either the constructor's
 * switches or the switches passed to startup. The start test uses a shell script that writes its
 * arguments to args.txt beside it.
 */
package de.calvito.inews.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.client.INewsClient.CmdSwitch;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's version and its start with switches. */
class INewsClientTest {

	@TempDir
	File dir;

	/**
	 * A null target is passed because only the version is read here.
	 */
	static boolean unicode(String version) {
		return new INewsClient(null, "client", version).isUnicode();
	}

	@Test
	void unicodeFromVersion26On() {
		assertTrue(unicode("2.6"));
		assertTrue(unicode("2.10"));
		assertTrue(unicode("3.0"));
		assertFalse(unicode("2.5"));
		assertFalse(unicode("1.9"));
		// A version without a minor part, a non-numeric minor part, or null all count as not
		// Unicode.
		assertFalse(unicode("2"));
		assertFalse(unicode("3.x"));
		assertFalse(unicode(null));
	}

	@Test
	void startsTheTargetInItsFolderWithTheSwitchesAlsoWhereThePathHasSpaces() throws Exception {
		File folder = new File(dir, "i news");
		folder.mkdir();
		File target = new File(folder, "client.sh");
		Files.write(target.toPath(), "#!/bin/sh\necho \"$@\" > args.txt\n".getBytes());
		target.setExecutable(true);
		INewsClient client = new INewsClient(target, "client", "3.0", CmdSwitch.nosplash, CmdSwitch.singleinstance);

		// Process.exitValue throws on a process that is still running, so this passes only if
		// startup with true returns after the script has ended.
		assertEquals(0, INewsClient.startup(client, true).exitValue());
		assertEquals("-nosplash -singleinstance\n", new String(Files.readAllBytes(new File(folder, "args.txt").toPath())));
		// Switches given to startup replace the constructor's, so the file then holds only these
		// three.
		INewsClient.startup(client, true, CmdSwitch.notimeout, CmdSwitch.serverprefs, CmdSwitch.registryprefs);
		assertEquals("-notimeout -serverprefs -registryprefs\n", new String(Files.readAllBytes(new File(folder, "args.txt").toPath())));
	}
}
