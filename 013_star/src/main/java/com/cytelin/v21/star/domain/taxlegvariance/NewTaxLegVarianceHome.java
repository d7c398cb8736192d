package com.cytelin.v21.star.domain.taxlegvariance;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

//CUSTOM DBDAO LOADING START
public class NewTaxLegVarianceHome {
    /**
     * ObjectFactory is given the interface and NewTaxLegVariance as the implementation class to
     * build.
     */
    public static INewTaxLegVariance create() {
        return (INewTaxLegVariance) ObjectFactory.getInstance().getInstance(INewTaxLegVariance.class,
                NewTaxLegVariance.class);
    }
}
//CUSTOM DBDAO LOADING END
