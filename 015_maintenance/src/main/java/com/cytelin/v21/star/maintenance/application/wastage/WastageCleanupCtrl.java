/*
 * Discards the view stored under "wastageForm" through StrutsActionHelper and forwards to
 * "Success", using the same two steps as WastageCtrl.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Removes the wastage form from the session.
 */
public final class WastageCleanupCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
    	// The removal comes before the forward, so the page reached through "Success" does not
    	// find the earlier wastage view.
    	StrutsActionHelper.removeView("wastageForm", request);
    	return findForward(mapping, "Success");
    }	
}
