/*
 * Reads the TXN_MEDIA rows of one transaction and turns each into a TransactionMediaDTO.
 * fetchByTransaction checks its arguments, builds bind values with
 * populateFetchByTransactionStatement in the order of the placeholders in
 * getFetchByTransactionStatement, and runs the query through jdbctemplate with the ResultMapper
 * from createRowMapper. The mapper hands each row to createDTO, which reads columns by position,
 * and the mapped rows are wrapped in a RecordBlock. getChangeXML emits a TXN_MEDIA table element
 * that carries only the DTO action.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class TransactionMediaDbDAO extends BaseDbDAO implements ITransactionMediaDAO {

    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * The cast means any entity other than a TransactionMediaDTO fails with ClassCastException;
     * for action A the result is the two lines "<table name='TXN_MEDIA' action='A'>" and
     * "</table>", each indented by two spaces.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        TransactionMediaDTO transactionMediaDTO = (TransactionMediaDTO) dto;
        StringBuffer xml = new StringBuffer();

        xml.append("  <table name='TXN_MEDIA' action='")
           .append(dto.getAction())
           .append("'>\n");

        // no columns are written for this table
        xml.append("  </table>\n");

        return xml.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    protected final static class ResultMapper implements RowMapper {

        /**
         * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
         * is turned into one carrying its message.
         */
        public Object mapRow(ResultSet resultSet,
                             int rowNum) throws SQLException {

            try {
                PersistenceEntity persistenceEntity = TransactionMediaDbDAO.createDTO(resultSet);
                return persistenceEntity;
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A null column value gives a null key rather than a key wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal column) {
        if (column == null) {
            return null;
        }
        return new SimplePrimaryKey(column);
    }

    protected static PersistenceEntity createDTO(ResultSet rs)  throws SQLException, PersistenceException {

        // Columns are read by position, so 1 is TXMD_AMOUNT_LOCAL, 2 is TXMD_PAN and 3 is
        // MEDT_DESC; changing the select list order in getFetchByTransactionStatement shifts every
        // field.
        int index = 1;

        TransactionMediaDTO transactionMediaDTO = (TransactionMediaDTO) TransactionMediaDTOHome.create();

        transactionMediaDTO.setAmountLocal(minimiseScale(rs.getBigDecimal(index++)));
        transactionMediaDTO.setCardNumber(rs.getString(index++));
        // Each old value is set to the value just loaded, so a freshly read DTO has matching
        // current and old values.
        transactionMediaDTO.setOldCardNumber(transactionMediaDTO.getCardNumber());
        transactionMediaDTO.setMediaType(rs.getString(index++));
        transactionMediaDTO.setOldMediaType(transactionMediaDTO.getMediaType());

        // Important!! - put this DTO in load mode so that the modified flags aren't set
        transactionMediaDTO.setLoaded();
        transactionMediaDTO.setPersisted();

        return transactionMediaDTO;
    }

    public RecordBlock fetchByTransaction(ITransactionContext transactionContext, String organisationalUnitCode, String companyCode, String tillShortDescription, BigDecimal transactionNumber, int start, int blockSize) throws PersistenceException {
        // The start check runs before the null checks, so a call with start 0 and null codes gets
        // InvalidStartRecordException.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (organisationalUnitCode == null) {
            throw new IllegalArgumentException("orguCode cannot be null");
        }
        if (companyCode == null) {
            throw new IllegalArgumentException("cmpyCode cannot be null");
        }
        if (tillShortDescription == null) {
            throw new IllegalArgumentException("tillDesc cannot be null");
        }
        if (transactionNumber == null) {
            throw new IllegalArgumentException("txnNumber cannot be null");
        }
        List recordBlock = new ArrayList();
        RecordBlock record = RecordBlock.EMPTY_BLOCK;

        // A block size of 0 skips the database entirely and returns RecordBlock.EMPTY_BLOCK.
        if (blockSize != 0) {
            try {

                Object[] args = populateFetchByTransactionStatement(transactionContext, organisationalUnitCode, companyCode, tillShortDescription, transactionNumber);

                // The SQL has no paging, so every matching row is fetched; start and blockSize
                // only shape the RecordBlock.
                recordBlock = jdbctemplate.query(
                    getFetchByTransactionStatement(),
                    args,
                    getArgumentTypes(args),
                    createRowMapper());
                int recordsReturned = recordBlock.size();

                // The last record number is start plus the row count minus one, e.g. start 5 with
                // 3 rows gives 7.
                record = new RecordBlock(recordBlock, start, blockSize, 0, start + recordsReturned - 1);
            } catch (PersistenceException pe) {
                // A PersistenceException is rethrown as is so it is not wrapped twice; any other
                // failure, such as a Spring data access exception, is logged and wrapped.
                throw pe;
            } catch (Exception sqle) {

                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return record;
    }

    public String getFetchByTransactionStatement() {
        // Only rows with a local amount above zero are returned, and the left outer join keeps
        // media rows whose medt_id has no media_type match, giving a null media type.
        String txstmnfile_sql = " select txde.TXMD_AMOUNT_LOCAL, txde.TXMD_PAN, " +
        		" media.MEDT_DESC from txn_media " +
        		" txde  left outer join media_type media on media.medt_id = txde.medt_id " +
        		" where txde.TXMD_AMOUNT_LOCAL > 0" +
        		" AND txde.ORGU_CODE = ?" +
                " AND txde.ORGU_CODE_CMPY = ?" +
                " AND txde.TILL_SHORT_DESC = ?" +
                " AND txde.TXHD_TXN_NR = ? ";
        return txstmnfile_sql;

    }

    public Object[] populateFetchByTransactionStatement(ITransactionContext transactionContext, String organisationalUnitCode, String companyCode, String tillShortDescription, BigDecimal transactionNumber) throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] params = new Object[4];
        int i = 0;

        // This order must match the four placeholders: organisational unit, company, till, then
        // transaction number.
        params[i++] = organisationalUnitCode;
        params[i++] = companyCode;
        params[i++] = tillShortDescription;
        params[i++] = transactionNumber;
        return params;
    }

}
