package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the IPromotionHistoryDAO implementation registered with DAOHome.
 */
public class PromotionHistoryDAOHome
{
    /**
     * Retrieves the implementation class which must implement <code>IPromotionHistoryDAO</code>
     * 
     * @return The implementation class.
     * @see IPromotionHistoryDAO
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPromotionHistoryDAO.class);
    }

    /**
     * Registers an implementation Class as implementing <code>IPromotionHistoryDAO</code>
     * 
     * @param implementation The <code>Class</code> which extends
     *            <code>IPromotionHistoryDAO</code>
     * @see IPromotionHistoryDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPromotionHistoryDAO.class, implementation);
    }

    /**
     * Returns an instance of <code>IPromotionHistoryDAO</code> class.
     * 
     * @return instance of IPromotionHistoryDAO
     * @throws - PersistenceConfigException
     */
    public static IPromotionHistoryDAO create() throws PersistenceConfigException
    {
        // The instance comes from DomainFactory, keyed by the interface. An object that does not
        // implement IPromotionHistoryDAO fails at this cast.
        DomainFactory domainFactory = DomainFactory.getInstance();
        return (IPromotionHistoryDAO) domainFactory.getInstance(IPromotionHistoryDAO.class);
    }

}
