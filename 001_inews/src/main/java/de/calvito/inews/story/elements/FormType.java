package de.calvito.inews.story.elements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for formType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="formType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="row" type="{}rowType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="gi" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="vt" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="align" type="{}horizontalAlignmentType" />
 *       &lt;attribute name="lalign" type="{}horizontalAlignmentType" />
 *       &lt;attribute name="lbottom" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lleft" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lright" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lstyle" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ltop" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ro" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="style" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "formType", propOrder = {
    "row"
})
public class FormType {

    // Each row element maps to one entry, in document order; not annotated, so field access uses
    // the name row.
    protected List<RowType> row;
    // Every attribute is a wrapper type, so null is dropped on output rather than written as false
    // or a default.
    @XmlAttribute
    protected Boolean gi;
    @XmlAttribute
    protected Boolean vt;
    // Enum-typed; an attribute value outside the enum does not map to a constant.
    @XmlAttribute
    protected HorizontalAlignmentType align;
    @XmlAttribute
    protected HorizontalAlignmentType lalign;
    @XmlAttribute
    protected Boolean lbottom;
    @XmlAttribute
    protected Boolean lleft;
    @XmlAttribute
    protected Boolean lright;
    // Free-form string; not parsed here.
    @XmlAttribute
    protected String lstyle;
    @XmlAttribute
    protected Boolean ltop;
    @XmlAttribute
    protected String ro;
    @XmlAttribute
    protected String style;

    /**
     * Gets the value of the row property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the row property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRow().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RowType }
     *
     *
     */
    public List<RowType> getRow() {
        // Created on first access so the getter never returns null.
        if (row == null) {
            row = new ArrayList<RowType>();
        }
        return this.row;
    }

    /**
     * Gets the value of the gi property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isGi() {
        // Null when absent; unboxing without a check throws.
        return gi;
    }

    /**
     * Sets the value of the gi property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setGi(Boolean value) {
        this.gi = value;
    }

    /**
     * Gets the value of the vt property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isVt() {
        return vt;
    }

    /**
     * Sets the value of the vt property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setVt(Boolean value) {
        this.vt = value;
    }

    /**
     * Gets the value of the align property.
     *
     * @return
     *     possible object is
     *     {@link HorizontalAlignmentType }
     *
     */
    public HorizontalAlignmentType getAlign() {
        return align;
    }

    /**
     * Sets the value of the align property.
     *
     * @param value
     *     allowed object is
     *     {@link HorizontalAlignmentType }
     *
     */
    public void setAlign(HorizontalAlignmentType value) {
        this.align = value;
    }

    /**
     * Gets the value of the lalign property.
     *
     * @return
     *     possible object is
     *     {@link HorizontalAlignmentType }
     *
     */
    public HorizontalAlignmentType getLalign() {
        return lalign;
    }

    /**
     * Sets the value of the lalign property.
     *
     * @param value
     *     allowed object is
     *     {@link HorizontalAlignmentType }
     *
     */
    public void setLalign(HorizontalAlignmentType value) {
        this.lalign = value;
    }

    /**
     * Gets the value of the lbottom property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isLbottom() {
        return lbottom;
    }

    /**
     * Sets the value of the lbottom property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setLbottom(Boolean value) {
        this.lbottom = value;
    }

    /**
     * Gets the value of the lleft property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isLleft() {
        return lleft;
    }

    /**
     * Sets the value of the lleft property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setLleft(Boolean value) {
        this.lleft = value;
    }

    /**
     * Gets the value of the lright property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isLright() {
        return lright;
    }

    /**
     * Sets the value of the lright property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setLright(Boolean value) {
        this.lright = value;
    }

    /**
     * Gets the value of the lstyle property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLstyle() {
        return lstyle;
    }

    /**
     * Sets the value of the lstyle property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLstyle(String value) {
        this.lstyle = value;
    }

    /**
     * Gets the value of the ltop property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isLtop() {
        return ltop;
    }

    /**
     * Sets the value of the ltop property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setLtop(Boolean value) {
        this.ltop = value;
    }

    /**
     * Gets the value of the ro property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRo() {
        return ro;
    }

    /**
     * Sets the value of the ro property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRo(String value) {
        this.ro = value;
    }

    /**
     * Gets the value of the style property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStyle() {
        return style;
    }

    /**
     * Sets the value of the style property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStyle(String value) {
        this.style = value;
    }

}
