/*
 * Pairs a message text with a severity level, one of the LEVEL_ constants from info 0 to error 2;
 * the setters are protected.
 */
package de.calvito.profilemanager.client;

public class StatusMessage {

  public static final int LEVEL_INFO    = 0;
  public static final int LEVEL_WARNING = 1;
  public static final int LEVEL_ERROR   = 2;

  private int             level;
  private String          message;

  /**
   * The level is stored unchecked, so values outside 0 to 2 are kept as given.
   */
  public StatusMessage(String message, int level) {
    this.message = message;
    this.level = level;
  }

  protected void setLevel(int level) {
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  protected void setMessage(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

}
