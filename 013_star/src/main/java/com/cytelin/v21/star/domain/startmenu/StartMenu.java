/*
 * Serves start menu records. fetchAllMenus reads a block of menus and findMenuByPrimaryKey reads
 * one; each opens its own transaction, commits, and rolls back in a finally block whenever a
 * context exists. Both methods create the DAO through StartMenuDAOHome directly and wrap config
 * and persistence failures in BOException with a message. The two getDAO methods supply DAOs to
 * the DataBusinessObject superclass, and saveCommon is overridden with an empty body.
 */
package com.cytelin.v21.star.domain.startmenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.startmenu.IStartMenuDAO;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDAOHome;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDTO;

import java.rmi.RemoteException;

public class StartMenu extends DataBusinessObject implements IStartMenu {

	protected StartMenu() throws BOException, RemoteException {
		super();
	}

	protected IDbDAO getDAO() throws PersistenceConfigException {
		return StartMenuDAOHome.create();
	}

	/*  
	 * (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
	 */
	protected IDbDAO getDAO(PersistenceEntity dto) throws PersistenceConfigException
    {
        // Only StartMenuDTO records get a DAO. Any other entity, and also null (because instanceof
        // is false for null), raises PersistenceConfigException with the entity in the message.
        if (dto instanceof StartMenuDTO)
            return StartMenuDAOHome.create();
        else
            throw new PersistenceConfigException(" StartMenu.getDAO unsupported instance dto=" + dto);      
    }
	
	public RecordBlock fetchAllMenus(int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IStartMenuDAO dao = StartMenuDAOHome.create();
            // start and blockSize reach the DAO unchanged. The commit happens before the return,
            // and the finally block still calls rollback afterwards.
            block = dao.fetchAllMenus(transactionContext, start, blockSize);
            transactionContext.commit();
            return block;
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled())
                log.error(" Could not get an instance of IStartMenuDAO ", ce);
            // Both kinds of failure are logged when error logging is enabled and then wrapped with
            // the same text.
            throw new BOException(" Could not get an instance of IStartMenuDAO ", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled())
                log.error(" Could not search by menuId due to an error in the persistence layer ", de);
            throw new BOException(" Could not search by menuId due to an error in the persistence layer ", de);
        }
        finally {
            try {
                // The null check covers the case where TransactionContextHome.create fails and
                // there is no context to roll back.
                if (transactionContext != null) transactionContext.rollback();
            }
            catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    public StartMenuDTO findMenuByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        StartMenuDTO record = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IStartMenuDAO dao = StartMenuDAOHome.create();
            // The cast assumes fetchByPrimaryKey returns a StartMenuDTO or null. Any other type
            // raises ClassCastException, which no catch here handles.
            record = (StartMenuDTO) dao.fetchByPrimaryKey(transactionContext, primaryKey);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            // Unlike fetchAllMenus, this method wraps failures without logging them, so the caller
            // has to log them.
            throw new BOException("Could not get an instance of IStartMenuDAO", ce);
        }
        catch (PersistenceException de) {
            throw new BOException("Could not fetch user role by primary key due to an error in the persistence layer", de);
        }
        finally {
            try {
                if (transactionContext != null) transactionContext.rollback();
            }
            catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // This line is reached only after the commit and the finally block, because every catch
        // above rethrows.
        return record;
	}
    
    /*  
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#saveCommon(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.IDbDAO, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
     */
    protected void saveCommon(ITransactionContext context, IDbDAO dao, PersistenceEntity record) throws BOException, PersistenceException, RemoteException
    {
        //do nothing
    }
}
