/*
 * Factory that hands callers a new SystemStatus through the ISystemStatus interface.
 */
package com.cytelin.v21.star.domain.systemstatus;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class SystemStatusHome 
{
    public static ISystemStatus create() throws BOException, RemoteException 
    {
        // Each call builds a fresh instance, since SystemStatus has only a package-private
        // constructor.
        return new SystemStatus();
    }

}
