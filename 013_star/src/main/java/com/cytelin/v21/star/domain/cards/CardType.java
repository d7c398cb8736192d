/*
 * CardType looks up card types through the card type DAO: a paged search by name, and
 * single-record fetches by exact name or by an integer constant. Each method creates a transaction
 * context bound to this object, begins it under the runtime class name, gets a new ICardTypeDAO
 * from CardTypeDAOHome, commits, and returns the DAO's result. Configuration and persistence
 * errors are logged and rethrown as BOException with their cause. The finally block calls rollback
 * whenever a context exists, even after commit, and only logs a failed rollback. Instances come
 * from CardTypeHome.create because the constructor is protected.
 */
package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDAOHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;
import com.cytelin.v21.star.persistence.cards.ICardTypeDAO;

import java.rmi.RemoteException;

/**
 * DataBusinessObject for card types.
 *
 */
public class CardType extends DataBusinessObject implements ICardType {

    /**
     * @return IDbDAO.
     * @throws PersistenceConfigException if there is a configuration error.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // None of the query methods in this class go through here; each calls
        // CardTypeDAOHome.create directly, which is the same factory.
        return CardTypeDAOHome.create();
    }

    /**
     * Constructor.
     * @throws BOException if the object cannot be created.
     * @throws RemoteException due to the remote invocation.
     */
    protected CardType() throws BOException, RemoteException {
        super();
    }
    
    /**
     * Returns one page of card types whose name matches under searchType; start and blockSize are
     * passed through to the DAO for paging.
     */
    public RecordBlock searchByName(String name, int searchType, int start, int blockSize) throws BOException, RemoteException {
        // A null name becomes an empty string, so the DAO never receives null from this method.
        if (name == null) {
            name = "";
        }

        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        // If creating the context throws, transactionContext stays null and the finally block
        // skips the rollback.
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardTypeDAO dao = CardTypeDAOHome.create();
            // The same name and search type are passed to both of the DAO method's
            // name/search-type parameter pairs, so both criteria are driven by one input.
            block = dao.searchByName(transactionContext, name, searchType, name, searchType, start, blockSize);

            // Commit is reached only when the DAO call returns normally.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardTypeDAO", ce);
            // The configuration failure is rethrown as BOException with its cause; RemoteException
            // is not caught and passes through.
            throw new BOException("Could not get an instance of ICardTypeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardType name due to an error in the persistence layer", de);
            throw new BOException("Could not search by CardType name due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    // Runs after a successful commit as well as after an error.
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                // A rollback failure is only logged, so the result, or the exception already being
                // thrown, still reaches the caller.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Unlike searchByName, the name is not given a null default, so the DAO receives it exactly as
     * passed.
     */
    public CardTypeDTO findByName(String name) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        CardTypeDTO dto = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardTypeDAO dao = CardTypeDAOHome.create();
            // dto stays null only if the DAO returns null; no extra check is made before it is
            // returned.
            dto = dao.fetchByName(transactionContext, name);

            transactionContext.commit();
        } catch ( PersistenceConfigException ce ) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICardTypeDAO", ce);
            }
            throw new BOException("Could not get an instance of ICardTypeDAO", ce);
        } catch ( PersistenceException de ) {
            // there was a problem finding the data
            //
            if (log.isErrorEnabled()) {
                log.error("Could not find by CardType name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CardType name due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }        
        return dto;
    }
    
    /**
     * Fetches one card type by an integer constant, which goes to the DAO with no range check.
     */
    public CardTypeDTO fetchByConstant(int constant) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        CardTypeDTO dto = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardTypeDAO dao = CardTypeDAOHome.create();
            // Commit follows directly, so any exception from the fetch skips it and goes to the
            // catch and finally blocks.
            dto = dao.fetchByConstant(transactionContext, constant);
            transactionContext.commit();
        } catch ( PersistenceConfigException ce ) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICardTypeDAO", ce);
            }
            throw new BOException("Could not get an instance of ICardTypeDAO", ce);
        } catch ( PersistenceException de ) {
            // there was a problem finding the data
            //
            if (log.isErrorEnabled()) {
                log.error("Could not find by CardType name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CardType name due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }        
        // Returned after the finally block has run, holding the DAO's result unchanged.
        return dto;
    }
}
