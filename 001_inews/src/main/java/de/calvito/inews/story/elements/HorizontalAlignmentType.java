package de.calvito.inews.story.elements;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for horizontalAlignmentType simple type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="horizontalAlignmentType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="left"/>
 *     &lt;enumeration value="center"/>
 *     &lt;enumeration value="right"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "horizontalAlignmentType")
@XmlEnum
public enum HorizontalAlignmentType {

    @XmlEnumValue("left")
    LEFT("left"),
    @XmlEnumValue("center")
    CENTER("center"),
    @XmlEnumValue("right")
    RIGHT("right");
    /**
     * The literal is kept apart from the constant name because XML uses lower case.
     */
    private final String value;

    HorizontalAlignmentType(String v) {
        value = v;
    }

    /**
     * Gives the XML literal used in the attribute.
     */
    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. "center" gives CENTER, while "Center" or null throws
     * IllegalArgumentException.
     */
    public static HorizontalAlignmentType fromValue(String v) {
        for (HorizontalAlignmentType c: HorizontalAlignmentType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
