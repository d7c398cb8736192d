/*
 * Static string helpers: substring replacement, padding to a fixed length, case-insensitive
 * comparisons that uppercase both sides, comma joining and leading-zero removal.
 */
package com.cytelin.v21.hht.util;

/**
 * General purpose utility class
 */
public class StringUtils
{
    /**
     * Replaces all instances of a string within another string
     *
     * @param text    the String containing the string to be replaced within
     * @param from    the String that is being replaced
     * @param to      the String to replace with
     * @return      the String with changes made
     */
    public static String replace(String text, String from, String to)
    {
        StringBuffer newText = new StringBuffer();		// create a string buffer to hold out new string
        int fromLength = from.length();				// store the length of the from string
        int index;

        // Each pass appends the text before the match plus the replacement, then drops everything
        // up to the end of the match, so inserted text is never rescanned: replace("a-b-c", "-",
        // "+") gives "a+b+c".
        for (; (index = text.indexOf(from)) != -1 && index < text.length(); text = text.substring(index + fromLength))
        {
            newText.append(text.substring(0, index)).append(to);
        }
        newText.append(text);

        return newText.toString();
    }

    /**
     * Prepends pad until s is at least length long, then keeps the first length characters, so a
     * multi-character pad can cut off the end of s: pad("7", 3, "0") is "007" but pad("7", 4,
     * "ab") is "abab".
     */
    public static String pad(String s, int length, String pad)
    {
        while (s.length() < length)
        {
            s = pad + s;
        }
        if (s.length() > length)
        {
            s = s.substring(0, length);
        }
        return s;
    }

    /**
     * Unlike the String overload, appends ch on the right, e.g. pad("ab", 4, 'x') is "abxx";
     * longer strings keep their first length characters.
     */
    public static String pad(String s, int length, char ch)
    {
        int i = length - s.length();
        if (i > 0)
        {
            StringBuffer b = new StringBuffer(s);
            while (i-- > 0)
            {
                b.append(ch);
            }
            return b.toString();
        }
        if (i < 0)
        {
            return s.substring(0, length);
        }
        return s;
    }

    /**
     * Two nulls compare equal; exactly one null does not.
     */
    public static boolean equals(String s1, String s2)
    {
        if (s1 == s2)
        {
            return true;
        }
        else if (s1 == null || s2 == null)
        {
            return false;
        }

        return s1.toUpperCase().equals(s2.toUpperCase());
    }


    /**
     * A null s1 never matches, while a null s2 matches any non-null s1; endsWith and contains
     * follow the same rule.
     */
    public static boolean startsWith(String s1, String s2)
    {
        if (s1 == null)
        {
            return false;
        }
        if (s2 == null)
        {
            return true;
        }

        return s1.toUpperCase().startsWith(s2.toUpperCase());
    }


    public static boolean endsWith(String s1, String s2)
    {
        if (s1 == null)
        {
            return false;
        }
        if (s2 == null)
        {
            return true;
        }

        return s1.toUpperCase().endsWith(s2.toUpperCase());
    }


    public static boolean contains(String s1, String s2)
    {
        if (s1 == null)
        {
            return false;
        }
        if (s2 == null)
        {
            return true;
        }

        return s1.toUpperCase().indexOf(s2.toUpperCase()) > -1;
    }

    /**
     * Returns "" for an empty array; each element goes through StringBuffer.append, so a null
     * element appears as "null".
     */
    public static String toCommaDelimitedString(Object[] o)
    {
        if (o == null) return null;

        StringBuffer buffer = new StringBuffer();
        if (o.length > 0)
        {
            buffer.append(o[0]);
        }
        for (int i = 1; i < o.length; i++)
        {
            buffer.append(",").append(o[i]);
        }
        return buffer.toString();
    }

    public static String stripLeadingZeros(String string)
    {
        if (string == null) return string;
        while (string.length() > 0 && string.toCharArray()[0] == '0')
        {
            // Keeps the last character, so "0070" becomes "70" and "000" becomes "0", not an empty
            // string.
            if (string.length() <= 1) return string;
            string = string.substring(1);
        }
        return string;
    }
}
