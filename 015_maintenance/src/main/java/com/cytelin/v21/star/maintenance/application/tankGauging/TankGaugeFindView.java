package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Struts form for the tank gauging search: filter strings, the status drop-down and the results
 * written back by the controller.
 */
public class TankGaugeFindView extends BaseFindView {

	private String selectedStatus;
	/**
	 * These start as "" but reset sets them to null, so readers must handle both.
	 */
	private String dateFrom = "";
	private String dateTo= "";
	private Collection allStatuses;
	/**
	 * Holds every fetched position, while the list keeps only one per date.
	 */
	private Collection allStockPositionRecords;
	/**
	 * Key of the first position seen, unless an older one that is not closed was found. It is null
	 * after reset or when nothing was fetched.
	 */
	private PrimaryKey oldestRecordID;
	private String statusMessage;
	private String dateFormatting;
	
	/**
	 * @return the dateFormatting
	 */
	
	
	public String getDateFormatting() {
		return dateFormatting;
	}

	/**
	 * @param dateFormatting the dateFormatting to set
	 */
	public void setDateFormatting(String dateFormatting) {
		this.dateFormatting = dateFormatting;
	}

	/**
	 * @return the statusMessage
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * @param statusMessage the statusMessage to set
	 */
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/**
	 * @return the allStockPositionRecords
	 */
	public Collection getAllStockPositionRecords() {
		return allStockPositionRecords;
	}

	/**
	 * @param allStockPositionRecords the allStockPositionRecords to set
	 */
	public void setAllStockPositionRecords(Collection allStockPositionRecords) {
		this.allStockPositionRecords = allStockPositionRecords;
	}

	public PrimaryKey getOldestRecordID() {
		return oldestRecordID;
	}

	public void setOldestRecordID(PrimaryKey oldestRecordID) {
		this.oldestRecordID = oldestRecordID;
	}

	@SuppressWarnings("unchecked")
	public Collection getAllStatuses() {
		return allStatuses;
	}

	public void setAllStatuses(Collection allStatuses) {
		this.allStatuses = allStatuses;
	}

	
	/**
	 * @return the dateFrom
	 */
	public String getDateFrom() {
		return dateFrom;
	}

	/**
	 * @param finishDate the dateFrom to set
	 */
	public void setDateFrom(String finishDate) {
		this.dateFrom = finishDate;
	}

	/**
	 * @return the dateTo
	 */
	public String getDateTo() {
		return dateTo;
	}

	/**
	 * @param finishDate the dateTo to set
	 */
	public void setDateTo(String finishDate) {
		this.dateTo = finishDate;
	}

	public String getSelectedStatus() {
		return selectedStatus;
	}

	public void setSelectedStatus(String selectedLocation) {
		this.selectedStatus = selectedLocation;
	}


    /**
     * UI page elements have been reset prior to populating from the domain/service.
     *
     * @param actionMapping
     *            Reference to the ActionMapping class
     * @param httpServletRequest
     *            HTTP request object
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
    	
    	// Clearing every field makes each request start from empty filters and results. A null
    	// selected status is later filled with the OPEN code.
    	super.reset(actionMapping, httpServletRequest);

    	setAllStatuses(new ArrayList());
    	setAllStockPositionRecords(new ArrayList());
		setList(new ArrayList());
		setStatusMessage(null);
		setOldestRecordID(null);
		setDateFrom(null);
		setDateTo(null);
		setSelectedStatus(null);
    }
    
}
