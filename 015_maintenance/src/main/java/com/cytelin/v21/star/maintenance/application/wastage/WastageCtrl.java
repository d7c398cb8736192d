/*
 * Starts the wastage screen from an empty form by discarding the view stored under "wastageForm"
 * and forwarding to "Success".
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
 * Removes the wastage form from the session before entering the wastage screen.
 */
public final class WastageCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
    	// Removing the view first means entries and settings from an earlier visit are not shown
    	// on the next screen.
    	StrutsActionHelper.removeView("wastageForm", request);
    	return findForward(mapping, "Success");
    }

}
