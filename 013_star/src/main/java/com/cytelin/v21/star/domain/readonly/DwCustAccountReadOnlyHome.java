package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <p>Creates new instances of a <code>DwCustAccountReadOnly</code>.<br/>
 * No JNDI lookup required.</p>
 * 
 *
 */
public class DwCustAccountReadOnlyHome {

    public static IDwCustAccountReadOnly create() throws BOException, RemoteException {

        // Returns a new DwCustAccountReadOnly per call, typed as the interface. Nothing is cached.
        return new DwCustAccountReadOnly();

    }
    
}
