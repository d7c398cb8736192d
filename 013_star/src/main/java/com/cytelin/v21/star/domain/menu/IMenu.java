package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.rmi.RemoteException;

/**
 * Menu Business Object
 */

public interface IMenu {

   	/**
	 * Retrieve a list of the sub menu given the ID of a menu.
	 * 
	 *
	 * @param ausrID		key of the application user who wants to know what menu items are 
	 * 						available to them.  Used to ensure the sub menu is security
	 * 						filtered for a particular user.
	 * @param menuID		the id of the top-level menu whose sub menu is being fetched.
	 *
	 */
	public RecordBlock retrieveSubMenu(SimplePrimaryKey ausrID, SimplePrimaryKey menuID) throws BOException, RemoteException;

	/**
	 * Retrieve a list of the sub menu given the ID of a menu.
	 * 
	 *
	 * @param menuID		the id of the top-level menu whose sub menu is being fetched.
	 *
	 */
	public RecordBlock retrieveSubMenu(SimplePrimaryKey menuID) throws BOException, RemoteException;

}
