package de.calvito.inews.queue;

/**
 * An exception identifying story processing failure.
 */
public class StoryFormatException extends Exception {

  /**
   * Holds a parse or conversion failure, either as its own message or as the chained cause.
   */
  private static final long serialVersionUID = 6406703019034168136L;

  /**
   * Creates a new StoryFormatException
   */
  public StoryFormatException() {
  }

  /**
   * Creates a new StoryFormatException.
   * 
   * @param message
   *          A message describing the cause.
   * @param cause
   *          The originally thrown Exception. This is a mechanism to chain causes of this exception.
   */
  public StoryFormatException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Creates a new StoryFormatException.
   * 
   * @param message
   *          A message describing the cause.
   */
  public StoryFormatException(String message) {
    super(message);
  }

  /**
   * Creates a new StoryFormatException based on another Throwable.
   * 
   * @param cause
   *          The originally thrown Exception. This is a mechanism to chain causes of this exception.
   */
  public StoryFormatException(Throwable cause) {
    super(cause);
  }
}
