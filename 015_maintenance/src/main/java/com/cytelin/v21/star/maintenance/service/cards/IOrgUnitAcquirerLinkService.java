package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;

import java.rmi.RemoteException;

/**
 * Back end service for org unit / acquirer link maintenance.
 * 
 */
public  interface IOrgUnitAcquirerLinkService
{
  /**
   * create or update an OrgUnitAcquirerLink.
   * 
   * @param orgUnitAcquirerLinkDTO
   *          value object containing OrgUnitAcquirerLink attributes.
   * @ejb:interface-method
   */
  public void save(OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO) throws BOException, RemoteException;

  /**
   * Delete orgUnitAcquirerLinkDto from persistent store
   * 
   * @ejb:interface-method
   */
  public void delete(OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO) throws BOException, RemoteException;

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
  public OrgUnitAcquirerLinkDTO findByKey(SimplePrimaryKey orgunitkey, SimplePrimaryKey acquirerkey) throws BOException, RemoteException;

  /**
   * search for a list of orgUnitAcquirerLink. The search criteria are an
   * orgUnitCode and orgUnitName with their search types.
   * 
   * @param acquirerKey
   *          primary key of acquirer
   * @param orgUnitCode
   *          org unit code to search on.
   * @param orgUnitCodeSearchType
   *          search type to use on code.
   * @param orgUnitName
   *          org unit name to search on.
   * @param orgUnitNameSearchType
   *          search type to use on name.
   * @param startRecord
   *          index of first record to search.
   * @param blockSize
   *          number of records to search
   * @return recordBlock containing orgUnitAcquirerLinkDTO
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByOrgUnit(SimplePrimaryKey acquirerKey, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int startRecord, int blockSize) throws BOException,
      RemoteException;

}
