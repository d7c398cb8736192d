/*
 * Persistence-side view of session media. It adds the company, store, session and sequence key
 * that ties it to an event, the media type and payment keys, two int constants and a legal tender
 * code. SessionDetailDAO.findByMedia returns empty unless all of the key fields and both keys are
 * set.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface ISessionMediaDTOPrivate extends ISessionMediaDTO{
	
	public String getCompanyCode();
	
	public void setCompanyCode(String companyCode);
	
	public String getOrguCode();
	
	public void setOrguCode(String orguCode);
	
	public BigDecimal getSessionNumber();
	
	public void setSessionNumber(BigDecimal sessionNumber);
	
	public BigDecimal getSequenceNumber();
	
	public void setSequenceNumber(BigDecimal sequenceNumber);
	
	public PrimaryKey getMedtKey();
	
	public void setMedtKey(PrimaryKey medtKey);
	
	public PrimaryKey getPaymKey();
	
	public void setPaymKey(PrimaryKey paymKey);
	
	public int getMedtConstant();
	
	public void setMedtConstant(int MedtConstant);
	
	public int getPaymConstant();
	
	public void setPaymConstant(int PaymConstant);
	
	public String getLegalTenderCode();
	
	public void setLegalTenderCode(String LegalTenderCode);
}
