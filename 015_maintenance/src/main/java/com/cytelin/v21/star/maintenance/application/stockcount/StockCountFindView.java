package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form state for the stock count find page.
 */
public class StockCountFindView extends BaseFindView {
	
	/** the predicate object */
	private String searchKey = "";
	
	/** The flag to indicate if this is the first time the page has been visted */
	private boolean firstTime = true;
	
	/** The number of records to fetch */
	private int pageSize = 12;

/** Raised when user tries to access page from centralised site **/
	private String popup = null;
	/**
	 * Text shown with the popup. It is set together with popup "companyuser" when a company-level
	 * user is turned away.
	 */
	private String popupMessage = null;
	
	/**
	 * @return Returns the searchKey.
	 */
	public String getSearchKey() {
		return searchKey;
	}
	
	/**
	 * @param searchKey The searchKey to set.
	 */
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}
	
	/**
	 * Property: firstTime
	 * @return {@link boolean}
	 */
	public boolean isFirstTime() {
		// Starts true, so the first request runs the status-only find and clears the stock count
		// session state.
		return firstTime;
	}
	
	/**
	 * Property: firstTime
	 * @param firstTime {@link boolean}
	 */
	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
		// Any change to firstTime also switches validation on.
		setValidate(true);
	}
	
	/**
	 * Property: pageSize
	 * @return {@link int}
	 */
	public int getPageSize() {
		return pageSize;
	}
	
	/**
	 * Property: pageSize
	 * @param pageSize {@link int}
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * @return String
	 */
	public String getPopup() {
		return popup;
	}

	/**
	 * @param popup String
	 */
	public void setPopup(String popup) {
		this.popup = popup;
	}
	/**
	 * @return String
	 */
	public String getPopupMessage() {
		return popupMessage;
	}

	/**
	 * @param popupMessage String
	 */
	public void setPopupMessage(String popupMessage) {
		this.popupMessage = popupMessage;
	}
}
