/*
 * Describes one line of a suggested order audit for a single product. The line holds the product
 * and its stock profile, the profile's start and end dates, and minimum, maximum and reorder
 * values. It also records whether the minimum and maximum were adjusted. Sales history is kept as
 * whole-number actual and average figures for previous weeks. The quantities involved in the
 * suggestion are recorded too: ideal, suggested, ordered, case, demand, available and on-order,
 * plus the unit of measure used as order size.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

public interface ISuggestedOrderAuditLineDTO extends IPersistenceEntity
{
  IProduct getProduct();

  void setProduct(IProduct product);

  /**
   * Sales figures are int and cannot be null, unlike the BigDecimal quantities further down.
   */
  int getPreviousWeeksActualSales();

  void setPreviousWeeksActualSales(int previousWeeksActualSales);

  int getPreviousWeeksAverageSales();

  void setPreviousWeeksAverageSales(int previousWeeksAverageSales);

  IProductStockProfile getStockProfile();

  void setStockProfile(IProductStockProfile stockProfile);

  DateOnly getProfileStart();

  void setProfileStart(DateOnly profileStart);

  DateOnly getProfileEnd();

  void setProfileEnd(DateOnly profileEnd);

  BigDecimal getMinimumStock();

  void setMinimumStock(BigDecimal minimumStock);

  BigDecimal getMaximumStock();

  void setMaximumStock(BigDecimal maximumStock);

  BigDecimal getReorderLevel();

  void setReorderLevel(BigDecimal reorderLevel);

  /**
   * The two adjustment flags are primitives and read false unless set.
   */
  boolean isMinAdjusted();

  void setMinAdjusted(boolean minAdjusted);

  boolean isMaxAdjusted();

  void setMaxAdjusted(boolean maxAdjusted);

  BigDecimal getIdealOrderQuantity();

  void setIdealOrderQuantity(BigDecimal idealOrderQuantity);

  BigDecimal getSuggestedOrderQuantity();

  void setSuggestedOrderQuantity(BigDecimal suggestedOrderQuantity);

  BigDecimal getOrderQuantity();

  void setOrderQuantity(BigDecimal orderQuantity);

  BigDecimal getCaseQuantity();

  void setCaseQuantity(BigDecimal caseQuantity);

  /**
   * The minimum order quantity is an int, while the case quantity beside it is a BigDecimal.
   */
  int getMinOrderQty();

  void setMinOrderQty(int minOrderQty);

  BigDecimal getDemandQuantity();

  void setDemandQuantity(BigDecimal demandQuantity);

  BigDecimal getAvailableQuantity();

  void setAvailableQuantity(BigDecimal availableQuantity);

  BigDecimal getOnOrderQuantity();

  void setOnOrderQuantity(BigDecimal onOrderQuantity);

  IUnitOfMeasure getOrderSize();

  void setOrderSize(IUnitOfMeasure orderSize);
}
