package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.Collection;

public class TillSaleTenderDAO
        extends BaseIBatisDAO
        implements ITillSaleTenderDAO {

    /**
     * Gets all the Till Sale Tender details for a TillSaleHeader.
     *
     * @param tillSaleHeader object representing the header of a transaction
     * @return A list containing the tender details records associated with the transaction.
     * @throws PersistenceException if there is a problem running the query.
     */
    public Collection getDetails(com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO tillSaleHeader)
            throws PersistenceException {

        // Runs the "getTransactionTenders" statement with the header as its parameter and returns
        // only the records, not the result block wrapping them.
        return queryForList("getTransactionTenders", tillSaleHeader).getRecords();
    }

}
