/*
 * Contract for denomination maintenance: save and delete take a DenominationDTO, findByPrimaryKey
 * returns one, and two searches return RecordBlock pages by startRecord and blockSize,
 * searchWithinCurrency limited to one currency key.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;

import java.rmi.RemoteException;

public interface IDenominationService
{
  public void save (DenominationDTO dto) throws BOException, RemoteException;
  
  public void delete (DenominationDTO dto) throws BOException, RemoteException; 
  
  public RecordBlock search(String search, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;
  
  public DenominationDTO findByPrimaryKey (PrimaryKey primaryKey) throws BOException, RemoteException;
  
  public RecordBlock searchWithinCurrency (PrimaryKey currencyID, String search, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;
}
