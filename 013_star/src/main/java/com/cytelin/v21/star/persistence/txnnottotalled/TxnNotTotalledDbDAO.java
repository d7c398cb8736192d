/*
 * Reads TXN_QUEUE rows with status 'N' into TxnNotTotalledDTO objects through Spring's
 * JdbcTemplate. Both fetch methods build a bind-parameter array, run their SQL and map each row
 * with ResultMapper, which delegates to createDTO. The per-till listing is wrapped in a
 * RecordBlock; the store count returns the first mapped DTO. Other exceptions are logged and
 * wrapped in PersistenceException, while a PersistenceException passes through unchanged.
 */
package com.cytelin.v21.star.persistence.txnnottotalled;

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

/**
 * DAO reading not yet totalled transactions from TXN_QUEUE.
 * <p/>
 * Title: TxnNotTotalledDbDAO
 * </p>
 * <p/>
 * Description: DAO reading not yet totalled transactions from TXN_QUEUE.
 * </p>
 */
public class TxnNotTotalledDbDAO extends BaseDbDAO implements ITxnNotTotalledDAO {

    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Renders the DTO as a table element tagged with its action, with short description and count
     * elements beside their old values. The description elements are left out when formatXML
     * returns null; the int counts are always written.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        TxnNotTotalledDTO txnNotTotalledDTO = (TxnNotTotalledDTO)dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        o = formatXML(txnNotTotalledDTO.getShortDescription());
        if (o != null) {
            buffer.append("    <DEVC_SHORT_DESC>").append(o).append("</DEVC_SHORT_DESC>\n");
        }
        o = formatXML(txnNotTotalledDTO.getOldShortDescription());
        if (o != null) {
            buffer.append("    <DEVC_SHORT_DESC_OLD>").append(o).append("</DEVC_SHORT_DESC_OLD>\n");
        }
        buffer.append("    <NOT_TOTALLED_TRANSACTIONS>").append(txnNotTotalledDTO.getNotTotalledTransactions()).append("</NOT_TOTALLED_TRANSACTIONS>\n");
        buffer.append("    <NOT_TOTALLED_TRANSACTIONS_OLD>").append(txnNotTotalledDTO.getOldNotTotalledTransactions()).append("</NOT_TOTALLED_TRANSACTIONS_OLD>\n");
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return (RowMapper)new ResultMapper();
    }

    protected static final class ResultMapper implements RowMapper {

        /**
         * RowMapper.mapRow may throw only SQLException, so a PersistenceException from DTO
         * creation becomes one that keeps only its message.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException( "Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) {
            return null;
        } else {
            return new SimplePrimaryKey(bd);
        }
    }

    /**
     * Columns are read by position 1 to 3, so every SELECT fed to this mapper must list till
     * description, count and lCount in that order.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {

        int index = 1;
        TxnNotTotalledDTO txnNotTotalledDTO = TxnNotTotalledDTOHome.create();
        txnNotTotalledDTO.setShortDescription(rs.getString(index++));
        // Copying each newly set value into its old_ field makes the loaded DTO start with current
        // equal to old.
        txnNotTotalledDTO.setOldShortDescription(txnNotTotalledDTO.getShortDescription());
        txnNotTotalledDTO.setNotTotalledTransactions(rs.getInt(index++));
        txnNotTotalledDTO.setOldNotTotalledTransactions(txnNotTotalledDTO.getNotTotalledTransactions());
        txnNotTotalledDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        txnNotTotalledDTO.setOldLCount(txnNotTotalledDTO.getLCount());
        txnNotTotalledDTO.setLoaded();
        txnNotTotalledDTO.setPersisted();
        return txnNotTotalledDTO;
    }

    public RecordBlock fetchAllTillTxnNotTotalled(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
        // Record numbers start at 1; a start of 0 or less is rejected before any query runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A block size of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
        if (blockSize == 0) {
        } else {
            try {
                Object[] params = populateFetchAllTillTxnNotTotalledStatement(transactionContext);
                // start and blockSize do not limit the query, so every grouped row is returned.
                list = jdbctemplate.query(getFetchAllTillTxnNotTotalledStatement(), params, getArgumentTypes(params), createRowMapper());
                // The last record number is start + size - 1: start 1 with 5 rows gives 5, and an
                // empty result gives start - 1, e.g. 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, (start + list.size()) - 1);
            } catch (PersistenceException pe) {
                // Rethrown as is, so framework errors are not wrapped a second time by the catch
                // below.
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchAllTillTxnNotTotalledStatement() {
        String s;
        // Gives one row per pair of till description and LCOUNT, with the number of status 'N'
        // rows in that group, so a till with two LCOUNT values appears twice.
        s =
            "SELECT txnq.TILL_SHORT_DESC, COUNT(txnq.TXNQ_STATUS) NOT_SENT_TRANSACTIONS, txnq.LCOUNT"
          + " FROM TXN_QUEUE txnq"
          + " WHERE txnq.TXNQ_STATUS = 'N'"
          + " GROUP BY txnq.TILL_SHORT_DESC, txnq.LCOUNT";
        return s;
    }

    public Object[] populateFetchAllTillTxnNotTotalledStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        return params;
    }

    public TxnNotTotalledDTO fetchTxnNotTotalledCount(ITransactionContext transactionContext, String companyCode, String storeCode) throws PersistenceException {
        TxnNotTotalledDTO dto = null;
        try {
            Object[] params = populateFetchTxnNotTotalledCountStatement(transactionContext, companyCode, storeCode);
            List list = jdbctemplate.query(getFetchTxnNotTotalledCountStatement(), params, getArgumentTypes(params), createRowMapper());
            // An aggregate COUNT with no GROUP BY returns one row, holding 0 when nothing matches;
            // only the first mapped row is used.
            if (list.size() > 0) {
                dto = (TxnNotTotalledDTO) list.iterator().next();
            }
        } catch (PersistenceException pe) {
          throw pe;
        } catch (Exception sqle) {
            log.error( "Caught Exception", sqle);
            throw new PersistenceException( "Caught exception", sqle);
        }
        return dto;
    }

    public String getFetchTxnNotTotalledCountStatement() {
        String s;
        s =
                "SELECT cast(null as integer), COUNT(TXNQ_STATUS), cast(null as integer)" +
                        " FROM TXN_QUEUE txnq" +
                        " WHERE txnq.TXNQ_STATUS = 'N'" +
                        " AND txnq.ORGU_CODE_CMPY = ?" +
                        " AND txnq.ORGU_CODE = ?";
        return s;
    }

    public Object[] populateFetchTxnNotTotalledCountStatement(ITransactionContext transactionContext, String companyCode, String storeCode) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The order must match the placeholders: company code first, then store code.
        Object[] params = new Object[2];
        int i = 0;
        params[i++] = companyCode;
        params[i++] = storeCode;
        return params;
    }

}
