package de.calvito.inews.queue;

import de.calvito.inews.ftp.StoryFile;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * This event is sent when a delta has been detected on an FTP queue. The detected content is included in this event.
 * Meaning, the recipient does not need to poll for the queue content.
 */
public class QueueChangedEvent extends EventObject {

  private static final long serialVersionUID = -3486414888666172473L;

  /**
   * These values are stored per story in the status array. UNCHANGED is 4, not the next value
   * after UPDATED, so the numbers do not follow the declaration order.
   */
  public static final int STORY_UNCHANGED = 4;
  public static final int STORY_ADDED = 0;
  public static final int STORY_MOVED = 1;
  public static final int STORY_DELETED = 2;
  public static final int STORY_UPDATED = 3;
  public static final int STORY_UPDATED_AND_MOVED = 5;

  private StoryFile[] stories;
  private int[] storyStatuses;

  private boolean discarded; // used for communicating discarded events

  /**
   * Creates a new QueueChangedEvent object for a detected delta of story files on a queue.
   * 
   * @param source
   *          The source of this notification.
   * @param stories
   *          The story headers as of now alongside with the queue.
   * @param storyStatus
   *          One status constants for each story in the given story headers array. These represent the change that
   *          occurred to the individual story.
   */
  public QueueChangedEvent(final Object source, final StoryFile[] stories, final int[] storyStatus) {
    super(source);
    this.setStoryData(stories, storyStatus);
    discarded = false;
  }

  /**
   * Keeps the arrays passed in without copying them. The two arrays are matched by index, so they
   * must have the same length.
   */
  protected void setStoryData(final StoryFile[] stories, final int[] storyStatus) {
    this.stories = stories;
    this.storyStatuses = storyStatus;
  }

  /**
   * Returns all story headers at once.
   * 
   * @param stories
   *          An array of story headers. After calling this method, the array will hold the story headers as far as it
   *          has room for them. Be sure to initialize this array before calling this method.
   * @param storyStatus
   *          An integer array. The method will write status values to this array as far as it has room for them.
   */
  public void getStories(StoryFile[] stories, int[] storyStatus) {
    // Copies only as many entries as the caller's array holds. For example, with 5 stories and a
    // 3-element array, only the first three are written. A null target array is skipped.
    StoryFile[] storiesCopy = this.stories.clone();
    int[] statusCopy = this.storyStatuses.clone();
    if (stories != null) {
      System.arraycopy(storiesCopy, 0, stories, 0, Math.min(stories.length, storiesCopy.length));
    }
    if (storyStatus != null) {
      System.arraycopy(statusCopy, 0, storyStatus, 0, Math.min(storyStatus.length, statusCopy.length));
    }
  }

  public ArrayList<StoryFile> getDeletedStories() {
    ArrayList<StoryFile> l = new ArrayList<StoryFile>();
    for (int i = 0; i < storyStatuses.length; i++) {
      if (storyStatuses[i] == STORY_DELETED) {
        l.add(stories[i]);
      }
    }
    return l;
  }

  public ArrayList<StoryFile> getAddedStories() {
    ArrayList<StoryFile> l = new ArrayList<StoryFile>();
    for (int i = 0; i < storyStatuses.length; i++) {
      if (storyStatuses[i] == STORY_ADDED) {
        l.add(stories[i]);
      }
    }
    return l;
  }

  public ArrayList<StoryFile> getUpdatedStories() {
    ArrayList<StoryFile> l = new ArrayList<StoryFile>();
    for (int i = 0; i < storyStatuses.length; i++) {
      // UPDATED_AND_MOVED counts both here and in getMovedStories, so one story can appear in both
      // lists.
      if (storyStatuses[i] == STORY_UPDATED || storyStatuses[i] == STORY_UPDATED_AND_MOVED) {
        l.add(stories[i]);
      }
    }
    return l;
  }

  public ArrayList<StoryFile> getMovedStories() {
    ArrayList<StoryFile> l = new ArrayList<StoryFile>();
    for (int i = 0; i < storyStatuses.length; i++) {
      if (storyStatuses[i] == STORY_MOVED || storyStatuses[i] == STORY_UPDATED_AND_MOVED) {
        l.add(stories[i]);
      }
    }
    return l;
  }

  public boolean isDiscarded() {
    return discarded;
  }

  /**
   * Changes nothing except this flag. It is left to listeners to decide what a discarded event
   * means.
   */
  public void setDiscarded(boolean discarded) {
    this.discarded = discarded;
  }
}
