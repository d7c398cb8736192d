package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for finding and creating instances of SessionMediaDTO objects.  This Home may
 * be configured to use an application-specific implementation of the SessionMediaDTO
 * class, with the SessionMediaDTOHome.setExtension method.  If an extension is not
 * provided the default implementation is used.
 *
 * @see DTOHome
 */
public class SessionMediaDTOHome
{
    private static ILog log = LogFactory.getLog( SessionMediaDTOHome.class );

    /**
     * Returns the class registered with DTOHome for SessionMediaDTO, as set through setExtension.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( SessionMediaDTO.class );
    }

    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( SessionMediaDTO.class, extension );
    }

    /**
     * Creates an instance of SessionMediaDTO;
     *
     * @return an instance of the configured SessionMediaDTO class.
     * @throws PersistenceConfigException
     */
    public static SessionMediaDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class. Both checked exceptions
        // come only from newInstance, so impl is already set when they run.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass( SessionMediaDTO.class );
            // The SessionMediaDTO constructor has package scope. A configured class must offer a
            // no-argument constructor reachable from here, or the failure is logged as fatal and
            // rethrown as PersistenceConfigException.
            return (SessionMediaDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
        } catch (IllegalAccessException iae) {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
        }
    }
}
