package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * This is data object for a single wastage recording.
 * Note that the instances of this class representing sale price wastages will have no units specified.
 */
public class WastageDTO implements IDTO 
{
	/**
	 * All fields are Strings and go into the posted XML as they are.
	 */
	private String productPrimaryKey;
	private String reasonPrimaryKey;
	/**
	 * Units is null for sale price wastages.
	 */
	private String units;
	private String quantity;

	/**
	 * Construct a WastageDTO.
	 * @param productPrimaryKey The primary key of the product for this wastage.
	 * @param reasonPrimaryKey The reason for this wastage.
	 * @param units The units for this wastage.
	 * @param quantity The quantity for this wastage.
	 */
	public WastageDTO(String productPrimaryKey, String reasonPrimaryKey, String units, String quantity)
	{
		this.productPrimaryKey = productPrimaryKey;
		this.reasonPrimaryKey = reasonPrimaryKey;
		this.units = units;
		this.quantity = quantity;
	}
	
	/**
	 * @return The primary key of the product for this wastage.
	 */
	public String getProductPrimaryKey()
	{
		return productPrimaryKey;
	}
	/**
	 * Set the primary key of the product for this wastage.
	 * @param productPrimaryKey The primary key of the product for this wastage.
	 */
	public void setProductPrimaryKey(String productPrimaryKey)
	{
		this.productPrimaryKey = productPrimaryKey;
	}
	
	/**
	 * @return The reason for this wastage.
	 */
	public String getReasonPrimaryKey()
	{
		return this.reasonPrimaryKey;
	}
	/**
	 * Set the reason for this wastage.
	 * @param reasonPrimaryKey The reason for this wastage.
	 */
	public void setReasonPrimaryKey(String reasonPrimaryKey)
	{
		this.reasonPrimaryKey = reasonPrimaryKey;
	}

	/**
	 * @return The units for this wastage.
	 */
	public String getUnits() 
	{
		return units;
	}
	/**
	 * Set the units for this wastage.
	 * @param units The units for this wastage.
	 */
	public void setUnits(String units)
	{
		this.units = units;
	}
	
	/**
	 * @return The quantity for this wastage.
	 */
	public String getQuantity()
	{
		return quantity;
	}
	/**
	 * Set the quantity for this wastage.
	 * @param quantity The quantity for this wastage.
	 */
	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}
}
