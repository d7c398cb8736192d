/*
 * Lets the structure list compute its first record through the base class's page-based
 * getStartRecordPageImpl; everything else is inherited from ProductGroupStructureFindCtrl.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class ProductGroupStructureFindPageCtrl extends ProductGroupStructureFindCtrl {
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        return getStartRecordPageImpl(view, request);
    }
}
