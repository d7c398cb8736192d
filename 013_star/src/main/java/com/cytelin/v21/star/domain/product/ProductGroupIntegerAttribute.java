/*
 * Holds one Integer product group value, possibly null, with its inherited flag.
 */
package com.cytelin.v21.star.domain.product;

public class ProductGroupIntegerAttribute extends ProductGroupAttribute
{
	private Integer att;

	public ProductGroupIntegerAttribute(boolean inherited, Integer att)
	{
		setInherited(inherited);
		this.att = att;
	}
	
	public Integer getAttribute()
	{
		return att;
	}	
}
