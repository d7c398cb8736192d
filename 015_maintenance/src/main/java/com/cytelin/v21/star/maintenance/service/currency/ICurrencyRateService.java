/*
 * Contract for currency rate maintenance: save and delete take a CurrencyRateDTO, and search
 * filters by base currency code, text, searchType and a java.sql.Date. Search and
 * fetchByLegalTender return RecordBlock pages chosen by startRecord and blockSize, while
 * findByPrimaryKey returns a single CurrencyRateDTO.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.CurrencyRateDTO;

import java.rmi.RemoteException;
import java.sql.Date;

public interface ICurrencyRateService
{
  public void save (CurrencyRateDTO dto) throws BOException, RemoteException;
  
  public void delete (CurrencyRateDTO dto) throws BOException, RemoteException; 
  
  public RecordBlock search (String baseCurrencyCode, String search, int searchType, Date currentDate, int startRecord, int blockSize) throws BOException, RemoteException;
  
  public CurrencyRateDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException;
  
  public RecordBlock fetchByLegalTender (PrimaryKey legalTenderId, int startRecord, int blockSize) throws BOException, RemoteException;
}
