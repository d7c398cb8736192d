/*
 * Declares the start menu operations: save a menu DTO, fetch menus as one record block given a
 * start index and length, and find one menu by primary key.
 */
package com.cytelin.v21.star.maintenance.service.startmenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDTO;

import java.rmi.RemoteException;

public interface IStartMenuService {
  public void save(StartMenuDTO menu) throws BOException, RemoteException;

  public RecordBlock fetchAllMenus(int startIndex, int recordBlockLength) throws BOException, RemoteException;

  public StartMenuDTO findMenuByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
}
