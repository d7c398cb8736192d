package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;

public class RunCodeWrapper extends BaseWrapper
{
	/**
	 * The specified display property interpreted as formatted link HTML
	 * content calling selectRunCodeSearchValue with the run code and the
	 * requested target field
	 * 
	 * @param property
	 *            the property to display
	 * @return html, or an empty string for an unknown property
	 */
	public String getLink(String property)
	{
		String linkText = "";
		RunCodeDTO runCodeDTO = (RunCodeDTO) getCurrentRowObject();
		String target = getPageContext().getRequest().getParameter("field");
		
		if ("runCode".equals(property))
		{
			linkText = runCodeDTO.getRunCode();
		}
		else if ("description".equals(property))
		{
			linkText = runCodeDTO.getDescription();
		}		
		else
		{
			return "";
		}

		return "<a href='javascript:selectRunCodeSearchValue(\"" + toScriptStringContent(runCodeDTO.getRunCode()) + "\",\""+toScriptStringContent(target)+"\")'>" + linkText + "</a>";

	}

	/**
	 * Writes a value as the content of a javascript string literal, using
	 * unicode escapes for every character other than ASCII letters and digits
	 */
	private static String toScriptStringContent(String value)
	{
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
			{
				sb.append(c);
			}
			else
			{
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++)
				{
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
}
