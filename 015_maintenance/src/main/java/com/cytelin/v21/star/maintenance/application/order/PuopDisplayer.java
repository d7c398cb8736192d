package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

/**
 * One row of a display table: the values its actions and wrappers read and set.
 */
public class PuopDisplayer extends BaseDisplayer {

    private IUnitOfMeasure puop;

    private String costPrice;

    public IUnitOfMeasure getPuop() {
        return puop;
    }

    public void setPuop(IUnitOfMeasure puop) {
        this.puop = puop;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }
}
