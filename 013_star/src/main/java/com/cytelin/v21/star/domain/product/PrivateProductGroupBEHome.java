package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 The home class to create instances of IPrivateProductGroupBE.
 */
public class PrivateProductGroupBEHome
{
    /**
     Creates a new instance of IPrivateProductGroupBE.
     @return IPrivateProductGroupBE
     @throws BOException if the IPrivateProductGroupBE cannot be created
     @throws PersistenceConfigException if the IPrivateProductGroupBE cannot be created
     */
    public static IPrivateProductGroupBE create() throws BOException, PersistenceConfigException
    {
        // Hands out a ProductGroupBE typed as IPrivateProductGroupBE. Callers see only that
        // interface and not the other methods of the concrete class.
        return new ProductGroupBE();
    }
}
