package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Persistence layer for reading/creating/writing currency(LEGAL_TENDER).
 */
public class CurrencyDbDAO extends BaseDbDAO implements ICurrencyDAO {

    /**
     * Specify the schema version which is required to use this DAO.
     *
     * @return The required schema version.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Get the xml representing the change to the database which this DAO would make during a call to create/update.
     *
     * @param dto
     * @return The change XML.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The DTO must be a CurrencyDTO, or this cast fails. Each column is written twice, as the
        // current value and as the old value with an _OLD suffix. Strings, dates and keys are left
        // out when null. The DTO's action goes into the table element's action attribute.
        CurrencyDTO currencyDTO = (CurrencyDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='LEGAL_TENDER' action='").append(dto.getAction()).append("'>" + '\n');
        Object o = null;

        o = currencyDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <LEGT_ID>").append(o).append("</LEGT_ID>").append('\n');
        }

        o = currencyDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <LEGT_ID_OLD>").append(o).append("</LEGT_ID_OLD>").append('\n');
        }

        o = formatXML(currencyDTO.getCode());
        if (o != null) {
            buffer.append("    <LEGT_CODE>").append(o).append("</LEGT_CODE>").append('\n');
        }

        o = formatXML(currencyDTO.getOldCode());
        if (o != null) {
            buffer.append("    <LEGT_CODE_OLD>").append(o).append("</LEGT_CODE_OLD>").append('\n');
        }

        o = formatXML(currencyDTO.getName());
        if (o != null) {
            buffer.append("    <LEGT_NAME>").append(o).append("</LEGT_NAME>").append('\n');
        }

        o = formatXML(currencyDTO.getOldName());
        if (o != null) {
            buffer.append("    <LEGT_NAME_OLD>").append(o).append("</LEGT_NAME_OLD>").append('\n');
        }

        o = formatXML(currencyDTO.getImageUrl());
        if (o != null) {
            buffer.append("    <LEGT_URL_IMAGE>").append(o).append("</LEGT_URL_IMAGE>").append('\n');
        }

        o = formatXML(currencyDTO.getOldImageUrl());
        if (o != null) {
            buffer.append("    <LEGT_URL_IMAGE_OLD>").append(o).append("</LEGT_URL_IMAGE_OLD>").append('\n');
        }

        o = formatXML(currencyDTO.getThumbUrl());
        if (o != null) {
            buffer.append("    <LEGT_URL_THUMB>").append(o).append("</LEGT_URL_THUMB>").append('\n');
        }

        o = formatXML(currencyDTO.getOldThumbUrl());
        if (o != null) {
            buffer.append("    <LEGT_URL_THUMB_OLD>").append(o).append("</LEGT_URL_THUMB_OLD>").append('\n');
        }

        o = PersistenceDates.javaSqlTimestampString(currencyDTO.getEffectiveDate());
        if (o != null) {
            buffer.append("    <LEGT_FROM_DATE>").append(o).append("</LEGT_FROM_DATE>").append('\n');
        }

        o = PersistenceDates.javaSqlTimestampString(currencyDTO.getOldEffectiveDate());
        if (o != null) {
            buffer.append("    <LEGT_FROM_DATE_OLD>").append(o).append("</LEGT_FROM_DATE_OLD>").append('\n');
        }

        o = PersistenceDates.javaSqlTimestampString(currencyDTO.getExpirationDate());
        if (o != null) {
            buffer.append("    <LEGT_TO_DATE>").append(o).append("</LEGT_TO_DATE>").append('\n');
        }

        o = PersistenceDates.javaSqlTimestampString(currencyDTO.getOldExpirationDate());
        if (o != null) {
            buffer.append("    <LEGT_TO_DATE_OLD>").append(o).append("</LEGT_TO_DATE_OLD>").append('\n');
        }

        o = formatXML(currencyDTO.getMask());
        if (o != null) {
            buffer.append("    <LEGT_MASK>").append(o).append("</LEGT_MASK>").append('\n');
        }

        o = formatXML(currencyDTO.getOldMask());
        if (o != null) {
            buffer.append("    <LEGT_MASK_OLD>").append(o).append("</LEGT_MASK_OLD>").append('\n');
        }

        // Flags and decimal places are primitives, so these elements are always written. For
        // example, getEuro() false gives <LEGT_IS_EURO>0</LEGT_IS_EURO>.
        o = currencyDTO.getEuro() ? 1 : 0;
        buffer.append("    <LEGT_IS_EURO>").append(o).append("</LEGT_IS_EURO>").append('\n');

        o = currencyDTO.getOldEuro() ? 1 : 0;
        buffer.append("    <LEGT_IS_EURO_OLD>").append(o).append("</LEGT_IS_EURO_OLD>").append('\n');

        o = currencyDTO.getEuroMember() ? 1 : 0;
        buffer.append("    <LEGT_EURO_MEMBER>").append(o).append("</LEGT_EURO_MEMBER>").append('\n');

        o = currencyDTO.getOldEuroMember() ? 1 : 0;
        buffer.append("    <LEGT_EURO_MEMBER_OLD>").append(o).append("</LEGT_EURO_MEMBER_OLD>").append('\n');

        o = formatXML(currencyDTO.getSymbol());
        if (o != null) {
            buffer.append("    <LEGT_SYMBOL>").append(o).append("</LEGT_SYMBOL>").append('\n');
        }

        o = formatXML(currencyDTO.getOldSymbol());
        if (o != null) {
            buffer.append("    <LEGT_SYMBOL_OLD>").append(o).append("</LEGT_SYMBOL_OLD>").append('\n');
        }

        o = currencyDTO.getDecimalPlaces();
        buffer.append("    <LEGT_NO_DECS>").append(o).append("</LEGT_NO_DECS>").append('\n');

        o = currencyDTO.getOldDecimalPlaces();
        buffer.append("    <LEGT_NO_DECS_OLD>").append(o).append("</LEGT_NO_DECS_OLD>").append('\n');

        o = formatXML(currencyDTO.getNumericCode());
        if (o != null) {
            buffer.append("    <LEGT_NUMERIC_CODE>").append(o).append("</LEGT_NUMERIC_CODE>").append('\n');
        }

        o = formatXML(currencyDTO.getOldNumericCode());
        if (o != null) {
            buffer.append("    <LEGT_NUMERIC_CODE_OLD>").append(o).append("</LEGT_NUMERIC_CODE_OLD>").append('\n');
        }

        // LCOUNT is written as the raw value, without formatXML.
        o = currencyDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>").append('\n');
        }

        o = currencyDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>").append('\n');
        }

        buffer.append("  </table>").append('\n');
        return buffer.toString();
    }


    /**
     * Create a row mapper for use in mapping resultsets to model
     * DTO objects.
     *
     * @return RowMapper implementation for mapping row data.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Maps a row from the resultset to a DTO object.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Implementation of mapRow() for creating DTO's from
         * resultset data.
         *
         * @param resultSet A ResultSet to be mapped to a DTO.
         * @param i         Number of the row to be created.
         * @return An object reflecting the data in the ResultSet.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException is
                // rethrown as one. Only its message is carried over, not the exception itself as a
                // cause.
                return createDTO(resultSet);
            }
            catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Utility method for creating primary key from a BigDecimal
     *
     * @param value The primary key value.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
        // A NULL LEGT_ID gives a DTO with no key rather than a key wrapping null.
        if (value == null) return null;
        return new SimplePrimaryKey(value);
    }

    /**
     * Create a DTO object from a ResultSet.  This function may be called from other classes which fetch aggregated DTO
     * data from several queries, therefore it should accept a ResultSet in any state (unnavigated).
     *
     * @param rs The ResultSet for this DTO fetch.
     * @return The fully populated DTO.
     * @throws SQLException        Problem with ResultSet
     * @throws PersistenceException Problem converting values retrieved from the ResultSet.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, so this order must match the select list of every fetch
        // statement in this class. That list has 16 columns, LEGT_ID at 1 through LCOUNT at 16.
        // Adding or moving a column in one place but not the other shifts every later field.
        int fieldIndex = 1;
        CurrencyDTO currencyDTO = CurrencyDTOHome.create();

        currencyDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(fieldIndex++)));
        // Each old value starts equal to the loaded one, which gives getChangeXML a before and
        // after pair for the field.
        currencyDTO.setOldPrimaryKey(currencyDTO.getPrimaryKey()); // This is deliberate.

        currencyDTO.setCode(rs.getString(fieldIndex++));
        currencyDTO.setOldCode(currencyDTO.getCode()); // This is deliberate.

        currencyDTO.setName(rs.getString(fieldIndex++));
        currencyDTO.setOldName(currencyDTO.getName()); // This is deliberate.

        currencyDTO.setImageUrl(rs.getString(fieldIndex++));
        currencyDTO.setOldImageUrl(currencyDTO.getImageUrl()); // This is deliberate.

        currencyDTO.setThumbUrl(rs.getString(fieldIndex++));
        currencyDTO.setOldThumbUrl(currencyDTO.getThumbUrl()); // This is deliberate.

        // Dates are read as strings and converted by PersistenceDates.date. Inserts and updates
        // send them through PersistenceDates.databaseDate.
        currencyDTO.setEffectiveDate(PersistenceDates.date(rs.getString(fieldIndex++)));
        currencyDTO.setOldEffectiveDate(currencyDTO.getEffectiveDate()); // This is deliberate.

        currencyDTO.setExpirationDate(PersistenceDates.date(rs.getString(fieldIndex++)));
        currencyDTO.setOldExpirationDate(currencyDTO.getExpirationDate()); // This is deliberate.

        currencyDTO.setMask(rs.getString(fieldIndex++));
        currencyDTO.setOldMask(currencyDTO.getMask()); // This is deliberate.

        // Only a stored 1 reads as true. 0, any other number, and NULL (which getInt returns as 0)
        // all read as false. getChangeXML writes these flags back as 1 or 0 to match.
        currencyDTO.setEuro(rs.getInt(fieldIndex++) == 1);
        currencyDTO.setOldEuro(currencyDTO.getEuro()); // This is deliberate.

        currencyDTO.setEuroMember(rs.getInt(fieldIndex++) == 1);
        currencyDTO.setOldEuroMember(currencyDTO.getEuroMember()); // This is deliberate.

        currencyDTO.setSymbol(rs.getString(fieldIndex++));
        currencyDTO.setOldSymbol(currencyDTO.getSymbol()); // This is deliberate.

        // A NULL LEGT_NO_DECS reads as 0, since getInt returns 0 for SQL NULL.
        currencyDTO.setDecimalPlaces(rs.getInt(fieldIndex++));
        currencyDTO.setOldDecimalPlaces(currencyDTO.getDecimalPlaces()); // This is deliberate.

        currencyDTO.setNumericCode(rs.getString(fieldIndex++));
        currencyDTO.setOldNumericCode(currencyDTO.getNumericCode()); // This is deliberate.

        // Columns 14 and 15 are the two cast(null as integer) placeholders in the select lists, so
        // smallestValue and smallestName are always read from SQL NULL here. Removing the
        // placeholders would move LCOUNT off position 16.
        currencyDTO.setSmallestValue(minimiseScale(rs.getBigDecimal(fieldIndex++)));

        currencyDTO.setSmallestName(rs.getString(fieldIndex++));
        currencyDTO.setOldSmallestName(currencyDTO.getSmallestName()); // This is deliberate.

        // Read from column 16. This is the value later sent in the WHERE clause of update and
        // delete.
        currencyDTO.setLCount(minimiseScale(rs.getBigDecimal(fieldIndex++)));

        currencyDTO.setLoaded();
        currencyDTO.setPersisted();
        return currencyDTO;
    }

    /**
     * Fetch all DTOs.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param startRecord        Where to start returned records. Used for paging records.
     * @param blockSize          The number of records to return. Used for paging records.
     * @return Record block containing the DTOs.
     * @throws PersistenceException
     */

