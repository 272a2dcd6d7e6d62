package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for cellType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="cellType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="aready" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="idref" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="length" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="llength" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="align" type="{}horizontalAlignmentType" />
 *       &lt;attribute name="lalign" type="{}horizontalAlignmentType" />
 *       &lt;attribute name="lbottom" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lleft" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lright" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lstyle" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ltop" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ro" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="style" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cellType", propOrder = {
    "content"
})
public class CellType {

    // The XmlValue field holds the cell's text, so a cell carries only text and attributes.
    @XmlValue
    protected String content;
    // Boolean wrappers tell an absent attribute (null) apart from an explicit false.
    @XmlAttribute
    protected Boolean aready;
    @XmlAttribute
    protected String idref;
    // Integer is null when length is absent; a non-numeric value in the XML fails to convert.
    @XmlAttribute
    protected Integer length;
    @XmlAttribute
    protected Integer llength;
    // Holds an enum; an attribute value outside its constants does not map to one.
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
    // Left as a raw string; its format is not checked here.
    @XmlAttribute
    protected String lstyle;
    @XmlAttribute
    protected Boolean ltop;
    // Kept as a raw string even though the name suggests a flag.
    @XmlAttribute
    protected String ro;
    @XmlAttribute
    protected String style;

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
        // Returns Boolean rather than boolean, so conditions need a null check before they unbox
        // it.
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
     * Gets the value of the idref property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIdref() {
        return idref;
    }

    /**
     * Sets the value of the idref property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIdref(String value) {
        this.idref = value;
    }

    /**
     * Gets the value of the length property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getLength() {
        // Null when absent; do not unbox without checking.
        return length;
    }

    /**
     * Sets the value of the length property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setLength(Integer value) {
        this.length = value;
    }

    /**
     * Gets the value of the llength property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getLlength() {
        return llength;
    }

    /**
     * Sets the value of the llength property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setLlength(Integer value) {
        this.llength = value;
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
        // Null when absent; no default alignment is applied.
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
