package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * SessionEventDbDAO database DAO connector.
 */
public class SessionEventDbDAO
    extends BaseDbDAO
	implements ISessionEventDAO
{
    /**
     * Retrieve the minimum schema version required
     * by this DAO connector.
     * @return Required schema version
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    } 

    /**
     * XML change format for changes.
     * @param dto DTO representing the changes
     * @return String containing XML
     */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        SessionEventDTO sessionEventDTO = (SessionEventDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // Every element below is written only when its value is non-null, so a null field is
        // absent from the XML rather than written empty. Each field appears as a current value
        // followed by its _OLD counterpart.
        buffer.append("  <table name='SESSION_EVENT' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        // String values go through formatXML before being embedded.
        o = formatXML(sessionEventDTO.getCompanyCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_CMPY>").append(o).append("</ORGU_CODE_CMPY>\n");
        }
        o = formatXML(sessionEventDTO.getOldCompanyCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_CMPY_OLD>").append(o).append("</ORGU_CODE_CMPY_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getOrgUnitCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");
        }
        o = formatXML(sessionEventDTO.getOldOrgUnitCode());
        if (o != null)
        {
            buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");
        }
        // Keys and numeric values are appended through their own string form without formatXML.
        o = sessionEventDTO.getSessionKey();
        if (o != null)
        {
            buffer.append("    <CSSN_SESSION_ID>").append(o).append("</CSSN_SESSION_ID>\n");
        }
        o = sessionEventDTO.getOldSessionKey();
        if (o != null)
        {
            buffer.append("    <CSSN_SESSION_ID_OLD>").append(o).append("</CSSN_SESSION_ID_OLD>\n");
        }
        o = sessionEventDTO.getSequenceNumber();
        if (o != null)
        {
            buffer.append("    <SEEV_SEQ_NUMBER>").append(o).append("</SEEV_SEQ_NUMBER>\n");
        }
        o = sessionEventDTO.getOldSequenceNumber();
        if (o != null)
        {
            buffer.append("    <SEEV_SEQ_NUMBER_OLD>").append(o).append("</SEEV_SEQ_NUMBER_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getEventType());
        if (o != null)
        {
            buffer.append("    <SEEV_EVENT_TYPE>").append(o).append("</SEEV_EVENT_TYPE>\n");
        }
        o = formatXML(sessionEventDTO.getOldEventType());
        if (o != null)
        {
            buffer.append("    <SEEV_EVENT_TYPE_OLD>").append(o).append("</SEEV_EVENT_TYPE_OLD>\n");
        }
        // Dates are written as SQL timestamp strings. Only a non-null string is written.
        o = PersistenceDates.javaSqlTimestampString(sessionEventDTO.getEventDate());
        if (o != null)
        {
            buffer.append("    <SEEV_EVENT_DATE>").append(o).append("</SEEV_EVENT_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(sessionEventDTO.getOldEventDate());
        if (o != null)
        {
            buffer.append("    <SEEV_EVENT_DATE_OLD>").append(o).append("</SEEV_EVENT_DATE_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getEventOperatorCode());
        if (o != null)
        {
            buffer.append("    <SEEV_EVENT_OP_CODE>").append(o).append("</SEEV_EVENT_OP_CODE>\n");
        }
        o = formatXML(sessionEventDTO.getOldEventOperatorCode());
        if (o != null)
        {
            buffer.append("    <SEEV_EVENT_OP_CODE_OLD>").append(o).append("</SEEV_EVENT_OP_CODE_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getReference());
        if (o != null)
        {
            buffer.append("    <SEEV_REFERENCE>").append(o).append("</SEEV_REFERENCE>\n");
        }
        o = formatXML(sessionEventDTO.getOldReference());
        if (o != null)
        {
            buffer.append("    <SEEV_REFERENCE_OLD>").append(o).append("</SEEV_REFERENCE_OLD>\n");
        }
        o = sessionEventDTO.getReasonTypeKey();
        if (o != null)
        {
            buffer.append("    <RSTY_ID>").append(o).append("</RSTY_ID>\n");
        }
        o = sessionEventDTO.getOldReasonTypeKey();
        if (o != null)
        {
            buffer.append("    <RSTY_ID_OLD>").append(o).append("</RSTY_ID_OLD>\n");
        }
        o = sessionEventDTO.getReasonKey();
        if (o != null)
        {
            buffer.append("    <RESN_ID>").append(o).append("</RESN_ID>\n");
        }
        o = sessionEventDTO.getOldReasonKey();
        if (o != null)
        {
            buffer.append("    <RESN_ID_OLD>").append(o).append("</RESN_ID_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getReasonTypeCode());
        if (o != null)
        {
            buffer.append("    <RSTY_TYPE>").append(o).append("</RSTY_TYPE>\n");
        }
        o = formatXML(sessionEventDTO.getOldReasonTypeCode());
        if (o != null)
        {
            buffer.append("    <RSTY_TYPE_OLD>").append(o).append("</RSTY_TYPE_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getReasonCode());
        if (o != null)
        {
            buffer.append("    <RESN_CODE>").append(o).append("</RESN_CODE>\n");
        }
        o = formatXML(sessionEventDTO.getOldReasonCode());
        if (o != null)
        {
            buffer.append("    <RESN_CODE_OLD>").append(o).append("</RESN_CODE_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(sessionEventDTO.getCollectDate());
        if (o != null)
        {
            buffer.append("    <SEEV_COLLECT_DATE>").append(o).append("</SEEV_COLLECT_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(sessionEventDTO.getOldCollectDate());
        if (o != null)
        {
            buffer.append("    <SEEV_COLLECT_DATE_OLD>").append(o).append("</SEEV_COLLECT_DATE_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getCollectRef());
        if (o != null)
        {
            buffer.append("    <SEEV_COLLECT_REF>").append(o).append("</SEEV_COLLECT_REF>\n");
        }
        o = formatXML(sessionEventDTO.getOldCollectRef());
        if (o != null)
        {
            buffer.append("    <SEEV_COLLECT_REF_OLD>").append(o).append("</SEEV_COLLECT_REF_OLD>\n");
        }
        o = sessionEventDTO.getPickupNumber();
        if (o != null)
        {
            buffer.append("    <SEEV_PICKUP_NR>").append(o).append("</SEEV_PICKUP_NR>\n");
        }
        o = sessionEventDTO.getOldPickupNumber();
        if (o != null)
        {
            buffer.append("    <SEEV_PICKUP_NR_OLD>").append(o).append("</SEEV_PICKUP_NR_OLD>\n");
        }
        o = formatXML(sessionEventDTO.getResnDesc());
        if (o != null)
        {
            buffer.append("    <SEEV_REASON_DESC>").append(o).append("</SEEV_REASON_DESC>\n");
        }
        o = formatXML(sessionEventDTO.getOldResnDesc());
        if (o != null)
        {
            buffer.append("    <SEEV_REASON_DESC_OLD>").append(o).append("</SEEV_REASON_DESC_OLD>\n");
        }
        o = sessionEventDTO.getLinkedSessionKey();
        if (o != null)
        {
            buffer.append("    <SEEV_SESS_ID_LINK>").append(o).append("</SEEV_SESS_ID_LINK>\n");
        }
        o = sessionEventDTO.getOldLinkedSessionKey();
        if (o != null)
        {
            buffer.append("    <SEEV_SESS_ID_LINK_OLD>").append(o).append("</SEEV_SESS_ID_LINK_OLD>\n");
        }
        o = sessionEventDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = sessionEventDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();    
    }

    /**
     * Create a row mapper (RowMapper) for routines that return
     * results sets of SessionEvent DTOs
     * @return A row mapper object
     * @exception SQLException for any errors
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        // Each call returns a new mapper. The mapper has no state of its own and delegates to
        // createDTO.
        return new ResultMapper();
    }

    /**
     * Row mapper inner class for routines that return
     * result sets of SessionEvent DTOs
     * Only make public if you wish to reuse the mapping
     * mechanism outside of this class.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Implementation of the Spring RowMapper "interface" 
         * @param resultSet sql result set
         * @param row row number in result set (unused)
         * @return DTO object containing results for one row
         * @exception SQLException
         */
        public Object mapRow(ResultSet resultSet, int row)
            throws SQLException
        {
            try
            {
                // mapRow may only throw SQLException, so persistence errors from building the DTO
                // are converted below.
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // Only the message text of the original exception is carried into the
                // SQLException.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Convert a BigDecimal key to a simple key
     * @param key BigDecimal (db style) key
     * @return SimplePrimaryKey key
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
    {
        // A null column value stays null instead of becoming a key with no id, so nullable
        // reference columns read back as null.
        return key == null ? null : new SimplePrimaryKey(key);
    }

    /**
     * Create a DTO from the current row in a result set
     * @param rs Result set
     * @return New DTO representing the current row of the result set
     * @exception SQLException for any db problems
     * @exception PersistenceException for all other problems
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // JDBC column indexes are 1-based. The reads below must follow the column order of the
        // SELECT lists exactly; adding, removing or reordering a column there means changing this
        // sequence too.
        int index = 1;
        SessionEventDTO sessionEventDTO = SessionEventDTOHome.create();
        SessionEventPrimaryKey primaryKey = new SessionEventPrimaryKey();
        // The key reads its own columns from the row and reports how many it consumed, so the
        // field reads start after them.
        int numRows = primaryKey.populateFromResultSet(rs);
        sessionEventDTO.setPrimaryKey(primaryKey);
        index += numRows;
        // Each field that has an "old" counterpart gets that counterpart set to the value just
        // read. This gives getChangeXML a before value alongside the current one.
        sessionEventDTO.setCompanyCode(rs.getString(index++));
        sessionEventDTO.setOldCompanyCode(sessionEventDTO.getCompanyCode());
        sessionEventDTO.setOrgUnitCode(rs.getString(index++));
        sessionEventDTO.setOldOrgUnitCode(sessionEventDTO.getOrgUnitCode());
        sessionEventDTO.setSessionKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldSessionKey(sessionEventDTO.getSessionKey());
        sessionEventDTO.setSequenceNumber(minimiseScale(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldSequenceNumber(sessionEventDTO.getSequenceNumber());
        sessionEventDTO.setEventType(rs.getString(index++));
        sessionEventDTO.setOldEventType(sessionEventDTO.getEventType());
        sessionEventDTO.setEventDate(PersistenceDates.date(rs.getString(index++)));
        sessionEventDTO.setOldEventDate(sessionEventDTO.getEventDate());
        sessionEventDTO.setEventOperatorCode(rs.getString(index++));
        sessionEventDTO.setOldEventOperatorCode(sessionEventDTO.getEventOperatorCode());
        sessionEventDTO.setReference(rs.getString(index++));
        sessionEventDTO.setOldReference(sessionEventDTO.getReference());
        sessionEventDTO.setReasonTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldReasonTypeKey(sessionEventDTO.getReasonTypeKey());
        sessionEventDTO.setReasonKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldReasonKey(sessionEventDTO.getReasonKey());
        sessionEventDTO.setReasonTypeCode(rs.getString(index++));
        sessionEventDTO.setOldReasonTypeCode(sessionEventDTO.getReasonTypeCode());
        sessionEventDTO.setReasonCode(rs.getString(index++));
        sessionEventDTO.setOldReasonCode(sessionEventDTO.getReasonCode());
        sessionEventDTO.setCollectDate(PersistenceDates.date(rs.getString(index++)));
        sessionEventDTO.setOldCollectDate(sessionEventDTO.getCollectDate());
        sessionEventDTO.setCollectRef(rs.getString(index++));
        sessionEventDTO.setOldCollectRef(sessionEventDTO.getCollectRef());
        sessionEventDTO.setPickupNumber(minimiseScale(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldPickupNumber(sessionEventDTO.getPickupNumber());
        sessionEventDTO.setResnDesc(rs.getString(index++));
        sessionEventDTO.setOldResnDesc(sessionEventDTO.getResnDesc());
        sessionEventDTO.setLinkedSessionKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldLinkedSessionKey(sessionEventDTO.getLinkedSessionKey());
        sessionEventDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        sessionEventDTO.setOldLCount(sessionEventDTO.getLCount());
        // The DTO is flagged as loaded and persisted because it was built from an existing
        // database row, not created by a caller.
        sessionEventDTO.setLoaded();
        sessionEventDTO.setPersisted();
        return sessionEventDTO;
    }

    /**
     * Fetch all SessionEventDTO DTOs
     * @param transactionContext Transaction context
     * @param startRow record number to start return
     * @param blockSize max. number of records to return
     * @return Record block of requested DTOs
     * @exception PersistenceException for any system errors
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int startRow, int blockSize)
        throws PersistenceException
    {
        return fetchAllImpl(transactionContext, startRow, blockSize);
    }

    /**
     * Retrieve the SQL fetchAll statement for this DAO connector
     * @return String containing SQL with one '?' for each input argument
     */
    public String getFetchAllStatement()
    {
        // This column order is the one createDTO reads. Every SELECT in this class must list the
        // same 18 columns in the same order.
        String fetchAllStatement =
            "SELECT seev.ORGU_CODE_CMPY,seev.ORGU_CODE,seev.CSSN_SESSION_ID,seev.SEEV_SEQ_NUMBER" +
            ",seev.SEEV_EVENT_TYPE,seev.SEEV_EVENT_DATE,seev.SEEV_EVENT_OP_CODE" +
            ",seev.SEEV_REFERENCE,seev.RSTY_ID,seev.RESN_ID,seev.RSTY_TYPE,seev.RESN_CODE" +
            ",seev.SEEV_COLLECT_DATE,seev.SEEV_COLLECT_REF,seev.SEEV_PICKUP_NR" +
            ",seev.SEEV_REASON_DESC,seev.SEEV_SESS_ID_LINK,seev.LCOUNT " +
            "FROM SESSION_EVENT seev";
        return fetchAllStatement;
    }

    /**
     * Populate the SQL fetchAll statement parameters for this DAO connector
     * @param transactionContext Transaction context
     * @return list of arguments for supplying in SQL fetchAll statement
     * @exception SQLException for any db problems
     * @exception UnsupportedMethodException for any architectural problems
     * @exception PersistenceException for any other internal problems
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all SQL has no placeholders, so no argument array is supplied.
        Object[] fetchAllObjectArray = null;
        return fetchAllObjectArray;
    }

    /**
     * Fetch a SessionEventDTO by Primary Key fields
     * @param transactionContext Transaction context
     * @param companyCode required primary key field
     * @param orgUnitCode required primary key field
     * @param sessionKey required primary key field
     * @param sequenceNumber required primary key field
     * @return SessionEventDTO if found, null if not found
     * @exception PersistenceException for any system errors
     */
    public SessionEventDTO fetchByPrimaryKeyFields(
        ITransactionContext transactionContext,
        String companyCode,
        String orgUnitCode,
        PrimaryKey sessionKey,
        BigDecimal sequenceNumber)
        throws PersistenceException
    {
        // All four key fields are required; a null is rejected before any SQL is built.
        if (companyCode == null)
        {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orgUnitCode == null)
        {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (sessionKey == null)
        {
            throw new IllegalArgumentException("sessionKey cannot be null");
        }
        if (sequenceNumber == null)
        {
            throw new IllegalArgumentException("sequenceNumber cannot be null");
        }
        SessionEventDTO sessionEventDTO = null;
        try
        {
            Object[] fetchByPrimaryKeyFieldsObjectArray =
                populateFetchByPrimaryKeyFieldsStatement(
                    transactionContext,
                    companyCode,
                    orgUnitCode,
                    sessionKey,
                    sequenceNumber);
            final List results =
                jdbctemplate.query(
                    getFetchByPrimaryKeyFieldsStatement(),
                    fetchByPrimaryKeyFieldsObjectArray,
                    getArgumentTypes(fetchByPrimaryKeyFieldsObjectArray),
                    createRowMapper());
            // The first row is returned. Any further rows are ignored, and no match gives null.
            if (results.size() > 0)
            {
                sessionEventDTO = (SessionEventDTO) results.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // A PersistenceException is rethrown unchanged so the generic handler below does not
            // wrap it a second time.
            throw pe;
        }
        catch (Exception sqle)
        {
            // Any other failure, including data-access and cast errors, is logged and converted to
            // a PersistenceException so callers see a single exception type.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return sessionEventDTO;
    }

    /**
     * Retrieve the SQL fetchByPrimaryKeyFields statement for this DAO connector
     * @return String containing SQL with one '?' for each input argument
     */
    public String getFetchByPrimaryKeyFieldsStatement()
    {
        String fetchByPrimaryKeyFieldsStatement =
            "SELECT seev.ORGU_CODE_CMPY,seev.ORGU_CODE,seev.CSSN_SESSION_ID,seev.SEEV_SEQ_NUMBER" +
            ",seev.SEEV_EVENT_TYPE,seev.SEEV_EVENT_DATE,seev.SEEV_EVENT_OP_CODE" +
            ",seev.SEEV_REFERENCE,seev.RSTY_ID,seev.RESN_ID,seev.RSTY_TYPE,seev.RESN_CODE" +
            ",seev.SEEV_COLLECT_DATE,seev.SEEV_COLLECT_REF,seev.SEEV_PICKUP_NR" +
            ",seev.SEEV_REASON_DESC,seev.SEEV_SESS_ID_LINK,seev.LCOUNT " +
            "FROM SESSION_EVENT seev WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND SEEV_SEQ_NUMBER = ?";
        return fetchByPrimaryKeyFieldsStatement;
    }

    /**
     * Populate the SQL fetchByPrimaryKeyFields statement
     * @param transactionContext Transaction context
     * @param companyCode required primary key field
     * @param orgUnitCode required primary key field
     * @param sessionKey required primary key field
     * @param sequenceNumber required primary key field
     * @return list of arguments for supplying in SQL fetchByPrimaryKeyFields statement
     * @exception SQLException for any db problems
     * @exception UnsupportedMethodException for any architectural problems
     * @exception PersistenceException for any other internal problems
     */
    public Object[] populateFetchByPrimaryKeyFieldsStatement(
        ITransactionContext transactionContext,
        String companyCode,
        String orgUnitCode,
        PrimaryKey sessionKey,
        BigDecimal sequenceNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // There are four arguments, in the order of the WHERE placeholders: company, org unit,
        // session id, sequence number.
        Object[] fetchByPrimaryKeyFieldsObjectArray = new Object[4];
        int i = 0;
        fetchByPrimaryKeyFieldsObjectArray[i++] = companyCode;
        fetchByPrimaryKeyFieldsObjectArray[i++] = orgUnitCode;
        // The session key is expected to be a SimplePrimaryKey; any other PrimaryKey type fails
        // this cast. Its id is what binds to CSSN_SESSION_ID.
        fetchByPrimaryKeyFieldsObjectArray[i++] = sessionKey == null ? null : ((SimplePrimaryKey) sessionKey).getId();
        fetchByPrimaryKeyFieldsObjectArray[i++] = sequenceNumber;
        return fetchByPrimaryKeyFieldsObjectArray;
    }

    /**
     * Find all DTOs with Session ID
     * @param transactionContext Transaction context
     * @param sessionKey required finder field
     * @param startRow record number to start return
     * @param blockSize max. number of records to return
     * @return Record block of requested DTOs
     * @exception PersistenceException for any system errors
     */
    public RecordBlock findBySessionID(
        ITransactionContext transactionContext,
        PrimaryKey sessionKey,
        int startRow,
        int blockSize)
        throws PersistenceException
    {
        // The start row is 1-based and is checked before the key, so a bad start row is reported
        // even when the key is also null.
        if (startRow < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (sessionKey == null)
        {
            throw new IllegalArgumentException("sessionKey cannot be null");
        }
        List results = new ArrayList();
        // This stays the empty block if blockSize is zero.
        RecordBlock record_block = RecordBlock.EMPTY_BLOCK;
        // A block size of zero returns the shared empty block without touching the database.
        if (blockSize != 0)
        {
            try
            {
                Object[] findBySessionID_ObjectArray =
                    populateFindBySessionIDStatement(
                        transactionContext,
                        sessionKey);
                results =
                    jdbctemplate.query(
                        getFindBySessionIDStatement(),
                        findBySessionID_ObjectArray,
                        getArgumentTypes(findBySessionID_ObjectArray),
                        createRowMapper());
                // The query itself applies neither startRow nor blockSize; every matching row goes
                // into the block. The last record number is startRow plus the row count minus one.
                // For example, startRow 1 with 5 rows gives 5, and startRow 1 with no rows gives
                // 0.
                record_block = new RecordBlock (results, startRow, blockSize, 0, startRow + results.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return record_block;
    }

    /**
     * Retrieve the SQL findBySessionID statement for this DAO connector
     * @return String containing SQL with one '?' for each input argument
     */
    public String getFindBySessionIDStatement()
    {
        // Same column list as the other SELECTs, with rows returned in sequence-number order
        // within the session.
        String findBySessionIDStatement =
            "SELECT seev.ORGU_CODE_CMPY,seev.ORGU_CODE,seev.CSSN_SESSION_ID,seev.SEEV_SEQ_NUMBER" +
            ",seev.SEEV_EVENT_TYPE,seev.SEEV_EVENT_DATE,seev.SEEV_EVENT_OP_CODE" +
            ",seev.SEEV_REFERENCE,seev.RSTY_ID,seev.RESN_ID,seev.RSTY_TYPE,seev.RESN_CODE" +
            ",seev.SEEV_COLLECT_DATE,seev.SEEV_COLLECT_REF,seev.SEEV_PICKUP_NR" +
            ",seev.SEEV_REASON_DESC,seev.SEEV_SESS_ID_LINK,seev.LCOUNT " +
            "FROM SESSION_EVENT seev WHERE CSSN_SESSION_ID = ? order by seev_seq_number";
        return findBySessionIDStatement;
    }

    /**
     * Populate the SQL findBySessionID statement
     * @param transactionContext Transaction context
     * @param sessionKey required finder field
     * @return list of arguments for supplying in SQL findBySessionID statement
     * @exception SQLException for any db problems
     * @exception UnsupportedMethodException for any architectural problems
     * @exception PersistenceException for any other internal problems
     */
    public Object[] populateFindBySessionIDStatement(
        ITransactionContext transactionContext,
        PrimaryKey sessionKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] findBySessionID_ObjectArray = new Object[1];
        int i = 0;
        // The single argument binds to CSSN_SESSION_ID. The key must be a SimplePrimaryKey.
        findBySessionID_ObjectArray[i++] = sessionKey == null ? null : ((SimplePrimaryKey) sessionKey).getId();
        return findBySessionID_ObjectArray;
    }

    /**
     * Find all DTOs with Session ID and Type
     * @param transactionContext Transaction context
     * @param sessionKey required finder field
     * @param eventType required finder field
     * @param startRow record number to start return
     * @param blockSize max. number of records to return
     * @return Record block of requested DTOs
     * @exception PersistenceException for any system errors
     */
    public RecordBlock findBySessionIDAndType(
        ITransactionContext transactionContext,
        PrimaryKey sessionKey,
        String eventType,
        int startRow,
        int blockSize)
        throws PersistenceException
    {
        // The start row is 1-based and is checked before either finder argument.
        if (startRow < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (sessionKey == null)
        {
            throw new IllegalArgumentException("sessionKey cannot be null");
        }
        if (eventType == null)
        {
            throw new IllegalArgumentException("eventType cannot be null");
        }
        List results = new ArrayList();
        RecordBlock record_block = RecordBlock.EMPTY_BLOCK;
        // Same rule as findBySessionID: a zero block size skips the query and returns the empty
        // block.
        if (blockSize != 0)
        {
            try
            {
                Object[] findBySessionIDAndType_ObjectArray =
                    populateFindBySessionIDAndTypeStatement(
                        transactionContext,
                        sessionKey,
                        eventType);
                results =
                    jdbctemplate.query(
                        getFindBySessionIDAndTypeStatement(),
                        findBySessionIDAndType_ObjectArray,
                        getArgumentTypes(findBySessionIDAndType_ObjectArray),
                        createRowMapper());
                // Same numbering as findBySessionID. For example, startRow 3 with 4 rows gives a
                // last record of 6.
                record_block = new RecordBlock (results, startRow, blockSize, 0, startRow + results.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return record_block;
    }

    /**
     * Retrieve the SQL findBySessionIDAndType statement for this DAO connector
     * @return String containing SQL with one '?' for each input argument
     */
    public String getFindBySessionIDAndTypeStatement()
    {
        // Same column list as the other SELECTs, filtered by session and event type, in
        // sequence-number order.
        String findBySessionIDAndTypeStatement =
            "SELECT seev.ORGU_CODE_CMPY,seev.ORGU_CODE,seev.CSSN_SESSION_ID,seev.SEEV_SEQ_NUMBER" +
            ",seev.SEEV_EVENT_TYPE,seev.SEEV_EVENT_DATE,seev.SEEV_EVENT_OP_CODE" +
            ",seev.SEEV_REFERENCE,seev.RSTY_ID,seev.RESN_ID,seev.RSTY_TYPE,seev.RESN_CODE" +
            ",seev.SEEV_COLLECT_DATE,seev.SEEV_COLLECT_REF,seev.SEEV_PICKUP_NR" +
            ",seev.SEEV_REASON_DESC,seev.SEEV_SESS_ID_LINK,seev.LCOUNT " +
            "FROM SESSION_EVENT seev " +
            "WHERE CSSN_SESSION_ID = ? " +
            "AND SEEV_EVENT_TYPE = ? " +
            "order by seev_seq_number";
        return findBySessionIDAndTypeStatement;
    }

    /**
     * Populate the SQL findBySessionIDAndType statement
     * @param transactionContext Transaction context
     * @param sessionKey required finder field
     * @param eventType required finder field
     * @return list of arguments for supplying in SQL findBySessionIDAndType statement
     * @exception SQLException for any db problems
     * @exception UnsupportedMethodException for any architectural problems
     * @exception PersistenceException for any other internal problems
     */
    public Object[] populateFindBySessionIDAndTypeStatement(
        ITransactionContext transactionContext,
        PrimaryKey sessionKey,
        String eventType)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] findBySessionIDAndType_ObjectArray = new Object[2];
        int i = 0;
        // The session id comes first and the event type second, matching the order of the WHERE
        // placeholders.
        findBySessionIDAndType_ObjectArray[i++] = sessionKey == null ? null : ((SimplePrimaryKey) sessionKey).getId();
        findBySessionIDAndType_ObjectArray[i++] = eventType;
        return findBySessionIDAndType_ObjectArray;
    }

    /**
     * Find the highest Sequence Number
     * @param transactionContext Transaction context
     * @param companyCode required finder field
     * @param orgUnitCode required finder field
     * @param sessionKey required finder field
     * @return SessionEventDTO if found, null if not found
     * @exception PersistenceException for any system errors
     */
    public SessionEventDTO findLastSequenceNumber(
        ITransactionContext transactionContext,
        String companyCode,
        String orgUnitCode,
        PrimaryKey sessionKey)
        throws PersistenceException
    {
        // All three grouping fields are required; a null is rejected before any SQL is built.
        if (companyCode == null)
        {
            throw new IllegalArgumentException("companyCode cannot be null");
        }
        if (orgUnitCode == null)
        {
            throw new IllegalArgumentException("orgUnitCode cannot be null");
        }
        if (sessionKey == null)
        {
            throw new IllegalArgumentException("sessionKey cannot be null");
        }
        SessionEventDTO sessionEventDTO = null;
        try
        {
            Object[] findLastSequenceNumber_ObjectArray =
                populateFindLastSequenceNumberStatement(
                    transactionContext,
                    companyCode,
                    orgUnitCode,
                    sessionKey);
            final List results =
                jdbctemplate.query(
                    getFindLastSequenceNumberStatement(),
                    findLastSequenceNumber_ObjectArray,
                    getArgumentTypes(findLastSequenceNumber_ObjectArray),
                    createRowMapper());
            // GROUP BY over a session with no events yields no row at all, so an empty session
            // gives a null result here rather than a DTO with a null sequence number.
            if (results.size() > 0)
            {
                sessionEventDTO = (SessionEventDTO) results.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return sessionEventDTO;
    }

    /**
     * Retrieve the SQL findLastSequenceNumber statement for this DAO connector
     * @return String containing SQL with one '?' for each input argument
     */
    public String getFindLastSequenceNumberStatement()
    {
        // The lookup borrows the full row mapper, so the query must return the same 18 columns in
        // the same order as the other SELECTs. It returns the three grouping columns, then
        // MAX(SEEV_SEQ_NUMBER) in the sequence-number slot, then 14 typed nulls for the remaining
        // mapped columns (3 + 1 + 14 = 18). Only the company code, org unit code, session key and
        // sequence number of the resulting DTO carry data.
        String findLastSequenceNumberStatement =
            "SELECT seev.ORGU_CODE_CMPY,seev.ORGU_CODE,seev.CSSN_SESSION_ID" +
            ",MAX(seev.SEEV_SEQ_NUMBER)" +
            ",cast(null as integer),cast(null as integer),cast(null as integer)" +
            ",cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer)" +
            ",cast(null as integer),cast(null as integer),cast(null as integer)" +
            ",cast(null as integer),cast(null as integer),cast(null as integer)" +
            ",cast(null as integer) " +
            "FROM SESSION_EVENT seev WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? " +
            "GROUP BY ORGU_CODE_CMPY, ORGU_CODE, CSSN_SESSION_ID";
        return findLastSequenceNumberStatement;
    }

    /**
     * Populate the SQL findLastSequenceNumber statement
     * @param transactionContext Transaction context
     * @param companyCode required finder field
     * @param orgUnitCode required finder field
     * @param sessionKey required finder field
     * @return list of arguments for supplying in SQL findLastSequenceNumber statement
     * @exception SQLException for any db problems
     * @exception UnsupportedMethodException for any architectural problems
     * @exception PersistenceException for any other internal problems
     */
    public Object[] populateFindLastSequenceNumberStatement(
        ITransactionContext transactionContext,
        String companyCode,
        String orgUnitCode,
        PrimaryKey sessionKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] findLastSequenceNumber_ObjectArray = new Object[3];
        int i = 0;
        // There are three arguments, in the order of the WHERE and GROUP BY key columns.
        findLastSequenceNumber_ObjectArray[i++] = companyCode;
        findLastSequenceNumber_ObjectArray[i++] = orgUnitCode;
        findLastSequenceNumber_ObjectArray[i++] = sessionKey == null ? null : ((SimplePrimaryKey) sessionKey).getId();
        return findLastSequenceNumber_ObjectArray;
    }

    /**
     * Update an existing record from a SessionEventDTO
     * @param transactionContext Transaction context
     * @param persistenceEntity DTO to save
     * @return DTO with updated values
     * @exception PersistenceException
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity persistenceEntity)
        throws PersistenceException
    {
        // Only statement 1 exists for update; the base class supplies that number to the get and
        // populate methods below.
        persistenceEntity = updateImpl(transactionContext, persistenceEntity, 1);
        return persistenceEntity;
    }

    /** Retrieve the update SQL for the given statement number
     * @param statementNumber Statement number
     * @return SQL for use in prepared statements
     */
    public String getUpdateStatement(int statementNumber)
    {
        String updateStatement;
        // Statement 1 is the only valid number. Any other value is a programming error and throws
        // Error rather than a checked exception.
        switch (statementNumber)
        {
            case 1:
            {
                // This is an optimistic lock. The row only matches while LCOUNT still equals the
                // count the DTO was read with, and a successful update increments it. If another
                // writer changed the row first, no row matches.
                updateStatement =
                    "UPDATE SESSION_EVENT SET " +
                    "ORGU_CODE_CMPY=?" +
                    ",ORGU_CODE=?" +
                    ",CSSN_SESSION_ID=?" +
                   ",SEEV_SEQ_NUMBER=?" +
                    ",SEEV_EVENT_TYPE=?" +
                    ",SEEV_EVENT_DATE=?" +
                    ",SEEV_EVENT_OP_CODE=?" +
                   ",SEEV_REFERENCE=?" +
                    ",RSTY_ID=?" +
                    ",RESN_ID=?" +
                    ",RSTY_TYPE=?" +
                   ",RESN_CODE=?" +
                    ",SEEV_COLLECT_DATE=?" +
                    ",SEEV_COLLECT_REF=?" +
                   ",SEEV_PICKUP_NR=?" +
                    ",SEEV_REASON_DESC=?" +
                    ",SEEV_SESS_ID_LINK=?" +
                    ",LCOUNT=LCOUNT+1" +
                    " WHERE ORGU_CODE_CMPY=? AND ORGU_CODE=? AND CSSN_SESSION_ID=? AND SEEV_SEQ_NUMBER=? AND LCOUNT=?";
            } break;
            default:
            {
                throw new Error("Invalid statement number");
            }
        }
        return updateStatement;
    }

    /** Populate the SQL statement with the values from the DTO
     * @param transactionContext Transaction context
     * @param persistenceEntity DTO to save
     * @param statementNumber Statement number
     * @return List of values to populate prepared statement
     * @exception SQLException
     * @exception UnsupportedMethodException
     * @exception PersistenceException
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity persistenceEntity,
        int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] updateObjectArray;
        // Statement 1 is the only valid number. Any other value is reported as an SQLException.
        switch (statementNumber)
        {
            case 1:
            {
                // There are 22 arguments: 17 for the SET list (LCOUNT is computed in SQL and takes
                // none), then 5 for the WHERE clause. The order must match the placeholders in
                // getUpdateStatement.
                updateObjectArray = new Object[22];
                SessionEventDTO sessionEventDTO = (SessionEventDTO) persistenceEntity;
                int i = 0;
                updateObjectArray[i++] = sessionEventDTO.getCompanyCode();
                updateObjectArray[i++] = sessionEventDTO.getOrgUnitCode();
                updateObjectArray[i++] = sessionEventDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getSessionKey()).getId();
                updateObjectArray[i++] = sessionEventDTO.getSequenceNumber();
                updateObjectArray[i++] = sessionEventDTO.getEventType();
                updateObjectArray[i++] = PersistenceDates.databaseDate(sessionEventDTO.getEventDate());
                updateObjectArray[i++] = sessionEventDTO.getEventOperatorCode();
                updateObjectArray[i++] = sessionEventDTO.getReference();
                updateObjectArray[i++] = sessionEventDTO.getReasonTypeKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getReasonTypeKey()).getId();
                updateObjectArray[i++] = sessionEventDTO.getReasonKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getReasonKey()).getId();
                updateObjectArray[i++] = sessionEventDTO.getReasonTypeCode();
                updateObjectArray[i++] = sessionEventDTO.getReasonCode();
                updateObjectArray[i++] = PersistenceDates.databaseDate(sessionEventDTO.getCollectDate());
                updateObjectArray[i++] = sessionEventDTO.getCollectRef();
                updateObjectArray[i++] = sessionEventDTO.getPickupNumber();
                updateObjectArray[i++] = sessionEventDTO.getResnDesc();
                updateObjectArray[i++] = sessionEventDTO.getLinkedSessionKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getLinkedSessionKey()).getId();
                // The WHERE key is filled from the same current DTO values used in the SET list
                // above, followed by the DTO's lock count.
                updateObjectArray[i++] = sessionEventDTO.getCompanyCode();
                updateObjectArray[i++] = sessionEventDTO.getOrgUnitCode();
                updateObjectArray[i++] = sessionEventDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getSessionKey()).getId();
                updateObjectArray[i++] = sessionEventDTO.getSequenceNumber();
                // This must be the count as it was when the row was read, or the LCOUNT=?
                // condition will not match.
                updateObjectArray[i++] = sessionEventDTO.getLCount();
                // The entity is marked persisted while the arguments are being built, before the
                // statement itself runs.
                persistenceEntity.setPersisted();
            } break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return updateObjectArray;
    }

    /**
     * Create a new SessionEvent record from a DTO
     * @param transactionContext Transaction context
     * @param persistenceEntity DTO to save
     * @return DTO with updated primary key value
     * @exception PersistenceException
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity persistenceEntity)
        throws PersistenceException
    {
        // Only statement 1 exists for create.
        persistenceEntity = createImpl(transactionContext, persistenceEntity, 1);
        return persistenceEntity;
    }

    /** Retrieve the create SQL for the given statement number
     * @param statementNumber Statement number
     * @return SQL for use in prepared statements
     */
    public String getCreateStatement(int statementNumber)
    {
        String createStatement;
        switch (statementNumber)
        {
            case 1:
            {
                // This lists 18 columns with 18 placeholders. The column order must stay in step
                // with populateCreateStatement.
                createStatement =
                    "INSERT INTO SESSION_EVENT (" +
                    "ORGU_CODE_CMPY" +
                    ",ORGU_CODE" +
                    ",CSSN_SESSION_ID" +
                    ",SEEV_SEQ_NUMBER" +
                    ",SEEV_EVENT_TYPE" +
                    ",SEEV_EVENT_DATE" +
                    ",SEEV_EVENT_OP_CODE" +
                    ",SEEV_REFERENCE" +
                    ",RSTY_ID" +
                    ",RESN_ID" +
                    ",RSTY_TYPE" +
                    ",RESN_CODE" +
                    ",SEEV_COLLECT_DATE" +
                    ",SEEV_COLLECT_REF" +
                    ",SEEV_PICKUP_NR" +
                    ",SEEV_REASON_DESC" +
                    ",SEEV_SESS_ID_LINK" +
                    ",LCOUNT" +
                    ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    ;
            } break;
            default:
                throw new Error("Invalid statement number");
        }
        return createStatement;
    }

    /**
     * Populate the DTO with the primary key
     * @param transactionContext Transaction context
     * @param persistenceEntity  DTO
     * @param statementNumber Statement number
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity persistenceEntity,
        int statementNumber)
    throws PersistenceException
    {
        switch (statementNumber)
        {
            // The key for statement 1 comes from the database sequence via getPrimaryKey.
            case 1:
            {
                ((SessionEventDTO) persistenceEntity).setPrimaryKey(getPrimaryKey(transactionContext, persistenceEntity, statementNumber));
            } break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Retrieve the next primary key from the database sequence
     * @param transactionContext Transaction context
     * @param persistenceEntity  DTO
     * @param statementNumber Statement number
     * @return primary key
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity persistenceEntity,
        int statementNumber)
    throws PersistenceException
    {
        Object primary_key;
        switch (statementNumber)
        {
            case 1:
            {
                // The next value is drawn from the SESSION_EVENT_SEQ database sequence.
                primary_key = getNextDatabaseId(transactionContext, "SESSION_EVENT_SEQ");
            } break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        // The value returned by getNextDatabaseId is cast to PrimaryKey, so anything else fails
        // here.
        return (PrimaryKey)primary_key;
    }

    /** Populate the SQL statement with the values from the DTO
     * @param transactionContext Transaction context
     * @param persistenceEntity DTO to save
     * @param statementNumber Statement number
     * @return List of values to populate prepared statement
     * @exception SQLException
     * @exception UnsupportedMethodException
     * @exception PersistenceException
     * @exception PersistenceException
     */
    public Object[] populateCreateStatement(
        ITransactionContext transactionContext,
        PersistenceEntity persistenceEntity,
        int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object createObjectArray[];
        // Statement 1 is the only valid number. Any other value is reported as a
        // PersistenceException.
        switch (statementNumber)
        {
            case 1:
            {
                // There are 18 arguments, one for each column and placeholder in the INSERT, in
                // the same order.
                createObjectArray = new Object[18];
                SessionEventDTO sessionEventDTO = (SessionEventDTO) persistenceEntity;
                int i = 0;
                // A new row always starts with a lock count of zero. This overwrites any value the
                // caller set on the DTO and is what later update and delete calls compare against.
                sessionEventDTO.setLCount(Constants.ZERO);
                createObjectArray[i++] = sessionEventDTO.getCompanyCode();
                createObjectArray[i++] = sessionEventDTO.getOrgUnitCode();
                createObjectArray[i++] = sessionEventDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getSessionKey()).getId();
                createObjectArray[i++] = sessionEventDTO.getSequenceNumber();
                createObjectArray[i++] = sessionEventDTO.getEventType();
                createObjectArray[i++] = PersistenceDates.databaseDate(sessionEventDTO.getEventDate());
                createObjectArray[i++] = sessionEventDTO.getEventOperatorCode();
                createObjectArray[i++] = sessionEventDTO.getReference();
                createObjectArray[i++] = sessionEventDTO.getReasonTypeKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getReasonTypeKey()).getId();
                createObjectArray[i++] = sessionEventDTO.getReasonKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getReasonKey()).getId();
                createObjectArray[i++] = sessionEventDTO.getReasonTypeCode();
                createObjectArray[i++] = sessionEventDTO.getReasonCode();
                createObjectArray[i++] = PersistenceDates.databaseDate(sessionEventDTO.getCollectDate());
                createObjectArray[i++] = sessionEventDTO.getCollectRef();
                createObjectArray[i++] = sessionEventDTO.getPickupNumber();
                createObjectArray[i++] = sessionEventDTO.getResnDesc();
                createObjectArray[i++] = sessionEventDTO.getLinkedSessionKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getLinkedSessionKey()).getId();
                // This is the zero set above, not a caller-supplied value.
                createObjectArray[i++] = sessionEventDTO.getLCount();
                // Like the update path, the entity is marked persisted while its arguments are
                // being built.
                persistenceEntity.setPersisted();
            } break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return createObjectArray;
    }

    /**
     * Delete records that match DTO's primary key
     * @param transactionContext Transaction context
     * @param persistenceEntity DTO to delete
     * @exception PersistenceException
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity persistenceEntity)
        throws PersistenceException
    {
        // Only statement 1 exists for delete.
        deleteImpl(transactionContext, persistenceEntity, 1);
    }

    /** Retrieve the delete SQL for the given statement number
     * @param statementNumber Statement number
     * @return SQL for use in prepared statements
     */
    public String getDeleteStatement(int statementNumber)
    {
        String deleteStatement;
        // Statement 1 is the only valid number. Any other value throws Error.
        switch (statementNumber)
        {
            case 1:
            {
                // LCOUNT is part of the match, so a DTO holding a stale lock count deletes
                // nothing.
                deleteStatement =
                    "DELETE FROM SESSION_EVENT " +
                    " WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND SEEV_SEQ_NUMBER = ? AND LCOUNT = ?";
            } break;
            default:
            {
                throw new Error("Invalid statement number");
            }
        }
        return deleteStatement;
    }

    /** Populate the SQL statement with the values from the DTO
     * @param transactionContext Transaction context
     * @param persistenceEntity DTO to save
     * @param statementNumber Statement number
     * @return List of values to populate prepared statement
     * @exception SQLException
     * @exception UnsupportedMethodException
     * @exception PersistenceException
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext,
        PersistenceEntity persistenceEntity, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] deleteObjectArray;
        // Statement 1 is the only valid number. Any other value is reported as an SQLException.
        switch (statementNumber)
        {
            case 1:
            {
                // The five arguments are the four key columns followed by the lock count, in the
                // order of the WHERE placeholders.
                deleteObjectArray = new Object[5];
                SessionEventDTO sessionEventDTO = (SessionEventDTO) persistenceEntity;
                int i = 0;
                deleteObjectArray[i++] = sessionEventDTO.getCompanyCode();
                deleteObjectArray[i++] = sessionEventDTO.getOrgUnitCode();
                deleteObjectArray[i++] = sessionEventDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) sessionEventDTO.getSessionKey()).getId();
                deleteObjectArray[i++] = sessionEventDTO.getSequenceNumber();
                deleteObjectArray[i++] = sessionEventDTO.getLCount();
            } break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return deleteObjectArray;
    }

}
