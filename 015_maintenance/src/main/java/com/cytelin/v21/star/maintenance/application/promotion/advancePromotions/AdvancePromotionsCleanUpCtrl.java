package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionRoutines;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancePromotionsCleanUpCtrl extends BaseCtrl {
	/**
	 * Routine for clearing data from the session. Removes the promotion forms.
	 * 
	 * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
	 */

    public ActionForward process(
            final ActionMapping mapping,
            final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response)
      throws Throwable
    {
       
    		// Shared promotion session objects are cleared first, then the individual forms kept
    		// under their own keys.
    		PromotionRoutines.clearAllPromotionSessionObjects(request);
    
			SessionObject.remove("promotionCampaignFindForm",request);
			SessionObject.remove("promotionFindForm",request);
			SessionObject.remove("localPromotionFindForm", request);
			SessionObject.remove("promotionForm", request);
			
			SessionObject.remove("promotionProductsFindForm", request);
			// This is the form the populate action saves, so removing it forces a fresh load next
			// time.
			SessionObject.remove("advPromProdFindForm", request);
			SessionObject.remove("advQuickEntryForm", request);
			SessionObject.remove("advQuickEntryForm", request);
			
			// The remembered set ID is dropped as well so nothing from the promotion just left
			// carries over.
			SessionObject.remove("setID", request);
	    
    return findForward(mapping, "Success");
    					
    }
}
