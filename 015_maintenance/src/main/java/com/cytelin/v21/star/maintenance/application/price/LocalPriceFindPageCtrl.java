package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * LocalPrice Find working as a page-able list control.
 * Start record number supplied by pagination controls.
 */

public class LocalPriceFindPageCtrl extends LocalPriceFindCtrl {

    /**
     * Use Page as a work-around.
     */
    @Override
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        // The start record comes from the page controls instead of the base default, which lets
        // the list be paged.
        return getStartRecordPageImpl(view, request);
    }

}
