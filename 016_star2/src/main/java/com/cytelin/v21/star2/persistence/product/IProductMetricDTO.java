/*
 * Declares a product's physical measures, each value paired with its own unit-of-measure getter.
 * Units are read-only here; IProductMetricPI adds their setters, which take IUnitOfMeasurePI.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IProductMetricDTO extends IPersistenceEntity {
	
	public BigDecimal getDryWeight();

	public void setDryWeight(BigDecimal dryWeight);
	
	public IUnitOfMeasure getDryWeightUnitOfMeasure();

	public BigDecimal getWeight();

	public void setWeight(BigDecimal weight);
	
	public IUnitOfMeasure getWeightUnitOfMeasure();

	public BigDecimal getVolume();

	public void setVolume(BigDecimal volume);
	
	public IUnitOfMeasure getVolumeUnitOfMeasure();
	
	public BigDecimal getLength();

	public void setLength(BigDecimal length);
	
	public IUnitOfMeasure getLengthUnitOfMeasure();
	
	/**
	 * Quantity and case size are primitive ints, so unlike the BigDecimal measures they cannot be
	 * null or hold fractions.
	 */
	public int getQuantity();
	
	public void setQuantity(int quantity);
	
	public BigDecimal getPerUnit();
	
	public void setPerUnit(BigDecimal perUnit);
	
	public IUnitOfMeasure getPerUnitUnitOfMeasure();
	
	public int getCaseSize();
	
	public void setCaseSize(int caseSize);
	
	/**
	 * A general unit of measure, separate from the per-measure units above.
	 */
	public IUnitOfMeasure getUnitOfMeasure();

}
