/*
 * Full persistence contract for a monetary session, joining the DTO view with IPersistenceInfo. It
 * adds setters for the identity fields and status, plus till, operator, trading-date, transaction,
 * store, repository and event data. MonetarySessionDTO implements it.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryPI;

import java.math.BigDecimal;
import java.util.Collection;

public interface IMonetarySessionPI extends IPersistenceInfo, IMonetarySessionDTO {

    public void setCompanyCode(String val);

    public void setOrguCode(String val);

    public void setSessionNumber(BigDecimal val);

    public int getDeviceType();

    public void setDeviceType(int val);

    public String getTillShortDesc();

    public void setTillShortDesc(String val);

    public String getOperatorCode();

    public void setOperatorCode(String cd);

    public DateOnly getSessionTradingDate();

    public void setSessionTradingDate(DateOnly dt);

    public void setStatus(int val);

    /**
     * In MonetarySessionDTO the last status starts at -1, and resetEventData copies the current
     * status into it.
     */
    public void setLastStatus(int val);

    public int getLastStatus();

    public BigDecimal getTransactionNumber();

    public void setTransactionNumber(BigDecimal val);

    public boolean getOperatorAccountable();

    public void setOperatorAccountable(boolean val);

    public BigDecimal getSapCtrlNr();

    public void setSapCtrlNr(BigDecimal val);

    public void setMonetaryRepositoryPI(IMonetaryRepositoryPI val);

    public IMonetaryRepositoryPI getMonetaryRepositoryPI();

    public void resetEventData();

    public void setStatusDesc(String val);
    
    public IOrganisationalUnitPI getStore();
    
    public void setStore(IOrganisationalUnitPI orgUnit);

	/**
	 * Events are held as a raw Collection, and MonetarySessionDTO stores the given collection
	 * reference without copying it.
	 */
	public Collection getSessionEventsInternal();
	
	public void setSessionEventsInternal(Collection sessionEvents);
	
	/**
	 * The running total setter exists only here; the DTO interface exposes just the getter.
	 */
	public void setRunningTotal(BigDecimal runningTotal);
}
