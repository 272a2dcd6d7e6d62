/*
 * Builds parts of a JAXB NSML object tree on demand and converts that tree to and from XML
 * strings. The accessors create a missing head, meta, story, fields, body or aeset node through
 * one cached ObjectFactory, so they never return null. Fields, body and aeset may sit either at
 * the top level or inside the story element. The accessors prefer the story copy and only create a
 * new node under the story when neither exists. One JAXBContext for the elements package is built
 * per helper and shared by parse and toXml.
 */
package de.calvito.inews.story;

import de.calvito.inews.story.elements.Aeset;
import de.calvito.inews.story.elements.Body;
import de.calvito.inews.story.elements.FType;
import de.calvito.inews.story.elements.Fields;
import de.calvito.inews.story.elements.HeadType;
import de.calvito.inews.story.elements.MetaType;
import de.calvito.inews.story.elements.NsmlType;
import de.calvito.inews.story.elements.ObjectFactory;
import de.calvito.inews.story.elements.StoryType;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class NsmlHelper {

	ObjectFactory objectFactory;
	JAXBContext jaxbContext = null;

	/**
	 * Creates the factory on first use; every node this class creates comes from this one
	 * instance.
	 */
	ObjectFactory objectFactory(){
		if(objectFactory == null){
			objectFactory = new ObjectFactory();
		}
		return objectFactory;
	}

	StoryType getStory(NsmlType nsml){
		if(nsml.getStory() == null){
			nsml.setStory(objectFactory().createStoryType());
		}
		return nsml.getStory();
	}


	HeadType getHead(NsmlType nsml){
		if(nsml.getHead()==null){
			nsml.setHead(objectFactory().createHeadType());
		}
		return nsml.getHead();
	}


	MetaType getMeta(NsmlType nsml){
		if(getHead(nsml).getMeta() == null){
			getHead(nsml).setMeta(objectFactory().createMetaType());
		}
		return getHead(nsml).getMeta() ;
	}

	/**
	 * Example: if nsml has top-level fields and its story has none, nothing is created and the
	 * top-level fields are returned. If both are null, an empty Fields is attached under the
	 * story. Calling getStory may itself attach a new story element.
	 */
	Fields getFields(NsmlType nsml){
		if(nsml.getFields() == null && getStory(nsml).getFields() ==null){
			getStory(nsml).setFields(objectFactory().createFields());
		}
		return getStory(nsml).getFields() != null ? getStory(nsml).getFields() :nsml.getFields();
	}


	/**
	 * Same rule as getFields: prefers the story body, otherwise uses the top-level body.
	 */
	Body getBody(NsmlType nsml){
		if(nsml.getBody() == null && getStory(nsml).getBody() == null){
			getStory(nsml).setBody(objectFactory().createBody());
		}
		return getStory(nsml).getBody() != null ? getStory(nsml).getBody() :	nsml.getBody();
	}


	Aeset getAeset(NsmlType nsml){
		if(nsml.getAeset() == null && getStory(nsml).getAeset() == null){
			getStory(nsml).setAeset(objectFactory().createAeset());
		}
		return getStory(nsml).getAeset() != null ? getStory(nsml).getAeset() : nsml.getAeset();
	}

	/**
	 * Linear scan that returns the first field whose id equals fieldID, or null if none does.
	 * Every field in the list needs a non-null id, since equals is called on it.
	 */
	FType findField(List<FType> list, String fieldID){
		for(FType t : list){
			if(t.getId().equals(fieldID)) return t;
		}
		return null;
	}

	/**
	 * Built once from the package name so JAXB finds the generated classes there; creating a
	 * context is costly, so it is reused.
	 */
	JAXBContext jaxbContext() throws JAXBException{
		if(jaxbContext ==null){
			jaxbContext = JAXBContext.newInstance("de.calvito.inews.story.elements");//$NON-NLS-1$
		}
		return jaxbContext;
	}

	/**
	 * Null input returns null without touching JAXB. Malformed XML surfaces as a JAXBException
	 * from unmarshal, and the reader is still closed in finally.
	 */
	NsmlType parse(String nsmlXML) throws JAXBException {
		if(nsmlXML==null) return null;
		StringReader sr = null;
		Object o =  null;
		try {
			Unmarshaller unmarshaller = jaxbContext().createUnmarshaller();
			sr = new StringReader(nsmlXML);
			o = unmarshaller.unmarshal(sr);
		}finally{
			if(sr != null){
				sr.close();
			}
		}
		if(o == null) return null;
		// The root is expected to unmarshal as a JAXBElement wrapping NsmlType; any other root
		// object makes this cast throw ClassCastException.
		@SuppressWarnings("unchecked")
		JAXBElement<NsmlType> nt = (JAXBElement<NsmlType>)o;
		return nt.getValue();
	}

	/**
	 * Wraps the tree in the nsml root element from the factory and marshals it with indented
	 * output into a string.
	 */
	String toXml(NsmlType nsml) throws JAXBException{

		StringWriter sw = new  StringWriter();
		try{
			Marshaller m = jaxbContext().createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

			JAXBElement<NsmlType> nsmlElement = objectFactory().createNsml(nsml);
			m.marshal(nsmlElement, sw);
			return sw.toString();
		}finally{

			// Closing a StringWriter does not affect its buffer, so ignoring this exception loses
			// no output.
			try {
				sw.close();
			} catch (IOException e) {
			}
		}
	}

}
