package uk.co.calvanex.system.iface;

/** An input to the POS engine from a device. */
public interface IInput extends java.io.Serializable
{
  public String stringValue();
}
