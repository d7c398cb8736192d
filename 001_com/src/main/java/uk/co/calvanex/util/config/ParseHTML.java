/*
 * Reads the whole Reader into a string in the constructor and scans it once, turning each tag into
 * a ParseHTMLItem kept in a Vector in page order. parse finds each '<', skips comments and tags
 * starting with '!' or '?', and finds the closing '>' outside quotes. parseTag then splits the tag
 * name from its attributes. close only closes the reader.
 */
package uk.co.calvanex.util.config;

import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads the tags of an HTML (or XML) page: the whole page is read when the parser is made, so
 * elements() may be used after close(). Text between tags and comments are skipped.
 */
public class ParseHTML
{
  private final Reader in;
  private final Vector items = new Vector();

  public ParseHTML(Reader in) throws IOException
  {
    this.in = in;
    StringBuffer sb = new StringBuffer();
    char[] buf = new char[4096];
    int n;
    while ((n = in.read(buf)) > 0)
    {
      sb.append(buf, 0, n);
    }
    parse(sb.toString());
  }

  public Enumeration elements()
  {
    return items.elements();
  }

  public void close() throws IOException
  {
    in.close();
  }

  private void parse(String text)
  {
    int pos = 0;
    int len = text.length();
    while (pos < len)
    {
      int start = text.indexOf('<', pos);
      if (start < 0)
      {
        break;
      }
      if (text.startsWith("<!--", start))
      {
        int end = text.indexOf("-->", start + 4);
        // An unclosed comment moves pos to the end, which ends the scan.
        pos = (end < 0) ? len : end + 3;
        continue;
      }
      // find the end of the tag, skipping '>' inside quoted values
      int i = start + 1;
      // Holds the open quote character while inside a quoted value and 0 otherwise, so the '>' in
      // title="a>b" does not end the tag.
      char quote = 0;
      while (i < len)
      {
        char c = text.charAt(i);
        if (quote != 0)
        {
          if (c == quote)
          {
            quote = 0;
          }
        }
        else if (c == '"' || c == '\'')
        {
          quote = c;
        }
        else if (c == '>')
        {
          break;
        }
        i++;
      }
      // With no closing '>', i equals len and the rest of the text becomes the tag. pos then
      // passes len and the loop stops.
      String tag = text.substring(start + 1, Math.min(i, len)).trim();
      pos = i + 1;
      if (tag.startsWith("!") || tag.startsWith("?"))
      {
        continue;
      }
      // A self-closing <br/> is stored as br, with no mark that it closed itself.
      if (tag.endsWith("/"))
      {
        tag = tag.substring(0, tag.length() - 1).trim();
      }
      items.addElement(parseTag(tag));
    }
  }

  private ParseHTMLItem parseTag(String tag)
  {
    int i = 0;
    int len = tag.length();
    while (i < len && !Character.isWhitespace(tag.charAt(i)))
    {
      i++;
    }
    ParseHTMLItem item = new ParseHTMLItem(tag.substring(0, i));
    while (i < len)
    {
      while (i < len && Character.isWhitespace(tag.charAt(i)))
      {
        i++;
      }
      int nameStart = i;
      // A name stops at '=' or whitespace. A name with no '=' gets an empty value, so <input
      // checked> records checked as "".
      while (i < len && tag.charAt(i) != '=' && !Character.isWhitespace(tag.charAt(i)))
      {
        i++;
      }
      String attrName = tag.substring(nameStart, i);
      while (i < len && Character.isWhitespace(tag.charAt(i)))
      {
        i++;
      }
      String value = "";
      if (i < len && tag.charAt(i) == '=')
      {
        i++;
        while (i < len && Character.isWhitespace(tag.charAt(i)))
        {
          i++;
        }
        if (i < len && (tag.charAt(i) == '"' || tag.charAt(i) == '\''))
        {
          char q = tag.charAt(i++);
          int valueStart = i;
          while (i < len && tag.charAt(i) != q)
          {
            i++;
          }
          value = tag.substring(valueStart, i);
          // Steps past the closing quote. If the quote is missing, i passes len and the outer loop
          // ends.
          i++;
        }
        else
        {
          int valueStart = i;
          while (i < len && !Character.isWhitespace(tag.charAt(i)))
          {
            i++;
          }
          value = tag.substring(valueStart, i);
        }
      }
      // An empty name, as from a stray '=', is dropped.
      if (attrName.length() > 0)
      {
        item.setAttrib(attrName, value);
      }
    }
    return item;
  }
}
