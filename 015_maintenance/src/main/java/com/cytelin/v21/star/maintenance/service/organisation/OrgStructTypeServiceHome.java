/*
 * Static factory that returns the IOrgStructTypeService instance DomainFactory gives for that
 * interface class, cast to the interface.
 */
package com.cytelin.v21.star.maintenance.service.organisation;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OrgStructTypeServiceHome
{
    public static IOrgStructTypeService create()
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        DomainFactory.getInstance();
        return (IOrgStructTypeService)DomainFactory.getInstance(IOrgStructTypeService.class);
    }
}
