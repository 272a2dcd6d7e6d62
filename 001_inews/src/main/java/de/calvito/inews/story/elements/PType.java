package de.calvito.inews.story.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for pType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <p>
 * <pre>
 * &lt;complexType name="pType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}u"/>
 *         &lt;element ref="{}wp"/>
 *         &lt;element ref="{}pi"/>
 *         &lt;element ref="{}pb"/>
 *         &lt;element ref="{}a"/>
 *         &lt;element ref="{}tab"/>
 *         &lt;element ref="{}i"/>
 *         &lt;element ref="{}cc"/>
 *         &lt;element ref="{}b"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pType", propOrder = {"content"})
public class PType {

    // Each referenced name needs a matching @XmlElementDecl in ObjectFactory scoped to PType.
    // Without one, that child element is not bound into this list.
    @XmlElementRefs({
            @XmlElementRef(name = "u", type = JAXBElement.class),
            @XmlElementRef(name = "wp", type = JAXBElement.class),
            @XmlElementRef(name = "pi", type = JAXBElement.class),
            @XmlElementRef(name = "pb", type = JAXBElement.class),
            @XmlElementRef(name = "a", type = JAXBElement.class),
            @XmlElementRef(name = "tab", type = JAXBElement.class),
            @XmlElementRef(name = "i", type = JAXBElement.class),
            @XmlElementRef(name = "cc", type = JAXBElement.class),
            @XmlElementRef(name = "b", type = JAXBElement.class)
    })
    @XmlMixed
    protected List<Serializable> content;

    /**
     * Gets the value of the content property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link UType }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link AType }{@code >}
     * {@link JAXBElement }{@code <}{@link BType }{@code >}
     * {@link JAXBElement }{@code <}{@link IType }{@code >}
     * {@link String }
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link PiType }{@code >}
     * {@link JAXBElement }{@code <}{@link CcType }{@code >}
     */
    public List<Serializable> getContent() {
        // The list is created lazily, so the getter never returns null. An element with no content
        // yields an empty list, and items added to it are written back on marshalling.
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

}
