/*
 * Contract for obtaining the next price check number; unlike the other price interfaces that
 * declare methods, it throws PersistenceException rather than BOException.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.math.BigDecimal;

public interface ICustomPriceCheck extends IDataBusinessObject
{
    public BigDecimal getNextPriceCheckNo() throws PersistenceException;
}
