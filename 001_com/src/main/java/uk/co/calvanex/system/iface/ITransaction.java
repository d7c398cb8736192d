package uk.co.calvanex.system.iface;

/** The till's transaction in progress: named values. */
public interface ITransaction extends IData
{
  public void setValue(String name, Object value);
  public void setValue(String name, int value);
  public int getIntValue(String name);
  public uk.co.calvanex.util.LocalTimestamp getDateCreated();
}
