package de.calvito.inews;

/**
 * Fixed values used by tests: a local project path, system names, an FTP host and queue names;
 * tests depend on these matching the test environment.
 */
public class TestConstants {

	/** test project directory. */
	public static final String projectDir = "C:\\LokaleDateien_nb5\\Workspace\\ExampleCommonsUnitTest";

	/** Resources directory. */
	public static final String resourcesDir = projectDir
			+ System.getProperty("file.separator") + "resources";

	/** Temporary directory. */
	public static final String tempDir = projectDir
			+ System.getProperty("file.separator") + "temp";

	/** test nrcs system name. */
	public static final String nrcsSystemName = "NRCS";

	/** a second nrcs system name. */
	public static final String nrcsSystemName2 = "NRCS2";

	/** test FTP server host name. */
	public static final String serverHost = "172.21.10.1";

	/** test FTP server host name. */
	public static final String serverHost2 = "172.21.10.1";

	/** Queue1 for test. */
	public static final String queueName1 = "unittests.queue1";

	/** Queue2 for test. */
	public static final String queueName2 = "unittests.queue2";

	/** queue with langes.... messages */
	public static final String langQueueName = "unittests.langequeue";

	/** queue for postscript. */
	public static final String printQueue = "printserver";

	/** test print server. */
	public static final String printServer = "printserver";

	/**
	 * File that contains the story returned from a test with a getStories
	 * command.
	 */
	public static final String getStoryFile = tempDir
			+ System.getProperty("file.separator") + "getstory.nsml";

	/**
	 * File that contains the story returned from a test with a GetStories
	 * command.
	 */
	public static final String getStoriesFile = tempDir
			+ System.getProperty("file.separator") + "getstories.nsml";

	/**
	 * File that contains the story returned from a test with a GetStories
	 * command on a different system.
	 */
	public static final String getStories2File = tempDir
			+ System.getProperty("file.separator") + "getstories2.nsml";

	/** user home queue */
	public static final String homeQueueName = "zuhaus";
}
