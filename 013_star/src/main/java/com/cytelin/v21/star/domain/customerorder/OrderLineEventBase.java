package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.customerorder.IOrderLineEventDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Persistent state of one order line event, stored in ORDER_LINE_EVENT.
 */
public class OrderLineEventBase extends BasePersistenceEntity implements IOrderLineEventDTO {
	
	private static final String TABLE_NAME = "ORDER_LINE_EVENT";
	
	private PrimaryKey orderLineId;

	/**
	 * Holds the raw type constant. The resolved key lives in eventTypeValcId.
	 */
	private Integer eventType;

	/**
	 * Holds the raw status constant. The resolved key lives in statusValcId.
	 */
	private Integer eventStatus;

	protected PrimaryKey addressId;

	private String causedBy;

	private BigDecimal quantity;

	private PrimaryKey unomId;
	
	private PrimaryKey reasonId;
	

	private String eventDesc;

	protected String reasonTxt;
	
	private Date eventDate;
	
	/**
	 * Set while fields initialise, before any subclass constructor body runs. An override of
	 * initReasonCode cannot rely on the subclass's own fields yet.
	 */
	protected String reasonCode = initReasonCode();

	/**
	 * Filled by the line manager from eventStatus before the event is saved.
	 */
	private PrimaryKey statusValcId;
	
	/**
	 * Filled by the line manager from eventType before the event is saved.
	 */
	private PrimaryKey eventTypeValcId;

	
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getChangeXMLColumns()
	 */
	public HashMap getChangeXMLColumns() {
		// A fresh empty map on every call, so no change columns are reported.
		return new HashMap();
	}
	
	
	/**
	 * Getter for AddressId
	 * 
	 * @return PrimaryKey
	 */
	public PrimaryKey getAddressId() {
		return addressId;
	}
	
	
	/**
	 * Initial value of reasonCode; none by default.
	 */
	protected String initReasonCode()
	{
		return null;
	}

	/**
	 * Setter for AddressId
	 * 
	 * @param aAddressId
	 *            the addressId to set
	 */
	public void setAddressId(PrimaryKey aAddressId) {
		addressId = aAddressId;
	}

	/**
	 * Getter for CausedBy
	 * 
	 * @return String
	 */
	public String getCausedBy() {
		return causedBy;
	}

	/**
	 * Setter for CausedBy
	 * 
	 * @param aCausedBy
	 *            the causedBy to set
	 */
	public void setCausedBy(String aCausedBy) {
		causedBy = aCausedBy;
	}


	/**
	 * Getter for EventDate
	 * 
	 * @return Date
	 */
	public Date getEventDate() {
		return eventDate;
	}

	/**
	 * Setter for EventDate
	 * 
	 * @param aEventDate
	 *            the eventDate to set
	 */
	public void setEventDate(Date aEventDate) {
		eventDate = aEventDate;
	}

	/**
	 * Getter for OrderLineId
	 * 
	 * @return PrimaryKey
	 */
	public PrimaryKey getOrderLineId() {
		return orderLineId;
	}

	/**
	 * Setter for OrderLineId
	 * 
	 * @param aOrderLineId
	 *            the orderLineId to set
	 */
	public void setOrderLineId(PrimaryKey aOrderLineId) {
		orderLineId = aOrderLineId;
	}


	public BigDecimal getQuantity() {
		return quantity;
	}

	/**
	 * Setter for Quantity
	 * 
	 * @param aQuantity
	 *            the quantity to set
	 */
	public void setQuantity(BigDecimal aQuantity) {
		quantity = aQuantity;
	}

	
	/**
	 * Getter for ReasonId
	 * 
	 * @return PrimaryKey
	 */
	public PrimaryKey getReasonId() {
		return reasonId;
	}

	/**
	 * Setter for ReasonId
	 * 
	 * @param aReasonId
	 *            the reasonId to set
	 */
	public void setReasonId(PrimaryKey aReasonId) {
		reasonId = aReasonId;
	}
	
	
	/**
	 * Getter for UnomId
	 * 
	 * @return PrimaryKey
	 */
	public PrimaryKey getUnomId() {
		return unomId;
	}

	/**
	 * Setter for UnomId
	 * 
	 * @param aUnomId
	 *            the unomId to set
	 */
	public void setUnomId(PrimaryKey aUnomId) {
		unomId = aUnomId;
	}
	
	
	
	
	
	/**
	 * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getTableName()
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * @return Returns the eventDesc.
	 */
	public String getEventDesc() {
		return eventDesc;
	}
	/**
	 * @param eventDesc
	 *            The eventDesc to set.
	 */
	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	/**
	 * @param eventStatus The eventStatus to set.
	 */
	public void setEventStatus(Integer eventStatus) {
		this.eventStatus = eventStatus;
	}

	/**
	 * @return Returns the eventStatus.
	 */
	public Integer getEventStatus() {
		return eventStatus;
	}
	public Integer  getEventType() {
		return eventType;
	}

	/**
	 * setting the eventType.
	 * @param aEventType 
	 */
	public void setEventType(Integer aEventType) {
		this.eventType = aEventType;
	}
	
	/**
	 * @param aReasonTxt
	 *            The ReasonTxt to set.
	 */
	
	public void setReasonTxt(String aReasonTxt) {
		this.reasonTxt = aReasonTxt;
	}

    public String getReasonTxt() {
		return reasonTxt;
	}
    
    
    public PrimaryKey getStatusValcId() {
		return statusValcId;
	}


	public void setStatusValcId(PrimaryKey aStatusValcId) {
		statusValcId = aStatusValcId;
	}
	
	
	public PrimaryKey getEventTypeValcId() {
		return eventTypeValcId;
	}


	public void setEventTypeValcId(PrimaryKey aEventTypeValcId) {
		eventTypeValcId = aEventTypeValcId;
	}

}
