package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory home from which {@link IUserRoleDAO} instances 
 * should be constructed.  For example:
 * 
 * <pre>
 *     IUserRoleDAO dao = UserRoleDAOHome.create();
 * </pre>
 */
public class UserRoleDAOHome
{
    /**
     * Get the DAO implementation class bound to IUserRoleDAO
     * 
     * @return the Class bound to IUserRoleDAO
     */
    public static Class getImplementation()
    {
        // The binding lives in the shared instance from DAOHome.getInstance(), keyed by
        // IUserRoleDAO.class, so every caller of this home sees the same class.
        return DAOHome.getInstance().getImplementation(IUserRoleDAO.class);
    }

    /**
     * Set the DAO implementation class bound to IUserRoleDAO
     * 
     * @param implementation the Class to bind to IUserRoleDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IUserRoleDAO.class, implementation);
    }

    /**
     * Create an implementation instance for IUserRoleDAO
     * 
     * @exception PersistenceConfigException
     *                if the implementation cannot be instantiated
     */
    public static IUserRoleDAO create() throws PersistenceConfigException
    {
        // Initialise the factory before looking up the implementation
        DomainFactory.getInstance();

        // A bound class that does not implement IUserRoleDAO fails at this cast with a
        // ClassCastException, not a PersistenceConfigException.
        return (IUserRoleDAO) DomainFactory.getInstance(IUserRoleDAO.class);
    }
}
