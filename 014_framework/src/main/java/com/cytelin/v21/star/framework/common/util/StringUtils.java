package com.cytelin.v21.star.framework.common.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * A collection of useful utility methods for manipulating <code>String</code>s.
 */
public class StringUtils {

    /**
     * This method replaces "interesting" character sequences with HTML safe
     * equivalents.
     * 
     * @param string
     *            The string to parse.
     * @return The parsed string.
     */
    public static String makeHTMLSafe(String string) {

        // A null string throws NullPointerException at the first indexOf.
        String output = string;

        // '&' must be replaced first: entities added by later steps start with '&' and would
        // otherwise be escaped again, e.g. "<" becoming "&amp;lt;".
        if (output.indexOf("&") > -1) {
            output = replace(output, "&", "&amp;");
        }

        if (output.indexOf("Ü") != -1) {
            output = replace(output, "Ü", "&Uuml;");
        }

        if (output.indexOf("ü") != -1) {
            output = replace(output, "ü", "&uuml;");
        }

        if (output.indexOf("Ä") != -1) {
            output = replace(output, "Ä", "&Auml;");
        }

        if (output.indexOf("ä") != -1) {
            output = replace(output, "ä", "&auml;");
        }

        if (output.indexOf("Ö") != -1) {
            output = replace(output, "Ö", "&Ouml;");
        }

        if (output.indexOf("ö") != -1) {
            output = replace(output, "ö", "&ouml;");
        }

        if (output.indexOf("ß") != -1) {
            output = replace(output, "ß", "&szlig;");
        }

        if (output.indexOf(">") != -1) {
            output = replace(output, ">", "&gt;");
        }

        if (output.indexOf("<") != -1) {
            output = replace(output, "<", "&lt;");
        }

        if (output.indexOf("£") != -1) {
            output = replace(output, "£", "&pound;");
        }

        if (output.indexOf("\"") != -1) {
            output = replace(output, "\"", "&quot;");
        }

        return output;
    }

    /**
     * Replaces occurrences of one string with another string.
     * 
     * @param text
     *            The text to search for occurrences of a String.
     * @param from
     *            The String to replace.
     * @param to
     *            The String to replace <code>from</code> with.
     * @return The text with replacements made.
     */
    public static String replace(String text, String from, String to) {

        // from must not be empty: indexOf("") always returns 0 and text would never shrink, so the
        // loop would not end.
        StringBuffer newText = new StringBuffer();
        int index = -1;
        int fromLength = from.length();

        // Matches are non-overlapping, scanning left to right, and inserted text is never
        // rescanned because only the remainder after each match is kept. Example: replace("aaa",
        // "aa", "b") gives "ba".
        while ((index = text.indexOf(from)) != -1 && index < text.length()) {

            newText.append(text.substring(0, index)).append(to);
            text = text.substring(index + fromLength);
        }

        newText.append(text);
        return newText.toString();
    }

    /**
     * Pads a String to the left.
     * 
     * @param s
     *            The string to pad.
     * @param length
     *            The length to pad to.
     * @param pad
     *            The string to pad <code>s</code> with.
     * @return The padded String.
     */
    public static String pad(String s, int length, String pad) {

        // Pads on the left by prepending pad, e.g. pad("42", 5, "0") gives "00042".
        while (s.length() < length) {
            s = pad + s;

            // When the last pad goes past length, its leading characters are cut so s stays whole.
            if (s.length() > length) {
                s = s.substring(s.length() - length);
            }
        }

        // An s that was already longer than length is cut to its first length characters.
        if (s.length() > length) {
            s = s.substring(0, length);
        }

        return s;
    }

    /**
     * Pads a String to the right.
     * 
     * @param s
     *            The string to pad.
     * @param length
     *            The length to pad to.
     * @param ch
     *            The char to pad <code>s</code> with.
     * @return s The padded String.
     */
    public static String pad(String s, int length, char ch) {

        // Pads on the right: pad("AB", 4, 'x') gives "ABxx"; a longer s is cut to its first length
        // characters.
        int delta = length - s.length();

        if (delta > 0) {

            StringBuffer b = new StringBuffer(s);

            while (delta-- > 0) {
                b.append(ch);
            }

            return b.toString();

        } else if (delta < 0) {

            return s.substring(0, length);

        } else {

            return s;
        }
    }