    public RecordBlock fetchAll(ITransactionContext transactionContext, int startRecord, int blockSize) throws PersistenceException {
        return this.fetchAllImpl(transactionContext, startRecord, blockSize);
    }

    /**
     * Get the SQL for fetchAll() (see above).
     *
     * @return The custom SQL statement string.
     */
    public String getFetchAllStatement() {
        // Ordered by code, which gives paged fetches a fixed row order.
        String sql = "SELECT legt.LEGT_ID"
                + ",legt.LEGT_CODE"
                + ",legt.LEGT_NAME"
                + ",legt.LEGT_URL_IMAGE"
                + ",legt.LEGT_URL_THUMB"
                + ",legt.LEGT_FROM_DATE"
                + ",legt.LEGT_TO_DATE"
                + ",legt.LEGT_MASK"
                + ",legt.LEGT_IS_EURO"
                + ",legt.LEGT_EURO_MEMBER"
                + ",legt.LEGT_SYMBOL"
                + ",legt.LEGT_NO_DECS"
                + ",legt.LEGT_NUMERIC_CODE"
                + ",cast(null as integer)"
                + ",cast(null as integer)"
                + ",legt.LCOUNT"
                + " FROM LEGAL_TENDER legt"
                + " ORDER BY legt.LEGT_CODE ASC";
        return sql;
    }

