package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the PDTSELPrint screens: the properties its actions and pages read and set.
 */
public class PDTSELPrintView extends BaseValidatorView {

    private int status;

    private String item;

    private String quantity;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
