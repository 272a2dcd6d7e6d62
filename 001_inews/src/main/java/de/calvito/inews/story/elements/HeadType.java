package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for headType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="headType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="meta" type="{}metaType" minOccurs="0"/>
 *         &lt;element name="storyid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="formname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="rgroup" type="{}groupType" minOccurs="0"/>
 *         &lt;element name="wgroup" type="{}groupType" minOccurs="0"/>
 *         &lt;element name="source" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dist" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="wcode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "headType", propOrder = {
    "meta",
    "storyid",
    "formname",
    "rgroup",
    "wgroup",
    "source",
    "dist",
    "wcode",
    "password"
})
public class HeadType {

    // The order of these fields must follow propOrder; the schema sequence writes children in that
    // order.
    protected MetaType meta;
    protected String storyid;
    protected String formname;
    // rgroup and wgroup share GroupType but are separate elements.
    protected GroupType rgroup;
    protected GroupType wgroup;
    protected String source;
    protected String dist;
    protected String wcode;
    // Kept as plain text in a String and written out as is when marshalled.
    protected String password;

    /**
     * Gets the value of the meta property.
     *
     * @return
     *     possible object is
     *     {@link MetaType }
     *
     */
    public MetaType getMeta() {
        // Null when no meta element was present; each element is optional.
        return meta;
    }

    /**
     * Sets the value of the meta property.
     *
     * @param value
     *     allowed object is
     *     {@link MetaType }
     *
     */
    public void setMeta(MetaType value) {
        this.meta = value;
    }

    /**
     * Gets the value of the storyid property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStoryid() {
        return storyid;
    }

    /**
     * Sets the value of the storyid property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStoryid(String value) {
        this.storyid = value;
    }

    /**
     * Gets the value of the formname property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFormname() {
        return formname;
    }

    /**
     * Sets the value of the formname property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFormname(String value) {
        this.formname = value;
    }

    /**
     * Gets the value of the rgroup property.
     *
     * @return
     *     possible object is
     *     {@link GroupType }
     *
     */
    public GroupType getRgroup() {
        return rgroup;
    }

    /**
     * Sets the value of the rgroup property.
     *
     * @param value
     *     allowed object is
     *     {@link GroupType }
     *
     */
    public void setRgroup(GroupType value) {
        this.rgroup = value;
    }

    /**
     * Gets the value of the wgroup property.
     *
     * @return
     *     possible object is
     *     {@link GroupType }
     *
     */
    public GroupType getWgroup() {
        return wgroup;
    }

    /**
     * Sets the value of the wgroup property.
     *
     * @param value
     *     allowed object is
     *     {@link GroupType }
     *
     */
    public void setWgroup(GroupType value) {
        this.wgroup = value;
    }

    /**
     * Gets the value of the source property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSource(String value) {
        this.source = value;
    }

    /**
     * Gets the value of the dist property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDist() {
        return dist;
    }

    /**
     * Sets the value of the dist property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDist(String value) {
        this.dist = value;
    }

    /**
     * Gets the value of the wcode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWcode() {
        return wcode;
    }

    /**
     * Sets the value of the wcode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWcode(String value) {
        this.wcode = value;
    }

    /**
     * Gets the value of the password property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPassword() {
        // Returns the stored text as is; nothing here masks it.
        return password;
    }

    /**
     * Sets the value of the password property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
