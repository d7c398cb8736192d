/*
 * Renders customer account rows in a lookup popup as links whose selectSearchValue call copies the
 * account number and account name into the customerAccountFrom and customerAccountFromName fields
 * of the calling page. Both columns make the same call, one showing the number and one showing the
 * name. Script arguments are escaped for JavaScript and then for HTML, while the visible text is
 * escaped for HTML only.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*************************************************************************
 * DESCRIPTION        :This class is used to display the content in tabular form on the pop up window,
 * 					   filling the customerAccountFrom fields of the page from where the popup is called.
 *************************************************************************/

public class PopupLookupCustomerAccountFromWrapper extends TableDecorator
{  
	/**
	 * The link text is the account number, escaped for HTML only because it is element content.
	 */
	public String getLinkCode()
	{
		CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) getCurrentRowObject();
		String number = escapeJS(customerAccountDTO.getAccountNumber());
		String name = escapeJS(customerAccountDTO.getAccountName());
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+name+"', 'customerAccountFrom', 'customerAccountFromName')\">"+StringEscapeUtils.escapeHtml(customerAccountDTO.getAccountNumber())+"</a>";
	}

	/**
	 * The link text is the account name, escaped for HTML only.
	 */
	public String getLinkName()
	{		
		CustomerAccountDTO customerAccountDTO = (CustomerAccountDTO) getCurrentRowObject();
		String number = escapeJS(customerAccountDTO.getAccountNumber());
		String name = escapeJS(customerAccountDTO.getAccountName());
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+name+"', 'customerAccountFrom', 'customerAccountFromName')\">"+StringEscapeUtils.escapeHtml(customerAccountDTO.getAccountName())+"</a>";
	}
	
    /**
     * The JavaScript escaping turns an apostrophe into a backslash-apostrophe so it cannot end the
     * single-quoted argument. The HTML escaping then encodes double quotes and ampersands inside
     * the href attribute.
     */
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
	
}
