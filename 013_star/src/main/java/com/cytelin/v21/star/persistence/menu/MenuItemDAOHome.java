package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Data Access Object (DAO) factory class.
 */
@SuppressWarnings("unchecked")
public class MenuItemDAOHome
{
    /**
     * Fetches the underlying implementation class.
     *
     * @return The implementation of this interface
     *         that is currently in use.
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the IMenuItemDAO interface, the same key setImplementation
        // writes.
        return DAOHome.getInstance().getImplementation(IMenuItemDAO.class);
    }

    /**
     * Sets the underlying implementation class. The interface is always
     * used as the key, not the class.
     *
     * @param clazz The implementation class to set
     */
    public static void setImplementation( Class clazz )
    {
        // Replaces the class registered under IMenuItemDAO for later getImplementation calls.
        DAOHome.getInstance().setImplementation(IMenuItemDAO.class, clazz);
    }

    /**
     * Create a new DAO for this interface class
     *
     * @return A new IMenuItemDAO
     * @throws PersistenceConfigException  If the underlying implementation class cannot be accessed or instantiated
     */
    public static IMenuItemDAO create()
        throws PersistenceConfigException
    {
        // The return value is discarded; the typed lookup on the next line supplies the DAO.
        DomainFactory.getInstance();
        return( (IMenuItemDAO)DomainFactory.getInstance(IMenuItemDAO.class) );
    }

}
