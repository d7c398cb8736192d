/*
 * Form behind the order schedule search page. It adds search text for the supplier, the order
 * group and a date to the fields inherited from BaseFindView. Every reset is turned into the base
 * class's full reset.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class OrderScheduleFindView extends BaseFindView {

/**
 * Search criteria are kept as the text the user typed.
 */
private String supplierSearch;
private String orderGroupSearch;
private String searchDate;
private Collection orderScheduleLines = new ArrayList();

    public String getOrderGroupSearch() {
		return orderGroupSearch;
	}

	public void setOrderGroupSearch(String orderGroupSearch) {
		this.orderGroupSearch = orderGroupSearch;
	}

	public OrderScheduleFindView() {}
    
    public String getSupplierSearch() {
        return supplierSearch;
    }

    public void setSupplierSearch(String supplierSearch) {
        this.supplierSearch = supplierSearch;
    }
    
    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }
    
	/**
	 * Delegates to the base fullReset instead of a partial reset. Whatever that clears is
	 * therefore cleared on every Struts reset, including the one Struts makes before filling the
	 * form from a request, and when the find controller handles Add.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.fullReset(mapping, request);
		
	}
    
}
