/*
 * Takes prices one at a time through addPrice, which may throw BOException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

public interface IProductPricesDTO
{    
    public void addPrice(IPriceBE price) throws BOException;
}
