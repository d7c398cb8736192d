/*
 * Maintenance-layer service for promotion sets. It forwards save, delete, name search, name and
 * primary-key lookups, and promotion-based fetches to a domain object. That object comes from
 * PromotionSetHome.create on every call, so the class holds no state of its own between calls.
 * Exceptions from the domain object pass straight through to the caller unchanged, and debug
 * output goes through the log field inherited from BusinessObject.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionSet;
import com.cytelin.v21.star.domain.promotion.PromotionSetHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @class PromotionSetService
 */
public class PromotionSetService extends BusinessObject implements IPromotionSetService {
    /**
     * Constructor
     * 
     * @throws BOException
     * @throws RemoteException
     */
    protected PromotionSetService() throws BOException, RemoteException {
        super();
    }

    /**
     * No validation happens here; the DTO goes to the domain object's save as given, and any
     * BOException or RemoteException it throws reaches the caller.
     */
    public void save(PromotionSetDTO dto) throws BOException, RemoteException {
        IPromotionSet PromotionSet = PromotionSetHome.create();
        PromotionSet.save(dto);
    }

    public void delete(PromotionSetDTO dto) throws BOException, RemoteException {
        // The guard keeps the string concatenation, which calls the DTO's toString, from running
        // when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("PromotionSetService.delete dto=" + dto);
        }

        IPromotionSet PromotionSet = PromotionSetHome.create();
        PromotionSet.delete(dto);
    }

    public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException {

        RecordBlock collection = null;

        IPromotionSet promotionSet = PromotionSetHome.create();
        collection = promotionSet.searchByName(name, nameSearchType, startRecord, blockSize);

        // Only with debug enabled does this walk every record of the returned block and log it, so
        // normal runs skip the extra iteration; the cast expects the block to hold PromotionSetDTO
        // objects.
        if (log.isDebugEnabled()) {
            log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());
            Iterator i = collection.getRecords().iterator();
            while (i.hasNext()) {
                PromotionSetDTO dto = (PromotionSetDTO) i.next();
                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    public PromotionSetDTO findByName(String name) throws BOException, RemoteException {
        IPromotionSet promotionSet = PromotionSetHome.create();
        PromotionSetDTO promotionSetDTO = promotionSet.findByName(name);
        return promotionSetDTO;
    }

    public PromotionSetDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromotionSet PromotionSet = PromotionSetHome.create();
        // The domain lookup's result is cast to PromotionSetDTO, so any other type coming back
        // raises a ClassCastException here.
        PromotionSetDTO promotionSetDTO = (PromotionSetDTO) PromotionSet.findByPrimaryKey(primaryKey);
        return promotionSetDTO;
    }

    /**
     * Fetch by promotionID, starting at record 1 with a block size of -1
     */
    public RecordBlock fetchByPromotionID(PrimaryKey promotionID) throws BOException, RemoteException {
        IPromotionSet promotionSet = PromotionSetHome.create();
        return promotionSet.fetchByPromotionID(promotionID, 1, -1);
    }

}
