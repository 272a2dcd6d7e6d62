package de.calvito.inews.story;

import de.calvito.inews.queue.IStory;

import java.util.List;

/**
 * Story extension that exposes NSML header, metadata, form fields and body text as properties. In
 * the shown implementation, setters mark the parsed document as changed and the XML is rebuilt on
 * the next getXML or getNSML call.
 */
public interface INewsStory extends IStory{

	/**
	 * @return Returns the body.
	 */
	public String getBody() ;

	/**
	 * @return Returns the bodyText.
	 */
	public String getBodyText();

	/**
	 * XML representation including news specific header components.
	 */
	public abstract void setBody(String body);

	/**
	 * @param text The bodyText to set.
	 */
	public void setBodyText(String text);

	/**
	 * @return Returns the wordCount.
	 */
	public int getWordCount();

	/**
	 * @param wordCount The wordCount to set.
	 */
	public void setWordCount(int wordCount);

	/**
	 * @return Returns the readRate.
	 */
	public int getReadRate();

	/**
	 * @param readRate The readRate to set.
	 */
	public void setReadRate(int readRate);

	/**
	 * @return Returns the formName.
	 */
	public String getFormName();

	/**
	 * @param formName The formName to set.
	 */
	public void setFormName(String formName);

	/**
	 * @return Returns the storyID.
	 */
	public String getStoryID();

	/**
	 * @param storyID The storyID to set.
	 */
	public void setStoryID(String storyID);

	/**
	 * Returns the identifiers of field identifiers.
	 * @return List of {@link String}
	 */
	public List<String> getFieldIdentifier();

	/**
	 * Returns the value of a certain field.
	 * @param fieldID Identifier
	 * @return the value
	 */
	public String getFieldValue(String fieldID);

	/**
	 * Sets the value of a certain field.
	 * @param fieldID Identifier
	 * @param fieldValue the value
	 */
	public void setField(String fieldID, String fieldValue);

	/**
	 * @return true if the flag is set
	 */
	public abstract boolean isHold();

	/**
	 * @param hold Indicates, whether the story is to be marked as HOLD
	 */
	public abstract void setHold(boolean hold);

	/**
	 * Float flag from the story metadata; an absent value reads as false.
	 */
	public abstract boolean isFloat();

	public abstract void setFloat(boolean f);

	/**
	 * Break flag from the story metadata; an absent value reads as false.
	 */
	public abstract boolean isBreak();

	public abstract void setBreak(boolean b);

}
