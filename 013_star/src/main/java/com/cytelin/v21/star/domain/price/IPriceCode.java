package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.persistence.price.IPriceCodeDTO;

/**
 * Business Rules for the Price Code Business Object
 */
public interface IPriceCode extends IPriceCodeDTO {

		
}
