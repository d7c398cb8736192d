// Stand-in for the outside "jack" library's string helpers: the ones this code calls.
package com.itellium.jack.util;

public class StringUtils
{
    /**
     * Replaces every occurrence of search in text by replacement.
     */
    public static String replace(String text, String search, String replacement)
    {
        if (text == null || search == null || search.length() == 0 || replacement == null)
        {
            return text;
        }
        StringBuffer buf = new StringBuffer();
        int start = 0;
        int index;
        while ((index = text.indexOf(search, start)) != -1)
        {
            buf.append(text, start, index).append(replacement);
            start = index + search.length();
        }
        buf.append(text.substring(start));
        return buf.toString();
    }

    /**
     * Escapes the characters that HTML gives a meaning (&amp; &lt; &gt; &quot; ').
     */
    public static String getHtmlSafe(String text)
    {
        if (text == null)
        {
            return null;
        }
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
}
