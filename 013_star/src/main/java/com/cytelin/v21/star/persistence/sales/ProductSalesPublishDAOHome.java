/*
 * Supplies the product sales publish DAO by asking the domain factory for the object it maps to
 * the IProductSalesPublishDAO interface.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ProductSalesPublishDAOHome 
{
	public static IProductSalesPublishDAO create() 
	{
        DomainFactory.getInstance();
        IProductSalesPublishDAO dao = (IProductSalesPublishDAO)DomainFactory.getInstance(IProductSalesPublishDAO.class);
        return dao;
	}
}
