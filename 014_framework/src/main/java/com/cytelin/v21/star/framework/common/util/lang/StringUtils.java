package com.cytelin.v21.star.framework.common.util.lang;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Static string helpers. The comparison methods here ignore case by upper-casing both sides. The
 * XML helpers walk bean properties through reflection.
 */
public class StringUtils {

    private static ILog log = LogFactory.getLog(StringUtils.class);
    
    /**
     * Replaces every occurrence, scanning left to right without overlap. replace("aaa", "aa", "b")
     * gives "ba", and inserted text is never scanned again.
     */
    public static String replace(String text, String from, String to) {
        
        StringBuffer newText = new StringBuffer();
        int index = -1;
        int fromLength = from.length();
        
        while ((index = text.indexOf(from)) != -1 && index < text.length()) {
            
            newText.append(text.substring(0, index)).append(to);
            text = text.substring(index + fromLength);
        
        }
        
        newText.append(text);
        
        return newText.toString();
    
    }
    
    /**
     * Left-pads by prepending the whole pad string, then cuts to length by keeping the leftmost
     * characters. pad("7", 3, "0") gives "007". pad("12345", 3, "0") gives "123". pad("7", 4,
     * "ab") gives "abab".
     */
    public static String pad(String s, int length, String pad) {
        
        while (s.length() < length) {
        
            s = pad + s;
        
        }
        
        if (s.length() > length) {
        
            s = s.substring(0, length);
        
        }
        
        return s;
    
    }
    
