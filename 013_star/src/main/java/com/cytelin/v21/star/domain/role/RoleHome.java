/*
 * Factory that returns a new Role behind the IRole interface.
 */
package com.cytelin.v21.star.domain.role;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class RoleHome {
    public static IRole create() throws BOException, RemoteException {
        return new Role();
    }
}
