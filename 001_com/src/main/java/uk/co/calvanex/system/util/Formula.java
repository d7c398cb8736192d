package uk.co.calvanex.system.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import uk.co.calvanex.system.iface.IAppData;
import uk.co.calvanex.system.iface.IRootData;

/**
 * A named value of the data root (an application data value): getValue reads it; the listener is
 * told (a property change) when update finds it changed.
 */
public class Formula
{
  private final String name;
  private final IRootData rootData;
  private PropertyChangeListener listener;
  private Object lastValue;

  public Formula(String name, IRootData rootData)
  {
    this.name = name;
    this.rootData = rootData;
  }

  public Object getValue()
  {
    IAppData appData = rootData == null ? null : rootData.getAppData();
    return appData == null ? null : appData.getValue(name);
  }

  public void setListener(PropertyChangeListener listener)
  {
    this.listener = listener;
    lastValue = getValue();
  }

  /** Tells the listener when the value has changed since it was last read. */
  public void update()
  {
    Object value = getValue();
    if (listener != null && (value == null ? lastValue != null : !value.equals(lastValue)))
    {
      listener.propertyChange(new PropertyChangeEvent(this, name, lastValue, value));
    }
    lastValue = value;
  }
}
