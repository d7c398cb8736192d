/*
 * Factory that builds a new StartMenu on each call and returns it typed as IStartMenu.
 */
package com.cytelin.v21.star.domain.startmenu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StartMenuHome {
	
	public static IStartMenu create() throws BOException, RemoteException {
		 return (IStartMenu) new StartMenu();

    }
}
