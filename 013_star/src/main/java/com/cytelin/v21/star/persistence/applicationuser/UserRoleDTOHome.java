package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory home from which {@link UserRoleDTO} instances should be constructed.
 * 
 * <pre>
 *      UserRoleDTO dto = UserRoleDTOHome.create();
 * </pre>
 * 
 */
public class UserRoleDTOHome
{
    /** The logger for this home */
    private static ILog log = LogFactory.getLog(UserRoleDTOHome.class);

    /**
     * Get the DTO implementation class bound to UserRoleDTO
     * 
     * @return the Class bound to UserRoleDTO
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(UserRoleDTO.class);
    }

    /**
     * Set the DTO implementation class bound to UserRoleDTO
     * 
     * @param extension
     *            the Class to bind to UserRoleDTO
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(UserRoleDTO.class, extension);
    }

    /**
     * Create an implementation instance for UserRoleDTO
     * 
     * @exception PersistenceConfigException
     *                if the implementation cannot be instantiated
     */
    public static UserRoleDTO create() throws PersistenceConfigException
    {
        // impl is declared outside the try so both catch blocks can name the class in their
        // messages.
        Class impl = null;
        try
        {
            // The class comes from DTOHome, so an extension registered through setExtension is
            // what gets built. It needs a no-argument constructor that this class can reach.
            impl = DTOHome.getInstance().getClass(UserRoleDTO.class);

            // Class.newInstance also lets any exception from the constructor, such as BOException,
            // escape undeclared.
            return (UserRoleDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // impl is never null here, because both exceptions come only from newInstance, which
            // runs after impl is assigned.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), iae);
        }
    }
}
