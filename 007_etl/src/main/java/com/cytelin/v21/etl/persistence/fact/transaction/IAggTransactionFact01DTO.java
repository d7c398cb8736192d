/*
 * Declares the properties of an aggregated transaction fact row: three primary keys (date, org
 * unit, time) and five BigDecimal measures, each as a getter and setter pair. ITransactionFactDTO
 * extends it, so any detail fact can also be passed where an aggregate is expected.
 */
package com.cytelin.v21.etl.persistence.fact.transaction;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IAggTransactionFact01DTO extends IPersistenceEntity {
	
	public PrimaryKey getDateKey();

	public void setDateKey(PrimaryKey date);

	// Org unit primary key
	public PrimaryKey getOrguKey();

	public void setOrguKey(PrimaryKey orguKey);
	
	public PrimaryKey getTimeKey();

	public void setTimeKey(PrimaryKey timeKey);
	
	public BigDecimal getValueGross();

	public void setValueGross(BigDecimal gross);
	
	public BigDecimal getValueNett();

	public void setValueNett(BigDecimal nett);
	
	public BigDecimal getValueDue();

	public void setValueDue(BigDecimal due);
	
	public BigDecimal getTransCount();

	public void setTransCount(BigDecimal transactionNumber);
	
	public BigDecimal getItemCount();

	public void setItemCount(BigDecimal itemCount);

}
