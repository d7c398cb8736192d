package com.cytelin.v21.star.persistence.settlementterm;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Contract for reading settlement terms. SettlementTermDbDAO treats start as 1-based and rejects
 * values below 1. It returns an empty block when blockSize is 0. In fetchByDescription it rejects
 * a null description and returns null when no row matches.
 */
public interface ISettlementTermDAO extends IDbDAO {

    /**
     * Derived Finder to fetch a list of {@link SettlementTermDTO} records from the database,
     * with a starting record of <code>start(int)</code> and up to a maximum of <code>blockSize(int)</code> records
     * shown.
     *
     * @param transactionContext Transaction context
     * @param start              the position in the <code>RecordBlock</code> to start gathering records from
     * @param blockSize          the maximum number of records to return
     * @return RecordBlock containing requested data
     */
    RecordBlock fetchSettlementTerms(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException;

    /**
     * Derived Finder to fetch a single {@link SettlementTermDTO SettlementTermDTO} record from the
     * database, using the value of the <code>settlementDescription(String)</code> parameter in its
     * <code>WHERE</code> clause.
     *
     * @param transactionContext Transaction context
     * @param settlementDescription      a value for a(n) <code>SETT_DESC</code> (<code>String</code>) with which to match any records found
     * @return A populated instance of DTO type SettlementTermDTO
     */
    SettlementTermDTO fetchByDescription(ITransactionContext transactionContext, String settlementDescription)
            throws PersistenceException;
}
