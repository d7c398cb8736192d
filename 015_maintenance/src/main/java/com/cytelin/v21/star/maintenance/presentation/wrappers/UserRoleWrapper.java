/*
 * Decorates rows that link users to roles. getLink writes hidden userPrimaryKey and rolePrimaryKey
 * inputs before the named property's text, and getCheckbox shows a disabled trainingRole box that
 * is ticked when the named property is Boolean true.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class UserRoleWrapper extends TableDecorator 
{    
	public String getNullValue()
	{
		return null;
	}
	
    /*
     * Hidden keys followed by the field's value
     */
    public String getLink(String field) throws ObjectLookupException
    {
    	UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO) getCurrentRowObject();

    	// The property must be non-null, because toString is called on it directly.
    	String linkText = LookupUtil.getBeanProperty(userRoleLinkDTO, field).toString();

    	return "<input type=hidden name='userPrimaryKey' value='" + userRoleLinkDTO.getUserId() + "'>" +
               "<input type=hidden name='rolePrimaryKey' value='" + userRoleLinkDTO.getRoleId() + "'>" + linkText;
    }  
    
    /*
     * Checkbox
     */
    public String getCheckbox(String field) throws ObjectLookupException
    {  
        UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO) getCurrentRowObject();     	

    	Object value = LookupUtil.getBeanProperty(userRoleLinkDTO, field);
    	
    	boolean on = false;
    	// A null or non-Boolean value leaves the box clear; since it is disabled, the box only
    	// displays the flag and is not sent with the form.
    	if (value != null && value instanceof Boolean)
    	{
    		on = ((Boolean)value).booleanValue();
    	}
    	
    	return "<input type='checkbox' DISABLED name='trainingRole' value='on'" + (on ? " checked='checked'" : "") + "></input>";
    } 
}
