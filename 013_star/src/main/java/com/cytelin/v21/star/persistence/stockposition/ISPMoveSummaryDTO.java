/*
 * Read-only view of a summarised stock movement: the movement id, type, dates, product, owner,
 * quantity, value, cost price and accounting method, with paired From and To values for location,
 * organisational unit, currency, unit, condition and category, plus a row count.
 */
package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface ISPMoveSummaryDTO {

	public BigDecimal getRowCount();
	public BigDecimal getMovementId();
	public BigDecimal getValue();
	public int getAccountingMethod();
	public PrimaryKey getUnomTo();
	public PrimaryKey getUnomFrom();
	public int getOwnerType();
	public PrimaryKey getOwnerKey();
	public BigDecimal getQuantity();
	public PrimaryKey getProdKey();
	public PrimaryKey getOrguIdTo();
	public PrimaryKey getOrguIdFrom();
	public PrimaryKey getMovementType();
	public PrimaryKey getLocationTo();
	public PrimaryKey getLocationFrom();
	public PrimaryKey getCurrencyTo();
	public PrimaryKey getCurrencyFrom();
	public BigDecimal getCostPrice();
	public BigDecimal getConditionTo();
	public BigDecimal getConditionFrom();
	public BigDecimal getCategoryTo();
	public BigDecimal getCategoryFrom();
	public Date getMovementDate();
	public Date getTransactionDate();

}
