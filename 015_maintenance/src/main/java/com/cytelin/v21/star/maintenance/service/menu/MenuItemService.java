/*
 * Provides menu-item persistence as a service that forwards each call to a new domain object from
 * MenuItemHome.create() and holds no state of its own. Save and delete each come in two forms: one
 * without a transaction context, and one that passes the caller's ITransactionContext through
 * unchanged. Failures are logged at error level and then propagated. Save and delete rethrow the
 * domain's BOException as is, the fetch methods wrap it in a new BOException that carries the
 * original as cause, and RemoteException is always rethrown untouched.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.menu.IMenuItem;
import com.cytelin.v21.star.domain.menu.MenuItemHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import java.rmi.RemoteException;

/**
 * The protected constructor limits construction with new to this package and subclasses, and
 * MenuItemServiceHome supplies instances through DomainFactory. The log field comes from the
 * superclass.
 */
public class MenuItemService extends BusinessObject implements IMenuItemService {

  /**
   * 
   * @throws BOException
   * @throws RemoteException
   */
  protected MenuItemService() throws BOException, RemoteException {
  }

  /**
   * save.
   * 
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */

  public void save(MenuItemDTO menuItem) throws BOException, RemoteException {
    try {
      // A new domain object is created on every call, so no item state carries over between saves.
      final IMenuItem finder = MenuItemHome.create();
      finder.save(menuItem);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuItem", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuItem", re);
      }
      throw re;
    }
  }

  /**
   * save.
   * 
   * @param transactionContext ITransactionContext
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void save(ITransactionContext transactionContext, MenuItemDTO menuItem) throws BOException, RemoteException {
    try {
      final IMenuItem finder = MenuItemHome.create();
      // The context is forwarded as is; this method neither begins, commits nor rolls it back.
      finder.save(transactionContext, menuItem);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuItem", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuItem", re);
      }
      throw re;
    }
  }

  /**
   * delete.
   * 
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void delete(final MenuItemDTO menuItem) throws BOException, RemoteException {
    // The DTO's string form is built only when debug logging is on. The context overload logs the
    // same text, so these lines do not show which overload ran.
    if (log.isDebugEnabled()) {
      log.debug("MenuItemService.delete dto=" + menuItem);
    }
    try {
      final IMenuItem finder = MenuItemHome.create();
      finder.delete(menuItem);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuItem", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuItem", re);
      }
      throw re;
    }
  }

  /**
   * delete.
   * 
   * @param transactionContext ITransactionContext
   * @param menuItem MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void delete(ITransactionContext transactionContext, MenuItemDTO menuItem) throws BOException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("MenuItemService.delete dto=" + menuItem);
    }
    try {
      final IMenuItem finder = MenuItemHome.create();
      // The only difference from the single-argument delete is that the caller's context travels
      // with the DTO to the domain object.
      finder.delete(transactionContext, menuItem);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuItem", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuItem", re);
      }
      throw re;
    }
  }

  /**
   * 
   * @param menuId PrimaryKey
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */

  public RecordBlock fetchByMenuId(PrimaryKey menuId, int maxRowsToFetch, int maxRowsToReturn) throws BOException,
      RemoteException {
    // Null until the domain call returns; each failure path throws, so only a null from the domain
    // object itself can be returned.
    RecordBlock collection = null;
    try {
      final IMenuItem dom = MenuItemHome.create();
      // menuId selects the menu, and both row limits reach the domain object unchanged, with no
      // bounds check here.
      collection = dom.fetchByMenuId(menuId, maxRowsToFetch, maxRowsToReturn);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", boe);
      }
      throw new BOException("Error searching MenuItem", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", re);
      }
      throw re;
    }
    return collection;

  }

  /**
   * 
   * @param menuId PrimaryKey
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */

  public RecordBlock fetchByMenuIdMenusOnly(PrimaryKey menuId, int maxRowsToFetch, int maxRowsToReturn)
      throws BOException, RemoteException {
    RecordBlock collection = null;
    try {
      final IMenuItem dom = MenuItemHome.create();
      // Takes the same arguments as fetchByMenuId but calls the domain method for sub-menu
      // entries, so the filtering to menus happens there.
      collection = dom.fetchByMenuIdMenusOnly(menuId, maxRowsToFetch, maxRowsToReturn);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", boe);
      }
      throw new BOException("Error searching MenuItem", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", re);
      }
      throw re;
    }
    return collection;

  }

  /**
   * 
   * @param menuIdFrom PrimaryKey
   * @param menuIdTo PrimaryKey
   * @return MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */

  public MenuItemDTO fetchByMenuIdFromMenuIdTo(PrimaryKey menuIdFrom, PrimaryKey menuIdTo) throws BOException,
      RemoteException {

    try {
      final IMenuItem dom = MenuItemHome.create();
      // Both keys are forwarded in from-then-to order; passing them swapped would look up the
      // entry with the roles exchanged.
      final MenuItemDTO retval = dom.fetchByMenuIdFromMenuIdTo(menuIdFrom, menuIdTo);
      return retval;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", boe);
      }
      // The result is a new BOException, so the domain's original error is reachable only as its
      // cause.
      throw new BOException("Error searching MenuItem", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", re);
      }
      throw re;
    }

  }

  /**
   * 
   * @param menuId PrimaryKey
   * @return MenuItemDTO
   * @throws BOException
   * @throws RemoteException
   */

  public MenuItemDTO fetchByMenuIdMaxSequenceNo(PrimaryKey menuId) throws BOException, RemoteException {

    try {
      final IMenuItem dom = MenuItemHome.create();
      // The null start is overwritten at once; the DTO returned is whatever the domain lookup
      // yields, including null if it yields that.
      MenuItemDTO retval = null;
      retval = dom.fetchByMenuIdMaxSequenceNo(menuId);
      return retval;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", boe);
      }
      throw new BOException("Error searching MenuItem", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuItem", re);
      }
      throw re;
    }
  }

}
