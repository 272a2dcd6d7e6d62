package de.calvito.inews.queue;

import de.calvito.inews.ftp.ConnectionCountException;
import de.calvito.inews.ftp.ConnectionPool;
import de.calvito.inews.ftp.FtpConnection;
import de.calvito.inews.ftp.ServerException;
import de.calvito.inews.ftp.StoryFile;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPListParseEngine;
import org.apache.commons.net.ftp.FTPReply;

/**
 * A proxy for an iNews queue.
 */
public class Queue extends DirectoryElement implements IQueue {
  private Logger logger = Logger.getLogger(this.getClass().getCanonicalName());

  /**
   * Collects everything read from a stream into a buffer on its own thread, so a writer on the
   * other end of a pipe is never blocked by a full pipe buffer. Read output only after join(),
   * because the builder is not synchronized.
   */
  class StreamReaderThread extends Thread {
    BufferedReader reader;
    public StringBuilder output = new StringBuilder();

    /**
     * Creates a new background stream reader thread.
     * 
     * @param stream
     *          The input stream whose output is to be read. Note that in any case you have to close the stream when done
     *          reading it.
     */
    public StreamReaderThread(final InputStream stream) {
      reader = new BufferedReader(new InputStreamReader(stream));
    }

    @Override
    public void run() {
      char[] buf = new char[2048];
      int read;
      try {
        // Reads until end of stream, which on a pipe arrives only after the writing side is
        // closed. A read error ends the loop and leaves whatever text was collected so far.
        while ((read = reader.read(buf)) != -1) {
          output.append(buf, 0, read);
        }
      } catch (IOException e) {
        logger.log(Level.WARNING, Messages.lookup("Queue.readingException"), e);
      }
    }

  };

  public static final String PATH_SEPARATOR = ".";

