package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;

/**
 * Form bean of the TemplateLineDisplayer screens: the properties its actions and pages read and set.
 */
public class TemplateLineDisplayer extends BaseDisplayer {

    private boolean orderDisabled;

    private String code;

    private String lineId;

    public TemplateLineDisplayer() {
    }

    public TemplateLineDisplayer(StockTakeListLineDTO arg0) {
    }

    public boolean isOrderDisabled() {
        return orderDisabled;
    }

    public void setOrderDisabled(boolean orderDisabled) {
        this.orderDisabled = orderDisabled;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
}
