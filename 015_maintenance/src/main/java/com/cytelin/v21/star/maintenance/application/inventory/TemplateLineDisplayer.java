package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;

/**
 * One row of a display table: the values its actions and wrappers read and set.
 */
public class TemplateLineDisplayer extends BaseDisplayer {

    private boolean orderDisabled;

    private String code;

    private String lineId;

    private StockTakeListLineDTO lineDTO;

    public TemplateLineDisplayer() {
    }

    /**
     * A line of the template: its code and its key (the line id; null for a line not saved yet).
     */
    public TemplateLineDisplayer(StockTakeListLineDTO lineDTO) {
        this.lineDTO = lineDTO;
        this.code = lineDTO.getCode();
        this.lineId = lineDTO.getPrimaryKey() == null ? null : lineDTO.getPrimaryKey().toString();
    }

    public StockTakeListLineDTO getLineDTO() {
        return lineDTO;
    }

    public String getDescription() {
        return lineDTO == null ? null : lineDTO.getDescription();
    }

    public String getProductName() {
        return lineDTO == null ? null : lineDTO.getProductName();
    }

    public String getSizeDescription() {
        return lineDTO == null ? null : lineDTO.getSizeDescription();
    }

    /**
     * Two lines are the same line of the template when they have the same code, so a code is
     * listed once.
     */
    public boolean equals(Object o) {
        if (!(o instanceof TemplateLineDisplayer)) {
            return false;
        }
        String otherCode = ((TemplateLineDisplayer) o).code;
        return code == null ? otherCode == null : code.equals(otherCode);
    }

    public int hashCode() {
        return code == null ? 0 : code.hashCode();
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
