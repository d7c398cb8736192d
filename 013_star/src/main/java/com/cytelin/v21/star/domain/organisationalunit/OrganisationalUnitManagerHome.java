package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <P>
 * A <B>OrganisationalUnitManagerHome</B> provides a factory method
 * for creating instances of the OrganisationalUnitManager interface.
 * <P>
 */

public class OrganisationalUnitManagerHome
{
    /**
     * Create instances of the OrganisationalUnitManager
     *
     * @return the OrganisationalUnitManager
     * @exception BOException If there is an error retrieving the manager
     * @exception RemoteException If there is an error when calling a remote method
     */
    public static IOrganisationalUnitManager create()
        throws BOException, RemoteException
    {
        // Each call builds a new manager; no instance is cached or shared between callers.
        return new OrganisationalUnitManager();
    }
}
