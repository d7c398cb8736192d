package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * Cost price Data Access Interface
 *
 */
public interface ICostPriceDAO extends IDbDAO {

    /**
     * fetch prices for a product / selling code at a location for a date range
     *
     * @param context the transaction context
     * @param productPk key for the product that the price applies to
     * @param fromDate effective date of the first price to fetch
     * @param toDate effective date of the last price to fetch
     * @param sellingCodePk the primary key for the selling code
     * @param startRow first row to fetch
     * @param rowCount number of rows to fetch
     * @param orgUnitPk the primary key for the organisation unit
     * @return a RecordBlock containing the cost prices
     * @throws PersistenceException on data layer failure
     */
    RecordBlock fetchByProdDate(ITransactionContext context,
                                PrimaryKey productPk, Date fromDate, Date toDate,
                                PrimaryKey sellingCodePk, PrimaryKey orgUnitPk, int startRow, int rowCount)
            throws PersistenceException;

}
