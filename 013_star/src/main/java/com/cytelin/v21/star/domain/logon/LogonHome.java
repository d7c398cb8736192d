/*
 * Returns the ILogon implementation that the shared DomainFactory instance has registered for that
 * interface, cast to ILogon.
 */
package com.cytelin.v21.star.domain.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class LogonHome {
    public static ILogon create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        return (ILogon)DomainFactory.getInstance(ILogon.class);
    }
}
