/*
 * Exposes a lookup of the aggregate discount fact by organisation unit, date, promotion, product
 * group and product keys, beside the general discount operations.
 */
package com.cytelin.v21.etl.service.fact.discount;

import com.cytelin.v21.etl.persistence.fact.discount.IAggDiscountFact01DTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IAggDiscountFact01Service extends IDiscountFactService {

    public IAggDiscountFact01DTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey, PrimaryKey prodGroupKey, PrimaryKey productKey);

}
