/*
 * Contract for the discount aggregate identified by the base keys alone, adding only a transaction
 * count.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import java.math.BigDecimal;

public interface IAggDiscountFact02DTO extends IDiscountFactBaseDTO {

    BigDecimal getTransCount();
    void setTransCount(BigDecimal transCount);
}
