package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <p>Creates new instances of a <code>GeogRegionReadOnly</code>.<br/>
 * No JNDI lookup required.</p>
 * 
 *
 */
public class GeogRegionReadOnlyHome {

    public static IGeogRegionReadOnly create() throws BOException, RemoteException {

        // This home shares the package, so it can reach the protected constructor. Each call
        // returns a new instance.
        return new GeogRegionReadOnly();

    }
    
}
