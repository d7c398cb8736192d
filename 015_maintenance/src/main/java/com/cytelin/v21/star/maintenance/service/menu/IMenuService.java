package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;

/**
 * Pairs a menu item with its node for save and delete. This interface does not say whether both
 * are written in one transaction. The two retrieveSubMenu overloads differ only in whether a
 * parent node key is given.
 */
public interface IMenuService {

  /**
   * retrieve a sub-menu objects given a parent-node
   * 
   * @param menuId ID of the menu to be retrieved
   * @param nodeId PK of the parent-node of the menu
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock retrieveSubMenu(SimplePrimaryKey menuId, SimplePrimaryKey nodeId) throws BOException, RemoteException;


  /**
   * retrieve a sub-menu objects given a menu ID
   * 
   * @param menuId ID of the menu to be retrieved
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock retrieveSubMenu(SimplePrimaryKey menuId) throws BOException, RemoteException;


  /**
   * delete a MenuNodeDTO and related menu items
   * 
   * @param menuItem
   * @param menuNode
   * @throws BOException
   * @throws RemoteException
   */
  void delete(MenuItemDTO menuItem, MenuNodeDTO menuNode) throws BOException, RemoteException;


  /**
   * save a MenuNodeDTO and related menu items
   * 
   * @param menuItem
   * @param menuNode
   * @throws BOException
   * @throws RemoteException
   */
  void save(MenuItemDTO menuItem, MenuNodeDTO menuNode) throws BOException, RemoteException;

}
