/*
 * Renders a person cell as a hidden personPrimaryKey input with the row's key, then a space and
 * the text of the named property.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.person.PersonDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class UserWrapper extends BaseWrapper
{
	public String getNullValue()
	{
		return null;
	}
	
	/**
	 * Hidden person key followed by the field's value
	 */
	public String getLink(String field) throws ObjectLookupException
	{
		PersonDTO personDTO = (PersonDTO) getCurrentRowObject();	

		// The property must be non-null, since toString is called on it directly.
		String linkText = (String) LookupUtil.getBeanProperty(personDTO, field).toString();
		
		return "<input type=hidden name='personPrimaryKey' value='" + personDTO.getPrimaryKey() + "'> " + 
				linkText;
	}
}
