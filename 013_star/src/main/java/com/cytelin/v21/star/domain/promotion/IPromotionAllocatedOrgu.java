/*
 * Declares the lookup of a promotion's allocated organisation record: searchByPromotionId returns
 * a single PromotionAllocatedOrguDTO for the given promotion key instead of a paged RecordBlock.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO;

import java.rmi.RemoteException;

/**
 * Interface for DBO class Promotion Allocated Organisation.
 */

public interface IPromotionAllocatedOrgu extends IDataBusinessObject {
    public PromotionAllocatedOrguDTO searchByPromotionId(PrimaryKey promotionId)
			throws BOException, RemoteException;
}
