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
 *     &lt;enumeration value="pass"/>
 *     &lt;enumeration value="user"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlEnum
public enum LockedEnum {

    /**
     * The XmlEnumValue strings must match the schema literals or unmarshalling will not map them.
     */
    @XmlEnumValue("pass")
    PASS("pass"),
    @XmlEnumValue("user")
    USER("user");
    private final String value;

    LockedEnum(String v) {
        value = v;
    }

    /**
     * Gives the XML literal, not the constant name.
     */
    public String value() {
        return value;
    }

    public static LockedEnum fromValue(String v) {
        // Linear scan over the two constants; the match is exact and case-sensitive.
        for (LockedEnum c: LockedEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null argument throws NullPointerException here, and an unknown string throws
        // IllegalArgumentException.
        throw new IllegalArgumentException(v.toString());
    }

}
