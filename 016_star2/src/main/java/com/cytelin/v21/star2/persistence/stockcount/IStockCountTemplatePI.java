/*
 * Adds to the template DTO an end-of-validity date and the template's lines as an untyped List,
 * with the persistence info contract mixed in.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

import java.util.Date;
import java.util.List;

/**
 * Interface for persistence based entities for Stock Count Template.
 */
public interface IStockCountTemplatePI extends IPersistenceInfo, IStockCountTemplateDTO {

  public Date getValidTo();

  public void setValidTo(Date validTo);

  public List getStockCountTemplateLines();

  public void setStockCountTemplateLines(List stockCountTemplateLines);
}
