/*
 * Form bean holding the criteria of a stock transfer out search: free text, transfer number,
 * status, a date selection with from and to dates, and the store and company organisational units,
 * plus the status options to choose from. It also counts how many listed results are ticked for
 * printing, using the result list kept by BaseFindView. resetView clears only the text criteria,
 * so a new search starts blank.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * FindStockTransferOutScr concrete implementation.
 * 
 */

public class StockTransferOutFindView extends BaseFindView {
 
	private String searchString;
    private String transferNo;
    private String searchStatus;
    private String dateSelection;
    private String fromDate;
    private String toDate;
    private IOrganisationalUnitBE storeOrgUnitBE;
    private IOrganisationalUnitBE companyOrgUnitBE;
    private Collection searchStatusList;

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }
    
    public String getTransferNo() {
		return transferNo;
	}

	public void setTransferNo(String transferNo) {
		this.transferNo = transferNo;
	}

	public String getSearchStatus() {
		return searchStatus;
	}

	public void setSearchStatus(String searchStatus) {
		this.searchStatus = searchStatus;
	}

	public IOrganisationalUnitBE getStoreOrgUnitBE() {
        return storeOrgUnitBE;
    }

    public IOrganisationalUnitBE getCompanyOrgUnitBE() {
        return companyOrgUnitBE;
    }

    public void setCompanyOrgUnitBE(IOrganisationalUnitBE companyOrgUnitBE) {
        this.companyOrgUnitBE = companyOrgUnitBE;
    }
    
    /**
     * A null list yields a new empty list on each call and is not stored, so anything added to the
     * returned list is lost.
     */
    public Collection getSearchStatusList() {
        if (searchStatusList != null)
            return searchStatusList;
        else
            return new ArrayList();
    }

    public void setSearchStatusList(Collection searchStatusList) {
        this.searchStatusList = searchStatusList;
    }

    public void setStoreOrgUnitBE(IOrganisationalUnitBE storeOrgUnitBE) {
        this.storeOrgUnitBE = storeOrgUnitBE;
    }
    
    public String getDateSelection() {
        return dateSelection;
    }

    /**
     * A null value is ignored and the earlier selection is kept.
     */
    public void setDateSelection(String dateSelection) {
        if (dateSelection != null) {
            this.dateSelection = dateSelection;
        }
    }
    
    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
    
    /**
     * Counts the listed transfers that are selected for printing.
     * 
     * @return
     */
    public int getNoOfNotes() {
        int noNotes = 0;
        // Entries that are null or are not StockTransferFindLineDisplayer are skipped. A list of
        // three displayers with two ticked for print gives 2, and a null or empty list gives 0.
        if (getList() != null && getList().size() > 0) {
            Iterator it = getList().iterator();
            StockTransferFindLineDisplayer stockTransferFindLineDisplayer = null;
            while (it != null && it.hasNext()) {
                Object o = it.next();
                if (o != null && o instanceof StockTransferFindLineDisplayer) {
                    stockTransferFindLineDisplayer = (StockTransferFindLineDisplayer) o;
                    if(stockTransferFindLineDisplayer != null && stockTransferFindLineDisplayer.isSelectForPrint()) {
                        noNotes++;
                    }
                }
                
            }
        }
        return noNotes;
    }
 
    
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    	
    	// Adds nothing to the base reset.
    	super.reset(actionMapping,httpServletRequest);
    }
    
    /**
     * Clears the search field, the transfer number and the search text. Status, dates,
     * organisational units and the result list keep their values.
     */
    public void resetView() {    
        setSearch("");
        setTransferNo("");
        setSearchString("");
    }
}
