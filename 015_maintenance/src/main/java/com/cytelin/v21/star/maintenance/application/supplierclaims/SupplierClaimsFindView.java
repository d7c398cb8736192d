/*
 * Holds, as plain bean properties on top of BaseFindView, the values a supplier claims find form
 * binds: two date bounds kept as entered text, a status text, a claim-date flag, a print flag and
 * an order count.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the SupplierClaimsFind screens: the properties its actions and pages read and set.
 */
public class SupplierClaimsFindView extends BaseFindView {

    private boolean print;

    /**
     * Primitive, so it reads 0 until a caller sets it.
     */
    private int noOfOrders;

    /**
     * Kept as the text the page submitted; nothing here parses it or checks it against dateTo.
     */
    private String dateFrom;

    private String dateTo;

    private String status;

    private boolean claimDate;

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public int getNoOfOrders() {
        return noOfOrders;
    }

    public void setNoOfOrders(int noOfOrders) {
        this.noOfOrders = noOfOrders;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isClaimDate() {
        return claimDate;
    }

    public void setClaimDate(boolean claimDate) {
        this.claimDate = claimDate;
    }
}
