/*
 * Reads loosely formed, XML-like markup one character at a time and turns it into SAX events for a
 * ContentHandler, repairing the structure as it goes. parseFile and parseStream wrap their input
 * in a Reader and pass it to parseReader, whose state machine collects tag names, attributes, text
 * and CDATA into buffers. When a tag completes, parseReader calls startTag, endTag or its
 * self-close branch. startTag asks canNestCurrent, which checks per-parent child lists, and closes
 * open elements until the new one fits; endTag closes everything above a matching open element.
 * Open elements live in elementStack, and any still open at end of input are closed, so every
 * start event gets an end event.
 */
package de.calvito.inews.xml;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Only the content and error handler accessors keep state; features, properties, entity resolver
 * and DTD handler are not supported, and parsing is started through parseFile, parseStream or
 * parseReader.
 */
public class LenientXmlReader implements XMLReader {
    /**
     * The SAX2 content handler that gets notified when the event of
     * the parsing of the XML elements occur.
     */
    private ContentHandler contentHandler = null;

    /**
     * The SAX2 error handler that is stored for callers; the parser itself never reports to it.
     */
    private ErrorHandler errorHandler = null;
    /**
     * Parser states; stateText is the initial state.
     */
    final int stateText = 0;
    /**
     * stateTagStart collects the name after '<' into textBuffer; these constants serve as case
     * labels in parseReader, which Java allows only because they are final with constant
     * initializers.
     */
    final int stateTagStart = 2;
    /**
     * stateAttrName skips spaces before an attribute; stateAttrEquals then gathers the rest of the
     * name until '=', or records a name without a value as "true".
     */
    final int stateAttrName = 4;
    final int stateAttrEquals = 5;
    /**
     * stateAttrValueStart chooses between a double-quoted value and a bare one; single quotes get
     * no special handling and become part of a bare value.
     */
    final int stateAttrValueStart = 6;
    final int stateAttrValueQuoted = 7;
    final int stateAttrValueBare = 8;
    /**
     * stateTagBody gathers character data after a start tag, end tag or CDATA section until the
     * next '<'.
     */
    final int stateTagBody = 9;
    /**
     * After a '<' in tag body, stateEndTagStart sends '/' to stateEndTag and treats any other
     * character as the first letter of a new start tag.
     */
    final int stateEndTagStart = 10;
    final int stateEndTag = 11;
    final int stateSelfClose = 12;
    /**
     * stateCdata is entered when the gathered name reads exactly "![CDATA[" and lasts until the
     * buffer ends in "]]>".
     */
    final int stateCdata = 13;

    /**
     * Names are compared with equals, so matching is case-sensitive: "P" is not treated as a
     * paragraph.
     */
    final String fieldTag = "f";
    final String fieldsTag = "fields";
    final String headTag = "head";
    final String nsmlTag = "nsml";
    final String lookTag = "look";
    final String formTag = "form";
    final String storyTag = "story";
    final String bodyTag = "body";
    final String paragraphTag = "p";
    final String piTag = "pi";
    final String ccTag = "cc";
    final String boldTag = "b";
    final String italicTag = "i";
    final String underlineTag = "u";
    final String aesetTag = "aeset";
    final String aeTag = "ae";
    final String apTag = "ap";
    final String mcTag = "mc";
    final String fieldAttsTag = "field-atts";
    final String attachmentTag = "attachment";
    final String aesetAttsTag = "aeset-atts";
    final String rowTag = "row";
    final String cellTag = "cell";
    /**
     * Allowed children per parent, looked up by canNestCurrent: headElements for head,
     * rootChildElements for nsml, storyChildElements for story, and so on.
     */
    final String[] headElements = {"meta", "rgroup", "wgroup", "source", "dist", "wcode", "formname", "storyid"};
    final String[] rootChildElements = {"head", "look", "story", "field-atts", "aeset-atts", "fields", "body", "aeset"};
    final String[] storyChildElements = {"fields", "body", "aeset"};
    final String[] paragraphChildElements = {"pi", "cc", "pb", "tab", "wp", "a", "b", "i", "u"};
    /**
     * Same as paragraphChildElements plus "p", so a p opened inside a p first closes the open one,
     * while body accepts it directly.
     */
    final String[] bodyChildElements = {"p", "pi", "cc", "pb", "tab", "wp", "a", "b", "i", "u"};
    /**
     * Children allowed inside pi, cc, b, i and u. pi and cc are not listed, so a pi opened inside
     * b closes the b and then nests in the p above it.
     */
    final String[] inlineElements = {"pb", "tab", "wp", "a", "b", "i", "u"};
    final String[] aeChildElements = {"ap", "img", "mc"};
    final String[] apChildElements = {"tab", "wp", "b", "i", "u"};
    /**
     * Elements that parseReader closes before reporting text that follows them, so that text ends
     * up in their parent instead.
     */
    final String[] keepElements = {"meta", "pb", "tab", "wp", "a", "img"};
    /**
     * Holds the start tag name being read, the end tag name, or the CDATA section; startTag,
     * endTag, the self-close branch and the CDATA branch each replace it with an empty buffer when
     * done.
     */
    StringBuffer textBuffer = null;
    /**
     * Attributes of the start tag being read, handed to startElement and then replaced by a new
     * instance.
     */
    AttributesImpl attributes = null;
    /**
     * Open elements from outermost to innermost; stackIndex points at the top, -1 means empty, and
     * entries above stackIndex are stale.
     */
    String[] elementStack = new String[150];
    int stackIndex = -1;

