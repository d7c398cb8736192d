package uk.co.calvanex.system.iface.server;

import java.math.BigDecimal;

/**
 * A data server that works for one organisational unit (a store server): the org units it
 * belongs to.
 */
public interface IServerEx extends IServer
{
  public BigDecimal getStoreOrgUnitId();
  public String getStoreCode();
  public BigDecimal getCompanyOrgUnitId();
  public BigDecimal getSystemClientId();
  public BigDecimal getOrguId();
  public void setLevel(int level);
}
