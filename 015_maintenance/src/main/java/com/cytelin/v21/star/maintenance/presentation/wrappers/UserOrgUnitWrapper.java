/*
 * Decorates rows that link users to organisation units. getLink writes hidden userPrimaryKey and
 * orgUnitPrimaryKey inputs before the named property's text, and getCheckbox shows a disabled box
 * that is ticked from a Boolean property.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class UserOrgUnitWrapper extends TableDecorator 
{    
    /*
     * Hidden keys followed by the field's value
     */
    public String getLink(String field) throws ObjectLookupException
    {
    	UserOrguLinkDTO userOrguLinkDTO = (UserOrguLinkDTO) getCurrentRowObject();

    	// The property must be non-null, because toString is called without a check.
    	String linkText = LookupUtil.getBeanProperty(userOrguLinkDTO, field).toString();

    	return "<input type=hidden name='userPrimaryKey' value='" + userOrguLinkDTO.getUserId() + "'>" +
               "<input type=hidden name='orgUnitPrimaryKey' value='" + userOrguLinkDTO.getOrguId() + "'>" + linkText;
    }  
    
    /*
     * Checkbox
     */
    public String getCheckbox(String field) throws ObjectLookupException
    {  
        UserOrguLinkDTO userOrguLinkDTO = (UserOrguLinkDTO) getCurrentRowObject();     	

    	Object value = LookupUtil.getBeanProperty(userOrguLinkDTO, field);
    	
    	boolean on = false;
    	// A null or non-Boolean property leaves the box clear; the box is disabled, so it only
    	// displays the value.
    	if (value != null && value instanceof Boolean)
    	{
    		on = ((Boolean)value).booleanValue();
    	}
    	
    	return "<input type='checkbox' DISABLED name='home' value='on'" + (on ? " checked='checked'" : "") + "'></input>";
    }   
}
