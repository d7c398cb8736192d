/*
 * Read-only lookups of product group types, each run in its own short transaction. Every finder
 * opens a transaction context bound to this object and begins it under the class name. It then
 * asks a freshly created IProductGroupTypeDAO for either one ProductGroupTypeDTO or a paged
 * RecordBlock, commits, and returns the result. Persistence failures are logged and rethrown as
 * BOException with the cause attached. A finally block calls rollback whenever a context was
 * created, so that cleanup runs on success as well as on failure.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IProductGroupTypeDAO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;

/**
 * Instances come from ProductGroupTypeHome.create(). The constructor is protected, so only code in
 * this package or a subclass can call it directly.
 */
public class ProductGroupType extends DataBusinessObject implements IProductGroupType {

	/**
	 * Default constructor.
	 */
	protected ProductGroupType()
	throws BOException, RemoteException {
	}
	
	/**
	 * Returns the ProductGroupType DAO.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Each call builds a new DAO from ProductGroupTypeDAOHome. The finders below call that
		// same factory directly instead of going through this method.
		return ProductGroupTypeDAOHome.create();
	}

	/**
	 * Retrieve by name
	 */
	 public ProductGroupTypeDTO findByName(String name)
	 throws BOException, RemoteException {
		 // Stays null until creation succeeds, so the finally block can tell whether there is a
		 // context to roll back.
		 ITransactionContext transactionContext = null;
		 // Whatever the DAO returns, including null, is handed back to the caller unchanged.
		 ProductGroupTypeDTO dto = null;  
		 try {
			 // If this call throws, transactionContext is still null and the finally block skips
			 // the rollback.
			 transactionContext = TransactionContextHome.create(this);			 
			 // getClass() gives the runtime class, so a subclass would label the transaction with
			 // its own name.
			 transactionContext.begin(this.getClass().getName());
			 IProductGroupTypeDAO dao = ProductGroupTypeDAOHome.create();
			 dto = dao.fetchByName(transactionContext, name);
			 // The finally block still calls rollback after this commit; the result already held
			 // in dto is returned either way.
			 transactionContext.commit();
		 } catch (PersistenceConfigException ce) {
			 // DAO creation failures get their own message here, separate from the general
			 // persistence handler below.
			 if (log.isErrorEnabled()) {  log.error("Could not get an instance of IProductGroupTypeDAO", ce); }
			 // Wrapping the cause lets callers see only BOException, which the throws clause
			 // requires.
			 throw new BOException("Could not get an instance of IProductGroupTypeDAO", ce);   
		 } catch (PersistenceException de) {
			 if (log.isErrorEnabled()) {  log.error("Could not find by ProductGroupType name due to an error in the persistence layer", de); }
			 throw new BOException("Could not find by ProductGroupType name due to an error in the persistence layer", de);
		 } finally {
			 try{
				 // Runs on every exit path, including after a successful commit. A rollback
				 // exception is caught and logged, so it cannot replace an exception already
				 // propagating or the value being returned.
				 if (transactionContext != null) { transactionContext.rollback(); }   
			 } catch (PersistenceException pe2){  log.error("Error attempting to rollback after earlier error", pe2); }	
		 }
		 return dto;
	   }

	 /**
	  * Retrieve by primary key of parent ProductGroupType
	  */
     public ProductGroupTypeDTO findByParent(PrimaryKey parent)
     throws BOException, RemoteException {
         ITransactionContext transactionContext = null;
         ProductGroupTypeDTO dto = null;
         try {
             transactionContext = TransactionContextHome.create(this);
			 transactionContext.begin(this.getClass().getName());
			 IProductGroupTypeDAO dao = ProductGroupTypeDAOHome.create();
			 // Passes the parent's primary key straight to the DAO and returns the single DTO it
			 // gives back.
			 dto = dao.fetchByParent(transactionContext, parent);
             if (log.isDebugEnabled()) { log.debug("Committing transaction: " + transactionContext); }
             transactionContext.commit();
         } catch (PersistenceException de) {
             if (log.isErrorEnabled()) {  log.error("Could not find by primary key due to an error in the persistence layer", de); }
             throw new BOException("Could not find by primary key due to an error in the persistence layer", de);
         } finally {
             try{
                 if (transactionContext != null) {
                 	// On a normal run the log shows both a commit and a rollback message for the
                 	// same context, because this block follows the commit.
                 	if (log.isDebugEnabled()) { log.debug("Rolling back transaction: " + transactionContext); }   
                 	transactionContext.rollback();
                 }
             } catch (PersistenceException pe2){
                 log.error("Error attempting to rollback after earlier error", pe2);
             }
         }
         return dto;
     }

