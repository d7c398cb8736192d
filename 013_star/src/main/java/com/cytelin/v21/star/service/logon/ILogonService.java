package com.cytelin.v21.star.service.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;

/**
 * Interface for the logon service
 */
public interface ILogonService {

    /**
     * Logon service
     * @param hostName Host name where application is running
     * @param logonName The user's logon name
     * @param logonPassword The user's password
     */
    public LogonDTO logon(final String hostName,
                          final String logonName,
                          final String logonPassword) throws BOException, RemoteException, AuthenticationException;

    /**
     * Fetch organisation units linked to the specified user.
     * @param userId The identity of the user
     * @return A record block of the linked organisation units
     * @throws BOException
     */
    public RecordBlock fetchByUserId(PrimaryKey userId)throws BOException, RemoteException;

}
