package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home for the ITillSaleDetail entity.
 *
 */
public class TillSaleDetailHome {

    /**
     * Retrieves an instance of the ITillSaleDetail entity.
     * @return 					an ITillSaleDetail instance.
     */
    public static ITillSaleDetail create() {
        // The factory result is cast, so it must implement ITillSaleDetail or ClassCastException
        // is thrown.
        return (ITillSaleDetail) ObjectFactory.getInstance().getInstance(ITillSaleDetail.class, TillSaleDetail.class);
    }
}
