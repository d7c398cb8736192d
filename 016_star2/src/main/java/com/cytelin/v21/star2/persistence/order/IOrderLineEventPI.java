/*
 * Persistence-side contract for an order line event. It ties the event to its line by key, and to
 * an address and a unit by key. Its status and type are held as validation-code objects, and its
 * reason as a reason object. Quantity and date, which the read-side contract only exposes as
 * getters, become settable here.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.Date;

public interface IOrderLineEventPI extends IPersistenceInfo, IOrderLineEventDTO
{				
	public PrimaryKey getAddressId();

	public void setAddressId(PrimaryKey addressId);
	
	public IValidationCodePI getEventStatusPI();

	public void setEventStatusPI(IValidationCodePI statusPI);
	
	public IValidationCodePI getEventTypePI();
		
	public void setEventTypePI(IValidationCodePI eventTypePI);				
	
	public PrimaryKey getOrderLineId();

	public void setOrderLineId(PrimaryKey orderLineId);

	public PrimaryKey getUnomId();

	public void setUnomId(PrimaryKey unomId);
	
	/**
	 * These setters take a raw Integer constant, which goes alongside the setters for the whole
	 * status and type objects above.
	 */
	public void setEventStatus(Integer eventStatus);
	
	public void setEventType(Integer eventType);
	
	public void setEventDate(Date eventDate);
	
	public void setQuantity(BigDecimal quantity);
	
	public IReasonPI getReasonPI();
	
	public void setReasonPI(IReasonPI reasonPI);
	
	
}
