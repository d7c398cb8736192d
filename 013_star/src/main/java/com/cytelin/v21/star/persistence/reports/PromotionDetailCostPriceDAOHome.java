package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for {@link IPromotionDetailCostPriceDAO} implementations.
 */
public class PromotionDetailCostPriceDAOHome {
    /**
     * Lookup and registration are keyed by the IPromotionDetailCostPriceDAO interface.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPromotionDetailCostPriceDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IPromotionDetailCostPriceDAO.class, implementation);
    }

    /**
     * Creates an instance of {@link IPromotionDetailCostPriceDAO}.
     *
     * @return A new instance of {@link IPromotionDetailCostPriceDAO}
     * @throws PersistenceConfigException  If the DAO cannot be created
     */
    public static IPromotionDetailCostPriceDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast fails with a ClassCastException if the factory returns an object that does not
        // implement IPromotionDetailCostPriceDAO.
        return (IPromotionDetailCostPriceDAO)DomainFactory.getInstance(IPromotionDetailCostPriceDAO.class);
    }
}
