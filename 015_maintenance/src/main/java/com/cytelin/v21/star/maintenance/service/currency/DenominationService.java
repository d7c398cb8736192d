/*
 * Maintenance service for denominations that forwards each call to a new IDenomination obtained
 * from DenominationHome.create(). save and delete pass a DenominationDTO on, and findByPrimaryKey
 * casts the domain result to DenominationDTO. search pages by name across all denominations, while
 * searchWithinCurrency limits the search to one currency key. Errors are logged before rethrowing.
 * search and findByPrimaryKey wrap BOException in a new one, while save, delete and
 * searchWithinCurrency rethrow it unchanged, and RemoteException always passes through as it is.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.currency.DenominationHome;
import com.cytelin.v21.star.domain.currency.IDenomination;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class DenominationService extends BusinessObject implements IDenominationService
{
  protected DenominationService() throws BOException, RemoteException
  {
  }

  public void save (DenominationDTO dto) throws BOException, RemoteException
  {
    try 
    {
      // Each call uses its own domain object, so no state is shared across calls.
      IDenomination denomination = DenominationHome.create();
      denomination.save (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Denomination", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Denomination", re);
      }
      throw re;
    }
  }
  
  public void delete (DenominationDTO dto) throws BOException, RemoteException
  {
    if (log.isDebugEnabled()) 
    {
      // The DTO is written through its string form before the delete is attempted, so it appears
      // in the debug log even if the delete fails.
      log.debug ("DenominationService.delete dto=" + dto);
    }
    try 
    {
      IDenomination denomination = DenominationHome.create();
      denomination.delete (dto);
    }
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Denomination", boe);
      }
      throw boe;
    }
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error ("Error saving Denomination", re);
      }
      throw re;
    }
  }
  
  public RecordBlock search (String search, int searchType, int start, int blockSize) throws BOException, RemoteException
  {
    RecordBlock collection = null;
    try 
    {
      IDenomination denomination = DenominationHome.create();
      // Must force empty string when null is passed
      search = search == null ? "" : search;
      // After the substitution searchByName never receives null from this method, and the debug
      // line below shows "" rather than null.
      collection = denomination.searchByName (search, searchType, start, blockSize);
      // The listing runs over every record in the block and only while debug logging is on.
      if (log.isDebugEnabled()) 
      {
        log.debug("search=" + search + " searchType=" + searchType + " collection=" + collection.getSize());
        Iterator i = collection.getRecords().iterator();
        while (i.hasNext()) 
        {
          DenominationDTO dto = (DenominationDTO)i.next();
          log.debug("dto=" + dto);
        }
      }
      return collection;
    } 
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error searching Denomination", boe);
      }
      // Callers get a BOException naming the denomination search, with the domain failure kept as
      // cause.
      throw new BOException("Error searching Denomination", boe);
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error searching Denomination", re);
      }
      throw re;
    }
  }
  
  /**
   * Unlike search, a null search string is passed on unchanged, nothing is logged at debug level,
   * and a BOException is rethrown without wrapping.
   */
  public RecordBlock searchWithinCurrency (PrimaryKey currencyID, String search, int searchType, int start, int blockSize) throws BOException, RemoteException
  {
  	try
  	{
			IDenomination denomination = DenominationHome.create();
			return denomination.searchWithinCurrency (currencyID, search, searchType, start, blockSize);
  	}
 		catch (BOException boe) 
		{
			if (log.isErrorEnabled()) 
			{
				log.error ("Error searching within currency", boe);
			}
			throw boe;
		}
		catch (RemoteException re) 
		{
			if (log.isErrorEnabled()) 
			{
				log.error ("Error searching within currency", re);
			}
			throw re;
		} 
  }
  
  public DenominationDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException
  {
    try 
    {
      IDenomination denomination = DenominationHome.create();
      // The cast expects the domain finder to return a DenominationDTO for the key.
      DenominationDTO denominationDTO = (DenominationDTO) denomination.findByPrimaryKey (primaryKey);
      return denominationDTO;
    } 
    catch (BOException boe) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Denomination", boe);
      }
      // The BOException is wrapped with this method's message, while a RemoteException below is
      // rethrown unchanged.
      throw new BOException("Error finding Denomination", boe);      
    } 
    catch (RemoteException re) 
    {
      if (log.isErrorEnabled()) 
      {
        log.error("Error finding Denomination", re);
      }
      throw re;
    }
  }
}