    /**
     * Populate the args required for the custom fetchAll() statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        // Returns null rather than an empty array, since the fetch-all statement has no
        // placeholders.
        Object[] args = null;
        return args;
    }

    /**
     * Fetch a DTO by primary key.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param primaryKey         The key used to identify the desired DTO.
     * @return The fully populated DTO.
     * @throws PersistenceException
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return this.fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Get the SQL for fetchByPrimaryKey() (see above).
     *
     * @return The custom SQL statement string.
     */
    public String getFetchByPrimaryKeyStatement() {
        String sql = "SELECT legt.LEGT_ID"
                + ",legt.LEGT_CODE"
                + ",legt.LEGT_NAME"
                + ",legt.LEGT_URL_IMAGE"
                + ",legt.LEGT_URL_THUMB"
                + ",legt.LEGT_FROM_DATE"
                + ",legt.LEGT_TO_DATE"
                + ",legt.LEGT_MASK"
                + ",legt.LEGT_IS_EURO"
                + ",legt.LEGT_EURO_MEMBER"
                + ",legt.LEGT_SYMBOL"
                + ",legt.LEGT_NO_DECS"
                + ",legt.LEGT_NUMERIC_CODE"
                + ",cast(null as integer)"
                + ",cast(null as integer)"
                + ",legt.LCOUNT"
                + " FROM LEGAL_TENDER legt"
                + " WHERE legt.LEGT_ID=?"; // LEGT_ID
        return sql;
    }

