/*
 * Concrete price code that joins the DTO class to the domain interface and adds no behaviour.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.PriceCodeDTO;

public class PriceCode extends PriceCodeDTO implements IPriceCode {

}
