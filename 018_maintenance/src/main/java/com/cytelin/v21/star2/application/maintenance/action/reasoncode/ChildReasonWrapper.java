package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.domain.reason.IReason;

import org.displaytag.exception.ObjectLookupException;

/**
 * 
 *         <p>
 *         A display tag wrapper around IReason that renders the reason code
 *         as a link to the reason details.
 */

public class ChildReasonWrapper extends BaseWrapper {

	public String getReasonCodeLink(String url) throws ObjectLookupException {
		/* Retrieve the row object */
		IReason reason = (IReason) this.getCurrentRowObject();
		reason.getReasonType();
		String reasonPrimaryKey = reason.getId();

		StringBuilder temp = new StringBuilder("");
		temp.append("<a style=\"text-align: right;\" href=\"" + url + "");
		temp.append("?reasonPrimaryKey=" + reasonPrimaryKey + "\">");
		temp.append("<U style=\"text-align: right;\">");
		temp.append(escapeHtml(reason.getCode()));
		temp.append("</U>");
		temp.append("</a>");
		return temp.toString();
	}

	/* Escapes the HTML special characters of a text shown in the page */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(text.length());
		for (char ch : text.toCharArray()) {
			switch (ch) {
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '&': escaped.append("&amp;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(ch);
			}
		}
		return escaped.toString();
	}
}
