/*
 * Shared base for detail fact rows: orgu, date and product-group keys plus quantity and value
 * measures for sold, refunded, tax, scanned, keyed and department amounts. DetailFactDTO extends
 * it with transaction-level keys and line values. The keys start null, while every measure starts
 * at zero.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public abstract class BaseDetailFactDTO extends PersistenceEntity {
	private static final long serialVersionUID = 5859274709309608068L;

	/**
	 * The dimension keys have no default and stay null until set.
	 */
	private PrimaryKey orguKey;
	private PrimaryKey dateKey;
	private PrimaryKey prodGroupKey;
	/**
	 * Each measure starts at BigDecimal.ZERO, so an unset one reads as zero rather than null. The
	 * setters do not check for null, so passing null replaces that default.
	 */
	private BigDecimal qtySold = BigDecimal.ZERO;
	private BigDecimal qtyRefunded = BigDecimal.ZERO;
	private BigDecimal valueSold = BigDecimal.ZERO;
	private BigDecimal valueRefunded = BigDecimal.ZERO;
	private BigDecimal valueTaxSold = BigDecimal.ZERO;
	private BigDecimal valueTaxRefunded = BigDecimal.ZERO;
	private BigDecimal qtyScanned = BigDecimal.ZERO;
	private BigDecimal qtyKeyed = BigDecimal.ZERO;
	private BigDecimal qtyDept = BigDecimal.ZERO;

	public PrimaryKey getOrguKey() {
		return orguKey;
	}

	public void setOrguKey(PrimaryKey orguKey) {
		this.orguKey = orguKey;
	}

	public PrimaryKey getDateKey() {
		return dateKey;
	}

	public void setDateKey(PrimaryKey dateKey) {
		this.dateKey = dateKey;
	}

	public PrimaryKey getProdGroupKey() {
		return prodGroupKey;
	}

	public void setProdGroupKey(PrimaryKey prodGroupKey) {
		this.prodGroupKey = prodGroupKey;
	}

	public BigDecimal getValueRefunded() {
		return valueRefunded;
	}

	public void setValueRefunded(BigDecimal valueRefunded) {
		this.valueRefunded = valueRefunded;
	}

	public BigDecimal getValueSold() {
		return valueSold;
	}

	/**
	 * The parameter name differs from the field, but the value is stored as valueSold and read
	 * back by getValueSold.
	 */
	public void setValueSold(BigDecimal retailValueLine) {
		this.valueSold = retailValueLine;
	}

	public BigDecimal getValueTaxSold() {
		return valueTaxSold;
	}

	public void setValueTaxSold(BigDecimal valueTaxSold) {
		this.valueTaxSold = valueTaxSold;
	}

	public BigDecimal getValueTaxRefunded() {
		return valueTaxRefunded;
	}

	public void setValueTaxRefunded(BigDecimal valueTaxRefunded) {
		this.valueTaxRefunded = valueTaxRefunded;
	}

	public BigDecimal getQtySold() {
		return qtySold;
	}

	public void setQtySold(BigDecimal qtySold) {
		this.qtySold = qtySold;
	}

	public BigDecimal getQtyRefunded() {
		return qtyRefunded;
	}

	public void setQtyRefunded(BigDecimal qtyRefunded) {
		this.qtyRefunded = qtyRefunded;
	}

	public BigDecimal getQtyScanned() {
		return qtyScanned;
	}

	public void setQtyScanned(BigDecimal qtyScanned) {
		this.qtyScanned = qtyScanned;
	}

	public BigDecimal getQtyKeyed() {
		return qtyKeyed;
	}

	public void setQtyKeyed(BigDecimal qtyKeyed) {
		this.qtyKeyed = qtyKeyed;
	}

	public BigDecimal getQtyDept() {
		return qtyDept;
	}

	public void setQtyDept(BigDecimal qtyDept) {
		this.qtyDept = qtyDept;
	}
}