    /**
     * Pads on the right with ch, or cuts to the first length characters. pad("ab", 4, 'x') gives
     * "abxx". pad("abcdef", 3, 'x') gives "abc".
     */
    public static String pad(String s, int length, char ch) {
    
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
     * Performs a case-insensitive comparison of two strings. If they should
     * be compared as case-insensitive, then it should be the responsibility 
     * of this method to refine this logic, rather than directly calling
     * equals() on strings. 
     *
     * @param s1			the first string
     * @param s2			the second string
     *
     * @return				true if the strings are exactly the same, except in
     * 						terms of case
     */
    public static boolean equals(String s1, String s2) {
        
        //okay, they're both null or the exact same object
        if (s1 == s2) return true;
        
        //not equal if one is null (we already know both aren't!)
        if (s1 == null || s2 == null) return false;
        
        //compare in uppercase
        return s1.toUpperCase().equals(s2.toUpperCase());
    
    }
    
    /**
     * Performs a case-insensitive prefix test of one string against another. If they should
     * be compared as case-insensitive, then it should be the responsibility 
     * of this method to refine this logic, rather than directly calling
     * startsWith() on strings. 
     *
     * @param s1			the first string
     * @param s2			the second string which must begin the first string
     *
     * @return				true if the first string starts with the second; false otherwise
     */      
    public static boolean startsWith(String s1, String s2) {
        
        // A null s1 never matches. A null s2 matches any non-null s1. endsWith and contains follow
        // the same rules.
        if (s1 == null) {
            return false;
        }
        if (s2 == null) {
            return true;
        }
        
        return s1.toUpperCase().startsWith(s2.toUpperCase());
    
    }
    public static boolean endsWith(String s1, String s2) {
        
        if (s1 == null) {
            return false;
        }
        if (s2 == null) {
            return true;
        }
        
        return s1.toUpperCase().endsWith(s2.toUpperCase());
    
    }
    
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
     * Generates a comma-delimited representation of an array of objects using
     * calls to the toString() method for each object in the list. A null
     * object is represented as "null".
     *
     * @param o				the objects to include in the list
     *
     * @return				the comma-delimited list of objects, or null if
     * 						the array is null
     */
    public static String toCommaDelimitedString(Object[] o) {
        
        if (o == null) return null;
        
        StringBuffer buffer = new StringBuffer();
        // An empty array gives "". Null elements print as "null" through
        // StringBuffer.append(Object).
        if (o.length > 0) {
        
            buffer.append(o[0]);
                    
        }
        for (int i = 1; i < o.length; i++) {
        
            buffer.append(",").append(o[i]);
        
        }
        
        return buffer.toString();
    
    }
    
    /**
     * Returns the object passed in as a String in XML format. The XML is
     * put together via introspection of the object's bean properties. Objects
     * already visited are written as a short reference element to avoid
     * infinite loops between co-dependent instances. Errors are logged and
     * whatever was produced up to that point is returned.
     *
     * @param o				the object to return as xml
     * @param traverseInstancesOf
     *						properties whose type is assignable to this class,
     * 						and collection properties, are traversed as child
     * 						elements; all other properties are written as attributes.
     *
     * @return				the XML representation of the object
     */
    public static String toXML(Object o, Class traverseInstancesOf) {
        
        StringBuffer buffer = new StringBuffer();
        // Any reflection failure is logged, and the partial XML built so far is returned.
        try {
            StringUtils.toXML(buffer, "", o, new ArrayList(), traverseInstancesOf);
        } catch (Exception e) {
            log.error("Exception converting object to xml", e);
        }
        return buffer.toString();
    
    }
    
    private static PropertyDescriptor[] getPropertyDescriptors(Object o) {
    
        return PropertyUtils.getPropertyDescriptors(o);
    
    }
    
    /**
     * cache holds the objects already written, so a cycle ends in a short reference element.
     * contains() uses equals(), so an object equal to an earlier one is also written as a
     * reference.
     */
    private static void toXML(StringBuffer buffer, String indent, Object o, Collection cache, Class traverseInstancesOf) throws Exception {

        //handle circular reference
        if (cache.contains(o)) {
        
            buffer.append(indent).append("<object Class='").append(o.getClass().getName()).append("' />\n");
            return;
        
        }
        
        //put this object in the cache of things already worked out (so as to prevent looping)
        cache.add(o);
    
        //walk through the properties and grab the values
        buffer.append(indent).append("<object");
        // The bean "class" property is among these. That is why every element carries a Class
        // attribute written as the class name.
        PropertyDescriptor[] descs = StringUtils.getPropertyDescriptors(o);
        Collection subNodes = new ArrayList();
        boolean first = true;
        for (int i = 0; i < descs.length; i++) {
        
            if (descs[i].getReadMethod() == null) {
                continue;
            }
            Class type = descs[i].getPropertyType();
            // Simple properties become attributes now. Traversable and collection properties are
            // held back, because child elements can only follow the closed start tag.
            if (!( traverseInstancesOf.isAssignableFrom(type) || Collection.class.isAssignableFrom(type))) {

                Object value = descs[i].getReadMethod().invoke(o);
                if (type.equals(Class.class)) {
                    value = ((Class)value).getName();
                }
                if (first) {
                    buffer.append(" ");
                    first = false;
                } else {
                    buffer.append("\n").append(indent).append("        ");
                }
                String text = replace(replace(replace(String.valueOf(value), "&", "&amp;"), "<", "&lt;"), "'", "&apos;");
                buffer.append(descs[i].getName()).append("='").append(text).append("'");
            } else {
                subNodes.add(descs[i]);
            }
        
        }

        // With no child properties the element closes itself.
        if (subNodes.isEmpty()) {
            buffer.append("/>");
        } else {
            buffer.append(">\n");
            Iterator it = subNodes.iterator();
            while (it.hasNext()) {
                PropertyDescriptor desc = (PropertyDescriptor) it.next();
                String name = desc.getName();

                Object value = desc.getReadMethod().invoke(o);
                Class type = desc.getPropertyType();
                doSubObject(buffer, indent + "  ", type, name, value, cache, traverseInstancesOf);
            }
            buffer.append(indent).append("</object>\n");
    
        }

    
    }
    
    /**
     * A null value gives an empty element. A collection's items each become an "element" child,
     * typed by their runtime class, so nested collections recurse.
     */
    private static void doSubObject(StringBuffer buffer, String indent, Class type, String name, Object value, Collection cache, Class traverseInstancesOf) throws Exception {
    
        
        buffer.append(indent).append("<").append(name);
            
        if (value == null) {
            buffer.append("/>\n");
        } else {
            buffer.append(">\n");
            if (Collection.class.isAssignableFrom(type)) {
                Iterator subs = ((Collection)value).iterator();
                while (subs.hasNext()) {
                    Object subValue = subs.next();
                    doSubObject(buffer, indent + "  ", subValue == null ? Object.class : subValue.getClass(), "element", subValue, cache, traverseInstancesOf);
                }
            } else {
                toXML(buffer, indent + "  ", value, cache, traverseInstancesOf);
            }
            buffer.append(indent).append("</").append(name).append(">\n");
        
        }
        
    
    }
    
    public static java.util.Date stringToDate(String s, String format) {

        // Null or empty input gives null without attempting a parse.
        if(s == null || s.length() == 0) {
            log.info("No String to parse!");
            return null;
        }

        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        // parse(String) may stop before the end of s.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        
        try {
        	return sdf.parse(s); 
        }catch(ParseException pe) {
            log.error("Could not parse date '"+s+"'",pe);
        }
        
        return null;
        
    }

    /**
     * Text that cannot be parsed as a number gives zero instead of an exception.
     */
    public static BigDecimal stringToBigDecimal(String value) {
  	  BigDecimal quantity = null;
        try {
            quantity = new BigDecimal(value);
        }catch(NumberFormatException nfe) {
      	  quantity = new BigDecimal(0);
        }
        return quantity;
    }

    public static BigInteger stringToBigInteger(String value) {
      BigInteger quantity = null;
      try {
          quantity = new BigInteger(value);
      }catch(NumberFormatException nfe) {
    	  quantity = new BigInteger("0");
      }
    	return quantity;  
    }


  /**
   * Text that cannot be parsed returns defaultValue unchanged, which may itself be null.
   */
  public static BigInteger stringToBigInteger(String value,BigInteger defaultValue) {
	      BigInteger quantity = null;
	      try {
	          quantity = new BigInteger(value);
	      }catch(NumberFormatException nfe) {
	    	  quantity = defaultValue;
	      }
          return quantity;  
 }

  public static String toQuotedJavascript(String message) {

    // Single quotes are used when the message contains a double quote. For example, say "hi"
    // becomes 'say "hi"'.
    String quote = message.indexOf('"') >= 0 ? "'" : "\"";
    // Backslashes must be doubled first. Otherwise the backslashes added for \n, \r and the quote
    // would be doubled too.
    message = replace(message, "\\", "\\\\");
    message = replace(message, "\n", "\\n");
    message = replace(message, "\r", "\\r");
    return quote + replace(message, quote, "\\" + quote) + quote;

  }

}
