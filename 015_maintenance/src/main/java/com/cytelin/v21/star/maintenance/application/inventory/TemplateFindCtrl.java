/*
 * Lists stock-take templates for the find screen. An add press forwards to Add at once. Otherwise
 * every template is fetched as one block from record 1 with block size -1 and placed on the form.
 * The search text is restored on the form. The first visit clears the firstTime flag, so later
 * visits with search text search by list name.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TemplateFindCtrl extends BaseFindCtrl { 

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {

		TemplateFindView view = (TemplateFindView)inForm;
		// A null search becomes an empty string, so the restored search field is never null.
		String originalSearchString = "";
		if (view.getSearch() != null) {
			originalSearchString = view.getSearch();
		}
		RecordBlock templates = null;
		
		//what command did we get?
		if (view.isAddPressed()) {
			return findForward(inMapping, "Add");
		}

		// Both branches fetch the same block and differ only in what is set afterwards.
		// getRecordBlock reads firstTime, so it must run before setFirstTime(false) for the first
		// visit to list everything.
		if (view.isFirstTime()) {
			//on first time in display template with nothing to do
			//and then set FirstTime to false
			templates = getRecordBlock(view, inRequest, 1, -1);
			view.setFirstTime(false);
		} else {
			//otherwise display template after doing Search work
			templates = getRecordBlock(view, inRequest, 1, -1);
			view.setSearch(originalSearchString);			
		}
		view.setList(templates.getRecords());
		view.setSearch(originalSearchString);			
		//return SUCCESS forward
		return findForward(inMapping, "Success");
	}

	/** {@inheritDoc} */
	public RecordBlock getRecordBlock(BaseFindView inView, HttpServletRequest inRequest, int inStartRecord, int inBlockSize) throws BOException, RemoteException {
		TemplateFindView templateFindView = (TemplateFindView)inView;
		RecordBlock rb = null;		
		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(inRequest);
		PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");

		String searchCriteria = templateFindView.getSearch();
		// The selection must parse as an integer, or parseInt throws; the value is passed to
		// searchByListName as the chosen radio button.
		int selectedRadioButton = Integer.parseInt(inView.getSelection());
		
		IUserContainer user = getUserContainer(inRequest);

		// With nothing to search by, either on the first visit or with an empty search, all
		// templates are returned rather than an empty list.
		if (templateFindView.isFirstTime() || searchCriteria.equals("")) {
			log.info("first time in find or nothing to search with");
			IStockTakeList list = StockTakeListHome.create();
			rb = list.findAll(inStartRecord, inBlockSize);
		} else {	
			IStockTakeList list = StockTakeListHome.create();
			log.info("searching templates with search text: "+searchCriteria);
			rb = list.searchByListName(user.getOrgUnit(), searchCriteria, selectedRadioButton, inStartRecord, inBlockSize);
			log.info("found "+rb.getSize()+" records");
		}
		
		// A null block is replaced by the shared empty block, so the caller can read its records
		// without a null check.
		if (rb == null) {
			return RecordBlock.EMPTY_BLOCK;
		}
		else {
			return rb;
		}
		
	}
}