    /**
     * FileReader decodes with the default charset; try-with-resources closes the file even when
     * parsing throws.
     */
    public void parseFile(File input, ContentHandler handler) throws IOException, SAXException {
        try (Reader reader = new FileReader(input)) {
            parseReader(reader, handler);
        }
    }

    /**
     * Decodes with the default charset; the stream is not closed here, and parseReader does not
     * close it either.
     */
    public void parseStream(InputStream input, ContentHandler handler) throws IOException, SAXException {
        parseReader(new InputStreamReader(input), handler);
    }

    /**
     * The loop reads until end of input. The reader is never closed here.
     */
    public void parseReader(Reader reader, ContentHandler handler) throws IOException, SAXException {
        int status = stateText;
        // This handler replaces any handler set through setContentHandler and stays set after the
        // parse.
        contentHandler = handler;
        contentHandler.startDocument();
        // Buffers and attributes are fresh for each parse, but elementStack and stackIndex carry
        // over; the drain at the end of a completed parse leaves stackIndex at -1.
        textBuffer = new StringBuffer();
        attributes = new AttributesImpl();
        // Local buffers: attrName and attrValue hold the attribute being read until it is added,
        // and charData holds text until the next '<'.
        StringBuffer attrName = new StringBuffer();
        StringBuffer attrValue = new StringBuffer();
        StringBuffer charData = new StringBuffer();
        int ch;

        while ((ch = reader.read()) != -1) {
            switch (status) {
                // stateText is only left at the first '<', so anything before the first tag is
                // discarded and never reported.
                case stateText:
                    if (ch == '<') status = stateTagStart;
                    break;
                case stateTagStart:
                    // The check runs on the character after "![CDATA[" is complete, so that
                    // character is already content. The '<' consumed earlier is put back, so the
                    // buffer holds the full section markup.
                    if (textBuffer.toString().equals("![CDATA[")) {
                        status = stateCdata;
                        textBuffer.insert(0, '<');
                        textBuffer.append((char) ch);
                        break;
                    }
                    switch (ch) {
                        // A space ends the tag name and attributes follow.
                        case ' ':
                            status = stateAttrName;
                            break;
                        case '/':
                            status = stateSelfClose;
                            break;
                        case '>':
                            status = stateTagBody;
                            startTag();
                            break;
                        default:
                            textBuffer.append((char) ch);
                    }
                    break;
                case stateAttrName:
                    switch (ch) {
                        // spaces between attributes are skipped
                        case ' ':
                            break;
                        case '/':
                            status = stateSelfClose;
                            break;
                        case '>':
                            status = stateTagBody;
                            startTag();
                            break;
                        default:
                            status = stateAttrEquals;
                            // The first non-space character starts a name; stateAttrEquals appends
                            // the rest.
                            attrName.append((char) ch);
                    }
                    break;
                case stateAttrEquals:
                    switch (ch) {
                        case '=':
                            status = stateAttrValueStart;
                            break;
                        case '/':
                            status = stateSelfClose;
                            // A name without '=' becomes an attribute with value "true": for
                            // example, "<p hidden/>" gives hidden="true".
                            attributes.addAttribute("", attrName.toString(), "", "String", "true");
                            attrName = new StringBuffer();
                            break;
                        case '>':
                            status = stateTagBody;
                            attributes.addAttribute("", attrName.toString(), "", "String", "true");
                            startTag();
                            attrName = new StringBuffer();
                            break;
                        case ' ':
                            status = stateAttrName;
                            attributes.addAttribute("", attrName.toString(), "", "String", "true");
                            attrName = new StringBuffer();
                            break;
                        default:
                            attrName.append((char) ch);
                    }
                    break;
                case stateAttrValueStart:
                    switch (ch) {
                        case '"':
                            status = stateAttrValueQuoted;
                            break;
                        default:
                            // For a bare value such as "width=5>", the width attribute gets "5",
                            // and the '>' still opens the tag.
                            status = stateAttrValueBare;
                            attrValue.append((char) ch);
                            break;
                    }
                    break;
                case stateAttrValueQuoted:
                    switch (ch) {
                        case '"':
                            status = stateAttrName;
                            attributes.addAttribute("", attrName.toString(), "", "String", attrValue.toString());
                            attrName = new StringBuffer();
                            attrValue = new StringBuffer();
                            break;
                        // A ">" inside a quoted value is part of the value.
                        default:
                            attrValue.append((char) ch);
                    }
                    break;
                case stateAttrValueBare:
                    switch (ch) {
                        case ' ':
                            status = stateAttrName;
                            attributes.addAttribute("", attrName.toString(), "", "String", attrValue.toString());
                            attrName = new StringBuffer();
                            attrValue = new StringBuffer();
                            break;
                        // A stray quote also ends a bare value: "a=b"c" gives a="b" and starts a
                        // new attribute name at c.
                        case '"':
                            status = stateAttrName;
                            attributes.addAttribute("", attrName.toString(), "", "String", attrValue.toString());
                            attrName = new StringBuffer();
                            attrValue = new StringBuffer();
                            break;
                        case '>':
                            status = stateTagBody;
                            attributes.addAttribute("", attrName.toString(), "", "String", attrValue.toString());
                            attrName = new StringBuffer();
                            attrValue = new StringBuffer();
                            startTag();
                            break;
                        default:
                            attrValue.append((char) ch);
                    }
                    break;
                case stateTagBody:
                    switch (ch) {
                        case '<':
                            status = stateEndTagStart;
                            // trimToSize only shrinks capacity. Spaces and line breaks stay, so
                            // whitespace-only text between tags is reported too.
                            charData.trimToSize();
                            if (charData.length() > 0) {
                                // When text follows an element in keepElements, that element is
                                // closed before its text is emitted. For example, "<tab>x<" ends
                                // tab before "x" is reported. Elements outside the keep list stay
                                // open around the text.
                                if (stackIndex >= 0 && !topNotInKeepList()) {
                                    contentHandler.endElement("", elementStack[stackIndex], "");
                                    stackIndex--;
                                }
                                if (charData.length() > 0) {
                                    // Each report passes a new array sized exactly to the text,
                                    // with offset 0 and the full length.
                                    int bufLength = charData.length();
                                    char[] chBuf = new char[bufLength];
                                    charData.getChars(0, bufLength, chBuf, 0);
                                    contentHandler.characters(chBuf, 0, bufLength);
                                    charData = new StringBuffer();
                                }
                            }
                            break;
                        default:
                            // Text is reported only when the next '<' arrives, so text after the
                            // last '<' of the input never reaches the handler.
                            charData.append((char) ch);
                    }
                    break;
                case stateEndTagStart:
                    switch (ch) {
                        case '/':
                            // A '/' right after '<' starts an end tag name.
                            status = stateEndTag;
                            break;
                        default:
                            status = stateTagStart;
                            textBuffer.append((char) ch);
                    }
                    break;
                case stateEndTag:
                    switch (ch) {
                        case '>':
                            status = stateTagBody;
                            endTag();
                            break;
                        default:
                            // Spaces are kept in the name, so "</p >" matches no open element and
                            // endTag ignores it.
                            textBuffer.append((char) ch);
                    }
                    break;
                // Characters between "/" and ">" are ignored. "<br/>" emits a start and an end
                // event for br, but never calls startTag(), so the auto-close and
                // paragraph-insertion rules are skipped; the element is never on the stack.
                case stateSelfClose:
                    if (ch == '>') {
                        status = stateTagBody;
                        contentHandler.startElement("", textBuffer.toString(), "", attributes);
                        contentHandler.endElement("", textBuffer.toString(), "");
                        // textBuffer and attributes are replaced so that the next tag starts
                        // empty.
                        textBuffer = new StringBuffer();
                        attributes = new AttributesImpl();
                    }
                    break;
                case stateCdata:
                    textBuffer.append((char) ch);
                    // substring(length - 3) is safe here because the buffer already holds
                    // "<![CDATA[" plus at least one character.
                    if (textBuffer.substring(textBuffer.length() - 3).equals("]]>")) {
                        char[] cdataChars = new char[textBuffer.length()];
                        textBuffer.getChars(0, textBuffer.length(), cdataChars, 0);
                        // The reported text includes the "<![CDATA[" and "]]>" markers, so the
                        // handler sees the section verbatim; text pending before the section was
                        // already reported at its '<'.
                        contentHandler.characters(cdataChars, 0, cdataChars.length);
                        textBuffer = new StringBuffer();
                        status = stateTagBody;
                    }
                    break;
            }
        }

        // close still opened tags at end of document
        while (stackIndex != -1) {
            // Ends elements innermost first: with nsml, story, body and p open, the end events are
            // p, body, story, nsml.
            contentHandler.endElement("", elementStack[stackIndex], "");
            stackIndex--;
        }
        contentHandler.endDocument();
    }

