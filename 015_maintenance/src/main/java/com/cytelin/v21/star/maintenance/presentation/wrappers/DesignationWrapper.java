/*
 * Builds the same selectSearchValue link for both columns, passing code and name for the
 * designation and designationName fields; only the visible link text differs.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.designation.IDesignation;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/**
 * Bean to handle formatting of the 'Code' and 'Name' columns in the displaytag
 * used on pages for searching for a designation
 *
 */
public class DesignationWrapper extends TableDecorator {

	public DesignationWrapper() {
		super();
	}


	public String getLinkCode()
	{
		IDesignation desiDTO = (IDesignation)getCurrentRowObject();

		return "<a href=\"javascript:selectSearchValue('" + escapeJSAttribute(desiDTO.getCode())
			+ "', '" + escapeJSAttribute(desiDTO.getName())
			+ "', 'designation', 'designationName')\">"
			+ StringEscapeUtils.escapeHtml(desiDTO.getCode()) + "</a>";
	}

	public String getLinkName()
	{
		IDesignation desiDTO = (IDesignation)getCurrentRowObject();

		return "<a href=\"javascript:selectSearchValue('" + escapeJSAttribute(desiDTO.getCode())
			+ "', '" + escapeJSAttribute(desiDTO.getName())
			+ "', 'designation', 'designationName')\">"
			+ StringEscapeUtils.escapeHtml(desiDTO.getName()) + "</a>";
	}

	/**
	 * JavaScript escaping keeps quotes from ending the script string, and the HTML escaping on top
	 * keeps the result from ending the surrounding double-quoted href attribute.
	 */
	private String escapeJSAttribute(String value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
	}
}
