/*
 * Handles submission of the first optician detail tab. The checks run in a fixed order: the
 * Previous button, then a tab-bar forward of "Prev", then any other tab-bar forward, then Save,
 * then Next. Each of the first three returns at once. Save writes the contact details through
 * OpticianHelper and then falls through to the Next check.
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.OpticianHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OpticianDetailOneCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OpticianDetailView  opticianDetailForm  = (OpticianDetailView) form;    
        ActionErrors errors = new ActionErrors();
               
        // Optician Top Bar Previous Button pressed
        // Forward to the appropriate form.
        if (opticianDetailForm.isPrevPressed())
        {
            return findForward(mapping, "Previous");
        }

        // if arriving from a Tab Bar button i.e. not Save, Next buttons
        if(expectForwardFromTabBar() && null != request.getParameter("forward") && request.getParameter("forward").equalsIgnoreCase("Prev"))
        {
            // equalsIgnoreCase makes "prev" or "PREV" match too, and this path runs before the
            // error check below.
            return forwardFromTabBar (mapping,request);
        }   
        
        
        // Check for errors 
        if (!errors.isEmpty()) 
        {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }
        // Any non-null forward value leaves here, so a request carrying one is never saved, even
        // if Save was pressed.
        if (expectForwardFromTabBar() && null != request.getParameter("forward"))
        {
            return forwardFromTabBar (mapping,request);
        }    
        
        // If "Save" button pressed
        if (opticianDetailForm.isSavePressed())
        {            
            OpticianHelper oh = new OpticianHelper();
            // Unlike the second tab, saving does not return here; the Next button still decides
            // between "Next" and "Success".
            oh.saveContactDetailsTab (opticianDetailForm,request);
        }
          
        // Otherwise if "Next" button pressed 
        // Only forward to next view
        if (opticianDetailForm.isNextPressed())
        {
            return findForward(mapping, "Next");
        }
        return findForward(mapping, "Success");
    }
    
    /**
     * Always true, so the tab-bar checks above depend only on the forward request parameter.
     */
    public boolean expectForwardFromTabBar()
    {
        return true;
    }
}
