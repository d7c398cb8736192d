/*
 * Removes the stored menu maintenance detail and find views through StrutsActionHelper.removeView,
 * then forwards to "Success". Both form names must match the names those views were stored under.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * MenuMaintenanceCleanUpControl.
 */
public class MenuMaintCleanUpCtrl extends BaseCtrl
{

    /**
     * process
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
                throws Throwable
    {
        // Both removals run unconditionally before the forward; neither depends on the other.
        StrutsActionHelper.removeView("menuMaintDetailForm", request);
        StrutsActionHelper.removeView("menuMaintFindForm", request);
        return findForward(mapping, "Success");
    }

}
