/*
 * Declares a data business object that fetches a product's stock profile record by company, store
 * and product keys and returns it as a DTO.
 */
package com.cytelin.v21.star.domain.stock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO;

public interface IProductStockProfile extends IDataBusinessObject 
{
	public ProductStockProfileDTO fetchByCompanyStoreProduct(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey) throws BOException;
}
