/*
 * Public view of one event within a cash session: its type, date, operator, reference, collection
 * details, pickup number and pay-in slip. The sequence number has only a getter here.
 * ISessionEventDTOPrivate adds its setter along with the session key fields.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public interface ISessionEventDTO extends IPersistenceEntity{
	
	public BigDecimal getSequenceNumber();
	
	public String getEventType();
	
	public void setEventType(String eventType);
	
	public Date getEventDate();
	
	public void setEventDate(Date eventDate);
	
	public String getEventOpCode();
	
	public void setEventOpCode(String eventOpCode);
	
	public String getReference();
	
	public void setReference(String reference);
	
	public Date getCollectDate();
	
	public void setCollectDate(Date collectDate);
	
	public String getCollectRef();
	
	public void setCollectRef(String collectRef);
	
	public BigDecimal getPickupNumber();
	
	public void setPickupNumber(BigDecimal pickupNumber);
	
	public String getPayInSlip();
	
	public void setPayInSlip(String payInSlip);
}
