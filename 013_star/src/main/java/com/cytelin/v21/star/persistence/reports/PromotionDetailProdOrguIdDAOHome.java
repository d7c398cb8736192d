/*
 * Looks up and instantiates the implementation of IPromotionDetailProdOrguIdDAO. The class
 * registration lives in the shared DAOHome singleton, and instance creation is left to
 * DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionDetailProdOrguIdDAOHome {

    /**
     * Answers the class DAOHome currently holds for the interface.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPromotionDetailProdOrguIdDAO.class);
    }

    /**
     * Replaces the registered class for all later lookups through the shared DAOHome.
     */
    public static void setImplementation(Class implementationClass) {
        DAOHome.getInstance().setImplementation(IPromotionDetailProdOrguIdDAO.class, implementationClass);
    }

    /** 
     * Create instance of a IPromotionDetailProdOrguIdDAO of the active implementation of that class.
     * @return a IPromotionDetailProdOrguIdDAO
     * @see IPromotionDetailProdOrguIdDAO
     */
    static public IPromotionDetailProdOrguIdDAO create() throws PersistenceConfigException {
        // The no-argument getInstance runs before the interface-keyed lookup, whose result is cast
        // to the interface.
        DomainFactory.getInstance();
        return (IPromotionDetailProdOrguIdDAO) DomainFactory.getInstance(IPromotionDetailProdOrguIdDAO.class);
    }
}
