/*
 * Contract for currency maintenance: save and delete take a CurrencyDTO, search returns a
 * RecordBlock page chosen by startRecord and blockSize, and two finders return one CurrencyDTO, by
 * primary key or by code.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;

import java.rmi.RemoteException;

public interface ICurrencyService
{
  public void save (CurrencyDTO dto) throws BOException, RemoteException;
  
  public void delete (CurrencyDTO dto) throws BOException, RemoteException; 
  
  public RecordBlock search(String search, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;
  
  public CurrencyDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException;
  
  public CurrencyDTO findByCode (final String code) throws BOException, RemoteException;

}