  /**
   * Opens an interface to a queue.
   * 
   * @param iNewsSystemName
   *          The name of the iNews system the queue is located on. It's the name a human would use for the system.
   * @param queueName
   *          The name of the queue. This is the complete name of the queue on the FTP server including all parent
   *          directories.
   * @param ftpServer
   *          The details of the FTP server. This is used to identify the needed FTP connection.
   */
  public Queue(final String iNewsSystemName, final String queueName, final ConnectionPool ftpServer) {
    super(iNewsSystemName, queueName, ftpServer);
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#getQueueName()
   */
  @Override
  public String getQueueName() {
    return getPathName();
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#getStoryFiles()
   */
  @Override
  public StoryFile[] getStoryFiles() throws QueueIOException {
    FTPListParseEngine engine;
    FtpConnection con = null;

    // The connection is opened with the working directory already changed to this queue, so the
    // listing below covers only this queue.
    try {
      con = openConnection();
      engine = null;
    } catch (Exception e) {
      throw new QueueIOException(Messages.lookup("Queue.openingException") + systemName + ".", e);
    }
    try {
      engine = con.initiateListParsing("de.calvito.inews.ftp.INewsFTPFileEntryParser", null);
    } catch (IOException e) {
      try {
        con.setDirty(true);
        releaseConnection(con);
      } catch (IOException e1) {
        logger.log(Level.WARNING, Messages.lookup("Queue.closingException"), e1);
      }
      throw new QueueIOException(Messages.lookup("Queue.creatingParserException"), e);
    }

    FTPFile[] files;
    try {
      // lastReply is updated by the protocol listener, so it is cleared first. Any reply seen
      // afterwards then belongs to this listing.
      lastReply = null;
      files = engine.getFiles();
      // Codes above 400 are FTP failure replies. The connection is marked dirty so the pool does
      // not reuse it in an unknown state.
      if (lastReply != null && lastReply.getReplyCode() > 400) {
        con.setDirty(true);
        throw new QueueIOException(Messages.lookup("Queue.listingException") + systemName + ": "
            + lastReply.getReplyCode() + " - " + lastReply.getMessage());
      }
    } catch (IOException e) {
      con.setDirty(true);
      throw new QueueIOException(Messages.lookup("Queue.retrievingListException") + systemName + ".", e);
    } finally {
      try {
        releaseConnection(con);
      } catch (IOException e) {
        logger.log(Level.WARNING, Messages.lookup("Queue.closingConException"), e);
      }
    }
    // Any entry that the parser did not produce as a StoryFile fails the whole call rather than
    // leaving a gap in the result.
    StoryFile[] stories = new StoryFile[files.length];
    for (int i = 0; i < files.length; i++) {
      if (files[i] instanceof StoryFile) { // this should always be the case since I use the INewsFTPFileEntryParser
        stories[i] = (StoryFile) files[i];
      } else {
        throw new QueueIOException(Messages.lookup("Queue.noQueue") + systemName + "]" + pathName + ".");
      }
    }
    return stories;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#getStories(de.calvito.inews.ftp.StoryFile[])
   */
  @Override
  public IStory[] getStories(final StoryFile[] storyFiles) throws QueueIOException {
    // Null entries in the input stay null in the result at the same index.
    IStory[] stories = new IStory[storyFiles.length];
    for (int i = 0; i < storyFiles.length; i++) {
      if (storyFiles[i] != null) {
        stories[i] = getStory(storyFiles[i]);
      }
    }
    return stories;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#getStories()
   */
  @Override
  public IStory[] getStories() throws QueueIOException {
    return getStories(getStoryFiles());
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#getStory(de.calvito.inews.ftp.StoryFile)
   */
  @Override
  public IStory getStory(final StoryFile storyFile) throws QueueIOException {
    /*
     * The story content is retrieved through a pipe that a background thread reads; the collected text is then parsed
     * as NSML.
     */

    if (storyFile == null)
      return null; // Though the story may be null this may be considered a bad programming style.

    // call a background thread which consumes the output of this stream
    PipedOutputStream pipeOut = new PipedOutputStream();
    PipedInputStream pipeIn = null;
    try {
      pipeIn = new PipedInputStream(pipeOut);
    } catch (IOException e) {
      try {
        pipeOut.close();
      } catch (IOException e1) {
        logger.log(Level.WARNING, Messages.lookup("Queue.closingOutputStreamException"), e1);
      }
      throw new QueueIOException(e);
    }
    // The reader must be running before retrieveStory writes to the pipe. Otherwise the writer
    // blocks once the pipe buffer is full, because nothing drains it.
    StreamReaderThread thread = new StreamReaderThread(pipeIn);
    thread.start();

    // call the story retrieval method that uses the output stream from above
    IOException exceptionWhileClosing = null;
    try {
      retrieveStory(storyFile.getStoryIdentifier(), pipeOut);
    } catch (IOException e) {
      // Setting thread to null marks the failure case. The finally block then logs its close error
      // itself, and that error never masks the main exception.
      thread = null;
      throw new QueueIOException(e); // main exception to report
    } catch (ConnectionCountException e) {
      thread = null;
      throw new QueueIOException(e);
    } catch (ServerException e) {
      thread = null;
      throw new QueueIOException(e);
    } finally {
      // close output regardless of exceptions thrown
      try {
        // Closing the writing end delivers end of stream to the reader. Without this close, join()
        // below would wait forever.
        pipeOut.close();
      } catch (IOException e1) {
        if (thread == null) { // thread termination will decide if we throw an exception below...
          logger.log(Level.WARNING, Messages.lookup("Queue.closingOutputStreamException"), e1);
        }
        exceptionWhileClosing = e1;
      }
      if (thread == null) { // the retrieval failed: the input side is closed here
        try {
          pipeIn.close();
        } catch (IOException e1) {
          // the retrieval failure is the exception to report
        }
      }
    }
    if (exceptionWhileClosing != null) {
      throw new QueueIOException(exceptionWhileClosing); // second exception to report
    }

    // wait for the parser/output thread to finish; use the main thread interruption check
    try {
      // Must come after pipeOut is closed, and before the output is read, so that the collected
      // text is complete.
      thread.join();
    } catch (InterruptedException e) {
      throw new QueueIOException(Messages.lookup("Queue.storyReadThreadException") + e.getMessage());
    } finally {
      // close the piped input stream
      try {
        // The input side is closed only after the reader has stopped using it.
        pipeIn.close();
      } catch (IOException e1) {
        exceptionWhileClosing = e1;
      }
    }
    if (exceptionWhileClosing != null) {
      throw new QueueIOException(exceptionWhileClosing);
    }

    // parsing successfully finished at this point assuming that there was no exception...
    IStory story = new SimpleStory();
    try {
      story.setNSML(thread.output.toString());
    } catch (StoryFormatException e) {
      throw new QueueIOException(Messages.lookup("Queue.storyReadException"), e);
    }
    return story;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#addStories(de.calvito.inews.queue.IStory[])
   */
  @Override
  public void addStories(final IStory[] stories) throws QueueIOException {
    for (IStory s : stories) {
      addStory(s);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IQueue#addStory(de.calvito.inews.queue.IStory)
   */
  @Override
  public void addStory(final IStory story) throws QueueIOException {
    try {
      storeStory(story);
    } catch (IOException e) {
      throw new QueueIOException(Messages.lookup("Queue.storySaveException"), e);
    } catch (ConnectionCountException e) {
      throw new QueueIOException(Messages.lookup("Queue.storySaveException"), e);
    } catch (ServerException e) {
      throw new QueueIOException(Messages.lookup("Queue.storySaveException"), e);
    } catch (StoryFormatException e) {
      throw new QueueIOException(Messages.lookup("Queue.storyContentReadException"), e);
    }
  }

  /**
   * Retrieves an iNews story from the FTP server.
   * 
   * @param id
   *          The iNews internal story identifier.
   * @param outputStream
   *          An output stream the received story gets written to. It is not closed by this method.
   * 
   * @throws IOException
   *           Thrown if an IO exception occurred.
   * @throws ConnectionCountException
   *           Thrown in a case where no connection has been available.
   * @throws ServerException
   *           Thrown in a case where no connection could be established.
   */
  private void retrieveStory(final String id, final OutputStream outputStream) throws IOException,
      ConnectionCountException, ServerException {
    // The connection is already in this queue's directory, so the bare story identifier is enough
    // to address the file.
    FtpConnection con = openConnection();
    lastReply = null;
    try {
      con.retrieveFile(id, outputStream);
    } catch (IOException e) {
      con.setDirty(true);
      releaseConnection(con);
      throw e;
    }

    int replyCode = -1;
    String message = null;
    if (lastReply != null && lastReply.getReplyCode() > 400) {
      replyCode = lastReply.getReplyCode();
      message = lastReply.getMessage();
    }
    // Releasing here, before join(), keeps the pooled connection from being held while the reader
    // thread finishes.
    releaseConnection(con); // disconnect before the thread joins as the thread will be delayed
    if (replyCode > 400) {
      throw new IOException(Messages.lookup("Queue.retrFilesException") + systemName + ": " + replyCode + " - "
          + message);
    }
  }

  /**
   * Store an iNews story on the FTP server.
   * 
   * @param story
   *          The story object which is to be stored.
   */
  private void storeStory(final IStory story) throws IOException, ConnectionCountException, ServerException,
      StoryFormatException {
    String nsml = story.getNSML(); // get NSML
    // Uses the platform default charset to turn the NSML into bytes.
    InputStream is = new ByteArrayInputStream(nsml.getBytes());
    FtpConnection con = openConnection();
    lastReply = null;
    // The file name is a fixed placeholder. The story is stored into the current working
    // directory, which is this queue.
    try {
      con.storeFile("dummyName", is);
    } catch (IOException e) {
      con.setDirty(true);
      releaseConnection(con);
      throw e;
    }

    int replyCode = -1;
    String message = null;
    if (lastReply != null && lastReply.getReplyCode() > 400) {
      replyCode = lastReply.getReplyCode();
      message = lastReply.getMessage();
    }
    releaseConnection(con);
    if (replyCode > 400) {
      throw new IOException(Messages.lookup("Queue.retrFilesException") + systemName + ": " + replyCode + " - "
          + message);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.DirectoryElement#exists()
   */
  @Override
  public boolean exists() throws QueueIOException {
    // The root path names a directory, never a queue, so it cannot exist as a queue.
    if (pathName.equals("")) {
      return false;
    }
    String upperDirName = DirectoryElement.getUpperDirectory(pathName);
    IDirectory upperDir = new Directory(systemName, upperDirName, ftpServer);
    try {
      // only the last part is a child name, e.g. ".cc" of ".aa.bb.cc"
      return upperDir.containsQueue(pathName.substring(upperDirName.length()));
    } catch (QueueIOException e) {
      // Listing the parent can fail with reply 550 (FILE_UNAVAILABLE) when the parent itself is
      // missing. That case counts as "does not exist"; every other failure is rethrown.
      if (e.getCause() != null && e.getCause().getMessage() != null
          && e.getCause().getMessage().contains(Integer.toString(FTPReply.FILE_UNAVAILABLE))) {
        return false;
      } else {
        throw e;
      }
    }
  }
}
