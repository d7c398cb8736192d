/*
 * Holds four strings that are set and read back unchanged: item, quantity, printer name and media
 * name. quantity is not parsed here, so a non-numeric value passes through this bean as is.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the PDTShelfEdgeLabelsCreate screens: the properties its actions and pages read and set.
 */
public class PDTShelfEdgeLabelsCreateView extends BaseValidatorView {

    private String item;

    private String quantity;

    private String printerName;

    private String mediaName;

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

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }
}
