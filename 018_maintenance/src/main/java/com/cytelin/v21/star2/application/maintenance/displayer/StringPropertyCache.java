package com.cytelin.v21.star2.application.maintenance.displayer;

/**
 * This is a helper class to provide a default string value for a JSP if the JavaBeans setter method is not called or
 * to provide a method to store a string and then retrieve it to populate a JavaBeans property. For some screens, this
 * means that a null is never returned when an empty text string is appropriate.
 * <p></p>
 * For example, when saving the value of the <i>html:text</i> field back to the object, store the value and get the
 * value you need in one go and apply it to the JavaBeans property. When displaying the value in the <i>html:text</i>
 * field, pass in the value you want the JavaBeans method to return as the method argument.
 */
public class StringPropertyCache
{

	/**
	 * Null means nothing is cached. Storing null clears the cache, so getValueForScreen falls back
	 * to the bean value again.
	 */
	private String cachedString;

	/**
	 * Returns the cached value if one has been stored. Otherwise returns the value for the bean, or an empty string if
	 * the value in the bean is also null.
	 */
	public String getValueForScreen(String beanValue)
	{
		if (hasValue())
		{
			return cachedString;
		}
		else
		{
			if (beanValue == null)
			{
				return "";
			}
			return beanValue;
		}
	}

	/**
	 * Caches the value from the screen and returns it for the bean. Once a non-null value is cached, it is returned by
	 * subsequent calls to getValueForScreen.
	 */
	public String storeValueAndGetForBean(String fromScreen)
	{
		storeValue(fromScreen);
		return fromScreen;
	}

	/**
	 * Caches the value from the screen. Once a non-null value is cached, it is returned by subsequent calls to
	 * getValueForScreen.
	 */
	public void storeValue(String fromScreen)
	{
		// An empty string counts as a cached value and is returned in place of the bean value.
		cachedString = fromScreen;
	}

	private boolean hasValue()
	{
		return (cachedString != null);
	}
}
