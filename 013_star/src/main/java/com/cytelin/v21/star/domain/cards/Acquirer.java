/*
 * Business object for acquirer records that runs each lookup in its own short transaction. Every
 * public method follows the same sequence: create a transaction context bound to this object,
 * begin it under the class name, create an Acquirer DAO, run one DAO query, commit, and return the
 * result once a finally block has rolled back any context that was created. DAO configuration
 * errors and persistence errors are logged and rethrown as BOException.
 */
package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDAOHome;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.cards.IAcquirerDAO;

import java.rmi.RemoteException;

public class Acquirer extends DataBusinessObject implements IAcquirer 
{

	  protected Acquirer() throws BOException, RemoteException
	  {
	  	super();
	  }

      /**
       * Supplies the acquirer DAO to the inherited base class code; the methods below create their
       * own DAO instead.
       */
      protected IDbDAO getDAO() throws PersistenceConfigException
      {
        return AcquirerDAOHome.create();
      }
            	
	/**
	 * Returns one block of acquirers matching the name, passing searchFlag, rowIndex and
	 * numberOfRows to the DAO unchanged, so their meaning is set by the DAO.
	 */
	public RecordBlock searchByName(String name, int searchFlag, int rowIndex, int numberOfRows) throws BOException, RemoteException 
	{
		// A null name is searched as the empty string, so the DAO never receives null from this
		// method.
		if(name == null )
		  name = "";
		  
		ITransactionContext transactionContext=null;
		RecordBlock block=null;
		try
		{
			transactionContext = TransactionContextHome.create(this);
	
			// The context is created and begun before the DAO is created, so if the DAO cannot be
			// created there is still a context for the finally block to roll back.
			transactionContext.begin(this.getClass().getName());	
			IAcquirerDAO dao =  AcquirerDAOHome.create();
	
		 	block = dao.searchByName(transactionContext, name, searchFlag, rowIndex, numberOfRows);
	
			transactionContext.commit();
		} 
		catch (PersistenceConfigException ce) 
		{
			log.error("Could not get an instance of IAcquirerDAO",ce);
			throw new BOException("Could not get an instance of IAcquirerDAO",ce);
		} 
		catch (PersistenceException de) 
       	{
  			log.error("Could not search by Acquirer name due to an error in the persistence layer",de);
  			throw new BOException("Could not search by Acquirer name due to an error in the persistence layer",de);
       	}
		finally
		{
	  		try 
	  		{
				// Runs on success too, after commit; only a PersistenceException from rollback is
				// caught and logged, so it cannot hide the result or the exception already in
				// flight.
				if(null!=transactionContext)
	  	  			transactionContext.rollback();
			}
			catch (PersistenceException pe2) 
			{
	  			log.error("Error attempting to rollback after earlier error",pe2);
	  		}
		}
	
	    // Reached only when nothing escaped the try block, so block holds the DAO result.
	    return block;

	}

	/**
	 * Same transaction sequence as searchByName, with the organisational unit key added to the DAO
	 * query; a null name again becomes the empty string, while orgUnitID is passed on as given.
	 */
	public RecordBlock searchByNameOrgUnit(String name, int searchFlag, PrimaryKey orgUnitID, int rowIndex, int numberOfRows) throws BOException, RemoteException 
	{
		if(name == null )
		  name = "";
		  
		ITransactionContext transactionContext=null;
		RecordBlock block=null;
		try
		{
			transactionContext = TransactionContextHome.create(this);
	
			transactionContext.begin(this.getClass().getName());	
			IAcquirerDAO dao =  AcquirerDAOHome.create();
	
		 	block = dao.searchByNameOrgUnit(transactionContext, name, searchFlag, orgUnitID, rowIndex, numberOfRows);
	
			transactionContext.commit();
		} 
		catch (PersistenceConfigException ce) 
		{
			log.error("Could not get an instance of IAcquirerDAO",ce);
			throw new BOException("Could not get an instance of IAcquirerDAO",ce);
		} 
		catch (PersistenceException de) 
       	{
  			log.error("Could not search by Acquirer name due to an error in the persistence layer",de);
  			throw new BOException("Could not search by Acquirer name due to an error in the persistence layer",de);
       	}
		finally
		{
	  		try 
	  		{
				if(null!=transactionContext)
	  	  			transactionContext.rollback();
			}
			catch (PersistenceException pe2) 
			{
	  			log.error("Error attempting to rollback after earlier error",pe2);
	  		}
		}
	
	    return block;

	}

	/**
	 * Fetches a single acquirer DTO by name; unlike the search methods it passes name to the DAO
	 * without replacing null, and it logs only when error logging is enabled.
	 */
	public AcquirerDTO findByName(String name) throws BOException, RemoteException 
	{
		ITransactionContext transactionContext=null;
		AcquirerDTO dto=null;
		try {	
	    	transactionContext = TransactionContextHome.create(this);

	    	transactionContext.begin(this.getClass().getName());	
			IAcquirerDAO dao = AcquirerDAOHome.create();
		    			    	
	    	dto = dao.fetchByName(transactionContext, name);
			
	    	transactionContext.commit();
		} 
	    catch (PersistenceConfigException ce) {
			if(log.isErrorEnabled()){
				log.error("Could not get an instance of IAcquirerDAO",ce);
			}
			throw new BOException("Could not get an instance of IAcquirerDAO",ce);
		} 
	    catch (PersistenceException de) {
			if(log.isErrorEnabled()){
				log.error("Could not find by Acquirer name due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find by Acquirer name due to an error in the persistence layer",de);
		}
		finally{
			try {
				if(null!=transactionContext){
					transactionContext.rollback();
				}
			}catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}
	
	    return dto;

	}
	
	/**
	 * Lists acquirers for one organisational unit, passing the key, row index and row count
	 * straight to the DAO.
	 */
	public RecordBlock searchByOrgUnit(PrimaryKey orgUnitId, int rowIndex, int numberOfRows) throws BOException, RemoteException 
	{
		ITransactionContext transactionContext=null;
		RecordBlock block=null;
		try
		{
			transactionContext = TransactionContextHome.create(this);
	
			transactionContext.begin(this.getClass().getName());	
			IAcquirerDAO dao =  AcquirerDAOHome.create();
	
		 	block = dao.searchByOrgUnit(transactionContext, orgUnitId, rowIndex, numberOfRows);
	
			transactionContext.commit();
		} 
		catch (PersistenceConfigException ce) 
		{
			log.error("Could not get an instance of IAcquirerDAO",ce);
			throw new BOException("Could not get an instance of IAcquirerDAO",ce);
		} 
		catch (PersistenceException de) 
       	{
  			log.error("Could not search by Acquirer name due to an error in the persistence layer",de);
  			throw new BOException("Could not search by Acquirer name due to an error in the persistence layer",de);
       	}
		finally
		{
	  		try 
	  		{
				if(null!=transactionContext)
	  	  			transactionContext.rollback();
			}
			catch (PersistenceException pe2) 
			{
	  			log.error("Error attempting to rollback after earlier error",pe2);
	  		}
		}
	
	    return block;

	}

}
