/*
 * Reads the next value of a named database sequence by running a statement through BaseIBatisDAO,
 * with the statement chosen by database type. Oracle and DB2 use a select whose result record is
 * the value itself, while the generic path passes a parameter map and reads the value back out of
 * that same map after the call. Both paths wrap any query failure in PersistenceException, turn a
 * null value into MissingDataException, and return a new DTO that holds only the value.
 */
package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.star.framework.persistence.MissingDataException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;

public class SequenceDAO extends BaseIBatisDAO implements ISequenceDAO {

    private static Hashtable sequenceRecordIdCache = new Hashtable(350);

    private static BigDecimal systemOrganisationId;

    /**
     * Get the sequence number for the database specfied.
     *
     * @param selectName the name of the statement to use to select the sequence.
     * @param sequenceName name of the sequence to get.
     * @return the number
     * @throws PersistenceException if the sequence number cannot be found
     */
    private ISequenceDTO getDBSequenceNumber(String selectName, String sequenceName) throws PersistenceException {
        HashMap params = new HashMap();
        // The statement reads the sequence name from the sequenceName key of this map.
        params.put("sequenceName", sequenceName);
        BigDecimal value = null;
        try {
            // The returned record is cast to BigDecimal, so the statement must yield that type; a
            // ClassCastException here is wrapped by the catch below like any other query failure.
            value = (BigDecimal) queryForObject(selectName, params).getRecord();
        } catch (Exception e) {
            throw new PersistenceException(
                "Error attempting to get DB specific sequence", e);
        }
        // Checked outside the try so that this MissingDataException reaches the caller as is
        // instead of being rewrapped as a general PersistenceException.
        if (null == value) {
            throw new MissingDataException("Missing sequence record for table: " + sequenceName);
        }
        // Only the value is set; name, key and lcount stay unset in the returned DTO.
        ISequenceDTO sequenceDTO = SequenceDTOHome.create();
        sequenceDTO.setSequenceValue(value);
        return sequenceDTO;
    }

    private ISequenceDTO getGenericSequenceNumber(String sequenceName) throws PersistenceException {
        HashMap params = new HashMap();
        BigDecimal value = null;
        params.put("sequenceName", sequenceName);
        // need to provide an empty object to get result back into
        params.put("nextSequenceNumber", value);
        try {
            // The return value is ignored; the result arrives in params under nextSequenceNumber,
            // so the statement must write its output back into this map.
            queryForObject("getNextSequenceNumber", params);
        } catch (Exception e) {
            throw new PersistenceException(
                "Error attempting to get DB specific sequence", e);
        }
        // get value from params
        value = (BigDecimal) params.get("nextSequenceNumber");
        // A null here means the statement left the nextSequenceNumber entry null.
        if (null == value) {
            throw new MissingDataException("Missing sequence record for table: " + sequenceName);
        }

        ISequenceDTO sequenceDTO = SequenceDTOHome.create();
        sequenceDTO.setSequenceValue(value);
        return sequenceDTO;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.databaseids.ISequenceDAO#getSequenceNumber(String, String)
     */
    public ISequenceDTO getSequenceNumber(String database, String sequenceName) throws PersistenceException {
        // Both arguments are checked before dispatch, so a null fails here with
        // PersistenceException rather than reaching a statement.
        if (null == database) {
            throw new PersistenceException("No database identifier");
        }

        if (null == sequenceName) {
            throw new PersistenceException("No sequence name to use to get sequence value");
        }

        // Matching is exact and case-sensitive against the ISequenceDAO constants: DB2 selects
        // getDB2Sequence, while db2 falls through to Unable to identify database.
        if (database.equals(ISequenceDAO.DATABASE_ORACLE)) {
            return getDBSequenceNumber("getOracleSequence", sequenceName);
        } else if (database.equals(ISequenceDAO.DATABASE_DB2)) {
            return getDBSequenceNumber("getDB2Sequence", sequenceName);
        } else if (database.equals(ISequenceDAO.DATABASE_GENERIC)) {
            return getGenericSequenceNumber(sequenceName);
        } else {
            throw new PersistenceException("Unable to identify database");
        }
    }

    /**
     * Update the generic sequence table with a new value.
     *
     * @see com.cytelin.v21.star.framework.persistence.databaseids.ISequenceDAO#updateGenericSequence(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      ISequenceDTO)
     */
    public void updateGenericSequence(ITransactionContext transactionContext, ISequenceDTO sequenceDTO) throws PersistenceException {
        // Runs the updateGenericSequence statement with the DTO as its parameter inside the
        // caller's transaction context; getSequenceNumber never calls this method.
        update("updateGenericSequence", sequenceDTO, transactionContext);
    }
}
