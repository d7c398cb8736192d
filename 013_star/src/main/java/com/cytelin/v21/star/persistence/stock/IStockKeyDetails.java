/*
 * Supplies search criteria for stock lookups; StockDAO.fetchByKeyFields passes on only the
 * criteria that are set.
 */
package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Interface to describe stock DB DAO field keys used in search
 * 
 */
public interface IStockKeyDetails
{
	PrimaryKey getProductKey();
	PrimaryKey getLocationKey();
    PrimaryKey getUnomKey();
    BigDecimal getConditionConstant();
    BigDecimal getCategoryConstant();
    PrimaryKey getOrgUnitResponsibleKey();
    PrimaryKey getOrgUnitLocationKey();
    PrimaryKey getConsignmentKey();
	BigDecimal getOwnerType();
	PrimaryKey getOwnerKey();
	/**
	 * StockDAO adds each of these flags to the query only when it returns true.
	 */
	boolean getOrderByProduct();
	boolean getIgnoreZeroQuantities();
}
