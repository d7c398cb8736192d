package com.cytelin.v21.star.maintenance.service.person;

import com.itellium.jack.bo.BOException;

/*****************************************************************************
 * The business object factory pattern is used in this context to alleviate the
 * need for manual context lookup.
 ****************************************************************************/
public class PersonOrgUnitLinkServiceHome {

    /**
     * Returns the IPersonOrgUnitLinkService implementation that DomainFactory supplies for the
     * interface class. The no-argument getInstance call is made first and its result is discarded.
     */
    public static IPersonOrgUnitLinkService create() throws BOException,
            java.rmi.RemoteException {

        com.cytelin.v21.star.framework.persistence.DomainFactory
                .getInstance();
        IPersonOrgUnitLinkService service = (IPersonOrgUnitLinkService) com.cytelin.v21.star.framework.persistence.DomainFactory
                .getInstance(IPersonOrgUnitLinkService.class);

        return service;
    }
}
