/*
 * Enum mapping product group level types to their schema ints; declaration order differs from
 * numeric order, so compare through getSchemaConstant, not ordinal.
 */
package com.cytelin.v21.star2.domain.productgrouptype;

public enum ProductGroupTypeConstant {
	DEPARTMENT(3), 
	COMPANY(1);
	
	private final int schemaConstant;

	private ProductGroupTypeConstant(int schemaConstant) {
		this.schemaConstant = schemaConstant;
	}
	
	public int getSchemaConstant() {
		return schemaConstant;
	}
}
