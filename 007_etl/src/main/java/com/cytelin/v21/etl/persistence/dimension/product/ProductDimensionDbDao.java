/*
 * Stores and reads product dimension rows by passing parameters to named SQL map statements
 * through BaseSqlMapClientDao. One statement finds a key by SKU, one inserts a DTO and one reads a
 * row back by key.
 */
package com.cytelin.v21.etl.persistence.dimension.product;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class ProductDimensionDbDao extends BaseSqlMapClientDao implements IProductDimensionDao {
	
	/**
	 * Each statement id below is this prefix plus a name, for example
	 * ProductDimension.insertProduct.
	 */
	private static final String NAMESPACE = "ProductDimension.";
	
	private static final String GET_KEY = NAMESPACE + "getProductPrimaryKey";
	private static final String INSERT = NAMESPACE + "insertProduct";
	private static final String GET = NAMESPACE + "getProduct";

	@Override
	public PrimaryKey getProductPrimaryKey(String productSku) {
		
		Map<String, Object> sqlParams = new HashMap<String, Object>();
		sqlParams.put("productSku", productSku);
		
		// The cast throws ClassCastException if the statement yields anything other than a
		// PrimaryKey.
		return (PrimaryKey) queryForObject(GET_KEY, sqlParams);
	}
	
	@Override
	public PrimaryKey insertProduct(IProductDimensionDTO productDimensionDTO) {
		insert(INSERT, productDimensionDTO);
		// The key is read from the DTO after insert returns, so it is whatever key the DTO holds
		// at that point.
		return productDimensionDTO.getPrimaryKey();
	}

	@Override
	public IProductDimensionDTO getProduct(PrimaryKey primaryKey) {
		
		Map<String, Object> sqlParams = new HashMap<String, Object>();
		sqlParams.put("primaryKey", primaryKey);
		
		return (IProductDimensionDTO) queryForObject(GET, sqlParams);
	}

}
