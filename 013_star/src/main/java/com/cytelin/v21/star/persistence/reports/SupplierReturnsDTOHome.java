package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for SupplierReturnsDTO instances. The class that gets built is whatever DTOHome
 * currently maps SupplierReturnsDTO to, so a setExtension call changes what every later create
 * call returns.
 */
public class SupplierReturnsDTOHome
{
    // ~ Static fields/initializers ................................................................................................

    private static ILog log = LogFactory.getLog(SupplierReturnsDTOHome.class);

    // ~ Method ....................................................................................................................

    /**
     * Retrieves the extension to the persistence layer which is being used for SupplierReturnsDTOs.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(SupplierReturnsDTO.class);
    }

    /**
     * Sets the extension to the persistence layer which is being used for
     * SupplierReturnsDTOs, or null to use the default SupplierReturnsDTO.
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(SupplierReturnsDTO.class, extension);
    }

    /**
     * Creates a new SupplierReturnsDTO instance appropriate to the currently set
     * extension.  If no extension has been set then this will return a simple
     * SupplierReturnsDTO.
     *
     * @throws PersistenceConfigException if the creation of the SupplierReturnsDTO fails.
     */
    public static SupplierReturnsDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(SupplierReturnsDTO.class);
            // newInstance needs an accessible no-argument constructor. An abstract class, an
            // interface or a missing constructor gives InstantiationException, and an inaccessible
            // one gives IllegalAccessException.
            return (SupplierReturnsDTO) impl.newInstance();
        }
        catch (java.lang.InstantiationException ie)
        {
            // Log the problem
            log.fatal("Could not instantiate " + impl.getName(), ie);
            // Both reflective failures are logged as fatal and rethrown wrapped, so callers only
            // ever see PersistenceConfigException for them.
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            // Log the problem
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

} // End of SupplierReturnsDTOHome.java
