package com.cytelin.v21.star.domain.ola;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

/**
 * Factory class that provides OLA related interfaces.
 */
public class OLAHome
{
    /**
     * Creates an instance of default implementation of
     * OLA for the particular domain.
     *
     * @return The operational level agreement.
     * @throws BOException           Thrown if an error occurs.
     * @throws RemoteException   Thrown if an error occurs.
     */
    public static IOLA create()
            throws BOException, RemoteException
    {
        // The same IOLA.class key is used by setImplementation and getImplementation. The cast
        // fails if the registered object is not an IOLA.
        return (IOLA) DomainHome.getInstance().getInstance(IOLA.class);
    }

    /**
     * Sets the implementation of the IOLA to use.
     *
     * @param olaImpl   The interface implementation.
     * @throws BOException if an error occurs.
     */
    public static void setImplementation(Class olaImpl)
            throws BOException
    {
        // The class is registered against IOLA.class in DomainHome. Any BOException from
        // DomainHome propagates.
        DomainHome.getInstance().setImplementation(IOLA.class, olaImpl);
    }

    /**
     * Obtains the implementation class for IOLA.
     *
     * @return The IOLA implementation.
     * @throws BOException if an error occurs.
     */
    public static Class getImplementation()
            throws BOException
    {
        return DomainHome.getInstance().getImplementation(IOLA.class);
    }
}
