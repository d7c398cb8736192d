/*
 * Holds one order's summary as seven plain strings, set and read through bean accessors with no
 * parsing or validation; toString renders them all on one line.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

public class OrderSearchDTO implements IDTO
{
	private String primaryKey;
	private String orderNumber;
	private String supplierCode;
	/**
	 * Kept as text exactly as supplied; no date format is checked or converted here, and the same
	 * holds for deliveryDate.
	 */
	private String raisedDate;
	private String deliveryDate;
	private String statusDesc;
	/**
	 * A string, not a number, so any arithmetic on the total has to parse it first.
	 */
	private String totalQuantity;

	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey)
	{
		this.primaryKey = primaryKey;
	}

	public String getOrderNumber()
	{
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber)
	{
		this.orderNumber = orderNumber;
	}

	public String getSupplierCode()
	{
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode)
	{
		this.supplierCode = supplierCode;
	}

	public String getRaisedDate()
	{
		return raisedDate;
	}

	public void setRaisedDate(String raisedDate)
	{
		this.raisedDate = raisedDate;
	}

	public String getDeliveryDate()
	{
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}

	public String getStatusDesc()
	{
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc)
	{
		this.statusDesc = statusDesc;
	}

	public String getTotalQuantity()
	{
		return totalQuantity;
	}

	public void setTotalQuantity(String totalQuantity)
	{
		this.totalQuantity = totalQuantity;
	}

	/**
	 * StringBuffer.append writes a null field as the text null, so an unset key prints as
	 * primaryKey='null', which looks the same as the literal string null.
	 */
	public String toString()
	{
		return new StringBuffer("OrderSearchDTO{")
			.append("primaryKey='").append(primaryKey).append('\'')
			.append(", orderNumber='").append(orderNumber).append('\'')
			.append(", supplierCode='").append(supplierCode).append('\'')
			.append(", raisedDate='").append(raisedDate).append('\'')
			.append(", deliveryDate='").append(deliveryDate).append('\'')
			.append(", statusDesc='").append(statusDesc).append('\'')
			.append(", totalQuantity='").append(totalQuantity).append('\'')
			.append('}').toString();
	}
}
