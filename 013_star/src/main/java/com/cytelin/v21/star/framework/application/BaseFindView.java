/*
 * Holds a finder form's state: the user's search text and selection, plus the page of records,
 * total count, page list and lookup flag that the find controller fills in before the page is
 * shown. The controller copies saved search and selection back into the view only when search is
 * null. It also reads pageNumber to work out the first record of a page. reset leaves this class's
 * fields as they are, and only fullReset clears them.
 */
package com.cytelin.v21.star.framework.application;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class BaseFindView extends BaseValidatorView {

	private String search;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	private Collection list;

    private Collection pages;

    /**
     * Defaults to "1". setSelection ignores null, so a null value keeps whatever selection is
     * already held.
     */
    private String selection = "1";

    /**
     * Stored as text. The controller treats null as page 1 and parses any other value with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException there. For example,
     * page "3" with page size 10 gives start record 21.
     */
    private String pageNumber;

    /**
     * Stored as text: "0" when nothing matched, empty when the controller's total is -2, otherwise
     * the record count.
     */
    private String totalRecords;

    /**
     * Holds "true" or "false", set by the controller from whether a return path is pending.
     */
    private String lookup;

    private String index;
    
    private String errorMessage;

    /**
	 * User's company level indicator.
	 */        
    private boolean compLvlUsr;

    public String getSearch() {
        if (log.isDebugEnabled())
            log.debug("search=" + search);
        return search;
    }

    public void setSearch(String search) {
        if (log.isDebugEnabled())
            log.debug("search=" + search);
        this.search = search;
    }

    /**
     * Returns a new empty list rather than null, so callers can iterate without a check. Adding to
     * that list does not change the field.
     */
    public Collection getList() {
    	if (list == null)
    		return new ArrayList();
    	else
    		return list;
    }

    public void setList(Collection list) {
        this.list = list;
    }

    public Collection getPages() {
        return pages;
    }

    public void setPages(Collection pages) {
        this.pages = pages;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        if(selection != null){
        	this.selection = selection;
        }
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getLookup() {
        if (log.isDebugEnabled())
            log.debug("lookup=" + lookup);
        return lookup;
    }

    public void setLookup(String lookup) {
        if (log.isDebugEnabled())
            log.debug("lookup=" + lookup);
        this.lookup = lookup;
    }

    public String getIndex() {
        if (log.isDebugEnabled())
            log.debug("index=" + index);
        return index;
    }

    public void setIndex(String index) {
        if (log.isDebugEnabled())
            log.debug("index=" + index);
        this.index = index;
    }

    /**
     * @return the current page number, may be null
     */
    public String getPageNumber() {
        if (log.isDebugEnabled())
            log.debug("returning: " + pageNumber);
        return pageNumber;
    }

    /**
     * <tt>pageNumber</tt> can be null
     * 
     * @param pageNumber
     */
    public void setPageNumber(String pageNumber) {
        if (log.isDebugEnabled())
            log.debug("setting: " + pageNumber);
        this.pageNumber = pageNumber;
    }

    public void reset(ActionMapping actionMapping,
            HttpServletRequest httpServletRequest) {
        if (log.isDebugEnabled())
            log
                    .debug("resetting view: doing nothing in normal reset method");
        super.reset(actionMapping, httpServletRequest);
    }

    public void fullReset(ActionMapping actionMapping,
            HttpServletRequest httpServletRequest) {
        if (log.isDebugEnabled())
            log.debug("resetting view: doing real reset");
        setSearch(null);
        setList(null);
        // fullReset puts selection back to "1", but pageNumber, totalRecords, index, pages and
        // errorMessage keep their values.
        setSelection("1");
        setLookup(null);

        super.fullReset(actionMapping, httpServletRequest);
    }

    public String toString() {
        String s = "BaseFindView";
        s += " search=" + search;
        s += " selectedButton=" + selectedButton;
        return s;
    }

	/**
	 * @return the compLvlUsr
	 */
	public boolean isCompLvlUsr() {
		return compLvlUsr;
	}

	/**
	 * @param compLvlUsr the compLvlUsr to set
	 */
	public void setCompLvlUsr(boolean compLvlUsr) {
		this.compLvlUsr = compLvlUsr;
	}
}
