package de.calvito.inews.story.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}b"/>
 *         &lt;element ref="{}cc"/>
 *         &lt;element ref="{}pb"/>
 *         &lt;element ref="{}wp"/>
 *         &lt;element ref="{}a"/>
 *         &lt;element ref="{}i"/>
 *         &lt;element ref="{}pi"/>
 *         &lt;element ref="{}u"/>
 *         &lt;element ref="{}tab"/>
 *         &lt;element ref="{}p"/>
 *       &lt;/choice>
 *       &lt;attribute name="findent" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="pindent" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="rindent" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="script" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="tabs" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="width" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "body")
public class Body {

    // Each listed tag unmarshals as a JAXBElement that keeps its element name, so tags sharing a
    // Java type can still be told apart.
    @XmlElementRefs({
        // Every ref here must match a global element declared in the package's ObjectFactory, or
        // the JAXB context fails to build.
        @XmlElementRef(name = "b", type = JAXBElement.class),
        @XmlElementRef(name = "cc", type = JAXBElement.class),
        @XmlElementRef(name = "pb", type = JAXBElement.class),
        @XmlElementRef(name = "wp", type = JAXBElement.class),
        @XmlElementRef(name = "a", type = JAXBElement.class),
        @XmlElementRef(name = "i", type = JAXBElement.class),
        @XmlElementRef(name = "pi", type = JAXBElement.class),
        @XmlElementRef(name = "u", type = JAXBElement.class),
        @XmlElementRef(name = "tab", type = JAXBElement.class),
        @XmlElementRef(name = "p", type = JAXBElement.class)
    })
    @XmlMixed
    protected List<Serializable> content;
    // All attributes are wrapper types, so null means the attribute was absent and it is left out
    // on output.
    @XmlAttribute
    protected Integer findent;
    @XmlAttribute
    protected Integer pindent;
    @XmlAttribute
    protected Integer rindent;
    @XmlAttribute
    protected Integer script;
    // Kept as an unparsed string; no tab positions are split or checked here.
    @XmlAttribute
    protected String tabs;
    @XmlAttribute
    protected Integer width;

    /**
     * Gets the value of the content property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }
     * {@link String }
     *
     *
     */
    public List<Serializable> getContent() {
        // Because content is mixed, plain text arrives as String entries placed between
        // JAXBElement entries, in document order.
        if (content == null) {
            // Created on first access; the list keeps that order, so inserting at an index puts
            // text or elements at that spot in the output.
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

    /**
     * Gets the value of the findent property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getFindent() {
        // Null means the attribute was absent; unboxing without a check throws.
        return findent;
    }

    /**
     * Sets the value of the findent property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setFindent(Integer value) {
        this.findent = value;
    }

    /**
     * Gets the value of the pindent property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getPindent() {
        return pindent;
    }

    /**
     * Sets the value of the pindent property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setPindent(Integer value) {
        this.pindent = value;
    }

    /**
     * Gets the value of the rindent property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRindent() {
        return rindent;
    }

    /**
     * Sets the value of the rindent property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRindent(Integer value) {
        this.rindent = value;
    }

    /**
     * Gets the value of the script property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getScript() {
        return script;
    }

    /**
     * Sets the value of the script property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setScript(Integer value) {
        this.script = value;
    }

    /**
     * Gets the value of the tabs property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTabs() {
        return tabs;
    }

    /**
     * Sets the value of the tabs property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTabs(String value) {
        this.tabs = value;
    }

    /**
     * Gets the value of the width property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setWidth(Integer value) {
        this.width = value;
    }

}
