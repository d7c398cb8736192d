package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.databaseId.IDatabaseIDGenerator;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;

import java.math.BigDecimal;

/**
 * Abstract base class for implementations of IDatabaseIDGenerator Those who extend this class should provide public constructors in order to ensure functionality
 * with IDatabaseGeneratorFactory.
 *
 */
public abstract class BaseSequenceIdGenerator implements IDatabaseIDGenerator {

    /**
     * getClass() gives the runtime class, so log entries carry the concrete generator's name.
     */
    private ILog log = LogFactory.getLog(getClass());

    /**
     * Create a new id generator.
     * */
    public BaseSequenceIdGenerator() throws PersistenceException {
    }

    /**
     * @see com.cytelin.v21.databaseId.IDatabaseIDGenerator#getUniqueId(String)
     */
    public abstract BigDecimal getUniqueId(String sequenceName) throws PersistenceException;

    /**
     * Get the next sequence id for the given sequence from the given type of database, within its own transaction.
     *
     * @param sequenceName name of the sequence to get.
     * @param databaseType the type of database against which to get the sequence.
     *
     */
    protected BigDecimal getUniqueId(String sequenceName, String databaseType) throws PersistenceException {
        // first ensure that the sequence is in the CORRECT format (i.e. ends with _SEQ)
        sequenceName = checkSequenceName(sequenceName);
        // Read only on the successful path; any failure leaves by the throw below.
        BigDecimal nextSequenceIdValue = null;
        ITransactionContext transactionContext = TransactionContextHome.create(this);
        // The transaction is named after the concrete subclass.
        transactionContext.begin(this.getClass().getName());
        try {
            ISequenceDAO sequenceDAO = SequenceDAOHome.create();
            ISequenceDTO sequenceDTO = sequenceDAO.getSequenceNumber(databaseType, sequenceName);
            nextSequenceIdValue = sequenceDTO.getSequenceValue();

            transactionContext.commit();
        } catch (Exception e) {
            // Every failure, including a missing sequence value, reaches callers as a
            // PersistenceException wrapping the original cause.
            throw new PersistenceException("Caught SQLException fetching sequence value", e);
        } finally {
            // Runs on every exit, after a commit as well, so the context is always ended here.
            transactionContext.rollback();
        }
        return nextSequenceIdValue;
    }

    /**
     * check that the sequence has a _SEQ appended to it that will not be appended to it again.
     *
     * @param sequenceName sequence name.
     * @return name for the sequence with _SEQ.
     */
    protected String checkSequenceName(String sequenceName) {
        if (log.isDebugEnabled()) {
            log.debug("Sequence value requested for: " + sequenceName);
        }
        // Case-sensitive: ACCESS_POINT becomes ACCESS_POINT_SEQ, ACCESS_POINT_SEQ is kept, and
        // access_point_seq becomes access_point_seq_SEQ. A null name throws NullPointerException
        // here.
        if (!sequenceName.endsWith("_SEQ")) {
            if (log.isDebugEnabled()) {
                log.debug("Sequence name did not end with _SEQ: appending");
            }
            sequenceName += "_SEQ";
        }
        return sequenceName;
    }

}
