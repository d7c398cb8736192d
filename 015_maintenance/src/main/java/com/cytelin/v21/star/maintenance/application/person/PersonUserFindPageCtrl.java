/*
 * Variant of the user find controller for paging through the list. It keeps the inherited
 * filtering and takes its start record from the base class's getStartRecordPageImpl instead of the
 * default start record.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

public class PersonUserFindPageCtrl extends PersonUserFindCtrl {

    /** Constructor. */
    public PersonUserFindPageCtrl() {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStartRecord(
     *     BaseFindView, HttpServletRequest)
     */
    @Override
    protected int getStartRecord(BaseFindView pBaseFindView, HttpServletRequest pRequest) {
        return getStartRecordPageImpl(pBaseFindView, pRequest);
    }

}
