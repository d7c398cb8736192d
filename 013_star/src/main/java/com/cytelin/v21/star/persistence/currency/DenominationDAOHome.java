package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

//-----------------------------------------------------------------------------
// Static Class Definition
//-----------------------------------------------------------------------------
public class DenominationDAOHome {
    /**
     * Public accessor to the static <code>DAOHome</code>.
     *
     * @return Returns the currently configured DAO implementation for the
     * associated PersistenceEntity.
     */
    public static Class getImplementation() {
        // Returns the class registered for IDenominationDAO, the entry that setImplementation
        // updates.
        return DAOHome.getInstance().getImplementation(IDenominationDAO.class);
    }

    /**
     * Public mutator for the static <code>DAOHome</code>.
     *
     * @param implementation the DAO implemenation to use
     */
    public static void setImplementation(Class implementation) {
        // This entry is keyed by the interface and applies to every later create() call. DAOs
        // created earlier keep their class.
        DAOHome.getInstance().setImplementation(IDenominationDAO.class,implementation);
    }

    /**
     * Creates a new instance of the configured DAO implementation through
     * the <code>DomainFactory</code>.
     *
     * @return Returns a new instance of the configured DAO implementation.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static IDenominationDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The registered class must implement IDenominationDAO. Otherwise this cast throws
        // ClassCastException when create() is called.
        return ( IDenominationDAO ) DomainFactory.getInstance( IDenominationDAO.class);
    }
}
