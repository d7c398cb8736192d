/*
 * Contract for saving, deleting and finding companies by primary key; each method passes
 * CompanyDTO values and may throw BOException or RemoteException, as CompanyService implements it.
 */
package com.cytelin.v21.star.maintenance.service.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.company.CompanyDTO;

import java.rmi.RemoteException;

public interface ICompanyService
{
  public void save (CompanyDTO dto) throws BOException, RemoteException;
  
  public void delete (CompanyDTO dto) throws BOException, RemoteException;
  
  public CompanyDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException;
}
