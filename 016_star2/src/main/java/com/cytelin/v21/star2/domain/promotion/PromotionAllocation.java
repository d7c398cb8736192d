/*
 * Copying produces a new factory-made allocation that carries only the allocated organisational
 * unit; any other fields keep whatever the factory gives them.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.promotion.PromotionAllocationDTO;

public class PromotionAllocation extends PromotionAllocationDTO implements IPromotionAllocation{

	public IPromotionAllocation copy() {
		ObjectFactory factory = ObjectFactory.getInstance();
		IPromotionAllocation copy = (IPromotionAllocation)factory.getInstance(IPromotionAllocation.class);
		copy.setAllocatedOrgUnit(getAllocatedOrgUnit());
		return copy;
	}
}
