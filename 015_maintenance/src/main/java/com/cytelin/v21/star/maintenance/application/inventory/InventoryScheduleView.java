package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the InventorySchedule screens: the properties its actions and pages read and set.
 */
public class InventoryScheduleView extends BaseFindView {

    private String fromDate;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }
}
