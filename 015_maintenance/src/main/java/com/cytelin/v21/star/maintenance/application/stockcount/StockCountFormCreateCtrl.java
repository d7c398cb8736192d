/*
 * Prepares the view for a new stock count form. It resets the view, clears the stock count session
 * state, fills in a default name and the templates of the user's org unit, and blanks the error
 * text. Only after this does it route to Previous, Next or Success, so each forward receives the
 * freshly reset view.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormCreateCtrl extends BaseCtrl {
	
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		StockCountFormView view = (StockCountFormView)form;
		view.resetView();

		IUserContainer container = getUserContainer(request);
		
		StockCountHelper.clear(request);
		
		view.setFormName("New Stock Count Form");
		view.setTemplates(StockCountHelper.getTemplates(container.getOrgUnit()));
		
		view.setErrorMessage(""); 	//This field shouldn't contain any data
		
		// Previous is tested before Next, so if both flags are set, Previous wins.
		if(view.isPrevPressed()){
			return findForward(mapping,"Previous");
		}
		if (view.isNextPressed()){
			return findForward(mapping, "Next");
		}

		return findForward(mapping, "Success");
		
	}
	
}
