package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory home from which {@link IUserRoleLinkDAO} instances 
 * should be constructed.  For example:
 * 
 * <pre>
 *     IUserRoleLinkDAO dao = UserRoleLinkDAOHome.create();
 * </pre>
 */
public class UserRoleLinkDAOHome
{
    /**
     * Get the DAO implementation class bound to IUserRoleLinkDAO
     * 
     * @return the Class bound to IUserRoleLinkDAO
     */
    public static Class getImplementation()
    {
        // The binding lives in the shared instance from DAOHome.getInstance(), keyed by
        // IUserRoleLinkDAO.class, so every caller of this home sees the same class.
        return DAOHome.getInstance().getImplementation(IUserRoleLinkDAO.class);
    }

    /**
     * Set the DAO implementation class bound to IUserRoleLinkDAO
     * 
     * @param implementation the Class to bind to IUserRoleLinkDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IUserRoleLinkDAO.class, implementation);
    }

    /**
     * Create an implementation instance for IUserRoleLinkDAO
     * 
     * @exception PersistenceConfigException
     *                if the implementation cannot be instantiated
     */
    public static IUserRoleLinkDAO create() throws PersistenceConfigException
    {
        // Initialise the factory before looking up the implementation
        DomainFactory.getInstance();

        // A bound class that does not implement IUserRoleLinkDAO fails at this cast with a
        // ClassCastException, not a PersistenceConfigException.
        return (IUserRoleLinkDAO) DomainFactory.getInstance(IUserRoleLinkDAO.class);
    }
}
