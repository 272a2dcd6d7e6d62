/*
 * FTPFile for a story listing entry that carries flags, an identifier and a locator. equals and
 * hashCode for two stories depend only on the locator. The size is reported as total time, and the
 * floated flag is derived from the flags string.
 */
package de.calvito.inews.ftp;

import org.apache.commons.net.ftp.FTPFile;

public class StoryFile extends FTPFile {

	private static final long serialVersionUID = 3720850391262217062L;
	String flags;
	String storyIdentifier;
	String storyLocator;
	boolean floated = false;

	/**
	 * Set only by setStoryLocator, and 0 until it is called.
	 */
	int locatorHash; // cached hash of the story locator

	public String getStoryIdentifier() {
		return storyIdentifier;
	}

	public String getStoryLocator() {
		return storyLocator;
	}

	public long getTotalTime() {
		return getSize();
	}

	public String getFlags() {
		return flags;
	}

	public boolean isFloated() {
		return floated;
	}

	public void setFloated(boolean floated) {
		this.floated = floated;
	}

	public void setFlags(String flags) {
		this.flags = flags;
		// An f as the second flag character marks the story as floated. Shorter flags leave it
		// false.
		setFloated(flags.length() >= 2 && flags.charAt(1) == 'f');
	}

	public void setStoryIdentifier(String storyIdentifier) {
		this.storyIdentifier = storyIdentifier;
	}

	public void setStoryLocator(String storyLocator) {
		this.storyLocator = storyLocator;	
		try {
			// Hashes two 8-digit hex fields, at positions 0-7 and 9-16. Example: locator
			// 0000000A:0000000B gives 10 + 11 = 21. If either field is not hex, the object's own
			// hash is used instead.
			long l1 = Long.parseLong(getStoryLocator().substring(0,8),16);
			long l2 = Long.parseLong(getStoryLocator().substring(9,17),16);
			locatorHash = (int) (l1 ^ (l1 >>> 32)) + (int) (l2 ^ (l2 >>> 32));
		} catch (NumberFormatException e) {
			locatorHash = super.hashCode();
		}
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof StoryFile) {
			StoryFile f = (StoryFile) other;
			// Two stories are equal when their locators match, whatever their names or flags.
			return f.getStoryLocator().equals(getStoryLocator());
		} else {
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		return locatorHash;
	}

	/* FTPFile */
	public void setRawListing(String rawListing) {
		// setting the raw listing is not supported for story files
		throw new UnsupportedOperationException(Messages.get("StoryFile.settingListing")); //$NON-NLS-1$
	}
}
