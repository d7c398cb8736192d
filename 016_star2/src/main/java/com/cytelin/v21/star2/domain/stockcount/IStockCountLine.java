/*
 * One line of a stock count form, layering typed domain objects (product, stock category,
 * condition, unit container, location) over the persisted line fields. It also holds the session
 * it belongs to and the computed variance with its unit description.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;

import java.math.BigDecimal;

public interface IStockCountLine extends IStockCountLineDTO {

  IProduct getProduct();

  void setProduct(IProduct product);
  
  /**
   * The session id is a BigDecimal while sessions expose string ids; StockCountForm compares the
   * two by building a BigDecimal from the session id.
   */
  BigDecimal getStockCountSessionId();
  
  void setStockCountSessionId(BigDecimal id);
  
  IValidationCode getStockCategory();
  
  void setStockCategory(IValidationCode stockCategory);
  
  IValidationCode getStockCondition();
  
  void setStockCondition(IValidationCode stockCondition);
  
  IUnitContainer getUnitContainer();
  
  void setUnitContainer(IUnitContainer unitContainer);

  ILocation getStockLocation();

  void setStockLocation(ILocation stockLocation);
  
  BigDecimal getVariance();
  
  void setVariance(BigDecimal variance);
  
  String getVarianceUnitDescription();
  
  void setVarianceUnitDesc(String varianceUnitDesc);
  
  /**
   * Only lines whose type is COUNTED are included in StockCountForm summaries.
   */
  Type getType();
}
