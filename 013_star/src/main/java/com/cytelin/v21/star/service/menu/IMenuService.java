/*
 * Declares the menu service contract, whose two retrieveSubMenu overloads each return a
 * RecordBlock.
 */
package com.cytelin.v21.star.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.rmi.RemoteException;

public interface IMenuService {
	
	/**
	 * Takes the user's key together with an organisation unit key.
	 */
	public RecordBlock retrieveSubMenu(SimplePrimaryKey applicationUser,
			SimplePrimaryKey organisationUnit) throws BOException,RemoteException;
	
	public RecordBlock retrieveSubMenu( SimplePrimaryKey primaryKey)
	  throws BOException, RemoteException;

}
