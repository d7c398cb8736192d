/*
 * Paging variant of the user search: it keeps the parent's query and only takes the start record
 * from the framework's page implementation.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class UserFindPageCtrl extends UserFindCtrl {

    protected int getStartRecord(BaseFindView form, HttpServletRequest request) {
        return getStartRecordPageImpl(form, request);
    }
}
