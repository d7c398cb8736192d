package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the IPromotionDAO implementation registered with DAOHome.
 */
public class PromotionDAOHome
{
    /** 
     * Retrieves the implementation class which must implement <code>IPromotionDAO</code>
     * 
     * @return The implementation class.
     * @see IPromotionDAO
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPromotionDAO.class);
    }
    
    /** 
     * Registers an implementation Class as implementing <code>IPromotionDAO</code>
     * 
     * @param implementation The <code>Class</code> which extends <code>IPromotionDAO</code>
     * @see IPromotionDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPromotionDAO.class, implementation);
    }
    
    /**
     * Returns an instance of <code>IPromotionDAO</code> class.
     * 
     *@return instance of IPromotionDAO 
     *@throws - PersistenceConfigException 
     */
    public static IPromotionDAO create() throws PersistenceConfigException 
    {
        // The instance comes from DomainFactory, keyed by the interface. An object that does not
        // implement IPromotionDAO fails at this cast.
        DomainFactory domainFactory = DomainFactory.getInstance();
        return (IPromotionDAO)domainFactory.getInstance(IPromotionDAO.class);
    }
}
