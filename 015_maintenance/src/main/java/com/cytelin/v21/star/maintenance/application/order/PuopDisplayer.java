package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

/**
 * Form bean of the PuopDisplayer screens: the properties its actions and pages read and set.
 */
public class PuopDisplayer extends BaseDisplayer {

    private String puop;

    private String costPrice;

    public String getPuop() {
        return puop;
    }

    public void setPuop(String puop) {
        this.puop = puop;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }
}
