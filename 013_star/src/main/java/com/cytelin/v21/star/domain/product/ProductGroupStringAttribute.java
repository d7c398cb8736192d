/*
 * Holds one String product group value, possibly null, with its inherited flag.
 */
package com.cytelin.v21.star.domain.product;

public class ProductGroupStringAttribute extends ProductGroupAttribute
{
	private String att;

	public ProductGroupStringAttribute(boolean inherited, String att)
	{
		setInherited(inherited);
		this.att = att;
	}
	
	public String getAttribute()
	{
		return att;
	}	
}
