package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * On arrival at the Order Group Maintenance Menu it may be necessary to clean
 * up the views as they may be left stale - for instance, the search or order
 * groups views may be left in the session.
 */
public final class OrderGroupCleanupCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse httpServletResponse) throws Throwable {

        // Both the find view and the detail view are removed, so the next visit to either screen
        // starts without stale search terms or order group data left from an earlier visit.
        StrutsActionHelper.removeView("orderGroupFindForm", request);
        StrutsActionHelper.removeView("orderGroupForm", request);

        return findForward(actionMapping, "Success");
    }

}