    /**
     * Does a case-insensitive test for equality.
     * 
     * @param s1
     *            The String to test.
     * @param s2
     *            The String to test for equality with <code>s1</code>
     * @return True if the strings were equal.
     */
    public static boolean equals(String s1, String s2) {

        // Same reference, including both null, counts as equal.
        if (s1 == s2) {
            return true;
        }

        if (s1 == null || s2 == null) {
            return false;
        }

        // Both sides are upper-cased using the default locale before comparing.
        return s1.toUpperCase().equals(s2.toUpperCase());
    }

    /**
     * Does a case-insensitive test for startsWith
     * 
     * @param s1
     *            The String to test.
     * @param s2
     *            The String to test <code>s1</code> starts with.
     * @return True if the start of the strings was equal.
     */
    public static boolean startsWith(String s1, String s2) {

        if (s1 == null) {
            return false;
        }

        // A null prefix matches any non-null s1; a null s1 never matches. endsWith and contains
        // follow the same null rules.
        if (s2 == null) {
            return true;
        }

        return s1.toUpperCase().startsWith(s2.toUpperCase());
    }

    /**
     * Does a case-insensitive test for endsWith
     * 
     * @param s1
     *            The String to test.
     * @param s2
     *            The String to test <code>s1</code> ends with.
     * @return True if the end of the strings was equal.
     */
    public static boolean endsWith(String s1, String s2) {

        if (s1 == null) {
            return false;
        }

        if (s2 == null) {
            return true;
        }

        return s1.toUpperCase().endsWith(s2.toUpperCase());
    }

    /**
     * Does a case-insensitive check for contains
     * 
     * @param s1
     *            The String to test.
     * @param s2
     *            The String to test <code>s1</code> contains.
     * @return True if <code>s1</code> contains <code>s2</code>.
     */
    public static boolean contains(String s1, String s2) {

        if (s1 == null) {
            return false;
        }

        if (s2 == null) {
            return true;
        }

        return s1.toUpperCase().indexOf(s2.toUpperCase()) > -1;
    }

    /**
     * Converts an array of Objects to a comma delimited list by calling
     * Object.toString().
     * 
     * @param o
     *            The object to convert to a comma delimited String.
     * @return The array as a comma delimited String.
     */
    public static String toCommaDelimitedString(Object[] o) {

        // Null in gives null out; an empty array gives "".
        if (o == null) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        if (o.length > 0) {

            // Elements are appended via their string value, so a null element shows as "null": {1,
            // null, "a"} gives "1,null,a". No spaces are added and commas inside elements are not
            // escaped.
            buffer.append(o[0]);
        }

        for (int i = 1; i < o.length; i++) {

            buffer.append(",").append(o[i]);
        }

        return buffer.toString();
    }

    /**
     * Attempts to marshall an Object into an XML document using BeanUtils.
     * 
     * @param o
     *            The object to marshall as XML
     * @param traverseInstancesOf
     *            Uses <code>Class.isAssignableFrom(Class)</code> to determine
     *            which property types to traverse.
     * @return The XML as text.
     */
    public static String toXML(Object o, Class traverseInstancesOf) {

        StringBuffer buffer = new StringBuffer();

        // Any exception is swallowed, so the result holds whatever was written before the failure
        // and may be partial XML.
        try {

            // A fresh visited list per call; objects are matched by identity, so only the same
            // instance already written is treated as visited.
            StringUtils.toXML(buffer, "", o, new ArrayList(),
                    traverseInstancesOf);

        } catch (Exception e) {
        }

        return buffer.toString();
    }

    /**
     * Uses introspection to get the PropertyDescriptors for an Object.
     * 
     * @param o
     *            The object to get the PropertyDescriptors from.
     * @return The Object's PropertyDescriptors.
     */
    private static PropertyDescriptor[] getPropertyDescriptors(Object o) {
        return PropertyUtils.getPropertyDescriptors(o);
    }

    /**
     * Checks whether the cache holds this very instance.
     */
    private static boolean containsSame(Collection cache, Object o) {
        for (Iterator it = cache.iterator(); it.hasNext();) {
            if (it.next() == o) {
                return true;
            }
        }
        return false;
    }

    /**
     * Escapes text for use in XML content or a quoted attribute.
     */
    private static String escapeXml(String text) {
        text = replace(text, "&", "&amp;");
        text = replace(text, "<", "&lt;");
        text = replace(text, ">", "&gt;");
        text = replace(text, "\"", "&quot;");
        return replace(text, "'", "&apos;");
    }

