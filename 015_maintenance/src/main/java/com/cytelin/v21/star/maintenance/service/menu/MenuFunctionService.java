/*
 * Exposes menu-function persistence as a service by forwarding each call to a domain object from
 * MenuFunctionHome.create(), one per call, so no state is kept between calls. Every method logs a
 * failure at error level before propagating it. Save and delete rethrow the domain's BOException
 * as is. The lookup and the searches wrap it in a new BOException that names the operation and
 * keeps the original as cause. RemoteException always passes through unchanged.
 */
package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.menu.IMenuFunction;
import com.cytelin.v21.star.domain.menu.MenuFunctionHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

import java.rmi.RemoteException;

/**
 * The constructor is protected, so code outside this package and its subclasses cannot use new,
 * and MenuFunctionServiceHome obtains the service through DomainFactory. The log field used
 * throughout is inherited, since none is declared here.
 */
public class MenuFunctionService extends BusinessObject implements IMenuFunctionService {

  /**
   * 
   * 
   * @throws BOException
   * @throws RemoteException
   */
  protected MenuFunctionService() throws BOException, RemoteException {

  }

  /**
   * save.
   * 
   * @param menuFunction MenuFunctionDTO
   * @throws BOException
   * @throws RemoteException
   */

  public void save(MenuFunctionDTO menuFunction) throws BOException, RemoteException {
    // The DTO is handed to the domain object as received; nothing is checked or copied at this
    // layer.
    try {
      final IMenuFunction finder = MenuFunctionHome.create();
      finder.save(menuFunction);
    }
    catch (BOException boe) {
      // The guard skips the logging call when error output is off; the exception is rethrown
      // either way, so callers still see the failure.
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuFunction", boe);
      }
      // Rethrown unwrapped, so the caller receives the same BOException instance the domain object
      // raised, unlike the lookup and searches below.
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error saving MenuFunction", re);
      }
      throw re;
    }
  }

  /**
   * delete.
   * 
   * @param menuFunctionDTO MenuFunctionDTO
   * @throws BOException
   * @throws RemoteException
   */
  public void delete(final MenuFunctionDTO menuFunctionDTO) throws BOException, RemoteException {
    // Guarded so the DTO's string form is built only when debug output is on; a null DTO prints as
    // null and still reaches the domain delete.
    if (log.isDebugEnabled()) {
      log.debug("MenuFunctionService.delete dto=" + menuFunctionDTO);
    }
    try {
      final IMenuFunction finder = MenuFunctionHome.create();
      finder.delete(menuFunctionDTO);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuFunction", boe);
      }
      throw boe;
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error deleting MenuFunction", re);
      }
      throw re;
    }
  }

  /**
   * findByPrimaryKey.
   * 
   * @param primaryKey PrimaryKey
   * @return MenuFunctionDTO
   * @throws BOException
   * @throws RemoteException
   */
  public MenuFunctionDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    try {
      final IMenuFunction menuFunction = MenuFunctionHome.create();
      // The cast narrows the finder's result, so a null result is returned as null. An object of
      // another type raises ClassCastException, which neither catch block handles, so it
      // propagates unlogged.
      final MenuFunctionDTO menuFunctionDTO = (MenuFunctionDTO) menuFunction.findByPrimaryKey(primaryKey);
      return menuFunctionDTO;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error finding MenuFunction", boe);
      }
      // This creates a new exception instance, so callers that need the domain's own error must
      // read the cause.
      throw new BOException("Error finding MenuFunction", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error finding MenuFunction", re);
      }
      throw re;
    }
  }

  /**
   * 
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */

  public RecordBlock fetchAllGroupByProgram(int maxRowsToFetch, int maxRowsToReturn) throws BOException,
      RemoteException {
    // Starts as null but is returned only after the domain call succeeds, since both failure paths
    // throw; a null result can come only from the domain object.
    RecordBlock collection = null;
    try {
      IMenuFunction dom = MenuFunctionHome.create();
      collection = dom.fetchAllGroupByProgram(maxRowsToFetch, maxRowsToReturn);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuFunction", boe);
      }
      throw new BOException("Error searching MenuFunction", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuFunction", re);
      }
      throw re;
    }
    return collection;

  }

  /**
   * search by name.
   * 
   * @param name String
   * @param nameSearchType int
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */

  public RecordBlock searchByName(String name, int nameSearchType, int maxRowsToFetch, int maxRowsToReturn)
      throws BOException, RemoteException {

    RecordBlock collection = null;
    try {
      final IMenuFunction dom = MenuFunctionHome.create();
      // The name and its search-type code go to the domain object as given; how the code selects a
      // match mode is decided there, not here.
      collection = dom.searchByName(name, nameSearchType, maxRowsToFetch, maxRowsToReturn);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuFunction", boe);
      }
      throw new BOException("Error searching MenuFunction", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuFunction", re);
      }
      throw re;
    }
    return collection;
  }

  /**
   * searchByNameAndStateFile.
   * 
   * @param name String
   * @param nameSearchType int
   * @param stateFile String
   * @param stateFileSearchType int
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  public RecordBlock searchByNameAndStateFile(String name, int nameSearchType, String stateFile,
      int stateFileSearchType, int maxRowsToFetch, int maxRowsToReturn) throws BOException, RemoteException {
    RecordBlock collection = null;
    try {
      IMenuFunction dom = MenuFunctionHome.create();
      // Both criteria and their search types are forwarded in the order received, so reordering
      // arguments here would silently swap the filters.
      collection = dom.searchByNameAndStateFile(name, nameSearchType, stateFile, stateFileSearchType, maxRowsToFetch,
          maxRowsToReturn);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuFunction", boe);
      }
      throw new BOException("Error searching MenuFunction", boe);
    }
    catch (java.rmi.RemoteException re) {
      if (log.isErrorEnabled()) {
        log.error("Error searching MenuFunction", re);
      }
      throw re;
    }
    return collection;
  }
}
