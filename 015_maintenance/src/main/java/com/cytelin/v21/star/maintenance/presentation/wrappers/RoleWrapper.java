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
		return "<a href=\"javascript:selectSearchValue('" + escapeJs(roleDTO.getCode()) + "', '" + escapeJs(roleDTO.getName())
				+ "', 'roleCode', 'roleName')\">" + escapeHtml(roleDTO.getCode()) + "</a>";

	}
	
	public String getLinkName()
	{
		RoleDTO roleDTO = (RoleDTO) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('" + escapeJs(roleDTO.getCode()) + "', '" + escapeJs(roleDTO.getName())
				+ "', 'roleCode', 'roleName')\">" + escapeHtml(roleDTO.getName()) + "</a>";
	}

	private static String escapeJs(String value)
	{
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if ((c < 128 && Character.isLetterOrDigit(c)) || c == ' ')
				sb.append(c);
			else
				sb.append(String.format("\\u%04x", (int) c));
		}
		return sb.toString();
	}

	private static String escapeHtml(String value)
	{
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
}
