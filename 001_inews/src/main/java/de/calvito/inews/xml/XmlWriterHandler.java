package de.calvito.inews.xml;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Simple SAX2 XML writer. Writes the events to the writer in the same order as submitted to the ContentHandler.
 * Only works if start and endElement tags are properly nested.
 **/
public class XmlWriterHandler extends DefaultHandler {

    /**
     * Output is unbuffered and never flushed or closed by this class; the caller owns the writer.
     */
    Writer writer = null;

    /** Creates a handler writing to the given writer. **/
    public XmlWriterHandler(Writer output) {
        writer = output;
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String namespaceURI,
                             String sName, // simple name
                             String qName, // qualified name
                             Attributes attrs)
            throws SAXException {
        try {
            writer.write("<");
            writer.write(sName);
            for (int i = 0; i < attrs.getLength(); i++) {
                writer.write(" ");
                // Names and values are written without escaping, so quotes or "<" in a value pass
                // through unchanged.
                writer.write(attrs.getLocalName(i));
                writer.write("=\"");
                writer.write(attrs.getValue(i));
                writer.write("\"");
            }
            writer.write(">");
        } catch (IOException e) {
            // A write failure ends the parse.
            throw new SAXException(e);
        }
    }

    @Override
    public void endElement(String namespaceURI,
                           String sName, // simple name
                           String qName) // qualified name
            throws SAXException {
        try {
            writer.write("</");
            writer.write(sName);
            writer.write(">");
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    @Override
    public void characters(char buf[], int offset, int len)
            throws SAXException {
        try {
            // Writes all of buf and ignores offset and len, which is only correct when the sender
            // passes an exact-size array from offset 0, as LenientXmlReader does.
            writer.write(CharEntities.removeInvalidCharEntities(buf));

        } catch (IOException e) {
            throw new SAXException(e);
        }
    }
}
