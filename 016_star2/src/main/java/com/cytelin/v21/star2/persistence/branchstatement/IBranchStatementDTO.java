/*
 * Describes the readable and writable fields of a branch statement record. It extends the base
 * persistence entity contract, so callers such as the DAO can hand out statements without exposing
 * the concrete bean. Each property is a getter and setter pair. Status and organisation appear
 * both as a code and as a key.
 */
package com.cytelin.v21.star2.persistence.branchstatement;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IBranchStatementDTO extends IPersistenceEntity{
	
	public String getOrguCode();
	public void setOrguCode(String orguCode);
	public String getStatusCode();
	public void setStatusCode(String statusCode);
	/**
	 * The from and to dates are plain strings, matching the string date parameters the DAO queries
	 * take.
	 */
	public String getFromDate();
	public void setFromDate(String fromDate);
	public String getToDate();
	public void setToDate(String toDate);
	public BigDecimal getWeekNo();
	public void setWeekNo(BigDecimal weekNo);
	public BigDecimal getFinancialYear();
	public void setFinancialYear(BigDecimal financialYear);
	public BigDecimal getBroughtForward();
	public void setBroughtForward(BigDecimal broughtForward);
	public BigDecimal getCarriedForward();
	public void setCarriedForward(BigDecimal carriedForward);
	public PrimaryKey getTenderID();
	public void setTenderID(PrimaryKey tenderID);
	public Date getAmendedDate();
	public void setAmendedDate(Date amendedDate);
	public String getAmendedBy();
	public void setAmendedBy(String amendedBy);
	public PrimaryKey getStatusID();
	public void setStatusID(PrimaryKey statusID);
	public PrimaryKey getOrguID();
	public void setOrguID(PrimaryKey orguID);
	
	

}
