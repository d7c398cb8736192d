package uk.co.calvanex.system.iface;

import java.math.BigDecimal;

/** Sets the mapping data of an instance up for an org unit. */
public interface IMappingInit
{
  public IMappingData initMapping(BigDecimal orgUnitId) throws uk.co.calvanex.system.error.VException;
}
