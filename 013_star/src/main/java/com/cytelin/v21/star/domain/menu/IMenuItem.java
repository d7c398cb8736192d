package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import java.rmi.RemoteException;

/**
 * MenuItem Business Object.
 */

public interface IMenuItem extends IDataBusinessObject {

   	/**
	 * Retrieve a list of all the menu or menu functions given the ID of a menu.
	 * 
     *
	 * @param menuId		the id of the top-level menu being fetched.
	 *
	 */
	public RecordBlock fetchByMenuId(
			PrimaryKey menuId,
			int start,
			int blockSize) 
				throws BOException, RemoteException;

   	/**
	 * Retrieve a list of all the menus (but no menu functions) given the ID of a menu.
	 * 
     *
	 * @param menuId		the id of the top-level menu being fetched.
	 *
	 */
	public RecordBlock fetchByMenuIdMenusOnly(
			PrimaryKey menuId,
			int start,
			int blockSize) 
				throws BOException, RemoteException;

   	/**
	 * Fetch the menu item linking two menus.
	 * 
     *
	 * @param fromMenuId		the id of the parent menu.
	 * @param toMenuId		the id of the linked menu.
	 *
	 */
	public MenuItemDTO fetchByMenuIdFromMenuIdTo(
			     PrimaryKey fromMenuId,
			     PrimaryKey toMenuId)
		    throws BOException, RemoteException;

   	/**
	 * Fetch the MenuItem with the highest sequence no.
	 * 
     *
	 * @param menuId
	 *
	 */
	public MenuItemDTO fetchByMenuIdMaxSequenceNo(
			     PrimaryKey menuId)
		    throws BOException, RemoteException;

}
