/*
 * Adds the COMPANY table's own columns to the inherited organisational-unit data, as a bean of
 * getters and setters with no checks between fields. The three yes/no options are Boolean
 * wrappers, so each can be null as well as true or false, and the numeric settings are BigDecimal.
 * getCompanyPI returns the object itself, which makes a company its own company.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.Date;

public class CompanyDTO extends OrganisationalUnitDTO implements ICompanyPI {

	/**
	 * Returned by getTableName in place of the inherited table name.
	 */
	private static final String TABLE_NAME = "COMPANY";

	/**
	 * A Boolean wrapper, so null stays distinct from false. Code that unboxes isTrading() while
	 * the value is unset throws a NullPointerException.
	 */
	private Boolean trading;
	private Date openDate;
	private Date closeDate;
	private String chequePayee;
	private BigDecimal stkAuthValue;
	private DateOnly tradeCutoffDate;
	private BigDecimal passwordValidity;
	private BigDecimal logOffPeriod;
	private Boolean forcecardSwipe;
	private Boolean secureLogoff;
	private BigDecimal sdcIssuer;
	private BigDecimal passwordRetries;

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Returns the wrapper as stored, so the result can be null.
	 */
	public Boolean isTrading() {
		return trading;
	}

	public void setTrading(Boolean trading) {
		this.trading = trading;
	}

	public Date getOpenDate() {
		return openDate;
	}

	public void setOpenDate(Date openDate) {
		this.openDate = openDate;
	}

	public Date getCloseDate() {
		return closeDate;
	}

	public void setCloseDate(Date closeDate) {
		this.closeDate = closeDate;
	}

	public String getChequePayee() {
		return chequePayee;
	}

	public void setChequePayee(String chequePayee) {
		this.chequePayee = chequePayee;
	}

	public BigDecimal getStkAuthValue() {
		return stkAuthValue;
	}

	public void setStkAuthValue(BigDecimal stkAuthValue) {
		this.stkAuthValue = stkAuthValue;
	}

	public DateOnly getTradeCutoffDate() {
		return tradeCutoffDate;
	}

	public void setTradeCutoffDate(DateOnly tradeCutoffDate) {
		this.tradeCutoffDate = tradeCutoffDate;
	}

	public BigDecimal getPasswordValidity() {
		return passwordValidity;
	}

	public void setPasswordValidity(BigDecimal passwordValidity) {
		this.passwordValidity = passwordValidity;
	}

	public BigDecimal getLogOffPeriod() {
		return logOffPeriod;
	}

	public void setLogOffPeriod(BigDecimal logOffPeriod) {
		this.logOffPeriod = logOffPeriod;
	}

	/**
	 * Returns null until a value is set, in the same way as getSecureLogoff.
	 */
	public Boolean getForcecardSwipe() {
		return forcecardSwipe;
	}

	public void setForcecardSwipe(Boolean forcecardSwipe) {
		this.forcecardSwipe = forcecardSwipe;
	}

	public Boolean getSecureLogoff() {
		return secureLogoff;
	}

	public void setSecureLogoff(Boolean secureLogoff) {
		this.secureLogoff = secureLogoff;
	}

	public BigDecimal getSdcIssuer() {
		return sdcIssuer;
	}

	public void setSdcIssuer(BigDecimal sdcIssuer) {
		this.sdcIssuer = sdcIssuer;
	}

	public BigDecimal getPasswordRetries() {
		return passwordRetries;
	}

	public void setPasswordRetries(BigDecimal passwordRetries) {
		this.passwordRetries = passwordRetries;
	}

	/**
	 * Returns this, which matches the interface rule that a company refers to itself as its
	 * company.
	 */
	@Override
	public IOrganisationalUnitPI getCompanyPI() {
		return this;
	}

}
