package uk.co.calvanex.system.base;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

import uk.co.calvanex.system.iface.IData;

/**
 * Base of the client data objects: property change listeners, and name access to properties
 * (the generated subclasses answer their own names and fall back to this one).
 */
public class BasicData implements IData, Cloneable
{
  private static final long serialVersionUID = 1L;

  private transient PropertyChangeSupport changes;

  /** Null: the subclass knows no property of that name. */
  public Object getValue(String name)
  {
    return null;
  }

  public Hashtable getValues()
  {
    return new Hashtable();
  }

  public void setValues(Hashtable values)
  {
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (changes == null)
    {
      changes = new PropertyChangeSupport(this);
    }
    changes.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (changes != null)
    {
      changes.removePropertyChangeListener(listener);
    }
  }

  protected boolean hasListeners()
  {
    return changes != null && changes.getPropertyChangeListeners().length > 0;
  }

  protected void firePropertyChange(String property, Object oldValue, Object newValue)
  {
    PropertyChangeSupport c = changes;
    if (c != null)
    {
      c.firePropertyChange(property, oldValue, newValue);
    }
  }
}
