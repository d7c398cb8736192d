/*
 * Declares the company-level fields on top of the organisational-unit contract, and CompanyDTO
 * implements them. The three flag accessors use Boolean rather than boolean, so any of them can
 * return null, and unboxing that null throws.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.Date;

public interface ICompanyDTO extends IOrganisationalUnitDTO {

	/**
	 * Uses the is- prefix with a Boolean wrapper return type. JavaBeans introspection accepts is-
	 * only for a primitive boolean, so it will not see this as a readable property.
	 */
	public Boolean isTrading();

	public void setTrading(Boolean trading);

	public Date getOpenDate();

	public void setOpenDate(Date openDate);

	public Date getCloseDate();

	public void setCloseDate(Date closeDate);

	public String getChequePayee();

	public void setChequePayee(String chequePayee);

	public BigDecimal getStkAuthValue();

	public void setStkAuthValue(BigDecimal stkAuthValue);

	public DateOnly getTradeCutoffDate();

	public void setTradeCutoffDate(DateOnly tradeCutoffDate);

	public BigDecimal getPasswordValidity();

	public void setPasswordValidity(BigDecimal passwordValidity);

	public BigDecimal getLogOffPeriod();

	public void setLogOffPeriod(BigDecimal logOffPeriod);

	/**
	 * Another Boolean wrapper; an unset value comes back as null, not false.
	 */
	public Boolean getForcecardSwipe();

	public void setForcecardSwipe(Boolean forcecardSwipe);

	public Boolean getSecureLogoff();

	public void setSecureLogoff(Boolean secureLogoff);

	public BigDecimal getSdcIssuer();

	public void setSdcIssuer(BigDecimal sdcIssuer);

	public BigDecimal getPasswordRetries();

	public void setPasswordRetries(BigDecimal passwordRetries);

}
