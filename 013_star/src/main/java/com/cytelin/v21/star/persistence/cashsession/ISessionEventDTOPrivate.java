/*
 * Persistence-side view of a session event. It adds the company, store and session key, the
 * sequence setter, reason keys and text, a linked session number, and a link back to the parent
 * session. SessionMediaDAO.findByEvent needs all four key values to be non-null.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface ISessionEventDTOPrivate extends ISessionEventDTO{
	
	public String getCompanyCode();
	
	public void setCompanyCode(String companyCode);
	
	public String getOrguCode();
	
	public void setOrguCode(String orguCode);
	
	public BigDecimal getSessionNumber();
	
	public void setSessionNumber(BigDecimal sessionNumber);
	
	public void setSequenceNumber(BigDecimal sequenceNumber);
	
	public PrimaryKey getRstyKey();
	
	public void setRstyKey(PrimaryKey rstyKey);
	
	public PrimaryKey getResnKey();
	
	public void setResnKey(PrimaryKey resnKey);
	
	public String getReasonTypeCode();
	
	public void setReasonTypeCode(String reasonTypeCode);
	
	public String getReasonCode();
	
	public void setReasonCode(String reasonCode);
	
	public String getReasonDescription();
	
	public void setReasonDescription(String reasonDescription);
	
	public BigDecimal getLinkSessionNumber();
	
	public void setLinkSessionNumber(BigDecimal linkSessionNumber);
	
	/**
	 * SessionEventRowHandler calls this on each mapped event with the session given to
	 * SessionEventDAO.findBySession.
	 */
	public void setCashSessionDTO(ICashSessionDTO crst);
	

}
