package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

import java.rmi.RemoteException;

/**
 * Back end service for acquirer maintenance.
 * 
 */
public interface IAcquirerService 
{
  /**
   * create or update Acquirer.
   * 
   * @param acquirerDTO
   *          value object containing Acquirer attributes.
   * @ejb:interface-method
   */
  public void save(AcquirerDTO acquirerDTO) throws BOException, RemoteException;

  /**
   * Delete dto from persistent store
   * 
   * @ejb:interface-method
   */
  public void delete(AcquirerDTO acquirerDTO) throws BOException, RemoteException;

  /**
   * Find a specific acquirer
   * 
   * @param primaryKey
   *          acquirerDTO primary key.
   * @return dto matching primary key.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public AcquirerDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Search by name of Acquirer
   * 
   * @param name
   *          Acquirer name to search.
   * @param nameSearchType
   *          Acquirer name search type
   * @param startRecord
   *          point to start current search.
   * @param blockSize
   *          number of records to process.
   * @return RecordBlock containing matching records
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * Search by name and orgunit
   * 
   * @param name
   *          searchname.
   * @param nameSearchType
   *          name search type.
   * @param orgUnitKey
   *          search orgUnitkey
   * @param startRecord
   *          current position in list
   * @param blockSize
   *          number of records to return in blocksize.
   * @return RecordBlock record block of suitable type
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByNameOrgUnit(String name, int nameSearchType, PrimaryKey orgUnitKey, int startRecord, int blockSize) throws BOException,
      RemoteException;

  /**
   * Search by orgunit
   * 
   * @param orgUnitKey
   *          orgKey to search.
   * @param startRecord
   *          first
   * @param blockSize
   *          block
   * @return record block containing records
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByOrgUnit(PrimaryKey orgUnitKey, int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * Find acquirer by name
   * 
   * @param name
   *          acquirer name to find
   * @return dto found.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public AcquirerDTO findByName(String name) throws BOException, RemoteException;

}
