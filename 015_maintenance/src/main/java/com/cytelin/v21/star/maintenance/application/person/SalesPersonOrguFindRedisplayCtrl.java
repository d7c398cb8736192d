/*
 * Redisplay variant of the sales-person org-unit search, configured the same as the display
 * variant. Success and error both forward to "Success". The term is blanked before filtering, and
 * the next-button and tab-bar hooks return false.
 */
package com.cytelin.v21.star.maintenance.application.person;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalesPersonOrguFindRedisplayCtrl extends
    SalesPersonOrguFindCtrl {

    /**
     * Adds no behaviour and delegates straight to the inherited processing.
     */
    public ActionForward process(ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable {
        
        return super.process(mapping,form,request,response);
    }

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
