/*
 * Adds a lookup by organisation unit, date and promotion; because it extends the five-key
 * interface, implementers must also supply that lookup.
 */
package com.cytelin.v21.etl.service.fact.discount;

import com.cytelin.v21.etl.persistence.fact.discount.IAggDiscountFact02DTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IAggDiscountFact02Service extends IAggDiscountFact01Service {

    public IAggDiscountFact02DTO getDiscountFact(PrimaryKey orguKey, PrimaryKey dateKey, PrimaryKey promKey);

}
