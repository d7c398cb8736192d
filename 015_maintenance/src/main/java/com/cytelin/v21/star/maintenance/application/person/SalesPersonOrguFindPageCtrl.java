/*
 * Paging variant of the sales-person org-unit search, identical to its parent except that the
 * start record comes from getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class SalesPersonOrguFindPageCtrl extends
    SalesPersonOrguFindCtrl {

    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        return getStartRecordPageImpl(view,request);
    }    
}
