/*
 * Read-only set of selection keys for stock positions: status, type, category and condition
 * constants, owner type and key, unit, location and product keys, and a date with a from/to range.
 */
package com.cytelin.v21.star.persistence.stockposition;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IStockPositionKeyDetails {

	public BigDecimal getStatusConstant();

	public BigDecimal getTypeConstant();

	public BigDecimal getCategoryConstant();

	public BigDecimal getConditionConstant();

	public BigDecimal getOwnerType();

	public PrimaryKey getOwnerKey();

	public PrimaryKey getUnomKey();

	public PrimaryKey getLocationKey();

	public PrimaryKey getProductKey();

	public Date getDateFrom();

	public Date getDateTo();

	public Date getDate();

}
