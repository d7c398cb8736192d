/*
 * Declares the properties of one transaction detail line fact, on top of IBaseDetailFactDTO. It
 * carries dimension keys for user, product group, time, transaction type, product, detail type and
 * till, plus the transaction and line numbers, original and discount line values, a detail count
 * and an unknown code. IDetailFactDao.insertDetailFact writes objects of this shape and
 * getDetailFact returns them.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IDetailFactDTO extends IBaseDetailFactDTO
{
    PrimaryKey getAppUserKey();

    void setAppUserKey(PrimaryKey appUserKey);

    PrimaryKey getProdGroupKey();

    void setProdGroupKey(PrimaryKey prodGroupKey);

    PrimaryKey getTimeKey();

    void setTimeKey(PrimaryKey timeKey);

    PrimaryKey getTransTypeKey();

    void setTransTypeKey(PrimaryKey transTypeKey);

    BigDecimal getTransNumber();

    void setTransNumber(BigDecimal transNumber);

    PrimaryKey getProductKey();

    void setProductKey(PrimaryKey productKey);

    PrimaryKey getTransDetailTypeKey();

    void setTransDetailTypeKey(PrimaryKey transDetailTypeKey);

    BigDecimal getTransLineNumber();

    void setTransLineNumber(BigDecimal transLineNumber);

    BigDecimal getOrigValueLine();

    void setOrigValueLine(BigDecimal origValueLine);

    BigDecimal getDiscountValueLine();

    void setDiscountValueLine(BigDecimal discountValueLine);

    BigDecimal getDetailCount();

    void setDetailCount(BigDecimal detailCount);

    String getUnknownCode();

    void setUnknownCode(String unknownCode);

    PrimaryKey getTillKey();

    void setTillKey(PrimaryKey tillKey);
    
    
}
