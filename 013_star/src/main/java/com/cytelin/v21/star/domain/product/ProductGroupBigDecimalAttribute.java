/*
 * Holds one BigDecimal product group value with its inherited flag; the value has no setter.
 */
package com.cytelin.v21.star.domain.product;

import java.math.BigDecimal;

public class ProductGroupBigDecimalAttribute extends ProductGroupAttribute
{
	private BigDecimal att;

	public ProductGroupBigDecimalAttribute(boolean inherited, BigDecimal att)
	{
		setInherited(inherited);
		this.att = att;
	}
	
	public BigDecimal getAttribute()
	{
		return att;
	}	
}
