package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * <p>Java class for an anonymous simple type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType>
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="f"/>
 *     &lt;enumeration value="b"/>
 *     &lt;enumeration value="u"/>
 *     &lt;enumeration value="r"/>
 *     &lt;enumeration value="d"/>
 *     &lt;enumeration value="o"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlEnum
public enum WireEnum {

    @XmlEnumValue("f")
    F("f"),
    @XmlEnumValue("b")
    B("b"),
    @XmlEnumValue("u")
    U("u"),
    @XmlEnumValue("r")
    R("r"),
    @XmlEnumValue("d")
    D("d"),
    @XmlEnumValue("o")
    O("o");
    /**
     * The literal is kept apart from the constant name, which is its upper-case form.
     */
    private final String value;

    WireEnum(String v) {
        value = v;
    }

    /**
     * Gives the XML literal used in the attribute.
     */
    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. "f" gives F, while "F" or null throws
     * IllegalArgumentException.
     */
    public static WireEnum fromValue(String v) {
        for (WireEnum c: WireEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
