package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Table decorator for the program (menu function) find view.
 */
public class ProgramFindViewWrapper extends TableDecorator
{
	public String getNullValue()
	{
		return null;
	}
	
	/**
	 * Returns the value of the given field preceded by a hidden input holding the menu function key.
	 * @param field The name of the field
	 * @return The HTML for the cell
	 * @throws ObjectLookupException
	 */
	public String getLink(String field) throws ObjectLookupException
	{		
		MenuFunctionDTO menuFunctionDTO = (MenuFunctionDTO)getCurrentRowObject();
		// A null property renders as an empty cell rather than throwing. The other wrappers' "" +
		// value form does not throw either.
		Object linkValue = LookupUtil.getBeanProperty(menuFunctionDTO, field);
		String linkText = linkValue == null ? "" : linkValue.toString();

		// Each column rendered through this method adds another menuFunctionPrimaryKey input to
		// the row.
		return "<input type=hidden name='menuFunctionPrimaryKey' value='"+menuFunctionDTO.getPrimaryKey()+"'> "+escapeHtml(linkText);
	}

	/**
	 * Replaces the five HTML-special characters with entities and returns null for null.
	 */
	private static String escapeHtml(Object value)
	{
		if(value == null)
			return null;
		String text = value.toString();
		StringBuilder sb = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch(c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
