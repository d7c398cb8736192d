/*
 * Extends StockProfileDTO with four product-level quantities: maximum and minimum store stock,
 * reorder level and days cover. Each is a plain BigDecimal field with a getter and setter that
 * assigns it directly. The constructor only delegates to the parent, so a new instance starts with
 * these four values null and the inherited fields at their defaults.
 */
package com.cytelin.v21.star2.persistence.stockprofile;

import java.math.BigDecimal;

public class ProductStockProfileDTO extends StockProfileDTO implements IProductStockProfilePI
{
  private BigDecimal maximumStoreStock;
  private BigDecimal minimumStoreStock;
  private BigDecimal reorderLevel;
  private BigDecimal daysCover;

  public ProductStockProfileDTO()
  {
    super();
  }

  public BigDecimal getMaximumStoreStock()
  {
    return maximumStoreStock;
  }

  public void setMaximumStoreStock(BigDecimal maximumStoreStock)
  {
    this.maximumStoreStock = maximumStoreStock;
  }

  public BigDecimal getMinimumStoreStock()
  {
    return minimumStoreStock;
  }

  public void setMinimumStoreStock(BigDecimal minimumStoreStock)
  {
    this.minimumStoreStock = minimumStoreStock;
  }

  public BigDecimal getReorderLevel()
  {
    return reorderLevel;
  }

  public void setReorderLevel(BigDecimal reorderLevel)
  {
    this.reorderLevel = reorderLevel;
  }

  public BigDecimal getDaysCover()
  {
    return daysCover;
  }

  public void setDaysCover(BigDecimal daysCover)
  {
    this.daysCover = daysCover;
  }
}
