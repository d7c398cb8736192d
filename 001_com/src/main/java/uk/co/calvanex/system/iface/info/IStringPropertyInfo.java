package uk.co.calvanex.system.iface.info;

/** A String property, with its maximum length. */
public interface IStringPropertyInfo extends IPropertyInfo
{
  public int getMaxLength();
}
