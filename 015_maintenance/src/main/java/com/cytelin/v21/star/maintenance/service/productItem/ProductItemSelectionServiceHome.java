/*
 * Supplies the product item selection service by asking DomainFactory for the implementation
 * registered under the IProductItemSelectionService interface, then casting the result to that
 * interface.
 */
package com.cytelin.v21.star.maintenance.service.productItem;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ProductItemSelectionServiceHome
{
	public static IProductItemSelectionService create() throws BOException, RemoteException
	{
		DomainFactory.getInstance();
		return (IProductItemSelectionService) DomainFactory.getInstance(IProductItemSelectionService.class);
	}
}
