package com.cytelin.v21.star.framework.common.factory;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Simple class for retrieving default implementations for the given interface.
 * If no default implementation is given, the implementation name is
 * determined by dynamically removing the leading "I" character from the
 * interface class name (if present). This allows this factory to be used with
 * class structures that follow this convention.
 */
public class ObjectFactory extends ServiceFactory
{

	/**
	 * Built from the runtime class, so log output names a configured subclass when one is used.
	 */
	protected ILog log = LogFactory.getLog(getClass());

	// Private variables
	private static ObjectFactory instance = null;

	/**
	 * Returns the singleton instance of this factory.
	 */
	public static synchronized ObjectFactory getInstance()
	{
		if (instance == null)
		{
			// With ObjectFactory itself as default, this class is used unless the service
			// configuration names another.
			instance = (ObjectFactory) getServiceInstance(ObjectFactory.class, ObjectFactory.class);
		}

		return instance;
	}

	/**
	 * Constructor subclasses use to enforce singleton. Objects should not
	 * instantiate an instance of this factory class directly, but should use
	 * the static <code>getInstance</code> method to retrieve the singleton
	 * instance of the factory.
	 */
	protected ObjectFactory()
	{
	}

	/**
	 * Gets the default implementation of the given interface.
	 * 
	 * @param interfaceClass
	 *            The interface to retrieve the implementation for.
	 * @return Instance of the implementation.
	 */
	public Object getInstance(Class interfaceClass) throws ObjectFactoryException
	{
		// The cast selects the Class overload; a bare null would be ambiguous with the String one.
		return getInstance(interfaceClass, (Class) null);
	}

	/**
	 * Gets the default implementation of the given interface.
	 * 
	 * @param interfaceClass
	 *            The interface to retrieve the implementation for.
	 * @param defaultImplementation
	 *            Class to use; if null, the implementation is derived from the
	 *            interface name.
	 * @return Instance of the implementation.
	 */
	public Object getInstance(Class interfaceClass, Class defaultImplementation) throws ObjectFactoryException
	{
		String className = null;
		// With no default class the name stays null, and the next overload derives it from the
		// interface name.
		if (defaultImplementation != null)
		{
			className = defaultImplementation.getName();
		}

		return getInstance(interfaceClass, className);
	}

	/**
	 * Gets the default implementation of the given interface.
	 * 
	 * @param interfaceClass
	 *            The interface to retrieve the implementation for.
	 * @param defaultImplementationName
	 *            Name of the class to use; if null, the implementation is
	 *            derived from the interface name.
	 * @return Instance of the implementation.
	 */
	protected Object getInstance(Class interfaceClass, String defaultImplementationName) throws ObjectFactoryException
	{
		try
		{
			String interfaceClassName = interfaceClass.getName();
			int lastDot = interfaceClassName.lastIndexOf(".");
			// The package keeps its trailing dot, e.g. "a.b.IFoo" gives "a.b." and "IFoo"; a class
			// with no package gives "" and its full name.
			String packageName = lastDot != -1 ? interfaceClassName.substring(0, lastDot + 1) : "";
			String interfaceBaseName = lastDot != -1 ? interfaceClassName.substring(lastDot + 1) : interfaceClassName;

			// For interface classes, if a default isn't specified and the class
			// name starts with an "I", assume the implementation class exists in
			// the same package and that the implementation follows the
			// java convention of using the same base name without the "I".
			if (defaultImplementationName == null && interfaceBaseName.startsWith("I"))
			{
				// E.g. "a.b.IFoo" becomes "a.b.Foo". Any base name starting with "I" loses that
				// letter, so "Item" becomes "tem".
				defaultImplementationName = packageName + interfaceBaseName.substring(1);
			}

			// Still null only when no default was given and the name has no leading "I"; control
			// then reaches the not-found exception below.
			if (defaultImplementationName != null)
			{
				return newInstance(defaultImplementationName);
			}
		}
		catch (ServiceFactoryException sfe)
		{
			// Already logged by newInstance, so it is rewrapped without logging; the cause passed
			// on is its original error, not the ServiceFactoryException.
			throw new ObjectFactoryException(sfe.getMessage(), sfe.getCause());
		}
		catch (Exception e)
		{
			String message = "Error getting implementation of '" + interfaceClass + "'";
			log.error(message, e);
			throw new ObjectFactoryException(message, e);
		}

		String message = "Can't find implementation of '" + interfaceClass + "'";
		log.error(message);
		throw new ObjectFactoryException(message);
	}
}
