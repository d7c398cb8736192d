package uk.co.calvanex.system.iface;

import java.util.Hashtable;

/**
 * A data object whose properties can be read and written by name.
 */
public interface IData extends Cloneable, java.io.Serializable
{
  /** The property's value; a dotted name reads a property of a property. Null if unknown. */
  public Object getValue(String name);

  public Hashtable getValues();

  public void setValues(Hashtable values);
}
