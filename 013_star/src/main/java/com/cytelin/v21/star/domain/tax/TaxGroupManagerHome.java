package com.cytelin.v21.star.domain.tax;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Helper class to get a ITaxGroupManager.
 */
public class TaxGroupManagerHome
{
    /**
     * Get the ITaxGroupManager.
     */
    public static ITaxGroupManager create()
    {
        // The result of the no-argument call is discarded. Only the class-keyed lookup below is
        // returned, cast to ITaxGroupManager.
        DomainFactory.getInstance();
        return (ITaxGroupManager) DomainFactory.getInstance(ITaxGroupManager.class);
    }
}
