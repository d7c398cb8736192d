package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

/**
 * Admin Operations Declaration Types (e.g VAT) Displayer class
 * 
 * @see BaseDisplayer
 *
 */
public class EntryBarValidationCodeDisplayer extends BaseDisplayer{
	
	private IValidationCode delcarationTypes;

	/**
	 * Default Constructor
	 * @param delcarationTypes
	 */
	public EntryBarValidationCodeDisplayer(IValidationCode delcarationTypes) {
		this.delcarationTypes = delcarationTypes;
	}

	/**
	 * Gets the delcarationTypes
	 * @return the delcarationTypes
	 */
	public IValidationCode getProduct() {
		return delcarationTypes;
	}

	/**
	 * Sets the delcarationTypes 
	 * @param delcarationTypes The delcarationTypes to set
	 */
	public void setProduct(IValidationCode delcarationTypes) {
		this.delcarationTypes = delcarationTypes;
	}


	/**
	 * @see BaseDisplayer#getCode() 
     * 
	 */
	public String getCode() {
		return delcarationTypes.getCode();
	}


	/**
	 * @see BaseDisplayer#getName() 
	 *
	 */
	public String getName(){
		return delcarationTypes.getDescription();
	}

	
	/**
	 * @see BaseDisplayer#getRowId()
	 *
	 */
	@Override
	public String getRowId() {
		return delcarationTypes.getId();
	}
}
