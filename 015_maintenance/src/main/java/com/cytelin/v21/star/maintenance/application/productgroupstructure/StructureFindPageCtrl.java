package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Find control for the Structure find screen that determines the start record
 * from the requested page.
 * 
 */

public class StructureFindPageCtrl extends StructureFindCtrl {

    /**
     * this method returns the value of startRecord attribute.
     * 
     * @param view
     *            BaseFindView.
     * @param request
     *            HttpServletRequest.
     * @return int.
     * 
     */

    protected int getStartRecord(BaseFindView view,
            HttpServletRequest request) {
        // The first record shown is worked out from the page requested, not from the view's
        // default start record.
        return getStartRecordPageImpl(view, request);
    }

}
