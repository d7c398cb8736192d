/*
 * Adds the unit setters that IProductMetricDTO leaves out. Each setter takes the persistence form
 * IUnitOfMeasurePI, while the matching getters return the domain IUnitOfMeasure.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IProductMetricPI extends IPersistenceInfo, IProductMetricDTO {
	
	public void setDryWeightUnitOfMeasurePI(IUnitOfMeasurePI dryWeightUnitOfMeasure);

	public void setWeightUnitOfMeasurePI(IUnitOfMeasurePI weightUnitOfMeasure);

	public void setVolumeUnitOfMeasurePI(IUnitOfMeasurePI volumeUnitOfMeasure);

	public void setLengthUnitOfMeasurePI(IUnitOfMeasurePI lengthUnitOfMeasure);
	
	public void setPerUnitUnitOfMeasurePI(IUnitOfMeasurePI perUnitUnitOfMeasure);
	
	/**
	 * Sets the general unit returned by getUnitOfMeasure.
	 */
	public void setUnitOfMeasurePI(IUnitOfMeasurePI unitOfMeasure);
}
