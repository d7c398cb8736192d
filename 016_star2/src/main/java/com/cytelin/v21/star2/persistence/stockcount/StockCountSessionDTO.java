/*
 * Holds one row of the STOCK_TAKE_SESS table: the form being counted, who counted and audited it,
 * the device used, the start, finish and audit dates, whether the store was open, and the session
 * status. Unlike the line entity, none of its setters pass values to setModified; each one only
 * assigns its field. A new session starts with startDate set to the moment of construction and
 * storeOpen set to true.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.device.IDevicePI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Date;

public class StockCountSessionDTO extends PersistenceEntity implements IStockCountSessionPI
{
    private static final String TABLE_NAME = "STOCK_TAKE_SESS";

    private Date startDate;
    private IStockCountFormPI stockCountFormPI;
    private Date finishDate;
    private IUserPI countUserPI;
    /**
     * Primitive, so it cannot be null; the constructor sets it to true rather than leaving the
     * default false.
     */
    private boolean storeOpen;
    private IDevicePI devicePI;
    private Integer lastRequestedNumberProcessed;
    private IValidationCodePI sessionStatusPI;
    private IUserPI auditUserPI;
    private Date auditDate;

    /**
     * Kept separately from sessionStatusPI and never derived from it; setting one leaves the other
     * unchanged.
     */
    private IStockCountSessionDTO.Status status;

    public IStockCountSessionDTO.Status getStatus()
    {
        return status;
    }

    public void setStatus(IStockCountSessionDTO.Status status)
    {
        this.status = status;
    }


    public Date getAuditDate()
    {
        return auditDate;
    }

    public void setAuditDate(Date auditDate)
    {
        this.auditDate = auditDate;
    }

    public IUserPI getAuditUserPI()
    {
        return auditUserPI;
    }

    public void setAuditUserPI(IUserPI auditUserPI)
    {
        this.auditUserPI = auditUserPI;
    }

	/**
	 * Uses the creation time as the start date, so a session saved later still carries the time
	 * the object was built unless setStartDate replaces it.
	 */
	public StockCountSessionDTO(){
		this.startDate = new Date();
		this.storeOpen = true;
	}
	
	public IUserPI getCountUserPI() {
		return countUserPI;
	}
	public void setCountUserPI(IUserPI countUserPI) {
		this.countUserPI = countUserPI;
	}
	public IDevicePI getDevicePI() {
		return devicePI;
	}
	public void setDevicePI(IDevicePI devicePI) {
		this.devicePI = devicePI;
	}
	public Date getFinishDate() {
		return finishDate;
	}
	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}
	public Integer getLastRequestedNumberProcessed() {
		return lastRequestedNumberProcessed;
	}
	public void setLastRequestedNumberProcessed(Integer lastRequestedNumberProcessed) {
		this.lastRequestedNumberProcessed = lastRequestedNumberProcessed;
	}

	public IValidationCodePI getSessionStatusPI() {
		return sessionStatusPI;
	}
	public void setSessionStatusPI(IValidationCodePI sessionStatusPI) {
		this.sessionStatusPI = sessionStatusPI;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public IStockCountFormPI getStockCountFormPI() {
		return stockCountFormPI;
	}

	public void setStockCountFormPI(IStockCountFormPI stockCountFormPI) {
		this.stockCountFormPI = stockCountFormPI;
	}
	
	public boolean isStoreOpen() {
		return storeOpen;
	}

	public void setStoreOpen(boolean storeOpen) {
		this.storeOpen = storeOpen;
	}

	/**
	 * Always returns STOCK_TAKE_SESS, the table this entity maps to.
	 */
	public String getTableName() {
        return TABLE_NAME;
	}
}
