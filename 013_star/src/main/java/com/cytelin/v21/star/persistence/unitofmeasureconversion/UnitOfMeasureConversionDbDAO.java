package com.cytelin.v21.star.persistence.unitofmeasureconversion;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * The database implementation of the IUnitOfMeasureConversionDAO interface.
 */
public class UnitOfMeasureConversionDbDAO extends BaseDbDAO implements IUnitOfMeasureConversionDAO {

    /**
     * Gets the UnitOfMeasureConversionDbDAO requiredSchemaVersion for this DAO.
     *
     * @return the UnitOfMeasureConversionDbDAO requiredSchemaVersion value
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Gets the xML string that reprsents changes to the entity state.
     *
     * @param dto the entity to retrieve the changes from.
     * @return an XML string in the format specific to the DAO type.
     * @throws UnsupportedMethodException if the implementation doesn't support the operation.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Only UnitOfMeasureConversionDTO entities are accepted; any other entity type throws
        // ClassCastException.
        UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = (UnitOfMeasureConversionDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='");
        buffer.append("UNOM_CONVERSION").append("' action='");
        buffer.append(dto.getAction()).append("'>\n");

        Object o = null;

        // A null value leaves out its element entirely. For a row just read by createDTO, only
        // UNOM_ID_FROM_OLD and UNOM_ID_TO_OLD appear among the old elements, because the old
        // factor and old lCount are never set there.
        o = unitOfMeasureConversionDTO.getUnomFromID();
        if (o != null) {
            buffer.append("    <UNOM_ID_FROM>").append(o).append("</UNOM_ID_FROM>\n");
        }

        o = unitOfMeasureConversionDTO.getOldUnomFromID();
        if (o != null) {
            buffer.append("    <UNOM_ID_FROM_OLD>").append(o).append("</UNOM_ID_FROM_OLD>\n");
        }

        o = unitOfMeasureConversionDTO.getUnomToID();
        if (o != null) {
            buffer.append("    <UNOM_ID_TO>").append(o).append("</UNOM_ID_TO>\n");
        }

        o = unitOfMeasureConversionDTO.getOldUnomToID();
        if (o != null) {
            buffer.append("    <UNOM_ID_TO_OLD>").append(o).append("</UNOM_ID_TO_OLD>\n");
        }

        o = unitOfMeasureConversionDTO.getMultiplicationFactor();
        if (o != null) {
            buffer.append("    <UNCV_MULT_FACTOR>").append(o).append("</UNCV_MULT_FACTOR>\n");
        }

        o = unitOfMeasureConversionDTO.getOldMultiplicationFactor();
        if (o != null) {
            buffer.append("    <UNCV_MULT_FACTOR_OLD>").append(o).append("</UNCV_MULT_FACTOR_OLD>\n");
        }

        o = unitOfMeasureConversionDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = unitOfMeasureConversionDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Create spring row mapper instance.
     *
     * @return an instance of Spring RowMapper class.
     * @throws SQLException         if a database error happens
     * @throws PersistenceException for any other error
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Class that maps Spring query result to a DTO.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Creates a DTO instance from the result set.
         *
         * @param   resultSet   parameter
         * @param   rowNum      Parameter
         * @return a PersistenceEntity
         * @throws SQLException on a database error
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,int)
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
           // RowMapper.mapRow may only throw SQLException, so the PersistenceException is
           // converted. Only its message is carried over, not the exception as a cause.
           try {
               return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Reference data always has a simple key so this utility method
     * converts a Big Decimal instance to a simple primary key.
     *
     * @param bd the numeric element of the simple primary key.
     * @return the simple primary key, or null if bd is null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // A NULL column gives a null key rather than a key that wraps null.
        if (bd == null) return null;
        return new SimplePrimaryKey(bd);
    }

    /**
     * Creates a dto from the row pointed to by the result set.
     *
     * @param rs parameter
     * @return a PersistenceEntity
     * @throws SQLException         on database error
     * @throws PersistenceException for any other error
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {
        // Column indexes follow the SELECT list order: UNOM_ID_FROM, UNOM_ID_TO, UNCV_MULT_FACTOR,
        // LCOUNT. All three statements in this class must keep that order.
        int index = 1;
        UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = UnitOfMeasureConversionDTOHome.create();

        unitOfMeasureConversionDTO.setUnomFromID(simplePrimaryKey(rs.getBigDecimal(index++)));
        // The old key is the same instance as the loaded key. The old factor and old lCount are
        // left null.
        unitOfMeasureConversionDTO.setOldUnomFromID(unitOfMeasureConversionDTO.getUnomFromID());

        unitOfMeasureConversionDTO.setUnomToID(simplePrimaryKey(rs.getBigDecimal(index++)));
        unitOfMeasureConversionDTO.setOldUnomToID(unitOfMeasureConversionDTO.getUnomToID());

        unitOfMeasureConversionDTO.setMultiplicationFactor(minimiseScale(rs.getBigDecimal(index++)));

        unitOfMeasureConversionDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // These calls come after every setter, so the DTO is marked loaded and persisted only once
        // all columns are filled.
        unitOfMeasureConversionDTO.setLoaded();
        unitOfMeasureConversionDTO.setPersisted();
        return unitOfMeasureConversionDTO;
    }

    /**
     * Implements the finder method findByFromAndToId from the DAO.
     *
     * @param transactionContext the transaction context
     * @param unomFromID         parameter
     * @param unomToID           parameter
     * @return a UnitOfMeasureConversionDTO object
     * @throws PersistenceException on error
     */
    public UnitOfMeasureConversionDTO findByFromAndToId(ITransactionContext transactionContext,
                                                        PrimaryKey unomFromID,
                                                        PrimaryKey unomToID)
            throws PersistenceException {
        // Nulls are rejected before the statement is populated, so the null branches in
        // populateFindByFromAndToIdStatement are never reached from here.
        if (unomFromID == null) throw new IllegalArgumentException("unomFromID cannot be null");
        if (unomToID == null) throw new IllegalArgumentException("unomToID cannot be null");
        UnitOfMeasureConversionDTO dto = null;
        try {
            Object[] params = populateFindByFromAndToIdStatement(transactionContext, 
                                                                 unomFromID,
                                                                 unomToID);
           List list = jdbctemplate.query(getFindByFromAndToIdStatement(), params, getArgumentTypes(params), createRowMapper());
           // The first row is returned and any further rows are ignored. When no row matches, the
           // result is null, not an exception.
           if (list.size() > 0) dto = (UnitOfMeasureConversionDTO) list.iterator().next();
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    /**
     * Gets the findByFromAndToIdStatement.
     *
     * @return the findByFromAndToIdStatement value
     */
    public String getFindByFromAndToIdStatement() {
        String s = "SELECT UNOM_ID_FROM ,UNOM_ID_TO ,UNCV_MULT_FACTOR ,LCOUNT FROM UNOM_CONVERSION WHERE UNOM_ID_FROM=? AND UNOM_ID_TO=?";
        return s;
    }

    /**
     * Sets the parameters of the findByFromAndToIdStatement prepared statement.
     *
     * @param transactionContext context
     * @param unomFromID parameter
     * @param unomToID parameter
     * @throws SQLException on a database error
     * @throws UnsupportedMethodException on a configuration error
     * @throws PersistenceException on any other error
     */
    public Object[] populateFindByFromAndToIdStatement(ITransactionContext transactionContext, 
                                                            PrimaryKey unomFromID,
                                                            PrimaryKey unomToID)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[2];
        int i = 0;
        // Parameter order must match the two placeholders: from, then to.
        params[i++] = (unomFromID == null) ? null : ((SimplePrimaryKey) unomFromID).getId();
        params[i++] = (unomToID == null) ? null : ((SimplePrimaryKey) unomToID).getId();
        return params;
    }

    /**
     * Implements the finder method findEitherWay from the DAO.
     *
     * @param transactionContext the transaction context
     * @param unomFromID         parameter
     * @param unomToID           parameter
     * @param start              the start record
     * @param blockSize          the number of records to fetch
     * @return a RecordBlock object
     * @throws PersistenceException on error
     */
    public RecordBlock findEitherWay(ITransactionContext transactionContext,
                                     PrimaryKey unomFromID,
                                     PrimaryKey unomToID,
                                     int start,
                                     int blockSize)
            throws PersistenceException {
        // start is 1-based; 0 or a negative value is rejected before any other check.
        if (start < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (unomFromID == null) throw new IllegalArgumentException("unomFromID cannot be null");
        if (unomToID == null) throw new IllegalArgumentException("unomToID cannot be null");
        if (unomFromID == null) throw new IllegalArgumentException("unomFromID cannot be null");
        if (unomToID == null) throw new IllegalArgumentException("unomToID cannot be null");
        List list = new ArrayList();
        // When blockSize is 0, EMPTY_BLOCK is returned and no query runs.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
           try {
                Object[] params = populateFindEitherWayStatement(transactionContext, 
                                                                 unomFromID,
                                                                 unomToID);
               list = jdbctemplate.query(getFindEitherWayStatement(), params, getArgumentTypes(params), createRowMapper());
               // The last record number is start plus the row count minus one. For example, start
               // 1 with 2 rows gives 2, and start 5 with no rows gives 4. The query itself fetches
               // every matching row.
               recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Gets the findEitherWayStatement.
     *
     * @return the findEitherWayStatement value
     */
    public String getFindEitherWayStatement() {
        // For from=A, to=B the parameters are A, B, A, B. The second clause reads UNOM_ID_TO=A AND
        // UNOM_ID_FROM=B, so it finds the reverse row B to A. The result holds up to two rows, or
        // one row when A equals B.
        String s = "SELECT UNOM_ID_FROM ,UNOM_ID_TO ,UNCV_MULT_FACTOR ,LCOUNT FROM UNOM_CONVERSION WHERE (UNOM_ID_FROM=? AND UNOM_ID_TO=?)    OR (UNOM_ID_TO=? AND UNOM_ID_FROM=?)";
        return s;
    }

    /**
     * Sets the parameters of the findEitherWayStatement prepared statement.
     *
     * @param transactionContext context
     * @param unomFromID parameter
     * @param unomToID parameter
     * @throws SQLException on a database error
     * @throws UnsupportedMethodException on a configuration error
     * @throws PersistenceException on any other error
     */
    public Object[] populateFindEitherWayStatement(ITransactionContext transactionContext, 
                                                            PrimaryKey unomFromID,
                                                            PrimaryKey unomToID)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        // The order is from, to, from, to because the second clause names UNOM_ID_TO first.
        // Reordering either the SQL or this array turns the reverse match into a repeat of the
        // forward one.
        Object[] params = new Object[4];
        int i = 0;
        params[i++] = (unomFromID == null) ? null : ((SimplePrimaryKey) unomFromID).getId();
        params[i++] = (unomToID == null) ? null : ((SimplePrimaryKey) unomToID).getId();
        params[i++] = (unomFromID == null) ? null : ((SimplePrimaryKey) unomFromID).getId();
        params[i++] = (unomToID == null) ? null : ((SimplePrimaryKey) unomToID).getId();
        return params;
    }

    /**
     * Convenience method to fetch all records.
     *
     * @param transactionContext the transaction context
     * @param start          the start record
     * @param blockSize      the number of records to fetch
     * @throws PersistenceException on error
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Gets the fetchAllStatement.
     *
     * @return a String object
     */
    public String getFetchAllStatement() {
        String s = "SELECT UNOM_ID_FROM ,UNOM_ID_TO ,UNCV_MULT_FACTOR ,LCOUNT FROM UNOM_CONVERSION";
        return s;
    }

    /**
     * Sets the parameters of the fetchAllStatement prepared statement.
     *
     * @param transactionContext context
     * @throws SQLException on a database error
     * @throws UnsupportedMethodException on a configuration error
     * @throws PersistenceException on any other error
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        // The unfiltered statement has no placeholders, so no bind values are supplied.
        Object[] params = null;
        return params;
    }

}
