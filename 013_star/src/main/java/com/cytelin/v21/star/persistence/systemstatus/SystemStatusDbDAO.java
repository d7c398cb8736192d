/*
 * Maps system status rows read through JDBC into SystemStatusDTO objects for the inherited
 * BaseDbDAO machinery. createRowMapper hands out a ResultMapper, whose mapRow calls createDTO for
 * each row. createDTO takes a fresh DTO from SystemStatusDTOHome, fills it column by column in a
 * fixed order, then marks it loaded and persisted. fetchAll passes its paging arguments straight
 * to the inherited fetchAllImpl. getRequiredSchemaVersion names the schema version this DAO
 * expects, and getChangeXML renders an entity's action as a table element.
 */
package com.cytelin.v21.star.persistence.systemstatus;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class SystemStatusDbDAO extends BaseDbDAO implements ISystemStatusDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        final SystemStatusDTO systemStatusDTO = (SystemStatusDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The output is a single opening and closing table element carrying the entity's action,
        // with nothing between them.
        buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");

        Object o = null;
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Declared static, so it holds no reference to any DAO instance. The row number passed to
     * mapRow is not used.
     */
    protected final static class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                // mapRow may only throw SQLException, so a PersistenceException raised during DTO
                // creation is rethrown as one carrying the original message.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A null value yields null rather than a key object, so an absent key passes through
        // unchanged.
        if (bd == null)
            return null;
        return new SimplePrimaryKey(bd);
    }

    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException,
            PersistenceException
    {
        // JDBC column positions start at 1, and index advances once per read. The reads must
        // therefore stay in the statement's column order, with tillId as column 1 and lCount as
        // column 16.
        int index = 1;
        SystemStatusDTO systemStatusDTO = SystemStatusDTOHome.create();
        // The value just read is copied into its old_ partner straight away, so both sides start
        // out equal for this column.
        systemStatusDTO.setTillId(rs.getString(index++));
        systemStatusDTO.setOldTillId(systemStatusDTO.getTillId());
        systemStatusDTO.setTillName(rs.getString(index++));
        systemStatusDTO.setOldTillName(systemStatusDTO.getTillName());
        systemStatusDTO.setTillNumber(rs.getString(index++));
        systemStatusDTO.setOldTillNumber(systemStatusDTO.getTillNumber());
        systemStatusDTO.setTillOperator(rs.getString(index++));
        systemStatusDTO.setOldTillOperator(systemStatusDTO.getTillOperator());
        systemStatusDTO.setTillIPAddress(rs.getString(index++));
        systemStatusDTO.setOldTillIPAddress(systemStatusDTO.getTillIPAddress());
        systemStatusDTO.setTillStore(rs.getString(index++));
        systemStatusDTO.setOldTillStore(systemStatusDTO.getTillStore());
        systemStatusDTO.setTillVersion(rs.getString(index++));
        systemStatusDTO.setOldTillVersion(systemStatusDTO.getTillVersion());
        systemStatusDTO.setTillStatus(rs.getString(index++));
        systemStatusDTO.setOldTillStatus(systemStatusDTO.getTillStatus());
        systemStatusDTO.setLastTransaction(rs.getString(index++));
        systemStatusDTO.setOldLastTransaction(systemStatusDTO.getLastTransaction());
        // ResultSet.getInt returns 0 for SQL NULL, so a null count is read as 0.
        systemStatusDTO.setNotSentTransactions(rs.getInt(index++));
        systemStatusDTO.setOldNotSentTransactions(systemStatusDTO.getNotSentTransactions());
        systemStatusDTO.setNotTotalledTransactions(rs.getInt(index++));
        systemStatusDTO.setOldNotTotalledTransactions(systemStatusDTO.getNotTotalledTransactions());
        systemStatusDTO.setTillCash(minimiseScale(rs.getBigDecimal(index++)));
        // The flag is stored as a number, and only exactly 1 gives true. Values such as 0, 2 or a
        // NULL (read as 0) all give false.
        systemStatusDTO.setTillInTraining(rs.getInt(index++) == 1);
        systemStatusDTO.setOldTillInTraining(systemStatusDTO.getTillInTraining());
        systemStatusDTO.setTillDrawerLimit(minimiseScale(rs.getBigDecimal(index++)));
        systemStatusDTO.setTillAboveLimit(rs.getInt(index++) == 1);
        systemStatusDTO.setOldTillAboveLimit(systemStatusDTO.getTillAboveLimit());
        systemStatusDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // The flags are set only after every column is filled, so all the setter calls above
        // happen before the DTO is marked loaded and persisted.
        systemStatusDTO.setLoaded();
        systemStatusDTO.setPersisted();
        return systemStatusDTO;
    }

    /**
     * Paging is handed unchanged to the inherited fetchAllImpl, and start and blockSize are not
     * checked here.
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException
    {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    public String getFetchAllStatement()
    {
        String s = "";
        return s;
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        
        return params;
    }
}
