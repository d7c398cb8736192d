package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Utility class to handle creation of IStockTransferReportHeaderDAO.
 */
public class StockTransferReportHeaderDAOHome
{

    /**
     * Gets the implementation
     *
     * @return The registered implementation for the given IDAO.
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the IStockTransferReportHeaderDAO interface in the shared DAOHome
        // registry.
        return DAOHome.getInstance().getImplementation(IStockTransferReportHeaderDAO.class);
    }

    /**
     * Sets the implementation.
     *
     * @param implementation The implementation for <code>IStockTransferReportHeaderDAO</code>.
     */
    public static void setImplementation(Class implementation)
    {
        // This registration is global and applies to every later lookup for this interface.
        DAOHome.getInstance().setImplementation(IStockTransferReportHeaderDAO.class, implementation);

    }

    /**
     * Creates an IStockTransferReportHeaderDAO using the domain factory.
     *
     * @return The created DAO
     * @throws PersistenceConfigException if an error occurs whilst instantiating the DAO
     */
    public static IStockTransferReportHeaderDAO create()
        throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // Whatever the factory returns for this interface must implement it, or the cast throws
        // ClassCastException.
        return (IStockTransferReportHeaderDAO)DomainFactory.getInstance(IStockTransferReportHeaderDAO.class);
    }
}
