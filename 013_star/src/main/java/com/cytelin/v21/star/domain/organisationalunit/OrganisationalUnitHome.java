/*
 * Returns a new OrganisationalUnit on every call; this body itself throws neither declared
 * exception.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class OrganisationalUnitHome {
    public static IOrganisationalUnit create()
            throws BOException, RemoteException {
        return new OrganisationalUnit();
    }
}
