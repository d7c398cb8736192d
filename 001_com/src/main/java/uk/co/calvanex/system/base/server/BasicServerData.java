package uk.co.calvanex.system.base.server;

import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IXmlWriterEx;

/**
 * Base of the generated server records: public fields with their old_ copies, the action and the
 * server's opaque data; they write themselves as XML1 and CSV.
 */
public abstract class BasicServerData implements IFlattened, IXmlWriterEx, Cloneable
{
  private static final long serialVersionUID = 1L;

  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
