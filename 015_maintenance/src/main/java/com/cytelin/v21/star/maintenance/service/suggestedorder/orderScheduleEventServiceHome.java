/*
 * A static factory that fetches the order schedule event service from the domain factory, looked
 * up and cast by its interface.
 */
package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class orderScheduleEventServiceHome {
    public static IOrderScheduleEventService create() {
        DomainFactory.getInstance();
        return (IOrderScheduleEventService) DomainFactory.getInstance(IOrderScheduleEventService.class);
    }
}
