/*
 * Static factory for the order-schedule service: it returns the instance that DomainFactory gives
 * for the IOrderScheduleService class, cast to that interface.
 */
package com.cytelin.v21.star.maintenance.service.orderschedule;

import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.maintenance.service.suggestedorder.IOrderScheduleService;

public class OrderScheduleServiceHome
{
    public static IOrderScheduleService create() throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        DomainFactory.getInstance();
        return (IOrderScheduleService) DomainFactory.getInstance(IOrderScheduleService.class);
    }
}
