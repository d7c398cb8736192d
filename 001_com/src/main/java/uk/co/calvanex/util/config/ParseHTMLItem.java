package uk.co.calvanex.util.config;

import java.util.Hashtable;

/**
 * One tag of a page read by ParseHTML: its name as written (an end tag starts with "/") and its
 * attributes. Attribute names are matched without regard to case.
 */
public class ParseHTMLItem
{
  private final String name;
  private final Hashtable attributes = new Hashtable();

  public ParseHTMLItem(String name)
  {
    this.name = name;
  }

  public String name()
  {
    return name;
  }

  /** The attribute's value, or null when the tag has none of that name. */
  public String attrib(String attributeName)
  {
    return (String) attributes.get(attributeName.toLowerCase());
  }

  void setAttrib(String attributeName, String value)
  {
    attributes.put(attributeName.toLowerCase(), value);
  }

  public String toString()
  {
    return "<" + name + " " + attributes + ">";
  }
}
