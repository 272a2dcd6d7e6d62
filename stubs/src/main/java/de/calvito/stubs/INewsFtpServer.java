/*
 * Stand-in for the FTP interface of an Avid iNEWS server, on Apache FtpServer over a data folder.
 * A directory is a folder, a queue is a folder holding a file named .queue, and a story is a file of
 * NSML in its queue named by its identifier (8 hex digits). CWD takes a full dotted path or "..",
 * PWD gives "" at the root and the dotted path elsewhere, LIST writes the listing lines of the
 * server, RETR sends a story and STOR in a queue adds a story with the next identifier.
 */
package de.calvito.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.DataConnection;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FileSystemFactory;
import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;

public class INewsFtpServer extends FtpStandIn {

	static final String QUEUE_MARKER = ".queue";
	static final Pattern STORY_NAME = Pattern.compile("[0-9a-f]{8}");
	static final Pattern TITLE = Pattern.compile("<f id=\"?title\"?>([^<]*)");

	public INewsFtpServer(int port, File root, String user, String password) throws FtpException {
		super(port, root, user, password, new FileSystem(root), commands());
	}

	static CommandFactoryFactory commands() {
		CommandFactoryFactory commands = new CommandFactoryFactory();
		commands.addCommand("LIST", new ListCommand());
		return commands;
	}

	static boolean isQueue(File folder) {
		return new File(folder, QUEUE_MARKER).isFile();
	}

	/** The stories of a queue, oldest identifier first. */
	static File[] stories(File queue) {
		File[] stories = queue.listFiles((dir, name) -> STORY_NAME.matcher(name).matches());
		Arrays.sort(stories);
		return stories;
	}

	/** Writes the listing lines of a directory or queue. */
	static String listing(File folder) throws IOException {
		SimpleDateFormat date = new SimpleDateFormat("MMM dd HH:mm", Locale.US);
		StringBuilder lines = new StringBuilder();
		if (isQueue(folder)) {
			for (File story : stories(folder)) {
				byte[] content = Files.readAllBytes(story.toPath());
				CRC32 crc = new CRC32();
				crc.update(content);
				Matcher title = TITLE.matcher(new String(content, StandardCharsets.UTF_8));
				lines.append(String.format("---------- system system %d %s %s:%s:%08x %s\r\n", content.length,
						date.format(story.lastModified()), story.getName(), story.getName(),
						(int) (crc.getValue() ^ story.lastModified()), title.find() ? title.group(1).trim() : ""));
			}
		} else {
			File[] children = folder.listFiles(File::isDirectory);
			Arrays.sort(children);
			for (File child : children) {
				lines.append(String.format("d--------- 1 %s 0 %s .%s\r\n", isQueue(child) ? "q" : "d",
						date.format(child.lastModified()), child.getName().toUpperCase()));
			}
		}
		return lines.toString();
	}

	/** LIST of the working directory, replacing the server's own listing format. */
	static class ListCommand extends AbstractCommand {
		@Override
		public void execute(FtpIoSession session, FtpServerContext context, FtpRequest request)
				throws IOException, FtpException {
			session.resetState();
			String listing = listing((File) session.getFileSystemView().getWorkingDirectory().getPhysicalFile());
			session.write(new DefaultFtpReply(150, "Opening data connection."));
			try {
				DataConnection data = session.getDataConnection().openConnection();
				data.transferToClient(session.getFtpletSession(), listing);
			} catch (Exception e) {
				session.write(new DefaultFtpReply(425, "Can't open data connection."));
				return;
			} finally {
				session.getDataConnection().closeDataConnection();
			}
			session.write(new DefaultFtpReply(226, "Closing data connection."));
		}
	}

	/** One view a session, each with its own working directory. */
	static class FileSystem implements FileSystemFactory, FileSystemView {
		final File root;
		File workingDirectory;

		FileSystem(File root) {
			this.root = root;
			this.workingDirectory = root;
		}

		@Override
		public FileSystemView createFileSystemView(User user) {
			return new FileSystem(root);
		}

		@Override
		public FtpFile getHomeDirectory() {
			return new Entry(root, root);
		}

		@Override
		public FtpFile getWorkingDirectory() {
			return new Entry(root, workingDirectory);
		}

		@Override
		public boolean changeWorkingDirectory(String path) {
			File target = path.equals("..")
					? (workingDirectory.equals(root) ? root : workingDirectory.getParentFile())
					: new File(root, path.toLowerCase().replace('.', File.separatorChar));
			if (!target.isDirectory()) {
				return false;
			}
			workingDirectory = target;
			return true;
		}

		@Override
		public FtpFile getFile(String name) {
			return new Entry(root, new File(workingDirectory, name));
		}

		@Override
		public boolean isRandomAccessible() {
			return false;
		}

		@Override
		public void dispose() {
		}
	}

	/** A folder or story; its path is dotted, "" for the root. */
	static class Entry implements FtpFile {
		final File root;
		final File file;

		Entry(File root, File file) {
			this.root = root;
			this.file = file;
		}

		@Override
		public String getAbsolutePath() {
			return root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '.');
		}

		@Override
		public String getName() {
			return file.getName();
		}

		@Override
		public boolean isHidden() {
			return false;
		}

		@Override
		public boolean isDirectory() {
			return file.isDirectory();
		}

		@Override
		public boolean isFile() {
			return file.isFile();
		}

		@Override
		public boolean doesExist() {
			return file.exists();
		}

		@Override
		public boolean isReadable() {
			return true;
		}

		@Override
		public boolean isWritable() {
			return true;
		}

		@Override
		public boolean isRemovable() {
			return true;
		}

		@Override
		public String getOwnerName() {
			return "system";
		}

		@Override
		public String getGroupName() {
			return "system";
		}

		@Override
		public int getLinkCount() {
			return 1;
		}

		@Override
		public long getLastModified() {
			return file.lastModified();
		}

		@Override
		public boolean setLastModified(long time) {
			return file.setLastModified(time);
		}

		@Override
		public long getSize() {
			return file.length();
		}

		@Override
		public Object getPhysicalFile() {
			return file;
		}

		@Override
		public boolean mkdir() {
			return file.mkdir();
		}

		@Override
		public boolean delete() {
			return file.delete();
		}

		@Override
		public boolean move(FtpFile destination) {
			return file.renameTo((File) destination.getPhysicalFile());
		}

		@Override
		public List<FtpFile> listFiles() {
			List<FtpFile> entries = new ArrayList<FtpFile>();
			for (File child : file.listFiles()) {
				entries.add(new Entry(root, child));
			}
			return entries;
		}

		/** In a queue the name is ignored: the story gets the next identifier. */
		@Override
		public OutputStream createOutputStream(long offset) throws IOException {
			File folder = file.getParentFile();
			if (!isQueue(folder)) {
				return new FileOutputStream(file);
			}
			synchronized (INewsFtpServer.class) {
				File[] stories = stories(folder);
				long next = stories.length == 0 ? 1 : Long.parseLong(stories[stories.length - 1].getName(), 16) + 1;
				File story = new File(folder, String.format("%08x", next));
				story.createNewFile();
				return new FileOutputStream(story);
			}
		}

		@Override
		public InputStream createInputStream(long offset) throws IOException {
			return new FileInputStream(file);
		}
	}
}
