package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for finding and creating instances of SessionEventDTO objects.  This Home may
 * be configured to use an application-specific implementation of the SessionEventDTO
 * class, with the SessionEventDTOHome.setExtension method.  If an extension is not
 * provided the default implementation is used.
 *
 * @see DTOHome
 */
public class SessionEventDTOHome
{
    private static ILog log = LogFactory.getLog( SessionEventDTOHome.class );

    /**
     * Returns the class registered with DTOHome for SessionEventDTO, as set through setExtension.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( SessionEventDTO.class );
    }

    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( SessionEventDTO.class, extension );
    }

    /**
     * Create an instance of SessionEventDTO.
     *
     * @return an instance of the configured SessionEventDTO class.
     * @throws PersistenceConfigException
     */
    public static SessionEventDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class. Both checked exceptions
        // come only from newInstance, so impl is already set when they run.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass( SessionEventDTO.class );
            // The configured class needs a no-argument constructor reachable from this package;
            // otherwise the failure is logged as fatal and rethrown as PersistenceConfigException.
            return (SessionEventDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
        } catch (IllegalAccessException iae) {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
        }
    }
}
