package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Find step run before creating a new count: forwards "SaveWarning" when any open form is found
 * for the user's org unit, otherwise "Success".
 */
public class NoStockCountInProgressMessage extends StockCountFindCtrl {
	
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		BaseFindView reasonFindView = (BaseFindView) form;
		
		// The parent fills the form's list, which the check below reads, so this call must come
		// first.
		super.process(mapping, form, request, response);
		
		// open stock counts exist, so warn the user
		if (reasonFindView.getList().size() != 0) {
			
			return findForward(mapping, "SaveWarning");
			
		}
		
		return findForward(mapping, "Success");
		
	}
	
	/**
	 * Method to get an {@link ActionForward} object.
	 * @param mapping
	 */
	public ActionForward getForward(ActionMapping mapping) {
		
		return findForward(mapping, "Success");
		
	}
	
	/**
	 * override in child classes if want to do something special like use a different form in session
	 */
	protected void setHistory(HttpServletRequest request){
		
		history("stockTake.title", "/viewNoStockTakeInProgressWarning.do", request);	
	
	}
	
	/**
	 * Override in child classes if want to add an 'ERROR' destination to the findForwards
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		
		return findForward(mapping, "Success");
		
	}
	
	/**
	 * override in child classes if want to turn off the add button
	 * @return
	 */
	protected boolean expectAddButton(){
		// This page shows no add button, but keeps next.
		return false;
	}
	
	/**
	 * override in child classes if want to turn off the next button
	 * @return
	 */
	protected boolean expectNextButton(){
		return true;
	}
	
}
