package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.IOrgUnitAcquirerLink;
import com.cytelin.v21.star.domain.cards.OrgUnitAcquirerLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Back end service for OrgUnitAcquirerLink maintenance.
 * 
 */
public class OrgUnitAcquirerLinkService extends BusinessObject implements IOrgUnitAcquirerLinkService
{
  /**
   * Protected, so only subclasses and classes in this package can construct it. It declares no
   * fields of its own.
   */
  protected OrgUnitAcquirerLinkService() throws BOException, RemoteException
  {
  }

  /**
   * create or update OrgUnitAcquirerLink.
   * 
   * @param orgUnitAcquirerLinkDTO
   *          value object containing OrgUnitAcquirerLink attributes.
   * @ejb:interface-method
   */
  public void save(OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO) throws BOException, RemoteException
  {
    // A fresh IOrgUnitAcquirerLink is obtained on every call. The original exception is rethrown
    // unchanged, so callers see the domain error type directly.
    try
    {
      IOrgUnitAcquirerLink orgUnitAcquirerLink = OrgUnitAcquirerLinkHome.create();
      orgUnitAcquirerLink.save(orgUnitAcquirerLinkDTO);
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error saving Acquirer", boe);
      }
      throw boe;
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error saving Acquirer", re);
      }
      throw re;
    }
  }

  /**
   * Delete dto from persistent store
   * 
   * @ejb:interface-method
   */
  public void delete(OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO) throws BOException, RemoteException
  {
    if (log.isDebugEnabled())
    {
      log.debug("OrgUnitAcquirerLinkService.delete dto=" + orgUnitAcquirerLinkDTO);
    }
    // Same handling as save: both exception types are logged, then rethrown as is.
    try
    {
      IOrgUnitAcquirerLink orgUnitAcquirerLink = OrgUnitAcquirerLinkHome.create();
      orgUnitAcquirerLink.delete(orgUnitAcquirerLinkDTO);
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error deleting Acquirer", boe);
      }
      throw boe;
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error deleting Acquirer", re);
      }
      throw re;
    }
  }

  /**
   * find a orgUnitAcquirerLink using primarykey, using key =
   * orgunitkey+acquirerkey.
   * 
   * @param orgunitkey
   *          primary key of orgUnit part of link
   * @param acquirerkey
   *          primary key of acquirer part of link
   * @return orgUnitAcquirerLinkDTO matching orgunitkey+acquirerkey
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public OrgUnitAcquirerLinkDTO findByKey(SimplePrimaryKey orgunitkey, SimplePrimaryKey acquirerkey) throws BOException, RemoteException
  {
    // Both keys are passed together, so the link is identified by the pair, not by either key
    // alone. Domain errors are wrapped in a new BOException with the original as its cause.
    try
    {
      IOrgUnitAcquirerLink acquirer = OrgUnitAcquirerLinkHome.create();
      OrgUnitAcquirerLinkDTO acquirerDTO = acquirer.findByKey(orgunitkey, acquirerkey);
      return acquirerDTO;
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding AcquirerLink", boe);
      }
      throw new BOException("Error finding AcquirerLink", boe);
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding AcquirerLink", re);
      }
      throw re;
    }
  }

  /**
   * search for a list of orgUnitAcquirerLink. The search criteria are an
   * orgUnitCode and orgUnitName with their search types.
   * 
   * @param acquirerKey
   *          primary key of acquirer
   * @param startRecord
   *          index of first record to search.
   * @param blockSize
   *          number of records to search
   * @param orgUnitNameSearchType
   *          search type.
   * @param orgUnitName
   *          contains the orgunitname to find.
   * @param orgUnitCodeSearchType
   *          search type to use on code.
   * @param orgUnitCode
   *          contains code to search on.
   * @return recordBlock containing orgUnitAcquirerLinkDTO
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByOrgUnit(SimplePrimaryKey acquirerKey, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType,
      int startRecord, int blockSize) throws BOException, RemoteException
  {
    RecordBlock collection = null;
    // Wrapping on failure matches findByKey: a BOException becomes "Error searching
    // OrgUnitAcquirerLink" with the original as its cause. RemoteException passes through.
    try
    {
      IOrgUnitAcquirerLink orgUnitAcquirerLink = OrgUnitAcquirerLinkHome.create();
      collection = orgUnitAcquirerLink.searchByOrgUnit(acquirerKey, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType,
          startRecord, blockSize);
      // Only the code criteria are logged, not the name, its search type or the acquirer key. The
      // record loop runs only with debug enabled and casts each record to OrgUnitAcquirerLinkDTO.
      if (log.isDebugEnabled())
      {
        log.debug("orgUnitCode=" + orgUnitCode + " orgUnitCodeSearchType=" + orgUnitCodeSearchType + " collection=" + collection.getSize());
        for (Iterator i = collection.getRecords().iterator(); i.hasNext();)
        {
          OrgUnitAcquirerLinkDTO dto = (OrgUnitAcquirerLinkDTO) i.next();
          log.debug("dto=" + dto);
        }
      }
      return collection;
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error searching OrgUnitAcquirerLink", boe);
      }
      throw new BOException("Error searching OrgUnitAcquirerLink", boe);
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error searching OrgUnitAcquirerLink", re);
      }
      throw re;
    }
  }
}
