package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import java.rmi.RemoteException;

/**
 * Back end service for card type maintenance.
 * 
 */
public  interface ICardTypeService
{
  /**
   * create or update a CardType.
   * 
   * @param cardTypeDTO
   *          value object containing CardType attributes.
   * @ejb:interface-method
   */
  public void save(CardTypeDTO cardTypeDTO) throws BOException, RemoteException;

  /**
   * Delete dto from persistent store
   * 
   * @ejb:interface-method
   */
  public void delete(CardTypeDTO cardTypeDTO) throws BOException, RemoteException;

  /**
   * Find card type using primary key.
   * 
   * @param primaryKey
   *          primary key to find
   * @return dto found.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public CardTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * Search card types using name
   * 
   * @param name
   *          name to be searched.
   * @param nameSearchType
   *          type of search to perform
   * @param startRecord
   *          where to begin search
   * @param blockSize
   *          size of recordblock.
   * @return RecordBlock containing results of search
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

  /**
   * Find card type using name
   * 
   * @param name
   *          name to be searched.
   * @return dto found.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public CardTypeDTO findByName(String name) throws BOException, RemoteException;

  /**
   * Find card type by constant
   * 
   * @param cardTypeConstant
   *          constant to find
   * @return dto found.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public CardTypeDTO fetchByConstant(int cardTypeConstant) throws BOException, RemoteException;
}
