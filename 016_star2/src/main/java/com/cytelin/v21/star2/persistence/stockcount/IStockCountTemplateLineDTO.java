/*
 * Describes one template line as a persistence entity with a decimal value and a decimal type, and
 * links it to its template by PrimaryKey rather than by holding the template object.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
 * Interface for stock count template line.
 */
public interface IStockCountTemplateLineDTO extends IPersistenceEntity {

  public BigDecimal getValue();

  public void setValue(BigDecimal value);

  public BigDecimal getType();

  public void setType(BigDecimal type);

    PrimaryKey getStockCountTemplateId();

    void setStockCountTemplateId(PrimaryKey stockCountTemplateId);
}
