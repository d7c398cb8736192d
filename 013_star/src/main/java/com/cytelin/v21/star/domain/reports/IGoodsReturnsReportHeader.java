package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Addresses for the goods returns report. Both forms take the same GoodsReturnsParameters as the
 * dispatch note lines in IGoodsReturnsReport.
 */
public interface IGoodsReturnsReportHeader extends IDataBusinessObject {

    /**
     * @param params
     * @param p_firstRow
     * @param p_lastRow
     * @return
     * @throws BOException
     */
    public RecordBlock findAddresses(GoodsReturnsParameters params, int p_firstRow, int p_lastRow)
    throws BOException, RemoteException;

    /**
     * @param transactionContext
     * @param params
     * @param p_firstRow
     * @param p_lastRow
     * @return
     * @throws BOException
     */
    public RecordBlock findAddresses(ITransactionContext transactionContext, GoodsReturnsParameters params, int p_firstRow, int p_lastRow)
    throws BOException, RemoteException;

}
