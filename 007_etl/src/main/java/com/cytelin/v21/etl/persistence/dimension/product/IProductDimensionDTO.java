/*
 * Defines the getter and setter contract for one product dimension row: SKU, name, description,
 * brand, three Unom fields, pack size and an expiry date. The two extended persistence interfaces
 * add the entity behaviour, including the primary key that ProductDimensionDbDao reads back after
 * an insert.
 */
package com.cytelin.v21.etl.persistence.dimension.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

public interface IProductDimensionDTO extends IPersistenceInfo,
		IPersistenceEntity {

	/**
	 * The SKU is the single value ProductDimensionDbDao uses to look up an existing row's primary
	 * key.
	 */
	public String getProductSku();

	public void setProductSku(String productSku);

	public String getProductName();

	public void setProductName(String productName);

	public String getProductDesc();

	public void setProductDesc(String productDesc);

	public String getProductBrand();

	public void setProductBrand(String productBrand);

	/**
	 * The Unom quantity is held as a String, so no numeric parsing or range check happens at this
	 * level.
	 */
	public String getProductUnomQty();

	public void setProductUnomQty(String productUnomQty);

	public String getProductUnomDesc();

	public void setProductUnomDesc(String productUnomDesc);

	public String getProductUnomCode();

	public void setProductUnomCode(String productUnomCode);

	public String getProductPackSize();

	public void setProductPackSize(String productPackSize);

	public DateOnly getExpiryDate();

	public void setExpiryDate(DateOnly expiryDate);

}
