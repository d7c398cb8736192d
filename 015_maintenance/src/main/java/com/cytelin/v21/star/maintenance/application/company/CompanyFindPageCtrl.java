package com.cytelin.v21.star.maintenance.application.company;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class CompanyFindPageCtrl extends CompanyFindCtrl {

    /**
     * determines which page of the set based on the request from the view
     */
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        // The start record comes from the page requested in the view, worked out by the shared
        // page logic in the base class.
        return getStartRecordPageImpl(view, request);
    }

}
