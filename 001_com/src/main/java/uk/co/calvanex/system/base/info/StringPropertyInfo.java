/*
 * A property description whose type is always String, adding a maximum length.
 */
package uk.co.calvanex.system.base.info;

import uk.co.calvanex.system.iface.info.IStringPropertyInfo;

/** A String property, with its maximum length. */
public class StringPropertyInfo extends PropertyInfo implements IStringPropertyInfo
{
  private final int maxLength;

  public StringPropertyInfo(String name, boolean key, int maxLength)
  {
    // The type is fixed to String.class; callers give only name, key flag and length.
    super(name, String.class, key);
    this.maxLength = maxLength;
  }

  public int getMaxLength() { return maxLength; }
}
