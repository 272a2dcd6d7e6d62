package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for metaType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="metaType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="break" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="delete" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="float" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="hold" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="locked" type="{}LockedEnum" />
 *       &lt;attribute name="mail" type="{}MailEnum" />
 *       &lt;attribute name="mcserror" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="rate" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="wire" type="{}WireEnum" />
 *       &lt;attribute name="words" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metaType")
public class MetaType {

    /**
     * break and float are Java keywords, so the fields carry an underscore and the name keeps the
     * XML attribute spelling.
     */
    @XmlAttribute(name = "break")
    protected Boolean _break;
    /**
     * All attributes are wrappers: null means absent and is left out when marshalled.
     */
    @XmlAttribute
    protected Boolean delete;
    @XmlAttribute(name = "float")
    protected Boolean _float;
    @XmlAttribute
    protected Boolean hold;
    /**
     * An attribute value not matching an enum literal does not map to a constant.
     */
    @XmlAttribute
    protected LockedEnum locked;
    @XmlAttribute
    protected MailEnum mail;
    @XmlAttribute
    protected Boolean mcserror;
    /**
     * Integer so an absent rate stays null; non-numeric input fails to convert.
     */
    @XmlAttribute
    protected Integer rate;
    /**
     * WireEnum is used the same way as the other enum attributes.
     */
    @XmlAttribute
    protected WireEnum wire;
    @XmlAttribute
    protected Integer words;

    /**
     * Gets the value of the break property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isBreak() {
        // Returns the _break field under the XML name; may be null.
        return _break;
    }

    /**
     * Sets the value of the break property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setBreak(Boolean value) {
        this._break = value;
    }

    /**
     * Gets the value of the delete property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isDelete() {
        return delete;
    }

    /**
     * Sets the value of the delete property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setDelete(Boolean value) {
        this.delete = value;
    }

    /**
     * Gets the value of the float property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isFloat() {
        // Returns the _float field; may be null.
        return _float;
    }

    /**
     * Sets the value of the float property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setFloat(Boolean value) {
        this._float = value;
    }

    /**
     * Gets the value of the hold property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isHold() {
        return hold;
    }

    /**
     * Sets the value of the hold property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setHold(Boolean value) {
        this.hold = value;
    }

    /**
     * Gets the value of the locked property.
     *
     * @return
     *     possible object is
     *     {@link LockedEnum }
     *
     */
    public LockedEnum getLocked() {
        // Null when absent; switch statements on it need a null check first.
        return locked;
    }

    /**
     * Sets the value of the locked property.
     *
     * @param value
     *     allowed object is
     *     {@link LockedEnum }
     *
     */
    public void setLocked(LockedEnum value) {
        this.locked = value;
    }

    /**
     * Gets the value of the mail property.
     *
     * @return
     *     possible object is
     *     {@link MailEnum }
     *
     */
    public MailEnum getMail() {
        return mail;
    }

    /**
     * Sets the value of the mail property.
     *
     * @param value
     *     allowed object is
     *     {@link MailEnum }
     *
     */
    public void setMail(MailEnum value) {
        this.mail = value;
    }

    /**
     * Gets the value of the mcserror property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isMcserror() {
        return mcserror;
    }

    /**
     * Sets the value of the mcserror property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setMcserror(Boolean value) {
        this.mcserror = value;
    }

    /**
     * Gets the value of the rate property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRate() {
        return rate;
    }

    /**
     * Sets the value of the rate property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRate(Integer value) {
        this.rate = value;
    }

    /**
     * Gets the value of the wire property.
     *
     * @return
     *     possible object is
     *     {@link WireEnum }
     *
     */
    public WireEnum getWire() {
        return wire;
    }

    /**
     * Sets the value of the wire property.
     *
     * @param value
     *     allowed object is
     *     {@link WireEnum }
     *
     */
    public void setWire(WireEnum value) {
        this.wire = value;
    }

    /**
     * Gets the value of the words property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getWords() {
        // Null when absent; do not unbox without checking.
        return words;
    }

    /**
     * Sets the value of the words property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setWords(Integer value) {
        this.words = value;
    }

}
