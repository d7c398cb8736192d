package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * This class will display the link on the currency field and will contain
 * javascript to enable the user to populate the currency selection fields on
 * the calling page. Check the call to {@code selectSearchValue}
 * 
 * The field name for which the link is to be generated is passed in and the
 * link is created accordingly.
 */

public class RoleCurrencyWrapper extends BaseWrapper
{
	/**
	 * The specified display property interpreted as formatted link HTML
	 * content
	 * 
	 * @param property
	 *            the property to display
	 * @return html
	 * @throws ObjectLookupException
	 *             when <code>propertyName</code> could not be resolved
	 */
	public String getLink(String property) throws ObjectLookupException
	{
		LegalTenderDTO legalTenderDTO = (LegalTenderDTO) getCurrentRowObject();

		return "<a href=\"javascript:selectSearchValue('" + escapeJS(legalTenderDTO.getCode()) + "', '" + escapeJS(legalTenderDTO.getName()) + "', 'currencyCode', 'currencyName')\">"
				+ ((String) LookupUtil.getBeanProperty(legalTenderDTO, property)).trim() + "</a>";

	}
}
