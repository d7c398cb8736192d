/*
 * Holds one branch statement record as a plain mutable bean: each field has a getter and setter
 * pair with no checks or conversion, and getTableName names its table. By implementing
 * IBranchStatementPI it serves both as persistence info and as an IBranchStatementDTO. Every field
 * is an object, so each one reads as null until its setter runs.
 */
package com.cytelin.v21.star2.persistence.branchstatement;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class BranchStatementDTO extends PersistenceEntity implements IBranchStatementPI {
	private String orguCode;
	private String statusCode;
	/**
	 * The dates of the statement's range are kept as strings in whatever text form the caller
	 * supplies; nothing here parses or validates them.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * Week number, year and the forward balances use BigDecimal, which avoids binary rounding on
	 * amounts.
	 */
	private BigDecimal weekNo;
	private BigDecimal financialYear;
	private BigDecimal broughtForward;
	private BigDecimal carriedForward;
	/**
	 * Related records are referenced by PrimaryKey, not by loaded objects. orguID sits beside
	 * orguCode, and statusID beside statusCode, each set on its own, so nothing here keeps a code
	 * and its key in step.
	 */
	private PrimaryKey tenderID;
	private PrimaryKey statusID;
	private PrimaryKey orguID;
	private Date amendedDate;
	private String amendedBy;

	public PrimaryKey getStatusID() {
		return statusID;
	}
	public void setStatusID(PrimaryKey statusID) {
		this.statusID = statusID;
	}

	public PrimaryKey getOrguID() {
		return orguID;
	}
	public void setOrguID(PrimaryKey orguID) {
		this.orguID = orguID;
	}
	
	public String getOrguCode() {
		return orguCode;
	}
	public void setOrguCode(String orguCode) {
		this.orguCode = orguCode;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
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
	public BigDecimal getWeekNo() {
		return weekNo;
	}
	public void setWeekNo(BigDecimal weekNo) {
		this.weekNo = weekNo;
	}
	public BigDecimal getFinancialYear() {
		return financialYear;
	}
	public void setFinancialYear(BigDecimal financialYear) {
		this.financialYear = financialYear;
	}
	public BigDecimal getBroughtForward() {
		return broughtForward;
	}
	public void setBroughtForward(BigDecimal broughtForward) {
		this.broughtForward = broughtForward;
	}
	public BigDecimal getCarriedForward() {
		return carriedForward;
	}
	public void setCarriedForward(BigDecimal carriedForward) {
		this.carriedForward = carriedForward;
	}
	public PrimaryKey getTenderID() {
		return tenderID;
	}
	public void setTenderID(PrimaryKey tenderID) {
		this.tenderID = tenderID;
	}
	public Date getAmendedDate() {
		return amendedDate;
	}
	public void setAmendedDate(Date amendedDate) {
		this.amendedDate = amendedDate;
	}
	public String getAmendedBy() {
		return amendedBy;
	}
	public void setAmendedBy(String amendedBy) {
		this.amendedBy = amendedBy;
	}
	
	/**
	 * Returns the same constant table name for every instance.
	 */
	public String getTableName() {
		return "BRNCH_STMNT";	}


}
