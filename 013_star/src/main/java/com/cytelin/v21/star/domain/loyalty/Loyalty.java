/*
 * Reads loyalty schemes, loyalty cards and the loyalty card type, each in its own short
 * transaction. Every public method follows the same steps: create a transaction context bound to
 * this object, begin it, get a DAO from its home class, make one fetch or search call, commit, and
 * return the result. Persistence failures are wrapped in BOException with the original as cause.
 * The finally block calls rollback whenever a context was created, so it runs after a successful
 * commit as well as after a failure. Rollback errors are only logged, so they never replace the
 * method's result or the exception already in flight.
 */
package com.cytelin.v21.star.domain.loyalty;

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
import com.cytelin.v21.star.persistence.cards.CardTypeDAOHome;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;
import com.cytelin.v21.star.persistence.loyalty.ILoyaltyCardDAO;
import com.cytelin.v21.star.persistence.loyalty.ILoyaltySchemeDAO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDAOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDAOHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Business object for the loyalty card. This may contain any business logic relating to a loyalty card, eg: validations
 * or code that manipulates more than one Loyalty DAO object
 */
public class Loyalty
    extends DataBusinessObject
    implements ILoyalty {
    /**
     * Protected, so code outside this package and its subclasses gets an instance through
     * LoyaltyHome.create rather than calling this directly.
     */
    protected Loyalty()
        throws BOException, RemoteException {
        super();
    }

    /**
     * Supplies the card DAO as the default DAO for behaviour inherited from DataBusinessObject;
     * the scheme methods below do not use it and create a scheme DAO for themselves.
     */
    protected IDbDAO getDAO()
        throws PersistenceConfigException {
        return LoyaltyCardDAOHome.create();
    }

    /**
     * Finds the loyalty scheme with the given code.
     */
    public LoyaltySchemeDTO findSchemeByCode(String schemeCode)
        throws BOException, RemoteException {
        // Starts as null so the finally block can tell whether a context was ever created; if
        // TransactionContextHome.create throws, no rollback is attempted.
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // The transaction is labelled with the runtime class name, so a subclass instance
            // begins it under its own name rather than Loyalty.
            transactionContext.begin(this.getClass().getName());
            ILoyaltySchemeDAO dao = LoyaltySchemeDAOHome.create();

            LoyaltySchemeDTO scheme = dao.fetchByCode(transactionContext, schemeCode);
            // Commit comes before the return, but the finally block still runs afterwards and
            // calls rollback on this already committed context.
            transactionContext.commit();
            return scheme;
        } catch (PersistenceConfigException ce) {
            // A config exception means the scheme DAO could not be created; the query never ran,
            // and the caller sees a BOException carrying the cause.
            throw new BOException("Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not find by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    // Runs on every exit path, including a normal return and a thrown BOException;
                    // any PersistenceException from rollback is caught below and logged.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Finds all cards having the given card number
     * @param cardNo card number to search for
     * @param cardNoSearchType how the card number is matched
     * @return block of matching loyalty card records
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock searchCardsByCardNo(String cardNo, int cardNoSearchType, int start, int count)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltyCardDAO dao = LoyaltyCardDAOHome.create();
            // The search type is passed through unchanged; start and count choose which slice of
            // the matches the returned RecordBlock holds.
            RecordBlock block = dao.searchByCardNo(transactionContext, cardNo,
                cardNoSearchType, start, count);

            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException ce) {
            // Unlike the single-record lookups, the search methods log the failure before wrapping
            // it, so it is recorded even if the caller swallows the BOException.
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not get an instance of ILoyaltyDAO", ce);
            }
            throw new BOException(
                "Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not search by person token due to an error in the persistence layer",
                    de);
            }
            throw new BOException(
                "Could not search by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /** Finds loyalty scheme by primary key */
    public LoyaltySchemeDTO findSchemeByPrimaryKey(PrimaryKey pk)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltySchemeDAO dao = LoyaltySchemeDAOHome.create();
            // The DAO returns a general entity type that is cast here; a ClassCastException is a
            // runtime exception and is not caught by either catch clause.
            LoyaltySchemeDTO scheme = (LoyaltySchemeDTO)dao.fetchByPrimaryKey(
                transactionContext, pk);
            transactionContext.commit();
            return scheme;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not find by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Finds the loyalty card with the given card number.
     */
    public LoyaltyCardDTO findCardByNumber(String loyaltyCardNo)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltyCardDAO dao = LoyaltyCardDAOHome.create();

            // Looks the card up by its card number rather than by its key, inside the same
            // transaction that is committed next.
            LoyaltyCardDTO card = dao.fetchByLoyaltyCardNo(transactionContext,
                loyaltyCardNo);
            transactionContext.commit();
            return card;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not find by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /** Finds the loyalty card with the given primary key */
    public LoyaltyCardDTO findCardByPrimaryKey(PrimaryKey pk)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltyCardDAO dao = LoyaltyCardDAOHome.create();
            // Same cast pattern as the scheme lookup, applied to the card DAO's generic
            // fetchByPrimaryKey result.
            LoyaltyCardDTO card = (LoyaltyCardDTO)dao.fetchByPrimaryKey(
                transactionContext, pk);
            transactionContext.commit();
            return card;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not find by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Searches the Loyalty Scheme table by either the code or the name depending
     * on the <code>searchType</code>.
     * @param search   String to be matched against the code or the name
     * @param searchType One of the Constants.ANY_PART... Constants.FROM_START... Constants.EXACT... constants,
     *     depending on how the value should be applied to the field.
     * @param count    The maximum number of records to retrieve
     * @param start The index of the first record to be retrieved
     * @return Returns records of Loyalty Scheme records that had a code or a name that matched the
     *     <code>searchType</code>.
     */
    public RecordBlock searchSchemeByCodeOrName(String search, int searchType,
        int start, int count)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltySchemeDAO dao = LoyaltySchemeDAOHome.create();
            // A null search becomes an empty string, and the same text and search type are passed
            // twice, once for the code and once for the name; for example a null search with any
            // search type sends an empty string for both fields.
            RecordBlock block = dao.searchByCodeOrName(transactionContext,
                (search == null) ? "" : search, searchType,
                (search == null) ? "" : search, searchType, start, count);

            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not get an instance of ILoyaltyDAO", ce);
            }
            throw new BOException(
                "Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not search by person token due to an error in the persistence layer",
                    de);
            }
            throw new BOException(
                "Could not search by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Overrides the inherited primary-key hook but ignores the dao argument and always uses the
     * scheme DAO, so inherited key lookups yield scheme entities even though getDAO returns the
     * card DAO.
     */
    protected PersistenceEntity findByPrimaryKeyImpl(
        ITransactionContext context, IDbDAO dao, PrimaryKey pk)
        throws PersistenceException {
        return LoyaltySchemeDAOHome.create().fetchByPrimaryKey(
            context, pk);
    }

    /**
     * Gets the card type for owner type loyalty
     * @return primary key of the card type
     * @throws Exception if no such card type exists or it cannot be fetched
     */
    public PrimaryKey cardTypeIdForOwnerTypeLoyalty()
        throws Exception {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // Asks the card type DAO for owner type L with start and count arguments of 1 and 1,
            // so the block is expected to hold at most one record.
            RecordBlock cards = CardTypeDAOHome.create().fetchByOwnerType(transactionContext, "L", 1, 1);
            // The commit happens before the records are read; the block's contents are already
            // held in memory and are not fetched again.
            transactionContext.commit();
            // The loop body returns on its first pass, so it only takes the first record if there
            // is one.
            for (Iterator iterator = cards.getRecords().iterator(); iterator.hasNext();) {
                CardTypeDTO cardType = (CardTypeDTO)iterator.next();
                return cardType.getPrimaryKey();
            }
            // Reached only when the block is empty. This plain Exception is not a persistence
            // exception, so neither catch clause handles it; it propagates to the caller unchanged
            // after the finally block's rollback.
            throw new Exception("Cannot find card type for owner type loyalty (L)");
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not find card type by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Returns the loyalty cards linked to the given person, paged by start and count; it follows
     * the same begin, fetch, commit and rollback steps as the other searches.
     */
    public RecordBlock fetchByPersonId(PrimaryKey personId, final int start, final int count)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltyCardDAO dao = LoyaltyCardDAOHome.create();
            RecordBlock block = dao.fetchByPersonId(transactionContext, personId, start, count);

            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not get an instance of ILoyaltyDAO", ce);
            }
            throw new BOException(
                "Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error(
                    "Could not search by person token due to an error in the persistence layer",
                    de);
            }
            throw new BOException(
                "Could not search by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * The DAO returns the number of cards for the person inside a LoyaltyCardDTO rather than as a
     * plain number, and it is passed on to the caller as is.
     */
    public LoyaltyCardDTO fetchByPersonIdCount(PrimaryKey personId)
        throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ILoyaltyCardDAO dao = LoyaltyCardDAOHome.create();
            LoyaltyCardDTO card = dao.fetchByPersonIdCount(transactionContext, personId);
            transactionContext.commit();
            return card;
        } catch (PersistenceConfigException ce) {
            throw new BOException("Could not get an instance of ILoyaltyDAO",
                ce);
        } catch (PersistenceException de) {
            throw new BOException(
                "Could not find by person token due to an error in the persistence layer",
                de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // As in every method here, a rollback failure is logged and dropped, so the caller
                // sees the committed result or the earlier BOException.
                log.error(
                    "Error attempting to rollback after earlier error", pe2);
            }
        }
    }
}
