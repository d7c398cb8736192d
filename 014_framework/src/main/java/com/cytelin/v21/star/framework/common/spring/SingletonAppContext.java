package com.cytelin.v21.star.framework.common.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ApplicationObjectSupport;

/**
 * A singleton ApplicationObjectSupport object that dishes out the applicationContext
 * reference.
 * <p/>
 * This is VERY useful for bean instantiation - users can access the spring
 * context using the static method on this class, and the instantiation
 * is done automatically by Spring.
 */
public class SingletonAppContext extends ApplicationObjectSupport
{
	/**
	 * The one and only instance of this object.
	 * <p/>
	 * Guaranteed to be available for use after Spring has initialized this
	 * singleton.
	 */
	private static ApplicationContext instance;

	/**
	 * Stores the app context when Spring initializes this object.
	 */
	protected void initApplicationContext()
		throws BeansException
	{
		// Until Spring has initialised this bean, getInstance returns null. Each later
		// initialisation overwrites the stored context.
		instance = getApplicationContext();
	}

	/**
	 * This object must be run within an application context.
	 */
	protected boolean isContextRequired()
	{
		// Returning true makes Spring raise an error when no context is supplied, rather than
		// leaving the instance null.
		return true;
	}

	/**
	 * Return the app context set during spring initialization.
	 */
	public static ApplicationContext getInstance()
	{
		return instance;
	}
}
