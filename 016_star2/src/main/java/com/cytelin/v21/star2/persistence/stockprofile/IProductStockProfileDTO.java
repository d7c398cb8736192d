/*
 * Adds product-level store stock limits, reorder level and days cover to the stock profile
 * contract, each as a BigDecimal with a paired getter and setter.
 */
package com.cytelin.v21.star2.persistence.stockprofile;

import java.math.BigDecimal;

public interface IProductStockProfileDTO extends IStockProfileDTO
{
  BigDecimal getMaximumStoreStock();

  void setMaximumStoreStock(BigDecimal maximumStoreStock);

  BigDecimal getMinimumStoreStock();

  void setMinimumStoreStock(BigDecimal minimumStoreStock);

  BigDecimal getReorderLevel();

  void setReorderLevel(BigDecimal reorderLevel);

  BigDecimal getDaysCover();

  void setDaysCover(BigDecimal daysCover);
}
