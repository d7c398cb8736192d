/*
 * Search form for held product stops. It adds a barcode search text and a numeric barcode
 * selection to the base find criteria, and the display controller resets these to an empty string
 * and 1.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.cytelin.v21.star.framework.application.BaseFindView;

public class ProductStopHeldFindView extends BaseFindView {

    private String barCodeSearch;

    /**
     * Held as an int, while the base selection is a String.
     */
    private int barCodeSelection;

    public String getBarCodeSearch() {
        return barCodeSearch;
    }

    public void setBarCodeSearch(String barCodeSearch) {
        this.barCodeSearch = barCodeSearch;
    }

    public int getBarCodeSelection() {
        return barCodeSelection;
    }

    public void setBarCodeSelection(int barCodeSelection) {
        this.barCodeSelection = barCodeSelection;
    }
}
