/*
 * Wraps an IStory and keeps a parsed NSML tree beside it, offering typed getters and setters for
 * head, meta, field and body values. The constructors, setNSML and setXML parse the wrapped
 * story's XML into nsml. The setters change only the tree, and they set fieldChanged only when the
 * value really differs. getXML and getNSML marshal the tree back into the wrapped story before
 * reading from it, so the wrapped story's text lags behind the tree until one of them is called.
 * All tree access goes through getNsml and a lazily created NsmlHelper, which supply missing
 * nodes.
 */
package de.calvito.inews.story;

import de.calvito.inews.queue.IStory;
import de.calvito.inews.queue.SimpleStory;
import de.calvito.inews.queue.StoryFormatException;
import de.calvito.inews.story.elements.AType;
import de.calvito.inews.story.elements.BType;
import de.calvito.inews.story.elements.Body;
import de.calvito.inews.story.elements.CcType;
import de.calvito.inews.story.elements.FType;
import de.calvito.inews.story.elements.IType;
import de.calvito.inews.story.elements.NsmlType;
import de.calvito.inews.story.elements.ObjectFactory;
import de.calvito.inews.story.elements.PType;
import de.calvito.inews.story.elements.PiType;
import de.calvito.inews.story.elements.UType;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

/**
 * Implementation of the Story interface providing convenience
 * methods for NSML elements.
 */
public class Story implements INewsStory, Serializable{

	/**
	 * Story proper.
	 */
	IStory story;
	/**
	 * NSML interpretation of the story if we create it here.
	 * current implementation updates nsml always and stores
	 * xml only if xml has been requested.
	 */
	NsmlType nsml;

	/**
	 * Reference to helper methods (creation of nsml objects).
	 */
	volatile NsmlHelper nsmlHelper;


	/**
	 * Flag indicating that a field has changed an xml intepretation hasn't
	 * been yet generated.
	 */
	boolean fieldChanged = false;

	/**
	 * UID used by java after serialisation etc., too.
	 */
	private static final long serialVersionUID = 4927240553432936090L;

	/**
	 * Creates a new <code>Story</code> instance based on an 
	 * existing story.
	 * @param story The existing story this <code>Story</code> is based on.
	 * @throws StoryFormatException If the story isn't valid.
	 */
	public Story(IStory story) throws StoryFormatException{
		super();

		this.story = story;
		try{
			// If story.getXML() returns null, nsml stays null, and getNsml replaces it with an
			// empty document on first access.
			nsml = getNsmlHelper().parse(story.getXML());
		} catch (JAXBException e) {
			throw new StoryFormatException(Messages.getMessage("Story.xmlNotReadableExc"), e); //$NON-NLS-1$
		}

	}


	/**
	 * Creates a new <code>Story</code> instance with an empty document, backed by a
	 * {@link SimpleStory} that receives its NSML.
	 */
	public Story() {
		super();
		story = new SimpleStory();
		// The wrapped story has no XML yet while nsml is set, so the first getXML or getNSML
		// marshals this empty tree into it.
		nsml = getNsmlHelper().objectFactory().createNsmlType();
	}