    /**
     * Recursively marshalls an object to a <code>StringBuffer</code>
     */
    private static void toXML(StringBuffer buffer, String indent, Object o,
            Collection cache, Class traverseInstancesOf) throws Exception {

        // An object already visited is written as an empty element carrying only its class name,
        // which stops the recursion on cycles.
        if (StringUtils.containsSame(cache, o)) {

            buffer.append(indent).append("<object Class='").append(
                    o.getClass().getName()).append("' />\n");

        } else {

            cache.add(o);
            buffer.append(indent).append("<object");
            PropertyDescriptor[] descs = StringUtils.getPropertyDescriptors(o);
            Collection subNodes = new ArrayList();
            String name = null;
            Object value = null;
            Class type = null;
            boolean first = true;

            for (int i = 0; i < descs.length; i++) {

                // Write-only properties have nothing to read and are skipped.
                if (descs[i].getReadMethod() == null) {
                    continue;
                }

                type = descs[i].getPropertyType();

                // Properties of type traverseInstancesOf or a subtype, or of any Collection type,
                // become child elements; all others are written as attributes.
                if (traverseInstancesOf.isAssignableFrom(type)
                        || Collection.class.isAssignableFrom(type)) {

                    subNodes.add(descs[i]);

                } else {

                    name = descs[i].getName();
                    value = descs[i].getReadMethod().invoke(o, new Object[0]);

                    // Class-valued properties, such as the one from getClass, are written as the
                    // class name.
                    if (type.equals(Class.class)) {

                        value = ((Class) value).getName();
                    }

                    // The first attribute stays on the opening line; later ones go on new lines,
                    // indented eight spaces to line up under it, after the width of "<object ".
                    if (first) {

                        buffer.append(" ");
                        first = false;

                    } else {

                        buffer.append("\n").append(indent).append(
                                "        ");
                    }

                    buffer.append(name).append("='").append(
                            escapeXml(String.valueOf(value))).append("'");
                }
            }

            // With no child properties the element is self-closing, and no trailing newline is
            // written.
            if (subNodes.isEmpty()) {

                buffer.append("/>");

            } else {

                buffer.append(">\n");
                Iterator it = subNodes.iterator();
                PropertyDescriptor desc = null;

                // Child properties are read in a second pass so that every attribute is already on
                // the opening tag.
                while (it.hasNext()) {

                    desc = (PropertyDescriptor) it.next();
                    name = desc.getName();
                    value = desc.getReadMethod().invoke(o, new Object[0]);
                    type = desc.getPropertyType();
                    StringUtils.doSubObject(buffer, indent + "  ",
                            type, name, value, cache, traverseInstancesOf);
                }

                buffer.append(indent).append("</object>\n");
            }
        }
    }

    /**
     * Wraps a child value in an element named after its property; a null value gives an empty
     * element.
     */
    private static void doSubObject(StringBuffer buffer, String indent,
            Class type, String name, Object value, Collection cache,
            Class traverseInstancesOf) throws Exception {

        buffer.append(indent).append("<").append(name);

        if (value == null) {

            buffer.append("/>\n");

        } else {

            buffer.append(">\n");

            // Whether a value is a collection is decided by the declared property type; each
            // member is wrapped in an "element" node and handled by its runtime class.
            if (Collection.class.isAssignableFrom(type)) {

                Iterator subs = ((Collection) value).iterator();
                Object subValue = null;

                while (subs.hasNext()) {

                    subValue = subs.next();
                    StringUtils.doSubObject(buffer, indent + "  ",
                            subValue == null ? Object.class : subValue.getClass(),
                            "element", subValue, cache,
                            traverseInstancesOf);
                }

            } else if (value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof Character) {

                buffer.append(indent).append("  ").append(
                        escapeXml(String.valueOf(value))).append("\n");

            } else {

                StringUtils.toXML(buffer, indent + "  ", value,
                        cache, traverseInstancesOf);
            }

            buffer.append(indent).append("</").append(name).append(">\n");
        }
    }

    
    /**
     * Strips leading '0's, always leaving at least one character.
     * @param string The String to process.
     * @return The string with leading '0's removed.
     */
    public static String stripLeadingZeros (String string) {
        
        if (string == null) {
            
            return string;
        }
        
        // Always leaves at least one character: "000" gives "0" and "0012" gives "12"; an empty
        // string is returned unchanged.
        while (string.length() > 0 && string.toCharArray()[0] == '0') {

            if (string.length() > 1) {
                
                string = string.substring(1);
                
            } else {
                
                break;
            }
        }
        
        return string;
    }
}
