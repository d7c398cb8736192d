/*
 * Maintenance service for currency rates that forwards each call to a new ICurrencyRate obtained
 * from CurrencyRateHome.create(). save and delete pass the DTO on. search and fetchByLegalTender
 * return a RecordBlock page chosen by a start record and block size, and at debug level they log
 * its size and every record in it. Errors are logged and then rethrown. The search and lookup
 * methods wrap BOException in a new one with their own message, while save and delete rethrow it
 * as it is, and RemoteException always passes through unchanged.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.currency.CurrencyRateHome;
import com.cytelin.v21.star.domain.currency.ICurrencyRate;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;

import java.rmi.RemoteException;
import java.sql.Date;
import java.util.Iterator;

public class CurrencyRateService extends BusinessObject implements ICurrencyRateService
{
  protected CurrencyRateService() throws BOException, RemoteException
  {
  }

  public void save (CurrencyRateDTO dto) throws BOException, RemoteException
  {
    try 
    {
      // A new domain object is created for each call; nothing is cached on this service.
      ICurrencyRate currencyRate = CurrencyRateHome.create();
      currencyRate.save (dto);
    }
    catch (BOException boe) 
    {
    if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency Rate", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency Rate", re);
      }
      throw re;
    }
  }
  
  public void delete (CurrencyRateDTO dto) throws BOException, RemoteException
  {
    // The DTO is logged through its string form before any work starts, so the debug trail shows
    // the request even when the delete then fails.
    if (log.isDebugEnabled()) 
    {
      log.debug ("CurrencyRateService.delete dto=" + dto);
    }
    try 
    {
      ICurrencyRate currencyRate = CurrencyRateHome.create();
      currencyRate.delete (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency Rate", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Currency Rate", re);
      }
      throw re;
    }
  }
  
  /**
   * Pages rates for one base currency: the code, search text, searchType and currentDate go
   * unchanged to searchByBaseCurrency, and start and blockSize are passed on to pick the block of
   * records returned.
   */
  public RecordBlock search (String baseCurrencyCode, String search, int searchType, Date currentDate, int start, int blockSize) throws BOException, RemoteException
  {
    RecordBlock collection = null;
    try 
    {
      ICurrencyRate currencyRate = CurrencyRateHome.create();
      collection = currencyRate.searchByBaseCurrency (baseCurrencyCode, search, searchType, currentDate, start, blockSize);
      // The debug branch walks every record in the returned block, so its cost grows with
      // blockSize and is paid only while debug logging is on.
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
      // Callers see a BOException with this method's message and the domain failure as its cause,
      // while a RemoteException keeps its original form.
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
  
  public CurrencyRateDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException
  {
    try 
    {
      ICurrencyRate currencyRate = CurrencyRateHome.create();
      // The cast expects the domain finder to yield a CurrencyRateDTO for the given key.
      CurrencyRateDTO currencyRateDTO = (CurrencyRateDTO)currencyRate.findByPrimaryKey (primaryKey);
      return currencyRateDTO;
    } 
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Currency Rate", boe);
      }
      throw new BOException("Error finding Currency Rate", boe);      
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Currency Rate", re);
      }
      throw re;
    }
  }
  
  /**
   * Pages the rates belonging to one legal tender key through the domain object's
   * fetchByLegalTender, with the same debug listing and error handling as search.
   */
  public RecordBlock fetchByLegalTender (PrimaryKey legalTenderId, int startRecord, int blockSize) throws BOException, RemoteException
  {
    RecordBlock collection = null;
    try 
    {
      ICurrencyRate currencyRate = CurrencyRateHome.create();
      collection = currencyRate.fetchByLegalTender (legalTenderId, startRecord, blockSize);
      if (log.isDebugEnabled()) 
      {
        log.debug("legalTenderId=" + legalTenderId + " collection=" + collection.getSize());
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
        log.error("Error searching CurrencyRate", boe);
      }
      // The BOException is wrapped here as in search, so callers get a message naming this lookup
      // with the cause kept.
      throw new BOException("Error searching CurrencyRate", boe);
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error searching CurrencyRate", re);
      }
      throw re;
    }
  }
}
