package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.promotion.IPromotionSetDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.rmi.RemoteException;

/**
 * Business object for promotion set lookups. Each lookup opens its own transaction context and
 * closes it before returning.
 */
public class PromotionSet extends DataBusinessObject implements IPromotionSet {

    protected PromotionSet() throws BOException, RemoteException {
    }


    /**
     * Returns a new DAO from PromotionSetDAOHome on each call. fetchByPromotionID uses this; the
     * other lookups call the home directly.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return PromotionSetDAOHome.create();
    }


    /**
     * Searches using the names pattern
     *
     * @param name      the name pattern to search for
     * @param type      search type (like, begins with etc.)
     * @param start     start record of the record block
     * @param blockSize max number of records to get
     * @return a record block of PromotionSets
     * @throws BOException if error occurs
     */
    public RecordBlock searchByName(String name, int type,
                                    int start, int blockSize)
            throws BOException, RemoteException {
        // A null pattern is sent to the DAO as an empty string, so the DAO never receives null
        // here.
        if (name == null) {
            name = "";
        }
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // The context is tied to this object, and the transaction is named after the runtime
            // class.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IPromotionSetDAO dao = PromotionSetDAOHome.create();
            block = dao.searchByName(transactionContext, name, type, start, blockSize);
            // Commit happens only after the DAO call succeeds. Any failure skips it and goes to
            // the catch blocks.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IPromotionSetDAO", ce);
            throw new BOException("Could not get an instance of IPromotionSetDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by PromotionSet name due to an error in the persistence layer", de);
            throw new BOException("Could not search by PromotionSet name due to an error in the persistence layer", de);
        } finally {
            // This runs on every path once a context exists, including after a successful commit.
            // A rollback failure is only logged, so it never replaces the result or the exception
            // already being thrown.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Failures are thrown above, so null here can only come from the DAO itself.
        return block;
    }

    /**
     * Finds using the exact name
     *
     * @param name the exact name to find
     * @return a PromotionSetDTO or null if one was not found
     * @throws BOException if error occurs
     */
    public PromotionSetDTO findByName(String name)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        PromotionSetDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IPromotionSetDAO dao = PromotionSetDAOHome.create();
            // Unlike searchByName, the name is passed through unchanged, including null. Null is
            // returned when nothing matches.
            dto = dao.fetchByName(transactionContext, name);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPromotionSetDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionSetDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by PromotionSet name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by PromotionSet name due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * <pre>
     * Purpose:to find all the entity thats attached to this Promotion
     * @param promotionID : unique primary key id of the promotion
     * @param start      : start record of the record block
     * @param blockSize  : max number of records to get
     * @return the record block having list of entity given the promotionID
     * @throws BOException      if error occurs
     * @throws RemoteException  if error occurs
     * </pre>
     */
    public RecordBlock fetchByPromotionID(PrimaryKey promotionID, int start, int blockSize)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IPromotionSetDAO dao = (IPromotionSetDAO) getDAO();
            block = dao.fetchByPromotionID(transactionContext,
                    promotionID, start, blockSize);

            transactionContext.commit();

            // Returning inside the try still runs the finally block, so rollback is attempted
            // before the caller gets the block.
            return block;
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled())
                log.error("Could not get an instance of IPromotionDAO", ce);
            throw new BOException("Could not get an instance of IPromotionDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled())
                log.error("Could not find promotion data due to an error in the persistence layer", de);
            throw new BOException("Could not find promotion data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

}
