/*
 * Hands out an IProductGroupDAO by asking DomainFactory for the instance registered under that
 * interface and casting the result.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home for finding/creating IProductGroupDAO instances.
 * 
 */
public class ProductGroupDAOHome {
	public static IProductGroupDAO create() {
		DomainFactory.getInstance();
		return (IProductGroupDAO) DomainFactory.getInstance(IProductGroupDAO.class);
	}
}
