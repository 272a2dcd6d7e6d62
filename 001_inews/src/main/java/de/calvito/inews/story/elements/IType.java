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
 * <p>Java class for iType complex type.
 * <p>
 * Mixed content: text and the inline elements u, wp, pi, pb, a, tab, i, cc, b, in document order, each matching
 * an @XmlElementDecl in ObjectFactory scoped to this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iType", propOrder = {"content"})
public class IType {

    // The same inline set as bType, i included, so i can nest within itself. Each name resolves
    // through ObjectFactory to a JAXBElement.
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
     * Gets the live list of the content: {@link String} text and {@link JAXBElement} children.
     */
    public List<Serializable> getContent() {
        // Lazily created, so an empty element keeps the field null. There is no setter; changes go
        // through the returned list.
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

}
