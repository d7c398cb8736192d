/*
 * Mutable price change report criteria on top of BaseReportParameters, with category and condition
 * defaulting to empty strings and both flags to false.
 */
package com.cytelin.v21.star.domain.reports;

public class PriceChangeParameters extends BaseReportParameters {

    /**
     * Because of the empty-string defaults, the getters return "" rather than null until a setter
     * stores null.
     */
    private String category = "";
    private String condition = "";
    /**
     * byCategoryCondition is set to false explicitly, while supplierOwned gets false from the
     * boolean default.
     */
    private boolean byCategoryCondition = false;
    private boolean supplierOwned;

    public boolean getByCategoryCondition() {
        return this.byCategoryCondition;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCondition() {
        return this.condition;
    }

    public boolean getSupplierOwned() {
        return supplierOwned;
    }

    public void setByCategoryCondition(boolean byCategoryCondition) {
        this.byCategoryCondition = byCategoryCondition;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setSupplierOwned(boolean supplierOwned) {
        this.supplierOwned = supplierOwned;
    }
}
