package com.cytelin.v21.star2.inf.util;

/**
 * String helpers.
 */
public class StringUtils
{
    public static boolean isNullOrEmpty(String s)
    {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Replaces every occurrence of from in text by to. A null text gives null.
     */
    public static String replace(String text, String from, String to)
    {
        if (text == null || from == null || from.length() == 0)
            return text;
        StringBuffer sb = new StringBuffer();
        int start = 0;
        for (int i = text.indexOf(from); i >= 0; i = text.indexOf(from, start))
        {
            sb.append(text, start, i).append(to);
            start = i + from.length();
        }
        return sb.append(text.substring(start)).toString();
    }

    /**
     * Removes the given trailing characters, such as the last ", " of a list. A string that does
     * not end with them is returned as it is.
     */
    public static String stripTrailingCharacters(String trailing, String s)
    {
        if (s != null && trailing != null && s.endsWith(trailing))
            return s.substring(0, s.length() - trailing.length());
        return s;
    }
}
