/*
 * Extends the aggregate row with per-transaction till, application user and type keys, plus the
 * transaction number, duration and tax value. The inherited org unit and date keys, together with
 * the till key and transaction number, are what getTransFact looks a row up by.
 */
package com.cytelin.v21.etl.persistence.fact.transaction;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface ITransactionFactDTO extends IAggTransactionFact01DTO {

	public PrimaryKey getTillKey();

	public void setTillKey(PrimaryKey tillKey);
	
	public PrimaryKey getAppUserKey();

	public void setAppUserKey(PrimaryKey appUserKey );
	
	public PrimaryKey getTransTypeKey();

	public void setTransTypeKey(PrimaryKey transTypeKey);
	
	public BigDecimal getTransNumber();

	public void setTransNumber(BigDecimal transNumber);
	
	public BigDecimal getTransDuration();

	public void setTransDuration(BigDecimal duration);
	
	public BigDecimal getValueTax();

	public void setValueTax(BigDecimal tax);
}
