/*
 * Finds loyalty schemes matching the request's criteria and puts the scheme DTOs themselves into
 * the form's result list. The service is called at most twice. A too-many-results exception from
 * either call becomes an error message with an empty list.
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvLoyaltySearchCtrl extends BaseCtrl {


	    protected ActionForward process(ActionMapping mapping, ActionForm form,
	                        HttpServletRequest request, HttpServletResponse response)
	                        throws Throwable {

	    	  AdvanceSearchResultsView view = (AdvanceSearchResultsView) form;
		       	 // Any earlier select-all state is cleared before every search, including searches
		       	 // that end in an error.
		       	 view.setAllSelected(false);
		        RecordBlock rb = null;
		        LoyaltySchemeDTO loyaltyDTO = null;
		        Collection loyaltyDisplayers = new ArrayList();

		        String criteria = request.getParameter("criteria");
		        log.debug("Criteria = " + criteria );
		        try {
			        rb = LoyaltyServiceHome.create().searchSchemeByCodeOrName(criteria, 0, 1, -1);

			        // The first search, with second argument 0, is kept only when it returns
			        // exactly one record. A null block, no records or several records trigger a
			        // second search with 1, which replaces it.
			        if (rb != null && rb.getSize()==1 ) {
			            log.debug("A Record with exact ID has been found");
			        } else {
			        	rb = LoyaltyServiceHome.create().searchSchemeByCodeOrName(criteria, 1, 1, -1);
			        }
		        } catch (TooManyResultsException tmre) {
		            ActionErrors ae = new ActionErrors();

		            // The message takes the returned count and the allowed maximum from the
		            // exception; nothing is written to the session on this path.
		            error(ae,"errMsg","errors.tooManyResults",
		            		new String [] {Integer.toString(tmre.getNumberOfResultsReturned()),Integer.toString(tmre.getMaxAllowable())});
		            saveErrors(request,ae);

		            view.setList(loyaltyDisplayers);

		            return findForward(mapping, "Success");
		        }
		        // If the block is still null after both calls, the form's list is not set here.
		        // Null entries inside the block are skipped.
		        if (rb != null) {
		            Collection c = rb.getRecords();
		            Iterator i = c.iterator();
		            while (i.hasNext()) {
		                loyaltyDTO = (LoyaltySchemeDTO) i.next();
		                if (loyaltyDTO != null) {
		                    log.debug("Processing Record - " + loyaltyDTO.getName());
		                    loyaltyDisplayers.add(loyaltyDTO);
		                }
		            }

		        view.setList(loyaltyDisplayers);
		        }


	        return findForward(mapping,"Success");
	    }

}
