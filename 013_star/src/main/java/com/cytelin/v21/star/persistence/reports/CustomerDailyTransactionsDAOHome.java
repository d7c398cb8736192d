package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Provides static access to the ICustomerDailyTransactionsDAO implementation.
 */
public class CustomerDailyTransactionsDAOHome {
	
    /**
     * Get the implementation class being used by this factory.
     * @return the ICustomerDailyTransactionsDAO class
     */
    public static Class getImplementation() {
		// The lookup is keyed on the interface class in the shared DAOHome instance.
		return DAOHome.getInstance().getImplementation(ICustomerDailyTransactionsDAO.class);
	}

    /**
     * Set an alternate implementation for this dao.
     * The class must conform to the ICustomerDailyTransactionsDAO interface.
     *
     * @param newImpl  an alternate implementation
     */
    public static void setImplementation(Class newImpl) {
		// This replaces the implementation registered for the interface in the shared DAOHome
		// instance. The class is not checked against the interface at this point.
		DAOHome.getInstance().setImplementation(ICustomerDailyTransactionsDAO.class, newImpl);
	}

    /**
     * Create an instance.
     * @return An ICustomerDailyTransactionsDAO object
     * @throws PersistenceConfigException
     *             A problem has occured using the configuration tool.
     */
    public static ICustomerDailyTransactionsDAO create() throws PersistenceConfigException {
        // The result of this first call is discarded. The typed lookup that follows is cast to the
        // interface, so an object of any other type fails with a ClassCastException.
        DomainFactory.getInstance();
        return (ICustomerDailyTransactionsDAO) DomainFactory.getInstance(ICustomerDailyTransactionsDAO.class);
    }
}
