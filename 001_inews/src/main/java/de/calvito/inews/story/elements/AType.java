package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for aType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="aType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="idref" use="required" type="{http://www.w3.org/2001/XMLSchema}short" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aType", propOrder = {
    "content"
})
public class AType {

    // The XmlValue field carries the element's text, so this class may have no child elements.
    @XmlValue
    protected String content;
    // A primitive short cannot be null, so an unset idref still writes 0; XML values outside
    // -32768..32767 fail to convert.
    @XmlAttribute(required = true)
    protected short idref;

    /**
     * Gets the value of the content property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContent() {
        // Returns null when the element had no text.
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
     * Gets the value of the idref property.
     *
     */
    public short getIdref() {
        // Returns 0 for a new instance, because the primitive default stands in for a missing
        // attribute.
        return idref;
    }

    /**
     * Sets the value of the idref property.
     *
     */
    public void setIdref(short value) {
        this.idref = value;
    }

}