    /**
     * Push new tag on stack.
     */
    private void startTag() throws SAXException {
        // Closes open elements until the new one may nest. With nsml, story, body and p open, a
        // fields tag ends p and body and then nests in story.
        while (!canNestCurrent()) {
            contentHandler.endElement("", elementStack[stackIndex], "");
            stackIndex--;
        }

        // if the element opened directly inside <body> isn't <p>, push an empty <p> first
        if (stackIndex > -1 && elementStack[stackIndex].equals(bodyTag) && !textBuffer.toString().equals(paragraphTag)) {
            // For "<body><b>" the events are start body, start p, start b. After that, p is
            // directly inside body, so this runs once per body unless the p is closed.
            contentHandler.startElement("", paragraphTag, "", new AttributesImpl());
            stackIndex++;
            elementStack[stackIndex] = paragraphTag;
        }

        contentHandler.startElement("", textBuffer.toString(), "", attributes);
        stackIndex++;
        // The array holds 150 entries; pushing a 151st open element, including an inserted p,
        // throws ArrayIndexOutOfBoundsException.
        elementStack[stackIndex] = textBuffer.toString();
        textBuffer = new StringBuffer();
        // Replaced rather than cleared, so the object already given to the handler keeps its
        // attributes.
        attributes = new AttributesImpl();
    }

