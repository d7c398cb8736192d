/*
 * Writes, at the start tag, a script block whose object maps each stock recording type key to an
 * array of {value, text} entries taken from that type's units of measure. doStartTag gets the
 * ProductView bean named by the name attribute and reads its stock recording code map. addValues
 * builds the full script in a buffer, which is printed once. The variable name is formed from
 * unitStyleId, and every key, code and description passes through escapeJavaScript.
 */
package com.cytelin.v21.star.maintenance.presentation.tags.product;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.maintenance.application.prod.ProductView;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/*
 * Data structure to Creates a JavaScript "OptionList" to support the
 * Collection of Stock Reporting Units for the specific Stock Reporting Type.
 */

public class StockReportingUnitsOptionsTag extends TagSupport {

	/**
	 * Attribute name of the ProductView bean, looked up in any scope because no scope is given.
	 */
	private String name;
	private String typeStyleId;
	/**
	 * Prefix of the generated variable name: "unit" yields unitOptionList.
	 */
	private String unitStyleId;

	public String getUnitStyleId() {
		return unitStyleId;
	}

	public void setUnitStyleId(String id) {
		this.unitStyleId = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeStyleId() {
		return typeStyleId;
	}

	public void setTypeStyleId(String id) {
		this.typeStyleId = id;
	}

	public int doStartTag() throws JspException {

		ProductView view = (ProductView) RequestUtils
				.lookup(pageContext, name, null, null);
		// Keys of this map become the option list keys; each value is expected to be a Collection
		// of IUnitOfMeasure.
		Map stockReportingCodeMap = view.getStockRecordingCodeMap();

		StringBuffer buffer = new StringBuffer();

		addValues(buffer, stockReportingCodeMap);

		try {
			pageContext.getOut().println(buffer.toString());

		} catch (IOException ioe) {
			throw new JspException("Error writing text", ioe);
		}

		// SKIP_BODY from TagSupport means the tag's body is never evaluated.
		return super.doStartTag();

	}

	private void addValues(StringBuffer buffer, Map values) throws JspException {

		buffer.append("<!-- Start of StockReportingUnitOptionsTag -->\n");

		buffer.append("<script language=\"Javascript\" type=\"text/javascript\"> \n");

		buffer.append("  var " + getUnitStyleId() + "OptionList = new Object();\n");

		Iterator keysIterator = values.keySet().iterator();
		while (keysIterator.hasNext()) {
			// A key that is not a String, or a value that is not a Collection, throws
			// ClassCastException here or below.
			String recordingType = (String) keysIterator.next();
			buffer.append("  " + getUnitStyleId() + "OptionList[\""
					+ escapeJavaScript(recordingType) + "\"] = ");
			Collection stockreportingTypes = (Collection) values
					.get(recordingType);
			Iterator iterator = stockreportingTypes.iterator();
			// sep supplies "[" before the first unit and "," before each later one.
			String sep = "[";
			// For an empty collection only the opening bracket is added; with the closing bracket
			// appended below, the key maps to an empty array [].
			if (stockreportingTypes.size() <= 0) {
				buffer.append(sep);
			} else {
				while (iterator.hasNext()) {
					IUnitOfMeasure type = (IUnitOfMeasure) iterator.next();
					String value = type.getCode();
					String text = type.getDescription();
					buffer.append(sep);
					sep = ",";
					buffer.append("{value:\"" + escapeJavaScript(value) + "\",text:\""
							+ escapeJavaScript(text) + "\"}");
				}

			}
			buffer.append("];\n");
		}
		buffer.append("</script>\n");
		buffer.append("<!-- End of StockReportingUnitOptionsTag -->\n");

	}

	private static String escapeJavaScript(String value) {
		// A null value returns null.
		if (value == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': out.append("\\\\"); break;
				case '"': out.append("\\\""); break;
				case '\'': out.append("\\'"); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				// Angle brackets and the ampersand are escaped so that data such as </script>
				// cannot close the script element.
				case '<': out.append("\\u003C"); break;
				case '>': out.append("\\u003E"); break;
				case '&': out.append("\\u0026"); break;
				default:
					if (c < 0x20 || c == 0x2028 || c == 0x2029) {
						String hex = Integer.toHexString(c);
						out.append("\\u");
						for (int j = hex.length(); j < 4; j++) {
							out.append('0');
						}
						out.append(hex);
					} else {
						out.append(c);
					}
			}
		}
		return out.toString();
	}

}
