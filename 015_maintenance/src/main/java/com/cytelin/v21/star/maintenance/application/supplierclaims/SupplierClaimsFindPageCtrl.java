package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class SupplierClaimsFindPageCtrl.
 */
public class SupplierClaimsFindPageCtrl extends SupplierClaimsFindCtrl {

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStartRecord(com.cytelin.v21.star.framework.application.BaseFindView,
     * javax.servlet.http.HttpServletRequest)
     */
    @Override
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {

        // Only the start-record rule differs from SupplierClaimsFindCtrl: the page-based
        // implementation is used instead.
        return getStartRecordPageImpl(view, request);
    }

}
