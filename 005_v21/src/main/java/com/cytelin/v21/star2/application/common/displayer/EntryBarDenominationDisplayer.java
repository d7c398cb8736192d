package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.currency.IDenomination;

/**
 * Admin Operations Denomination Displayer class
 * 
 * @see BaseDisplayer
 *
 */
public class EntryBarDenominationDisplayer extends BaseDisplayer{
	
	private IDenomination denomination;

	/**
	 * Default Constructor
	 * @param denomination
	 */
	public EntryBarDenominationDisplayer(IDenomination denomination) {
		this.denomination = denomination;
	}

	/**
	 * @return the IDenomination
	 */
	public IDenomination getProduct() {
		return denomination;
	}

	/** 
	 * @param denomination
	 */
	public void setProduct(IDenomination denomination) {
		this.denomination = denomination;
	}


	/** 
	 * @see BaseDisplayer#getCode() 
	 *
	 */
	public String getCode() {
		return String.valueOf(denomination.getValue());
	}


	/** 
	 * @see BaseDisplayer#getName()
	 *
	 */
	public String getName(){
		return denomination.getName();
	}

	
	/**
	 * @see BaseDisplayer#getRowId()
	 *
	 */
	@Override
	public String getRowId() {
		return denomination.getId();
	}
	
}
