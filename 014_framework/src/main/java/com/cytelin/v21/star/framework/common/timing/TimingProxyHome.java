package com.cytelin.v21.star.framework.common.timing;

import com.cytelin.v21.star.framework.common.proxy.IProxyHome;
import com.cytelin.v21.star.framework.common.proxy.ProxyUtils;

import java.lang.reflect.Proxy;

/**
 * An Implementation of the IProxyHome to get access to a TimingProxy.
 * <p/>
 */
public class TimingProxyHome
	implements IProxyHome
{
	/**
	 * Get an implementation of the implementation object ready for proxying.
	 *
	 * @param toTime
	 * @return a proxy implementation
	 */
	public static Object getTimedImplementation(final Object toTime)
	{
		TimingProxy proxy = new TimingProxy(toTime);
		// Every interface of the object is proxied, so the result can be cast to any of them but
		// not to the object's class.
		Class[] interfaces = ProxyUtils.getAllInterfaces(toTime.getClass());

		// The object's class loader must be able to see all of those interfaces.
		return Proxy.newProxyInstance(toTime.getClass().getClassLoader(), interfaces, proxy);
	}

	/**
	 * Get an implementation of the implementation object ready for proxying.
	 *
	 * @param toTime
	 * @param toTimeInterface
	 * @return a proxy implementation
	 */
	public static Object getTimedImplementation(
		final Class toTimeInterface,
		final Object toTime)
	{
		TimingProxy proxy = new TimingProxy(toTime);
		// Only toTimeInterface is exposed, and it is loaded through that interface's own class
		// loader.
		return Proxy.newProxyInstance(
			toTimeInterface.getClassLoader(),
			new Class[]{toTimeInterface}, proxy);
	}

	/**
	 * This is just a wrapper for
	 * {@link #getTimedImplementation(Class, Object)} to implement the
	 * interface it's not all that useful.
	 */
	public Object wrapImplementation(
		final Class interfaceClass,
		final Object implementation)
	{
		return getTimedImplementation(interfaceClass, implementation);
	}
}
