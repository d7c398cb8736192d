package com.cytelin.v21.star.hhtclient.service.logon;

import com.cytelin.v21.star.hhtclient.persistence.user.UserDTO;

/**
 * <p>Interface for the logon service which calls the Logon SCSService
 *
 */
public interface ILogonService {

    /**
     * Exchanges a username and password for the user details held by the server.
     */
    public UserDTO logon(String username, String password) throws Exception;

}
