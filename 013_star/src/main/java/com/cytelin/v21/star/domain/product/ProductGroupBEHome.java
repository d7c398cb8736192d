/*
 * Returns a new ProductGroupBE on every call; no instance is shared or kept between callers.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Instantiate IProductGroupBE, i.e. IProductGroupBEDTO with data modification.
 * 
 */
public class ProductGroupBEHome
{

    public static IProductGroupBE create() throws BOException, PersistenceConfigException
    {
        return new ProductGroupBE();
    }

}
