package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Gives access to database sequences so that ids can be assigned.
 */
public interface ISequenceDAO {

    /**
     * Values passed as the database argument. SequenceDAO compares them with equals, so letter
     * case matters and any other value is rejected.
     */
    public static final String DATABASE_ORACLE= "Oracle";

    public static final String DATABASE_GENERIC= "Generic";

    public static final String DATABASE_DB2= "DB2";

    /**
     * Select the sequence number for the database.
     *
     * @param database the database type
     * @param sequenceName name of the sequence.
     * @return the number
     * @throws PersistenceException if the sequence number cannot be found
     */
    ISequenceDTO getSequenceNumber(String database, String sequenceName) throws PersistenceException;

    /**
     * update the sequence record with the new value.
     *
     * @param transactionContext transaction context used to update the record
     * @param sequenceDTO object that contains the updated sequence information containing sequenceName, sequenceValue
     * @throws PersistenceException if the table cannot be updated.
     */
    void updateGenericSequence(ITransactionContext transactionContext, ISequenceDTO sequenceDTO) throws PersistenceException;


}
