/*
 * Shelf edge label media service that implements every ISelMediaService method by calling
 * SelMediaHome.create() and forwarding the arguments to the returned ISelMedia. It declares no
 * fields, and apart from a debug log in delete it adds no checks, logging or exception handling,
 * so domain exceptions reach the caller unchanged.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.ISelMedia;
import com.cytelin.v21.star.domain.shelfedgelabels.SelMediaHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;

import java.rmi.RemoteException;

/**
 * Implementation of for Sel media Service
 */
public class SelMediaService extends BusinessObject implements ISelMediaService {

    /**
     * Implementation of auto generated constructor.
     * 
     * @throws BOException Generic track of BusinessObject. If an exception is
     *         throw, it must be track in this general fashion.
     * @throws RemoteException
     */
    protected SelMediaService() throws BOException, RemoteException {
        super();
    }

    public void save(SelMediaDTO dto) throws BOException, RemoteException {
        ISelMedia selMedia = SelMediaHome.create();
        // The DTO goes to the domain object as given; no validation happens here.
        selMedia.save(dto);
    }

    public void delete(SelMediaDTO dto) throws BOException, RemoteException {

        if (log.isDebugEnabled()) {
            // The guard means the DTO is turned into a string only when debug logging is on.
            log.debug("SelMediaService.delete dto=" + dto);
        }

        ISelMedia selMedia = SelMediaHome.create();
        selMedia.delete(dto);
    }

    public SelMediaDTO findByName(String name) throws BOException,
            RemoteException {

        //First step is to call Home.create method
        ISelMedia selMedia = SelMediaHome.create();

        // Passes name on unchanged; what an unmatched name yields is left to the domain object.
        SelMediaDTO selMediaDTO = selMedia.findByName(name);

        return selMediaDTO;

    }

    public SelMediaDTO findByPrimaryKey(PrimaryKey primaryKey)
            throws BOException, RemoteException {
        //First step is to call Home.create method. 
        ISelMedia selMedia = SelMediaHome.create();
        // The cast assumes the domain lookup yields a SelMediaDTO; any other type raises
        // ClassCastException.
        SelMediaDTO selMediaDTO = (SelMediaDTO) selMedia
                .findByPrimaryKey(primaryKey);
        return selMediaDTO;
    }

    public RecordBlock findAll(int startFrom, int blockSize)
            throws BOException, RemoteException {
        return SelMediaHome.create().findAll(startFrom, blockSize);
    }

    public RecordBlock fetchByType(String labelType, int startFrom,
            int blockSize) throws BOException, RemoteException {
        // labelType and the paging window pass through unchanged.
        return SelMediaHome.create().fetchByType(labelType, startFrom,
                blockSize);
    }

    /**
     * The interface calls these parameters mediaType and labelType; here they are named storeKey
     * and labelKey, but only position decides which value is which.
     */
    public SelMediaDTO fetchDefaultName(String storeKey, String labelKey)
            throws BOException, RemoteException {
        //First step is to call Home.create method.
        ISelMedia selMedia = SelMediaHome.create();

        SelMediaDTO selMediaDTO = selMedia.fetchDefaultName(storeKey, labelKey);

        return selMediaDTO;
    }

    public RecordBlock findAllLabels(int startFrom, int blockSize)
            throws BOException, RemoteException {
        // Pages the same way as findAll, but through the domain object's findAllLabels.
        return SelMediaHome.create().findAllLabels(startFrom, blockSize);
    }

}
