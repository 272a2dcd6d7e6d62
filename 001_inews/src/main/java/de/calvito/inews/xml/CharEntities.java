package de.calvito.inews.xml;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Util class to remove invalid XML chars such as &#x0; **/
public class CharEntities {

    /**
     * Matches "&#" followed by word characters and ";", which covers decimal, "x"-prefixed hex and
     * malformed forms such as "&#zz;".
     */
    static Pattern charEntityPattern = Pattern.compile("\\&#\\w*;");


    /**
     * Parses the whole array, not a slice. Entities that are unparseable or name a character XML
     * forbids are deleted, and all other text is returned unchanged.
     */
    public static String removeInvalidCharEntities(char[] characters) {
        StringBuilder sb = new StringBuilder(new String(characters));
        Matcher charEntityMatcher = charEntityPattern.matcher(sb);
        ArrayList<int[]> invalidSubstrings = new ArrayList<>();
        while (charEntityMatcher.find()) {
            int charCode = parseCharEntity(charEntityMatcher.group());
            if(charCode == -1 || !isValidXmlChar(charCode)){
                invalidSubstrings.add(new int[]{charEntityMatcher.start(), charEntityMatcher.end()});
            }
        }
        if (invalidSubstrings.size() > 0) {
            int removedCharCount = 0;
            for (int i = 0; i < invalidSubstrings.size(); i++) {
                int[] range = invalidSubstrings.get(i);
                // Matches were recorded against the original text. Each earlier deletion shifts
                // later ranges left by the length removed so far. For example, after removing
                // "&#0;" (4 characters), a match at 10..15 is deleted at 6..11.
                sb.delete(range[0] - removedCharCount , range[1] - removedCharCount);
                removedCharCount += range[1] - range[0];
            }
        }

        return sb.toString();
    }
    /**
     * Test if an int is a valid XML character (Unicode).
     *
     * @param codePoint The integer codePoint to test.
     * @return true if the character is allowed in an XML document
     */
    public static boolean isValidXmlChar(int codePoint)
    {
        return (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    public static int parseCharEntity(String charEntity){
        // Strips the leading "&#" and the trailing ";": "&#x1F;" becomes "x1F" and "&#65;" becomes
        // "65".
        charEntity = charEntity.substring(2, charEntity.length() -1);
        int value = -1;

        try {
            if(charEntity.startsWith("x")){
               // A lowercase "x" selects hex, for example "x1F" gives 31. An uppercase "X" falls
               // through to decimal parsing and returns -1.
               value = (Integer.parseInt(charEntity.substring(1, charEntity.length()), 16));
            } else{
               value = Integer.parseInt(charEntity, 10);
            }

        } catch (NumberFormatException nfe) {return -1;}
        return value;
    }

}
