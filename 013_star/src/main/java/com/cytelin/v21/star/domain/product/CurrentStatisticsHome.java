package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for ICurrentStatistics.
 */
public class CurrentStatisticsHome {

    /**
     * Get an instance of a class that implements ICurrentStatistics
     * @return ICurrentStatistics.
     */
    public static ICurrentStatistics create() {

        // ObjectFactory decides which class is built for ICurrentStatistics. The cast fails if the
        // object it returns does not implement the interface.
        return (ICurrentStatistics) ObjectFactory.getInstance().getInstance(ICurrentStatistics.class, CurrentStatistics.class);
    }
}
