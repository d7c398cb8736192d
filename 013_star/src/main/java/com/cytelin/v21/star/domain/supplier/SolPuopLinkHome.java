package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for ISolPuopLink. Each call builds a new SolPuopLink, and nothing is cached.
 */
public class SolPuopLinkHome
{
    /**
     * Default empty constructor
     */
    public SolPuopLinkHome()
    {
        // No initialisation is necessary.
    }

    /**
     * Create an instance of a ISolPuopLink
     */
    public static ISolPuopLink create() throws BOException, RemoteException
    {
        // The variable is typed as the interface, so callers depend only on ISolPuopLink.
        ISolPuopLink solPuopLink = null;
        solPuopLink = new SolPuopLink();
        return solPuopLink;
    }
}
