/*
 * Renders a payment threshold text box for each tender-type row, prefilled from getOnlyOver.
 * Typing triggers format(this,'13.2'), and a change calls updateThreshold(this, rowId,
 * 'threshold') so the page can post the new value for that row.
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.TenderTypeSelectionDisplayer;

import org.displaytag.exception.ObjectLookupException;

public class MessageTenderTypeWrapper extends BaseWrapper {
	
	@SuppressWarnings("unused")
	public String getPaymentThreshold() throws ObjectLookupException {
		TenderTypeSelectionDisplayer disp = (TenderTypeSelectionDisplayer) getCurrentRowObject();
		String enabledStr = disp.getRowId();
		StringBuffer sb = new StringBuffer();
		enabledStr ="";
		sb.append("<input type=\"text\" name=\"paymentMediaThreshold\" value=\""+disp.getOnlyOver()+"\" id=\"form_paymentMediaThreshold\" onkeyup=\"format(this,'13.2');\"" +
				"onchange=\"javascript:updateThreshold(this,'"+disp.getRowId()+"','threshold')\"/>");

		return sb.toString();	
		
	}

}
