package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class FuelSalesHome {
	
	/**
	 * Create a FuelSales based on the interface
	 * @return IFuelSales
	 */
	public static IFuelSales create()  {
		// The instance comes from ObjectFactory, with FuelSales passed as the implementation class
		// for IFuelSales.
		return (IFuelSales) ObjectFactory.getInstance().getInstance(IFuelSales.class, FuelSales.class);
	}

}
