package com.cytelin.v21.star.persistence.endofdaystatus;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class for EndOfDayStatusDTO DTO's.
 */

public class EndOfDayStatusDTOHome
{

	/**
     * Gets the extended implementation of EndOfDayStatusDTO.
     *
     * <p>An extension can be set by calling <code>setExtension</code>.</p>
     *
     * @return the extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( EndOfDayStatusDTO.class );
    }

    /**
     * Sets the extended implementation of EndOfDayStatusDTO.
     *
     * @param extension the implementation class
     */
    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( EndOfDayStatusDTO.class, extension );
    }

    /**
     * Creates a new instance of the class configured for the DTO.
     *
     * @return a new instance
     * @throws PersistenceConfigException if the configured class cannot be instantiated
     */
    public static EndOfDayStatusDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so that the catch blocks can name the class. Either catch only
        // runs after getClass has returned and impl is set.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(EndOfDayStatusDTO.class);
            // Class.newInstance needs a no-argument constructor this class can access. The
            // package-private EndOfDayStatusDTO constructor is reachable because both classes
            // share a package.
            return (EndOfDayStatusDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both failures are logged as fatal, then rethrown as PersistenceConfigException with
            // the cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

    /**
     * Logging.
     */
    private static ILog log = LogFactory.getLog(EndOfDayStatusDTOHome.class);

}
