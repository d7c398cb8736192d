package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <pre>
 * DTO Home for SalesDailyDepartmentReportDTO.
 * </pre>
 */

public class SalesDailyDepartmentReportDTOHome
{

    /**
     * Logger instance.
     */
    private static ILog log = LogFactory.getLog( SalesDailyDepartmentReportDTOHome.class );

    /**
     * function to retrieve the underlying implementation of the DTO.
     * @return Underlying implementation of the DTO.
     */
    public static Class getExtension(  )
    {
        // Returns the class currently registered against SalesDailyDepartmentReportDTO.class in
        // the shared DTOHome.
        return DTOHome.getInstance(  ).getExtension( SalesDailyDepartmentReportDTO.class );
    }

    /**
     * function to set the underlying implementation of the DTO.
     * @param dto implementation to use for dto.
     */
    public static void setExtension( final Class dto )
    {
        // Replaces the class registered for this key, so later lookups through DTOHome for this
        // key see the new class.
        DTOHome.getInstance(  ).setExtension( SalesDailyDepartmentReportDTO.class, dto );
    }

    /**
     * Create a SalesDailyDepartmentReportDTO.
     * @return the instantiated SalesDailyDepartmentReportDTO.
     * @throws PersistenceConfigException if unable to create.
     */
    public static SalesDailyDepartmentReportDTO create( )
        throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            // The reported class is built through its no-argument constructor and cast, so it must
            // be a SalesDailyDepartmentReportDTO with an accessible no-argument constructor.
            impl = DTOHome.getInstance(  ).getClass( SalesDailyDepartmentReportDTO.class );
            return ( SalesDailyDepartmentReportDTO ) impl.newInstance(  );
        }
        catch ( final InstantiationException ie )
        {
            // Only newInstance throws these two exceptions, so impl is always set by the time
            // either handler runs.
            log.fatal( "Could not instantiate " + impl.getName(  ), ie );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(  ), ie );
        }
        catch ( final IllegalAccessException iae )
        {
            log.fatal( "Could not instantiate " + impl.getName(  ), iae );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(  ), iae );
        }
    }
}
