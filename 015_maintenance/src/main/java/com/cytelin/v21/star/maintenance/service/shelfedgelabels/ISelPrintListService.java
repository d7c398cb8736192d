/*
 * Declares the shelf edge label print list operations: save, delete, lookup by key, paged fetch by
 * batch and bulk delete by barcode.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.rmi.RemoteException;

public interface ISelPrintListService {

    public void save(SelPrintListDTO dto) throws BOException, RemoteException;

    public void delete(SelPrintListDTO dto) throws BOException, RemoteException;

    //	    Business Methods

    // PrimaryKey Methods

    public SelPrintListDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;

    // Secondary Key methods

    public RecordBlock fetchByBatchID(PrimaryKey batchID, int startFrom,
            int blockSize) throws BOException, RemoteException;

    /**
     * Takes a product barcode key rather than a list DTO and returns nothing, so callers learn of
     * failure only through BOException or RemoteException.
     */
    public void deleteAllByBarcode(PrimaryKey productBarcodeSKey)
            throws BOException, RemoteException;
}
