package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Stock report lookups. Results come back in pages set by startRow and rowsPerBlock, with maxRows
 * limiting the total.
 */
public interface IStockReportService
{

    /**
     * This method searches for stock items for a
     * product sku number OR product name
     *
     * @return RecordBlock containing the matching stock items
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByProductSkuOrName( String sku,
                                                 String productName,
                                                 int startRow,
                                                 int rowsPerBlock,
                                                 int maxRows )
        throws BOException, RemoteException;
}
