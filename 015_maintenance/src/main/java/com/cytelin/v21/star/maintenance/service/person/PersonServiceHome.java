/*
 * Supplies IPersonService instances by asking DomainFactory for the IPersonService type and
 * casting the result; the result of the earlier no-argument getInstance() call is discarded.
 */
package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class PersonServiceHome {

    public static IPersonService create() throws BOException,
            java.rmi.RemoteException {

        DomainFactory.getInstance();
        IPersonService service = (IPersonService) DomainFactory
                .getInstance(IPersonService.class);

        return service;
    }
}
