package com.cytelin.v21.star.persistence.customeraccount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home interface presents methods for creating a CustomerAccountDAO.
 */
public class CustomerAccountDAOHome {

    /**
     * @return Get the ICustomerAccountDAO implementation class
     */
    public static Class getImplementation() {
        // Reads the class registered for ICustomerAccountDAO in the shared DAOHome instance.
        return DAOHome.getInstance().getImplementation(ICustomerAccountDAO.class);
    }

    /**
     * Set the implementation.
     * @param implementation the class to load the concrete ICustomerAccountDAO implementation from.
     */
    public static void setImplementation(Class implementation) {
        // The registration is held by the DAOHome singleton, so it changes the result of
        // getImplementation for every caller, not only this one.
        DAOHome.getInstance().setImplementation(ICustomerAccountDAO.class, implementation);
    }

    /**
     * DAO Factory.
     *
     * Obtains the instance through DomainFactory.
     *
     * @return a ICustomerAccountDAO instance
     * @throws PersistenceConfigException persistence configuration error
     */
    public static ICustomerAccountDAO create()
            throws PersistenceConfigException {

        DomainFactory.getInstance();
        // The instance comes from DomainFactory, not from the DAOHome registration above. A
        // binding that is not an ICustomerAccountDAO fails here with ClassCastException.
        return (ICustomerAccountDAO) DomainFactory.getInstance(ICustomerAccountDAO.class);
    }
}
