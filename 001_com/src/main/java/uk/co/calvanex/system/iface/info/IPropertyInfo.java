package uk.co.calvanex.system.iface.info;

/** The name, type and key flag of a data object's property. */
public interface IPropertyInfo
{
  public String getName();
  public Class getType();
  public boolean isKey();
}
