/*
 * Implements IPromotionAllocatedOrguService as a BusinessObject. Every method gets a manager from
 * PromotionAllocatedOrguHome.create() and passes its argument straight through, returning the
 * manager's result. Nothing is kept between calls, so each call is independent. Only delete and
 * searchByPromotionId log, and only when debug logging is on.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionAllocatedOrgu;
import com.cytelin.v21.star.domain.promotion.PromotionAllocatedOrguHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO;

import java.rmi.RemoteException;

public class PromotionAllocatedOrguService extends BusinessObject implements IPromotionAllocatedOrguService {
    /**
     * Protected: beyond this package, only subclasses can construct it directly.
     */
    protected PromotionAllocatedOrguService() throws BOException, RemoteException {
    }

    public void save(PromotionAllocatedOrguDTO d) throws BOException, RemoteException {
        // The local variable reuses the capitalized type name but is just this call's manager.
        IPromotionAllocatedOrgu PromotionAllocatedOrgu = PromotionAllocatedOrguHome.create();
        PromotionAllocatedOrgu.save(d);
    }

    public void delete(PromotionAllocatedOrguDTO d) throws BOException, RemoteException {
        // The guard avoids building the message string when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("PromotionAllocatedOrguService.delete dto=" + d);
        }
        IPromotionAllocatedOrgu PromotionAllocatedOrgu = PromotionAllocatedOrguHome.create();
        PromotionAllocatedOrgu.delete(d);
    }

    /**
     * Returns a single DTO, not a RecordBlock, for the given promotion key.
     */
    public PromotionAllocatedOrguDTO searchByPromotionId(PrimaryKey promotionId) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("PromotionAllocatedOrguService.searchByPromotionId promotionId=" + promotionId);
        }
        IPromotionAllocatedOrgu PromotionAllocatedOrgu = PromotionAllocatedOrguHome.create();
        // Whatever the manager returns for the key, null included, reaches the caller unchanged.
        return PromotionAllocatedOrgu.searchByPromotionId(promotionId);
    }

    public PromotionAllocatedOrguDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
        IPromotionAllocatedOrgu PromotionAllocatedOrgu = PromotionAllocatedOrguHome.create();
        // Cast from the manager's general return type to PromotionAllocatedOrguDTO; a different
        // type fails with ClassCastException.
        PromotionAllocatedOrguDTO PromotionAllocatedOrguDTO = (PromotionAllocatedOrguDTO) PromotionAllocatedOrgu.findByPrimaryKey(primaryKey);
        return PromotionAllocatedOrguDTO;
    }


}
