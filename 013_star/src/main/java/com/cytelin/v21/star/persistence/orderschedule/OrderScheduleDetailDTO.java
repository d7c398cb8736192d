/*
 * Holds one order schedule detail row, pairing every field with an old_ twin that keeps its
 * previous value. The current-value setters report each change to setModified from
 * PersistenceEntityImpl before assigning, while the old_ setters just store the value, so filling
 * old values leaves the change tracking alone. toString prints every current/old pair with the
 * entity's action, modified and persisted state. equals and hashCode look only at the current
 * fields.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 *  Order schedule detail record, keeping the current and old value of each field.
 *
 */
public class OrderScheduleDetailDTO extends PersistenceEntityImpl 
{
	/**
	 * Key fields are typed SimplePrimaryKey although their accessors take and return PrimaryKey,
	 * so each key setter casts its argument.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * Written only by setOldPrimaryKey; setPrimaryKey never copies the outgoing key into it, and
	 * the same holds for every other old_ field.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey headerKey;
	protected SimplePrimaryKey old_headerKey;
	protected SimplePrimaryKey runCodeKey;
	protected SimplePrimaryKey old_runCodeKey;
	protected TimeOnly generationTime;
	protected TimeOnly old_generationTime;
	/**
	 * An int, so it reads 0 until set, while the reference fields read null.
	 */
	protected int generationDay;
	protected int old_generationDay;
	protected Date nextGenerationDate;
	protected Date old_nextGenerationDate;	
	protected Date lastGenerationDate;
	protected Date old_lastGenerationDate;	
	protected BigDecimal leadTime;
	protected BigDecimal old_leadTime;
	protected BigDecimal daysCover;
	protected BigDecimal old_daysCover;
	protected TimeOnly confirmationTime;
	protected TimeOnly old_confirmationTime;	
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;	
	
	/**
	 * Package-private, so only classes in this package can create one; the empty body leaves every
	 * field null or 0.
	 */
	OrderScheduleDetailDTO() throws BOException 
	{
	}	
	
	@Override
	public PrimaryKey getPrimaryKey() 	{ 		return primaryKey; 		}
	/**
	 * setModified gets the value still held in the field and the incoming one, so it has to run
	 * before the assignment; reversed, it would receive the new value twice.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey)
	{		
		setModified(this.primaryKey, primaryKey);
		// A null key passes the cast, but a PrimaryKey that is not a SimplePrimaryKey throws
		// ClassCastException here, after setModified has already been called.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}	
	public PrimaryKey getOldPrimaryKey() 							{ return old_primaryKey; }
	/**
	 * No setModified call, so setting an old value does not go through the change tracking.
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) 			{ old_primaryKey = (SimplePrimaryKey) primaryKey; }
		
	public PrimaryKey getHeaderKey() 								{ return headerKey; }
	/**
	 * Same order as setPrimaryKey: report the change first, then cast and store.
	 */
	public void setHeaderKey(PrimaryKey headerKey)
	{
		setModified(this.headerKey, headerKey);
		this.headerKey = (SimplePrimaryKey) headerKey;		
	}
	public PrimaryKey getOldHeaderKey() 							{ return old_headerKey; }
	public void setOldHeaderKey(PrimaryKey headerKey) 				{ old_headerKey = (SimplePrimaryKey) headerKey; }
	
	public PrimaryKey getRunCodeKey() 								{ return runCodeKey; }
	public void setRunCodeKey(PrimaryKey runCodeKey)
	{
		setModified(this.runCodeKey, runCodeKey);
		this.runCodeKey = (SimplePrimaryKey) runCodeKey;
	}
	public PrimaryKey getOldRunCodeKey() 							{ return old_runCodeKey; }
	public void setOldRunCodeKey(PrimaryKey runCodeKey) 				{ old_runCodeKey = (SimplePrimaryKey) runCodeKey; }

	public TimeOnly getGenerationTime()								{ return generationTime; }
    /**
     * TimeOnly needs no cast, so the incoming value is stored as given.
     */
    public void setGenerationTime(TimeOnly generationTime) 
    {
		setModified(this.generationTime, generationTime);
		this.generationTime = generationTime;
	}	
    public TimeOnly getOldGenerationTime()							{ return old_generationTime; }
    public void setOldGenerationTime(TimeOnly generationTime) 		{ old_generationTime = generationTime; }
    
