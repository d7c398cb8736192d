/*
 * Unit of sale data with an integer constant that identifies its type.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IUnitOfSaleDTO;

public interface IUnitOfSale extends IUnitOfSaleDTO {

	int getTypeConstant();

}
