/*
 * Hands callers an IDWCalendarService looked up in DomainFactory by interface class, so callers
 * depend on the interface rather than on a concrete class.
 */
package com.cytelin.v21.star.maintenance.service.dwcalendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DWCalendarServiceHome {

    public static IDWCalendarService create() throws BOException, RemoteException {
        com.cytelin.v21.star.framework.persistence.DomainFactory.getInstance();
        return (IDWCalendarService) DomainFactory.getInstance(IDWCalendarService.class);
    }
}
