/*
 * Looks up at most one location for the promotion search screen and puts the location object
 * itself into the form's result list. Numeric criteria are used as the primary key. Empty or
 * missing criteria fall back to the fixed key "1", and non-numeric criteria give an empty list. A
 * too-many-results exception becomes an error message with an empty list.
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvLocationSearchCtrl extends BaseCtrl {

	public AdvLocationSearchCtrl() {
	    super();
	}

	protected ActionForward process(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)
				throws Throwable {

		boolean validCriteria = true;

		AdvanceSearchResultsView view = (AdvanceSearchResultsView) form;
		view.setAllSelected(false);
		ILocation location = null;
		Collection locationDisplayers = new ArrayList();

				String criteria = request.getParameter("criteria");
		        log.debug("Criteria = " + criteria );
		        try {
		        	if (criteria != null && !criteria.equals("")) {
		        		if(criteria!=null || !criteria.equals("")){
							
						 try {
							  // The parse acts only as a numeric check. On NumberFormatException
							  // the lookup is skipped and location stays null, so the list ends up
							  // empty. The key itself is built from the original string.
							  int loc = Integer.parseInt(criteria);
							  location = LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(criteria));
						 } catch (NumberFormatException nfe) {
						 }
						
						 
					}
		        	} else {
							 // Empty or missing criteria still yield a result by fetching the
							 // location whose key is "1".
							 location = LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey("1"));
        
						 }
					
					
		        } catch (TooManyResultsException tmre) {
		            ActionErrors ae = new ActionErrors();
		            error(ae,"errMsg","errors.tooManyResults",
		            		new String [] {Integer.toString(tmre.getNumberOfResultsReturned()),Integer.toString(tmre.getMaxAllowable())});
		            saveErrors(request,ae);

		            view.setList(locationDisplayers);
		            // On this error path the empty list is also stored in the session under
		            // "supplierDisplayers", which the normal path does not do.
		            SessionObject.store("supplierDisplayers", "TEMP", locationDisplayers, request);
		            return findForward(mapping, "Success");
		        }
		        // Whether or not a location was found, the form gets the list, which has at most
		        // one element, and the request forwards to "Success".
		        if (location != null) {
		        		locationDisplayers.add(location);
		        view.setList(locationDisplayers);
		        return findForward(mapping, "Success");
		        }

		        view.setList(locationDisplayers);
		        return findForward(mapping, "Success");

	}

}
