/*
 * Runs the by-level product group search, taking its start record from the paging helper
 * getStartRecordPageImpl.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class ProductGroupsByLevelFindPageCtrl extends ProductGroupsByLevelFindCtrl {

    protected int getStartRecord(BaseFindView form, HttpServletRequest request) {
        return getStartRecordPageImpl(form, request);
    }
}
