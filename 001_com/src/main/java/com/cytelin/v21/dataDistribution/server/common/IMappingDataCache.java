package com.cytelin.v21.dataDistribution.server.common;

import java.math.BigDecimal;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IMappingData;

/**
 * The service MappingDataCache offers to the other components (getServiceObject("MappingDataCache")).
 */
public interface IMappingDataCache {
  void invalidateCache();
  IMappingData getMappingData(BigDecimal storeOrgUnitId) throws VException;
}
