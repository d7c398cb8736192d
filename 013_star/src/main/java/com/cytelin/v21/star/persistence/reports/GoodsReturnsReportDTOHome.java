package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This home acts as a facade into the DTOHome for GoodsReturnsReportDTO.
 */
public class GoodsReturnsReportDTOHome 
{

    /**
     * Used only to report instantiation failures in create.
     */
    private static ILog log = LogFactory.getLog( GoodsReturnsReportDTOHome.class );
    
    /**
     * Gets the extension to be used for the GoodsReturnsReportDTO.
     */
    public static Class getExtension() {
        // Both extension methods use GoodsReturnsReportDTO.class as the registry key.
        return DTOHome.getInstance().getExtension(GoodsReturnsReportDTO.class);
    }

    /**
     * Pass in an extension to be used for the GoodsReturnsReportDTO.
     * This must be a class which implements (or extends)
     * GoodsReturnsReportDTO.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(GoodsReturnsReportDTO.class, extension);
    }

    /**
     * Creates an instance of GoodsReturnsReportDTO using the class
     * configured in the DTOHome.
     */
    public static GoodsReturnsReportDTO create()
        throws PersistenceConfigException 
    {
        Class impl = null;
        try {
            // The class is looked up on every call, so a later setExtension affects all subsequent
            // creates.
            impl = DTOHome.getInstance().getClass(GoodsReturnsReportDTO.class);
            // This needs a no-argument constructor that can be reached from here. Both reflective
            // failures are logged as fatal and rethrown as PersistenceConfigException.
            return (GoodsReturnsReportDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
        } catch (IllegalAccessException iae) {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
        }
    }
    
}
