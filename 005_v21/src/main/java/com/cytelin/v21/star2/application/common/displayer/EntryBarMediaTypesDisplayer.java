package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

/**
 * Admin Operations Media Types Displayer class
 * 
 * @see BaseDisplayer
 *
 */
public class EntryBarMediaTypesDisplayer extends EntryBarValidationCodeDisplayer {

	/**
	 * Default Constructor
	 * @param delcarationTypes
	 */
	public EntryBarMediaTypesDisplayer(IValidationCode delcarationTypes) {
		super(delcarationTypes);
	}
}