	 /**
	  * Retrieve by StructureId where the parent is null
	  */
     public ProductGroupTypeDTO fetchByStructureAndParentNull(PrimaryKey structureId)
     throws BOException, RemoteException {
         ITransactionContext transactionContext = null;
         ProductGroupTypeDTO dto = null;
         try {
             transactionContext = TransactionContextHome.create(this);
			 transactionContext.begin(this.getClass().getName());
			 IProductGroupTypeDAO dao = ProductGroupTypeDAOHome.create();
			 // Asks for the type in the given structure whose parent is null, which is the root
			 // type of that structure.
			 dto = dao.fetchByStructureAndParentNull(transactionContext, structureId);
             if (log.isDebugEnabled()) { log.debug("Committing transaction: " + transactionContext); }
             transactionContext.commit();
         } catch (PersistenceException de) {
             if (log.isErrorEnabled()) {  log.error("Could not find by primary key due to an error in the persistence layer", de); }
             throw new BOException("Could not find by primary key due to an error in the persistence layer", de);
         } finally {
             try{
                 if (transactionContext != null) {
                 	if (log.isDebugEnabled()) { log.debug("Rolling back transaction: " + transactionContext); }   
                 	transactionContext.rollback();
                 }
             } catch (PersistenceException pe2){
                 log.error("Error attempting to rollback after earlier error", pe2);
             }
         }
         return dto;
     }

	 /**
	  * Retrieve by Structure and Level
	  */
     public ProductGroupTypeDTO findByStructureAndLevel(PrimaryKey structureId, int level)
     throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ProductGroupTypeDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IProductGroupTypeDAO dao = ProductGroupTypeDAOHome.create();
			// The level is passed to the DAO as given; this method enforces no range on it.
			dto = dao.fetchByStructureAndLevel(transactionContext, structureId, level);
            if (log.isDebugEnabled()) { log.debug("Committing transaction: " + transactionContext); }
            transactionContext.commit();
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {  log.error("Could not find by primary key due to an error in the persistence layer", de); }
            throw new BOException("Could not find by primary key due to an error in the persistence layer", de);
        } finally {
            try{
                if (transactionContext != null) {
                	if (log.isDebugEnabled()) { log.debug("Rolling back transaction: " + transactionContext); }   
                	transactionContext.rollback();
                }
            } catch (PersistenceException pe2){
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
     }

	 /**
	  * Retrieve all ProductGroupTypes by StructureId
	  */
     public RecordBlock findByStructure(PrimaryKey structureId, int start, int blockSize)
     throws BOException, RemoteException {
         ITransactionContext transactionContext = null;
         RecordBlock block = null;
         try {
             transactionContext = TransactionContextHome.create(this);
 			 transactionContext.begin(this.getClass().getName());
 			 IProductGroupTypeDAO dao = ProductGroupTypeDAOHome.create();
 			 // start and blockSize are forwarded unchanged, so their numbering base and limits are
 			 // set by the DAO.
 			 block = dao.fetchByStructure(transactionContext, structureId, start, blockSize);
             if (log.isDebugEnabled()) { log.debug("Committing transaction: " + transactionContext); }
             transactionContext.commit();
         } catch (PersistenceException de) {
             if (log.isErrorEnabled()) {  log.error("Could not find by StructureId due to an error in the persistence layer", de); }
             throw new BOException("Could not find by StructureId due to an error in the persistence layer", de);
         } finally {
             try{
                 if (transactionContext != null) {
                 	if (log.isDebugEnabled()) { log.debug("Rolling back transaction: " + transactionContext); }   
                 	transactionContext.rollback();
                 }
             } catch (PersistenceException pe2){
                 log.error("Error attempting to rollback after earlier error", pe2);
             }
         }
         return block;
     }
     
     /**
    	 * Retrieve all ProductGroupTypes by name
    	 */
    	public RecordBlock findAllByName(String name, int start, int blockSize)
    	throws BOException, RemoteException {
    		ITransactionContext transactionContext = null;
            RecordBlock block = null;
            try {
                transactionContext = TransactionContextHome.create(this);
    			transactionContext.begin(this.getClass().getName());
    			IProductGroupTypeDAO dao = ProductGroupTypeDAOHome.create();
    			// Unlike findByName, this returns a paged block of every type matching the name
    			// rather than a single DTO.
    			block = dao.fetchAllByName(transactionContext, name, start, blockSize);
                transactionContext.commit();
            } catch (PersistenceConfigException ce) {
                // Uses the same separate DAO-creation handler as findByName.
                if (log.isErrorEnabled()) {  log.error("Could not get an instance of IProductGroupTypeDAO", ce); }
                throw new BOException("Could not get an instance of IProductGroupTypeDAO", ce);
            } catch (PersistenceException de) {
                if (log.isErrorEnabled()) {  log.error("Could not find by ProductGroupType name due to an error in the persistence layer", de); }
                throw new BOException("Could not find by ProductGroupType name due to an error in the persistence layer", de);
            } finally {
                try{
                    if (transactionContext != null) { transactionContext.rollback(); }
                } catch (PersistenceException pe2){
                    log.error("Error attempting to rollback after earlier error", pe2);
                }
            }
            
            return block;
		}
	}
