package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;

/**
 * Display tag decorator that renders BankingSummaryCategory rows as input fields.
 */
public class BankingSummaryCategoryWrapper extends BaseWrapper {

	public String getMonetaryTextField(String fieldName) throws ObjectLookupException {

		BankingSummaryCategory disp = (BankingSummaryCategory) getCurrentRowObject();		
		// The row index tells the update() call which category to change on blur.
		String uniqueId = String.valueOf(disp.getIndex());
		String money = getFormattedMoney(fieldName);

		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-7.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(fieldName);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(fieldName);
		sb.append("\" value=\"");
		sb.append(money);
		sb.append("\">");
		return sb.toString();
	}
		
	/**
	 * Only blank categories get an editable description box; other rows return their description
	 * as plain text.
	 */
	public String getDescription() throws ObjectLookupException {
		BankingSummaryCategory disp = (BankingSummaryCategory) getCurrentRowObject();		
		if (disp.isBlankCategory()) {
			String uniqueId = String.valueOf(disp.getIndex());
			String description = disp.getDescription();
			StringBuffer sb = new StringBuffer();
			sb.append("<input size=\"30\" type=\"text\" style=\"text-align: left;\" onblur=\"javascript:update(this");
			sb.append(",");
			sb.append(uniqueId);
			sb.append(",");
			sb.append("'");
			// The bean property and the input name are both "description".
			sb.append("description"); //pass the java Bean property name we want to update
			sb.append("')");
			sb.append("\" name=\"");
			sb.append("description"); //pass the html html input field name
			sb.append("\" value=\"");
			// A null description is written as an empty value.
			sb.append(description == null ? "" : escapeAttribute(description)); 
			sb.append("\">");
			return sb.toString();			
		}
		return disp.getDescription();
	}

	/** Escapes a value for use inside a double-quoted HTML attribute. */
	private static String escapeAttribute(String value) {
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added afterwards are not escaped again.
		// For example, a"b becomes a&quot;b.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