	/**
	 * @see IStory#getNSML()
	 */
	@Override
	public String getNSML() {
		// Regenerates when a setter changed the tree, or when the wrapped story has no text yet
		// but a tree exists. On failure the error is printed and fieldChanged stays true, so the
		// next call tries again; the wrapped story's current value is returned either way.
		if (fieldChanged || (story.getNSML() == null && nsml != null)) {
			String xml;
			try {
				xml = getNsmlHelper().toXml(nsml);
				story.setXML(xml);
				fieldChanged = false;
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (StoryFormatException e) {
				e.printStackTrace();
			}
		}
		return story.getNSML();
	}

	/**
	 * @see IStory#getXML()
	 */
	@Override
	public String getXML() {
		if(fieldChanged || (story.getXML() == null && nsml != null)){
			String xml;
			try {
				xml = getNsmlHelper().toXml(nsml);
				story.setXML(xml);
				fieldChanged = false;
			} catch (JAXBException e) {
				e.printStackTrace();
			} catch (StoryFormatException e) {
				e.printStackTrace();
			}
		}
		return story.getXML();
	}


	@Override
	public void setNSML(String nsml) throws StoryFormatException {
		// The wrapped story is updated first and then read back through getXML, so nsml reflects
		// whatever text it now holds. If parsing fails, the exception is thrown after the wrapped
		// story has already changed.
		story.setNSML(nsml);
		try {
			this.nsml = getNsmlHelper().parse(story.getXML());
		} catch (JAXBException e) {
			throw new StoryFormatException(Messages.getMessage("Story.xmlNotReadableExc"), e); //$NON-NLS-1$
		}
	}

	@Override
	public void setXML(String xml) throws StoryFormatException {
		story.setXML(xml);
		try {
			this.nsml = getNsmlHelper().parse(story.getXML());
		} catch (JAXBException e) {
			throw new StoryFormatException(Messages.getMessage("Story.xmlNotReadableExc"), e); //$NON-NLS-1$
		}
	}


	/**
	 * @return Returns the body.
	 */
	@Override
	public String getBody() {
		return null;
	}


	@Override
	public String getBodyText(){
		// getText flattens the body into plain text, one line per paragraph.
		return getText(getNsmlHelper().getBody(getNsml()));
	}

	@Override
	public List<String> getFieldIdentifier() {
		// getFields creates an empty list on first use, so a story without fields yields an empty
		// list, not null.
		List<FType> fieldList=  getNsmlHelper().getFields(getNsml()).getF();
		List<String> fieldIdentifier = new ArrayList<String>();
		for(FType ft : fieldList){
			fieldIdentifier.add(ft.getId());
		}
		return fieldIdentifier;
	}

	@Override
	public String getFieldValue(String fieldID) {
		FType field = getNsmlHelper().findField(getNsmlHelper().getFields(getNsml()).getF(), fieldID);
		return field != null? field.getContent() : null;
	}


	@Override
	public String getFormName() {
		return getNsmlHelper().getHead(getNsml()).getFormname();
	}

	@Override
	public int getReadRate() {
		// A missing value reads as 0, the same default that setReadRate compares against.
		Integer value = getNsmlHelper().getMeta(getNsml()).getRate();
		return value != null? value.intValue() : 0;
	}

	@Override
	public String getStoryID() {
		return getNsmlHelper().getHead(getNsml()).getStoryid();
	}

	@Override
	public int getWordCount() {
		Integer value = getNsmlHelper().getMeta(getNsml()).getWords();
		return value != null? value.intValue() : 0;
	}

	@Override
	public void setBody(String xml) {
	}

	@Override
	public void setBodyText(String text) {
		ObjectFactory of = new ObjectFactory();
		Body b = of.createBody();
		List<Serializable> content = b.getContent();

		// Each line of text becomes one p element, split by LineNumberReader on \n, \r or \r\n.
		// Example: "a\nb" gives paragraphs "a" and "b", and "a\n" gives only "a". Null or empty
		// text leaves the body empty.
		if(text!=null && text.length() != 0){
			StringReader sr = new StringReader(text);
			LineNumberReader lnr = new LineNumberReader(sr);

			String s;

			try {
				while ((s=lnr.readLine())!= null){
					PType pType = of.createPType();
					pType.getContent().add(s);
					content.add(of.createBodyP(pType));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					lnr.close();
				} catch (IOException e) {
				}
				sr.close();
			}
		}
		// The top-level body is cleared so that getBody, which prefers the story body, cannot
		// fall back to the old one.
		getNsml().setBody(null);
		// Replaces the whole body, so the earlier paragraphs and any markup in them are dropped.
		getNsmlHelper().getStory(getNsml()).setBody( b );
		fieldChanged = true;
	}

	@Override
	public void setField(String fieldID, String value) {
		// Unchanged values are skipped so fieldChanged only flips on a real edit. A null value on
		// a missing field still creates the field and marks a change. New fields are appended at
		// the end of the list.
		if(getFieldValue(fieldID) == null || !getFieldValue(fieldID).equals(value)){
			List<FType> fields = getNsmlHelper().getFields(getNsml()).getF();
			FType field = getNsmlHelper().findField(fields, fieldID);
			if(field == null){
				field = getNsmlHelper().objectFactory().createFType();
				field.setId(fieldID);
				fields.add(field);
			}
			field.setContent(value);
			fieldChanged = true;
		}
	}


	@Override
	public void setFormName(String formName) {
		// Same change test as setField: the new name is written only when it differs from the
		// current one, and fieldChanged is set only then.
		if(getFormName() == null || !getFormName().equals(formName)){
			getNsmlHelper().getHead(getNsml()).setFormname(formName);
			fieldChanged = true;
		}
	}


	@Override
	public void setReadRate(int readRate) {
		// Because a missing rate reads as 0, calling setReadRate(0) on a story with no rate writes
		// nothing and leaves the tree unchanged.
		if(getReadRate() != readRate){
			getNsmlHelper().getMeta(getNsml()).setRate(readRate);
			fieldChanged = true;
		}
	}


	@Override
	public void setStoryID(String storyID) {
		if(getStoryID() == null || !getStoryID().equals(storyID)){
			getNsmlHelper().getHead(getNsml()).setStoryid(storyID);
			fieldChanged = true;
		}
	}


	@Override
	public void setWordCount(int wordCount) {
		if(getWordCount() != wordCount){
			getNsmlHelper().getMeta(getNsml()).setWords(wordCount);
			fieldChanged=true;
		}
	}


	@Override
	public boolean isBreak() {
		Boolean value = getNsmlHelper().getMeta(getNsml()).isBreak();
		return value != null? value.booleanValue() : false;
	}

	@Override
	public boolean isFloat() {
		Boolean value =getNsmlHelper().getMeta(getNsml()).isFloat();
		return value != null? value.booleanValue() : false;
	}


	@Override
	public boolean isHold() {
		Boolean value =getNsmlHelper().getMeta(getNsml()).isHold();
		return value != null? value.booleanValue() : false;
	}


	@Override
	public void setBreak(boolean d) {
		// A missing flag reads as false, so setting false on an absent flag does not create it.
		if(d != isBreak()){
			getNsmlHelper().getMeta(getNsml()).setBreak(d);
			fieldChanged = true;
		}
	}

	@Override
	public void setFloat(boolean f) {
		if(f != isFloat()){
			getNsmlHelper().getMeta(getNsml()).setFloat(f);
			fieldChanged = true;
		}
	}


	@Override
	public void setHold(boolean hold) {
		if(hold != isHold()){
			getNsmlHelper().getMeta(getNsml()).setHold(hold);
			fieldChanged = true;
		}
	}



	/**
	 * Recursively flattens JAXB content. A JAXBElement is unwrapped, strings and AType content are
	 * returned as is, and inline elements concatenate their children. Each paragraph appends a
	 * line separator after its content. Null or any other type yields an empty string. For a Body,
	 * one trailing separator is removed only if the text is longer than it. Example with "\n":
	 * paragraphs "a" and "b" give "a\nb\n", which becomes "a\nb", while a single empty paragraph
	 * keeps its "\n".
	 */
	String getText(Object o){

		StringBuffer s = new StringBuffer();
		String lineSeparator = System.getProperty("line.separator");

		if(o instanceof JAXBElement){
			return getText(((JAXBElement)o).getValue());
		}else if(o instanceof String){
			return (String)o;
		}else	if(o instanceof Body){
			List<Serializable> content = ((Body)o).getContent();

			for(Object c : content){
				s.append(getText(c));
			}
			int length = s.length();
			if(length > lineSeparator.length() && s.substring(length-lineSeparator.length(), length).equals(lineSeparator)){
				s.delete(length-lineSeparator.length(), length);
			}
		}else	if(o instanceof PType){
			List<Serializable> content = ((PType)o).getContent();
			for(Object c : content){
				s.append(getText(c));
			}
			s.append(lineSeparator);
		}else	if(o instanceof IType){
			List<Serializable> content = ((IType)o).getContent();
			for(Object c : content){
				s.append(getText(c));
			}
		}else	if(o instanceof BType){
			List<Serializable> content = ((BType)o).getContent();
			for(Object c : content){
				s.append(getText(c));
			}
		}else	if(o instanceof UType){
			List<Serializable> content = ((UType)o).getContent();
			for(Object c : content){
				s.append(getText(c));
			}
		}else	if(o instanceof CcType){
			List<Serializable> content = ((CcType)o).getContent();
			for(Object c : content){
				s.append(getText(c));
			}
		}else	if(o instanceof PiType){
			List<Serializable> content = ((PiType)o).getContent();
			for(Object c : content){
				s.append(getText(c));
			}
		}else	if(o instanceof AType){
			return ((AType)o).getContent();
		}

		return s.toString();
	}


	/**
	 * Tries to retrieve the embedded nsml document represented by this story.
	 * @return the {@link NsmlType} from this story.
	 */
	NsmlType getNsml() {
		// The tree is null after parsing null XML; an empty tree is created here and kept, so
		// later setters build on it.
		if(nsml == null){
			nsml =getNsmlHelper().objectFactory().createNsmlType();
		}
		return nsml;
	}


	/**
	 * Created on first use; the helper caches the JAXB context and the object factory, so each
	 * story reuses them across calls.
	 */
	NsmlHelper getNsmlHelper(){
		if(nsmlHelper == null){
			nsmlHelper = new NsmlHelper();
		}
		return nsmlHelper;
	}

}
