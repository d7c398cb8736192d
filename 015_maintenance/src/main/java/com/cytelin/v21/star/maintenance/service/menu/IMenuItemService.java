package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import java.rmi.RemoteException;

/**
 * Service contract for menu items. Save and delete come in two forms. The forms taking an
 * ITransactionContext hand it on, so the write joins the caller's context and the caller decides
 * how it ends. The forms without one leave that to the domain layer. The two single-item fetches
 * return one DTO rather than a RecordBlock. All methods declare RemoteException as well as
 * BOException.
 */
public interface IMenuItemService {

  /**
   * save.
   * 
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */

  void save(MenuItemDTO menuItem) throws BOException, RemoteException;

  /**
   * 
   * @param transactionContext ITransactionContext
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  void save(ITransactionContext transactionContext, MenuItemDTO menuItem) throws BOException, RemoteException;


  /**
   * 
   * @param transactionContext ITransactionContext
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  void delete(ITransactionContext transactionContext, MenuItemDTO menuItem) throws BOException, RemoteException;


  /**
   * delete.
   * 
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  void delete(MenuItemDTO menuItem) throws BOException, RemoteException;


  /**
   * get all menu entries for a given menu Id.
   * 
   * @param menuId PrimaryKey
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock fetchByMenuId(PrimaryKey menuId, int maxRowsToFetch, int maxRowsToReturn) throws BOException,
      RemoteException;


  /**
   * get all menu entries for a given menu Id and return ONLY those entries which represent a sub-menu.
   * 
   * @param menuId PrimaryKey
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock fetchByMenuIdMenusOnly(PrimaryKey menuId, int maxRowsToFetch, int maxRowsToReturn) throws BOException,
      RemoteException;


  /**
   * get the menu entry for a given menuIdFrom and menuIdTo.
   * 
   * @param menuIdFrom PrimaryKey
   * @param menuIdTo PrimaryKey
   * @return MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  MenuItemDTO fetchByMenuIdFromMenuIdTo(PrimaryKey menuIdFrom, PrimaryKey menuIdTo) throws BOException,
      RemoteException;


  /**
   * get the menu entry with the maximum sequence number.
   * 
   * @param menuId PrimaryKey
   * @return MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  MenuItemDTO fetchByMenuIdMaxSequenceNo(PrimaryKey menuId) throws BOException, RemoteException;

}
