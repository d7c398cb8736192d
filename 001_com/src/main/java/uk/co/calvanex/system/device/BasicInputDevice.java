package uk.co.calvanex.system.device;

import uk.co.calvanex.system.base.PosSupport;
import uk.co.calvanex.util.EmptyFifoException;
import uk.co.calvanex.util.Fifo;

/**
 * An input device of a till: what it reads waits in its queue (fifo) until the POS engine takes
 * it with getInput.
 */
public class BasicInputDevice extends PosSupport
{
  protected final Fifo fifo = new Fifo();

  public BasicInputDevice()
  {
  }

  /** The next input of the device. */
  public Object getInput() throws EmptyFifoException
  {
    return fifo.pop();
  }

  public boolean hasInput()
  {
    return !fifo.isEmpty();
  }

  /** Throws away the inputs waiting. */
  public void clearAhead()
  {
    fifo.clear();
  }

  /** The name inputs of the device carry. */
  public String sourceName()
  {
    return getName();
  }

  protected String deviceName()
  {
    return getName();
  }
}
