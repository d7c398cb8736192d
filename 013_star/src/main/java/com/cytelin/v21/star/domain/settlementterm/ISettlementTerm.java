package com.cytelin.v21.star.domain.settlementterm;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDTO;

import java.rmi.RemoteException;

/**
 * Repricing Settlement Term Business Object interface
 */
public interface ISettlementTerm extends IDataBusinessObject {

    /**
     * Utility method for interactive flows - can return a block of Settlement_Term records
     *
     * @param startingRecord int
     * @param maxRecordCount int
     * @return RecordBlock
     * @exception RemoteException on remote error
     * @exception BOException on Business Object error
     */
    public RecordBlock fetchSettlementTerms(final int startingRecord, final int maxRecordCount) throws
        RemoteException, BOException;

    /**
     * Search for settlement term by description
     * @param description String
     * @return SettlementTermDTO
     * @exception RemoteException on remote error
     * @exception BOException on Business Object error
     */
    SettlementTermDTO fetchByDescription(final String description)throws
        RemoteException, BOException;

}
