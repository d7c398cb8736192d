package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for {@link IProdSkuSoplDAO} implementations.
 */
public class ProdSkuSoplDAOHome {
    /**
     * Implementation lookup and registration are keyed by the IProdSkuSoplDAO interface.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProdSkuSoplDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IProdSkuSoplDAO.class, implementation);
    }

    /**
     * Creates an instance of {@link IProdSkuSoplDAO}.
     *
     * @return A new instance of {@link IProdSkuSoplDAO}
     * @throws PersistenceConfigException  If the DAO cannot be created
     */
    public static IProdSkuSoplDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The cast fails with a ClassCastException if the factory returns an object that does not
        // implement IProdSkuSoplDAO.
        return (IProdSkuSoplDAO)DomainFactory.getInstance(IProdSkuSoplDAO.class);
    }
}
