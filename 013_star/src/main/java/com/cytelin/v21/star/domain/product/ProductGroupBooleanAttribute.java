/*
 * Holds one Boolean product group value, possibly null, with its inherited flag.
 */
package com.cytelin.v21.star.domain.product;

public class ProductGroupBooleanAttribute extends ProductGroupAttribute
{
	private Boolean att;

	public ProductGroupBooleanAttribute(boolean inherited, Boolean att)
	{
		setInherited(inherited);
		this.att = att;
	}
	
	public Boolean getAttribute()
	{
		return att;
	}	
}
