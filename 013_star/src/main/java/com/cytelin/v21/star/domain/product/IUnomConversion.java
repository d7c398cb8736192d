/*
 * Extends the conversion DTO with typed access to the source and target units of measure, whose
 * getters may fail with BOException.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IUnomConversionDTO;

public interface IUnomConversion extends IUnomConversionDTO
{
	public IUnitOfMeasure getFromUnit() throws BOException;

	public void setFromUnit(IUnitOfMeasure fromUnit);

	public IUnitOfMeasure getToUnit() throws BOException;

	public void setToUnit(IUnitOfMeasure toUnit);
}
