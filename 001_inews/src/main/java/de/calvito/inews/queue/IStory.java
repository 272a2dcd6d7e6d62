package de.calvito.inews.queue;

/**
 * Common behaviour for story structures.
 * It is upon implementors of this interface to represent the stories content in two different
 * representations, in order to provide different features to clients.
 */
public interface IStory {

	/**
	 * Get a NSML representation of the story.
	 * The NSML standard is an iNews native open standard for XML-like markup of a news story.
	 * @return String object containing the story including all necessary markup tags
	 */
	public String getNSML();

	/**
	 * Initialize the story with the given NSML representation.
	 * The NSML standard is an iNews native open standard for XML-like markup of a news story.
	 * @throws StoryFormatException
	 */
	public void setNSML(String nsml) throws StoryFormatException;

	/**
	 * Get a XML representation of the story. The XML document is built upon tags that
	 * resemble the iNews document structure, and it's intended for rendering or
	 * machine consumption.
	 * @return String object containing the story including all necessary markup tags
	 */
	public String getXML();

	/**
	 * Initialize the story with the given XML representation.
	 * The XML document is built upon tags that resemble the iNews document structure,
	 * <B>not</B> the ENPS structure.
	 * @throws StoryFormatException
	 */
	public void setXML(String xml) throws StoryFormatException;
}
