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
 *     &lt;enumeration value="read"/>
 *     &lt;enumeration value="unread"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlEnum
public enum MailEnum {

    /**
     * These literals must match the schema exactly.
     */
    @XmlEnumValue("read")
    READ("read"),
    @XmlEnumValue("unread")
    UNREAD("unread");
    private final String value;

    MailEnum(String v) {
        value = v;
    }

    /**
     * Gives the XML literal used in the attribute.
     */
    public String value() {
        return value;
    }

    public static MailEnum fromValue(String v) {
        // The match is case-sensitive; "Read" is not found.
        for (MailEnum c: MailEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null argument throws NullPointerException; an unknown value throws
        // IllegalArgumentException.
        throw new IllegalArgumentException(v.toString());
    }

}
