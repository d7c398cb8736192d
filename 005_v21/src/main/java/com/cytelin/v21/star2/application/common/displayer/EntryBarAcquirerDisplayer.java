package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.acquirer.IAcquirer;

/**
 * Admin Operations Acquirer Displayer class
 * 
 * @see BaseDisplayer
 *
 */
public class EntryBarAcquirerDisplayer extends BaseDisplayer{
	
	private IAcquirer acquirer;

	/**
	 * Default Constructor
	 * @param acquirer
	 */
	public EntryBarAcquirerDisplayer(IAcquirer acquirer) {
		this.acquirer = acquirer;
	}

	/**
	 * @return the IAcquirer
	 */
	public IAcquirer getProduct() {
		return acquirer;
	}

	/**
	 * @param acquirer
	 */
	public void setProduct(IAcquirer acquirer) {
		this.acquirer = acquirer;
	}


	/**
	 * @see BaseDisplayer#getCode() 
     * 
	 */
	public String getCode() {
		return (acquirer.getMerchantNo()).toPlainString();
	}


	/**
	 * @see BaseDisplayer#getName()
	 *
	 */
	public String getName(){
		return acquirer.getName();
	}

	
	/**
	 * @see BaseDisplayer#getRowId()
	 *
	 */
	@Override
	public String getRowId() {
		return acquirer.getId();
	}
}
