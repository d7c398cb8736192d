package uk.co.calvanex.system.engine;

import uk.co.calvanex.system.iface.IInput;

/**
 * An input to the POS engine: the source (device) it came from, its data, whether it changes
 * what the operator sees and whether it is shown.
 */
public class Input implements IInput
{
  private static final long serialVersionUID = 1L;

  protected String source;
  protected String data;
  protected boolean changed;
  protected boolean visible;

  public Input(String source, String data, boolean changed, boolean visible)
  {
    this.source = source;
    this.data = data;
    this.changed = changed;
    this.visible = visible;
  }

  public String getSource() { return source; }
  public String stringValue() { return data; }
  public boolean isChanged() { return changed; }
  public boolean isVisible() { return visible; }

  public String toString()
  {
    return source + ":" + (visible ? data : "****");
  }
}
