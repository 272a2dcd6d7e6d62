package de.calvito.inews.story.elements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for aeType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="aeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}ap"/>
 *         &lt;element name="mc" type="{}mcType"/>
 *         &lt;element name="img" type="{}imgType"/>
 *       &lt;/choice>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}short" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "aeType", propOrder = {
    "aeContent"
})
public class AeType {

    // Each child is stored as the class mapped to its tag, so ap, mc and img keep their document
    // order in one list.
    @XmlElements({
        @XmlElement(name = "ap", type = Ap.class),
        @XmlElement(name = "mc", type = McType.class),
        @XmlElement(name = "img", type = ImgType.class)
    })
    protected List<Object> aeContent;
    // The primitive short has no null, so a new AeType writes id="0" unless setId is called.
    @XmlAttribute(required = true)
    protected short id;

    /**
     * Gets the value of the aeContent property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aeContent property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAeContent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ap }
     * {@link McType }
     * {@link ImgType }
     *
     *
     */
    public List<Object> getAeContent() {
        // The list is created on first access, so this getter never returns null and a fresh
        // object needs no setup.
        if (aeContent == null) {
            // Once created, the empty list stays in the field even if nothing is added.
            aeContent = new ArrayList<Object>();
        }
        return this.aeContent;
    }

    /**
     * Gets the value of the id property.
     *
     */
    public short getId() {
        // Gives 0 when id was never set or read, since the field is a primitive.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     */
    public void setId(short value) {
        this.id = value;
    }

}
