/*
 * A business entity that holds one dispatch-note DTO. The DTO reaches its field through
 * createNewDispatchNote or setDispatchNoteDTO, and addDispatchNoteLine then appends lines to that
 * DTO's collection, so one of the two must run first. fetchByDispatchNoteNumber works apart from
 * the field: it reads a note inside its own transaction context, swaps the status and
 * method-raised codes for records loaded by primary key, and returns the DTO without storing it.
 * Persistence configuration and access failures are logged and rethrown as BOException.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.BusinessEntityImpl;
import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.dispatchnote.DispatchNoteDAOHome;
import com.cytelin.v21.star.persistence.dispatchnote.DispatchNoteDTOHome;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDAO;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDTO;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteLineDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDAOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * DispatchNote class represents a dispatch note
 */
public class DispatchNote extends BusinessEntityImpl implements IDispatchNote {

    /**
     * The note this entity works on; it is null until created or set, and addDispatchNoteLine
     * dereferences it without a check.
     */
    private IDispatchNoteDTO dispatchNoteDTO;
	protected ILog log = LogFactory.getLog(getClass());
    
    /**
     * @throws RemoteException
     * @throws BOException
     */
    protected DispatchNote() throws BOException, RemoteException {
        super();
    }
    
    /**
     * Returns a fresh DAO from DispatchNoteDAOHome on each call.
     */
    protected IDAO getDAO() throws PersistenceConfigException {
        return DispatchNoteDAOHome.create();
    }
    
    /**
     * Get dispatch note by dispatch note number.
     * 
     * @param dispatchNoteNumber
     * @throws BOException
     * @throws RemoteException
     */
    public IDispatchNoteDTO fetchByDispatchNoteNumber(String dispatchNoteNumber) throws BOException, RemoteException {
    	ITransactionContext transactionContext = null;
    	IDispatchNoteDTO dto = null;
    	try {
    		// The context is bound to this entity and assigned before begin, so the finally
    		// block's null check shows whether a context exists to roll back.
    		transactionContext = TransactionContextHome.create(this);
    		// Start a transaction
    		transactionContext.begin(getClass().getName());
    		IDispatchNoteDAO dao = DispatchNoteDAOHome.create();
    		dto = dao.fetchByDispatchNoteNumber(transactionContext, dispatchNoteNumber);
    		// The codes are reloaded inside the same transaction as the fetch, before the commit.
    		populateDispatchNote(transactionContext, dto);
    		// Commit
    		transactionContext.commit();
    	} catch (PersistenceConfigException ce) {
    		if (log.isErrorEnabled()){
    			log.error("Could not get an instance of IDispatchNoteDAO", ce);
    		}
    			throw new BOException("Could not get an instance of IDispatchNoteDAO",ce);
    	} catch (PersistenceException de) {
    		if (log.isErrorEnabled()){
    			log.error("Could not fetch DispatchNote due to an error in the persistence layer", de);
    		}
    					throw new BOException("Could not fetch DispatchNote due to an error in the persistence layer",de);
    	} finally {
    		try {
    			if (transactionContext != null) {
    				transactionContext.rollback();
    			}
    	    } catch (PersistenceException pe2) {
    	    	log.error("Error attempting to rollback after earlier error",pe2);
    	    }
    	}
    	return dto;
    }
    
  
  /**
   * loads view data - foreign keys
   * @param transactionContext
   * @param dto
   * @throws PersistenceException
   * @throws PersistenceConfigException
   */
  private void populateDispatchNote(ITransactionContext transactionContext, IDispatchNoteDTO dto) throws PersistenceException, PersistenceConfigException {
          IDbDAO dao = null;
          // Status and method-raised are each replaced by the full code record fetched with the
          // key the DTO already holds, through one validation-code DAO and the caller's
          // transaction context; a null reference stays null and is skipped.
          dao = DeprecatedValidationCodeDAOHome.create();
          if (dto.getStatus() !=null){
          dto.setStatus((DeprecatedValidationCodeDTO)(dao.fetchByPrimaryKey(transactionContext, dto.getStatus().getPrimaryKey())));
          }
          if (dto.getMethodRaised() !=null){
          dto.setMethodRaised((DeprecatedValidationCodeDTO)(dao.fetchByPrimaryKey(transactionContext, dto.getMethodRaised().getPrimaryKey())));
          }
  }

    
    /**
     * Creates a new dispatch note
     * 
     * @throws RemoteException
     * @throws BOException
     * @throws PersistenceConfigException
     */
    public IDispatchNoteDTO createNewDispatchNote() throws BOException, RemoteException, PersistenceConfigException {
        // Replaces any DTO already held, so lines added earlier are no longer reachable from this
        // entity.
        this.dispatchNoteDTO = DispatchNoteDTOHome.create();
        return dispatchNoteDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.dispatchnote.IDispatchNote#getDispatchNoteDTO()
     */
    public IDispatchNoteDTO getDispatchNoteDTO() {
        return dispatchNoteDTO;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.dispatchnote.IDispatchNote#setDispatchNoteDTO(com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDTO)
     */
    public void setDispatchNoteDTO(IDispatchNoteDTO dispatchNoteDTO) {
        this.dispatchNoteDTO = dispatchNoteDTO;
    }

    /**
     * @param dispatchNoteLineDTO
     */
    public void addDispatchNoteLine(IDispatchNoteLineDTO dispatchNoteLineDTO) {

        // If the DispatchNoteLineDTO collection is not yet instantiated then do so
        if (this.dispatchNoteDTO.getDispatchNoteLines() == null) {
            // The list is created only when the first line is added; later calls append to the
            // same collection, and the same line may be added more than once.
            this.dispatchNoteDTO.setDispatchNoteLines(new ArrayList());
        }

        // Add the dispatchNoteLine to the collection
        this.dispatchNoteDTO.getDispatchNoteLines().add(dispatchNoteLineDTO);
    }
}
