package com.cytelin.v21.star.maintenance.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Lines are selected by the full key of company, store, till and transaction id. startRecord and
 * blockSize choose the page returned in the RecordBlock.
 */
public interface ITransactionLineService extends IBusinessObject {
    /**
     * This method finds all transaction lines belonging to the
     * specified transaction and returns them as transaction line DTO's
     * @param companyCode
     * @param storeCode
     * @param tillId
     * @param transactionId
     * @param startRecord
     * @param blockSize
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByTransaction(String companyCode, String storeCode, String tillId, BigDecimal transactionId, int startRecord, int blockSize) 
            throws BOException, RemoteException;
}
