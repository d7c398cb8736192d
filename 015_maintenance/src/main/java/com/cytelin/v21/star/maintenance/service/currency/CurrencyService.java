/*
 * Maintenance service for currencies that forwards each call to a new ICurrency obtained from
 * CurrencyHome.create(). save and delete pass a CurrencyDTO through, and search returns a
 * RecordBlock from searchByCode. The two finders return a single DTO, looked up by key or by code.
 * save, delete, search and findByPrimaryKey log errors before rethrowing; search and
 * findByPrimaryKey wrap BOException in a new one, while save and delete rethrow it unchanged.
 * findByCode has no try block, so its exceptions reach the caller without logging.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.currency.CurrencyHome;
import com.cytelin.v21.star.domain.currency.ICurrency;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class CurrencyService extends BusinessObject implements ICurrencyService
{
  protected CurrencyService() throws BOException, RemoteException
  {
  }

  public void save (CurrencyDTO dto) throws BOException, RemoteException
  {
    try 
    {
      // A new domain object is obtained per call; this service holds no currency state between
      // calls.
      ICurrency currency = CurrencyHome.create();
      currency.save (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency", re);
      }
      throw re;
    }
  }
  
  public void delete (CurrencyDTO dto) throws BOException, RemoteException
  {
    if (log.isDebugEnabled()) 
    {
      log.debug ("CurrencyService.delete dto=" + dto);
    }
    try 
    {
      ICurrency currency = CurrencyHome.create();
      currency.delete (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency", re);
      }
      throw re;
    }
  }
  
  /**
   * maxSize is passed to searchByCode in the position the interface names blockSize, together with
   * start, to limit the page returned.
   */
  public RecordBlock search (String search, int searchType, int start, int maxSize) throws BOException, RemoteException
  {
    RecordBlock collection = null;
    try 
    {
      ICurrency currency = CurrencyHome.create();
      collection = currency.searchByCode (search, searchType, start, maxSize);
      // Logs the block size and then each record only when debug is enabled, so the loop costs
      // nothing otherwise.
      if (log.isDebugEnabled()) 
      {
        log.debug("search=" + search + " searchType=" + searchType + " collection=" + collection.getSize());
        Iterator i = collection.getRecords().iterator();
        while (i.hasNext()) 
        {
          CurrencyDTO dto = (CurrencyDTO)i.next();
          log.debug("dto=" + dto);
        }
      }
      return collection;
    } 
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error searching Currency", boe);
      }
      // The BOException is wrapped with this method's message and the original kept as cause; a
      // RemoteException is rethrown as it is.
      throw new BOException("Error searching Currency", boe);
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error searching Currency", re);
      }
      throw re;
    }
  }
  
  public CurrencyDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException
  {
    try 
    {
      ICurrency currency = CurrencyHome.create();
      // The cast expects the domain finder to return a CurrencyDTO for the key.
      CurrencyDTO currencyDTO = (CurrencyDTO)currency.findByPrimaryKey (primaryKey);
      return currencyDTO;
    } 
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Currency", boe);
      }
      throw new BOException("Error finding Currency", boe);      
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Currency", re);
      }
      throw re;
    }
  }

  /**
   * Returns the domain object's typed result directly, with no cast and no logging on failure.
   */
  public CurrencyDTO findByCode(String code) throws BOException, RemoteException
  {
    ICurrency currency = CurrencyHome.create();
    return currency.findByCode(code);
  }
}
