package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Utility class to handle creation of StockTransferReportDTO. Multiple calls
 * to the factory methods
 * in a single application will always return objects of the same type -
 * ensuring that the class that was initially specified is always used.
 *
 */
public class StockTransferReportDTOHome
{

    private static ILog log = LogFactory.getLog(StockTransferReportDTOHome.class);

    /**
     * Gets the DTO implementation
     *
     * @return The registered implementation for the given DTO
     */
    public static Class getExtension()
    {
        // The lookup is keyed by StockTransferReportDTO.class in the shared DTOHome registry.
        return DTOHome.getInstance().getExtension(StockTransferReportDTO.class);
    }

    /**
     * Sets the DTO implementation.
     *
     * @param extension The DTO which implements StockTransferReportDTO. Cannot be null.
     */
    public static void setExtension(Class extension)
    {
        // The registration is global: every later create() in the application builds this class.
        DTOHome.getInstance().setExtension(StockTransferReportDTO.class, extension);
    }

    /**
     * Creates a StockTransferReportDTO. The extension previously registered by the static
     * method <code>setExtension()</code> is used, if none is registered then
     * the interface implementation is used.
     *
     * @return A newly created StockTransferReportDTO.
     * @throws PersistenceConfigException if the dto cannot be instantiated.
     * @see #setExtension(Class)
     */
    public static StockTransferReportDTO create() throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            // The class returned here must be a StockTransferReportDTO with an accessible no-arg
            // constructor. A wrong type fails the cast with ClassCastException, which is not
            // wrapped.
            impl = DTOHome.getInstance().getClass(StockTransferReportDTO.class);
            return (StockTransferReportDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Both reflective failures are logged as fatal and rethrown as
            // PersistenceConfigException, keeping the cause.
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
