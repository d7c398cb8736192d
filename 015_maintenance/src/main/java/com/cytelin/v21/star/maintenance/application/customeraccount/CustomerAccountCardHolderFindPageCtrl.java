/*
 * Paged version of the card holder search: the start record comes from the base class page
 * implementation, while the search and listing are inherited.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class CustomerAccountCardHolderFindPageCtrl extends CustomerAccountCardHolderFindCtrl {
    @Override
    protected int getStartRecord(BaseFindView view, HttpServletRequest request) {
        return getStartRecordPageImpl(view, request);
    }
}
