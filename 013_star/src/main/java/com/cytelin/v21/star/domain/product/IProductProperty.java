package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.product.IProductPropertyDTO;

/**
 * The BusinessInterface of the ProductProperty Business Object
 */
public interface IProductProperty extends IProductPropertyDTO
{

}
