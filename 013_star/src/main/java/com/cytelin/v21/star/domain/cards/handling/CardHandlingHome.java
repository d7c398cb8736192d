package com.cytelin.v21.star.domain.cards.handling;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

/**
 * Home class to create ICardHandling instances.
 */
public class CardHandlingHome
{

    /**
     * Creates a new instance of ICardHandling.
     * 
     * @return a new ICardHandling or an implementation of it
     * @throws BOException
     *             on failure to create the concrete class instance
     */
    public static ICardHandling create() throws BOException, RemoteException
    {
        // The class registered for ICardHandling must implement it, or this cast throws
        // ClassCastException.
        return (ICardHandling) DomainHome.getInstance().getInstance(ICardHandling.class);
    }

    /**
     * Override the default implementation for <code>ICardHandling</code>.
     * 
     * @param clazz
     *            the override
     * @throws BOException
     *             on failure to set the implementation
     */
    public static void setImplementation(Class clazz) throws BOException
    {
        // The registration is keyed on ICardHandling.class, the same key that create() and
        // getImplementation() use.
        DomainHome.getInstance().setImplementation(ICardHandling.class, clazz);
    }

    /**
     * Queries the implementation for <code>ICardHandling</code>.
     * 
     * @return the implementation for <code>ICardHandling</code>
     * @throws BOException
     *             on failure to query the implementation
     */
    public static Class getImplementation() throws BOException
    {
        return DomainHome.getInstance().getImplementation(ICardHandling.class);
    }

}
