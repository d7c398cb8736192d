/*
 * Discount aggregate row for SA_DISCOUNT_FACT_02. It is identified only by the base orguKey,
 * dateKey and promKey, and adds a transaction count that starts at zero.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import java.math.BigDecimal;

public class AggDiscountFact02DTO extends DiscountFactBaseDTO implements IAggDiscountFact02DTO {
    private static final long serialVersionUID = -406355846191865910L;

    private BigDecimal transCount = BigDecimal.ZERO;

    @Override
    public BigDecimal getTransCount()
    {
        return transCount;
    }

    @Override
    public void setTransCount(BigDecimal transCount)
    {
        this.transCount = transCount;
    }
    @Override
    public String getTableName() {
        return "SA_DISCOUNT_FACT_02";
    }
}
