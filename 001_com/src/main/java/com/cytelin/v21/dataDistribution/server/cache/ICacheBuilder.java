package com.cytelin.v21.dataDistribution.server.cache;

import java.math.BigDecimal;

/**
 * 
 * This component is used to control the cache building process. It keeps track of
 * the folders that needs caches built and sends these to worker components which
 * are responsible for building them.
 *
 */
public interface ICacheBuilder
{
	/**
	 * A notification that a new folder needs to be built.
	 */
	public void notifyNewBuildRequired();
    
    /**
     * Tell the Cache Builder that a new build is required
     */
    public void notifyNewBuildRequired( BigDecimal orgUnitId );
        
    /**
     * Called when the change distribution materializations are done
     */
    public void notifyChangeDistributorFinished();
    
    /**
     * Called when the CacheBuilderProcess has finished processing a request, and whatever
     * the outcome it is now available to process another request.
     */
    public void notifyBuildFinished(BigDecimal orgUnitId, boolean success);

	/**
	 * Informs that this component is actually a Proxy class and should not be relied upon to update the value of beans correctly
	 */
	public boolean isIndirect();
}
