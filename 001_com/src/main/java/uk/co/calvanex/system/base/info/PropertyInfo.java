/*
 * Holds a property's name, type and key flag, fixed at construction.
 */
package uk.co.calvanex.system.base.info;

import uk.co.calvanex.system.iface.info.IPropertyInfo;

/** The name, type and key flag of a data object's property. */
public class PropertyInfo implements IPropertyInfo
{
  private final String name;
  private final Class type;
  private final boolean key;

  public PropertyInfo(String name, Class type, boolean key)
  {
    this.name = name;
    this.type = type;
    this.key = key;
  }

  public String getName() { return name; }
  public Class getType() { return type; }
  public boolean isKey() { return key; }

  /**
   * For example name "code", type String and key true give "code:java.lang.String (key)"; a null
   * type prints "?".
   */
  public String toString()
  {
    return name + ":" + (type == null ? "?" : type.getName()) + (key ? " (key)" : "");
  }
}
