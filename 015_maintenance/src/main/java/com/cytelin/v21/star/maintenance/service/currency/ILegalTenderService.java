/*
 * Declares the legal tender maintenance operations: saving and deleting a LegalTenderDTO, and
 * looking one up by primary key, code, country code, or organisational unit plus category key.
 * Every method throws both BOException and RemoteException, so callers must handle both.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.rmi.RemoteException;

public interface ILegalTenderService
{
    public void save(LegalTenderDTO legalTender)
                 throws BOException, RemoteException;
  
    public void delete(LegalTenderDTO legalTender)
                 throws BOException, RemoteException;

    public LegalTenderDTO findByPrimaryKey(PrimaryKey key)
                           throws BOException, RemoteException;

    /**
     * Returns a RecordBlock rather than a single DTO; LegalTenderService passes startRecord and
     * blockSize through to the domain search, and does not check codeSearchType.
     */
    public RecordBlock searchByCode(String code,
                                    int codeSearchType,
                                    int startRecord, 
                                    int blockSize)
               throws BOException, RemoteException;
    
    public LegalTenderDTO findByCode(String code)
                          throws BOException, RemoteException;
                          
    public LegalTenderDTO findByCountryCode(String code) 
                          throws BOException, RemoteException;
                          
    public LegalTenderDTO findByOrgu(PrimaryKey orguKey, 
                                     PrimaryKey categoryKey)
                 throws BOException, RemoteException;
}
