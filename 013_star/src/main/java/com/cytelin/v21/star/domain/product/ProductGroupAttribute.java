package com.cytelin.v21.star.domain.product;

/**
 * Base for the typed attribute holders; it keeps only the inherited flag.
 */
public abstract class ProductGroupAttribute
{	
	/**
	 * 	An attribute is inherited if it is from the parent of the current product group
	 */
	private boolean inherited;

	public boolean isInherited()
	{
		return inherited;
	}

	public void setInherited( boolean isInherited )
	{
		this.inherited = isInherited;
	}
}
