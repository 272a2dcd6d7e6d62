package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for fType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="fType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="aready" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="uec" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="urgency" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fType", propOrder = {
    "content"
})
public class FType {

    // The XmlValue field holds the element text, next to the attributes.
    @XmlValue
    protected String content;
    // Wrapper Boolean: null means absent, so only a set value is written.
    @XmlAttribute
    protected Boolean aready;
    // Required by the schema, but nothing here stops it from being null.
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute
    protected Boolean uec;
    // Stored as a free string; no range or set of values is enforced.
    @XmlAttribute
    protected String urgency;

    /**
     * Gets the value of the content property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the aready property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isAready() {
        // May return null; check before using in a condition.
        return aready;
    }

    /**
     * Sets the value of the aready property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setAready(Boolean value) {
        this.aready = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        // Null until it is set or unmarshalled.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the uec property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isUec() {
        return uec;
    }

    /**
     * Sets the value of the uec property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUec(Boolean value) {
        this.uec = value;
    }

    /**
     * Gets the value of the urgency property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUrgency() {
        return urgency;
    }

    /**
     * Sets the value of the urgency property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUrgency(String value) {
        this.urgency = value;
    }

}
