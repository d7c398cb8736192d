package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates new {@link ProductGroupLevelType} instances.
 * 
 */
public class ProductGroupLevelTypeHome
{

	/**
	 * Creates new {@link ProductGroupLevelType} instances.
	 * 
	 * @return an instance of ProductGroupLevelType
	 */
	public static IProductGroupLevelType create() throws BOException, RemoteException 
	{
	    // The constructor is protected, so instances are created through this home.
	    return new ProductGroupLevelType();
    }

}
