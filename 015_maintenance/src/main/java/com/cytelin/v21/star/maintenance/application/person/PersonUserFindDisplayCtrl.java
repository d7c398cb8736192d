/*
 * Variant of the user find controller used when the list is first shown. It sends both the normal
 * and the error outcome to "Success", does not expect a forward from the tab bar, and turns on
 * clearSearch so the view opens with empty search text and selection "1".
 */
package com.cytelin.v21.star.maintenance.application.person;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserFindDisplayCtrl extends PersonUserFindCtrl {

    public PersonUserFindDisplayCtrl() {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#getForward(
     *     org.apache.struts.action.ActionMapping)
     */
    @Override
    public ActionForward getForward(ActionMapping pMapping) {
        return findForward(pMapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping pMapping) {
        return findForward(pMapping, "Success");
    }

    @Override
    public boolean expectForwardFromTabBar() {
        return false;
    }

    /**
     * @see com.cytelin.v21.star.maintenance.application.person.PersonUserFindCtrl#clearSearch()
     */
    @Override
    protected boolean clearSearch() {
        return true;
    }

}
