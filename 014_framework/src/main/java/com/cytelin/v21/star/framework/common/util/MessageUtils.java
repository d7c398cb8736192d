package com.cytelin.v21.star.framework.common.util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

/**
 * Looks up texts in the Struts message resources in the user's locale.
 */
public class MessageUtils {

	public static String message(HttpServletRequest request, String key) {
		return message(request, null, key, null);
	}

	public static String message(HttpServletRequest request, String key, Object[] args) {
		return message(request, null, key, args);
	}

	/**
	 * @param bundle the attribute name of the message resources, null for the default ones
	 * @return the text of the key with the arguments filled in, or null when there is none
	 */
	public static String message(HttpServletRequest request, String bundle, String key, Object[] args) {
		return message(request, bundle, key, args, null);
	}

	/**
	 * @param localeKey the session attribute that holds the user's locale, null for Struts' own
	 */
	public static String message(HttpServletRequest request, String bundle, String key, Object[] args, String localeKey) {
		MessageResources resources = getResources(request, bundle);
		if (resources == null || key == null) {
			return null;
		}
		return resources.getMessage(RequestUtils.getUserLocale(request, localeKey), key, args);
	}

	/**
	 * The resources of the request's module, else the application's.
	 */
	private static MessageResources getResources(HttpServletRequest request, String bundle) {
		String name = bundle == null ? Globals.MESSAGES_KEY : bundle;
		MessageResources resources = request == null ? null : (MessageResources) request.getAttribute(name);
		if (resources == null && request != null) {
			HttpSession session = request.getSession(true);
			if (session != null) {
				resources = (MessageResources) session.getServletContext().getAttribute(name);
			}
		}
		return resources;
	}
}
