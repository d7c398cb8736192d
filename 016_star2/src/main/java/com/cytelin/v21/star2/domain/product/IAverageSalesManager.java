/*
 * Fetches average sales by company code, store code and selling code.
 */
package com.cytelin.v21.star2.domain.product;

public interface IAverageSalesManager {

	IAverageSales getAverageSales(String companyCode, String storeCode, String sellingCode);
}