	public int getGenerationDay() { 	return generationDay;}
	public void setGenerationDay(int generationDay)
	{
		setModified(this.generationDay, generationDay);
		this.generationDay = generationDay;
	}
    public int getOldGenerationDay() 								{ return old_generationDay; }
    public void setOldGenerationDay(int generationDay)				{ old_generationDay = generationDay; }
	
	public Date getNextGenerationDate() { 	return nextGenerationDate;	}
	public void setNextGenerationDate(Date nextGenerationDate)
	{
		setModified(this.nextGenerationDate, nextGenerationDate);
		this.nextGenerationDate = nextGenerationDate;
	}
    public Date getOldNextGenerationDate() 								{ return old_nextGenerationDate; }
    public void setOldNextGenerationDate(Date nextGenerationDate)				{ old_nextGenerationDate = nextGenerationDate; }
    
	public Date getLastGenerationDate() { 	return lastGenerationDate;	}
	public void setLastGenerationDate(Date lastGenerationDate)
	{
		setModified(this.lastGenerationDate, lastGenerationDate);
		this.lastGenerationDate = lastGenerationDate;
	}
    public Date getOldLastGenerationDate() 								{ return old_lastGenerationDate; }
    public void setOldLastGenerationDate(Date lastGenerationDate)				{ old_lastGenerationDate = lastGenerationDate; }
 
	public BigDecimal getLeadTime() { 	return leadTime;	}
	public void setLeadTime(BigDecimal leadTime)
	{
		setModified(this.leadTime, leadTime);
		this.leadTime = leadTime;
	}
    public BigDecimal getOldLeadTime() 								{ return old_leadTime; }
    public void setOldLeadTime(BigDecimal leadTime)				{ old_leadTime = leadTime; }
	
	public BigDecimal getDaysCover() { 	return daysCover;	}
	public void setDaysCover(BigDecimal daysCover)
	{
		setModified(this.daysCover, daysCover);
		this.daysCover = daysCover;
	}
    public BigDecimal getOldDaysCover() 								{ return old_daysCover; }
    public void setOldDaysCover(BigDecimal daysCover)				{ old_daysCover = daysCover; }
	
	public TimeOnly getConfirmationTime() { 	return confirmationTime;	}
	public void setConfirmationTime(TimeOnly confirmationTime)
	{
		setModified(this.confirmationTime, confirmationTime);
		this.confirmationTime = confirmationTime;
	}
    public TimeOnly getOldConfirmationTime() 								{ return old_confirmationTime; }
    public void setOldConfirmationTime(TimeOnly confirmationTime)				{ old_confirmationTime = confirmationTime; }
	 
	public BigDecimal getLCount() { 	return lCount;	}
	@Override
	public void setLCount(BigDecimal lCount)
	{		
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}
    public BigDecimal getOldLCount() 								{ return old_lCount; }
    public void setOldLCount(BigDecimal lCount)				{ old_lCount = lCount; }
	    

