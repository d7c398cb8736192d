/*
 * Reads SEL template records through the SEL template DAO, each read in its own transaction.
 * fetchByPrimaryKey and fetchLabelType pass an anonymous TransactionContextPatternBody to
 * TransactionPattern; invoke receives the transaction context, and each method casts what
 * invokeTransactionPattern returns to SelTemplateDTO. fetchAll instead creates, begins, commits
 * and rolls back its context by hand, and wraps config and persistence failures in BOException.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelTemplateDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.rmi.RemoteException;

/**
 * Inherited from the BusinessObject domain superclass. Contains domain-specific
 * methods for SEL Template functions.
 */
public class SelTemplate extends DataBusinessObject implements ISelTemplate {

    /**
     * The constructor is protected, so other classes get an instance through
     * SelTemplateHome.create.
     */
    protected SelTemplate() throws BOException, RemoteException {
        super();
    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return SelTemplateDAOHome.create();
    }

    public SelTemplateDTO fetchByPrimaryKey(final PrimaryKey templateKey) throws BOException, RemoteException {

        // templateKey is final so the anonymous body can capture it. The body creates its DAO
        // directly through SelTemplateDAOHome rather than through getDAO.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException {
                return SelTemplateDAOHome.create().fetchByPrimaryKey(transaction, templateKey);
            }
        };
        // The cast only succeeds if invokeTransactionPattern returns a SelTemplateDTO or null.
        return (SelTemplateDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /*
     * TEMPLATE: Fetch label type given template key (non-Javadoc)
     *
     * @see
     * com.cytelin.v21.star.domain.shelfedgelabels.ISelTemplate#fetchLabelType(com.cytelin.v21.star.framework.persistence
     * .PrimaryKey)
     */
    public SelTemplateDTO fetchLabelType(final PrimaryKey templateKey) throws BOException, RemoteException {
        // Same pattern as fetchByPrimaryKey; only the DAO method called inside the body differs.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException {
                return SelTemplateDAOHome.create().fetchLabelType(transaction, templateKey);
            }
        };
        return (SelTemplateDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * start and blockSize go to the DAO's fetchAll unchanged, and the DAO determines which block
     * of records comes back.
     */
    public RecordBlock fetchAll(int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ISelTemplateDAO selTempDAO = SelTemplateDAOHome.create();
            block = selTempDAO.fetchAll(transactionContext, start, blockSize);
            transactionContext.commit();
            // The finally block still runs after this return, so rollback is called after the
            // commit on the success path too.
            return block;
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISelTemplateDAO", ce);
            }
            // A PersistenceConfigException is logged when error logging is enabled and is then
            // wrapped in a BOException with the same message.
            throw new BOException("Could not get an instance of ISelTemplateDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not fetch All Sel Templates due to an error in the persistence layer", de);
            }
            throw new BOException("Could not fetch All Sel Templates due to an error in the persistence layer", de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
                // Here the full name refers to the same class as the imported
                // PersistenceException. A failed rollback is only logged, so an exception already
                // being thrown still propagates.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

}
