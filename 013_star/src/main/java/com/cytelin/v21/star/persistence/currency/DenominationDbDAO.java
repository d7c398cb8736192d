/*
 * Reads and writes DENOMINATION rows, each joined to its LEGAL_TENDER row, and maps them to
 * DenominationDTO objects for the BaseDbDAO framework. Every read query selects the same eleven
 * columns in the same order, and createDTO relies on that order to fill a fresh DTO and its
 * old-value copies. Create, update and delete each give BaseDbDAO a SQL string and a matching
 * parameter array for statement number 1. Update and delete pass the DTO's LCOUNT in their WHERE
 * clause, so a row changes only while its stored count still equals the count the DTO was loaded
 * with. getChangeXML renders a DTO's current and old values as an XML fragment for the
 * DENOMINATION table.
 */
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
 * Database (JDBC) implementation of the DenominationDAO.
 */
public class DenominationDbDAO extends BaseDbDAO implements IDenominationDAO {

    /** @see BaseDbDAO#getRequiredSchemaVersion() */
    public String getRequiredSchemaVersion() {
        // Fixed version string this DAO reports through the BaseDbDAO hook.
        return "3.35.0";
    }

    /** @see BaseDbDAO#getChangeXML(PersistenceEntity) */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException if any other PersistenceEntity type is passed.
        DenominationDTO denominationDTO = (DenominationDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The action attribute comes from the entity itself, so the same method serves inserts,
        // updates and deletes.
        buffer.append("  <table name='DENOMINATION' action='").append(dto.getAction()).append("'>\n");

        // Each optional column gets an element only when its value is non-null, so a null field
        // leaves no element at all rather than an empty one.
        Object o = null;
        o = denominationDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <DENM_ID>").append(o).append("</DENM_ID>\n");
        }
        o = denominationDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <DENM_ID_OLD>").append(o).append("</DENM_ID_OLD>\n");
        }
        o = denominationDTO.getCurrencyKey();
        if (o != null) {
            buffer.append("    <LEGT_ID>").append(o).append("</LEGT_ID>\n");
        }
        o = denominationDTO.getOldCurrencyKey();
        if (o != null) {
            buffer.append("    <LEGT_ID_OLD>").append(o).append("</LEGT_ID_OLD>\n");
        }
        // Text fields go through formatXML before they are appended, while keys, numbers and dates
        // are appended as they stand.
        o = formatXML(denominationDTO.getName());
        if (o != null) {
            buffer.append("    <DENM_NAME>").append(o).append("</DENM_NAME>\n");
        }
        o = formatXML(denominationDTO.getOldName());
        if (o != null) {
            buffer.append("    <DENM_NAME_OLD>").append(o).append("</DENM_NAME_OLD>\n");
        }
        o = denominationDTO.getValue();

        if (o != null) {
            buffer.append("    <DENM_VALUE>").append(o).append("</DENM_VALUE>\n");
        }
        o = denominationDTO.getOldValue();
        if (o != null) {
            buffer.append("    <DENM_VALUE_OLD>").append(o).append("</DENM_VALUE_OLD>\n");
        }
        o = formatXML(denominationDTO.getUrl());
        if (o != null) {
            buffer.append("    <DENM_URL>").append(o).append("</DENM_URL>\n");
        }
        o = formatXML(denominationDTO.getOldUrl());
        if (o != null) {
            buffer.append("    <DENM_URL_OLD>").append(o).append("</DENM_URL_OLD>\n");
        }
        // Dates are first turned into strings by PersistenceDates, and the element is skipped when
        // that helper returns null.
        o = PersistenceDates.javaSqlDateString(denominationDTO.getFromDate());
        if (o != null) {
            buffer.append("    <DENM_FROM_DATE>").append(o).append("</DENM_FROM_DATE>\n");
        }
        o = PersistenceDates.javaSqlDateString(denominationDTO.getOldFromDate());
        if (o != null) {
            buffer.append("    <DENM_FROM_DATE_OLD>").append(o).append("</DENM_FROM_DATE_OLD>\n");
        }
        o = PersistenceDates.javaSqlDateString(denominationDTO.getToDate());
        if (o != null) {
            buffer.append("    <DENM_TO_DATE>").append(o).append("</DENM_TO_DATE>\n");
        }
        o = PersistenceDates.javaSqlDateString(denominationDTO.getOldToDate());
        if (o != null) {
            buffer.append("    <DENM_TO_DATE_OLD>").append(o).append("</DENM_TO_DATE_OLD>\n");
        }
        // The four boolean elements are written every time, as 1 or 0; for example acceptable true
        // with old acceptable false gives DENM_ACCEPTABLE 1 and DENM_ACCEPTABLE_OLD 0.
        buffer.append("    <DENM_ACCEPTABLE>").append(denominationDTO.getAcceptable() ? 1 : 0).append("</DENM_ACCEPTABLE>\n");
        buffer.append("    <DENM_ACCEPTABLE_OLD>").append(denominationDTO.getOldAcceptable() ? 1 : 0).append("</DENM_ACCEPTABLE_OLD>\n");
        buffer.append("    <DENM_IS_COIN>").append(denominationDTO.getCoin() ? 1 : 0).append("</DENM_IS_COIN>\n");
        buffer.append("    <DENM_IS_COIN_OLD>").append(denominationDTO.getOldCoin() ? 1 : 0).append("</DENM_IS_COIN_OLD>\n");
        // LCOUNT and its old value close the fragment, so the change record carries the row's lock
        // count.
        o = denominationDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = denominationDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        // Returns only this table element, without any outer wrapper.
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /** @see BaseDbDAO#createRowMapper() */
    @Override
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is built on each call; it holds no state, since all mapping work is in the
        // static createDTO.
        return new ResultMapper();
    }

    /*
     * Maps each result row to a DenominationDTO.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * The rowNum argument is unused, because createDTO reads whatever row the result set is
         * currently on.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return createDTO(rs);
            } catch (PersistenceException pe) {
                // RowMapper may only throw SQLException, so a PersistenceException from the DTO
                // factory or date parsing is rethrown as one that keeps just the original message.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /** Wraps the id in a SimplePrimaryKey, or returns null for a null id. */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // A null id, as from a NULL column, gives a null key rather than a key that wraps null.
        if (id == null) return null;
        return new SimplePrimaryKey(id);
    }

    /** Builds a DenominationDTO from the current row of the result set. */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, so the SELECT lists below must keep the order ID, currency
        // ID, currency code, name, value, URL, from date, to date, acceptable, coin, count.
        int column = 1;

        DenominationDTO resultDTO = DenominationDTOHome.create();
        // Each current value is copied at once into its old-value field, so a freshly loaded DTO
        // starts with old equal to current and later edits can be compared against what was read.
        resultDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        resultDTO.setOldPrimaryKey(resultDTO.getPrimaryKey());
        resultDTO.setCurrencyKey(simplePrimaryKey(rs.getBigDecimal(column++)));
        resultDTO.setOldCurrencyKey(resultDTO.getCurrencyKey());
        // The currency code comes from the joined LEGAL_TENDER row, not from DENOMINATION, and it
        // is never written back by create or update.
        resultDTO.setCurrencyCode(rs.getString(column++));
        resultDTO.setOldCurrencyCode(resultDTO.getCurrencyCode());
        resultDTO.setName(rs.getString(column++));
        resultDTO.setOldName(resultDTO.getName());
        // Value and lock count both go through minimiseScale from the base class before they are
        // stored.
        resultDTO.setValue(minimiseScale(rs.getBigDecimal(column++)));
        resultDTO.setOldValue(resultDTO.getValue());
        resultDTO.setUrl(rs.getString(column++));
        resultDTO.setOldUrl(resultDTO.getUrl());
        // Dates are read as strings and parsed by PersistenceDates.dateOnly.
        resultDTO.setFromDate(PersistenceDates.dateOnly(rs.getString(column++)));
        resultDTO.setOldFromDate(resultDTO.getFromDate());
        resultDTO.setToDate(PersistenceDates.dateOnly(rs.getString(column++)));
        resultDTO.setOldToDate(resultDTO.getToDate());
        // Flags are true only when the stored integer is exactly 1; 0, 2 or a NULL read as 0 all
        // give false.
        resultDTO.setAcceptable(rs.getInt(column++) == 1);
        resultDTO.setOldAcceptable(resultDTO.getAcceptable());
        resultDTO.setCoin(rs.getInt(column++) == 1);
        resultDTO.setOldCoin(resultDTO.getCoin());
        // Only the lock count is set here with no matching old-value field.
        resultDTO.setLCount(minimiseScale(rs.getBigDecimal(column++)));

        // flag as loaded and persisted
        resultDTO.setLoaded();
        // Marking the DTO persisted is what lets a later update or delete act on it.
        resultDTO.setPersisted();

        return resultDTO;
    }

    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        // Paging and query execution are left to BaseDbDAO, which uses the statement and
        // parameters defined below.
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /** @see BaseDbDAO#getFetchAllStatement() */
    @Override
    public String getFetchAllStatement() {
        // Sorted by currency code, then by value from lowest to highest within each currency.
        String sql = "" +
            "SELECT denm.DENM_ID,denm.LEGT_ID,legt.LEGT_CODE,denm.DENM_NAME,denm.DENM_VALUE,denm.DENM_URL," +
            "denm.DENM_FROM_DATE,denm.DENM_TO_DATE,denm.DENM_ACCEPTABLE,denm.DENM_IS_COIN,denm.LCOUNT " +
            "FROM DENOMINATION denm, LEGAL_TENDER legt " +
            "WHERE legt.LEGT_ID=denm.LEGT_ID " +
            "ORDER BY legt.LEGT_CODE,denm.DENM_VALUE ASC";
        return sql;
    }

    /** @see BaseDbDAO#populateFetchAllStatement(ITransactionContext) */
    @Override
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The fetch-all query has no placeholders, so there is nothing to bind.
        Object[] parameters = null;
        return parameters;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /** @see BaseDbDAO#getFetchByPrimaryKeyStatement() */
    @Override
    public String getFetchByPrimaryKeyStatement() {
        // The inner join means a denomination whose LEGT_ID has no LEGAL_TENDER row is not found
        // even when its id exists.
        String sql = "" +
            "SELECT denm.DENM_ID,denm.LEGT_ID,legt.LEGT_CODE,denm.DENM_NAME,denm.DENM_VALUE,denm.DENM_URL," +
            "denm.DENM_FROM_DATE,denm.DENM_TO_DATE,denm.DENM_ACCEPTABLE,denm.DENM_IS_COIN,denm.LCOUNT " +
            "FROM DENOMINATION denm, LEGAL_TENDER legt " +
            "WHERE denm.DENM_ID=? AND legt.LEGT_ID=denm.LEGT_ID";
        return sql;
    }


    /** @see BaseDbDAO#populateFetchByPrimaryKeyStatement(ITransactionContext, PrimaryKey) */
    @Override
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = new Object[1];
        int index = 0;
        // A null key binds a SQL NULL, which matches no row, so the fetch finds nothing rather
        // than failing here.
        parameters[index++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
        return parameters;
    }

    public RecordBlock fetchByCurrency(ITransactionContext transactionContext, PrimaryKey currencyKey, int start, int blockSize) throws PersistenceException {

        // start counts from 1; zero or a negative value is rejected before any database work.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (currencyKey == null) {
            throw new IllegalArgumentException("currencyKey cannot be null");
        }

        List<PersistenceEntity> resultList = new ArrayList<PersistenceEntity>();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // A blockSize of exactly 0 returns the empty block without a query; any other value,
        // negative included, runs the query.
        if (blockSize != 0) {
            try {
                Object[] parameters = populateFetchByCurrencyStatement(transactionContext, currencyKey);
                // The query fetches every matching denomination for the currency; neither start
                // nor blockSize limits the SQL.
                resultList = jdbctemplate.query(getFetchByCurrencyStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                // The block is built from the full list with an end index of start plus the row
                // count minus one; for start 1 and 5 rows that is 5, and for 0 rows it is start
                // minus one.
                block = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
            } catch (PersistenceException pe) {
                // Persistence errors pass through as they are, while any other exception is logged
                // and wrapped so callers only need to handle PersistenceException.
                throw pe;
            } catch (Exception e) {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return block;
    }

    /** SQL used by fetchByCurrency. */
    public String getFetchByCurrencyStatement() {
        // Results come back in ascending value order within the one currency.
        String sql = "" +
            "SELECT denm.DENM_ID,denm.LEGT_ID,legt.LEGT_CODE,denm.DENM_NAME,denm.DENM_VALUE,denm.DENM_URL," +
            "denm.DENM_FROM_DATE,denm.DENM_TO_DATE,denm.DENM_ACCEPTABLE,denm.DENM_IS_COIN,denm.LCOUNT " +
            "FROM DENOMINATION denm, LEGAL_TENDER legt " +
            "WHERE denm.LEGT_ID=? " +
            "AND legt.LEGT_ID=denm.LEGT_ID " +
            "ORDER BY denm.DENM_VALUE ASC";
        return sql;
    }


    /** Parameters for the fetchByCurrency statement. */
    public Object[] populateFetchByCurrencyStatement(ITransactionContext transactionContext, PrimaryKey currencyKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = new Object[1];
        int index = 0;
        parameters[index++] = currencyKey == null ? null : ((SimplePrimaryKey) currencyKey).getId();
        return parameters;
    }

    /**
     * Returns null when the currency has no denominations; a null key is rejected, not treated as
     * no match.
     */
    public DenominationDTO fetchSmallestForCurrency(ITransactionContext transactionContext, PrimaryKey currencyKey) throws PersistenceException {
        if (currencyKey == null) {
            throw new IllegalArgumentException("currencyKey cannot be null");
        }

        DenominationDTO result = null;
        try {
            Object[] parameters = populateFetchSmallestForCurrencyStatement(transactionContext, currencyKey);
            List<PersistenceEntity> results = jdbctemplate.query(getFetchSmallestForCurrencyStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
            // When several denominations share the lowest value they all match, and with no ORDER
            // BY the database decides which of them comes first and is returned.
            if (results.size() > 0) {
                result = (DenominationDTO) results.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception e) {
            log.error("Caught Exception", e);
            throw new PersistenceException("Caught exception", e);
        }

        return result;
    }

    /** SQL used by fetchSmallestForCurrency. */
    public String getFetchSmallestForCurrencyStatement() {
        // The correlated subquery finds the lowest DENM_VALUE for the same LEGT_ID, and the outer
        // query keeps only rows with that value.
        String sql = "" +
            "SELECT denm.DENM_ID,denm.LEGT_ID,legt.LEGT_CODE,denm.DENM_NAME,denm.DENM_VALUE,denm.DENM_URL," +
            "denm.DENM_FROM_DATE,denm.DENM_TO_DATE,denm.DENM_ACCEPTABLE,denm.DENM_IS_COIN,denm.LCOUNT " +
            "FROM DENOMINATION denm, LEGAL_TENDER legt " +
            "WHERE denm.LEGT_ID=? " +
            "AND legt.LEGT_ID=denm.LEGT_ID " +
            "AND denm.DENM_VALUE = (SELECT MIN(d2.DENM_VALUE) FROM DENOMINATION d2 WHERE denm.LEGT_ID = d2.LEGT_ID)";
        return sql;
    }


    /** Parameters for the fetchSmallestForCurrency statement. */
    public Object[] populateFetchSmallestForCurrencyStatement(ITransactionContext transactionContext, PrimaryKey currencyKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = new Object[1];
        int index = 0;
        parameters[index++] = currencyKey == null ? null : ((SimplePrimaryKey) currencyKey).getId();
        return parameters;
    }

    /**
     * Same flow as fetchByCurrency, with a name pattern added and a null name rejected up front.
     */
    public RecordBlock searchWithinCurrency(ITransactionContext transactionContext, PrimaryKey currencyKey, String name, 
            int nameSearchType, int start, int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (currencyKey == null) {
            throw new IllegalArgumentException("currencyKey cannot be null");
        }
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        List<PersistenceEntity> resultList = new ArrayList<PersistenceEntity>();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] parameters = populateSearchWithinCurrencyStatement(transactionContext, currencyKey, name, nameSearchType);
                resultList = jdbctemplate.query(getSearchWithinCurrencyStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                // As in fetchByCurrency, all matching rows are fetched and the block's end index
                // is start plus the row count minus one.
                block = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception e) {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return block;
    }

    /** SQL used by searchWithinCurrency. */
    public String getSearchWithinCurrencyStatement() {
        // Both sides are uppercased, so matching ignores case; the parameter is cast to
        // VARCHAR(50) so the database has a type for the placeholder.
        String sql = "" +
            "SELECT denm.DENM_ID,denm.LEGT_ID,legt.LEGT_CODE,denm.DENM_NAME,denm.DENM_VALUE,denm.DENM_URL," +
            "denm.DENM_FROM_DATE,denm.DENM_TO_DATE,denm.DENM_ACCEPTABLE,denm.DENM_IS_COIN,denm.LCOUNT " +
            "FROM DENOMINATION denm, LEGAL_TENDER legt " +
            "WHERE denm.LEGT_ID=? " +
            "AND legt.LEGT_ID=denm.LEGT_ID " +
            "AND UPPER(denm.DENM_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) "+
            "ORDER BY denm.DENM_VALUE ASC";

        return sql;
    }

    /** Parameters for the searchWithinCurrency statement. */
    public Object[] populateSearchWithinCurrencyStatement(ITransactionContext transactionContext, PrimaryKey currencyKey, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        // Parameters bind in SQL order, currency id first and then the name pattern.
        Object[] parameters = new Object[2];
        int index = 0;
        parameters[index++] = currencyKey == null ? null : ((SimplePrimaryKey) currencyKey).getId();
        // The search type picks where % wildcards go; for the name pound, type 1 gives pound%,
        // type 2 gives %pound and type 3 gives %pound%. Type 0 binds the name unchanged, so any %
        // or _ the caller already put in it still act as LIKE wildcards.
        switch (nameSearchType) {
            case 0:
                // no reformatting required
                break;
            case 1:
                // starts with
                name = name + "%";
                break;
            case 2:
                // ends with
                name = "%" + name;
                break;
            case 3:
                // contains
                name = "%" + name + "%";
                break;
            default:
                // Any other type is rejected before a query runs, and the callers wrap this
                // exception into a PersistenceException.
                throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }        
        parameters[index++] = name;
        return parameters;
    }
    /**
     * Searches across all currencies; unlike searchWithinCurrency there is no currency key to
     * check.
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, 
                                int nameSearchType, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        List<PersistenceEntity> resultList = new ArrayList<PersistenceEntity>();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // A blockSize of exactly 0 again skips the query; otherwise every matching row is fetched
        // and wrapped as in the other searches.
        if (blockSize != 0) {
            try {
                Object[] parameters = populateSearchByNameStatement(transactionContext, name, nameSearchType);
                resultList = jdbctemplate.query(getSearchByNameStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                block = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception e) {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return block;
    }

    /** SQL used by searchByName. */
    public String getSearchByNameStatement() {
        // Unlike the within-currency search there is no UPPER here, so the match follows the
        // column's own case rules. Rows sort by currency id, then value, then name.
        String sql =  "" +
            "SELECT denm.DENM_ID,denm.LEGT_ID,legt.LEGT_CODE,denm.DENM_NAME,denm.DENM_VALUE,denm.DENM_URL," +
            "denm.DENM_FROM_DATE,denm.DENM_TO_DATE,denm.DENM_ACCEPTABLE,denm.DENM_IS_COIN,denm.LCOUNT " +
            "FROM DENOMINATION denm, LEGAL_TENDER legt " +
            "WHERE denm.DENM_NAME LIKE (CAST(? AS VARCHAR(50))) " +
            "AND legt.LEGT_ID=denm.LEGT_ID "+
            "ORDER BY denm.LEGT_ID, DENM_VALUE, DENM_NAME, ( DENM_VALUE || DENM_NAME) ASC";
        
        return sql;
    }

    /** Parameters for the searchByName statement. */
     public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, String name, int nameSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
         Object[] parameters = new Object[1];
         int index = 0;
         // Uses the same search-type mapping as populateSearchWithinCurrencyStatement, including
         // the exception for an unknown type.
         switch (nameSearchType) {
             case 0:
                 // no reformatting required
                 break;
             case 1:
                 // starts with
                 name = name + "%";
                 break;
             case 2:
                 // ends with
                 name = "%" + name;
                 break;
             case 3:
                 // contains
                 name = "%" + name + "%";
                 break;
             default:
                 throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
         }
         parameters[index++] = name;
         return parameters;
     }
    
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only insert, and createImpl is given that number for the SQL,
        // key and parameter hooks below.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /** @see BaseDbDAO#getCreateStatement(int) */
    @Override
    public String getCreateStatement(int statementNumber) {
        // Ten placeholders, filled in this same column order by populateCreateStatement.
        String sql = "";
        switch (statementNumber) {
            case 1:
                sql = "" +
                    "INSERT INTO DENOMINATION ( " +
                    "DENM_ID,LEGT_ID,DENM_NAME,DENM_VALUE,DENM_URL,DENM_FROM_DATE,DENM_TO_DATE,DENM_ACCEPTABLE," +
                    "DENM_IS_COIN,LCOUNT" +
                    ")" +
                    "VALUES(?,?,?,?,?,?,?,?,?,?)";
                break;
            default:
                // A bad statement number throws Error here, while the populate methods throw
                // checked exceptions for the same case.
                throw new Error("Invalid statement number");
        }
        return sql;
    }

    /** @see BaseDbDAO#populateDTOWithPrimaryKey(ITransactionContext, PersistenceEntity, int) */
    @Override
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                ((DenominationDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /** @see BaseDbDAO#getPrimaryKey(ITransactionContext, PersistenceEntity, int) */
    @Override
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                // New ids come from the DENOMINATION_SEQ sequence through the base class helper,
                // with no use of any key the DTO already holds.
                return getNextDatabaseId(transactionContext, "DENOMINATION_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /** @see BaseDbDAO#populateCreateStatement(ITransactionContext, PersistenceEntity, int) */
    @Override
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] parameters = null;
        switch (statementNumber) {
            case 1:
                parameters = new Object[10];
                DenominationDTO denominationDTO = (DenominationDTO) dto;
                int index = 0;
                // Every new row starts with the lock count set to Constants.ZERO, and the DTO is
                // given the same value so a later update's LCOUNT check matches the stored row.
                denominationDTO.setLCount(Constants.ZERO);
                // The primary key must already be set on the DTO when this runs, since it is read
                // here as the first parameter.
                parameters[index++] = denominationDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) denominationDTO.getPrimaryKey()).getId();
                parameters[index++] = denominationDTO.getCurrencyKey() == null ? null : ((SimplePrimaryKey) denominationDTO.getCurrencyKey()).getId();
                parameters[index++] = denominationDTO.getName();
                parameters[index++] = denominationDTO.getValue();
                parameters[index++] = denominationDTO.getUrl();
                // Dates are converted with PersistenceDates.databaseDateOnly before binding.
                parameters[index++] = PersistenceDates.databaseDateOnly(denominationDTO.getFromDate());
                parameters[index++] = PersistenceDates.databaseDateOnly(denominationDTO.getToDate());
                // Flags are bound as Boolean objects and the driver chooses the stored form;
                // createDTO reads them back as integers and treats only 1 as true.
                parameters[index++] = new Boolean(denominationDTO.getAcceptable());
                parameters[index++] = new Boolean(denominationDTO.getCoin());
                parameters[index++] = denominationDTO.getLCount();
                // The DTO is marked persisted while its parameters are built, before the insert
                // runs.
                dto.setPersisted();
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return parameters;
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Update uses statement number 1, the only one that getUpdateStatement and
        // populateUpdateStatement accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /** @see BaseDbDAO#getUpdateStatement(int) */
    @Override
    public String getUpdateStatement(int statementNumber) {
        String sql = "";
        switch (statementNumber) {
            case 1:
                // Optimistic lock: the WHERE clause names both the id and the lock count, and the
                // SET clause adds one to the count, so an update made with a stale count matches
                // no row.
                sql = "" +
                    "UPDATE DENOMINATION SET " +
                    "LEGT_ID=?,DENM_NAME=?,DENM_VALUE=?,DENM_URL=?,DENM_FROM_DATE=?,DENM_TO_DATE=?," +
                    "DENM_ACCEPTABLE=?,DENM_IS_COIN=?,LCOUNT=LCOUNT+1 " +
                    "WHERE DENM_ID = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return sql;
    }

    /** @see BaseDbDAO#populateUpdateStatement(ITransactionContext, PersistenceEntity, int) */
    @Override
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = null;
        switch (statementNumber) {
            case 1:
                // The ten parameters follow the placeholder order: the eight SET values, then the
                // id and the lock count for the WHERE clause.
                parameters = new Object[10];
                DenominationDTO denominationDTO = (DenominationDTO) dto;
                int index = 0;
                parameters[index++] = denominationDTO.getCurrencyKey() == null ? null : ((SimplePrimaryKey) denominationDTO.getCurrencyKey()).getId();
                parameters[index++] = denominationDTO.getName();
                parameters[index++] = denominationDTO.getValue();
                parameters[index++] = denominationDTO.getUrl();
                parameters[index++] = PersistenceDates.databaseDateOnly(denominationDTO.getFromDate());
                parameters[index++] = PersistenceDates.databaseDateOnly(denominationDTO.getToDate());
                parameters[index++] = new Boolean(denominationDTO.getAcceptable());
                parameters[index++] = new Boolean(denominationDTO.getCoin());
                parameters[index++] = denominationDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) denominationDTO.getPrimaryKey()).getId();
                // The lock count is bound before the DTO's own count is raised, so the WHERE
                // clause gets the loaded value; for a count of 4 the row must still hold 4, the
                // database sets it to 5 and the DTO becomes 5.
                parameters[index++] = denominationDTO.getLCount();
                // This throws NullPointerException if the DTO has no lock count.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return parameters;
    }

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Delete also uses only statement number 1.
        deleteImpl(transactionContext, dto, 1);
    }

    /** @see BaseDbDAO#getDeleteStatement(int) */
    @Override
    public String getDeleteStatement(int statementNumber) {
        String sql = "";
        switch (statementNumber) {
            case 1:
                // The lock count is part of the WHERE clause, so a row changed since it was loaded
                // has a different count and is not deleted.
                sql = "DELETE FROM DENOMINATION WHERE DENM_ID = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return sql;
    }

    /** @see BaseDbDAO#populateDeleteStatement(ITransactionContext, PersistenceEntity, int) */
    @Override
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = null;
        switch (statementNumber) {
            case 1:
                // Only the id and the lock count are bound, in placeholder order.
                parameters = new Object[2];
                DenominationDTO denominationDTO = (DenominationDTO) dto;
                int index = 0;
                parameters[index++] = denominationDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) denominationDTO.getPrimaryKey()).getId();
                // Unlike update, delete leaves the DTO's lock count and persisted flag as they
                // are.
                parameters[index++] = denominationDTO.getLCount();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return parameters;
    }
}
