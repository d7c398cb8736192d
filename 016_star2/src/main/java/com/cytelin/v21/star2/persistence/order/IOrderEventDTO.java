/*
 * Read-side contract for an order event: its operative can be read and changed, while its date can
 * only be read.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

public interface IOrderEventDTO extends IPersistenceEntity
{
	public String getOperative();

	public void setOperative(String operative);
	
	public Date getEventDate();
}
