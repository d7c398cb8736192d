package com.cytelin.v21.star.domain.monitoring;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;

import java.rmi.RemoteException;

import org.jfree.chart.JFreeChart;

/**
 * Definition of the API that exposes someo of the connection monitoring
 * aspect of persistence.
 */
public interface IConnectionMonitoring
        extends IBusinessObject
{
    /**
     * Obtains the number of currently idle connections in the pool.
     *
     * @return The number of idle connections.
     *
     * @throws BOException
     * @throws RemoteException
     */
    int getNumIdleConnections()
            throws BOException, RemoteException;

    /**
     * Obtains the number of currently active connections in the pool.
     *
     * @return The number of active connections.
     *
     * @throws BOException
     * @throws RemoteException
     */
    int getNumActiveConnections()
            throws BOException, RemoteException;


    /**
     * Generates a graph of connections to the resource (historical).
     *
     * @param resourceId   The identifier of the resource.
     * @return The chart.
     * @throws BOException
     * @throws RemoteException
     */
    JFreeChart graphHistoricalConnections(String resourceId)
            throws BOException, RemoteException;
}
