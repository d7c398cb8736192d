/*
 * Controller that clears the fuel price change search form and then forwards to Success, so the
 * search screen starts again with no batch name, no dates and an empty results list.
 */
package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Controller to reset Find Fuel Price Changes FormBean */
public class CloseFuelPriceChangesAction extends BaseCtrl {

    /** {@inheritDoc} */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    	// The cast assumes the mapping binds a FindFuelPriceChangesFormBean; any other form type
    	// fails here with a ClassCastException.
    	FindFuelPriceChangesFormBean formBean = (FindFuelPriceChangesFormBean)form;
    	formBean.fullReset(mapping, request);
        return findForward(mapping, "Success");
    }

}
