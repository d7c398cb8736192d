package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.role.RoleDTO;

import org.displaytag.decorator.TableDecorator;

/**
 * This class will display the link on the role code and name fields and will
 * contain javascript to enable the user to populate the role selection fields
 * on the calling page. Check the call to {@code selectSearchValue}
 */

public class RoleWrapper extends TableDecorator
{
	
	/**
	 * The role code interpreted as formatted link HTML content
	 * 
	 * @return html
	 */
	public String getLinkCode()
	{
		RoleDTO roleDTO = (RoleDTO) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('" + roleDTO.getCode() + "', '" + roleDTO.getName()
				+ "', 'roleCode', 'roleName')\">" + roleDTO.getCode() + "</a>";

	}
	
	public String getLinkName()
	{
		RoleDTO roleDTO = (RoleDTO) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('" + roleDTO.getCode() + "', '" + roleDTO.getName()
				+ "', 'roleCode', 'roleName')\">" + roleDTO.getName() + "</a>";
	}
}
