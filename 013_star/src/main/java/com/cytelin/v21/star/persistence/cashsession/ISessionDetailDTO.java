/*
 * One detail line under a session media entry. It is keyed by company, store, session and sequence
 * plus the media and payment keys that SessionDetailDAO.findByMedia filters on, and it carries its
 * own detail number and value.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface ISessionDetailDTO extends IPersistenceEntity{
	
	public String getCompanyCode();
	
	public void setCompanyCode(String companyCode);
	
	public String getOrguCode();
	
	public void setOrguCode(String orguCode);
	
	public BigDecimal getSessionNumber();
	
	public void setSessionNumber(BigDecimal sessionNumber);
	
	public BigDecimal getSequenceNumber();
	
	public void setSequenceNumber(BigDecimal sequenceNumber);
	
	public PrimaryKey getMedtKey();
	
	public void setMedtKey(PrimaryKey medk);
	
	public PrimaryKey getPaymKey();
	
	public void setPaymKey(PrimaryKey pamk);
	
	public BigDecimal getDetailNumber();
	
	public void setDetailNumber(BigDecimal detailNumber);
	
	public BigDecimal getDetailValue();
	
	public void setDetailValue(BigDecimal detailValue);

}
