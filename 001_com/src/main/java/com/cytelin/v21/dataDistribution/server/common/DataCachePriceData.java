/*
 * Holds a price band, a price code constant and a list of organisational unit ids, all fixed at
 * construction; the constructor stores the list reference it is given.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.iface.IDPriceBand;

import java.math.BigDecimal;
import java.util.List;

public class DataCachePriceData implements IDataCachePriceData
{
  private final List<BigDecimal> orguLinks;
  private final IDPriceBand priceBand;
  private final int priceCodeconstant;

  public DataCachePriceData(List<BigDecimal> orguLinks, IDPriceBand priceBand, int priceCodeConstant)
  {
    this.orguLinks = orguLinks;
    this.priceBand = priceBand;
    this.priceCodeconstant = priceCodeConstant;
  }

  public List<BigDecimal> getOrguLinks()
  {
    return orguLinks;
  }

  public IDPriceBand getPriceBand()
  {
    return priceBand;
  }

  public int getPriceCodeConstant()
  {
    return priceCodeconstant;
  }
}
