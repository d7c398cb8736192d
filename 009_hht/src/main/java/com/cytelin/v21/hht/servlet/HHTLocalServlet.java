/*
 * Runs the same dispatch as the web servlet inside the application. It copies request parameters
 * into a table, picks a Function class (PageFilter whenever "Page" is set), runs it, and hands
 * back the generated text as the doPost return value instead of writing it. Unlike the web servlet
 * it sets no content type and does no login check. It returns null when the Function cannot be
 * loaded or fails. Through the VHServer interface, callers receive the text as a plain Object.
 */
package com.cytelin.v21.hht.servlet;

import com.cytelin.v21.hht.boss.Function;
import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.VHServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Servlet duplicate that runs locally - implements same as servlet 
 * 
 */
public class HHTLocalServlet implements VHServer {

	private static final Logger log =
		Logger.getLogger(HHTLocalServlet.class.getName());

	/**
	 * Init does nothing.
	 */
	public void init(final ServletConfig config) throws ServletException{
	}

	/**
	 * doGet as per servlet.
	 */
	public void doGet(
		final HttpServletRequest request,
		final HttpServletResponse response)
		throws ServletException, IOException {
		// The returned page is discarded, since doGet has no return value.
		doPost(request, response);
	}

	/**
	 * doPost as per servlet, returning the generated page instead of writing it.
	 */
	@SuppressWarnings("unchecked")
	public Object doPost(
		final HttpServletRequest request,
		final HttpServletResponse response)
		throws ServletException, IOException {

		Hashtable params = new Hashtable(20);
		String html = "";

		if (!Tags.isLoaded()) {
			Tags tags = new Tags();
			tags.initTags();
		}

		HttpSession session = request.getSession(true);

		Enumeration e = request.getParameterNames();
		String paramName;
		String paramValue;
		while (e.hasMoreElements()) {
			paramName = (String) e.nextElement();
			paramValue = request.getParameter(paramName);
			params.put(paramName, paramValue);
			log.debug("Params: " + paramName + "," + paramValue);
		}

		if ((params.get("Function") == null) && (params.get("Page") == null)) {
			log.warn("No function supplied");
			params.put("Page", Tags.getTag("#URL_HomePage"));
		}
		params.put("session", session);

		if (params.get("Page") != null) {
			params.put("Function", "com.cytelin.v21.hht.boss.PageFilter");
		}
		try {
			log.debug("Params: " + params.toString());
			log.debug("Function is " + params.get("Function"));
			Class<? extends Function> c = Class.forName((String) params.get("Function"), false,
					HHTLocalServlet.class.getClassLoader()).asSubclass(Function.class);
			Function function = c.newInstance();
			html += function.execute(params);
		} catch (Exception ex) {
			log.error("Caught Exception; ", ex);
			// A null result tells the caller nothing was produced; the exception itself is only
			// logged.
			return null;
		}

		String redirect = (String) params.get("redirect");

		if (redirect != null) {
			String redirectPath =
				Tags.getTag("#TXT_servlet") + "?Page=" + URLEncoder.encode(redirect, "UTF-8");
			e = params.keys();
			String name;
			String value;
			while (e.hasMoreElements()) {
				name = (String) e.nextElement();
				if (!(name.equals("Page"))
					&& !(name.equals("Function"))
					&& !(name.equals("redirect"))
					&& !(name.equals("session"))
					&& (params.get(name) instanceof String)) {
					value = (String) params.get(name);
					// Unlike the values, the names are appended without URL encoding.
					redirectPath += "&" + name + "=" + URLEncoder.encode(value, "UTF-8");
				}
			}
			log.debug("Redirect to [" + redirectPath + "]");
			response.sendRedirect(redirectPath);
			// When the response is an HHTLocalRequest the redirect call does nothing, so the
			// caller just gets an empty string.
			html = "";
		}

		return html;
	}

	/**
	 * Listed in servlet interface ... not used here.
	 */
	public void destroy() {
	}

	/**
	 * Servlet interface method.
	 */
	public String getServletInfo() {
		return "Servlet Information";
	}

}
