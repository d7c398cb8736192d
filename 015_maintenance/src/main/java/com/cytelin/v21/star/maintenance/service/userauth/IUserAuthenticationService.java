/*
 * Checks a login and password and returns the resulting persistence entity, or fails with
 * BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.userauth;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

import java.rmi.RemoteException;

public interface IUserAuthenticationService
{
   public PersistenceEntity authenticateUser(String login, String password) throws BOException, RemoteException;
}
