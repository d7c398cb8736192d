/*
 * Bridges displaytag to the application's localisation by serving table text from MessageFactory
 * and the locale from the Struts session.
 */
package com.cytelin.v21.star2.application.common.util;

import com.opensymphony.xwork2.ActionContext;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.displaytag.localization.I18nResourceProvider;
import org.displaytag.localization.LocaleResolver;

public class I18nStrutsAdapter implements I18nResourceProvider, LocaleResolver {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.displaytag.localization.I18nResourceProvider#getResource(java.lang.String, java.lang.String,
	 * javax.servlet.jsp.tagext.Tag, javax.servlet.jsp.PageContext)
	 */
	public String getResource(String resourceKey, String value, Tag tag, PageContext pageContext)
	{
		// The tag and page context are not used. The value argument is the default returned when
		// the key has no resource entry.
		return MessageFactory.getInstance().getText(resourceKey, value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.displaytag.localization.LocaleResolver#resolveLocale(javax.servlet.http.HttpServletRequest)
	 */
	public Locale resolveLocale(HttpServletRequest httpServletRequest)
	{
		// Ignores the request and reads the locale set in the Struts session, returning null when
		// none has been set.
		return (Locale) ActionContext.getContext().getSession().get("WW_TRANS_I18N_LOCALE");
	}

}
