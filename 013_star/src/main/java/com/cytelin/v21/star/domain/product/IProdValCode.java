package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.product.IProdValCodeDTO;

/**
 * Adds nothing to IProdValCodeDTO. It gives the DTO a domain-side type.
 */
public interface IProdValCode extends IProdValCodeDTO {

}
