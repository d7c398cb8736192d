package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <p>Creates new instances of a <code>CustomerAccountReadOnly</code>.<br/>
 * No JNDI lookup required.</p>
 */
public class CustomerAccountReadOnlyHome {

    public static ICustomerAccountReadOnly create() throws BOException, RemoteException {

        // Returns a fresh instance each time, typed as the interface, with no lookup or caching.
        return new CustomerAccountReadOnly();

    }
    
}