	// ------------------------------------------------------------------------
	// Provide Object level Methods
	// ------------------------------------------------------------------------	
	@Override
	public String toString() 
	{
		// Null fields print as "null" through string concatenation; with leadTime 5 and
		// old_leadTime never set, that segment reads " leadTime=5 (null)".
		StringBuffer s = new StringBuffer("OrderScheduleDetailDTO");
		
		s.append(" primaryKey="+getPrimaryKey() + " ("+ getOldPrimaryKey() + ")");
		s.append(" headerKey="+getHeaderKey() + " ("+ getOldHeaderKey() + ")");
		s.append(" runCodeKey="+getRunCodeKey() + " ("+ getOldRunCodeKey() + ")");
		s.append(" generationTime="+getGenerationTime() + " ("+ getOldGenerationTime() + ")");
		s.append(" generationDay="+getGenerationDay() + " ("+ getOldGenerationDay() + ")");
		s.append(" nextGenerationDate="+getNextGenerationDate() + " ("+ getOldNextGenerationDate() + ")");
		s.append(" lastGenerationDate="+getLastGenerationDate() + " ("+ getOldLastGenerationDate() + ")");
		s.append(" leadTime="+getLeadTime() + " ("+ getOldLeadTime() + ")");
		s.append(" daysCover="+getDaysCover() + " ("+ getOldDaysCover() + ")");
		s.append(" confirmationTime="+getConfirmationTime() + " ("+ getOldConfirmationTime() + ")");
		s.append(" lCount="+getLCount() + " ("+ getOldLCount() + ")");
		// getAction, isModified and isPersisted come from PersistenceEntityImpl, so the entity's
		// state appears after the field pairs.
		s.append(" dtoAction="+getAction());
		s.append(" dtoModified="+ isModified());
		s.append(" dtoPersisted="+ isPersisted());

		return s.toString();
	}
	@Override
	public int hashCode() 
	{
        // Each step multiplies the running value by 29 and adds the next field's hash, with null
        // adding 0; with null primaryKey and headerKey the first two steps give 29*1+0=29, then
        // 29*29+0=841. int arithmetic wraps silently on overflow.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (headerKey != null ? headerKey.hashCode() : 0);
        result = 29 * result + (runCodeKey != null ? runCodeKey.hashCode() : 0);
        result = 29 * result + (generationTime != null ? generationTime.hashCode() : 0);
        // The int is added as is rather than through a hash call.
        result = 29 * result + generationDay ;
        result = 29 * result + (nextGenerationDate != null ? nextGenerationDate.hashCode() : 0);
        result = 29 * result + (lastGenerationDate != null ? lastGenerationDate.hashCode() : 0);
        result = 29 * result + (leadTime != null ? leadTime.hashCode() : 0);
        result = 29 * result + (daysCover != null ? daysCover.hashCode() : 0);
        result = 29 * result + (confirmationTime != null ? confirmationTime.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}
		
	@Override
	public boolean equals(Object o) 
	{
		// The identity check returns early before any field is compared.
		if (this == o)
			return true;
		// instanceof rejects null and foreign types but accepts subclasses of this DTO.
		if (!(o instanceof OrderScheduleDetailDTO))
			return false;
		
		OrderScheduleDetailDTO orderScheduleDetailDTO = (OrderScheduleDetailDTO) o;        

        // Null-safe comparison: two nulls match, a null against a value does not, otherwise equals
        // decides.
        if (primaryKey != null ? !primaryKey.equals( orderScheduleDetailDTO.primaryKey) : orderScheduleDetailDTO.primaryKey != null) return false;
        if (headerKey != null ? !headerKey.equals( orderScheduleDetailDTO.headerKey) : orderScheduleDetailDTO.headerKey != null) return false;
        if (runCodeKey != null ? !runCodeKey.equals( orderScheduleDetailDTO.runCodeKey) : orderScheduleDetailDTO.runCodeKey != null) return false;
        if (generationTime != null ? !generationTime.equals( orderScheduleDetailDTO.generationTime) : orderScheduleDetailDTO.generationTime != null) return false;
        // Primitive compared directly with !=.
        if (generationDay != orderScheduleDetailDTO.generationDay) return false;
        if (nextGenerationDate != null ? !nextGenerationDate.equals(orderScheduleDetailDTO.nextGenerationDate) : orderScheduleDetailDTO.nextGenerationDate != null) return false;
        if (lastGenerationDate != null ? !lastGenerationDate.equals(orderScheduleDetailDTO.lastGenerationDate) : orderScheduleDetailDTO.lastGenerationDate != null) return false;
        // BigDecimal equals counts scale, so 1.0 and 1.00 make two DTOs unequal; their hashCode
        // values differ likewise.
        if (leadTime != null ? !leadTime.equals(orderScheduleDetailDTO.leadTime) : orderScheduleDetailDTO.leadTime != null) return false;
        if (daysCover != null ? !daysCover.equals(orderScheduleDetailDTO.daysCover) : orderScheduleDetailDTO.daysCover != null) return false;
        if (confirmationTime != null ? !confirmationTime.equals(orderScheduleDetailDTO.confirmationTime) : orderScheduleDetailDTO.confirmationTime != null) return false;
        if (lCount != null ? !lCount.equals(orderScheduleDetailDTO.lCount) : orderScheduleDetailDTO.lCount != null) return false;

        // The same current fields as hashCode are checked, so equal objects hash alike; old_
        // values and the entity's action, modified and persisted state play no part.
        return true;		
	}	
}
