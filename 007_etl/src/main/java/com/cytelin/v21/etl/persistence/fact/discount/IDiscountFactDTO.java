/*
 * Contract for the detail discount row. It adds till, user, time, transaction type, transaction
 * number, detail type, discount code, product and product group dimensions to the base keys and
 * measures. It also carries a discount line number, an activation count and a product transaction
 * count. DiscountFactDTO implements it.
 */
package com.cytelin.v21.etl.persistence.fact.discount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IDiscountFactDTO extends IDiscountFactBaseDTO {
    
    PrimaryKey getProdGroupKey();

    void setProdGroupKey(PrimaryKey prodGroupKey);

    PrimaryKey getProductKey();

    void setProductKey(PrimaryKey productKey);

    BigDecimal getProdTransCount();

    void setProdTransCount(BigDecimal prodTransCount);

    PrimaryKey getTillKey();

    void setTillKey(PrimaryKey tillKey);

    PrimaryKey getAppUserKey();

    void setAppUserKey(PrimaryKey appUserKey);

    PrimaryKey getTimeKey();

    void setTimeKey(PrimaryKey timeKey);

    PrimaryKey getTransTypeKey();

    void setTransTypeKey(PrimaryKey transTypeKey);

    BigDecimal getTransNumber();

    void setTransNumber(BigDecimal transNumber);

    PrimaryKey getTransDetailTypeKey();

    void setTransDetailTypeKey(PrimaryKey transDetailTypeKey);

    /**
     * discountCodeKey and discountLineNum appear only on this detail contract and on neither
     * aggregate.
     */
    PrimaryKey getDiscountCodeKey();

    void setDiscountCodeKey(PrimaryKey discountCodeKey);

    BigDecimal getDiscountLineNum();

    void setDiscountLineNum(BigDecimal discountLineNum);

    BigDecimal getActivationCount();

    void setActivationCount(BigDecimal activationCount);
}
