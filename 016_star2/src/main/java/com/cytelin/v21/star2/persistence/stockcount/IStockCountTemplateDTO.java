/*
 * Describes the editable fields of a stock count template as a persistence entity: name and
 * description, creation and validity-start dates, blind-count and planogram flags, default stock
 * category, condition and type as validation codes, a decimal tolerance and a reason. Only the
 * start of validity appears here; the end of validity is declared on IStockCountTemplatePI.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Interface for stock count template.
 */
public interface IStockCountTemplateDTO extends IPersistenceEntity {

  public String getListName();

  public void setListName(String listName);

  public String getDescription();

  public void setDescription(String description);

  public Date getCreatedDate();

  public void setCreatedDate(Date createdDate);

  public Date getValidFrom();

  public void setValidFrom(Date validFrom);

  public boolean isBlindCount();

  public void setBlindCount(boolean blindCount);

  public IValidationCode getStockCategory();

  public void setStockCategory(IValidationCode StockCategory);

  public IValidationCode getStockCondition();

  public void setStockCondition(IValidationCode StockCondition);

  public IValidationCode getStockType();

  public void setStockType(IValidationCode StockType);

  public BigDecimal getTolerance();

  public void setTolerance(BigDecimal tolerance);

  public IReason getReason();

  public void setReason(IReason reason);

  public boolean isByPlanogram();

  public void setByPlanogram(boolean byPlanogram);
}
