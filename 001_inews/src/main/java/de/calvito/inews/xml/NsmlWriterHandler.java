package de.calvito.inews.xml;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX2 handler that writes a parsed XML story back as NSML: elements and attributes in the order
 * submitted, text and attribute values escaped, so that LenientXmlReader reads the result back as
 * the same story.
 **/
public class NsmlWriterHandler extends DefaultHandler {

    Writer writer = null;

    /**
     * Text is collected until the next tag, because a parser may deliver one text in pieces.
     */
    StringBuilder text = new StringBuilder();

    /** Creates a handler writing to the given writer. **/
    public NsmlWriterHandler(Writer output) {
        writer = output;
    }

    @Override
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs)
            throws SAXException {
        // Pending text is flushed first so it stays ahead of the tag, as in the document.
        writeText();
        write("<" + name(sName, qName));
        for (int i = 0; i < attrs.getLength(); i++) {
            // Values are written inside double quotes, so quotes are escaped as well as markup
            // characters.
            write(" " + name(attrs.getLocalName(i), attrs.getQName(i)) + "=\"" + escape(attrs.getValue(i)).replace("\"", "&quot;") + "\"");
        }
        write(">");
    }

    @Override
    public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
        writeText();
        write("</" + name(sName, qName) + ">");
    }

    @Override
    public void characters(char[] buf, int offset, int len) throws SAXException {
        text.append(buf, offset, len);
    }

    /**
     * Writes the collected text. Whitespace spanning a line break alone is the indentation of
     * formatted XML, not story text, and is dropped.
     */
    private void writeText() throws SAXException {
        String s = text.toString();
        text.setLength(0);
        // "\n    " is dropped. A lone space between inline tags, or "a\n", has content or no line
        // break and is kept.
        if (!(s.trim().isEmpty() && s.contains("\n"))) {
            write(escape(s));
        }
    }

    /**
     * The local name is used when a namespace-aware parser supplies one, otherwise the qualified
     * name.
     */
    private static String name(String localName, String qName) {
        return localName != null && localName.length() > 0 ? localName : qName;
    }

    private static String escape(String s) {
        // & is replaced first, so the & of an inserted &lt; is not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void write(String s) throws SAXException {
        try {
            writer.write(s);
        } catch (IOException e) {
            // SAX callbacks may only throw SAXException, so the IOException travels as its cause.
            throw new SAXException(e);
        }
    }
}
