package de.calvito.inews.story.elements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for rowType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="rowType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cell" type="{}cellType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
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
@XmlType(name = "rowType", propOrder = {
    "cell"
})
public class RowType {

    // The cell field has no annotation, so with FIELD access it maps to repeated child elements
    // named cell, written before any other content as propOrder lists only cell. It stays null
    // until getCell is first called or the unmarshaller fills it, so code inside this class must
    // not read the field directly.
    protected List<CellType> cell;
    // Each attribute below is a wrapper type or a String and defaults to null, which means the
    // attribute is absent and is left out when marshalling; null must stay distinct from an
    // explicit false or empty value.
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
    @XmlAttribute
    protected String lstyle;
    @XmlAttribute
    protected Boolean ltop;
    @XmlAttribute
    protected String ro;
    @XmlAttribute
    protected String style;

    /**
     * Gets the value of the cell property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cell property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCell().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CellType }
     * 
     * 
     */
    public List<CellType> getCell() {
        // Lazily creating the list lets callers add cells without a setter, and means getCell
        // never returns null. An empty list still produces no cell elements on output.
        if (cell == null) {
            // The check and assignment are not synchronized, so two threads calling getCell at
            // once on a fresh row may each create a list and one list's additions can be lost.
            cell = new ArrayList<CellType>();
        }
        return this.cell;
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
        // The Boolean may be null when the attribute was absent; unboxing this result into a
        // boolean throws a NullPointerException, so callers must test for null first.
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
        // Passing null removes the lbottom attribute from marshalled output rather than writing
        // false.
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
        // Returns null, not false, when lleft was never set.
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
        // Returns null, not false, when lright was never set.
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
        // Returns null, not false, when ltop was never set.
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
