package com.cytelin.v21.hht.boss;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

/**
 * Logs a contact on to the boss servlet: the request parameters named by the tags
 * #TXT_ContactLogin and #TXT_ContactPassword are checked against CONTACTS. A right pair puts the
 * Contact in the session under "contact" (read by BossServlet, Function, PageFilter and MapTags)
 * and shows the home page; a wrong one shows the login page again with "refused" set.
 */
public class Login extends Function {

	public Object execute(Hashtable params) {
		String login = (String) params.get(Tags.getTag("#TXT_ContactLogin"));
		String password = (String) params.get(Tags.getTag("#TXT_ContactPassword"));
		HttpSession session = (HttpSession) params.get("session");
		Contact found = (login == null) ? null : new Contact(login);
		if (found != null && found.exists() && password != null && password.equals(found.getPassword())) {
			session.putValue("contact", found);
			params.put("Page", Tags.getTag("#URL_HomePage"));
		} else {
			params.put("Page", Tags.getTag("#URL_LoginRequired"));
			params.put("refused", "true");
		}
		return new PageFilter().execute(params);
	}
}
