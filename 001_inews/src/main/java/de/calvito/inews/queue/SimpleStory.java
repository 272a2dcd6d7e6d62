/*
 * Holds one story as both NSML and XML, converting whichever form is set into the other. setNSML
 * runs the text through a lenient reader whose handler writes XML into a string buffer, and setXML
 * runs a SAX parser whose handler writes NSML. Each setter updates both fields only after its
 * parse succeeds, so the getters return a matching pair, or null before any setter has succeeded.
 */
package de.calvito.inews.queue;

import de.calvito.inews.xml.LenientXmlReader;
import de.calvito.inews.xml.NsmlWriterHandler;
import de.calvito.inews.xml.XmlWriterHandler;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The implementation of the IStory object for NSML data, providing conversion between XML and NSML.
 */
public class SimpleStory implements IStory {
  private String nsml;
  private String xml;

  /**
   * 
   * @see de.calvito.inews.queue.IStory#setNSML(java.lang.String)
   */
  @Override
  public void setNSML(final String content) throws StoryFormatException {
    StringReader sReader = new StringReader(content);
    // The input length is only a starting capacity; the buffer grows as the converted text is
    // written.
    StringWriter sWriter = new StringWriter(content.length());
    XmlWriterHandler handler = new XmlWriterHandler(sWriter);
    LenientXmlReader reader = new LenientXmlReader();
    try {
      // A read or parse failure is rethrown as StoryFormatException before either field is
      // touched.
      reader.parseReader(sReader, handler);
    } catch (IOException e) {
      throw new StoryFormatException(Messages.lookup("SimpleStory.xmlParserException"), e);
    } catch (SAXException e) {
      throw new StoryFormatException(Messages.lookup("SimpleStory.xmlParserException"), e);
    }
    sReader.close();
    try {
      sWriter.close();
    } catch (IOException e) {
    }

    // setting internal variables now...
    nsml = content;
    // These fields are assigned only here, after a successful parse, so a failed call keeps the
    // previous pair.
    xml = sWriter.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IStory#setXML(java.lang.String)
   */
  @Override
  public void setXML(final String content) throws StoryFormatException {
    StringReader sReader = new StringReader(content);
    StringWriter sWriter = new StringWriter(content.length());

    NsmlWriterHandler handler = new NsmlWriterHandler(sWriter);
    try {
      XMLReader xmlReader = XMLReaderFactory.createXMLReader();
      // external entities are never loaded
      xmlReader.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          // Any external entity resolves to empty input, so the parser reads nothing beyond the
          // given string for it.
          return new InputSource(new StringReader(""));
        }
      });
      xmlReader.setContentHandler(handler);
      xmlReader.parse(new InputSource(sReader));
    } catch (IOException e) {
      throw new StoryFormatException(Messages.lookup("SimpleStory.xmlParserException"), e);
    } catch (SAXException e) {
      throw new StoryFormatException(Messages.lookup("SimpleStory.xmlParserException"), e);
    }
    sReader.close();
    try {
      sWriter.close();
    } catch (IOException e) {
    }

    // setting internal variables now...
    xml = content;
    // The handler's output becomes the NSML, and the input itself is kept as the XML.
    nsml = sWriter.toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IStory#getNSML()
   */
  @Override
  public String getNSML() {
    if (nsml == null) {
      // no conversion from XML on demand yet
    }
    // This is null until one of the setters has completed.
    return nsml;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.calvito.inews.queue.IStory#getXML()
   */
  @Override
  public String getXML() {
    return xml;
  }
}
