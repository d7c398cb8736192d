/*
 * Implements the start menu service by asking StartMenuHome.create() for a fresh domain object on
 * every call and delegating to it, so no state is kept between calls. Failures in save and
 * fetchAllMenus are logged at error level before they propagate. save rethrows the original
 * BOException, while fetchAllMenus wraps it in a new BOException with its own message. Both pass
 * RemoteException on unchanged.
 */
package com.cytelin.v21.star.maintenance.service.startmenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.startmenu.IStartMenu;
import com.cytelin.v21.star.domain.startmenu.StartMenuHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class StartMenuService extends BusinessObject implements IStartMenuService {
  /**
   * Protected, so only this package and subclasses can call it directly.
   */
  protected StartMenuService() throws BOException, RemoteException {
    super();
  }

  public void save(StartMenuDTO dto) throws BOException, RemoteException {
    try {
      IStartMenu startMenu = StartMenuHome.create();
      startMenu.save(dto);
    }
    catch (BOException boe) {
      if (log.isErrorEnabled())
        log.error(" Error saving StartMenu",boe);
      throw boe;
    }
    catch (RemoteException re) {
      if (log.isErrorEnabled())
        log.error(" Error saving StartMenu",re);
      throw re;
    }
  }

  public RecordBlock fetchAllMenus(int startIndex, int recordBlockLength) throws BOException, RemoteException {
    RecordBlock collection = null;
    try {
      IStartMenu startMenu = StartMenuHome.create();
      collection = startMenu.fetchAllMenus(startIndex, recordBlockLength);
      // The debug dump walks every record, so it runs only when debug logging is on. It needs a
      // non-null block whose records are all StartMenuDTO.
      if (log.isDebugEnabled()) {
        log.debug(" collection: " + collection.getSize());
        for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
          StartMenuDTO dto = (StartMenuDTO) i.next();
          log.debug("dto: " + dto);
        }
      }

      return collection;
    }
    catch (BOException boe) {
      if (log.isErrorEnabled())
        log.error(" Error searching StartMenu",boe);
      throw new BOException(" Error searching StartMenu",boe);
    }
    catch (RemoteException re) {
      if (log.isErrorEnabled())
        log.error(" Error searching StartMenu",re);
      throw re;
    }
  }

  public StartMenuDTO findMenuByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
    // Unlike save and fetchAllMenus, failures here are neither logged nor wrapped.
    return StartMenuHome.create().findMenuByPrimaryKey(primaryKey);
  }


}
