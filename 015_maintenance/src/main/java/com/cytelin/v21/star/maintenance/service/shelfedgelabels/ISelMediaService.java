/*
 * Declares the shelf edge label media operations: saving, deleting, single lookups and paged block
 * fetches.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;

import java.rmi.RemoteException;

public interface ISelMediaService {

    /**
     * SelMediaService forwards each method here to the ISelMedia domain object from SelMediaHome,
     * without checks of its own.
     */
    public void save(SelMediaDTO dto) throws BOException, RemoteException;

    public void delete(SelMediaDTO dto) throws BOException, RemoteException;

    // Business Methods
    // Primary Key Methods
    public SelMediaDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException;

    // Secondary Key methods
    public SelMediaDTO findByName(String name) throws BOException,
            RemoteException;

    /**
     * startFrom and blockSize select a window of records; findAll, fetchByType and findAllLabels
     * all page this way.
     */
    public RecordBlock findAll(int startFrom, int blockSize)
            throws BOException, RemoteException;

    public RecordBlock fetchByType(String labelType, int startFrom,
            int blockSize) throws BOException, RemoteException;

    /**
     * SelMediaService names these parameters storeKey and labelKey; only their order links the
     * two.
     */
    public SelMediaDTO fetchDefaultName(String mediaType, String labelType)
            throws BOException, RemoteException;

    public RecordBlock findAllLabels(int startFrom, int blockSize)
            throws BOException, RemoteException;
}
