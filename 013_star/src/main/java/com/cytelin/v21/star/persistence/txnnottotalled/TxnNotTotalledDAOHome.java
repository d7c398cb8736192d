/*
 * Gives static access to the ITxnNotTotalledDAO binding. It reads or replaces the class registered
 * for that interface in the shared DAOHome, and asks DomainFactory for an instance.
 */
package com.cytelin.v21.star.persistence.txnnottotalled;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for TxnNotTotalledDAO instances.
 * <p/>
 * Title: TxnNotTotalledDAOHome
 * </p>
 * <p/>
 * Description: Home class for TxnNotTotalledDAO instances.
 * </p>
 */
public class TxnNotTotalledDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ITxnNotTotalledDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ITxnNotTotalledDAO.class, implementation);
    }

    /**
     * The factory's result is cast to the interface, so a registered class that does not implement
     * it fails here with ClassCastException.
     */
    public static ITxnNotTotalledDAO create() throws PersistenceConfigException {
        return (ITxnNotTotalledDAO)DomainFactory.getInstance().getInstance(ITxnNotTotalledDAO.class);
    }
}
