/*
 * Business object for product stop records. Each lookup or search opens its own transaction
 * context, gets a product stop DAO, runs one query, commits and returns the RecordBlock, and turns
 * persistence errors into BOException. The save and delete writes also add product history rows in
 * the same transaction as the stop change; each row carries the creating user's logon name and the
 * constant of the stop's validation code. The create and update hooks stamp the created and
 * modified dates before handing the DTO to the DAO. findBySkuAndOrgu builds on findByProductSku to
 * pick the currently active stop, preferring the store unit over the company unit.
 */
package com.cytelin.v21.star.domain.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.IProductHistoryDAO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDAOHome;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import com.cytelin.v21.star.persistence.productstop.IProductStopDAO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDAOHome;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.Date;
import java.util.Iterator;

/**
 * The protected constructor limits direct construction to this package and subclasses, so other
 * callers go through ProductStopHome.
 */
public class ProductStop 
    extends DataBusinessObject 
    implements IProductStop
{
    protected DeprecatedProductDTO productDTO;

    protected ProductStop() throws BOException, java.rmi.RemoteException
    {
    }

    /**
     * 
     * @see DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        // Overrides the base-class hook and returns a fresh DAO from ProductStopDAOHome on each
        // call.
        return ProductStopDAOHome.create();
    }

    
    /**
     * Deletes a product stop and records it in product history in one transaction. The history row
     * holds the stop's org unit, sku, the current time, the creator's logon name and the constant
     * of its validation code. It is written first, then the record is removed through the
     * inherited delete that takes the open context, then both are committed together.
     */
    public void delete(PersistenceEntity dto) throws BOException,
                                                     java.rmi.RemoteException
    {
        // Declared outside the try so the finally block can reach it. It stays null if
        // TransactionContextHome.create fails, and then there is nothing to roll back.
        ITransactionContext transactionContext = null;
        try
        {
            Date nowDate = Dates.now();
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // The cast assumes callers pass a ProductStopDTO. Any other PersistenceEntity fails
            // here with ClassCastException, which the catch blocks below do not handle, though the
            // finally block still rolls back.
            ProductStopDTO productStopDTO = (ProductStopDTO)dto;
            
            // Get associated user
            
            ApplicationUserDTO userDTO = 
                ((ApplicationUserDTO)(ApplicationUserHome.create().findByPrimaryKey(productStopDTO.getCreatedByUserKey())));
            

            //    Store this as a line in the ProductHistory as well as primary record.           
            IProductHistoryDAO prodHistoryDAO;
            ProductHistoryDTO prodHistoryDTO;
           
            prodHistoryDAO = ProductHistoryDAOHome.create();
            prodHistoryDTO = ProductHistoryDTOHome.create();
            
            // Save on fields from product stop 
            prodHistoryDTO.setOrgUnitKey(productStopDTO.getOrgUnitKey());
            // Action 1 is the same value save uses for the history row built from the old
            // validation code.
            prodHistoryDTO.setAction(1);
            prodHistoryDTO.setSkuCode(productStopDTO.getProductSku());
            prodHistoryDTO.setDateTime(nowDate);            
            // The logon name belongs to the user found through getCreatedByUserKey, not
            // necessarily the one performing this delete.
            prodHistoryDTO.setLogonName(userDTO.getLogonName());
            // Looks up the stop's validation code under lookup key 210 within the stop's org unit.
            // The history row stores that code's constant rather than the raw code.
            DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeManagerHome.create().find(210, productStopDTO.getOrgUnitKey(), productStopDTO.getValidationCode());
            prodHistoryDTO.setProductStop(validationCodeDTO.getConstant());
            

            prodHistoryDAO = ProductHistoryDAOHome.create();
            // The history row is written through the same transaction context as the delete that
            // follows, so a failed delete also rolls this row back.
            prodHistoryDAO.create(transactionContext, prodHistoryDTO);

            // Uses the inherited delete overload that takes the open context, so the removal is
            // part of this transaction.
            delete(transactionContext, dto);

            // The commit is reached only after both the history insert and the delete succeed.
            transactionContext.commit();
        }
        catch (PersistenceConfigException pe) 
        {
            // Failures to obtain a DAO or home surface as BOException, with the cause attached.
            throw new BOException("Could not get an instance of the DAO", pe);
        } 
        catch (PersistenceException pe) 
        {
            throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // Runs on every exit once a context exists, including after a successful
                    // commit. A failure here is only logged, so it cannot replace an exception
                    // already being thrown.
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
    }
    
    
    /**
     * Saves a product stop and writes its history in one transaction. For a stop that is already
     * persisted, two history rows are written: action 1 with the constant of the old validation
     * code, then action 3 with the current one. A new stop gets only the action 3 row. Example: a
     * persisted stop whose old code is A and current code is B gets a row for A, then a row for B,
     * and then the DTO itself is saved.
     */
    public PersistenceEntity save(PersistenceEntity dto) 
    	throws BOException, 
               java.rmi.RemoteException
	{
        // Holds the result of super.save. The method either returns it or throws, so a null from
        // an exception is never returned.
        PersistenceEntity entity = null;
    	ITransactionContext transactionContext = null;
        try
        {
            // Captured once so both history rows written below carry the same timestamp.
            Date nowDate = Dates.now();
            
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ProductStopDTO productStopDTO = (ProductStopDTO)dto;
            
            // Get associated user
            
            ApplicationUserDTO userDTO = 
                ((ApplicationUserDTO)(ApplicationUserHome.create().findByPrimaryKey(productStopDTO.getCreatedByUserKey())));
            

            //    Store this as a line in the ProductHistory as well as primary record.           
            IProductHistoryDAO prodHistoryDAO = ProductHistoryDAOHome.create();
            ProductHistoryDTO prodHistoryDTO = ProductHistoryDTOHome.create();
           
            /*
             * If it is already persisted, record the previous product stop code
             * as a deleted history line.
             */
            if (productStopDTO.isPersisted())
            {
            	// Save on fields from product stop 
            	prodHistoryDTO.setOrgUnitKey(productStopDTO.getOrgUnitKey());
            	prodHistoryDTO.setAction(1);
            	prodHistoryDTO.setSkuCode(productStopDTO.getProductSku());
            	prodHistoryDTO.setDateTime(nowDate);            
            	prodHistoryDTO.setLogonName(userDTO.getLogonName());
            // Get old values here...
            DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeManagerHome.create().find(210, productStopDTO.getOrgUnitKey(), productStopDTO.getOldValidationCode());
            	// This row stores the constant for getOldValidationCode, while the row built below
            	// stores the one for getValidationCode, both looked up under key 210.
            	prodHistoryDTO.setProductStop(validationCodeDTO.getConstant());
            
            	prodHistoryDAO = ProductHistoryDAOHome.create();
            	prodHistoryDAO.create(transactionContext, prodHistoryDTO);
            }

            // Now we can create one relating to the current state
            prodHistoryDAO = ProductHistoryDAOHome.create();
            // A fresh DTO is built because the first one may already have been handed to the DAO
            // in the persisted branch.
            prodHistoryDTO = ProductHistoryDTOHome.create();
            
            // Save on fields from product stop 
            prodHistoryDTO.setOrgUnitKey(productStopDTO.getOrgUnitKey());
            // Action 3 marks the row for the stop's current code. It is written for both new and
            // persisted stops.
            prodHistoryDTO.setAction(3);
            prodHistoryDTO.setSkuCode(productStopDTO.getProductSku());
            prodHistoryDTO.setDateTime(nowDate);            
            prodHistoryDTO.setLogonName(userDTO.getLogonName());
            DeprecatedValidationCodeDTO validationCodeDTO = ValidationCodeManagerHome.create().find(210, productStopDTO.getOrgUnitKey(), productStopDTO.getValidationCode());
            prodHistoryDTO.setProductStop(validationCodeDTO.getConstant());
            

            prodHistoryDAO = ProductHistoryDAOHome.create();
            // Both history rows are written through transactionContext before the stop itself is
            // saved.
            prodHistoryDAO.create(transactionContext, prodHistoryDTO);

            // If super.save throws, the commit is skipped and the finally block rolls back the
            // history rows written above.
            entity = super.save(dto);
            
            transactionContext.commit();
        }
        catch (PersistenceConfigException pe) 
        {
            throw new BOException("Could not get an instance of the DAO", pe);
        } 
        catch (PersistenceException pe) 
        {
            throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    // As in delete, rollback runs on every exit once the context exists, and its
                    // own failure is only logged.
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
		return entity;

	}
	

    
    /**
     * @see DataBusinessObject#create(ITransactionContext, IDbDAO, PersistenceEntity)
     */
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
        throws PersistenceException
    {
        // Fills in timestamps before the insert. created is set to now only when it is still null,
        // so a date the caller supplied survives. modified is always overwritten with the same
        // now.
        ProductStopDTO productStopDTO = (ProductStopDTO)dto;
        if(log.isDebugEnabled())
        	log.debug("productStop product sku in create = " + productStopDTO.getProductSku());
        	
        Date nowDate = Dates.now();
        
        if (productStopDTO.getCreated() == null)
        {
        	productStopDTO.setCreated(nowDate);
        }
        productStopDTO.setModified(nowDate);
        
        // Returns the DTO the DAO gives back, cast to ProductStopDTO, rather than the one passed
        // in.
        productStopDTO = (ProductStopDTO)dao.create(context, productStopDTO);
        
        return productStopDTO;
    }

    /**
     * @see DataBusinessObject#update(ITransactionContext, IDbDAO, PersistenceEntity)
     */
    protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
        throws PersistenceException
    {
        ProductStopDTO productStopDTO = (ProductStopDTO)dto;
        Dates.now();
        // Only modified is stamped here. A record routed to dao.create from this method keeps
        // whatever created value it already had, possibly null.
        productStopDTO.setModified(Dates.now());
        // Picks the DAO call by persistence state: persisted records are updated, others are
        // inserted.
        if (productStopDTO.isPersisted())
        {
            productStopDTO = (ProductStopDTO)dao.update(context, productStopDTO);
        } 
        else 
        {
            productStopDTO = (ProductStopDTO)dao.create(context, productStopDTO);
        }

        return productStopDTO;
    }

    
    /**
     * @see IProductStop#searchByProductSku(PrimaryKey, String, int, int, int)
     */
    public RecordBlock searchByProductSku(PrimaryKey orgUnitKey, String productSku,
                                              int searchType, int start, int blockSize) throws BOException, java.rmi.RemoteException
    {
        // A null sku becomes the empty string, so the DAO always receives a non-null value. What
        // an empty value matches depends on the DAO and searchType.
        if (productSku == null) 
        {
            productSku = "";        
        }
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
            // Each search runs in its own short transaction: begin, one DAO call, commit.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
			IProductStopDAO dao = 
							ProductStopDAOHome.create();

            // searchType, start and blockSize pass through to the DAO unchanged.
            block = dao.searchByProductSku(transactionContext, orgUnitKey, productSku,
                                               searchType, start, blockSize);

            transactionContext.commit();        
        }
        catch (PersistenceConfigException ce) 
        {
            log.error("Could not get an instance of IProductStopDAO", ce);
            throw new BOException("Could not get an instance of IProductStopDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by ProductStop productSku due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductStop productSku due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }

    /**
     * @see IProductStop#searchAll(PrimaryKey, String, int, int, int)
     */
    public RecordBlock searchAll(PrimaryKey orgUnitKey, String text, int searchType, int start,int blockSize) throws BOException, java.rmi.RemoteException
    {
    	// Uses the same null-to-empty rule as the other text searches.
    	if (text == null) 
    	{
    		text = "";        
    	}

    	ITransactionContext transactionContext = null;
    	RecordBlock block = null;
    	try
    	{
    		transactionContext = TransactionContextHome.create(this);
    		transactionContext.begin(this.getClass().getName());
    		IProductStopDAO dao = 
    			ProductStopDAOHome.create();

       		// The DAO's searchAll takes four text and search-type pairs. The single text and
       		// searchType fill all four.
       		block = dao.searchAll(transactionContext,orgUnitKey,text, searchType,
                    							 text, searchType,
								                 text, searchType,
                                                 text, searchType,
								                 start,
								                 blockSize);

    		transactionContext.commit();        
    	}
    	catch (PersistenceConfigException ce) 
    	{
    		log.error("Could not get an instance of IProductStopDAO", ce);
    		throw new BOException("Could not get an instance of IProductStopDAO", ce);
    	}
    	catch (PersistenceException de)
    	{
    		log.error("Could not search by ProductStop productSku due to an error in the persistence layer", de);
    		throw new BOException("Could not search by ProductStop productSku due to an error in the persistence layer", de);
    	}
    	finally
    	{
    		try
    		{
    			if (transactionContext != null)
    			{
    				transactionContext.rollback();
    			}
    		} catch (PersistenceException pe2) 
    		{
    			log.error("Error attempting to rollback after earlier error", pe2);
    		}
    	}

    	return block;
    }

    /**
     * Fetches the sku's stops in the store unit and falls back to the company unit only when the
     * store result is null or empty. It then returns the first record that is active at this
     * moment: startDate strictly before now, and endDate null or strictly after now. Example: a
     * store stop that started yesterday and ends tomorrow is returned. If the store's only stop
     * ended yesterday, null is returned and the company unit is never consulted, because the store
     * block was not empty.
     */
    public ProductStopDTO findBySkuAndOrgu(PrimaryKey storeOu, PrimaryKey companyOu, String sku) throws BOException,
                                                                   java.rmi.RemoteException
    {
        // Start 1 and block size -1 are passed straight through findByProductSku to the DAO fetch.
        RecordBlock rb = findByProductSku(storeOu, sku, 1, -1 );
        // Taken once so every record is compared against the same instant.
        Date now = Dates.now();
        if ( ( rb == null ) || ( rb.getRecords().size() == 0 ) )
        {
            rb = findByProductSku( companyOu, sku, 
                                  1,
                                  -1 );
        }

        Iterator i = rb.getRecords().iterator();
        while ( i.hasNext() )
        {
            ProductStopDTO dto = (ProductStopDTO)i.next();
            // getStartDate is dereferenced without a null check, so each record here is expected
            // to have a start date.
            if ( ( dto.getStartDate().before( now ) && 
                 ( ( dto.getEndDate() == null ) || ( dto.getEndDate().after( now ) ) ) ) )
            {
                return dto;
            }
        }
        
        // Null means no record in the unit that was searched is active right now.
        return null;
    }
    
	/**
	 * Looks up by sku through the DAO's fetchByProductSku. Unlike searchByProductSku, it takes no
	 * search type and passes a null sku through unchanged.
	 */
	public RecordBlock findByProductSku(PrimaryKey orgUnitKey, String productSku,
	                                    int start, int blockSize) throws BOException,
                                                                         java.rmi.RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

 			IProductStopDAO dao = 
							ProductStopDAOHome.create();
            
            block = dao.fetchByProductSku(transactionContext, 
                                          orgUnitKey,
                                          productSku,
                                          start,
                                          blockSize);
            
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) 
        {
            // Error logging here is guarded by isErrorEnabled, but the exception is thrown either
            // way.
            if(log.isErrorEnabled()) {
	            log.error("Could not get an instance of IProductStopDAO", ce);
    	    }
        	throw new BOException("Could not get an instance of IProductStopDAO", ce);
        }
        catch (PersistenceException de)
        {
            if(log.isErrorEnabled()) {
	            log.error("Could not find by ProductStop productSku due to an error in the persistence layer", de);
    	    }
        	throw new BOException("Could not find by ProductStop productSku due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }

    /**
     * @see IProductStop#searchByProductName(PrimaryKey, String, int, int, int)
     */
    public RecordBlock searchByProductName(PrimaryKey orgUnitKey, String productName,
                                              int searchType, int start, int blockSize) throws BOException, java.rmi.RemoteException
    {
        // A null name becomes the empty string before the DAO call.
        if (productName == null) 
        {
            productName = "";        
        }
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
			IProductStopDAO dao = 
							ProductStopDAOHome.create();

            block = dao.searchByProductName(transactionContext, orgUnitKey, productName,
                                               searchType, start, blockSize);

            transactionContext.commit();        
        }
        catch (PersistenceConfigException ce) 
        {
            log.error("Could not get an instance of IProductStopDAO", ce);
            throw new BOException("Could not get an instance of IProductStopDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by ProductStop productName due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductStop productName due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }

    /**
     * @see IProductStop#searchByProductSkuOrName(PrimaryKey, String, String, int, int, int)
     */
    public RecordBlock searchByProductSkuOrName(PrimaryKey orgUnitKey, String productSku, String productName, 
                                              int searchType, int start, int blockSize) throws BOException, java.rmi.RemoteException
    {
        // Only the sku is changed from null to empty. productName goes to the DAO as given.
        if (productSku == null) 
        {
            productSku = "";        
        }
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
        	
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
			IProductStopDAO dao = 
							ProductStopDAOHome.create();

            // The one searchType is applied to both the sku argument and the name argument.
            block = dao.searchByProductSkuOrName(transactionContext, orgUnitKey
            									, productSku, searchType,
            							 productName, searchType,
                                               start, blockSize);

            transactionContext.commit();        
        }
        catch (PersistenceConfigException ce) 
        {
            log.error("Could not get an instance of IProductStopDAO", ce);
            throw new BOException("Could not get an instance of IProductStopDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by ProductStop productSku due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductStop productSku due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }

    /**
     * @see IProductStop#searchByBarcode(PrimaryKey, String, int, int, int)
     */
    public RecordBlock searchByBarcode(PrimaryKey orgUnitKey, String barcode,
                                              int searchType, int start, int blockSize) throws BOException, java.rmi.RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
			IProductStopDAO dao = 
							ProductStopDAOHome.create();

            // The barcode is passed through without the null-to-empty step that the other text
            // searches perform.
            block = dao.searchByBarcode(transactionContext, orgUnitKey, barcode,
                                               searchType, start, blockSize);

            transactionContext.commit();        
        }
        catch (PersistenceConfigException ce) 
        {
            log.error("Could not get an instance of IProductStopDAO", ce);
            throw new BOException("Could not get an instance of IProductStopDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by ProductStop productSku due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductStop productSku due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }
    
    /**
     * @see IProductStop#searchByProductKey(PrimaryKey, PrimaryKey, int, int)
     */
    public RecordBlock searchByProductKey(PrimaryKey orgUnitKey, PrimaryKey productKey, int start, int blockSize) 
    																	   throws BOException, java.rmi.RemoteException {
    	
    	ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
			IProductStopDAO dao = ProductStopDAOHome.create();
			
            // Searches by product primary key rather than by text, so no null-to-empty step is
            // applied.
            block = dao.searchByProductKey(transactionContext, orgUnitKey, productKey, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductStopDAO", ce);
            throw new BOException("Could not get an instance of IProductStopDAO", ce);
        }
        catch (PersistenceException de){
            log.error("Could not search by ProductStop productKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductStop productKey due to an error in the persistence layer", de);
        }
        finally{
            try{
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            } 
            catch (PersistenceException pe2) 
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    	
    }
}
