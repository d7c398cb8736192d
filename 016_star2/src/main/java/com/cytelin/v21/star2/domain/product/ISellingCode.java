/*
 * Selling code domain type that adds nothing to its DTO interface.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.ISellingCodeDTO;

public interface ISellingCode extends ISellingCodeDTO {

}
