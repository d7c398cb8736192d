package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.math.BigDecimal;

/**
 * An implementation of IDatabaseIDGenerator that gets the next value of a sequence from a DB2 database.
 * <p>
 * The <code>getUniqueId</code> method first checks the sequence name passed to it and appends <code>_SEQ</code> to the name if it does not already end
 * with <code>_SEQ</code>. A <code>MissingDataException</code> is raised if no value can be found for the sequence.
 * </p>
 */
public class DB2SequenceIdGenerator extends BaseSequenceIdGenerator {

    private ILog log = LogFactory.getLog(getClass());

    /**
     * Create a new id generator.
     * */
    public DB2SequenceIdGenerator() throws PersistenceException {
    }

    /**
     * @see com.cytelin.v21.databaseId.IDatabaseIDGenerator#getUniqueId(String)
     */
    public BigDecimal getUniqueId(String sequenceName) throws PersistenceException {
        // Goes through the base class, so the name gets its _SEQ suffix and the value is read in
        // its own transaction.
        return getUniqueId(sequenceName, ISequenceDAO.DATABASE_DB2);
    }

}
