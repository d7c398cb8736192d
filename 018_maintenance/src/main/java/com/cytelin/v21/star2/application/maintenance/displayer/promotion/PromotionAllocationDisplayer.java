/*
 * Wraps a promotion allocation for table display, exposing the allocated organisational unit's
 * code and name. The row id is that unit's id rather than its code. Every getter dereferences the
 * allocated unit, so it must be non-null.
 */
package com.cytelin.v21.star2.application.maintenance.displayer.promotion;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;

import java.io.Serializable;

public class PromotionAllocationDisplayer extends BaseDisplayer implements Serializable {

    private IPromotionAllocation allocation;

    public PromotionAllocationDisplayer(IPromotionAllocation allocation) {
        this.allocation = allocation;
    }

    public String getCode() {
        return allocation.getAllocatedOrgUnit().getCode();
    }

    public String getName() {
        return allocation.getAllocatedOrgUnit().getName();
    }

    public IPromotionAllocation getAllocation() {
        return allocation;
    }

    @Override
    public String getRowId() {
        return allocation.getAllocatedOrgUnit().getId();
    }
}
