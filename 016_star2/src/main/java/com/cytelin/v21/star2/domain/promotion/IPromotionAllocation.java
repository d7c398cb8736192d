/*
 * Promotion allocation that can produce a fresh copy of itself.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.persistence.promotion.IPromotionAllocationDTO;

public interface IPromotionAllocation extends IPromotionAllocationDTO {
	IPromotionAllocation copy();
}
