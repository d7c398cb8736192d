package com.cytelin.v21.star.maintenance.service.taxlegvariance;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TaxLegVarianceServiceHome {

    /**
     * Home entry point for the Tax Leg Variance Service.
     * @return ITaxLegVarianceService
     * @throws BOException
     * @throws RemoteException
     */
    static public ITaxLegVarianceService create() throws BOException, RemoteException {
        // This result is discarded. The returned service comes from the typed lookup that follows.
        DomainFactory.getInstance();
        return (ITaxLegVarianceService) DomainFactory.getInstance(ITaxLegVarianceService.class);
    }
}
