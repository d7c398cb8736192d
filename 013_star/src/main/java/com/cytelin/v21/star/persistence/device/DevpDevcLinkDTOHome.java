package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * @see com.cytelin.v21.star.framework.persistence.DTOHome
 */
public class DevpDevcLinkDTOHome
{
    private static ILog log = LogFactory.getLog(DevpDevcLinkDTOHome.class);

    /**
     * Method getExtension Class
     * @return the Class corresponding to the extension defined for this Entity if any defined
     */
    public static Class getExtension()
    {
        // Returns null-or-class exactly as DTOHome holds it for DevpDevcLinkDTO.
        return (Class) DTOHome.getInstance().getExtension(DevpDevcLinkDTO.class);
    }

    /**
     * Method set Extension
     * @param className the Class to use as the extension for this Entity
     */
    public static void setExtension(Class className)
    {
        // Replaces the class that create instantiates from now on, for the whole process.
        DTOHome.getInstance().setExtension(DevpDevcLinkDTO.class, className);
    }

    /**
     * Create an DevpDevcLinkDTO object which will hold the value of
     * an instance of DevpDevcLink
     *
     * @return a new DevpDevcLinkDTO Object
     */
    public static DevpDevcLinkDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // Resolves the class to build through DTOHome, so a registered extension is created in
            // place of DevpDevcLinkDTO.
            impl =  DTOHome.getInstance().getClass( DevpDevcLinkDTO.class);
            // The chosen class needs a no-argument constructor reachable from this package, or
            // IllegalAccessException or InstantiationException follows.
            return (DevpDevcLinkDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Both caught exceptions can only come from newInstance, so impl is already assigned
            // when its name is used here.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            // Logged as fatal and then rethrown as a configuration error, because a class that
            // cannot be instantiated is a setup problem.
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
