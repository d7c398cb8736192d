package com.cytelin.v21.star2.application.common.util;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.LocaleProvider;
import com.opensymphony.xwork2.TextProvider;
import com.opensymphony.xwork2.TextProviderFactory;

import java.util.Locale;

/**
 * <p>
 * Single point of control for resource property translations.
 * </p>
 * 
 * <p>
 * <strong>Rules</strong> - usage of this class for text translation is to be
 * used only in regards to resource bundle entries. No other usages are
 * permitted.
 * </p>
 * 
 */
public class MessageFactory implements LocaleProvider {
	/**
	 * Utility object. Text Provider instance which is used for the
	 * internationalising of text.
	 */
	private final transient TextProvider textProvider;

	/** Static assignment of the message factory */
	private static MessageFactory messageFactory = new MessageFactory();

	/**
	 * Private constructor - singleton instance.
	 */
	private MessageFactory() {
		// The factory itself is the locale provider, so texts are looked up in whatever locale
		// getLocale returns.
		textProvider = (new TextProviderFactory()).createInstance(this.getClass(), this);

	} // end method

	/**
	 * Return the single instance of this factory.
	 * 
	 * @return <tt>MessageFactory</tt> a single instance of {@link MessageFactory}.
	 */
	public static MessageFactory getInstance() {
		return messageFactory;
	} // end method

	/**
	 * Take in a key and return the text related to that from a resource bundle
	 * 
	 * @param key
	 *        {@link String}
	 * @return <tt>String</tt>
	 */
	public String getText(final String key) {
		return textProvider.getText(key);
	} // end method

	/**
	 * Take in a key and return the text related to that from a resource bundle.
	 * If the key is not found then the given default value is returned.
	 * 
	 * @param key
	 *        {@link String}
	 * @param value
	 *        {@link String}
	 * @return <tt>String</tt>
	 */
	public String getText(final String key, final String value) {
		return textProvider.getText(key, value);
	} // end method

	/**
	 * Reads the locale from the current session each time. The shared instance therefore needs an
	 * active ActionContext with a session to translate.
	 */
	public Locale getLocale()
	{
		return (Locale) ActionContext.getContext().getSession().get("WW_TRANS_I18N_LOCALE");
	}
}
