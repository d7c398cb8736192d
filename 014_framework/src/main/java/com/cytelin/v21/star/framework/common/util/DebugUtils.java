/*
 * Builds a multi-line log text for an HTTP request. It lists the URI, then one line per parameter
 * with its values joined by commas, then one line per request attribute shown through string
 * concatenation.
 */
package com.cytelin.v21.star.framework.common.util;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Debugging helpers.
 */
public class DebugUtils {

	/**
	 * Describes a request for the log: its URI, parameters and attributes.
	 */
	public static String debugRequest(HttpServletRequest request) {
		StringBuffer buffer = new StringBuffer("request ");
		buffer.append(request.getRequestURI());
		buffer.append("\n parameters:");
		for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			String[] values = request.getParameterValues(name);
			buffer.append("\n  ").append(name).append('=');
			// The null check lets a parameter with no value array print as "name=" with nothing
			// after it.
			for (int i = 0; values != null && i < values.length; i++) {
				// A comma goes before every value but the first, so a query a=1&a=2 prints as "
				// a=1,2".
				buffer.append(i > 0 ? "," : "").append(values[i]);
			}
		}
		buffer.append("\n attributes:");
		for (Enumeration names = request.getAttributeNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			buffer.append("\n  ").append(name).append('=').append(request.getAttribute(name));
		}
		return buffer.toString();
	}
}