    /**
     * Populate the args required for the custom fetchByPrimaryKey() statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] args = new Object[1];
        int argNum = 0;
        // Any key other than a SimplePrimaryKey fails the cast. A null key becomes a null
        // argument, and LEGT_ID=NULL matches no row.
        args[argNum++] = (primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId()); // LEGT_ID
        return args;
    }

    /**
     * Fetch a DTO by Code.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param code               The key used to identify the desired DTO.
     * @return The fully populated DTO.
     * @throws PersistenceException
     */
    public CurrencyDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException {
        // A null code raises IllegalArgumentException, not PersistenceException, and is thrown
        // before the try block.
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        CurrencyDTO entry = null;
        try {
            Object[] args = populateFetchByCodeStatement(transactionContext, code);
            List list = jdbctemplate.query(getFetchByCodeStatement(), args, getArgumentTypes(args), createRowMapper());

            // Only the first row is returned, and no row gives null. The statement has no ORDER
            // BY, so when several rows share a code, the database decides which one comes first.
            if (list.size() > 0) {
                entry = (CurrencyDTO) list.iterator().next();
            }
            return entry;
        }
        catch (PersistenceException pe) {
            throw pe;
        }
        catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * Get the SQL for fetchByCode() (see above).
     *
     * @return The custom SQL statement string.
     */
    public String getFetchByCodeStatement() {
        String sql = "SELECT legt.LEGT_ID"
                + ",legt.LEGT_CODE"
                + ",legt.LEGT_NAME"
                + ",legt.LEGT_URL_IMAGE"
                + ",legt.LEGT_URL_THUMB"
                + ",legt.LEGT_FROM_DATE"
                + ",legt.LEGT_TO_DATE"
                + ",legt.LEGT_MASK"
                + ",legt.LEGT_IS_EURO"
                + ",legt.LEGT_EURO_MEMBER"
                + ",legt.LEGT_SYMBOL"
                + ",legt.LEGT_NO_DECS"
                + ",legt.LEGT_NUMERIC_CODE"
                + ",cast(null as integer)"
                + ",cast(null as integer)"
                + ",legt.LCOUNT"
                + " FROM LEGAL_TENDER legt"
                + " WHERE legt.LEGT_CODE=?"; // LEGT_CODE
        return sql;
    }

    /**
     * Populate the args required for the custom fetchByCode() statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] args = new Object[1];
        int argNum = 0;
        args[argNum++] = code; // LEGT_CODE
        return args;
    }

    /**
     * Fetch records by code.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param code               The key used to identify the desired DTO.
     * @param searchType         How the code is matched (0 exact, 1 start, 2 end, 3 any portion).
     * @param startRecord        First record of block to see.
     * @param maxRecords         Maximum number of records to return.
     * @return The record block.
     * @throws PersistenceException
     */
    public RecordBlock searchByCode(ITransactionContext transactionContext,
        String code,
        int searchType,
        int startRecord,
        int maxRecords) throws PersistenceException {
        // A startRecord below 1 or a null code throws before any query runs. A maxRecords of 0
        // returns the empty block without querying.
        if (startRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
        if (code == null) throw new IllegalArgumentException("code cannot be null");
        List list = new ArrayList();
        RecordBlock results = RecordBlock.EMPTY_BLOCK;
        if (maxRecords != 0) {
            try {
                Object[] args = populateSearchByCodeStatement(transactionContext, code, searchType);
                // The query returns every match. startRecord and maxRecords are not applied in SQL
                // but are handed to RecordBlock along with the rows.
                list = jdbctemplate.query(getSearchByCodeStatement(), args, getArgumentTypes(args), createRowMapper());
                // The last argument is the number of the final record. startRecord 1 with 5 rows
                // gives 5, startRecord 11 with 5 rows gives 15, and no rows gives startRecord - 1.
                results = new RecordBlock(
                    list,
                    startRecord,
                    maxRecords,
                    0,
                    startRecord + list.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return results;
    }

    /**
     * Get the SQL for searchByCode() (see above).
     *
     * @return The custom SQL statement string.
     */
    public String getSearchByCodeStatement() {
        // Matching ignores case because both sides go through UPPER. The CAST gives the bare
        // parameter a declared VARCHAR(50) type before UPPER is applied to it.
        String sql = "SELECT legt.LEGT_ID"
                + ",legt.LEGT_CODE"
                + ",legt.LEGT_NAME"
                + ",legt.LEGT_URL_IMAGE"
                + ",legt.LEGT_URL_THUMB"
                + ",legt.LEGT_FROM_DATE"
                + ",legt.LEGT_TO_DATE"
                + ",legt.LEGT_MASK"
                + ",legt.LEGT_IS_EURO"
                + ",legt.LEGT_EURO_MEMBER"
                + ",legt.LEGT_SYMBOL"
                + ",legt.LEGT_NO_DECS"
                + ",legt.LEGT_NUMERIC_CODE"
                + ",cast(null as integer)"
                + ",cast(null as integer)"
                + ",legt.LCOUNT"
                + " FROM LEGAL_TENDER legt"
                + " WHERE UPPER(legt.LEGT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))" // LEGT_CODE
                + " ORDER BY legt.LEGT_CODE ASC";
        return sql;
    }

    /**
     * Populate the args required for the custom searchByCode() statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext,
        String code, int searchType) throws SQLException, UnsupportedMethodException, PersistenceException,
            UnknownSearchTypeException {
        Object[] args = new Object[1];
        int argNum = 0;
        // Example with code "EU": type 1 gives "EU%", type 2 gives "%EU", type 3 gives "%EU%", and
        // type 0 leaves "EU". Even an exact match still goes through LIKE, so % or _ inside code
        // act as wildcards.
        switch (searchType) {
            case 1: // match start
                code = code + '%';
                break;

            case 2: // match end
                code = '%' + code;
                break;

            case 3: // match any portion
                code = '%' + code + '%';
                break;
            case 0: // exact match
                // This is a special case. Do nothing.
                break;
            // Any value outside 0 to 3 is rejected rather than treated as an exact match.
            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + searchType);
        }
        args[argNum++] = code; // LEGT_CODE
        return args;
    }

    /**
     * Create a DTO
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     * @return The persisted DTO.
     * @throws PersistenceException
     */

    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = this.createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get the create statement requested.
     *
     * @param statementNumber Indicates which of the create statements to use.
     * @return The SQL statement.
     */
    public String getCreateStatement(int statementNumber) {
        // Only statement number 1 is defined. Create, update and delete each pass 1 to createImpl,
        // updateImpl and deleteImpl, and any other number ends in an Error.
        switch (statementNumber) {
            case 1: {
                // The column list and the 14 placeholders must stay in the same order as the
                // arguments built in populateCreateStatement.
                String sql = "INSERT INTO LEGAL_TENDER ( LEGT_ID,LEGT_CODE,LEGT_NAME,LEGT_URL_IMAGE,LEGT_URL_THUMB,LEGT_FROM_DATE,LEGT_TO_DATE,LEGT_MASK,LEGT_IS_EURO,LEGT_EURO_MEMBER,LEGT_SYMBOL,LEGT_NO_DECS,LEGT_NUMERIC_CODE,LCOUNT)" +
                             "VALUES" +
                             "(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return sql;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the DTO with the newly created primary keys.  This method will be invoked once for each create statement
     * executed and should only populate those primary keys which are created on that operation.
     *
     * @throws PersistenceException
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        // Only create statement 1 exists. Its key comes from getPrimaryKey, which takes the next
        // id from LEGAL_TENDER_SEQ.
        switch (statementNumber) {
            case 1: {
                ((CurrencyDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));// LEGT_ID
                break;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Return a key for the newly created row for the requested create statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     * @param statementNumber    Indicates which of the create statements to use.
     * @return The primary key for the new row.
     * @throws PersistenceException
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1: {
                return getNextDatabaseId(transactionContext, "LEGAL_TENDER_SEQ");
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Populate the args required for the create statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] args = null;
        switch (statementNumber) {
            case 1: {
                args = new Object[14];
                CurrencyDTO currencyDTO = (CurrencyDTO) dto;
                int argNum = 0;
                // New rows always start with LCOUNT zero, whatever count the DTO held. Setting it
                // on the DTO too keeps the DTO equal to the stored row for a later update or
                // delete.
                currencyDTO.setLCount(Constants.ZERO);
                // A DTO without a key sends NULL for LEGT_ID.
                args[argNum++] = (currencyDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) currencyDTO.getPrimaryKey()).getId());
                // LEGT_ID
                args[argNum++] = currencyDTO.getCode(); // LEGT_CODE
                args[argNum++] = currencyDTO.getName(); // LEGT_NAME
                args[argNum++] = currencyDTO.getImageUrl(); // LEGT_URL_IMAGE
                args[argNum++] = currencyDTO.getThumbUrl(); // LEGT_URL_THUMB
                args[argNum++] = PersistenceDates.databaseDate(currencyDTO.getEffectiveDate()); // LEGT_FROM_DATE
                args[argNum++] = PersistenceDates.databaseDate(currencyDTO.getExpirationDate()); // LEGT_TO_DATE
                args[argNum++] = currencyDTO.getMask(); // LEGT_MASK
                args[argNum++] = new Boolean(currencyDTO.getEuro()); // LEGT_IS_EURO
                args[argNum++] = new Boolean(currencyDTO.getEuroMember()); // LEGT_EURO_MEMBER
                args[argNum++] = currencyDTO.getSymbol(); // LEGT_SYMBOL
                args[argNum++] = new Integer(currencyDTO.getDecimalPlaces()); // LEGT_NO_DECS
                args[argNum++] = currencyDTO.getNumericCode(); // LEGT_NUMERIC_CODE
                args[argNum++] = currencyDTO.getLCount(); // LCOUNT
                // The DTO is marked persisted here, while the arguments are built.
                dto.setPersisted();
                return args;
            }
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Update a DTO
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     * @return The persisted DTO.
     */

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = this.updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Get the update statement requested.
     *
     * @param statementNumber Indicates which of the update statements to use.
     * @return The SQL statement.
     */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // Optimistic lock: the row only changes while LCOUNT still holds the value loaded
                // with the DTO, and each update raises it by one. A change made elsewhere in
                // between leaves this statement matching zero rows. LCOUNT is set in SQL and has
                // no placeholder, so the 14 arguments are the 12 SET values, then LEGT_ID, then
                // LCOUNT.
                String sql = "UPDATE LEGAL_TENDER SET LEGT_CODE=?," +
                             "LEGT_NAME=?," +
                             "LEGT_URL_IMAGE=?," +
                             "LEGT_URL_THUMB=?," +
                             "LEGT_FROM_DATE=?," +
                             "LEGT_TO_DATE=?," +
                             "LEGT_MASK=?," +
                             "LEGT_IS_EURO=?," +
                             "LEGT_EURO_MEMBER=?," +
                             "LEGT_SYMBOL=?," +
                             "LEGT_NO_DECS=?," +
                             "LEGT_NUMERIC_CODE=?," +
                             "LCOUNT=LCOUNT+1 " +
                             "WHERE LEGT_ID = ? " +
                             "AND LCOUNT = ?";
                return sql;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the args required for the update statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] args = null;
        switch (statementNumber) {
            case 1: {
                args = new Object[14];
                CurrencyDTO currencyDTO = (CurrencyDTO) dto;
                int argNum = 0;
                args[argNum++] = currencyDTO.getCode(); // LEGT_CODE
                args[argNum++] = currencyDTO.getName(); // LEGT_NAME
                args[argNum++] = currencyDTO.getImageUrl(); // LEGT_URL_IMAGE
                args[argNum++] = currencyDTO.getThumbUrl(); // LEGT_URL_THUMB
                args[argNum++] = PersistenceDates.databaseDate(currencyDTO.getEffectiveDate()); // LEGT_FROM_DATE
                args[argNum++] = PersistenceDates.databaseDate(currencyDTO.getExpirationDate()); // LEGT_TO_DATE
                args[argNum++] = currencyDTO.getMask(); // LEGT_MASK
                args[argNum++] = new Boolean(currencyDTO.getEuro()); // LEGT_IS_EURO
                args[argNum++] = new Boolean(currencyDTO.getEuroMember()); // LEGT_EURO_MEMBER
                args[argNum++] = currencyDTO.getSymbol(); // LEGT_SYMBOL
                args[argNum++] = new Integer(currencyDTO.getDecimalPlaces()); // LEGT_NO_DECS
                args[argNum++] = currencyDTO.getNumericCode(); // LEGT_NUMERIC_CODE
                // WHERE clause
                args[argNum++] = (currencyDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) currencyDTO.getPrimaryKey()).getId());
                // LEGT_ID
                args[argNum++] = currencyDTO.getLCount(); // LCOUNT
                // The WHERE argument above takes the count as loaded. Only after that is the DTO's
                // count raised by one, so it equals the row's LCOUNT=LCOUNT+1 once the update
                // applies. Swapping the two steps would send the raised count and match no row. A
                // null count fails here with a NullPointerException.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                return args;
            }
            default:
                throw new SQLException("Invalid statement number");
        }
    }

    /**
     * Delete a DTO
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     */

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * Get the delete statement requested.
     *
     * @param statementNumber Indicates which of the delete statements to use.
     * @return The SQL statement.
     */
    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
            case 1: {
                // Same LCOUNT check as the update: a row changed since the DTO was loaded is not
                // deleted.
                String sql = "DELETE FROM LEGAL_TENDER " +
                             "WHERE LEGT_ID = ? " +
                             "AND LCOUNT = ?";
                return sql;
            }
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the args required for the delete statement.
     *
     * @param transactionContext Allows a single transaction to span multiple database operations.
     * @param dto                The DTO to persist to the database.
     * @return An object array of populated arguments.
     * @throws SQLException
     * @throws UnsupportedMethodException
     * @throws PersistenceException
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] args = null;
        switch (statementNumber) {
            case 1: {
                args = new Object[2];
                CurrencyDTO currencyDTO = (CurrencyDTO) dto;
                int argNum = 0;
                // Arguments follow the WHERE clause order: LEGT_ID, then the LCOUNT loaded with
                // the DTO.
                args[argNum++] = (currencyDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) currencyDTO.getPrimaryKey()).getId());
                // LEGT_ID
                args[argNum++] = currencyDTO.getLCount(); // LCOUNT
                return args;
            }
            default:
                throw new SQLException("Invalid statement number");
        }
    }
}
