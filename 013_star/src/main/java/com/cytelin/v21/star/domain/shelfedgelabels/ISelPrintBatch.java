package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business object interface for sel print batch.
 */
public interface ISelPrintBatch extends IDataBusinessObject {

    /**
     * Creates a record based on the DTO passed in.
     * @param dto SelPrintBatchData
     * @param productId PrimaryKey
     * @return PrimaryKey
     * @throws RemoteException
     * @throws BOException
     */
    public PrimaryKey createData(final SelPrintBatchData dto,
                                 final PrimaryKey productId, final int type)
            throws RemoteException, BOException;

    /**
     * Creates a record based on the DTO passed in.
     * @param transaction ITransactionContext
     * @param dto SelPrintBatchData
     * @param productId PrimaryKey
     * @return PrimaryKey
     * @throws RemoteException
     * @throws BOException
     */
    public PrimaryKey createData(final ITransactionContext transaction,
                                 final SelPrintBatchData dto,
                                 final PrimaryKey productId, final int type)
            throws RemoteException, BOException;

    /**
     * Fetches all entries.
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAll() throws BOException, RemoteException;

	/**
	 * Unlike the paged fetches in these interfaces, this takes no starting record or maximum
	 * count, so the caller cannot page the result. Both dates are plain java.util.Date values.
	 */
	public RecordBlock searchByCreatedDateRange(Date fromDate, Date toDate)throws BOException, RemoteException;
	
	/**
	 * This has the same shape as the created-date search but matches on the effective date. It
	 * also takes no paging arguments, so the result arrives in a single RecordBlock.
	 */
	public RecordBlock searchByEffectiveDateRange(Date fromDate, Date toDate)throws BOException, RemoteException;
}
