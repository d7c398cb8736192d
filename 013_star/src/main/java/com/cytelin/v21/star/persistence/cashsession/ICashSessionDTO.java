/*
 * Public view of one cash session record: its key parts, till, operator, trading date, status,
 * start time, imbalance reason, transaction number and two flags. The key fields have only getters
 * here. ICashSessionDTOPrivate adds their setters for persistence code.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public interface ICashSessionDTO extends IPersistenceEntity{
	
	/**
	 * The company code, orgu code and session number together identify the session, and
	 * CashSessionDAO queries by them.
	 */
	public String getCompanyCode();
	
	public String getOrguCode();
	
	public BigDecimal getSessionNumber();
	
	public String getTillShortDesc();
	
	public void setTillShortDesc(String tillShortDesc);
	
	public String getOperatorCode();
	
	public void setOperatorCode(String operatorCode);
	
	public DateOnly getTradingDate();
	
	public void setTradingDate(DateOnly tradingDate);
	
	/**
	 * The status is a plain int. CashSessionDAO.fetchStatusDescription maps such a code to its
	 * text.
	 */
	public int getStatusCode();
	
	public void setStatusCode(int statusCode);
	
	public String getStatusDescription();
	
	public Date getStartDate();
	
	public void setStartDate(Date startDate);
	
	public String getImbalanceReason();
	
	public void setImbalanceReason(String imbalanceReason);
	
	public BigDecimal getTransactionNumber();
	
	public void setTransactionNumber(BigDecimal transactionNumber);
	
	public boolean getForced();
	
	public void setForced(boolean forced);
	
	public boolean getOperatorAccountable();
	
	public void setOperatorAccountable(boolean operatorAccountable);
	
	

}
