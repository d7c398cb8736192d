package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the banking summary's special sales grid: a category description and the value the
 * user keyed for it. The index identifies the row in the grid; blank categories are the optional
 * rows whose description the user types in.
 */
public class BankingSummaryCategory implements Serializable {

    private String description;

    private final int index;

    private final boolean blankCategory;

    private BigDecimal value;

    /**
     * @param description the category description
     * @param index the row index within the grid
     * @param blankCategory true for an optional row whose description the user enters
     */
    public BankingSummaryCategory(String description, int index, boolean blankCategory) {
        this.description = description;
        this.index = index;
        this.blankCategory = blankCategory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public boolean isBlankCategory() {
        return blankCategory;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
