/*
 * Holds one order event row for the ORDER_EVENT table, with the order key, the operative, the
 * event date and the event type as a validation-code object. The event type setter fills in a
 * default constant on a code object that has no primary key yet; subclasses can change that
 * default by overriding initEventTypeValConst. toString gives the class name, key, LCount and
 * order id for logging.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Date;

public class OrderEventDTO extends PersistenceEntity implements IOrderEventPI
{

	private static final String TABLE_NAME = "ORDER_EVENT";

	private PrimaryKey orderId;
	
	private String operative;
	
	/**
	 * Protected, so subclasses can reach the type object directly without going through the setter
	 * and its default.
	 */
	protected IValidationCodePI eventTypePI;

	private Date eventDate;

	public String getTableName()
	{
		return TABLE_NAME;
	}

	public String getOperative()
	{
		return operative;
	}

	public void setOperative(String operative)
	{
		this.operative = operative;
	}

	public PrimaryKey getOrderId()
	{
		return orderId;
	}

	public void setOrderId(PrimaryKey orderId)
	{
		this.orderId = orderId;
	}
	
	public IValidationCodePI getEventTypePI()
	{
		return eventTypePI;
	}

	public void setEventTypePI(IValidationCodePI eventTypePI)
	{
		// The field is assigned first, so the default below is written onto the same object this
		// event now holds. The passed object is changed in place: it gets the constant only when
		// it has no primary key, and an object that already has a key keeps its constant.
		this.eventTypePI = eventTypePI;
		if ((null != eventTypePI) && (null == eventTypePI.getPrimaryKey()))
		{
			this.eventTypePI.setConstant(initEventTypeValConst());
		}
	}
	
	public Date getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(Date eventDate)
	{
		this.eventDate = eventDate;
	}

	/**
	 * Supplies the default event type constant used by setEventTypePI; overriding it in a subclass
	 * changes the default for every code object that has no key yet.
	 */
	protected Integer initEventTypeValConst()
	{
		return new Integer(60849);
	}
	/**
	 * Produces text in the form "<class name> PrimaryKey = <key> LCount = <count> Order Id =
	 * <order id>"; null values appear as "null".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(this.getClass().getName());
		sb.append(" PrimaryKey = ");
		sb.append(getPrimaryKey());
		sb.append(" LCount = ");
		sb.append(getLcount());
		sb.append(" Order Id = ");
		sb.append(getOrderId());				
		return sb.toString();
	}
}
