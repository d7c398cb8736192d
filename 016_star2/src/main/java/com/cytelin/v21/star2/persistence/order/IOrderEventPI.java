/*
 * Persistence-side contract for an order event: on top of the read-side contract it links the
 * event to its order by key and holds the event type as a validation-code object.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Date;

public interface IOrderEventPI extends IPersistenceInfo, IOrderEventDTO
{
	public PrimaryKey getOrderId();

	public void setOrderId(PrimaryKey orderId);
	
	public IValidationCodePI getEventTypePI();

	public void setEventTypePI(IValidationCodePI eventTypePI);
	
	/**
	 * The event date can be set only through this interface; the read-side contract exposes just
	 * the getter.
	 */
	public void setEventDate(Date eventDate);
}
