package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

//-----------------------------------------------------------------------------
// Static Class Definition
//-----------------------------------------------------------------------------
public class CurrencyRateDAOHome {
    /**
     * Public accessor to the static <code>DAOHome</code>.
     *
     * @return Returns the currently configured DAO implementation for the
     * associated PersistenceEntity.
     */
    public static Class getImplementation() {
        // Reads the entry keyed by ICurrencyRateDAO, the same entry that setImplementation writes.
        return DAOHome.getInstance().getImplementation(ICurrencyRateDAO.class);
    }

    /**
     * Public mutator for the static <code>DAOHome</code>.
     *
     * @param implementation the DAO implemenation to use
     */
    public static void setImplementation(Class implementation) {
        // The registration is keyed by the interface, so it affects every later create() call.
        // Instances created before the change keep their class.
        DAOHome.getInstance().setImplementation(ICurrencyRateDAO.class,implementation);
    }

    /**
     * Creates a new instance of the configured DAO implementation through
     * the <code>DomainFactory</code>.
     *
     * @return Returns a new instance of the configured DAO implementation.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static ICurrencyRateDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // This cast requires the registered implementation to implement ICurrencyRateDAO. If it
        // does not, create() fails here with a ClassCastException.
        return ( ICurrencyRateDAO ) DomainFactory.getInstance( ICurrencyRateDAO.class);
    }
}
