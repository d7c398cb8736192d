/*
 * Checks the discount rules and then the target rules entered for the set currently being edited.
 * Target rules are checked only after the discount rules pass. Any failure logs the form's error
 * message and returns to the input page; otherwise the request goes to "Success".
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ValidatePromRulesCtrl extends BaseCtrl
{
    
    protected ActionForward process(ActionMapping mapping, ActionForm forms,
            HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        
        AdvPromoProdFindView form = (AdvPromoProdFindView) forms;
        // Both checks get the same set id, so they validate the rules of the same set.
        String setID = AdvancePromotionUtil.retrieveSetID(request);
        boolean success = AdvancePromotionUtil.validateDiscountRulesInput(setID, form, request);
        log.debug(setID + "] Discount Rules Validation - " + success);
        if (!success)
        {
            log.error(form.getErrorMessage());
            return mapping.getInputForward();
        }
        success = AdvancePromotionUtil.validateTargetRulesInput(setID, form, request);
        log.debug(setID + "] Target Rules Validation - " + success);
        if (!success)
        {
            log.error(form.getErrorMessage());
            return mapping.getInputForward();
        }
        
        return findForward(mapping, "Success");
    }
}
