/*
 * Declares maintenance of allocated orgu records. Callers can save and delete one DTO, or look one
 * up by primary key or by promotion key.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO;

import java.rmi.RemoteException;

public interface IPromotionAllocatedOrguService {
    void save(PromotionAllocatedOrguDTO d) throws BOException, RemoteException;

    void delete(PromotionAllocatedOrguDTO d) throws BOException, RemoteException;

    PromotionAllocatedOrguDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Returns a single DTO rather than a RecordBlock, so this lookup yields at most one record per
     * key.
     */
    PromotionAllocatedOrguDTO searchByPromotionId(PrimaryKey valcId) throws BOException, RemoteException;

}
