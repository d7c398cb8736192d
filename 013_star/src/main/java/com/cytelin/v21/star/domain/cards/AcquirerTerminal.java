/*
 * Business object that looks up acquirer terminals, either for one acquirer or for one pair of
 * acquirer and device. Each lookup has two overloads. The public one without a context opens,
 * commits and finally rolls back its own transaction and delegates to the other. The overload that
 * takes an ITransactionContext only creates the DAO and runs the query inside the transaction the
 * caller supplies. Both layers log DAO configuration and persistence errors and rethrow them as
 * BOException.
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
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDAOHome;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;
import com.cytelin.v21.star.persistence.cards.IAcquirerTerminalDAO;

import java.rmi.RemoteException;

public class AcquirerTerminal extends DataBusinessObject implements IAcquirerTerminal 
{

	protected AcquirerTerminal() throws BOException, RemoteException
	{
		super();
	}
	
	/**
	 * Supplies the terminal DAO to the inherited base class code; the lookups below create their
	 * own DAO.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
    	return AcquirerTerminalDAOHome.create();
	}
	
	/**
	 * Self-contained form for callers that hold no transaction: it opens one, delegates to the
	 * overload that takes a context, and commits.
	 */
	public RecordBlock findByAcquirer(PrimaryKey acquirerId)  throws BOException, RemoteException 
	{
        ITransactionContext transactionContext=null;
               
        RecordBlock block=null;
    	
    	try 
        {
      	    transactionContext = TransactionContextHome.create(this);	
      	    transactionContext.begin(this.getClass().getName());	    	    
      	    
  	        // The extra argument selects the overload that takes a context, and the same context
  	        // is passed in, so the query runs inside this transaction.
  	        block = findByAcquirer(transactionContext, acquirerId);
	    	
	    	transactionContext.commit();
        }
        catch (PersistenceConfigException ce) 
        {
  			// DAO errors are already turned into BOException by the inner overload, so these
  			// handlers cover failures from creating, beginning or committing the context.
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
				// Also runs after a successful commit; a PersistenceException from rollback is
				// logged and swallowed, so the block is still returned.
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
   * Form for callers that already run a transaction: it never begins, commits or rolls back, so
   * the outcome of the transaction stays with the caller.
   */
  public RecordBlock findByAcquirer(ITransactionContext transactionContext, PrimaryKey acquirerId)  throws BOException, RemoteException
  {
        IAcquirerTerminalDAO dao = null;
        
        RecordBlock block=null;

    	try 
        {
	        dao = AcquirerTerminalDAOHome.create();
	        	
			// The fixed values 1 and -1 follow the acquirer key, so neither overload lets a caller
			// choose them.
			block = dao.fetchByAcquirer(transactionContext, acquirerId, 1, -1);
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
    	
    	return block;
  }

    /**
     * Self-contained lookup of the terminal linking the given acquirer and device, wrapped in its
     * own transaction in the same way as findByAcquirer.
     */
    public AcquirerTerminalDTO findByAcquirerAndDevice(PrimaryKey acquirerId, PrimaryKey deviceId)  throws BOException, RemoteException 
    {
        ITransactionContext transactionContext=null;
               
        AcquirerTerminalDTO terminalDTO = null;
    	
    	try 
        {
      	    transactionContext = TransactionContextHome.create(this);	
      	    transactionContext.begin(this.getClass().getName());	    	    
      	    
  	        // Delegates with the same context, so the lookup is committed or rolled back together
  	        // with this transaction.
  	        terminalDTO = findByAcquirerAndDevice(transactionContext, acquirerId, deviceId);
	    	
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
    	
    	return terminalDTO;
  }

  /**
   * Runs in the caller's transaction with no commit or rollback; both keys go to the DAO as given,
   * and the DTO it returns is handed back unchanged.
   */
  public AcquirerTerminalDTO findByAcquirerAndDevice(ITransactionContext transactionContext, PrimaryKey acquirerId, 
  					PrimaryKey deviceId)  throws BOException, RemoteException
  {
        IAcquirerTerminalDAO dao = null;
        
        AcquirerTerminalDTO terminalDTO = null;

    	try 
        {
	        dao = AcquirerTerminalDAOHome.create();
	        	
			terminalDTO = dao.fetchByAcquirerAndDevice(transactionContext, acquirerId, deviceId);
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
    	
    	return terminalDTO;
  }

}
