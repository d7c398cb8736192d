/*
 * Decorates search tables built from three row types. getLinkCode and getLinkName read RoleDTO
 * rows and render links that call selectSearchValue with the role's code and name for the
 * 'roleCode' and 'roleName' fields. getCheckbox reads UserRoleLinkDTO rows and shows a read-only
 * tick, and getCheckboxSelect reads ApplicationUserDTO rows. Script arguments go through jsString
 * and link text goes through html.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class UnattachedUserFindWrapper extends TableDecorator 
{
    public String getLinkCode()
    {
        RoleDTO roleDTO = (RoleDTO) getCurrentRowObject();
    
        return "<a href=\"javascript:selectSearchValue('" + jsString(roleDTO.getCode()) + "', '" + 
                jsString(roleDTO.getName()) + "', 'roleCode', 'roleName')" +
        "\">" +"" + 
        html(roleDTO.getCode()) + "</a>";
    }

    /*
     * Hyperlink for name
     */
    public String getLinkName()
    {
        RoleDTO roleDTO = (RoleDTO) getCurrentRowObject();
                        
        return "<a href=\"javascript:selectSearchValue('" + jsString(roleDTO.getCode()) + "', '" + 
                jsString(roleDTO.getName()) + "', 'roleCode', 'roleName')" +
        "\">" +"" + 
        html(roleDTO.getName()) + "</a>";
    }

    private static String jsString(Object value)
    {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '.' || c == '-' || c == '_')
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", Integer.valueOf(c)));
        }
        return sb.toString();
    }

    private static String html(Object value)
    {
        // Ampersand is replaced first so the entities added after it are not escaped twice.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
    
    public String getCheckbox(String field) throws ObjectLookupException
    {  
        UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO) getCurrentRowObject();     	

    	Object value = LookupUtil.getBeanProperty(userRoleLinkDTO, field);
    	
    	boolean on = false;
    	// Only a Boolean property can tick the box; null or any other type leaves it clear.
    	if (value != null && value instanceof Boolean)
    	{
    		on = ((Boolean)value).booleanValue();
    	}
    	
    	return "<input type='checkbox' DISABLED name='trainingRole' value='on'" + (on ? " checked='checked'" : "") + "></input>";
    }
    
    
    public String getCheckboxSelect(String field) throws ObjectLookupException
    {  
        ApplicationUserDTO appUserDto = (ApplicationUserDTO) getCurrentRowObject();     	

    	    	
    	boolean on = false;
    	
    	String userID = ""+appUserDto.getPrimaryKey();
    	
    	// The element id is cb followed by the user's key text, and the same key text is passed to
    	// selectLineCheck.
    	return "<input type='checkbox' id='cb" + userID +  
        "' onClick=\"javascript:selectLineCheck(" + 
        "'cb" + userID + "', '" + userID + "' )\" '" +        
        "/>";
    	
    }
}
