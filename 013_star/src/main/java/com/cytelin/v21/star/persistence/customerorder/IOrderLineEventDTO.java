/*
 * Describes one event on an order line: quantity, date, description, cause and reason text, plus
 * PrimaryKey links to the line, address, unit, reason, status and event type, and Integer status
 * and type values.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IOrderLineEventDTO extends IPersistenceEntity {
    
	/**
	 * The setters for Quantity and EventDate are near the end of the interface, so these two
	 * properties do have both accessors.
	 */
	public BigDecimal getQuantity();
	public Date getEventDate();

	public String getEventDesc();
	public void setEventDesc(String eventDesc);

	public String getCausedBy();
	public void setCausedBy(String causedBy);

	public PrimaryKey getAddressId();
	public void setAddressId(PrimaryKey addressId);
	
	public PrimaryKey getStatusValcId();
	public void setStatusValcId(PrimaryKey statusValcId);

	public PrimaryKey getEventTypeValcId();
	public void setEventTypeValcId(PrimaryKey eventTypeValcId);

	/**
	 * EventStatus and EventType are Integers kept beside the PrimaryKey StatusValcId and
	 * EventTypeValcId; each is set on its own.
	 */
	public Integer getEventStatus();
	public void setEventStatus(Integer eventStatus);

	public Integer getEventType();
	public void setEventType(Integer eventType);
	
	public PrimaryKey getOrderLineId();
	public void setOrderLineId(PrimaryKey orderLineId);
	
	public PrimaryKey getUnomId();
	public void setUnomId(PrimaryKey unomId);
	
	public void setEventDate(Date inEventDate);
	public void setQuantity(BigDecimal inQuantity);
	
	public PrimaryKey getReasonId();
	public void setReasonId(PrimaryKey reasonId);
	
	public void setReasonTxt(String reasonTxt);
	public String getReasonTxt();
	
}
