/*
 * Customer account business object that runs each lookup as one short transaction: it opens a
 * transaction context tied to itself, gets a customer account DAO through getDAO, lets the DAO
 * query inside that context, and commits. The searches return a RecordBlock, the fetch one
 * CustomerAccountDTO. Persistence errors are logged and rethrown as BOException, and each path
 * that created a context ends with a rollback call in finally. A static helper draws the next
 * customer account number from the database id generator.
 */
package com.cytelin.v21.star.domain.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDAOHome;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.customeraccount.ICustomerAccountDAO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class CustomerAccount extends DataBusinessObject implements ICustomerAccount
{
	/*
	 * Constructor
	 */
	public CustomerAccount() throws BOException, RemoteException
	{
		super();
	}
	
	/*
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// Each search and fetch calls this anew instead of keeping a DAO in a field, and casts the
		// result to ICustomerAccountDAO itself.
		return CustomerAccountDAOHome.create();
	}
	
	/*
	 * @see com.cytelin.v21.star.domain.customeraccount.ICustomerAccount#searchByAccountNumber(String, int, int, int)
	 */
	public RecordBlock searchByAccountNumber(String partnumber, int accountNumberSearchType, int blockNumber, int pageSize) throws BOException, RemoteException		
	{	 
		// Declared before the try so the finally block can see it; it stays null if creating the
		// context fails, which the null check there relies on.
		ITransactionContext tContext = null;
		RecordBlock recordBlock = null;
		
		try 
		{
			//start a transaction
			tContext = TransactionContextHome.create(this);			
			// The class name is the label given to begin; the DAO call below runs in this context,
			// so it must come after.
			tContext.begin(this.getClass().getName());
			
			ICustomerAccountDAO customerAccountDAO = (ICustomerAccountDAO)getDAO();
			// Search type, block number and page size pass through untouched; their meaning and
			// the paging are decided in the DAO.
			recordBlock = customerAccountDAO.searchByAccountNumber(tContext, partnumber, accountNumberSearchType, blockNumber, pageSize);       	
            
            //finish transaction
			tContext.commit();
				
		} 
		catch (PersistenceConfigException e){
			if(log.isErrorEnabled()){
				log.error("Could not get an instance of ISupplierDAO" , e);
			}
			// The cause is kept in the BOException, so callers handle only BOException and
			// RemoteException while the log and the exception chain still show the original
			// failure.
			throw new BOException("Could not get an instance of ISupplierDAO", e);
		} 
		catch (PersistenceException e){
			if(log.isErrorEnabled()){
				log.error("Could not find supplier data due to an error in the persistence layer", e);
		}
			throw new BOException("Could not find supplier data due to an error in the persistence layer", e);		
		}
		finally {
			try{
				// Runs on success and failure alike once a context exists; a PersistenceException
				// from rollback is only logged, so it never masks the BOException in flight nor
				// stops the return.
				if(tContext != null)
					tContext.rollback();
			}
			catch (PersistenceException e) {
			log.error("Error attempting to rollback after earlier error", e);
            }
		}
		return recordBlock;
	}

	/*
	 * @see com.cytelin.v21.star.domain.customeraccount.ICustomerAccount#searchByAccountNumberOrName(String, int, String, int, int, int)
	 */
	public RecordBlock searchByAccountNumberOrName(String accountNumber, int accountNumberSearchType, String partnumber, int accountNameSearchType, int blockNumber, int pageSize) throws BOException, RemoteException		
	{	 
		ITransactionContext tContext = null;
		RecordBlock recordBlock = null;
		
		try 
		{
			//start a transaction
			tContext = TransactionContextHome.create(this);			
			tContext.begin(this.getClass().getName());  
			
			ICustomerAccountDAO customerAccountDAO = (ICustomerAccountDAO)getDAO();
			// The name text travels in the parameter called partnumber and pairs with
			// accountNameSearchType.
			recordBlock = customerAccountDAO.searchByAccountNumberOrName(tContext, accountNumber, accountNumberSearchType, partnumber, accountNameSearchType, blockNumber, pageSize);	        	
            
            //finish transaction
			tContext.commit();
				
		} 
		catch (PersistenceConfigException e){
			if(log.isErrorEnabled()){
				log.error("Could not get an instance of ISupplierDAO" , e);
			}
			throw new BOException("Could not get an instance of ISupplierDAO", e);
		} 
		catch (PersistenceException e){
			if(log.isErrorEnabled()){
				log.error("Could not find supplier data due to an error in the persistence layer", e);
		}
			throw new BOException("Could not find supplier data due to an error in the persistence layer", e);		
		}
		finally {
			try{
				if(tContext != null)
					tContext.rollback();
			}
			catch (PersistenceException e) {
			log.error("Error attempting to rollback after earlier error", e);
            }
		}
		return recordBlock;
	}	
	
	/**
	 * 
	 * @return java.math.BigDecimal
	 * @exception com.cytelin.v21.star.framework.persistence.PersistenceException
	 */	
	public static java.math.BigDecimal getNextCustomerAccount() throws PersistenceException
	{
		final String TABLE_NAME = "CUSTOMER_CODE";
		java.math.BigDecimal customerAccountNumber = null;
		
		try
		{
			// Uses the factory to get a generator and asks it for the next unique id under
			// CUSTOMER_CODE; no transaction context is opened here.
			customerAccountNumber = DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(TABLE_NAME);
		}
		catch(Exception e)
		{
			// Any exception from the factory or generator, runtime ones included, is wrapped so
			// callers see only PersistenceException.
			throw new PersistenceException("Exception obtaining database id",e);
		}
 
		
	return customerAccountNumber;
	}	
	/*
	 * @see com.cytelin.v21.star.domain.customeraccount.ICustomerAccount#fetchByAccountNumber(String)
	 */
	public CustomerAccountDTO fetchByAccountNumber(String accountNumber) throws BOException, RemoteException		
	{	 
		ITransactionContext tContext = null;
		CustomerAccountDTO custAccountDTO = null;
		try 
		{
			//start a transaction
			tContext = TransactionContextHome.create(this);			
			tContext.begin(this.getClass().getName());
			
			ICustomerAccountDAO customerAccountDAO = (ICustomerAccountDAO)getDAO();
			// Same begin, query, commit order as the searches, but the DAO returns a single DTO
			// rather than a RecordBlock.
			custAccountDTO = customerAccountDAO.fetchByAccountNumber(tContext, accountNumber);
            
            //finish transaction
			tContext.commit();
				
		} 
		catch (PersistenceConfigException e){
			if(log.isErrorEnabled()){
				log.error("Could not get an instance of ICustomerAccountDAO" , e);
			}
			throw new BOException("Could not get an instance of ICustomerAccountDAO", e);
		} 
		catch (PersistenceException e){
			if(log.isErrorEnabled()){
				log.error("Could not find supplier data due to an error in the persistence layer", e);
		}
			throw new BOException("Could not find customer account data due to an error in the persistence layer", e);		
		}
		finally {
			try{
				if(tContext != null)
					tContext.rollback();
			}
			catch (PersistenceException e) {
			log.error("Error attempting to rollback after earlier error", e);
            }
		}
	return custAccountDTO;
	} 
}
