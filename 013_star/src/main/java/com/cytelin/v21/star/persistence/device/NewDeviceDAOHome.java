/*
 * Obtains the INewDeviceDAO implementation from DomainFactory, keyed by the interface class, and
 * casts the result to that interface.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class NewDeviceDAOHome
{
    /**
     * This handles creating the INewDeviceDAO.
     */
    public static INewDeviceDAO create()
    {
        // The result of the no-argument call is unused, and the typed lookup on the next line
        // supplies the DAO.
        DomainFactory.getInstance();
        return (INewDeviceDAO) DomainFactory.getInstance(INewDeviceDAO.class);
    }
}
