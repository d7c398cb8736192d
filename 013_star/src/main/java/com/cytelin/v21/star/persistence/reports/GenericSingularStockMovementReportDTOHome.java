/*
 * Creates GenericSingularStockMovementReportDTO objects by reflection and lets callers read or
 * replace the extension class registered for that DTO type on the shared DTOHome singleton. create
 * asks DTOHome which class to build, instantiates it through its no-argument constructor, and logs
 * reflection failures at fatal level before rethrowing them as PersistenceConfigException with the
 * original cause attached.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GenericSingularStockMovementReportDTOHome
{
    private static ILog log = LogFactory.getLog(GenericSingularStockMovementReportDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().
                getExtension(GenericSingularStockMovementReportDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().
                setExtension(GenericSingularStockMovementReportDTO.class, extension);
    }

    public static GenericSingularStockMovementReportDTO create() throws PersistenceConfigException
    {
        // Declared before the try so that both catch blocks can print the class name; those two
        // exceptions come only from newInstance, which runs after impl is assigned.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(GenericSingularStockMovementReportDTO.class);
            // The cast requires the class returned by DTOHome to be
            // GenericSingularStockMovementReportDTO or a subtype of it.
            return (GenericSingularStockMovementReportDTO) impl.newInstance();
        } catch (InstantiationException ie)
        {
            GenericSingularStockMovementReportDTOHome.log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae)
        {
            GenericSingularStockMovementReportDTOHome.log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
