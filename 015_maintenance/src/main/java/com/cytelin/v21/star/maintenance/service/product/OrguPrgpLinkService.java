package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IOrguPrgpLink;
import com.cytelin.v21.star.domain.product.IPrivateProductGroupBE;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.OrguPrgpLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business Object Class for Organisation Product Group Link <br>
 * <br>
 */

public class OrguPrgpLinkService extends BusinessObject implements IOrguPrgpLinkService {

    /**
     * Protected constructor (cannot instantiate this class)
     *
     * @throws java.rmi.RemoteException remote exception
     * @throws com.itellium.jack.bo.BOException bo exception
     */
    protected OrguPrgpLinkService() throws BOException, RemoteException {
    }

    /**
     * Refer to IOrguPrgpLink for description
     *
     * @param orguKey  Organisation ID
     * @param start           The index of the first element of the result set
     * @param blocksize       The size of the returned block
     * @return the collection of OrguPrgpLinkDTO
     * @throws BOException If there is an issue returning the OrguPrgpLinkDTO
     * @throws java.rmi.RemoteException remote exception
     * @see IOrguPrgpLink
     */
    public RecordBlock searchByOrguKey(PrimaryKey orguKey, int start, int blocksize) throws BOException,
            RemoteException {
        RecordBlock collection = null;
        // A fresh IOrguPrgpLink comes from the home on every call and is held only in this local,
        // so no state carries over between searches.
        IOrguPrgpLink orguPrgpLink = OrguPrgpLinkHome.create();
        collection = orguPrgpLink.searchByOrguKey(orguKey, start, blocksize);
        // The loop and the string building run only when debug logging is on. Without the guard,
        // every search would walk the whole block just to log it.
        if (log.isDebugEnabled()) {
            log.debug("orguKey=" + orguKey + " collection=" + collection.getSize());
            // Each record in the block is cast to OrguPrgpLinkDTO, and this cast is reached only
            // when debug logging is enabled.
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                OrguPrgpLinkDTO dto = (OrguPrgpLinkDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        // The block is passed back exactly as the domain object returned it, since logging does
        // not change its records.
        return collection;
    }

    /**
     * Refer to IOrguPrgpLink for description
     *
     * @param prgpKey  ProductGroup ID
     * @param start           The index of the first element of the result set
     * @param blocksize       The size of the returned block
     * @return the collection of OrguPrgpLinkDTO
     * @throws BOException If there is an issue returning the OrguPrgpLinkDTO
     * @throws java.rmi.RemoteException remote exception
     * @see IOrguPrgpLink
     */
    public RecordBlock searchByPrgpKey(PrimaryKey prgpKey, int start, int blocksize) throws BOException,
            RemoteException {
        RecordBlock collection = null;
        // Created per call, as in searchByOrguKey.
        IOrguPrgpLink orguPrgpLink = OrguPrgpLinkHome.create();
        collection = orguPrgpLink.searchByPrgpKey(prgpKey, start, blocksize);
        if (log.isDebugEnabled()) {
            log.debug("prgpKey=" + prgpKey + " collection=" + collection.getSize());
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                OrguPrgpLinkDTO dto = (OrguPrgpLinkDTO) i.next();
                log.debug("dto=" + dto);
            }
        }
        return collection;
    }

    /**
     * Refer to IOrguPrgpLink for description
     *
     * @param orguKey The primary key for the Retail BusinessEntity to which this Organisation Link is attached
     * @param prgpKey The primary key for the Product Group to which this Organisation Link is attached
     * @return the OrguPrgpLinkDTO that is associated with this prgpKey and orguKey
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public OrguPrgpLinkDTO fetchByPrimaryKeyFields(PrimaryKey orguKey, PrimaryKey prgpKey) throws BOException, RemoteException {
        // Delegates directly; a missing link is reported however the domain object reports it,
        // with no extra handling here.
        IOrguPrgpLink OrguPrgpLink = OrguPrgpLinkHome.create();
        return (OrguPrgpLink.fetchByPrimaryKeyFields(orguKey, prgpKey));
    }

    /**
     * Refer to IOrguPrgpLink for description
     *
     * @param orguKey The primary key for the Retail BusinessEntity to which this Organisation Link is attached
     * @param productGroup The Product Group for which this Organisation Link is attached
     * @return the OrguPrgpLinkDTO that is associated with this product group and orguKey
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public OrguPrgpLinkDTO fetchByPrimaryKeyFields(PrimaryKey orguKey, IProductGroupBE productGroup) throws BOException, RemoteException {
        IOrguPrgpLink OrguPrgpLink = OrguPrgpLinkHome.create();
        // The given product group must also implement IPrivateProductGroupBE, or this cast throws
        // ClassCastException. A null product group passes the cast but fails on the next line.
        IPrivateProductGroupBE privateProductGroup = (IPrivateProductGroupBE) productGroup;
        // Uses the group's DTO primary key as prgpKey, so for the same group this gives the same
        // result as the key-based overload.
        return (OrguPrgpLink.fetchByPrimaryKeyFields(orguKey, privateProductGroup.getProductGroupDTO().getPrimaryKey()));
    }

}
