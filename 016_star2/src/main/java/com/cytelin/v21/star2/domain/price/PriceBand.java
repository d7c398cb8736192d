/*
 * Concrete price band that joins the DTO class to the domain interface and adds no behaviour.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.persistence.price.PriceBandDTO;

public class PriceBand extends PriceBandDTO implements IPriceBand {

}
