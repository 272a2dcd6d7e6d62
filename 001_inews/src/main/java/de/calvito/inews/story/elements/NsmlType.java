package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for nsmlType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nsmlType", propOrder = {"head", "look", "story", "fields", "body", "aeset", "fieldAtts", "aesetAtts"})
public class NsmlType {

    // Each child element is optional and is null after unmarshalling when the element is absent.
    // With FIELD access JAXB reads and writes these fields directly, so the getters and setters
    // are not called during binding.
    protected HeadType head;
    protected LookType look;
    protected StoryType story;
    protected Fields fields;
    protected Body body;
    protected Aeset aeset;
    // The XML name is hyphenated, so it cannot be derived from the Java field name and must be
    // given explicitly. Renaming the field without this annotation would change the element name.
    @XmlElement(name = "field-atts")
    protected FieldAttsType fieldAtts;
    @XmlElement(name = "aeset-atts")
    protected AesetAttsType aesetAtts;
    // Serialized as an attribute on the nsml element rather than as a child, so it is not listed
    // in propOrder. It stays null when the attribute is missing.
    @XmlAttribute
    protected String version;

    /**
     * Gets the value of the head property.
     *
     * @return possible object is
     * {@link HeadType }
     */
    public HeadType getHead() {
        return head;
    }

    /**
     * Sets the value of the head property.
     *
     * @param value allowed object is
     *              {@link HeadType }
     */
    public void setHead(HeadType value) {
        this.head = value;
    }

    /**
     * Gets the value of the look property.
     *
     * @return possible object is
     * {@link LookType }
     */
    public LookType getLook() {
        return look;
    }

    /**
     * Sets the value of the look property.
     *
     * @param value allowed object is
     *              {@link LookType }
     */
    public void setLook(LookType value) {
        this.look = value;
    }

    /**
     * Gets the value of the story property.
     *
     * @return possible object is
     * {@link StoryType }
     */
    public StoryType getStory() {
        return story;
    }

    /**
     * Sets the value of the story property.
     *
     * @param value allowed object is
     *              {@link StoryType }
     */
    public void setStory(StoryType value) {
        this.story = value;
    }

    /**
     * Gets the value of the fields property.
     *
     * @return possible object is
     * {@link Fields }
     */
    public Fields getFields() {
        return fields;
    }

    /**
     * Sets the value of the fields property.
     *
     * @param value allowed object is
     *              {@link Fields }
     */
    public void setFields(Fields value) {
        this.fields = value;
    }

    /**
     * Gets the value of the body property.
     *
     * @return possible object is
     * {@link Body }
     */
    public Body getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     *
     * @param value allowed object is
     *              {@link Body }
     */
    public void setBody(Body value) {
        this.body = value;
    }

    /**
     * Gets the value of the aeset property.
     *
     * @return possible object is
     * {@link Aeset }
     */
    public Aeset getAeset() {
        return aeset;
    }

    /**
     * Sets the value of the aeset property.
     *
     * @param value allowed object is
     *              {@link Aeset }
     */
    public void setAeset(Aeset value) {
        this.aeset = value;
    }

    /**
     * Gets the value of the fieldAtts property.
     *
     * @return possible object is
     * {@link FieldAttsType }
     */
    public FieldAttsType getFieldAtts() {
        return fieldAtts;
    }

    /**
     * Sets the value of the fieldAtts property.
     *
     * @param value allowed object is
     *              {@link FieldAttsType }
     */
    public void setFieldAtts(FieldAttsType value) {
        this.fieldAtts = value;
    }

    /**
     * Gets the value of the aesetAtts property.
     *
     * @return possible object is
     * {@link AesetAttsType }
     */
    public AesetAttsType getAesetAtts() {
        return aesetAtts;
    }

    /**
     * Sets the value of the aesetAtts property.
     *
     * @param value allowed object is
     *              {@link AesetAttsType }
     */
    public void setAesetAtts(AesetAttsType value) {
        this.aesetAtts = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }
}
