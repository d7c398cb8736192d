/*
 * Renders the local barcode maintenance table, one DeprecatedSellingCodeDTO per row. The code and
 * field cells link to editLocalProductBarcode.do under the request's context path and identify the
 * row only by its displaytag list index. For example, the row at index 4 links to
 * editLocalProductBarcode.do?index=4&reload=true. The checkbox cell also writes the row's primary
 * key into a hidden field named primaryKey next to a box named checkBox<index>.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Displaytag wrapper class used in local barcode maintenance.
 */
public class BarcodeWrapper extends TableDecorator {


	/**
	 * 
	 * Creates a link tag encapsulating barcode's code.
	 * 
	 */
	public String getLinkCode() {
		String contextPath =((HttpServletRequest)this.getPageContext().getRequest()).getContextPath();
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) getCurrentRowObject();

		int index = this.getListIndex();


		return "<a href=\"" + contextPath + "/editLocalProductBarcode.do?index=" + index  + "&reload=true\">" + toHtmlText(sellingCodeDTO.getCode()) + "</a>";
	}

	/**
	 * 
	 * Render barcode's name.
	 * 
	 */
	public String getName() {
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) getCurrentRowObject();
		return toHtmlText(sellingCodeDTO.getName());
	}

	/**
	 * 
	 * Creates a link tag encapsulating barcode's fields.
	 * 
	 */
	public String getLink(String field) throws ObjectLookupException {
		String cPath =((HttpServletRequest)this.getPageContext().getRequest()).getContextPath();
		DeprecatedSellingCodeDTO object = (DeprecatedSellingCodeDTO) getCurrentRowObject();

		String linkText = "" + LookupUtil.getBeanProperty(object, field);

		// "" + null gives the text null, so a missing property is shown as an empty link instead
		// of null.
		if (linkText == null || linkText.trim().equalsIgnoreCase("null")) {
			linkText = "";
		}

		int index = this.getListIndex();


		return "<a href=\"" + cPath + "/editLocalProductBarcode.do?index=" + index + "&reload=true\">" + toHtmlText(linkText) + "</a>";
	}

	/**
	 *  
	 * Creates a checkbox form field.
	 * 
	 */
	public String getCheckbox() {

		int index = this.getListIndex();
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) getCurrentRowObject();
		PrimaryKey primaryKey = sellingCodeDTO.getPrimaryKey();
		boolean inStore = sellingCodeDTO.getInStore();
		// Rows held in store get an enabled, pre-checked box. Other rows get a disabled, unchecked
		// box, which the browser leaves out of the submitted form.
		if (inStore) {
			return "<input type=hidden name='primaryKey' value='" + toHtmlText(primaryKey) + "'><input type=\"checkBox\" name=\"checkBox" + index + "\" CHECKED>";			
		}
		return "<input type=hidden name='primaryKey' value='" + toHtmlText(primaryKey) + "'><input type=\"checkBox\" disabled=\"true\" name=\"checkBox" + index + "\">";
	}

	/**
	 * Escapes & < > " and '. Non-string values such as the primary key are converted with
	 * String.valueOf, that is, by their toString, before escaping.
	 */
	private static String toHtmlText(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
