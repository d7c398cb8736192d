package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.CardTypeHome;
import com.cytelin.v21.star.domain.cards.ICardType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Back end service for card type maintenance.
 * 
 */
public class CardTypeService extends BusinessObject implements ICardTypeService
{
  /**
   * Protected, so only subclasses and classes in this package can construct it. It declares no
   * fields of its own.
   */
  protected CardTypeService() throws BOException, RemoteException
  {
  }

  /**
   * create or update a CardType.
   * 
   * @param cardTypeDTO
   *          value object containing CardType attributes.
   * @ejb:interface-method
   */
  public void save(CardTypeDTO cardTypeDTO) throws BOException, RemoteException
  {
    // A new ICardType is obtained on every call, so no domain object is kept between requests. The
    // BOException is rethrown as is, not wrapped as in the find and search methods.
    try
    {
      ICardType CardType = CardTypeHome.create();
      CardType.save(cardTypeDTO);
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error saving CardType", boe);
      }
      // Rethrowing the same instance keeps the original error type and message for the caller.
      throw boe;
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error saving CardType", re);
      }
      throw re;
    }
  }

  /**
   * Delete dto from persistent store
   * 
   * @ejb:interface-method
   */
  public void delete(CardTypeDTO cardTypeDTO) throws BOException, RemoteException
  {
    if (log.isDebugEnabled())
    {
      log.debug("CardTypeService.delete dto=" + cardTypeDTO);
    }
    // Same handling as save: a fresh domain object per call, and both exception types are logged,
    // then rethrown unchanged.
    try
    {
      ICardType CardType = CardTypeHome.create();
      CardType.delete(cardTypeDTO);
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error deleting CardType", boe);
      }
      throw boe;
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error deleting CardType", re);
      }
      throw re;
    }
  }

  /**
   * Search using name as a criterion.
   * 
   * @param name
   *          name to find
   * @param nameSearchType
   *          type of search to apply
   * @param startRecord
   *          point to start current search.
   * @param blockSize
   *          number of records to process.
   * @return RecordBlock of CardTypeDTO that satisfy search criteria.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException
  {
    RecordBlock collection = null;
    // Unlike save and delete, a BOException here is wrapped in a new one reading "Error searching
    // CardType", with the domain error as its cause. RemoteException passes through.
    try
    {
      ICardType cardType = CardTypeHome.create();
      collection = cardType.searchByName(name, nameSearchType, startRecord, blockSize);
      // The size and every record are logged only when debug is enabled, so the loop costs nothing
      // in normal running. Each record is cast to CardTypeDTO.
      if (log.isDebugEnabled())
      {
        log.debug("name=" + name + " nameSearchType=" + nameSearchType + " collection=" + collection.getSize());
        for (Iterator i = collection.getRecords().iterator(); i.hasNext(); )
        {
          CardTypeDTO dto = (CardTypeDTO) i.next();
          log.debug("dto=" + dto);
        }
      }
      return collection;
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error searching CardType", boe);
      }
      throw new BOException("Error searching CardType", boe);
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error searching CardType", re);
      }
      throw re;
    }
  }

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
  public CardTypeDTO findByName(String name) throws BOException, RemoteException
  {
    // Domain errors are wrapped with "Error finding CardType", and remote errors pass through
    // unchanged. The result of findByName is returned without further checks.
    try
    {

      ICardType cardType = CardTypeHome.create();
      CardTypeDTO cardTypeDTO = cardType.findByName(name);

      return cardTypeDTO;
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding CardType", boe);
      }
      throw new BOException("Error finding CardType", boe);
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding CardType", re);
      }
      throw re;
    }
  }

  /**
   * Find card type using primarykey
   * 
   * @param primaryKey
   *          primary key of CardType to find
   * @return dto found.
   * @throws BOException
   *           if error occurs
   * @ejb:interface-method
   */
  public CardTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
  {
    try
    {
      ICardType CardType = CardTypeHome.create();
      // The cast requires the domain findByPrimaryKey to return a CardTypeDTO. Any other type
      // fails with ClassCastException.
      CardTypeDTO cardTypeDTO = (CardTypeDTO) CardType.findByPrimaryKey(primaryKey);

      return cardTypeDTO;
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding CardType", boe);
      }
      throw new BOException("Error finding CardType", boe);
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding CardType", re);
      }
      throw re;
    }
  }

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
  public CardTypeDTO fetchByConstant(int cardTypeConstant) throws BOException, RemoteException
  {
    // The constant is passed through without any range check. Error wrapping matches findByName.
    try
    {
      ICardType cardType = CardTypeHome.create();
      CardTypeDTO cardTypeDTO = cardType.fetchByConstant(cardTypeConstant);

      return cardTypeDTO;
    }
    catch (BOException boe)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding CardType", boe);
      }
      throw new BOException("Error finding CardType", boe);
    }
    catch (RemoteException re)
    {
      if (log.isErrorEnabled())
      {
        log.error("Error finding CardType", re);
      }
      throw re;
    }
  }
}
