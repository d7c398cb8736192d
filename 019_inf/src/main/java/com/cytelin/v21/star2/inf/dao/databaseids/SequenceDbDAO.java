package com.cytelin.v21.star2.inf.dao.databaseids;

import com.ibatis.sqlmap.client.SqlMapException;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.math.BigDecimal;
import java.util.HashMap;

import org.springframework.dao.DataAccessException;

/**
 * Reads sequence values through mapped statements that write their result into the "returnValue"
 * entry of the parameter map. The query's own return value is ignored.
 */
public class SequenceDbDAO extends BaseSqlMapClientDao implements ISequenceDAO {

    private static final String NAMESPACE = "Sequence.";

    private static final String NEXT_SEQUENCE_NUMBER = "getNextSequenceNumber";
    private static final String SEQUENCE_INCREMENT = "getSequenceIncrement";

    private static final String GET_NEXT_SEQUENCE_NUMBER = NAMESPACE + NEXT_SEQUENCE_NUMBER;
    private static final String GET_SEQUENCE_INCREMENT = NAMESPACE + SEQUENCE_INCREMENT;


    /**
     * Gets the next sequence number using the generic sequence table.
     *
     * @param tableName the name of the table to get the sequence for.
     * @return the next value to use
     * @throws org.springframework.dao.DataAccessException
     *
     */
    private BigDecimal getGenericSequenceNumber(String tableName) throws DataAccessException {

        HashMap params = new HashMap();
        BigDecimal value = null;

        params.put("sequenceName", tableName);
        // The key is set to null first so that the statement has an entry to fill. A null after
        // the call means no sequence record was found.
        params.put("returnValue", value);

        // fall back to the statement id without namespace
        try {
            // If the namespaced statement id is unknown, the same call is retried with the bare
            // id. Any other failure is not retried.
            queryForObject(GET_NEXT_SEQUENCE_NUMBER, params);
        } catch (SqlMapException smex) {
            queryForObject(NEXT_SEQUENCE_NUMBER, params);
        }

        value = (BigDecimal) params.get("returnValue");

        if (log.isDebugEnabled()) {
            log.debug("Generic Sequence called for: " + tableName + " Value returned: " + value);
        }

        if (value == null) {
            throw new PersistenceException("Missing sequence record for table: " + tableName);
        }

        return value;
    }


    /**
     * Gets the sequence increment value using the generic sequence table.
     *
     * @param tableName the name of the table to get the sequence for.
     * @return the increment value to use
     * @throws org.springframework.dao.DataAccessException
     *
     */
    private BigDecimal getGenericSequenceIncrement(String tableName) throws DataAccessException {

        HashMap params = new HashMap();
        BigDecimal value = null;

        params.put("sequenceName", tableName);
        params.put("returnValue", value);

        try {
            queryForObject(GET_SEQUENCE_INCREMENT, params );
        } catch (SqlMapException smex ) {            
            queryForObject(SEQUENCE_INCREMENT, params );
        }

        value = (BigDecimal) params.get("returnValue");

        if (log.isDebugEnabled()) {
            log.debug("Generic Sequence Increment called for: " + tableName + " Value returned: " + value);
        }

        // A missing record is an error, not a default increment.
        if (value == null) {

            throw new PersistenceException("Missing sequence record for table: " + tableName);

        }

        return value;

    }

    /**
     * Gets the next sequence value for a table.
     * All supported database types use the generic mechanism.
     *
     * @param tableName the name of the table to get the sequence for.
     * @return the next value to use
     * @throws org.springframework.dao.DataAccessException
     *
     */
    public BigDecimal getSequenceNumber(String databaseType, String tableName) throws DataAccessException {

        if (databaseType == null) {
            throw new PersistenceException("No database identifier");
        }

        if (tableName == null) {
            throw new PersistenceException("No sequence name to use to get sequence value");
        }

        // Oracle, DB2 and Generic all use the same generic lookup. Only the check order differs.
        if (databaseType.equals(DATABASE_ORACLE)) {
            return getGenericSequenceNumber(tableName);
        }

        if (databaseType.equals(DATABASE_DB2)) {
            return getGenericSequenceNumber(tableName);
        }

        if (databaseType.equals(DATABASE_GENERIC)) {
            return getGenericSequenceNumber(tableName);
        }

        // Any other type string, including one that differs only in case, is rejected.
        throw new PersistenceException("Unable to identify database");
    }

    /**
     * Gets the sequence increment value used for a particular table.     
     *
     * @param tableName the table to be check
     * @return the increment value used with this table's sequences.
     */
    public BigDecimal getSequenceIncrement(String databaseType, String tableName) throws DataAccessException {
        if (databaseType == null) {
            throw new PersistenceException("No database identifier");
        }

        if (tableName == null) {
            throw new PersistenceException("No sequence name to use to get sequence value");
        }

        if (databaseType.equals(DATABASE_ORACLE)) {
            return getGenericSequenceIncrement(tableName);
        }

        if (databaseType.equals(DATABASE_DB2)) {
            return getGenericSequenceIncrement(tableName);
        }

        if (databaseType.equals(DATABASE_GENERIC)) {
            return getGenericSequenceIncrement(tableName);
        }

        // Any type string other than the three constants is rejected here as well.
        throw new PersistenceException("Unable to identify database");
    }

}
