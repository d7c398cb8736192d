package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

/**
 * Home class for {@link IPosSale} implementations
 * 
 */
public class PosSaleHome {

	/**
	 * Static, so setImplementation changes what every later create() returns for all callers.
	 */
	private static Class implClass = PosSale.class;
	
	/**
	 * Creates an object that implements {@link IPosSale}
	 * 
	 * @return the created object
	 * @throws BOException
	 *             If there was an error instantiating the right class.
	 * @throws RemoteException the exception
	 */
	public static IPosSale create() throws BOException, RemoteException {

		try {
			// Needs a no-arg constructor reachable from this package, and PosSale's protected one
			// qualifies. A class not implementing IPosSale fails here with a ClassCastException,
			// which is not wrapped.
			return (IPosSale) implClass.newInstance();
		} catch (InstantiationException e) {
			throw new BOException("Error constructing IPosSale implementation", e);
		} catch (IllegalAccessException e) {
			throw new BOException("Error constructing IPosSale implementation", e);
		}
	}
	
	/**
	 * Replaces the class instantiated by {@link #create()}.
	 * 
	 * @param clazz The class (must implement {@link IPosSale})
	 */
	public static void setImplementation(Class clazz) {
		// No check is made, so a wrong class only fails at the next create().
		implClass = clazz;
	}
}
