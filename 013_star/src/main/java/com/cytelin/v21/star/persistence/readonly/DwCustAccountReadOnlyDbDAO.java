/*
 * Reads customer account lines from the DW_CUST_ACCOUNT table for one account within an inclusive
 * transaction date range, optionally narrowed by line type, card number or both. Each of the four
 * finders checks start and its arguments, builds a positional parameter array with its populate
 * method, and runs the SQL from its statement getter through the inherited jdbctemplate.
 * ResultMapper turns each row into a DTO through createDTO, which reads columns by position, so
 * every SELECT list must keep the column order createDTO expects. Rows come back newest
 * transaction date first, with ties broken by till number ascending. getChangeXML renders a DTO's
 * current and old values as an XML table element.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 *
 * Provides database access methods for DwCustAccountReadOnly
 *
 */
public class DwCustAccountReadOnlyDbDAO extends BaseDbDAO
        implements IDwCustAccountReadOnlyDAO {

    /**
     * Reports, as a constant string, the schema version this DAO declares it needs.
     */
    public String getRequiredSchemaVersion() {
        return "3.40.20";
    }

    /**
     * Builds one table element for DW_CUST_ACCOUNT that carries the DTO's action, with one child
     * element per non-null current value and one per non-null old value, in a fixed column order.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {
        // The cast means only a DwCustAccountReadOnlyDTO may be passed; any other
        // PersistenceEntity fails here with a ClassCastException before any text is built.
        DwCustAccountReadOnlyDTO dwCustAccountReadOnlyDTO = (DwCustAccountReadOnlyDTO)dto;
        StringBuffer buffer = new StringBuffer();

        // The action is appended as returned by getAction, without going through formatXML, unlike
        // the string fields below.
        buffer.append("  <table name='DW_CUST_ACCOUNT' action='").append(dto.getAction()).append("'>\n");

        // Each non-null current and old value is written as its own element
        Object fieldValue = null;
        // Each string field goes through formatXML first, and the null check applies to its
        // result, so an element is skipped whenever formatXML returns null.
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getAccountNumber());
        if (fieldValue != null)
        {
            buffer.append("    <ACCOUNT_NUMBER>").append(fieldValue).append("</ACCOUNT_NUMBER>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldAccountNumber());
        if (fieldValue != null)
        {
            buffer.append("    <ACCOUNT_NUMBER_OLD>").append(fieldValue).append("</ACCOUNT_NUMBER_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getTransactionDate());
        if (fieldValue != null)
        {
            buffer.append("    <TRANSACTION_DATE>").append(fieldValue).append("</TRANSACTION_DATE>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldTransactionDate());
        if (fieldValue != null)
        {
            buffer.append("    <TRANSACTION_DATE_OLD>").append(fieldValue).append("</TRANSACTION_DATE_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getLineType());
        if (fieldValue != null)
        {
            buffer.append("    <LINE_TYPE>").append(fieldValue).append("</LINE_TYPE>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldLineType());
        if (fieldValue != null)
        {
            buffer.append("    <LINE_TYPE_OLD>").append(fieldValue).append("</LINE_TYPE_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getLineTypeName());
        if (fieldValue != null)
        {
            buffer.append("    <LINE_TYPE_NAME>").append(fieldValue).append("</LINE_TYPE_NAME>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldLineTypeName());
        if (fieldValue != null)
        {
            buffer.append("    <LINE_TYPE_NAME_OLD>").append(fieldValue).append("</LINE_TYPE_NAME_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getTxnTillNumber());
        if (fieldValue != null)
        {
            buffer.append("    <TXN_TILL_NR>").append(fieldValue).append("</TXN_TILL_NR>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldTxnTillNumber());
        if (fieldValue != null)
        {
            buffer.append("    <TXN_TILL_NR_OLD>").append(fieldValue).append("</TXN_TILL_NR_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getTxnNumber());
        if (fieldValue != null)
        {
            buffer.append("    <TXN_NR>").append(fieldValue).append("</TXN_NR>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldTxnNumber());
        if (fieldValue != null)
        {
            buffer.append("    <TXN_NR_OLD>").append(fieldValue).append("</TXN_NR_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getCardNumber());
        if (fieldValue != null)
        {
            buffer.append("    <CARD_NUMBER>").append(fieldValue).append("</CARD_NUMBER>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldCardNumber());
        if (fieldValue != null)
        {
            buffer.append("    <CARD_NUMBER_OLD>").append(fieldValue).append("</CARD_NUMBER_OLD>\n");
        }

        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getReference());
        if (fieldValue != null)
        {
            buffer.append("    <REFERENCE>").append(fieldValue).append("</REFERENCE>\n");
        }
        fieldValue = formatXML(dwCustAccountReadOnlyDTO.getOldReference());
        if (fieldValue != null)
        {
            buffer.append("    <REFERENCE_OLD>").append(fieldValue).append("</REFERENCE_OLD>\n");
        }

        // Value and balance are BigDecimals appended directly, not through formatXML, so their
        // text is whatever their toString produces.
        fieldValue = dwCustAccountReadOnlyDTO.getValue();
        if (fieldValue != null)
        {
            buffer.append("    <VALUE>").append(fieldValue).append("</VALUE>\n");
        }
        fieldValue = dwCustAccountReadOnlyDTO.getOldValue();
        if (fieldValue != null)
        {
            buffer.append("    <VALUE_OLD>").append(fieldValue).append("</VALUE_OLD>\n");
        }

        fieldValue = dwCustAccountReadOnlyDTO.getBalance();
        if (fieldValue != null)
        {
            buffer.append("    <BALANCE>").append(fieldValue).append("</BALANCE>\n");
        }
        fieldValue = dwCustAccountReadOnlyDTO.getOldBalance();
        if (fieldValue != null)
        {
            buffer.append("    <BALANCE_OLD>").append(fieldValue).append("</BALANCE_OLD>\n");
        }

        // Every element sits on its own line with fixed indentation, so callers get a fragment
        // that can be concatenated with the output for other tables.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * A new ResultMapper is returned on each call; it holds no state, so one per query is enough.
     */
    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper contract; rowNum is not used, because each row is
     * mapped only from its own columns.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum)
                throws SQLException {
            try {
                return DwCustAccountReadOnlyDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException e) {
                // mapRow may only throw SQLException, so the checked PersistenceException is
                // converted, keeping its message text; the finders later wrap whatever
                // jdbctemplate throws back into a PersistenceException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A null key maps to a null result rather than to a SimplePrimaryKey that wraps null.
     */
    protected static SimplePrimaryKey simplePrimaryKey (BigDecimal pkey) {
        if (pkey == null) {
            return null;
        }
        return new SimplePrimaryKey(pkey);
    }

    /**
     * Builds a DTO from the current row of rs without advancing the cursor; the caller, here
     * jdbctemplate through ResultMapper, owns the iteration.
     */
    protected static PersistenceEntity createDTO (ResultSet rs)
            throws SQLException, PersistenceException {
        // Columns are read by 1-based position, not by name: 1 ACCOUNT_NUMBER, 2 TRANSACTION_DATE,
        // 3 LINE_TYPE, 4 LINE_TYPE_NAME, 5 TXN_TILL_NR, 6 TXN_NR, 7 CARD_NUMBER, 8 REFERENCE, 9
        // VALUE, 10 BALANCE. Adding or reordering a column in any SELECT without changing this
        // sequence shifts every later field.
        int index = 1;
        DwCustAccountReadOnlyDTO dwCustAccountReadOnlyDTO = DwCustAccountReadOnlyDTOHome.create();
        dwCustAccountReadOnlyDTO.setAccountNumber(rs.getString(index++));
        // Each current value is copied into its old counterpart straight after it is read, so a
        // freshly loaded DTO has old equal to current, and getChangeXML emits both, for example
        // ACCOUNT_NUMBER and ACCOUNT_NUMBER_OLD with the same text.
        dwCustAccountReadOnlyDTO.setOldAccountNumber(dwCustAccountReadOnlyDTO.getAccountNumber());
        // TRANSACTION_DATE is read with getString, so the DTO holds the date as text, although the
        // finders bind their date bounds through PersistenceDates.databaseDate.
        dwCustAccountReadOnlyDTO.setTransactionDate(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldTransactionDate(dwCustAccountReadOnlyDTO.getTransactionDate());
        dwCustAccountReadOnlyDTO.setLineType(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldLineType(dwCustAccountReadOnlyDTO.getLineType());
        dwCustAccountReadOnlyDTO.setLineTypeName(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldLineTypeName(dwCustAccountReadOnlyDTO.getLineTypeName());
        dwCustAccountReadOnlyDTO.setTxnTillNumber(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldTxnTillNumber(dwCustAccountReadOnlyDTO.getTxnTillNumber());
        dwCustAccountReadOnlyDTO.setTxnNumber(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldTxnNumber(dwCustAccountReadOnlyDTO.getTxnNumber());
        dwCustAccountReadOnlyDTO.setCardNumber(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldCardNumber(dwCustAccountReadOnlyDTO.getCardNumber());
        dwCustAccountReadOnlyDTO.setReference(rs.getString(index++));
        dwCustAccountReadOnlyDTO.setOldReference(dwCustAccountReadOnlyDTO.getReference());
        // Value and balance are mirrored into their old fields in the same way.
        dwCustAccountReadOnlyDTO.setValue(minimiseScale(rs.getBigDecimal(index++)));
        dwCustAccountReadOnlyDTO.setOldValue(dwCustAccountReadOnlyDTO.getValue());
        // Balance, like value, passes through minimiseScale before it is mirrored, so the old
        // field receives the already adjusted number, not the raw column value.
        dwCustAccountReadOnlyDTO.setBalance(minimiseScale(rs.getBigDecimal(index++)));
        dwCustAccountReadOnlyDTO.setOldBalance(dwCustAccountReadOnlyDTO.getBalance());

        // The DTO is flagged only after every field and its old copy are set, so it is never
        // returned marked as loaded while partly filled.
        dwCustAccountReadOnlyDTO.setLoaded();
        dwCustAccountReadOnlyDTO.setPersisted();
        return dwCustAccountReadOnlyDTO;
    }

    /* Fetch Finder Method(s) */

    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByAccountNumberBetweenDates(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.util.Date  dateFrom,
        java.util.Date  dateTo,
        int start, int blockSize)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException {

        // Check the value of start
        if (start < 1) {
            // start is 1-based and is checked before the other arguments, so a call with start 0
            // and a null accountNumber gets InvalidStartRecordException, not
            // IllegalArgumentException.
            throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
        }

        // check the supplied parameters
        if (accountNumber == null) {
            // These checks throw unchecked IllegalArgumentException outside the try block, so they
            // reach the caller directly instead of being wrapped as PersistenceException.
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        // Initialise attributes.
        List list = new ArrayList();
        // Only a blockSize of exactly 0 skips the database and returns the shared empty block; any
        // other value, negative ones included, runs the query.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {

            try {
                // The parameters come back in the same order as the ? placeholders in the
                // statement: account number, then lower date, then upper date.
                Object[] params = populateFetchByAccountNumberBetweenDatesStatement(transactionContext,
                            accountNumber,
                            dateFrom,
                            dateTo);
                // The SQL has no row limit and neither start nor blockSize reaches the query, so
                // list holds every matching row.
                list = jdbctemplate.query(getFetchByAccountNumberBetweenDatesStatement(), params, getArgumentTypes(params),
                            createRowMapper());
                // The last argument is start + list.size() - 1: start 11 with 25 rows gives 35,
                // and with no rows it gives start - 1, here 10.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                // A PersistenceException from building the parameters is rethrown unchanged, so
                // the broader handler below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle) {
                // Anything else, including Spring's exceptions from jdbctemplate and the
                // SQLException raised in ResultMapper, is logged and wrapped with its cause kept.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * Both date bounds are inclusive. The SELECT list must stay in the column order createDTO
     * reads, and the ORDER BY puts the newest date first with till numbers ascending within a
     * date.
     */
    public String getFetchByAccountNumberBetweenDatesStatement() {
        String sql = "SELECT " +
                "dwca.ACCOUNT_NUMBER," +
                "dwca.TRANSACTION_DATE," +
                "dwca.LINE_TYPE," +
                "dwca.LINE_TYPE_NAME," +
                "dwca.TXN_TILL_NR," +
                "dwca.TXN_NR," +
                "dwca.CARD_NUMBER," +
                "dwca.REFERENCE," +
                "dwca.VALUE," +
                "dwca.BALANCE " +
                "FROM DW_CUST_ACCOUNT dwca " +
                "WHERE dwca.ACCOUNT_NUMBER=? " +
                "AND (dwca.TRANSACTION_DATE>=? " +
                "AND dwca.TRANSACTION_DATE<=?) " +
                "ORDER BY dwca.TRANSACTION_DATE DESC," +
                "dwca.TXN_TILL_NR ASC";
        return sql;
    }

    /**
     * Converts the finder arguments into the bind array for
     * getFetchByAccountNumberBetweenDatesStatement; the array length, 3, must equal that
     * statement's placeholder count.
     */
    public Object[] populateFetchByAccountNumberBetweenDatesStatement(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.util.Date  dateFrom,
        java.util.Date  dateTo)
        throws SQLException,
               UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        Object[] params = new Object[3];
        int i = 0;

        params[i++] = accountNumber;
        // Nothing checks that dateFrom is not after dateTo; a reversed range matches no rows in
        // SQL, and the finder then returns a block whose last index is start - 1.
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        return params;
    }

    /**
     * Follows the same flow as fetchByAccountNumberBetweenDates, with lineType as an extra
     * equality filter that must not be null.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.lang.String  lineType,
        java.util.Date  dateFrom,
        java.util.Date  dateTo,
        int start, int blockSize)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException {

        // Check the value of start
        if (start < 1) {
            throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
        }

        // check the supplied parameters
        if (accountNumber == null) {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        // A null lineType is rejected rather than treated as a wildcard, because an equality test
        // against a bound NULL would match no rows.
        if (lineType == null) {
            throw new IllegalArgumentException("lineType cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        // Initialise attributes.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {

            try {
                // lineType is passed second, because its placeholder in the SQL comes directly
                // after the account number and before the two dates.
                Object[] params = populateFetchByAccountNumberAndLineTypeBetweenDatesStatement(transactionContext,
                            accountNumber,
                            lineType,
                            dateFrom,
                            dateTo);
                list = jdbctemplate.query(getFetchByAccountNumberAndLineTypeBetweenDatesStatement(), params, getArgumentTypes(params),
                            createRowMapper());
                // The same end-index rule applies here: start 1 with 3 rows gives 3.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchByAccountNumberAndLineTypeBetweenDatesStatement() {
        // The SELECT list is the same ten columns in the same order as the other statements, so
        // the shared ResultMapper can read the rows.
        String sql = "SELECT " +
                "dwca.ACCOUNT_NUMBER," +
                "dwca.TRANSACTION_DATE," +
                "dwca.LINE_TYPE," +
                "dwca.LINE_TYPE_NAME," +
                "dwca.TXN_TILL_NR," +
                "dwca.TXN_NR," +
                "dwca.CARD_NUMBER," +
                "dwca.REFERENCE," +
                "dwca.VALUE," +
                "dwca.BALANCE " +
                "FROM DW_CUST_ACCOUNT dwca " +
                "WHERE dwca.ACCOUNT_NUMBER=? " +
                "AND (dwca.LINE_TYPE=? " +
                "AND dwca.TRANSACTION_DATE>=? " +
                "AND dwca.TRANSACTION_DATE<=?) " +
                "ORDER BY dwca.TRANSACTION_DATE DESC," +
                "dwca.TXN_TILL_NR ASC";
        return sql;
    }

    public Object[] populateFetchByAccountNumberAndLineTypeBetweenDatesStatement(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.lang.String  lineType,
        java.util.Date  dateFrom,
        java.util.Date  dateTo)
        throws SQLException,
               UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        // Four slots for four placeholders, filled as account number, line type, lower date and
        // upper date.
        Object[] params = new Object[4];
        int i = 0;

        params[i++] = accountNumber;
        params[i++] = lineType;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        return params;
    }

    /**
     * Follows the same flow as fetchByAccountNumberBetweenDates, with cardNumber as an extra
     * required equality filter.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.lang.String  cardNumber,
        java.util.Date  dateFrom,
        java.util.Date  dateTo,
        int start, int blockSize)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException {

        // Check the value of start
        if (start < 1) {
            throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
        }

        // check the supplied parameters
        if (accountNumber == null) {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        if (cardNumber == null) {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        // Initialise attributes.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {

            try {
                // cardNumber goes second, matching the CARD_NUMBER placeholder that precedes the
                // dates in the statement.
                Object[] params = populateFetchByAccountNumberAndCardNumberBetweenDatesStatement(transactionContext,
                            accountNumber,
                            cardNumber,
                            dateFrom,
                            dateTo);
                list = jdbctemplate.query(getFetchByAccountNumberAndCardNumberBetweenDatesStatement(), params, getArgumentTypes(params),
                            createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    /**
     * The card number condition sits inside the bracketed group with the date range; since every
     * term is ANDed, the brackets do not change which rows match.
     */
    public String getFetchByAccountNumberAndCardNumberBetweenDatesStatement() {
        String sql = "SELECT " +
                "dwca.ACCOUNT_NUMBER," +
                "dwca.TRANSACTION_DATE," +
                "dwca.LINE_TYPE," +
                "dwca.LINE_TYPE_NAME," +
                "dwca.TXN_TILL_NR," +
                "dwca.TXN_NR," +
                "dwca.CARD_NUMBER," +
                "dwca.REFERENCE," +
                "dwca.VALUE," +
                "dwca.BALANCE " +
                "FROM DW_CUST_ACCOUNT dwca " +
                "WHERE dwca.ACCOUNT_NUMBER=? " +
                "AND (dwca.CARD_NUMBER=? " +
                "AND dwca.TRANSACTION_DATE>=? " +
                "AND dwca.TRANSACTION_DATE<=?) " +
                "ORDER BY dwca.TRANSACTION_DATE DESC," +
                "dwca.TXN_TILL_NR ASC";
        return sql;
    }

    public Object[] populateFetchByAccountNumberAndCardNumberBetweenDatesStatement(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.lang.String  cardNumber,
        java.util.Date  dateFrom,
        java.util.Date  dateTo)
        throws SQLException,
               UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        // Four slots, filled as account number, card number, lower date and upper date.
        Object[] params = new Object[4];
        int i = 0;

        params[i++] = accountNumber;
        params[i++] = cardNumber;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        return params;
    }

    /**
     * Combines both optional filters: all five arguments are required and the SQL matches account,
     * card, line type and the inclusive date range together.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.lang.String  cardNumber,
        java.lang.String  lineType,
        java.util.Date  dateFrom,
        java.util.Date  dateTo,
        int start, int blockSize)
        throws com.cytelin.v21.star.framework.persistence.PersistenceException {

        // Check the value of start
        if (start < 1) {
            throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
        }

        // check the supplied parameters
        if (accountNumber == null) {
            throw new IllegalArgumentException("accountNumber cannot be null");
        }
        if (cardNumber == null) {
            throw new IllegalArgumentException("cardNumber cannot be null");
        }
        if (lineType == null) {
            throw new IllegalArgumentException("lineType cannot be null");
        }
        if (dateFrom == null) {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if (dateTo == null) {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        // Initialise attributes.
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {

            try {
                // The argument order here, card number before line type, follows the placeholder
                // order in the statement, not the order of the method parameters.
                Object[] params = populateFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement(transactionContext,
                            accountNumber,
                            cardNumber,
                            lineType,
                            dateFrom,
                            dateTo);
                list = jdbctemplate.query(getFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement(), params, getArgumentTypes(params),
                            createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement() {
        // The card number is tested before the line type in the WHERE clause, and the populate
        // method below must bind them in that same sequence.
        String sql = "SELECT " +
                "dwca.ACCOUNT_NUMBER," +
                "dwca.TRANSACTION_DATE," +
                "dwca.LINE_TYPE," +
                "dwca.LINE_TYPE_NAME," +
                "dwca.TXN_TILL_NR," +
                "dwca.TXN_NR," +
                "dwca.CARD_NUMBER," +
                "dwca.REFERENCE," +
                "dwca.VALUE," +
                "dwca.BALANCE " +
                "FROM DW_CUST_ACCOUNT dwca " +
                "WHERE dwca.ACCOUNT_NUMBER=? " +
                "AND (dwca.CARD_NUMBER=? " +
                "AND dwca.LINE_TYPE=? " +
                "AND dwca.TRANSACTION_DATE>=? " +
                "AND dwca.TRANSACTION_DATE<=?) " +
                "ORDER BY dwca.TRANSACTION_DATE DESC," +
                "dwca.TXN_TILL_NR ASC";
        return sql;
    }

    public Object[] populateFetchByAccountNumberCardNumberAndLineTypeBetweenDatesStatement(
        com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext,
        java.lang.String  accountNumber,
        java.lang.String  cardNumber,
        java.lang.String  lineType,
        java.util.Date  dateFrom,
        java.util.Date  dateTo)
        throws SQLException,
               UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        // Five slots for five placeholders: account number, card number, line type, lower date and
        // upper date.
        Object[] params = new Object[5];
        int i = 0;

        params[i++] = accountNumber;
        params[i++] = cardNumber;
        params[i++] = lineType;
        params[i++] = PersistenceDates.databaseDate(dateFrom);
        params[i++] = PersistenceDates.databaseDate(dateTo);
        return params;
    }

}
