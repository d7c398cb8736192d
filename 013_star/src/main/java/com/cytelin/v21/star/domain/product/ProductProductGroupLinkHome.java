package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <code>ProductProductGroupLinkHome</code> 
 *
 * <p>
 * <b>Description: </b><br />
 * Factory for creating <code>ProductProductGroupLink</code> instances.
 *
 * <br /><br />
 * <b>Specific Requirements: </b><br />
 * none <br />
 * </p>
 */
public class ProductProductGroupLinkHome {
	
    /**
     * Returns a new link business object on every call; nothing is cached.
     */
    public static IProductProductGroupLink create() throws BOException, RemoteException {
        return new ProductProductGroupLink();
    }//EOM
	
} // End of ProductProductGroupLinkHome
