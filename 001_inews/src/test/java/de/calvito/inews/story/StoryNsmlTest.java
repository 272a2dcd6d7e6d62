/*
 * Tests Story over NSML: reading fields, body paragraphs, head items and flags, writing changes
 * back and reading them again, and building a story from nothing. It also tests LenientXmlReader
 * and CharEntities, which make imperfect NSML readable. read wraps the text in a SimpleStory so
 * Story parses it as it would a story taken from a queue.
 */
package de.calvito.inews.story;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.calvito.inews.queue.SimpleStory;
import de.calvito.inews.xml.CharEntities;
import de.calvito.inews.xml.LenientXmlReader;
import de.calvito.inews.xml.XmlWriterHandler;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** NSML to XML and back, read through Story. */
class StoryNsmlTest {

	/**
	 * Fields come in document order, the title holds an escaped ampersand, and the body has two
	 * paragraphs, one with inline bold.
	 */
	static final String NSML = "<nsml version=\"-//AVID//DTD NSML 1.0//EN\"><head>"
			+ "<meta words=\"12\" rate=\"180\" hold=\"true\"></meta><formname>PROFILE</formname>"
			+ "<storyid>0a1b2c3d:00000f0e</storyid></head><story><fields>"
			+ "<f id=\"title\">Weather &amp; traffic</f><f id=\"keyboard\">us</f></fields>"
			+ "<body><p>First line</p><p>Second <b>bold</b> line</p></body></story></nsml>";

	static Story read(String nsml) throws Exception {
		SimpleStory simple = new SimpleStory();
		simple.setNSML(nsml);
		return new Story(simple);
	}

	@Test
	void readsFieldsBodyHeadAndFlags() throws Exception {
		Story story = read(NSML);
		assertEquals("[title, keyboard]", story.getFieldIdentifier().toString());
		assertEquals("Weather & traffic", story.getFieldValue("title"));
		// Paragraphs are joined with the platform line separator, and inline tags are dropped
		// while their text is kept.
		assertEquals("First line" + System.lineSeparator() + "Second bold line", story.getBodyText());
		assertEquals("PROFILE", story.getFormName());
		assertEquals("0a1b2c3d:00000f0e", story.getStoryID());
		// Word count, read rate and hold come from the meta attributes; float and break are absent
		// there and read false.
		assertEquals(12, story.getWordCount());
		assertEquals(180, story.getReadRate());
		assertTrue(story.isHold());
		assertFalse(story.isFloat());
		assertFalse(story.isBreak());
	}

	@Test
	void changedStoryReadsBackTheSame() throws Exception {
		Story story = read(NSML);
		// Characters XML must escape, a new field, and a body with backslashes, brackets and
		// quotes must all survive the round trip.
		story.setField("title", "New <title> & \"more\"");
		story.setField("added", "x");
		story.setBodyText("[HKEY_CURRENT_USER\\Software]\n\"Name\"=\"a b\"");
		story.setHold(false);
		story.setFloat(true);
		story.setReadRate(200);

		Story copy = read(story.getNSML());
		assertEquals("New <title> & \"more\"", copy.getFieldValue("title"));
		assertEquals("x", copy.getFieldValue("added"));
		assertEquals("us", copy.getFieldValue("keyboard"));
		// The newline set in the body becomes a paragraph break and reads back with the platform
		// separator.
		assertEquals("[HKEY_CURRENT_USER\\Software]" + System.lineSeparator() + "\"Name\"=\"a b\"", copy.getBodyText());
		assertFalse(copy.isHold());
		assertTrue(copy.isFloat());
		assertEquals(200, copy.getReadRate());
		// Values left untouched, such as keyboard and the word count, are kept.
		assertEquals(12, copy.getWordCount());
	}

	@Test
	void storyFromNothingGivesNsml() throws Exception {
		assertNotNull(new Story().getNSML());

		Story story = new Story();
		// A story built from nothing starts with word count and read rate at 0.
		assertEquals(0, story.getWordCount());
		assertEquals(0, story.getReadRate());
		story.setWordCount(5);
		story.setField("title", "Profile");
		story.setBodyText("a\nb");
		Story copy = read(story.getNSML());
		assertEquals("Profile", copy.getFieldValue("title"));
		assertEquals("a" + System.lineSeparator() + "b", copy.getBodyText());
		assertEquals(5, copy.getWordCount());
	}

	@Test
	void lenientReaderClosesUnclosedTags() throws Exception {
		// Unquoted attributes and missing end tags for f, p, body and nsml.
		Story story = read("<nsml><story><fields><f id=title>Unclosed<f id=keyboard>de</fields>"
				+ "<body><p>one<p>two</story>");
		assertEquals("Unclosed", story.getFieldValue("title"));
		assertEquals("de", story.getFieldValue("keyboard"));
		assertEquals("one" + System.lineSeparator() + "two", story.getBodyText());
	}

	@Test
	void lenientReaderReadsSelfClosingTagsSpacedAttributesAndStrayEndTagsToTheEnd() throws Exception {
		// Doubled spaces between attributes, a > inside a quoted value, a stray </b> end tag and a
		// self-closing a tag.
		String nsml = "<nsml><story><fields><f  id=\"title\"  lock=\"a>b\">T</f></b></fields>"
				+ "<body><p>a<a idref=\"0\"/>b</p></body></story></nsml>";
		// a stream that never says it has data ready
		InputStream stream = new FilterInputStream(new ByteArrayInputStream(nsml.getBytes(StandardCharsets.UTF_8))) {
			@Override
			public int available() {
				return 0;
			}
		};
		StringWriter xml = new StringWriter();
		new LenientXmlReader().parseStream(stream, new XmlWriterHandler(xml));
		// The output drops the stray end tag, keeps single spaces between attributes, and writes
		// the self-closing tag as an open and close pair.
		assertEquals("<nsml><story><fields><f id=\"title\" lock=\"a>b\">T</f></fields>"
				+ "<body><p>a<a idref=\"0\"></a>b</p></body></story></nsml>", xml.toString());
	}

	@Test
	void invalidCharacterEntitiesAreDropped() throws Exception {
		// Entities 0 and hex 1F and the malformed one are removed; 65 and hex 41 stay exactly as
		// written.
		assertEquals("ab&#65;c&#x41;", CharEntities.removeInvalidCharEntities("a&#0;b&#65;c&#x1F;&#x41;&#zz;".toCharArray()));
		// An invalid entity met while parsing a body is dropped too, joining the text around it.
		assertEquals("text", read("<nsml><story><body><p>te&#1;xt</p></body></story></nsml>").getBodyText());
	}
}
