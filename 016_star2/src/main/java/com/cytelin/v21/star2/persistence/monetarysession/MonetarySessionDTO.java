/*
 * Mutable bean holding one monetary session for persistence, implementing IMonetarySessionPI with
 * plain fields and accessors. It keeps a last-status snapshot that resetEventData refreshes, and
 * it adjusts the session value by payment movements, treating null as zero. It classifies the
 * session as a safe by till description or device type, and falls back to the numeric status when
 * no description is set. It keeps the store, repository and event collection references it is
 * given rather than copies.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import org.apache.log4j.Logger;

public class MonetarySessionDTO extends PersistenceEntity implements IMonetarySessionPI {

    /**
     * Logger named after the runtime class, so subclasses log under their own name.
     */
    protected Logger log = Logger.getLogger(getClass());
    
    private String      companyCode;
    private String      orguCode;
    private BigDecimal  sessionNumber;
    private int         deviceType;
    private String      tillShortDesc;
    private String      operatorCode;
    /**
     * These trading-date accessors are not on IMonetarySessionPI, whose trading-date methods use
     * sessionTradingDate instead; no method here copies a value between the two fields.
     */
    private DateOnly    tradingDate;
    private int         status;
    private Date        startDate;
    private Date        endDate;
    /**
     * Session value; starts null and is built up by the payment media add and subtract methods or
     * replaced by setValue.
     */
    private BigDecimal  value;
    private boolean     forced;
    private String      imbalanceReason;
    private BigDecimal  transactionNumber;
    private BigDecimal  sapCtrlNr;
    private boolean     operatorAccountable;
    private PrimaryKey  brstKey;
    private IMonetaryRepositoryPI monetaryRepositoryPI;
    private int         cashCycleCode;
    private String      cashCycleDesc;
    private DateOnly    sessionTradingDate;
    /**
     * Starts at -1 while status starts at 0, so a fresh object reports different current and last
     * statuses until resetEventData or setLastStatus is called.
     */
    private int         lastStatus = -1;   
    /**
     * Optional description; when it is null, getStatusDesc returns the status number as text.
     */
    private String      statusDesc;
    private Date        expectedEndDate;
    private Date        actualEndDate;
    /**
     * Boxed Integer, so these three stay null until set, unlike the int fields, which default to
     * 0.
     */
    private Integer     methodClosed;
    private Integer     methodOpened;
    private Integer     frequency;
    private IOrganisationalUnitPI store;
    private BigDecimal 	runningTotal;
    private Collection<ISessionEvent> sessionEventsInternal;

    public String getCompanyCode() {
        return companyCode;
    }
    public void setCompanyCode(String val) {
        companyCode = val;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public void setDeviceType(int val) {
        deviceType = val;
    }
    public String getOrguCode() {
        return orguCode;
    }
    public void setOrguCode(String val) {
        orguCode = val;
    }
    public BigDecimal getSessionNumber() {
        return sessionNumber;
    }
    public void setSessionNumber(BigDecimal val) {
        sessionNumber = val;
    }
    public String getTillShortDesc() {
        return tillShortDesc;
    }
    public void setTillShortDesc(String val) {
        tillShortDesc = val;
    }
    public String getOperatorCode() {
        return operatorCode;
    }
    public void setOperatorCode(String cd) {
        operatorCode = cd;
    }
    public DateOnly getTradingDate() {
        return tradingDate;
    }
    public void setTradingDate(DateOnly dt) {
        tradingDate = dt;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int val) {
        status = val;
    }
    public Date getStartDate() {
        return startDate;
    }
    public void setStartDate(Date val) {
        startDate = val;
    }
    public String getImbalanceReason() {
        return imbalanceReason;
    }
    public void setImbalanceReason(String val) {
        imbalanceReason = val;
    }
    public BigDecimal getTransactionNumber() {
        return transactionNumber;
    }
    public void setTransactionNumber(BigDecimal val) {
        transactionNumber = val;
    }
    public boolean getForced() {
        return forced;
    }
    public void setForced(boolean val) {
        forced = val;
    }
    public boolean getOperatorAccountable() {
        return operatorAccountable;
    }
    public void setOperatorAccountable(boolean val) {
        operatorAccountable = val;
    }
    public PrimaryKey getBrstKey() {
        return brstKey;
    }
    public void setBrstKey(PrimaryKey val) {
        brstKey = val;
    }
    public BigDecimal getSapCtrlNr() {
        return sapCtrlNr;
    }
    public void setSapCtrlNr(BigDecimal val) {
        sapCtrlNr = val;
    }
    /**
     * Reset the lastStatus to the current status.
     */
    public void resetEventData() {
        // Afterwards getLastStatus equals getStatus until the next setStatus; for example, a
        // status of 4 makes lastStatus 4.
        lastStatus = status;
    }
    /**
     * Adds a movement to the value, treating a null value as zero; BigDecimal is immutable, so the
     * sum must be reassigned. Example: null plus 12.50 gives 12.50, then plus 3.25 gives 15.75. A
     * null movement makes BigDecimal.add throw NullPointerException.
     */
    public void addPaymentMediaAmount(BigDecimal movementAmount) {
        if (value == null) {
            value = new BigDecimal(0);
        }
        value =  value.add(movementAmount);
    }
    /**
     * Mirrors the add method: a null value counts as zero, so subtracting 5 from an unset value
     * yields -5, and the result can go negative.
     */
    public void subtractPaymentMediaAmount(BigDecimal movementAmount) {
        if (value == null) {
            value = new BigDecimal(0);
        }
        value =  value.subtract(movementAmount);
    }
    public Date getEndDate() {
        return endDate;
    }
    public void setEndDate(Date val) {
        endDate = val;
    }
    public BigDecimal getValue() {
        return value;
    }
    public void setValue(BigDecimal val) {
        value = val;
    }
    /**
     * True when the till short description is SAFE in any letter case or the device type is 1303;
     * a null description is skipped rather than dereferenced. Example: description safe with
     * device type 2 returns true, and description TILL with device type 1303 also returns true.
     */
    public boolean isSafeMonetarySession()
    {
        boolean result = false;
        
        if(this.getTillShortDesc()!= null && this.getTillShortDesc().equals("SAFE"))
        {
            result = true;
        }
        
        if(this.getTillShortDesc()!= null && this.getTillShortDesc().equalsIgnoreCase("SAFE"))
        {
            result = true;
        }
        
        // device type that marks a safe
        if(this.getDeviceType()== 1303)
        {
            result = true;
        }
        
        return result;
    }
    public void setLastStatus(int val) {
        lastStatus = val;
    }
    public int getLastStatus() {
        return lastStatus;
    }
    
    public String getTableName() {
        return "";
    }
	public IMonetaryRepositoryPI getMonetaryRepositoryPI() {
		return monetaryRepositoryPI;
	}
	public void setMonetaryRepositoryPI(IMonetaryRepositoryPI val) {
		this.monetaryRepositoryPI = val;
	}
	public String getCashCycleDesc() {
		return cashCycleDesc;
	}
	public void setCashCycleDesc(String cashCycleDesc) {
		this.cashCycleDesc = cashCycleDesc;
	}
	public int getCashCycleCode() {
		return cashCycleCode;
	}
	public void setCashCycleCode(int cashCycleCode) {
		this.cashCycleCode = cashCycleCode;
	}	
    /**
     * Returns the stored description if one was set, otherwise the int status converted to text,
     * so status 3 with no description yields the string 3.
     */
    public String getStatusDesc() {
    	if (statusDesc != null) {
    		return statusDesc;
    	} else {
    		return ""+status;
    	}
    }
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public DateOnly getSessionTradingDate() {
		return sessionTradingDate;
	}
	public void setSessionTradingDate(DateOnly sessionTradingDate) {
		this.sessionTradingDate = sessionTradingDate;
	}
	public Date getActualEndDate() {
		return actualEndDate;
	}
	public Date getExpectedEndDate() {
		return expectedEndDate;
	}
	public void setActualEndDate(Date actualEndDate) {
		this.actualEndDate = actualEndDate;
	}
	public void setExpectedEndDate(Date expectedEndDate) {
		this.expectedEndDate = expectedEndDate;
	}
	public Integer getMethodClosed() {
		return methodClosed;
	}
	public void setMethodClosed(Integer methodClosed) {
		this.methodClosed = methodClosed;
	}
	public Integer getMethodOpened() {
		return methodOpened;
	}
	public void setMethodOpened(Integer methodOpened) {
		this.methodOpened = methodOpened;
	}
	public Integer getFrequency() {
		return frequency;
	}
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}
	public IOrganisationalUnitPI getStore() {
		return store;
	}
	public void setStore(IOrganisationalUnitPI store) {
		this.store = store;
	}
	/**
	 * Returns the stored collection reference itself, so changes made through it show up in this
	 * object.
	 */
	public Collection getSessionEventsInternal() {
		return sessionEventsInternal;
	}
	/**
	 * Keeps the caller's collection reference without copying it, so later changes made by the
	 * caller are visible here.
	 */
	public void setSessionEventsInternal(Collection sessionEvents) {
		sessionEventsInternal = sessionEvents;
	}
	public BigDecimal getRunningTotal() {
		return runningTotal;
	}
	/**
	 * The running total is set only from outside; the add and subtract methods change value, not
	 * this field.
	 */
	public void setRunningTotal(BigDecimal runningTotal) {
		this.runningTotal = runningTotal;
	}	
}
