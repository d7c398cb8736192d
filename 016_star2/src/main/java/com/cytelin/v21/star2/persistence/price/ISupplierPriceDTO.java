/*
 * Defines a supplier price as a persistence entity that carries an amount, a from/to date range, a
 * tax-included flag and its own currency, all of which can be read and written.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO for flexible contract prices
 */
public interface ISupplierPriceDTO extends IPersistenceEntity {
	public Date getFromDate();

	public void setFromDate(Date fromDate);

	public Date getToDate();

	public void setToDate(Date toDate);

	public BigDecimal getPrice();

	public void setPrice(BigDecimal price);

	/**
	 * True means the amount includes tax; false means it excludes tax.
	 */
	public boolean isTaxIncluded();

	public void setTaxIncluded(boolean taxIncluded);

	public ICurrency getCurrency();

	public void setCurrency(ICurrency currency);
}
