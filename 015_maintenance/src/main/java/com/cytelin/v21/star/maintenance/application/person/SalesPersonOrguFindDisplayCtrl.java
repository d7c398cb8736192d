/*
 * Display variant of the sales-person org-unit search. Success and error both forward to
 * "Success". The search term is blanked before filtering, and the next-button and tab-bar hooks
 * are switched off.
 */
package com.cytelin.v21.star.maintenance.application.person;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesPersonOrguFindDisplayCtrl extends
    SalesPersonOrguFindCtrl {

    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    protected boolean expectNextButton() {
        return false;
    }

    public boolean expectForwardFromTabBar() {
        return false;
    }

    protected boolean clearSearch() {
        return true;
    }
}
