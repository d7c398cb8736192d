package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.List;

/**
 * Form bean of the InventoryScheduleView screens: the properties its actions and pages read and set.
 */
public class InventoryScheduleView extends BaseValidatorView {

    private String search;

    private String fromDate;

    private List list;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