    /**
     * Pop tag from stack.
     */
    private void endTag() throws SAXException {
        // Ends every element above the matching one. An end tag of an element that is not open
        // (closed before, or never opened) is ignored.
        if (!contains(textBuffer.toString(), Arrays.copyOf(elementStack, stackIndex + 1))) {
            textBuffer = new StringBuffer();
            return;
        }
        // With nsml, story, body, p and b open, "</body>" ends b and p here, and then body below.
        while (!textBuffer.toString().equals(elementStack[stackIndex])) {
            contentHandler.endElement("", elementStack[stackIndex], "");
            --stackIndex;
        }
        contentHandler.endElement("", textBuffer.toString(), "");
        --stackIndex;
        textBuffer = new StringBuffer();
    }

    /**
     * Is the current tag allowed to be nested within the tag on top of the stack?
     *
     * @return Whether or not the elements can be nested.
     */
    private boolean canNestCurrent() {
        // With an empty stack any element is accepted and becomes a new top-level element.
        if (stackIndex == -1) return true;
        String elementOnStack = elementStack[stackIndex];
        // An f never contains elements, so the next start tag closes it; two consecutive f tags
        // inside fields become siblings.
        if (elementOnStack.equals(fieldTag)) return false;
        if (elementOnStack.equals(fieldsTag)) return textBuffer.toString().equals(fieldTag);
        if (elementOnStack.equals(headTag)) return contains(textBuffer.toString(), headElements);
        if (elementOnStack.equals(nsmlTag)) return contains(textBuffer.toString(), rootChildElements);
        if (elementOnStack.equals(lookTag)) return textBuffer.toString().equals(formTag);
        if (elementOnStack.equals(storyTag)) return contains(textBuffer.toString(), storyChildElements);
        if (elementOnStack.equals(bodyTag)) return contains(textBuffer.toString(), bodyChildElements);
        if (elementOnStack.equals(paragraphTag)) return contains(textBuffer.toString(), paragraphChildElements);
        if (elementOnStack.equals(piTag) || elementOnStack.equals(ccTag) || elementOnStack.equals(boldTag)
                || elementOnStack.equals(italicTag) || elementOnStack.equals(underlineTag))
            return contains(textBuffer.toString(), inlineElements);
        if (elementOnStack.equals(aesetTag)) return textBuffer.toString().equals(aeTag);
        if (elementOnStack.equals(aeTag)) return contains(textBuffer.toString(), aeChildElements);
        if (elementOnStack.equals(apTag)) return contains(textBuffer.toString(), apChildElements);
        if (elementOnStack.equals(mcTag)) return textBuffer.toString().equals(apTag);
        if (elementOnStack.equals(fieldAttsTag)) return textBuffer.toString().equals(attachmentTag);
        if (elementOnStack.equals(aesetAttsTag)) return textBuffer.toString().equals(attachmentTag);
        if (elementOnStack.equals(formTag)) return textBuffer.toString().equals(rowTag);
        if (elementOnStack.equals(rowTag)) return textBuffer.toString().equals(cellTag);
        // Any other element on top, such as meta, tab or img, is closed by the next start tag, as
        // is an element with an unknown name.
        return false;
    }

