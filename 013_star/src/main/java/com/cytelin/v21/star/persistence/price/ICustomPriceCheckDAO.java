package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.math.BigDecimal;

/**
 * Data Access Object for the price check number sequence
 *
 */
public interface ICustomPriceCheckDAO extends IDbDAO {

    /**
     * gets the next value from the price check sequence
     * @return The next value in the price check sequence
     * @throws PersistenceException
     */
    public BigDecimal getNextPriceCheckNo() throws PersistenceException;
}
