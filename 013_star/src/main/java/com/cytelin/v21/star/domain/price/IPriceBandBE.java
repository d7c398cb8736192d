package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.persistence.price.IPriceBandBEDTO;

/**
 * Business Rules for the Price Band BE Business Object
 */
public interface IPriceBandBE extends IPriceBandBEDTO {

}
