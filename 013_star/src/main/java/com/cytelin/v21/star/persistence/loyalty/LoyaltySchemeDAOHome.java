package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home for the LoyaltySchemeDAO objects.
 */
public class LoyaltySchemeDAOHome
{
    /**
     * Get the implementation that create() will return by default.
     *
     * @return Class The default implementation class.
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the interface class.
        return DAOHome.getInstance().getImplementation( ILoyaltySchemeDAO.class );
    }

    /**
     * Set the implementation that create() will return by default.
     *
     * @param cls The default implementation class.
     */
    public static void setImplementation( Class cls )
    {
        // Registers cls against the ILoyaltySchemeDAO key.
        DAOHome.getInstance().setImplementation( ILoyaltySchemeDAO.class, cls );
    }

    /**
     * Get the default instance of the DAO. This will be an instance of the
     * default DAO implementation class (see setImplementation/getImplementation).
     *
     * @return ILoyaltySchemeDAO The DAO.
     */
    public static ILoyaltySchemeDAO create()
        throws
        PersistenceConfigException
    {
        // The instance comes from DomainFactory keyed by the interface. If the registered object
        // does not implement ILoyaltySchemeDAO, the cast throws ClassCastException.
        ILoyaltySchemeDAO dao;
        DomainFactory.getInstance();
        dao = (ILoyaltySchemeDAO) DomainFactory.getInstance( ILoyaltySchemeDAO.class );

        return dao;
    }
}
