package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is used to allow developers to add custom objects available to extended functionality.
 * By calling the DeprecatedPromDiscTypeDTOHome.setExtension() a developer can let the framework know the
 * DeprecatedPromDiscTypeDTO extension to create via the DeprecatedPromDiscTypeDTOHome.create() method.
 */
public class DeprecatedPromDiscTypeDTOHome
{
    /**
     * Static logger shared by all callers of create().
     */
    private static ILog log = LogFactory.getLog(DeprecatedPromDiscTypeDTOHome.class);

    /**
     * returns extension class of DeprecatedPromDiscTypeDTO.
     *
     * @return Java Class object that represents DeprecatedPromDiscTypeDTO's extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(DeprecatedPromDiscTypeDTO.class);
    }

    /**
     * Sets extension class for DeprecatedPromDiscTypeDTO.
     *
     * @param extension The Java Class object that represents DeprecatedPromDiscTypeDTO's extension class
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(DeprecatedPromDiscTypeDTO.class, extension);
    }

    /**
     * returns newly instantiated DeprecatedPromDiscTypeDTO object.
     *
     * @return newly instantiated DeprecatedPromDiscTypeDTO object.
     */
    public static DeprecatedPromDiscTypeDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so the catch blocks can name the class in the log and the
        // exception.
        Class impl = null;
        try
        {
            // Whatever class DTOHome maps to DeprecatedPromDiscTypeDTO is created here. It must be
            // that class or a subclass, or the cast fails.
            impl = DTOHome.getInstance().getClass(DeprecatedPromDiscTypeDTO.class);
            // Class.newInstance passes any exception the constructor throws straight through,
            // unwrapped. This includes the checked BOException the DTO constructor declares. Only
            // the two reflective errors below become PersistenceConfigException.
            return (DeprecatedPromDiscTypeDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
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
