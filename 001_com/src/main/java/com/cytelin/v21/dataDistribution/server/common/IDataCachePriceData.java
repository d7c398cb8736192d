package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.iface.IDPriceBand;
import java.math.BigDecimal;
import java.util.List;

/**
 * A price band with its org unit links and price code, as IDataCache.getPriceData returns it.
 */
public interface IDataCachePriceData {
  List<BigDecimal> getOrguLinks();
  IDPriceBand getPriceBand();
  int getPriceCodeConstant();
}
