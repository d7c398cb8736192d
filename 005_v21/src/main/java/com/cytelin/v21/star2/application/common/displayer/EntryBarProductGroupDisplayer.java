package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.productgroup.IProductGroup;

/**
 * Admin Operations Product Group Displayer class
 * 
 * @see BaseDisplayer
 *
 */
public class EntryBarProductGroupDisplayer extends BaseDisplayer {

	private IProductGroup productGroup;

	/**
	 * Default Constructor
	 * @param productGroup
	 */
	public EntryBarProductGroupDisplayer(IProductGroup productGroup) {
		this.productGroup = productGroup;
	}

	/**
	 * @return the IProductGroup
	 */
	public IProductGroup getProductGroup() {
		return productGroup;
	}

	/**
	 * @param productGroup
	 */
	public void setProductGroup(IProductGroup productGroup) {
		this.productGroup = productGroup;
	}

	
	/**
	 * @see BaseDisplayer#getCode() 
     *
	 */
	public String getCode() {
		return String.valueOf(productGroup.getCode());
	}


	/**
	 * @see BaseDisplayer#getName() 
     *
	 */
	public String getName(){
		return productGroup.getName();
	}

	/**
	 * @see BaseDisplayer#getRowId()
     *
	 */
	@Override
	public String getRowId() {
		return productGroup.getId();
	}
	
}
