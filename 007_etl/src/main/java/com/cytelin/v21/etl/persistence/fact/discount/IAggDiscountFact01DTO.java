/*
 * Contract for the first discount aggregate: the base discount keys and measures plus
 * prodGroupKey, productKey, transCount and prodTransCount. AggDiscountFact01DTO implements it.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IAggDiscountFact01DTO extends IDiscountFactBaseDTO {

    BigDecimal getTransCount();

    void setTransCount(BigDecimal transCount);

    PrimaryKey getProdGroupKey();

    void setProdGroupKey(PrimaryKey prodGroupKey);

    PrimaryKey getProductKey();

    void setProductKey(PrimaryKey productKey);

    BigDecimal getProdTransCount();

    void setProdTransCount(BigDecimal prodTransCount);

}
