/*
 * Renders a loyalty card cell as a hidden parLoyaltyCardKey input with the row's primary key,
 * followed by the text of the named property.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class UserCardFindViewWrapper extends BaseWrapper
{
	public String getNullValue()
	{
		return null;
	}
	
	/**
	 * Hidden loyalty card key followed by the field's value
	 */
	public String getLink(String field) throws ObjectLookupException
	{    
		LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO) getCurrentRowObject();
		
		// The property must be non-null, since toString is called on it directly.
		String linkText = (String) LookupUtil.getBeanProperty(loyaltyCardDTO, field).toString();
		
		return "<input type=hidden name='parLoyaltyCardKey' value='" + loyaltyCardDTO.getPrimaryKey() + "'>" + linkText;
	}
}
