/*
 * Unit of measure domain type adding nothing to its persistence record.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.UnitOfMeasureDTO;

public class UnitOfMeasure extends UnitOfMeasureDTO implements
		IUnitOfMeasure {

}
