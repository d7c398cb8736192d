package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.menu.IMenuDAO;
import com.cytelin.v21.star.persistence.menu.MenuDAOHome;

import java.rmi.RemoteException;

/**
 * Business Object to utilise the Menu Entity Class
 * 
 */


public class Menu extends DataBusinessObject implements IMenu {

    /**
     * Public constructor, unlike the other business objects here, so Menu can also be created
     * without MenuHome.
     */
    public Menu() throws BOException, RemoteException {
    }

	
    /**
     * retrieveSubMenu casts this result to IMenuDAO, so an override must return an IMenuDAO or the
     * cast throws ClassCastException.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return MenuDAOHome.create();
    }

   	/**
	 * Retrieves all the sub menu items for the indicated menu ID and user ID.  The menu and
	 * user ids are filtered during the fetch to ensure security.
	 * 
	 * @param ausrID the id of the current user. 
	 * @param menuID the id of the top-level menu whose sub menu is being fetched. 
	 *
	 */

	public RecordBlock retrieveSubMenu( SimplePrimaryKey  ausrID, 
	                                    SimplePrimaryKey  menuID   )
								throws BOException, RemoteException {

	    ITransactionContext transactionContext = null;
	    RecordBlock block = null;

	    try
	    {
	    	// Create a new transaction context.
	    	transactionContext = TransactionContextHome.create(this);

	    	// Start the transaction.
	    	transactionContext.begin(this.getClass().getName());

			// Get a IMenuDAO
                IMenuDAO dao =
	    		(IMenuDAO) getDAO();


	    	// Paging is fixed at start 1 and block size -1 rather than taken from the caller. The
	    	// user key is passed so the DAO can filter the menu for that user.
	    	block = dao.fetchSubMenuForUser(transactionContext, menuID, ausrID, 1, -1);
	    	

			transactionContext.commit();
	    }
	    catch(PersistenceConfigException ce)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not get an instance of IMenuDAO", ce);
	    	throw new BOException("Could not get an instance of IMenuDAO", ce);
	    }
	    catch(PersistenceException de)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not retrieve sub menu due to an error in the persistence layer", de);
	    	throw new BOException("Could not retrieve sub menu due to an error in the persistence layer", de);
	    }
	    finally
	    {
	    	// Ensure that the transaction has completed.
	    	try {
	    		// Rollback is attempted on every exit, after commit too. Its failure is only
	    		// logged, so it cannot hide the original exception.
	    		if(transactionContext != null)
	    			transactionContext.rollback();
	    	}
	    	catch (PersistenceException pe2) {
	    		log.error("Error attempting to rollback after earlier error", pe2);
	    	}
	    }

	    return block;
	}



	/**
	 * Retrieves all the sub menu items for the indicated menu
	 * 
	 * @param menuID the id of the top-level menu whose sub menu is being fetched. 
	 *
	 */


	public RecordBlock retrieveSubMenu(SimplePrimaryKey menuID) throws BOException, RemoteException {

	    ITransactionContext transactionContext = null;
	    RecordBlock block = null;

	    try
	    {
	    	// Create a new transaction context.
	    	transactionContext = TransactionContextHome.create(this);

	    	// Start the transaction.
	    	transactionContext.begin(this.getClass().getName());

			// Get a IMenuDAO
                IMenuDAO dao =
	    		(IMenuDAO) getDAO();


	    	// Same fixed paging as the user-filtered overload, but no user key is passed to the
	    	// DAO.
	    	block = dao.fetchSubMenu(transactionContext, menuID, 1, -1);
	    	

			transactionContext.commit();
	    }
	    catch(PersistenceConfigException ce)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not get an instance of IMenuDAO", ce);
	    	throw new BOException("Could not get an instance of IMenuDAO", ce);
	    }
	    catch(PersistenceException de)
	    {
	    	if(log.isErrorEnabled())
	    		log.error("Could not retrieve sub menu due to an error in the persistence layer", de);
	    	throw new BOException("Could not retrieve sub menu due to an error in the persistence layer", de);
	    }
	    finally
	    {
	    	// Ensure that the transaction has completed.
	    	try {
	    		if(transactionContext != null)
	    			transactionContext.rollback();
	    	}
	    	catch (PersistenceException pe2) {
	    		log.error("Error attempting to rollback after earlier error", pe2);
	    	}
	    }

	    return block;
	}
}
