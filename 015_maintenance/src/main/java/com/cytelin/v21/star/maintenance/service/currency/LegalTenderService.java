/*
 * Implements ILegalTenderService by handing each call to an ILegalTender domain object obtained
 * from LegalTenderHome.create() at the start of that call. No fields are declared, so nothing is
 * kept between calls. The inherited log is used only for debug output in delete and searchByCode.
 * Domain results go back to the caller as they are, cast to LegalTenderDTO where the domain
 * method's return type requires it.
 */
package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.currency.ILegalTender;
import com.cytelin.v21.star.domain.currency.LegalTenderHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class LegalTenderService extends BusinessObject
                                implements ILegalTenderService
{
	
	  /**
	   * Protected and empty, so construction does only what the BusinessObject constructor does,
	   * and only this package or subclasses can call it.
	   */
	  protected LegalTenderService() throws BOException, RemoteException
	  {
	  }

	  public void save(LegalTenderDTO legalTender) throws BOException,RemoteException
	  { 
		    ILegalTender legalTenderInstance = LegalTenderHome.create();
		    legalTenderInstance.save(legalTender);
	  }


	  public void delete(LegalTenderDTO dto) throws BOException, RemoteException
	  {
    
	    // The guard skips building the message string when debug logging is off.
	    if (log.isDebugEnabled())
	    {
	      log.debug("LegalTenderService.delete dto="+dto);
	    }


	    ILegalTender legalTenderInstance = LegalTenderHome.create();
	    legalTenderInstance.delete(dto);
	  }

	  public RecordBlock searchByCode(String code, 
                                      int codeSearchType,
                                      int startRecord, 
                                      int blockSize)
               throws BOException, RemoteException
	  {
	    RecordBlock collection = null;
    
	    ILegalTender legalTenderInstance = LegalTenderHome.create();
	    // startRecord and blockSize are passed through unchanged, so the domain search decides the
	    // paging; the same RecordBlock is returned after any logging.
	    collection = legalTenderInstance.searchByCode(code,
    	                            codeSearchType, 
	    		                    startRecord, 
	    		                    blockSize);
    	
	    if (log.isDebugEnabled())
	    {
	      log.debug("code="+code+" codeSearchType="+codeSearchType+" collection="+collection.getSize());
	      // Runs only when debug is enabled and logs each record; the cast assumes every record in
	      // the block is a LegalTenderDTO.
	      for (Iterator i = collection.getRecords().iterator(); i.hasNext();)
	      {
	        LegalTenderDTO dto = (LegalTenderDTO) i.next();
    
	        log.debug("dto="+dto);	
      
	      }
	    }
	    
	    return collection;
	  }

	  public LegalTenderDTO findByCode(String code) 
	                        throws BOException, RemoteException
	  {
      ILegalTender legalTenderInstance;
      legalTenderInstance = LegalTenderHome.create();

      LegalTenderDTO legalTenderDTO = null;
      
        // A null returned by the domain passes through the cast as null.
        legalTenderDTO = (LegalTenderDTO) legalTenderInstance.findByCode(code);
      return legalTenderDTO;
	  }
    public LegalTenderDTO findByPrimaryKey(PrimaryKey key) 
    						throws BOException,RemoteException
	  {
	
      ILegalTender legalTenderInstance;
      legalTenderInstance = LegalTenderHome.create();

      LegalTenderDTO legalTenderDTO = null;

      
        legalTenderDTO = (LegalTenderDTO) legalTenderInstance.findByPrimaryKey(key);

      return legalTenderDTO;
  	}
    
    public LegalTenderDTO findByOrgu(PrimaryKey orguKey, PrimaryKey categoryKey) 
    		throws BOException, RemoteException {
    	// No cast is needed here or in findByCountryCode, so these domain methods already return
    	// LegalTenderDTO.
    	return LegalTenderHome.create().findByOrgu(orguKey,categoryKey);
    }
    
    public LegalTenderDTO findByCountryCode(String code) throws BOException, RemoteException{
        return LegalTenderHome.create().findByCountryCode(code);
    }
}
