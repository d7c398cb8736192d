/*
 * Pairs a product group DTO with a parentAction string for display. Both are plain mutable
 * properties. The constructor sets only the DTO, so parentAction stays null until setParentAction
 * is called.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

public class EntryBarProductGroupDisplayer extends BaseDisplayer
{
	private DeprecatedProductGroupDTO productGroupDTO;
	/**
	 * Nothing in this class reads this value; it is only carried for callers through its getter
	 * and setter.
	 */
	private String parentAction;
	
	public EntryBarProductGroupDisplayer(DeprecatedProductGroupDTO aProductGroupDTO)
	{
		productGroupDTO = aProductGroupDTO;
	}


	/**
	 * @return the productGroupDTO
	 */
	public DeprecatedProductGroupDTO getProductGroupDTO()
	{
		return productGroupDTO;
	}

	/**
	 * @param productGroupDTO
	 *            the productGroupDTO to set
	 */
	public void setProductGroupDTO(DeprecatedProductGroupDTO productGroupDTO)
	{
		this.productGroupDTO = productGroupDTO;
	}


	/**
	 * @return the parentAction
	 */
	public String getParentAction()
	{
		return parentAction;
	}


	/**
	 * @param parentAction the parentAction to set
	 */
	public void setParentAction(String parentAction)
	{
		this.parentAction = parentAction;
	}
}
