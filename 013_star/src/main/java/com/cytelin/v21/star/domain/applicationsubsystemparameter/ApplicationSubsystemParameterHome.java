/*
 * A factory that returns a new ApplicationSubsystemParameter, typed as its interface, on each
 * call.
 */
package com.cytelin.v21.star.domain.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ApplicationSubsystemParameterHome
{
    public static IApplicationSubsystemParameter create() throws BOException, RemoteException 
    {
        return new ApplicationSubsystemParameter();
    }   

}
