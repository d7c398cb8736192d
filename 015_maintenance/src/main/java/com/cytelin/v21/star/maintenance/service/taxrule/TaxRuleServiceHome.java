package com.cytelin.v21.star.maintenance.service.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TaxRuleServiceHome {

    /**
     * Home entry point for the Tax Rule Service.
     * @return ITaxRuleService
     * @throws BOException
     * @throws RemoteException
     */
    static public ITaxRuleService create()
            throws BOException, RemoteException {
        // This return value is discarded. The typed lookup on the next line supplies the service
        // returned.
        DomainFactory.getInstance();
        return (ITaxRuleService) DomainFactory.getInstance(ITaxRuleService.class);
    }
}
