package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Business Object interface for SEL_PRINT_LIST
 */
public interface ISelPrintList extends IDataBusinessObject {

    /**
     * @param selPrintBatchIID PrimaryKey
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByBatchID(PrimaryKey selPrintBatchIID, int startingRecord, int maxRecordCount)
        throws BOException, RemoteException;

    /**
     * @param barcode PrimaryKey
     * @return Collection
     * @throws BOException
     * @throws RemoteException
     */
    public Collection findByBarcode(PrimaryKey barcode) throws BOException, RemoteException;
}
