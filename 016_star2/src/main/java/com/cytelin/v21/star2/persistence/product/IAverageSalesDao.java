/*
 * Fetches average sales for one company, store and SKU combination.
 */
package com.cytelin.v21.star2.persistence.product;

public interface IAverageSalesDao 
{
	public IAverageSalesPI getAverageSales(String companyCode, String storeCode, String sku);

}
