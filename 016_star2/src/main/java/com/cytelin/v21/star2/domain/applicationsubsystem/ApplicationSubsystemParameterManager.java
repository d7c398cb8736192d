/*
 * Fetches and saves application subsystem parameters through an injected
 * IApplicationSubsystemParameterDAO, converting between domain and persistence interfaces by
 * casting. The DAO must be set before fetchByName or save is called. A parameter is looked up by
 * store, nicNum and name together.
 */
package com.cytelin.v21.star2.domain.applicationsubsystem;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.applicationsubsystem.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star2.persistence.applicationsubsystem.IApplicationSubsystemParameterPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

public class ApplicationSubsystemParameterManager implements IApplicationSubsystemParameterManager
{
  public IApplicationSubsystemParameterDAO getApplicationSubsystemParameterDAO() {
    return applicationSubsystemParameterDAO;
  }

  public void setApplicationSubsystemParameterDAO(IApplicationSubsystemParameterDAO applicationSubsystemDAO) {
    this.applicationSubsystemParameterDAO = applicationSubsystemDAO;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameterManager#fetchByName(com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, java.lang.String, java.lang.String)
   */
  public IApplicationSubsystemParameter fetchByName(IOrganisationalUnit store, String nicNum, String name)
   {
    // The store is cast to IOrganisationalUnitPI and the result to IApplicationSubsystemParameter;
    // either cast throws ClassCastException if the object lacks that interface, while a null
    // result passes through.
    IApplicationSubsystemParameter retVal = (IApplicationSubsystemParameter)
      applicationSubsystemParameterDAO.fetchByName(
        (IOrganisationalUnitPI)store, nicNum, name);

    return retVal;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameterManager#save(com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter)
   */
  public void save(IApplicationSubsystemParameter param)
  {
    // The parameter must also implement IApplicationSubsystemParameterPI for this cast to succeed.
    this.applicationSubsystemParameterDAO.save((IApplicationSubsystemParameterPI)param);
  }

  private IApplicationSubsystemParameterDAO applicationSubsystemParameterDAO;
}
