/*
 * Read-side contract for an order line event: quantity and date can only be read, while the
 * description and the caused-by text can also be changed.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public interface IOrderLineEventDTO extends IPersistenceEntity
{
	public BigDecimal getQuantity();	
	
	public Date getEventDate( );
	
	public String getEventDesc( );
	
	public void setEventDesc(String eventDesc);
	
	public String getCausedBy();
	
	public void setCausedBy(String causedBy);
}
