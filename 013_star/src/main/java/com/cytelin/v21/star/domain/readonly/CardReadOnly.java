/*
 * Runs a paged card search inside a transaction context and returns the resulting record block.
 * The search opens a context named after the runtime class, gets the card DAO, passes its
 * arguments with the context, commits, and in finally rolls back whenever a context exists.
 * Configuration and persistence failures are logged and rewrapped as BOException.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.CardReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO;

import java.rmi.RemoteException;

/**
 * <p>Business object for performing read-only operations on <code>Card</code>
 * records.</p>
 * 
 *
 */
public class CardReadOnly extends DataBusinessObject implements ICardReadOnly {
    /**__________________________________________________________________________
     * Default constructor.
     * 
     * @throws BOException If BO could not be instantiated
     * @throws RemoteException 
     *__________________________________________________________________________*/
    public CardReadOnly() throws BOException, RemoteException {
    }
    
    /**__________________________________________________________________________
     * Returns a DAO which can be used for Card persistence operations.
     * 
     * @return IDbDAO Read-only DAO for Card records.
     * @throws PersistenceConfigException 
     *__________________________________________________________________________*/
    protected IDbDAO getDAO() throws PersistenceConfigException {

        // Overrides the data business object hook, but the search below fetches its own typed DAO
        // from the same home instead.
        return CardReadOnlyDAOHome.create();

    }

    public RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, int cardNumberSearchType, String surname, int surnameSearchType, String accountNumber, int start, int blockSize) throws BOException, RemoteException {
        
        // Only the card number is normalized: null becomes an empty string, while a null surname
        // or account number reaches the DAO unchanged.
        if (cardNumber == null) {
            cardNumber = "";
        }
        
        ITransactionContext tc = null;
        RecordBlock records = null;
        
        try {

            tc = TransactionContextHome.create(this);
            tc.begin(getClass().getName());
            
            // Taken straight from the home, which yields ICardReadOnlyDAO with no cast.
            ICardReadOnlyDAO dao = CardReadOnlyDAOHome.create();
            records = dao.searchByCardNumberSurnameAndCustomerAccount(tc, cardNumber, cardNumberSearchType, surname, surnameSearchType, accountNumber, start, blockSize);

            tc.commit();

        } catch (PersistenceConfigException ce) {
            String message = "Could not get an instance of ICardReadOnlyDAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        } catch (PersistenceException de) {
            String message = "Could not search by CardNumber/surname due to an error in the persistence layer";
            log.error(message, de);
            throw new BOException(message, de);
        } finally {
            // Runs on success and failure alike, so rollback follows even a completed commit; its
            // PersistenceException is only logged and never replaces the returned block or the
            // BOException in flight.
            try {
                if(tc != null){
                    tc.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        
        // Reached only after the DAO call and commit succeed.
        return records;
    
    }    
    
}
