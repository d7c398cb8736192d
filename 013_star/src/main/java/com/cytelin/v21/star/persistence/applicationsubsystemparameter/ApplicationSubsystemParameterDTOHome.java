/*
 * Creates ApplicationSubsystemParameterDTO instances through the shared DTOHome registry, so a
 * subclass registered with setExtension is what create() returns and what
 * ApplicationSubsystemParameterDbDAO.createDTO fills. getExtension and setExtension only read and
 * write the registry entry keyed by ApplicationSubsystemParameterDTO.class; create() asks the
 * registry for the class to build and instantiates it reflectively. Registration must happen
 * before the first create() call whose result should be the subclass.
 */
package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  Used to create DTOs for the corresponding object.
 */
public class ApplicationSubsystemParameterDTOHome
{
    /**
     * Static logger used for the fatal messages in create().
     */
    private static ILog log = LogFactory.getLog(ApplicationSubsystemParameterDTOHome.class);

    /**
     *  @return the DTO class registered with DTOHome
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(ApplicationSubsystemParameterDTO.class);
    }
    /**
     *  Allows the default DTO implementation to be overridden.
     *  @param extension A subclass of ApplicationSubsystemParameterDTO
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(ApplicationSubsystemParameterDTO.class,extension);
    }

    /**
     *  Create a new empty DTO
     */
    public static ApplicationSubsystemParameterDTO create() throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(ApplicationSubsystemParameterDTO.class);

            // Class.newInstance needs a no-argument constructor: an abstract class or one without
            // such a constructor gives InstantiationException, and an inaccessible constructor
            // gives IllegalAccessException.
            return (ApplicationSubsystemParameterDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Both failures are logged as fatal and rethrown as PersistenceConfigException with
            // the cause attached, so callers see one checked type.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
