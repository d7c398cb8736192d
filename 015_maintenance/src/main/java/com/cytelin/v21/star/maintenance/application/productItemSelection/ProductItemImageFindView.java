package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the ProductItemImageFind screens: the properties its actions and pages read and set.
 */
public class ProductItemImageFindView extends BaseFindView {

    private String date;

    private String filename;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
