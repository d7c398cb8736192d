/*
 * Prepares the optician detail form for display. The view is cleared or filled from the request,
 * then a new optician goes to "Add" and an existing one to "Success".
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OpticianDetailOneDisplayCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {   
        OpticianDetailView opticianDetailForm  = (OpticianDetailView) form;        
        // This must come before isNewUser so that the check reads the state this call leaves.
        opticianDetailForm.clearOrPopulateView (request);

        // Check if new object
        if (opticianDetailForm.isNewUser())
        {
            return findForward(mapping, "Add");
        }
        return findForward(mapping, "Success");       
    }
}
