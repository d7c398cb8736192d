/*
 * Unit of measure domain type that is also marked Serializable.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IUnitOfMeasureDTO;

import java.io.Serializable;

public interface IUnitOfMeasure extends IUnitOfMeasureDTO, Serializable {

	
}
