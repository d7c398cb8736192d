package uk.co.calvanex.system.iface;

/** Named values of the running application. */
public interface IAppData
{
  public Object getValue(String name);

  public void setValue(String name, Object value);
}
