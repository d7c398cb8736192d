package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The IOrderScheduleEventDTO provides a <i>contract</i> for the type of information
 * that the DTO must make available for use.
 *
 */
public interface IOrderScheduleEventDTO extends IPersistenceEntity 
{
	/**
	 * Retrieve the value of the Order Schedule key 
	 * @return the value of Order schedule key 
	 */
	public PrimaryKey getOrshKey();
	
	/**
	 * Links this event to its order schedule by that schedule's key.
	 */
	public void setOrshKey(PrimaryKey pOrshKey);
	
	/**
	 * Retrieve the value of the product struct key 
	 * @return the value of product struct key 
	 */
	public PrimaryKey getPstrKey();
	
	public void setPstrKey(PrimaryKey pPstrKey);
	
	/**
	 * Retrieve the value of the order day
	 * @return the value of order day
	 */
	public int getOrderDay();
	
	/**
	 * The order day is a primitive, so an unset value reads as 0 rather than null.
	 */
	public void setOrderDay(int orderDay);
	
	/**
	 * Retrieve the value of the order generated time
	 * @return the value of order generated time
	 */
	public String getGeneratedTime();
	
	/**
	 * Generated and confirmed times are plain strings here, not TimeOnly as in
	 * OrderScheduleDetailDTO. This type enforces no time format.
	 */
	public void setGeneratedTime(String orderGenerateTime);
	
	/**
	 * Retrieve the value of the confirmed time
	 * @return the value of the confirmed time
	 */
	public String getConfirmedTime();
	
	public void setConfirmedTime(String confirmTime);
	
	/**
	 *  the value of the days cover
	 * @return the value of the Days cover
	 */
	public BigDecimal getDaysCover();
	
	/**
	 * Days cover and lead time are BigDecimal, so either one may be null.
	 */
	public void setDaysCover(BigDecimal daysCover);
	
	/**
	 *  the value of the lead time
	 * @return the value of the lead time
	 */
	public BigDecimal getLeadTime();
	
	public void setLeadTime(BigDecimal leadTime);
	
	/**
	 *  the next run date
	 * @return the value of the next run date
	 */
	public Date getNextRun();
	
	public void setNextRun(Date nextRun);
	
	/**
	 *  the value of the prev run date
	 * @return the value of prev run date
	 */
	public Date getLastRun();
	
	public void setLastRun(Date lastRun);
	
}
