/*
 * Renders the code and name columns of a department search result as links that call the page's
 * selectSearchValue with the row's code and name, targeting the departmentCode and departmentName
 * fields.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.department.DepartmentDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class DepartmentWrapper extends TableDecorator
{

	public String getLinkCode()
	{
		DepartmentDTO departmentDTO = (DepartmentDTO)getCurrentRowObject();
		// Values passed to script are JavaScript-escaped, then HTML-escaped, because they sit
		// inside a quoted script string within an href attribute; the visible link text needs only
		// HTML escaping.
		String code = escapeJS(departmentDTO.getCode()) ;
		String name = escapeJS(departmentDTO.getName()) ;

		return "<a href=\"javascript:selectSearchValue('" + code
			+ "', '" + name
			+ "', 'departmentCode', 'departmentName')\">"
			+ StringEscapeUtils.escapeHtml(departmentDTO.getCode()) + "</a>";
	}

	public String getLinkName()
	{
		DepartmentDTO departmentDTO = (DepartmentDTO)getCurrentRowObject();
		String code = escapeJS(departmentDTO.getCode()) ;
		String name = escapeJS(departmentDTO.getName()) ;

		return "<a href=\"javascript:selectSearchValue('" + code
			+ "', '" + name
			+ "', 'departmentCode', 'departmentName')\">"
			+ StringEscapeUtils.escapeHtml(departmentDTO.getName()) + "</a>";
	}

	private String escapeJS(String escapeThis) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
	}
}
