/*
 * Handles submission of the second optician detail tab. The surname and first address line are
 * validated first, and any error returns to the input page before Save, Next or a tab-bar forward
 * is looked at. Otherwise, Save stores the contact details and forwards to "Save", and Next
 * forwards to "Next". A forward request parameter goes through forwardFromTabBar, and anything
 * else gives "Success".
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.OpticianHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OpticianDetailTwoCtrl extends BaseCtrl
{
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        OpticianDetailView      opticianDetailForm  = (OpticianDetailView) form;    
        ActionErrors    actionErrors        = new ActionErrors();
        
        // Validate form fields
        validateFormFields(actionErrors, opticianDetailForm);
        
        // Check for errors
        if (!actionErrors.isEmpty()) 
        {
            saveErrors(request, actionErrors);
            // Because validation comes first, a blank required field also blocks leaving the tab
            // through the tab bar.
            return mapping.getInputForward();
        }
        
        // If "Save" button pressed
        if (opticianDetailForm.isSavePressed())
        {
            OpticianHelper oh = new OpticianHelper();
            oh.saveContactDetailsTab (opticianDetailForm,request);
            // Returning here means Next and the tab bar are ignored once a save has run.
            return findForward(mapping, "Save");            
        }

        // Otherwise if "Next" button pressed 
        // Only forward to next view
        if (opticianDetailForm.isNextPressed())
        {                    
            return findForward(mapping, "Next");
        }
        
        // if arriving from a Tab Bar button i.e. not Save, Next buttons
        if(expectForwardFromTabBar() && null != request.getParameter("forward"))
        {
            return forwardFromTabBar (mapping,request);
        }  
        
        return findForward(mapping, "Success");
    }

    private void validateFormFields(ActionErrors actionErrors, OpticianDetailView opticianDetailForm)
    {
        // isBlankOrNull also counts whitespace, such as a surname of "  ", as blank. Each missing
        // field adds its own error, so both can be reported together.
        if (GenericValidator.isBlankOrNull(opticianDetailForm.getSurname()))
            error (actionErrors, "surname",         "errors.required",    (new String[]  { "Last Name" } ));
        
        if (GenericValidator.isBlankOrNull(opticianDetailForm.getLine1()))
            error (actionErrors, "line1",           "errors.required",    (new String[]  { "First line of Address" } ));
    }

    /**
     * Always true, so the tab-bar branch depends only on the forward parameter.
     */
    public boolean expectForwardFromTabBar()
    {
        return true;
    }
}
