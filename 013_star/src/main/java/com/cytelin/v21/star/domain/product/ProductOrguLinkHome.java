package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <code>ProductOrguLinkHome</code> 
 *
 * <p>
 * <b>Description: </b><br />
 * Factory for creating instances of products belonging to organisational units
 *
 * <br /><br />
 * <b>Specific Requirements: </b><br />
 * none <br />
 * </p>
 */
public class ProductOrguLinkHome {
	
	/**
	 * Returns a new instance on every call; nothing is cached or shared between callers.
	 */
	public static IProductOrguLink create() throws BOException, RemoteException {
		return new ProductOrguLink();
	}//EOM
	
} // End of ProductOrguLinkHome
