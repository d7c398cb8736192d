/*
 * Declares the start menu operations on top of IDataBusinessObject; StartMenu implements them,
 * each running its own transaction.
 */
package com.cytelin.v21.star.domain.startmenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDTO;

import java.rmi.RemoteException;

/**
 * Extends the IDataBusinessObject public interface. Contains domain-specific methods for StartMenu functions.
 */
public interface IStartMenu extends IDataBusinessObject {

	/**
	 * Returns a block of menus; StartMenu passes start and blockSize unchanged to the DAO's
	 * fetchAllMenus.
	 */
	public RecordBlock fetchAllMenus(int start, int blockSize) throws BOException, RemoteException;
	public StartMenuDTO findMenuByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

}
