/*
 * Enum mapping each product group structure to the int constant the schema stores, read through
 * getSchemaConstant.
 */
package com.cytelin.v21.star2.domain.productgrouptype;

public enum ProductGroupStructureConstant {
	MERCHANDISING(1);
	
	private final int schemaConstant;

	private ProductGroupStructureConstant(int schemaConstant) {
		this.schemaConstant = schemaConstant;
	}
	
	public int getSchemaConstant() {
		return schemaConstant;
	}
}
