/*
 * Search form for the product stop search page. It adds a barcode search text and an int barcode
 * selection to the base criteria. The find controller uses these for its barcode search when the
 * SKU or name text is blank.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.cytelin.v21.star.framework.application.BaseFindView;

public class ProductStopProductFindView extends BaseFindView {

    private String barCodeSearch;

    /**
     * Passed directly to the barcode search as its selection argument.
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
