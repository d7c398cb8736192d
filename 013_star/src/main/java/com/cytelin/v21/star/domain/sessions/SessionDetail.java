/*
 * Declares a data business object whose only member besides the constructor is getDAO, which makes
 * a new DAO from SessionDetailDAOHome on each call. The protected constructor leaves creation to
 * SessionDetailHome.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.sessions.SessionDetailDAOHome;

import java.rmi.RemoteException;

public class SessionDetail extends DataBusinessObject implements ISessionDetail {

  protected SessionDetail() throws BOException, RemoteException {
    super();
  }

  /**
   * Get the DAO.
   * 
   * @throws PersistenceConfigException
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    return (IDbDAO) SessionDetailDAOHome.create();
  }
}
