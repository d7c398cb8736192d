package com.cytelin.v21.star.maintenance.application.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Find page that always lists with the search cleared. Its forwards are the reverse of
 * NoStockCountInProgressMessage: "Success" when forms exist, "SaveWarning" when none do.
 */
public class StockCountFindDisplayCtrl extends StockCountFindCtrl {
	
	/**
	 * Resets the view's search before finding the stock count forms.
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		
		//reset the view here
		view.fullReset(null , request);
		view.setSearch("");
		// Must stay a numeric string, because the parent parses it with Integer.parseInt.
		view.setSelection("1");
		
		return super.getRecordBlock(view, request, startRecord, blockSize);
		
	}
	
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		BaseFindView reasonFindView = (BaseFindView) form;
		
		boolean done = false;
		
			// The parent runs the find and fills the list that is read below.
			super.process(mapping, form, request, response);
			
			if (reasonFindView.getList().size() != 0) {
				
				return findForward(mapping, "Success");
				
			} else {
				
				return findForward(mapping, "SaveWarning");
				
			}
		
	}
	
	/**
	 * Method to get an {@link ActionForward} object.
	 *
	 * @param mapping
	 * @return
	 */
	public ActionForward getForward(ActionMapping mapping) {
		
		return findForward(mapping, "Success");
		
	}
	
	/**
	 * Override in child classes if want to add an 'ERROR' destination to the findForwards
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		
		return findForward(mapping, "Success");
		
	}
	
	/**
	 * override in child classes if want to do something special like use a different form in session
	 */
	protected void setHistory(HttpServletRequest request){
		
		history("main.stockTakeMaintenance", "/viewStockTakeFind.do", request);
				
	}

	
}
