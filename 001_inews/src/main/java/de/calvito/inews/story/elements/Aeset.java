package de.calvito.inews.story.elements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *       &lt;sequence>
 *         &lt;element name="ae" type="{}aeType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ae"
})
@XmlRootElement(name = "aeset")
public class Aeset {

    // Stays null until getAe is called or unmarshalling fills it; reach it through the getter.
    protected List<AeType> ae;

    /**
     * Gets the value of the ae property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ae property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAe().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AeType }
     *
     *
     */
    public List<AeType> getAe() {
        // Lazy creation means callers can add to the result without checking for null.
        if (ae == null) {
            ae = new ArrayList<AeType>();
        }
        // This is the same live list, so changes to it show up in the next marshal.
        return this.ae;
    }

}
