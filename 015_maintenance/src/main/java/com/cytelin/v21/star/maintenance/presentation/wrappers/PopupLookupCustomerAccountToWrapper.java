/*
 * Renders customer account rows in a lookup popup whose links pass the account number and name to
 * selectSearchValue for the customerAccountTo and customerAccountToName fields. The number column
 * and the name column make the same call.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

public class PopupLookupCustomerAccountToWrapper extends TableDecorator
{  
	/**
	 * The link text is the account number, HTML-escaped.
	 */
	public String getLinkCode()
	{
		CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) getCurrentRowObject();
		String number = escapeJS(customerAccountDTO.getAccountNumber());
		String name = escapeJS(customerAccountDTO.getAccountName());
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+name+"', 'customerAccountTo', 'customerAccountToName')\">"+StringEscapeUtils.escapeHtml(customerAccountDTO.getAccountNumber())+"</a>";
	}

	/**
	 * The link text is the account name, HTML-escaped.
	 */
	public String getLinkName()
	{		
		CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) getCurrentRowObject();
		String number = escapeJS(customerAccountDTO.getAccountNumber());
		String name = escapeJS(customerAccountDTO.getAccountName());
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+name+"', 'customerAccountTo', 'customerAccountToName')\">"+StringEscapeUtils.escapeHtml(customerAccountDTO.getAccountName())+"</a>";
	}
	
    /**
     * The value is escaped for JavaScript and then for HTML. For example, O'Hara becomes O\'Hara
     * inside the single-quoted argument.
     */
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