    /**
     * Check whether the top element of the stack is missing from the keep list.
     *
     * @return true if the top element is not in the keep list.
     */
    private boolean topNotInKeepList() {
        // Reads elementStack[stackIndex], so it needs a non-empty stack; parseReader checks
        // stackIndex >= 0 before calling it.
        return !contains(elementStack[stackIndex], keepElements);
    }

    /**
     * Util for lookup of strings in array.
     */
    private boolean contains(String value, String[] list) {
        // Linear scan with equals on value, so value must not be null; a null list entry simply
        // does not match.
        for (int i = 0; i < list.length; i++) {
            if (value.equals(list[i])) return true;
        }
        return false;
    }


    /**
     * Features are not supported.
     *
     * @param name The feature name, which is a fully-qualified URI.
     * @return Always false.
     */
    @Override
    public boolean getFeature(String name) {
        return false;
    }


    /**
     * Features are not supported; the call is ignored.
     *
     * @param name  The feature name, which is a fully-qualified URI.
     * @param value The requested state of the feature (true or false)
     */
    @Override
    public void setFeature(String name, boolean value) {

    }


    /**
     * Properties are not supported.
     *
     * @param name The property name, which is a fully-qualified URI.
     * @return Always null.
     */
    @Override
    public Object getProperty(String name) {
        return null;
    }


    /**
     * Properties are not supported; the call is ignored.
     *
     * @param name  The property name, which is a fully-qualified URI.
     * @param value The requested value of the property.
     */
    @Override
    public void setProperty(String name, Object value) {

    }

    @Override
    public void setEntityResolver(EntityResolver resolver) {

    }

    @Override
    public EntityResolver getEntityResolver() {
        return null;
    }

    @Override
    public void setDTDHandler(DTDHandler dtdHandler) {

    }


    @Override
    public DTDHandler getDTDHandler() {
        return null;
    }


    @Override
    public void setContentHandler(ContentHandler contentHandler) {
        this.contentHandler = contentHandler;
    }


    /**
     * Returns the handler from whichever came last: setContentHandler or the handler passed to
     * parseReader.
     */
    @Override
    public ContentHandler getContentHandler() {
        return this.contentHandler;
    }


    @Override
    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }


    @Override
    public ErrorHandler getErrorHandler() {
        return this.errorHandler;
    }


    @Override
    public void parse(String systemId) {

    }


    @Override
    public void parse(InputSource input) {

    }
}
