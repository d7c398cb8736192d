/*
 * A static factory that fetches the order schedule service from the domain factory by its
 * interface.
 */
package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OrderScheduleServiceHome {
    public static IOrderScheduleService create() {
        DomainFactory.getInstance();
        return (IOrderScheduleService) DomainFactory.getInstance(IOrderScheduleService.class);
    }
}
