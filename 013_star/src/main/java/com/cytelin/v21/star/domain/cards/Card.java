/*
 * Card gives transactional read access to card records through the card DAO. Each public query
 * opens a transaction context bound to this object, begins it, gets an ICardDAO, hands the query
 * to it, commits, and returns the DAO's result: a paged RecordBlock, or one CardDTO. Configuration
 * and persistence errors are logged and rethrown as BOException with the original cause attached.
 * The finally block then calls rollback whenever a context was created, including after a
 * successful commit, and only logs a failed rollback. Instances come from CardHome.create because
 * the constructor is protected.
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
import com.cytelin.v21.star.persistence.cards.CardDAOHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.cards.ICardDAO;

import java.rmi.RemoteException;

/**
 * DataBusinessObject for cards.
 *
 */
public class Card extends DataBusinessObject implements ICard {

    /**
     * @return IDbDAO.
     * @throws PersistenceConfigException if there is a configuration error.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns a new DAO from the card DAO factory on each call;
        // fetchByCardNumberAndCustomerAccount gets its DAO through here, while the other query
        // methods call the same factory directly.
        return CardDAOHome.create();
    }

    /**
     * Constructor.
     * @throws BOException if the object cannot be created.
     * @throws RemoteException due to the remote invocation.
     */
    protected Card() throws BOException, RemoteException {
        // Protected, so callers obtain instances through CardHome.create; any setup is left to
        // DataBusinessObject.
        super();
    }


    /**
     * Returns one page of cards matching the card number under the given search type together with
     * the account number; start and blockSize are passed to the DAO unchanged for paging.
     */
    public RecordBlock searchByCardNumberAndCustomerAccount(String cardNumber, int cardNumberSearchType, String accountNumber, int start, int blockSize) throws BOException, RemoteException {
        // A null card number becomes an empty string before the query, but the account number gets
        // no such default and reaches the DAO as given.
        if (cardNumber == null) {
            cardNumber = "";
        }

        // Declared outside the try so the finally block can tell whether a context was ever
        // created; if TransactionContextHome.create fails, this stays null and the rollback is
        // skipped.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name, so a subclass would begin
            // it under its own name.
            transactionContext.begin(this.getClass().getName());

            ICardDAO dao = CardDAOHome.create();
            block = dao.searchByCardNumberAndCustomerAccount(transactionContext, cardNumber, cardNumberSearchType, accountNumber, start, blockSize);

            // Commit runs only after the DAO call returns normally; an exception from the query
            // skips it and goes to the catch and finally blocks.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardRangeDAO", ce);
            // The configuration failure is wrapped with its cause so callers deal only with
            // BOException; RemoteException is not caught here and passes through unchanged.
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
            // Data-access failures are likewise turned into a BOException that carries the cause.
            throw new BOException("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            // Runs on every exit path, whether the method returns or throws.
            try {
                if ( null != transactionContext ) {
                    // This is reached after a successful commit as well as after an error.
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                // A failing rollback is only logged, so it neither replaces an exception that is
                // already propagating nor stops a successful result from being returned.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Reached only when nothing was thrown, so block holds exactly what the DAO returned.
        return block;
    }

    /**
     * Follows the same flow as searchByCardNumberAndCustomerAccount, with the surname and its own
     * search type as extra criteria; only cardNumber is given a null default, and surname and
     * accountNumber are passed as given.
     */
    public RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, int cardNumberSearchType, String surname, int surnameSearchType, String accountNumber, int start, int blockSize) throws BOException, RemoteException {
        if (cardNumber == null) {
            cardNumber = "";
        }

        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardDAO dao = CardDAOHome.create();
            // The card number and the surname each carry a separate search type, so the two can be
            // matched differently in one query.
            block = dao.searchByCardNumberSurnameAndCustomerAccount(transactionContext, cardNumber, cardNumberSearchType, surname, surnameSearchType, accountNumber, start, blockSize);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardRangeDAO", ce);
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
            throw new BOException("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Searches on the card number alone, with the same null-to-empty default, transaction handling
     * and error wrapping as the other search methods.
     */
    public RecordBlock searchByCardNumber(String cardNumber, int cardNumberSearchType, int start, int blockSize) throws BOException, RemoteException {
        if (cardNumber == null) {
            cardNumber = "";
        }

        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardDAO dao = CardDAOHome.create();
            block = dao.searchByCardNumber(transactionContext, cardNumber, cardNumberSearchType, start, blockSize);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardRangeDAO", ce);
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
            throw new BOException("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Pages through the cards linked to a customer account by its primary key rather than by an
     * account number string; the key is not checked before the DAO call.
     */
    public RecordBlock fetchByCustomerAccount(PrimaryKey customerAccountId, int start, int blockSize)
    throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardDAO dao = CardDAOHome.create();
            block = dao.fetchByCustomerAccount(transactionContext, customerAccountId, start, blockSize);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardRangeDAO", ce);
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
            throw new BOException("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Unlike the search methods, this does not default the card number, so a null is passed to the
     * DAO unchanged.
     */
    public RecordBlock fetchByCardNumber(String cardNumber, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardDAO dao = CardDAOHome.create();
            block = dao.fetchByCardNumber(transactionContext, cardNumber, start, blockSize);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardRangeDAO", ce);
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
            throw new BOException("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Returns a single CardDTO instead of a page. The value is returned from inside the try, so
     * the finally block, including the rollback call, still runs before the caller receives it.
     */
    public CardDTO fetchByCardNumberAndCustomerAccount(String cardNumber, String accountNumber)
    throws BOException,RemoteException {
        
        ITransactionContext transactionContext = null;
        CardDTO supplierDTO = null;
        
        try {
           
            // get a new transaction context
            //
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // getDAO returns CardDAOHome.create(), so this cast reaches the same factory that the
            // other methods call directly.
            ICardDAO dao = (ICardDAO)getDAO();
            supplierDTO = dao.fetchByCardNumberAndCustomerAccount(transactionContext, cardNumber, accountNumber);
            transactionContext.commit();

            // Because the return sits inside the try, the method has no trailing return: every
            // path either returns this DTO or throws.
            return supplierDTO;
        } catch ( PersistenceConfigException ce ) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISupplierDAO", ce);
            }
            // Logging here is guarded by isErrorEnabled, but the BOException is thrown whether or
            // not error logging is enabled.
            throw new BOException("Could not get an instance of ISupplierDAO", ce);
        } catch ( PersistenceException de ) {
            // there was a problem finding the data
            //
            if (log.isErrorEnabled()) {
                log.error("Could not find supplier data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find supplier data due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }        
                
    }
}
