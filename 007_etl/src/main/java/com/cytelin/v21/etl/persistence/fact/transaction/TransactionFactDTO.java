/*
 * Holds one detail transaction fact row. It inherits the org unit, date and time keys and the
 * measures from AggTransactionFact01DTO, and adds till, user and type keys plus transaction
 * number, duration and tax. As a subclass, one instance can be handed to both the detail and the
 * aggregate DAO methods.
 */
package com.cytelin.v21.etl.persistence.fact.transaction;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class TransactionFactDTO extends AggTransactionFact01DTO implements
		ITransactionFactDTO {

	// Step 1: NEVER CHANGE THIS!!!
	private static final long serialVersionUID = 6958480234766302415L;

	// Step 2: Primary keys...
	private PrimaryKey tillKey;
	private PrimaryKey appUserKey;
	private PrimaryKey transTypeKey;

	// Step 2: Normal Attributes...
	private BigDecimal transNumber;
	private BigDecimal transDuration;
	private BigDecimal valueTax;
	
	// Step 3: Getters and Setters (mandatory)...
	public PrimaryKey getTransTypeKey(){
		return transTypeKey;
	}
	
	public void setTransTypeKey(PrimaryKey transTypeKey){
		this.transTypeKey = transTypeKey;
	}

	public PrimaryKey getTillKey() {
		return tillKey;
	}

	public void setTillKey(PrimaryKey tillKey) {
		this.tillKey = tillKey;
	}

	public PrimaryKey getAppUserKey() {
		return appUserKey;
	}

	public void setAppUserKey(PrimaryKey appUserKey) {
		this.appUserKey = appUserKey;
	}

	public BigDecimal getTransNumber() {
		return transNumber;
	}

	public void setTransNumber(BigDecimal transNumber) {
		this.transNumber = transNumber;
	}

	public BigDecimal getTransDuration() {
		return transDuration;
	}

	public void setTransDuration(BigDecimal duration) {
		this.transDuration = duration;
	}

	public BigDecimal getValueTax() {
		return valueTax;
	}

	public void setValueTax(BigDecimal tax) {
		this.valueTax = tax;
	}

	@Override
	public String getTableName() {
		// Overrides the aggregate table name, so code that asks this entity for its table gets the
		// detail table.
		return "DW_TRANS_FACT";
	}

}
