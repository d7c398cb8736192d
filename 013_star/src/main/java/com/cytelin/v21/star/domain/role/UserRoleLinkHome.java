/*
 * Factory that returns a new UserRoleLink behind the IUserRoleLink interface.
 */
package com.cytelin.v21.star.domain.role;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class UserRoleLinkHome {
    public static IUserRoleLink create() throws BOException, RemoteException {
        return new UserRoleLink();
    }
}
