/*
 * Contract for obtaining a menu for one application user, failing with BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.rmi.RemoteException;

public interface INewMenuManager
{
  public INewMenu getMenu(ApplicationUserDTO applicationUserDTO)
    throws BOException, RemoteException;
}
