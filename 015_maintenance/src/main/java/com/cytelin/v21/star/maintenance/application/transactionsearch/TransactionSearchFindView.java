/*
 * Form bean holding the transaction search criteria as strings, plus the media type and
 * transaction type lists offered as choices. TransactionSearchFindCtrl reads the criteria, and
 * TransactionSearchFindDisplayCtrl fills the two lists.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

public class TransactionSearchFindView extends BaseFindView {

	private String startTime = null;
	private String endTime = null;
	/**
	 * Operator and till start as null, which the search controller treats like empty and replaces
	 * with %.
	 */
	private String operator = null;
	private String tillDesc = null;
	/**
	 * These two must not be null, since the search controller calls length() on them; an empty
	 * value becomes %.
	 */
	private String transactionType = "";
	private String mediaType = "";
	
	private Collection tranTypes = null;
	private Collection mediaTypes = null;
	
	/**
	 * Parsed with the format.date pattern; a blank value leaves that end of the range open.
	 */
	private String fromDate;
	private String toDate;

	public static final int SEARCH_BUTTON = 101;

	/**
	 * The argument is ignored; any call selects button 101.
	 */
	public void setSearchButton(String button) {
		selectButton(SEARCH_BUTTON, true);
	}

	public boolean isSearchPressed() {
		return selectedButton == SEARCH_BUTTON;
	}

	public String getOperator() {
		return operator;
	}
	
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTillDesc() {
		return tillDesc;
	}
	
	public void setTillDesc(String tillDesc) {
		this.tillDesc = tillDesc;
	}
	
	public String getTransactionType() {
		return transactionType;
	}
	
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public Collection getTranTypes() {
		return tranTypes;
	}
	
	public void setTranTypes(Collection tranTypes) {
		this.tranTypes = tranTypes;
	}
	
	/**
	 * @return Returns the fromDate.
	 */
	public String getFromDate() {
		return fromDate;
	}
	
	/**
	 * @param fromDate The fromDate to set.
	 */
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	
	/**
	 * @return Returns the toDate.
	 */
	public String getToDate() {
		return toDate;
	}
	
	/**
	 * @param toDate The toDate to set.
	 */
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public Collection getMediaTypes() {
		return mediaTypes;
	}

	public void setMediaTypes(Collection mediaTypes) {
		this.mediaTypes = mediaTypes;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

}
