/*
 * Contract for one counted item captured during a stock count. It carries product identity and
 * prices, the counted quantity and how it is measured, stock category, condition and location ids,
 * and the unit containers the item can be counted in. A CountStatus records how the count was
 * classified.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;

import java.math.BigDecimal;
import java.util.List;

public interface IStockCount {
  
  /**
   * Classification of a count; NORMAL is the plain case and the other constants mark counts that
   * did not match the item, template or recording expectations.
   */
  public static enum CountStatus {
    NORMAL,
    UNKNOWN_ITEM,
    DUPLICATE_COUNT,
    NOT_ON_TEMPLATE,
    NOT_STOCK_RECORDING
  }
  
  /**
   * Tells whether getQuantityCounted is a number of units or a weight.
   */
  public static enum StockKeepingUnit{
    QUANTITY,WEIGHT
  }

  CountStatus getCountStatus();

  void setCountStatus(CountStatus status);

  StockKeepingUnit getStockKeepingUnit();

  void setStockKeepingUnit(StockKeepingUnit stockKeepingUnit);

  BigDecimal getQuantityCounted();

  void setQuantityCounted(BigDecimal quantityCounted);

  String getCode();

  void setCode(String code);

  String getStockCategoryId();

  void setStockCategoryId(String stockCategoryId);

  String getStockConditionId();

  void setStockConditionId(String stockConditionId);

  String getProductName();

  void setProductName(String productName);

  String getProductCode();

  void setProductCode(String productCode);

  String getProductId();

  void setProductId(String productId);

  String getProductSize();

  void setProductSize(String productSize);

  BigDecimal getRetailPrice();

  void setRetailPrice(BigDecimal retailPrice);

  BigDecimal getUnitCostPrice();

  void setUnitCostPrice(BigDecimal unitCostPrice);

  void setUnitContainerById(String unitContainer);

  List<IUnitContainer> getUnitContainers();

  void setUnitContainers(List<IUnitContainer> unitContainers);

  ILocation getStockLocation();

  void setStockLocation(ILocation stockLocation);
}
