/*
 * Drives the stock count search page. execute() clears the session scope on initialise, handles
 * the search, add and delete flags, and on initialise runs a default search. search() wraps each
 * service result in a StockCountSearchResultForm and stores the list both in the session and in
 * the field the page reads. delete() reads that stored list back on a later request and cancels
 * every entry flagged for deletion, so it depends on an earlier search in the same scope.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StockCountFindAction extends StockCountFindBase {

	/**
	 * Status code used for the default search on initialise; it is also written to the displayer
	 * as the form status.
	 */
	private static final String SEARCH_STATUS_INPROGRESS = "71702";
	private Collection <IStockCountSearchResultForm> stockCountForms;

	/**
	 * @param stockCountService
	 */
	public StockCountFindAction(IStockCountService stockCountService) {
		super(stockCountService);
	}

	@Override
	public String execute() {
		// Clearing the scope first means an initialise request drops earlier search results and
		// the stored displayer.
		if (isInitialise()) {
			getSessionStore().removeAttributes(getScope());
		}
		String resultPage = "success";

		// Check to call the Search method
		if (isSearchButtonPressed()) {
			search();
		}
		if (isAddButtonPressed()) {
			resultPage = "add";
		}
		if (isDeleteButtonPressed()) {
			delete();
		}
		// Combo boxes are only set up when staying on this page; the add outcome skips them.
		if (resultPage.equalsIgnoreCase("success")){
			setupComboBoxDisplayer();
		}
		// If search was also pressed, this second search replaces the first one's stored results.
		if (isInitialise()) {
			search();
		}
		return resultPage;
	}

	
	/**
	 * Each flagged row is reloaded by form ID and cancelled one at a time.
	 */
	private void delete() {
		@SuppressWarnings("unchecked")
		Collection <IStockCountSearchResultForm> listOfStockCountSearchResults = (List) getSessionStore().retrieve("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_FORMS", getScope());
		Iterator <IStockCountSearchResultForm> iteratorOfSearchResults = listOfStockCountSearchResults.iterator();
		while(iteratorOfSearchResults.hasNext() == true){
			IStockCountSearchResultForm stockCountSearchResult = iteratorOfSearchResults.next();
			if (stockCountSearchResult.isDelete()) {
				// Code to CANCEL
				IStockCountForm stockCountForm = getStockCountService().getById(stockCountSearchResult.getFormID());
				getStockCountService().cancelSelectStockCountForm(stockCountForm);
			}
		}		
	}
	
	/**
	 * Method when selecting search button
	 */
	private void search() {
		String formNameId;
		int searchType;
		String statusCode;
		// The defaults match the StockCountFindBase field defaults for name and search type.
		if (isInitialise()) {
			formNameId = "";
			searchType = 3;
			statusCode = SEARCH_STATUS_INPROGRESS;
		}
		else {
			formNameId = getStockCountFormName();
			searchType = getStockCountSearchType();
			statusCode = getStockCountSearchValue();
		}
		Collection<IStockCountForm> results = getStockCountService().searchByFormCodeOrName(searchType, formNameId, statusCode, getUser());
		
		List<IStockCountSearchResultForm> wrappedResults = new ArrayList<IStockCountSearchResultForm>();
		Iterator <IStockCountForm> iterator = results.iterator();
		while (iterator.hasNext()){
			IStockCountForm countFormResult = iterator.next();
			wrappedResults.add(new StockCountSearchResultForm(countFormResult));
		}
		// Stored so that delete() on a later request can find which wrapped rows were flagged.
		getSessionStore().store("STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_FORMS" , getScope(), wrappedResults);
		setStockCountForms((Collection <IStockCountSearchResultForm>)wrappedResults);
		StockCountDisplayer displayer = (StockCountDisplayer) getSessionStore().retrieve("stockcount_disp", getScope());
		displayer.setFormStatus(statusCode);
	}

	/**
	 * @return the stockCountForms
	 */
	public Collection<IStockCountSearchResultForm> getStockCountForms() {
		return stockCountForms;
	}

	/**
	 * @param stockCountForms the stockCountForms to set
	 */
	public void setStockCountForms(Collection<IStockCountSearchResultForm> stockCountForms) {
		this.stockCountForms = stockCountForms;
	}

}
