/*
 * Looks up acquirers through an injected IAcquirerDAO, wrapping the organisational unit ID string
 * in a SimplePrimaryKey before each DAO call. setAcquirerDAO must be called before either lookup.
 * Until then the getter returns null and the lookup throws NullPointerException.
 */
package com.cytelin.v21.star2.domain.acquirer;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.acquirer.IAcquirerDAO;

import java.util.Collection;

public class AcquirerManager implements IAcquirerManager
{
  public IAcquirerDAO getAcquirerDAO()
  {
    return acquirerDAO;
  }

  public void setAcquirerDAO(IAcquirerDAO acquirerDAO) {
    this.acquirerDAO = acquirerDAO;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star2.domain.acquirer.IAcquirerManager#findByPrimaryKey(com.cytelin.v21.star2.inf.persistence.PrimaryKey, java.lang.String)
   */
  public IAcquirer findByPrimaryKey(PrimaryKey oID, String organisationalUnitID)
  {
    // The DAO result is cast to IAcquirer, so an object of any other type raises
    // ClassCastException; a null result passes through.
    return (IAcquirer) getAcquirerDAO().findByPrimaryKey(oID, new SimplePrimaryKey(organisationalUnitID));
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star2.domain.acquirer.IAcquirerManager#getAll(java.lang.String)
   */
  public Collection<IAcquirer> getAll(String organisationalUnitID)
  {
    return getAcquirerDAO().getAll(new SimplePrimaryKey(organisationalUnitID));
  }

  private IAcquirerDAO acquirerDAO;

}
