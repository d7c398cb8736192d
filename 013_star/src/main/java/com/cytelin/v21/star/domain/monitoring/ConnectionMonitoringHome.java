package com.cytelin.v21.star.domain.monitoring;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

/**
 * Factory class for obtaining instances of the connection monitoring aspect for a
 * persistence implementation.
 */
public class ConnectionMonitoringHome
{
    //========================================================================
    //  Methods
    //========================================================================
    /**
     * Obtains the instance of the buniness object that exposes connection
     * monitoring functionality.
     */
    public static IConnectionMonitoring getInstance() throws BOException
    {
        // Looks up the object registered with DomainHome under IConnectionMonitoring. The cast
        // throws ClassCastException if the registered object does not implement it.
        return (IConnectionMonitoring)DomainHome.getInstance().getInstance(IConnectionMonitoring.class);
    }
}
