/*
 * Turns one line of an FTP LIST reply into an FTPFile. Entries whose first token starts with d
 * become FtpDirectory objects, and all others become StoryFile objects. The first eight
 * space-separated tokens are read by position: flags, group, user or type marker, size, month,
 * day, year or time, then a name or an identifier:locator pair. For story files, the display name
 * is then cut from the raw line after its last colon. readNextEntry and preParse pass lines
 * through unchanged.
 */
package de.calvito.inews.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileEntryParser;

public class INewsFTPFileEntryParser implements FTPFileEntryParser
{
	public static final String JAN = "Jan"; //$NON-NLS-1$
	public static final String FEB = "Feb"; //$NON-NLS-1$
	public static final String MAR = "Mar"; //$NON-NLS-1$
	public static final String APR = "Apr"; //$NON-NLS-1$
	public static final String MAY = "May"; //$NON-NLS-1$
	public static final String JUN = "Jun"; //$NON-NLS-1$
	public static final String JUL = "Jul"; //$NON-NLS-1$
	public static final String AUG = "Aug"; //$NON-NLS-1$
	public static final String SEP = "Sep"; //$NON-NLS-1$
	public static final String OCT = "Oct"; //$NON-NLS-1$
	public static final String NOV = "Nov"; //$NON-NLS-1$
	public static final String DEC = "Dec"; //$NON-NLS-1$
	public static final String DIRECTORY_FLAG = "d"; //$NON-NLS-1$
	public static final String QUEUE_FLAG = "q"; //$NON-NLS-1$

	/**
	 * Parses one listing line into a StoryFile or a directory entry.
	 */
	public FTPFile parseFTPEntry (String listEntry) {
		return parseListing(listEntry);
	}

	public String readNextEntry (BufferedReader reader) throws IOException {
		return reader.readLine();
	}

	public List preParse(List original)
	{
		return original;
	}

	protected FTPFile parseListing (String listing) {
		FTPFile file = null;
		// StringTokenizer skips empty tokens, so runs of spaces count as a single separator.
		StringTokenizer t = new StringTokenizer(listing, " "); //$NON-NLS-1$
		int i = 0;
		int month = -1;
		int date = -1;
		while (t.hasMoreElements() && i < 8) // read the first 8 space separated tokens
		{
			switch (i++)
			{
				case 0:
				{
					String flags = t.nextToken();
					if (flags.startsWith(DIRECTORY_FLAG))
						file = new FtpDirectory();
					else
					{
						file = new StoryFile();
						((StoryFile) file).setFlags(flags);
					}
					break;
				}
				case 1:
				{
					file.setGroup(t.nextToken());
					break;
				}
				case 2:
				{
					String user = t.nextToken();
					// The third token may be a type marker instead of a user: d sets the file
					// type, q sets the directory type, and anything else is stored as the user.
					if (user.equals(DIRECTORY_FLAG))
						file.setType(FTPFile.FILE_TYPE);
					else if (user.equals(QUEUE_FLAG))
						file.setType(FTPFile.DIRECTORY_TYPE);
					else
						file.setUser(user);
					break;
				}
				case 3:
				{
					long size = Long.parseLong(t.nextToken());
					file.setSize(size);
					break;
				}
				case 4:
				{
					// Returns -1 for an unknown abbreviation, and the match is case-sensitive.
					month = monthIndex(t.nextToken());
					break;
				}
				case 5:
				{
					date = Integer.parseInt(t.nextToken());
					break;
				}
				case 6:
				{
					String year_s = t.nextToken();
					Calendar c = Calendar.getInstance();
					int currentMonth = c.get(Calendar.MONTH);
					int pos = year_s.indexOf(":"); //$NON-NLS-1$
					// Sets year, month and day, and keeps the current time of day from
					// getInstance.
					if (pos == -1) /* only year given */
					{
						c.set(Integer.parseInt(year_s), month, date);
						file.setTimestamp(c);
					}
					else /* only time given -> current year, or the previous one for a later month */
					{
						// A time token such as 14:30 sets hour and minute, and an entry month
						// later than the current month is placed in the previous year. Example:
						// when the current month is February, a Nov entry gets last year.
						c.set(month > currentMonth ? Calendar.getInstance().get(Calendar.YEAR) -1 : Calendar.getInstance().get(Calendar.YEAR),
							month, date, Integer.parseInt(year_s.substring(0, pos)),
							Integer.parseInt(year_s.substring(pos + 1, year_s.length()))
							);
						file.setTimestamp(c);
					}
					break;
				}
				case 7:
				{
					String s = t.nextToken();
					if (file instanceof StoryFile)
					{
						// The token is split at its first colon into identifier and locator, and
						// the story name is set after the loop.
						int separator_pos = s.indexOf(":"); //$NON-NLS-1$
						((StoryFile) file).setStoryIdentifier(s.substring(0, separator_pos));
						((StoryFile) file).setStoryLocator(s.substring(separator_pos + 1, s.length()));
						break;
					}
					file.setName(s);
					break;
				}
			}
		}
		if (file instanceof StoryFile)
		{
			// The name is everything after the first space that follows the last colon in the
			// whole line, so names containing spaces stay whole. Without such a space, a localized
			// placeholder is used.
			int beginName = listing.indexOf(" ", listing.lastIndexOf(":")); //$NON-NLS-1$ //$NON-NLS-2$
			if (beginName == -1)
				((StoryFile) file).setName(Messages.get("INewsFTPFileEntryParser.0")); //$NON-NLS-1$
			else
				((StoryFile) file).setName(listing.substring(beginName + 1, listing.length()));
		}
		return file;
	}

	/**
	 * Maps the English three-letter abbreviations to Calendar's zero-based month numbers.
	 */
	private int monthIndex (String month) {
		if (month.equals(JAN))
			return 0;
		if (month.equals(FEB))
			return 1;
		if (month.equals(MAR))
			return 2;
		if (month.equals(APR))
			return 3;
		if (month.equals(MAY))
			return 4;
		if (month.equals(JUN))
			return 5;
		if (month.equals(JUL))
			return 6;
		if (month.equals(AUG))
			return 7;
		if (month.equals(SEP))
			return 8;
		if (month.equals(OCT))
			return 9;
		if (month.equals(NOV))
			return 10;
		if (month.equals(DEC))
			return 11;
		return -1;
	}
}
