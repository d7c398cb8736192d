package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.product.IProductTypeDTO;

import java.util.HashMap;

public class ProductTypeBase extends BasePersistenceEntity implements IProductTypeDTO {

	/**
	 * Tablename
	 */
	private static final String TABLE_NAME = "PRODUCT_TYPE";

	/**
	 * Instance Variables
	 */
	private String name;
	private int constant;
	private int productType;
	/**
	 * Held per instance but set from TABLE_NAME and never reassigned here, so getTableName always
	 * yields PRODUCT_TYPE.
	 */
	private String tableName = TABLE_NAME;
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * Set name property.
	 * 
	 * @param n the new name
	 */
	public void setName(String n) {
		this.name = n;
	}
	
	public int getConstant() {
		return this.constant;
	}

	/**
	 * Set constant property.
	 * 
	 * @param c the new constant
	 */
	public void setConstant(int c) {
		this.constant = c;
	}

	public int getProductType() {
		return productType;
	}

	/**
	 * Set productType property.
	 * 
	 * @param pt the new product type
	 */
	public void setProductType(int pt) {
		// Product type is a plain int with no range check; any value is stored as given.
		this.productType = pt;
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.IPersistenceEntityBase#getChangeXMLColumns()
	 */
	public HashMap getChangeXMLColumns() {
		// No audit on this entity
		return new HashMap();
	}


	public String getTableName() {
		return tableName;
	}

}
