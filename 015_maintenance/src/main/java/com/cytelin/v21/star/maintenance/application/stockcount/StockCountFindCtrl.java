/*
 * Lists the open stock count forms for the user's org unit on the find page. process blocks users
 * at the company org unit with a popup and sends Add straight to the Add forward; otherwise it
 * fills the view's list through getRecordBlock. getRecordBlock uses a status-only lookup while the
 * view's firstTime flag is set, and a search by text and selected radio button after that. For
 * this reason process must call it before clearing the flag.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star.domain.stockcount.StockCountFormHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class StockCountFindCtrl extends BaseFindCtrl{
	
	/**
	 * @see com.cytelin.v21.star.framework.application.BaseAppCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Throwable {
		
		StockCountFindView view = (StockCountFindView)form;
		RecordBlock forms = null;
		
		IUserContainer user = getUserContainer(request);
		
		//If the user's location is equal to the company org unit then stop them from coming any further
		if (user.getOrgUnit().getCode().equals(user.getCompanyOrgUnit().getCode())) {
			
			MessageResources messageResources = getResources(request);
			view.setPopupMessage(messageResources.getMessage("errors.functionNotAvaliableAtCentre"));
			// For these users the popup value companyuser is returned with Success and no list is
			// loaded.
			view.setPopup("companyuser");
			
			return findForward(mapping, "Success");
			
		}
		
		// Clears a popup set earlier so that it is not shown again to a user who passes the check.
		view.setPopup("");

		// This is checked before the first-time branch, so pressing Add skips the lookup and the
		// session reset and only blanks the search text.
		if (view.isAddPressed())
		{
			view.setSearch("");
			return findForward(mapping, "Add");
		}
		
		//if first time in
		if (view.isFirstTime()) {
			
			// Runs while firstTime is still true, so getRecordBlock takes the status-only path.
			// The setFirstTime(false) below then makes later requests use the search path and also
			// turns validation on.
			forms = getRecordBlock(view, request, 1, -1);
			
			//reset stock count session objects
			StockCountHelper.clear(request);
			view.setSearch("");
			view.setFirstTime(false);
			
		} else {
			
			forms = getRecordBlock(view, request, 1, -1);
		}
		
		view.setList(forms.getRecords());
		
		return findForward(mapping, "Success");
		
	}
	
	/**
	 * Finds the open stock count forms of the user's org unit, filtered by the search text once past the first visit.
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		
		StockCountFindView stockCountFindView = (StockCountFindView)view;
		
		RecordBlock rb = null;
		String searchCriteria = stockCountFindView.getSearch();
		// The selection is parsed before the first-time check, so a non-numeric selection throws
		// NumberFormatException on either path.
		int selectedRadioButton = Integer.parseInt(view.getSelection());
		IUserContainer user = getUserContainer(request);
		
		if (stockCountFindView.isFirstTime()) {
			
			log.info("first time in find");
			
			IStockCountForm list = StockCountFormHome.create();
			rb = list.findByStatus(user.getOrgUnit(), 71701, startRecord, blockSize);
			
		} else {
			
			IStockCountForm list = StockCountFormHome.create();
			
			log.info("searching templates with search text: " + searchCriteria);
			rb = list.searchByNumberStatus(user.getOrgUnit(), searchCriteria, selectedRadioButton, 71701, startRecord, blockSize);
			
			log.info("found " + rb.getSize() + " records");
		}
		
		if (rb == null) {
			
			return RecordBlock.EMPTY_BLOCK;

		}
		
		return rb;
		
	}
	
}
