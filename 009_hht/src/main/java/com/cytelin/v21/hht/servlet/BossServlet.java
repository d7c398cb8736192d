/*
 * Handles browser requests by copying the request parameters into a table, choosing a Function
 * class from them, and either writing its HTML or redirecting. With neither "Function" nor "Page"
 * it shows the home page tag. When the session has no "contact" and ObjectAuth reports the
 * function as protected, it substitutes the login page. Any "Page" then forces the PageFilter
 * function, so a page request wins over a named function.
 */
package com.cytelin.v21.hht.servlet;

import com.cytelin.v21.hht.boss.Contact;
import com.cytelin.v21.hht.boss.Function;
import com.cytelin.v21.hht.boss.ObjectAuth;
import com.cytelin.v21.hht.boss.Tags;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class BossServlet extends HttpServlet {

	private static final Logger log = Logger.getLogger(BossServlet.class.getName());

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * Control function for servlet.
	 */
	@SuppressWarnings("unchecked")
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		Hashtable params = new Hashtable(20);
		String html = "";
		response.setContentType("text/html");

		ServletOutputStream outs = response.getOutputStream();
		BufferedOutputStream out = new BufferedOutputStream(outs);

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
			log.debug("No function supplied");
			params.put("Page", Tags.getTag("#URL_HomePage"));
		} else {
			Contact contact = (Contact) session.getValue("contact");
			if (contact == null) {
				if (ObjectAuth.getObjectAuth((String) params.get("Function"))) {
					params.put("Page", Tags.getTag("#URL_LoginRequired"));
				}
			}
		}
		params.put("session", session);

		if (params.get("Page") != null) {
			params.put("Function", "com.cytelin.v21.hht.boss.PageFilter");
		}
		try {
			log.debug("params: " + params.toString());
			log.debug("Function is " + params.get("Function"));
			// The class is loaded without running its static initialisers and must implement
			// Function; otherwise asSubclass throws, and the escaped exception text becomes the
			// page.
			Class<? extends Function> c = Class.forName((String) params.get("Function"), false,
					BossServlet.class.getClassLoader()).asSubclass(Function.class);
			Function function = c.newInstance();
			html += function.execute(params);
		} catch (Exception ex) {
			log.error("Caught Exception: ", ex);
			html += escapeHtml(ex.toString());
		}

		// A Function asks for a redirect by putting a "redirect" value into params.
		String redirect = (String) params.get("redirect");

		if (redirect != null) {
			String redirectPath = Tags.getTag("#TXT_servlet") + "?Page=" + URLEncoder.encode(redirect, "UTF-8");
			e = params.keys();
			String name;
			String value;

			while (e.hasMoreElements()) {

				name = (String) e.nextElement();
				// Only String values are carried over, so objects a Function stores and the four
				// control keys stay out of the query; Hashtable iteration order decides the order
				// of the pairs.
				if (!(name.equals("Page")) && !(name.equals("Function"))) {
					if (!(name.equals("redirect"))) {
						if (!(name.equals("session"))) {
							if (params.get(name) instanceof String) {
								value = (String) params.get(name);
								redirectPath += "&" + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
							}
						}
					}
				}
			}

			log.debug("Redirect to [" + redirectPath + "]");
			response.sendRedirect(redirectPath);
			// Clearing the body means nothing is written to the output after the redirect.
			html = "";
		}

		if (!html.equals("")) {
			out.write(html.getBytes());
		}

		out.flush();
		out.close();
	}

	public void destroy() {
	}

	/**
	 * Replaces the five HTML-special characters with entities, so "<a & 'b'>" becomes "&lt;a &amp;
	 * &#39;b&#39;&gt;".
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char ch : s.toCharArray()) {
			switch (ch) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	public String getServletInfo() {
		return "Servlet Information";
	}

}
