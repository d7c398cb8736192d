package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home for the {@link IProductDAO} instances
 */
public class ProductDAOHome {
	
    /**
     * Create an instance of {@link IProductDAO}
     * @return an instance of {@link IProductDAO}
     */
    public static IProductDAO create()
    {
    	// Built by DomainFactory, keyed on IProductDAO; the cast fails if the factory returns
    	// another type.
    	return (IProductDAO)DomainFactory.getInstance().getInstance(IProductDAO.class);
    }

}
