/*
 * Holds one conversion between two units of measure, each identified by a PrimaryKey, with a
 * BigDecimal multiplication factor. Unlike most DTOs here, it does not extend IPersistenceEntity.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IUnitOfMeasureConversionDTO {
    
	public PrimaryKey getUnitOfMeasureFrom();
	
	public void setUnitOfMeasureFrom(PrimaryKey unitOfMeasureFrom);
	
	public PrimaryKey getUnitOfMeasureTo();
	
	public void setUnitOfMeasureTo(PrimaryKey unitOfMeasureTo);
    
    public BigDecimal getMultiplicationFactor();
    
    public void setMultiplicationFactor(BigDecimal multiplicationFactor);
}
