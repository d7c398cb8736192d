package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * The home for a {@link IFindSalesCriteria}.
 */
public class FindSalesCriteriaHome
{
    /**
     * Creates an instance of an {@link IFindSalesCriteria}.
     * This is the only recommended way to create an {@link IFindSalesCriteria}.
     *
     * @return An instance of an {@link IFindSalesCriteria}.
     */
    public static IFindSalesCriteria create()
    {
        // The object factory picks the implementation registered for IFindSalesCriteria; the cast
        // fails if that class does not implement it.
        return (IFindSalesCriteria) ObjectFactory.getInstance().getInstance(IFindSalesCriteria.class);
    }
}
