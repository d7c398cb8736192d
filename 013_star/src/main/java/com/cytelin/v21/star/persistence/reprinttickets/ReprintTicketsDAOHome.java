package com.cytelin.v21.star.persistence.reprinttickets;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class that manages the domain implementation objects associated
 * with the <code>IReprintTicketsDAO</code>.
 */
public class ReprintTicketsDAOHome {
    /**
     * Fetches the implementation class registered for
     * <code>IReprintTicketsDAO</code>.
     *
     * @return The class implementing <code>IReprintTicketsDAO</code>
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IReprintTicketsDAO.class);
    }

    /**
     * Used to specify the implementation to use.
     *
     * @param implClass
     *            Specialised implementation.
     */
    public static void setImplementation(Class implClass) {
        // Uses the same IReprintTicketsDAO.class key as getImplementation, so a class set here is
        // what that lookup reads back.
        DAOHome.getInstance().setImplementation(IReprintTicketsDAO.class, implClass);
    }

    /**
     * Constructs a <code>IReprintTicketsDAO</code>.
     *
     * @return <code>IReprintTicketsDAO</code>
     * @throws PersistenceConfigException
     *             If the creation of the implementation class fails.
     */
    public static IReprintTicketsDAO create()
        throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the object built for this key does not implement
        // IReprintTicketsDAO.
        IReprintTicketsDAO result = (IReprintTicketsDAO) DomainFactory.getInstance(IReprintTicketsDAO.class);
        return result;
    }
}
