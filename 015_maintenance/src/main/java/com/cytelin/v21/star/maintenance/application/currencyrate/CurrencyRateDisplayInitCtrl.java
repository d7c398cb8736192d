package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.CurrencyRateHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is a Java Class file.
 * CurrencyRateDisplayInitCtrl
 */

public class CurrencyRateDisplayInitCtrl extends BaseCtrl
{
    /**
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest 
     * @param response HttpServletResponse 
     * @throws Throwable 
     * @return ActionForward
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		// Expects a CurrencyRateView form; other types throw ClassCastException.
		CurrencyRateView view = (CurrencyRateView) form;
        
		/* If the view is not marked as having been saved and the user has clicked on the 'Save'
		 * button, go to the save forward instead of resetting the view.
		 */
		if (request.getParameter("saved") == null && view.isSavePressed())
			return findForward(mapping,"Save");
		
		// Reached only when no save is pending, so a pending save forwards with the user's entries
		// untouched.
		view.resetView();
        
        OrganisationalUnitDTO company = StrutsActionHelper.getCompanyOrgu(request);
        OrganisationalUnitDTO store = StrutsActionHelper.getStoreOrgu(request);        
        
		// The user counts as central when the company and store organisational units have equal
		// primary keys.
		view.setCentralUser(company.getPrimaryKey().equals(store.getPrimaryKey()));
		
	    CurrencyRateHelper.setConvenienceFields(view, request);
	    CurrencyRateHelper.setCurrencyRateLineDisplayers(view);

	    return findForward(mapping, "Success");
	}

}
