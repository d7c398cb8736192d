package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;

/**
 * 
 * OrgUnitAcquirerLinkHome defines static factory methods for obtaining
 * instances of <code>IOrgUnitAcquirerLink</code>. 
 * 
 */
public class OrgUnitAcquirerLinkHome {
    public static IOrgUnitAcquirerLink create() 
    throws BOException, java.rmi.RemoteException {
        // Returns a new OrgUnitAcquirerLink on every call; no instance is shared.
        return new OrgUnitAcquirerLink();
    }
}
