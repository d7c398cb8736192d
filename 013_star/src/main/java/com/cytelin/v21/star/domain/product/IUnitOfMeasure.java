/*
 * Extends the unit-of-measure DTO interface with access to its deprecated DTO form and to a parent
 * unit, whose lookup may throw BOException.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.IUnitOfMeasureDTO;

public interface IUnitOfMeasure extends IUnitOfMeasureDTO
{
    public DeprecatedUnitOfMeasureDTO getDeprecatedUnitOfMeasureDTO();

    public IUnitOfMeasure getParentUnit() throws BOException;


}
