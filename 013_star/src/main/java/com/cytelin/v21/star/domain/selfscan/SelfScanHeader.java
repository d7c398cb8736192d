/*
 * Implements delete for self-scan header data. It creates and begins a transaction context bound
 * to this object, has a new header DAO run deleteAll in it, then commits. A config or persistence
 * failure is rethrown as BOException with its cause and is not logged here. The finally block
 * rolls back on every exit and logs only a failing rollback.
 */
package com.cytelin.v21.star.domain.selfscan;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.selfscan.ISelfScanHeaderDAO;
import com.cytelin.v21.star.persistence.selfscan.SelfScanHeaderDAOHome;

import java.rmi.RemoteException;

public class SelfScanHeader extends DataBusinessObject implements ISelfScanHeader {

  protected SelfScanHeader() throws BOException, RemoteException {

  }

  protected IDbDAO getDAO() throws PersistenceConfigException {
    return SelfScanHeaderDAOHome.create();

  }

  public void delete() throws BOException, RemoteException {

    ITransactionContext tc = null;

    try {

      tc = TransactionContextHome.create(this);

      tc.begin(this.getClass().getName());

      ISelfScanHeaderDAO dao = SelfScanHeaderDAOHome.create();

      // deleteAll receives just the transaction context; nothing from this object is passed to it.
      dao.deleteAll(tc);

      tc.commit();

    } catch (PersistenceConfigException pe) {
      // Callers see only BOException; the original persistence exception stays attached as the
      // cause.
      throw new BOException("Could not get an instance of the DAO", pe);
    } catch (PersistenceException pe) {
      throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
    } finally {
      try {
        if (tc != null)
          tc.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

  }


}
