package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

/**
 * Home class for {@link IPosSaleLine} implementations
 * 
 */
public class PosSaleLineHome {

	/**
	 * Static, so setImplementation changes what every later create() returns for all callers.
	 */
	private static Class implClass = PosSaleLine.class;
	
	/**
	 * Creates an object that implements {@link IPosSaleLine}
	 * 
	 * @return the created object
	 * @throws BOException
	 *             If there was an error instantiating the right class.
	 * @throws RemoteException the exception
	 */
	public static IPosSaleLine create() throws BOException, RemoteException {

		try {
			// Needs a no-arg constructor reachable from this package, and PosSaleLine's protected
			// one qualifies. A class not implementing IPosSaleLine fails with an unwrapped
			// ClassCastException.
			return (IPosSaleLine) implClass.newInstance();
		} catch (InstantiationException e) {
			throw new BOException("Error constructing IPosSaleLine implementation", e);
		} catch (IllegalAccessException e) {
			throw new BOException("Error constructing IPosSaleLine implementation", e);
		}
	}
	
	/**
	 * Replaces the class instantiated by {@link #create()}.
	 * 
	 * @param clazz The class (must implement {@link IPosSaleLine})
	 */
	public static void setImplementation(Class clazz) {
		// No check is made, so a wrong class only fails at the next create().
		implClass = clazz;
	}
}
