/*
 * Persistence-side view of a cash session that adds setters for the key fields, another key, a
 * control number and the owning org unit. CashSessionRowHandler casts each mapped row to this type
 * to attach its store.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;

public interface ICashSessionDTOPrivate extends ICashSessionDTO{
	
	public void setCompanyCode(String companyCode);
	
	/**
	 * The parameter is named storeCode but sets the orgu code, which the DAOs send to queries as
	 * "storeCode".
	 */
	public void setOrguCode(String storeCode);
	
	public void setSessionNumber(BigDecimal sessionNumber);
	
	public PrimaryKey getBrstKey();
	
	public void setBrstKey(PrimaryKey brstKey);
	
	public BigDecimal getSapCtrlNr();
	
	public void setSapCtrlNr(BigDecimal sapCtrlNr);
	
	public IPersistenceOrgUnit getPersistenceOrgUnit();
	
	public void  setPersistenceOrgUnit(IPersistenceOrgUnit persistenceOrgUnit);

}
