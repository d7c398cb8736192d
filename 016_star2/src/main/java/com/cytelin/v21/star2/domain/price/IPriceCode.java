/*
 * Price code domain type that adds nothing to the DTO interface it extends.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.IPriceCodeDTO;

public interface IPriceCode extends IPriceCodeDTO {

}
