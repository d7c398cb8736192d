/*
 * Maintenance-side service for companies that hands each call to a new domain object obtained from
 * CompanyHome.create(). save and delete pass the CompanyDTO straight through, and findByPrimaryKey
 * casts the domain result to CompanyDTO. Every failure is logged at error level before it leaves.
 * save and delete rethrow the same BOException or RemoteException, while findByPrimaryKey wraps a
 * BOException in a new one carrying its own message and rethrows a RemoteException unchanged.
 */
package com.cytelin.v21.star.maintenance.service.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.company.CompanyHome;
import com.cytelin.v21.star.domain.company.ICompany;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.company.CompanyDTO;

import java.rmi.RemoteException;

public class CompanyService extends BusinessObject implements ICompanyService
{
  /**
   * Protected and empty; callers reach this service as ICompanyService through CompanyServiceHome.
   */
  protected CompanyService() throws BOException, RemoteException
  {
  }

  public void save (CompanyDTO dto) throws BOException, RemoteException
  {
    try 
    {
      // A fresh domain object is fetched on every call, so the service keeps no company state
      // between calls.
      ICompany Company = CompanyHome.create();
      Company.save (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Company", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Company", re);
      }
      throw re;
    }
  }
  
  public void delete (CompanyDTO dto) throws BOException, RemoteException
  {
    if (log.isDebugEnabled()) 
    {
      log.debug ("CompanyService.delete dto=" + dto);
    }
    try 
    {
      ICompany Company = CompanyHome.create();
      Company.delete (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error deleting Company", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error deleting Company", re);
      }
      throw re;
    }
  }
  
  public CompanyDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException
  {
    try 
    {
      ICompany Company = CompanyHome.create();
      // The cast expects the domain finder to return a CompanyDTO; any other type would raise
      // ClassCastException, which neither catch block covers.
      CompanyDTO CompanyDTO = (CompanyDTO)Company.findByPrimaryKey (primaryKey);
      return CompanyDTO;
    } 
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Company", boe);
      }
      // The caller receives a BOException naming the lookup, with the original exception kept as
      // its cause.
      throw new BOException("Error finding Company", boe);      
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Company", re);
      }
      throw re;
    }
  }
}
