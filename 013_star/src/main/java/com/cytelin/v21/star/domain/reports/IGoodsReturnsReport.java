package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Dispatch note lines for a goods return. Both forms take a GoodsReturnsParameters object and a
 * first and last row, one inside a transaction context.
 */
public interface IGoodsReturnsReport extends IDataBusinessObject {

    /**
     * @param params
     * @param p_firstRow
     * @param p_lastRow
     * @return
     * @throws BOException
     */
    public RecordBlock findDispatchNoteLines(GoodsReturnsParameters params, int p_firstRow, int p_lastRow)
    throws BOException, RemoteException;

    /**
     * @param transactionContext
     * @param params
     * @param p_firstRow
     * @param p_lastRow
     * @return
     * @throws BOException
     */
    public RecordBlock findDispatchNoteLines(ITransactionContext transactionContext, GoodsReturnsParameters params, int p_firstRow, int p_lastRow)
    throws BOException, RemoteException;

}
