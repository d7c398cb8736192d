package com.cytelin.v21.star.maintenance.service.settlementterm;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDTO;

import java.rmi.RemoteException;

/**
 * Read-only lookups of settlement terms. SettlementTermService creates a domain object through
 * SettlementTermHome.create() and passes the arguments through unchanged, so paging and no-match
 * behaviour come from the domain layer.
 */
public interface ISettlementTermService {
    /**
     * Find a Settlement Term by its Primary Key
     */
    public SettlementTermDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
    
    /**
     * Fetches a block of Settlement Terms starting at a specified record, and for a given number of records
     * @param startFrom the starting position within the block of records
     * @param blockSize the number of records in the block
     * @return a block of settlement terms
     * @throws RemoteException
     * @throws BOException
     */
    public RecordBlock fetchSettlementTerms(int startFrom, int blockSize) throws RemoteException, BOException;
    
    /**
     * Find a Settlement Term by its Description
     * @param description
     * @return the matching SettlementTermDTO
     */
    public SettlementTermDTO fetchByDescription(String description) throws RemoteException, BOException;
}
