package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home for the LoyaltyParamsDAO objects.
 */
public class LoyaltyParamsDAOHome
{
    /**
     * Get the implementation that create() will return by default.
     *
     * @return Class The default implementation class.
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the interface class.
        return DAOHome.getInstance().getImplementation( ILoyaltyParamsDAO.class );
    }

    /**
     * Set the implementation that create() will return by default.
     *
     * @param cls The default implementation class.
     */
    public static void setImplementation( Class cls )
    {
        // Registers cls against the ILoyaltyParamsDAO key.
        DAOHome.getInstance().setImplementation( ILoyaltyParamsDAO.class, cls );
    }

    /**
     * Get the default instance of the DAO. This will be an instance of the
     * default DAO implementation class (see setImplementation/getImplementation).
     *
     * @return ILoyaltyParamsDAO The DAO.
     */
    public static ILoyaltyParamsDAO create()
        throws
        PersistenceConfigException
    {
        // The instance comes from DomainFactory keyed by the interface. If the registered object
        // does not implement ILoyaltyParamsDAO, the cast throws ClassCastException.
        ILoyaltyParamsDAO dao;
        DomainFactory.getInstance();
        dao = (ILoyaltyParamsDAO) DomainFactory.getInstance( ILoyaltyParamsDAO.class );

        return dao;
    }
}
