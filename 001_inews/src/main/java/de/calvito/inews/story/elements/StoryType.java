package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for storyType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "storyType", propOrder = {
    "fields",
    "body",
    "aeset"
})
public class StoryType {

    // Under FIELD access these three fields map to child elements named fields, body and aeset,
    // and propOrder fixes that order on output, so reordering the propOrder entries changes the
    // produced XML.
    protected Fields fields;
    protected Body body;
    protected Aeset aeset;

    /**
     * Gets the value of the fields property.
     * 
     * @return
     *     possible object is
     *     {@link Fields }
     *     
     */
    public Fields getFields() {
        // Returns null when the story has no fields element; nothing here creates one on demand,
        // unlike a list getter.
        return fields;
    }

    /**
     * Sets the value of the fields property.
     * 
     * @param value
     *     allowed object is
     *     {@link Fields }
     *     
     */
    public void setFields(Fields value) {
        // Setting any of these properties to null drops that child element when marshalling.
        this.fields = value;
    }

    /**
     * Gets the value of the body property.
     * 
     * @return
     *     possible object is
     *     {@link Body }
     *     
     */
    public Body getBody() {
        return body;
    }

    /**
     * Sets the value of the body property.
     * 
     * @param value
     *     allowed object is
     *     {@link Body }
     *     
     */
    public void setBody(Body value) {
        this.body = value;
    }

    /**
     * Gets the value of the aeset property.
     * 
     * @return
     *     possible object is
     *     {@link Aeset }
     *     
     */
    public Aeset getAeset() {
        return aeset;
    }

    /**
     * Sets the value of the aeset property.
     * 
     * @param value
     *     allowed object is
     *     {@link Aeset }
     *     
     */
    public void setAeset(Aeset value) {
        this.aeset = value;
    }

}
