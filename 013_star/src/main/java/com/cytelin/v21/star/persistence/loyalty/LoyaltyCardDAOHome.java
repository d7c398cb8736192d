package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home for the LoyaltyCardDAO objects.
 */
public class LoyaltyCardDAOHome
{
    /**
     * Get the implementation that create() will return by default.
     *
     * @return Class The default implementation class.
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the interface class.
        return DAOHome.getInstance().getImplementation( ILoyaltyCardDAO.class );
    }

    /**
     * Set the implementation that create() will return by default.
     *
     * @param cls The default implementation class.
     */
    public static void setImplementation( Class cls )
    {
        // Registers cls against the ILoyaltyCardDAO key.
        DAOHome.getInstance().setImplementation( ILoyaltyCardDAO.class, cls );
    }

    /**
     * Get the default instance of the DAO. This will be an instance of the
     * default DAO implementation class (see setImplementation/getImplementation).
     *
     * @return ILoyaltyCardDAO The DAO.
     * @throws PersistenceConfigException
     */
    public static ILoyaltyCardDAO create()
        throws
        PersistenceConfigException
    {
        // The instance comes from DomainFactory keyed by the interface. If the registered object
        // does not implement ILoyaltyCardDAO, the cast throws ClassCastException.
        ILoyaltyCardDAO dao;
        DomainFactory.getInstance();
        dao = (ILoyaltyCardDAO) DomainFactory.getInstance( ILoyaltyCardDAO.class );

        return dao;
    }
}
