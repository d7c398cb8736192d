package com.cytelin.v21.star.domain.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;

public interface ILogon {

    /**
     * Logs on to the system using the supplied user name and password. If the logon process is successful, this method
     * will return the fully-populated LogonDTO. Otherwise, a BOException is thrown if this is a problem accessing the
     * persistent store, or an AuthenticationException is thrown if there is a problem with the supplied credentials.
     *
     * @param hostname ip address of logon client
     * @param logonName user logon name or user id
     * @param password plain text password
     * @return populated LogonDTO logon user persistent object
     * @throws BOException thrown if this is a problem accessing the persistent store
     * @throws AuthenticationException thrown if there is a problem with the supplied credentials
     */
    public LogonDTO logon(String hostname, String logonName, String password) throws BOException, RemoteException,
            AuthenticationException;
}
