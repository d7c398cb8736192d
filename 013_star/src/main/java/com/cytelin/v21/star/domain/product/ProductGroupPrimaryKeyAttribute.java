/*
 * Holds one primary key as a product group value with its inherited flag; the key has no setter.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public class ProductGroupPrimaryKeyAttribute extends ProductGroupAttribute
{
	private PrimaryKey att;

	public ProductGroupPrimaryKeyAttribute(boolean inherited, PrimaryKey att)
	{
		setInherited(inherited);
		this.att = att;
	}
	
	public PrimaryKey getAttribute()
	{
		return att;
	}	
}
