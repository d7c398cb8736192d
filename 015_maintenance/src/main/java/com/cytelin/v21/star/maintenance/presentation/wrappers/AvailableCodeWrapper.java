/*
 * Renders the rows of an availability-code search table, reading every row as an
 * IAvailabilityCode. The name, code and priority cells are links that pass the row's code and name
 * to selectSearchValue, together with the target ids availableCode and availableName. The
 * available cell is a read-only checkbox.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.availability.IAvailabilityCode;

import org.displaytag.decorator.TableDecorator;

/**
 * This class is used for the displaytag table rendering.
 */
public class AvailableCodeWrapper extends TableDecorator {

	/**
	 * Used to make available code name a link
	 */
	public String getName() {
		// The code and name go through toJsText inside the script call, and the visible name goes
		// through toHtmlText.
		IAvailabilityCode availableCodeDTO = (IAvailabilityCode) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('"
			+ toJsText(availableCodeDTO.getCode()) + "', '"
			+ toJsText(availableCodeDTO.getName()) + "', 'availableCode', 'availableName')\">"
			+ toHtmlText(availableCodeDTO.getName()) + "</a>";
	}

	/**
	 * Used to make availableCode code  a link
	 */
	public String getCode() {
		IAvailabilityCode availableCodeDTO = (IAvailabilityCode) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('"
			+ toJsText(availableCodeDTO.getCode()) + "', '"
			+ toJsText(availableCodeDTO.getName()) + "', 'availableCode', 'availableName')\">"
			+ toHtmlText(availableCodeDTO.getCode()) + "</a>";
	}


	/**
	 * Used to make available code  checkbox 
	 */
	public String getAvailable() {
		IAvailabilityCode availableCodeDTO = (IAvailabilityCode) getCurrentRowObject();
		// The box is disabled, so it shows the flag without being edited or submitted with the
		// form.
		String toReturn = "<input type='checkbox' DISABLED name='available' value='on'"
			+ (availableCodeDTO.getAvailable()? " checked='checked'" : "") + "'></input>";
		return toReturn;
	}

	/**
	 * Used to make available codes priority a link
	 */
	public String getPriority() {
		IAvailabilityCode availableCodeDTO = (IAvailabilityCode) getCurrentRowObject();
		// Clicking the priority selects the same code and name as the name and code cells; only
		// the visible text differs.
		return "<a href=\"javascript:selectSearchValue('"
			+ toJsText(availableCodeDTO.getCode()) + "', '"
			+ toJsText(availableCodeDTO.getName()) + "', 'availableCode', 'availableName')\">"
			+ availableCodeDTO.getPriority() + "</a>";
	}

	/**
	 * HTML-escapes & < > " and ', so A&B is shown as A&amp;B; null shows as null.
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

	private static String toJsText(Object value) {
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == ' ' || c == '.' || c == ',' || c == '-' || c == '_') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					out.append('0');
				}
				out.append(hex);
			}
		}
		return out.toString();
	}
}
