/*
 * Holds one row of an aggregated transaction fact, keyed by org unit, date and time keys, with
 * gross, nett and due values plus transaction and item counts. It extends PersistenceEntity so the
 * DAO's insert, update and query statements can bind and fill it through its getters and setters.
 * getTableName reports the table the row maps to.
 */
package com.cytelin.v21.etl.persistence.fact.transaction;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class AggTransactionFact01DTO extends PersistenceEntity implements
		IAggTransactionFact01DTO {

	// Step 1: NEVER CHANGE THIS!!!
	private static final long serialVersionUID = 3646527403984716225L;

	// Step 2: Primary keys...
	private PrimaryKey orguKey;
	private PrimaryKey dateKey;
	private PrimaryKey timeKey;

	/**
	 * Each measure starts at BigDecimal.ZERO rather than null, so a freshly built row already has
	 * a base to add sums to. The setters can still store null.
	 */
	private BigDecimal valueGross = BigDecimal.ZERO;
	private BigDecimal valueNett = BigDecimal.ZERO;
	private BigDecimal valueDue = BigDecimal.ZERO;
	private BigDecimal transCount = BigDecimal.ZERO;
	private BigDecimal itemCount = BigDecimal.ZERO;

	// Step 3: Getters and Setters (mandatory)...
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

	public PrimaryKey getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(PrimaryKey timeKey) {
		this.timeKey = timeKey;
	}

	public BigDecimal getTransCount() {
		return transCount;
	}

	public void setTransCount(BigDecimal transCount) {
		this.transCount = transCount;
	}

	public BigDecimal getValueGross() {
		return valueGross;
	}

	public void setValueGross(BigDecimal valueGross) {
		this.valueGross = valueGross;
	}

	public BigDecimal getValueNett() {
		return valueNett;
	}

	public void setValueNett(BigDecimal valueNett) {
		this.valueNett = valueNett;
	}

	public BigDecimal getValueDue() {
		return valueDue;
	}

	public void setValueDue(BigDecimal valueDue) {
		this.valueDue = valueDue;
	}

	public BigDecimal getItemCount() {
		return itemCount;
	}

	public void setItemCount(BigDecimal itemCount) {
		this.itemCount = itemCount;
	}
	
	@Override
	public String getTableName() {
		// TransactionFactDTO overrides this, so a detail instance reports its own table and not
		// this aggregate one.
		return "SA_TRANS_FACT_01";
	}

}
