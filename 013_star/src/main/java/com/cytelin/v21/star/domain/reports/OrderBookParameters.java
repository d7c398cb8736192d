/*
 * Mutable set of string criteria for the order book report. It extends BaseReportParameters, which
 * supplies the store and company keys that OrderBook reads alongside these fields. Every field
 * starts as null and is stored without checks or conversion.
 */
package com.cytelin.v21.star.domain.reports;

public class OrderBookParameters extends BaseReportParameters {

    /**
     * Both period bounds are passed to the DAO twice each, exactly as given.
     */
    private String periodFrom;
    private String periodTo;
    /**
     * Filled in by the caller; the class computes no dates from these values.
     */
    private String currentMonthMinusOne;
    private String currentWeekMinusOne;
    private String currentWeekMinusNine;
    /**
     * OrderBook passes supplierCodeFrom to the DAO once and prgpCodeFrom twice.
     */
    private String supplierCodeFrom;
    private String supplierNameFrom;
    private String prgpCodeFrom;
    private String prgpNameFrom;
	/**
	 * Kept as a string flag and forwarded unchanged to the DAO.
	 */
	private String incInactiveLines;
	/**
	 * Written by setPrimarySupplierOnly but read by getPrimarySupplier, so the two accessors do
	 * not share one property name.
	 */
	private String primarySupplierOnly;


    public void setPeriodFrom (String periodFrom) {
    	this.periodFrom = periodFrom;
    }

    public String getPeriodFrom() {
    	return periodFrom;
    }

    public void setPeriodTo(String periodTo) {
    	this.periodTo = periodTo;
    }

    public String getPeriodTo() {
    	return periodTo;
    }

    public void setCurrentMonthMinusOne(String currentMonthMinusOne) {
    	this.currentMonthMinusOne = currentMonthMinusOne;
    }

    public String getCurrentMonthMinusOne() {
    	return currentMonthMinusOne;
    }

    public void setCurrentWeekMinusOne(String currentWeekMinusOne) {
    	this.currentWeekMinusOne = currentWeekMinusOne;
    }

    public String getCurrentWeekMinusOne() {
    	return currentWeekMinusOne;
    }

    public void setCurrentWeekMinusNine(String currentWeekMinusNine) {
    	this.currentWeekMinusNine = currentWeekMinusNine;
    }

    public String getCurrentWeekMinusNine() {
    	return currentWeekMinusNine;
    }

    public void setSupplierCodeFrom (String supplierCodeFrom) {
    	this.supplierCodeFrom = supplierCodeFrom;
    }

    public String getSupplierCodeFrom () {
    	return supplierCodeFrom;
    }

    public void setSupplierNameFrom (String supplierNameFrom) {
    	this.supplierNameFrom = supplierNameFrom;
    }

    public String getSupplierNameFrom() {
    	return supplierNameFrom;
    }

    public void setPrgpCodeFrom (String prgpCodeFrom) {
    	this.prgpCodeFrom = prgpCodeFrom;
    }

    public String getPrgpCodeFrom(){
    	return prgpCodeFrom;
    }

    public void setPrgpNameFrom (String prgpNameFrom){
    	this.prgpNameFrom = prgpNameFrom;
    }

    public String getPrgpNameFrom(){
    	return prgpNameFrom;
    }


	/**
	 * The argument name differs from the field, but the value goes straight into incInactiveLines.
	 */
	public void setIncInactiveLines(String includeInactives) {
		this.incInactiveLines = includeInactives;
	}


	/**
	 * @return the incInactiveLines
	 */
	public String getIncInactiveLines() {
		return incInactiveLines;
	}


	public void setPrimarySupplierOnly(String primarySuppliersOnly) {
		this.primarySupplierOnly = primarySuppliersOnly;
	}


	/**
	 * @return the primarySupplierOnly
	 */
	public String getPrimarySupplier() {
		return primarySupplierOnly;
	}



}
