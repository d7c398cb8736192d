package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The implementation class is registered with DAOHome, but create obtains its instance from
 * DomainFactory.
 */
public class DwCustAccountReadOnlyDAOHome {

     /**
     * Get implementation class.
     *
     * @return    Implementation class.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IDwCustAccountReadOnlyDAO.class);
    }

    /**
     * Set Implementation class.
     *
     * @param implementation Implementation class.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IDwCustAccountReadOnlyDAO.class, implementation );
    }

    /**
     * Create new DAO instance.
     *
     * @return    New instance of IDwCustAccountReadOnlyDAO
     * @throws  PersistenceConfigException  Thrown if configuration does not allow instantiation.
     */
    public static IDwCustAccountReadOnlyDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // Fails with ClassCastException if the factory returns an object that does not implement
        // IDwCustAccountReadOnlyDAO.
        return (IDwCustAccountReadOnlyDAO) DomainFactory.getInstance(IDwCustAccountReadOnlyDAO.class);
    }

}
