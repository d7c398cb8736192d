/*
 * Supplies IPersonMiniService instances from DomainFactory; the typed lookup's result is cast to
 * the interface, so a returned object of another type fails with ClassCastException in create().
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class PersonMiniServiceHome {

    public static IPersonMiniService create() throws BOException,
            java.rmi.RemoteException {

        DomainFactory.getInstance();
        IPersonMiniService service = (IPersonMiniService) DomainFactory
                .getInstance(IPersonMiniService.class);

        return service;
    }
}
