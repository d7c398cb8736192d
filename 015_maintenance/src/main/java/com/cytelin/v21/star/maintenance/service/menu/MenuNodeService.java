/*
 * Wraps menu-node persistence in a service whose methods each get a domain object from
 * MenuNodeHome.create() and forward to it, with no state kept between calls. Save and delete
 * accept an optional ITransactionContext that is passed through unchanged. Most methods log
 * failures at error level before propagating them, and findByPrimaryKey wraps a BOException in a
 * new one. fetchTopLevelNodes and findByNodeName instead let every exception propagate directly,
 * without logging or wrapping.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.menu.IMenuNode;
import com.cytelin.v21.star.domain.menu.MenuNodeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;

/**
 * The constructor is protected, so instances come through MenuNodeServiceHome and DomainFactory;
 * log is inherited.
 */
public class MenuNodeService extends BusinessObject implements IMenuNodeService {

  /**
   * 
   * @throws BOException
   * @throws RemoteException
   */
  protected MenuNodeService() throws BOException, RemoteException {
  }

  /**
   * save.
   * 
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */

  public void save(MenuNodeDTO menuNode) throws BOException, RemoteException {
    try {
      final IMenuNode finder = MenuNodeHome.create();
      // The DTO goes to the domain object unchanged, and save and delete rethrow the domain's own
      // BOException instance.
      finder.save(menuNode);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuNode", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuNode", re);
      }
      throw re;
    }
  }

  /**
   * save.
   * 
   * @param transactionContext ITransactionContext
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void save(ITransactionContext transactionContext, MenuNodeDTO menuNode) throws BOException, RemoteException {
    try {
      final IMenuNode finder = MenuNodeHome.create();
      // The context is forwarded here, not opened, committed or rolled back.
      finder.save(transactionContext, menuNode);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuNode", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuNode", re);
      }
      throw re;
    }
  }

  /**
   * 
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void delete(final MenuNodeDTO menuNode) throws BOException, RemoteException {
    // The DTO's string form is built only when debug is on; both delete overloads log the same
    // message.
    if (log.isDebugEnabled()) {
      log.debug("MenuNodeService.delete dto=" + menuNode);
    }
    try {
      final IMenuNode finder = MenuNodeHome.create();
      finder.delete(menuNode);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuNode", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuNode", re);
      }
      throw re;
    }
  }

  /**
   * delete.
   * 
   * @param transactionContext ITransactionContext
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void delete(ITransactionContext transactionContext, MenuNodeDTO menuNode) throws BOException, RemoteException {
    if (log.isDebugEnabled()) {
      log.debug("MenuNodeService.delete dto=" + menuNode);
    }
    try {
      final IMenuNode finder = MenuNodeHome.create();
      finder.delete(transactionContext, menuNode);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuNode", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuNode", re);
      }
      throw re;
    }
  }

  /**
   * findByPrimaryKey.
   * 
   * @param primaryKey PrimaryKey
   * @return MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  public MenuNodeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    try {
      final IMenuNode menuItem = MenuNodeHome.create();
      // The cast lets a null result through as null. An object of any other type raises
      // ClassCastException, which neither catch handles, so it propagates unlogged.
      final MenuNodeDTO menuItemDTO = (MenuNodeDTO) menuItem.findByPrimaryKey(primaryKey);
      return menuItemDTO;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding MenuNode", boe);
      }
      // Callers receive a new BOException whose cause is the domain's own error.
      throw new BOException("Error finding MenuNode", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding MenuNode", re);
      }
      throw re;
    }
  }

  /**
   * fetch only the top-level nodes
   * 
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  public RecordBlock fetchTopLevelNodes() throws BOException, RemoteException {
    // There is no try/catch, so a BOException or RemoteException from create or from the fetch
    // reaches the caller unlogged and unwrapped, unlike the methods above.
    return MenuNodeHome.create().fetchTopLevelNodes();
  }

  /**
   * Find a node by node name.
   * 
   * @param nodeName String
   * @return MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  public MenuNodeDTO findByNodeName(String nodeName) throws BOException, RemoteException {
    // Like fetchTopLevelNodes, this propagates failures directly; the domain object decides what
    // is returned when no node has the name.
    return MenuNodeHome.create().findByNodeName(nodeName);
  }

}
