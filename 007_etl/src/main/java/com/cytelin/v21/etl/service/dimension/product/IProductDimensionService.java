package com.cytelin.v21.etl.service.dimension.product;

import com.cytelin.v21.etl.persistence.dimension.product.IProductDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Service class for product dimension
 *
 */
public interface IProductDimensionService {

    /**
     * Get product primary key
     *
     * @param skuCode  product sku code
     * @param storeCode store code
     * @return product PK
     * @throws EtlDimensionSourceDataMissingException if the product data
     * cannot be found in the CDB
     */
    PrimaryKey getProductPrimaryKey(String skuCode, String storeCode);


    /**
     * Get product DTO
     *
     * @param primaryKey PK
     * @return product DTO
     */
    IProductDimensionDTO getProduct(PrimaryKey primaryKey);
}
