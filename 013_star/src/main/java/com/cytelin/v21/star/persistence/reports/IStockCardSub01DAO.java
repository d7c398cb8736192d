/*
 * Declares one stock card detail query that returns a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * StockCardSub01 DAO.
 *
 */
public interface IStockCardSub01DAO  extends IDbDAO {

    /**
     * Takes two PrimaryKey values, string bounds for codes, dates and references, and an int
     * status range; it has no row offset or limit parameters.
     */
    public RecordBlock fetchStockCardInfo(ITransactionContext txContext, PrimaryKey pkey1, PrimaryKey pkey2, String fromCode, String toCode, String from, String to,
                    String location, String fromRef, String toRef, int fromStatus, int toStatus)
                                    throws PersistenceException;
}
