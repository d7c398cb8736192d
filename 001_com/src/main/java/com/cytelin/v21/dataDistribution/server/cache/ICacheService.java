/*
 * Declares a service that returns cache paths as strings, either for an employee number and org
 * unit code or for own children, in existing and new variants, plus a change-distributor-finished
 * notification.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import uk.co.calvanex.system.error.PosException;

public interface ICacheService
{
    /**
     * Read the path to the cache file
     */
    public String requestCache(String employeeNumber, String orgUnitCode)
        throws PosException;
    
    public String requestNewCache(String employeeNumber, String orgUnitCode)
        throws PosException;
    
    public String requestCacheForOwnChildren()
        throws PosException;
    
    public String requestNewCacheForOwnChildren()
        throws PosException;
    
    public void notifyChangeDistributorFinished();
}
