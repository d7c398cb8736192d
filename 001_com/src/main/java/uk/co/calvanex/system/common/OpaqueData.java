package uk.co.calvanex.system.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Data the server keeps with a record and the client hands back unchanged: lcount is the lock
 * count of the row (the number of successful updates since it was read), checked on update.
 */
public class OpaqueData implements Serializable
{
  private static final long serialVersionUID = 1L;

  public BigDecimal lcount;

  public OpaqueData()
  {
  }

  public OpaqueData(BigDecimal lcount)
  {
    this.lcount = lcount;
  }

  public String toString()
  {
    return "lcount=" + lcount;
  }
}
