/*
 * Maps rows of the SESSION_MEDIA table to and from SessionMediaDTO objects and builds every SQL
 * statement and parameter array that the BaseDbDAO template methods need to fetch, insert, update
 * and delete them. Reads run through createDTO via ResultMapper, and every SELECT lists columns in
 * the order that createDTO reads them by position. Writes go through the BaseDbDAO create, update
 * and delete helpers with statement number 1, which pair each get*Statement string with the
 * matching populate*Statement array. Updates and deletes carry the LCOUNT column as a version
 * check, and inserts start it at Constants.ZERO. getChangeXML renders a DTO, including its Old*
 * values, as a table element for a database change script.
 */
package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * DAO implementation for SessionMedia.
 */
public class SessionMediaDbDAO extends BaseDbDAO implements ISessionMediaDAO {
    /**
     * @see BaseDbDAO#getRequiredSchemaVersion() 
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Returns the XML suitable for a database change script representing the data in the dto supplied.
     * @param dto the dto to generate XML for
     * @return XML suitable for inclusion in a database change script
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast throws ClassCastException for any entity that is not a SessionMediaDTO, before
        // anything is written to the buffer.
        SessionMediaDTO sessionMediaDTO = (SessionMediaDTO)dto;
        StringBuffer sb = new StringBuffer();
        // The action attribute is taken directly from the entity, so the same element form is used
        // whatever operation the script records.
        sb.append("  <table name='SESSION_MEDIA' action='").append(dto.getAction()).append("'>\n");
        Object value = null;
        // Only the String columns go through formatXML, and a field is left out entirely when the
        // resulting value is null, so the element holds only the columns that are set.
        value = formatXML(sessionMediaDTO.getCompanyCode());
        if (value != null) {
            sb.append("    <ORGU_CODE_CMPY>").append(value).append("</ORGU_CODE_CMPY>\n");
        }
        value = formatXML(sessionMediaDTO.getOldCompanyCode());
        if (value != null) {
            sb.append("    <ORGU_CODE_CMPY_OLD>").append(value).append("</ORGU_CODE_CMPY_OLD>\n");
        }
        value = formatXML(sessionMediaDTO.getOrgUnitCode());
        if (value != null) {
            sb.append("    <ORGU_CODE>").append(value).append("</ORGU_CODE>\n");
        }
        value = formatXML(sessionMediaDTO.getOldOrgUnitCode());
        if (value != null) {
            sb.append("    <ORGU_CODE_OLD>").append(value).append("</ORGU_CODE_OLD>\n");
        }
        // Key, numeric and count values are appended through their toString form without
        // formatXML; for example, a sequence number of 3 adds "    <SEQ_NUMBER>"-style line "
        // <SEEV_SEQ_NUMBER>3</SEEV_SEQ_NUMBER>".
        value = sessionMediaDTO.getSessionKey();
        if (value != null) {
            sb.append("    <CSSN_SESSION_ID>").append(value).append("</CSSN_SESSION_ID>\n");
        }
        value = sessionMediaDTO.getOldSessionKey();
        if (value != null) {
            sb.append("    <CSSN_SESSION_ID_OLD>").append(value).append("</CSSN_SESSION_ID_OLD>\n");
        }
        value = sessionMediaDTO.getSequenceNumber();
        if (value != null) {
            sb.append("    <SEEV_SEQ_NUMBER>").append(value).append("</SEEV_SEQ_NUMBER>\n");
        }
        value = sessionMediaDTO.getOldSequenceNumber();
        if (value != null) {
            sb.append("    <SEEV_SEQ_NUMBER_OLD>").append(value).append("</SEEV_SEQ_NUMBER_OLD>\n");
        }
        value = formatXML(sessionMediaDTO.getMediaType());
        if (value != null) {
            sb.append("    <MEDT_ID>").append(value).append("</MEDT_ID>\n");
        }
        value = formatXML(sessionMediaDTO.getOldMediaType());
        if (value != null) {
            sb.append("    <MEDT_ID_OLD>").append(value).append("</MEDT_ID_OLD>\n");
        }
        value = sessionMediaDTO.getPaymentID();
        if (value != null) {
            sb.append("    <PAYM_ID>").append(value).append("</PAYM_ID>\n");
        }
        value = sessionMediaDTO.getOldPaymentID();
        if (value != null) {
            sb.append("    <PAYM_ID_OLD>").append(value).append("</PAYM_ID_OLD>\n");
        }
        value = sessionMediaDTO.getMediaCount();
        if (value != null) {
            sb.append("    <SEME_MEDIA_COUNT>").append(value).append("</SEME_MEDIA_COUNT>\n");
        }
        value = sessionMediaDTO.getOldMediaCount();
        if (value != null) {
            sb.append("    <SEME_MEDIA_COUNT_OLD>").append(value).append("</SEME_MEDIA_COUNT_OLD>\n");
        }
        value = sessionMediaDTO.getMediaValue();
        if (value != null) {
            sb.append("    <SEME_MEDIA_VALUE>").append(value).append("</SEME_MEDIA_VALUE>\n");
        }
        value = sessionMediaDTO.getOldMediaValue();
        if (value != null) {
            sb.append("    <SEME_MEDIA_VALUE_OLD>").append(value).append("</SEME_MEDIA_VALUE_OLD>\n");
        }
        value = sessionMediaDTO.getLCount();
        if (value != null) {
            sb.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = sessionMediaDTO.getOldLCount();
        if (value != null) {
            sb.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        // The closing tag is written even when every field was null, which gives an element that
        // holds only the action attribute.
        sb.append("  </table>\n");
        return sb.toString();
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // Builds a new stateless mapper on each call; all of its work is done by the static
        // createDTO.
        return new ResultMapper();
    }

    /**
     * A RowMapper implementation for mapping a ResultSet row to a PersistenceEntity.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * @see RowMapper#mapRow(java.sql.ResultSet, int) 
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                // mapRow may only throw SQLException, so a PersistenceException from building the
                // DTO is turned into an SQLException that keeps the original message.
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Constructs and return a SimplePrimaryKey for the parameter specified. Null returns null.
     * @param fromKey the key value to use to construct the SimplePrimaryKey
     * @return SimplePrimaryKey
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal fromKey) {
        // Passing null through, instead of wrapping it, lets nullable key columns such as PAYM_ID
        // appear on the DTO as a null key.
        if (fromKey == null) return null;
            return new SimplePrimaryKey(fromKey);
    }

    /**
     * Method to create a populated DTO from a ResultSet, the column names of which map to the VO attribute names.
     * @return PersistenceEntity a populated DTO extracted from the ResultSet specified
     * @param rs the resultset to obtain the data from
     * @throws SQLException if any occurs whilst retrieving info from the database
     * @throws PersistenceException if the dto creation fails
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Positional reads start at column 1 because SessionMediaPrimaryKey.populateFromResultSet
        // reads its fields by column name and returns 0, so it does not move the index; the column
        // order must match the SELECT lists of this class.
        int index = 1;
        SessionMediaDTO dto = (SessionMediaDTO)SessionMediaDTOHome.create();
        SessionMediaPrimaryKey pk = new SessionMediaPrimaryKey();
        index += pk.populateFromResultSet(rs);
        dto.setPrimaryKey(pk);
        dto.setCompanyCode(rs.getString(index++));
        // Copies are stored in the Old* fields for company, org unit, session key, media type and
        // payment ID, and getChangeXML writes these as the *_OLD elements.
        dto.setOldCompanyCode(dto.getCompanyCode());
        dto.setOrgUnitCode(rs.getString(index++));
        dto.setOldOrgUnitCode(dto.getOrgUnitCode());
        dto.setSessionKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldSessionKey(dto.getSessionKey());
        // Sequence number, media count, media value and LCOUNT pass through the base helper
        // minimiseScale before they are stored.
        dto.setSequenceNumber(minimiseScale(rs.getBigDecimal(index++)));
        dto.setMediaType(rs.getString(index++));
        dto.setOldMediaType(dto.getMediaType());
        dto.setPaymentID(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldPaymentID(dto.getPaymentID());
        dto.setMediaCount(minimiseScale(rs.getBigDecimal(index++)));
        dto.setMediaValue(minimiseScale(rs.getBigDecimal(index++)));
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // Marks the DTO as loaded and already in the database, so later saves treat it as an
        // existing row.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * @see ISessionMediaDAO#fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, int, int) 
     */
    public RecordBlock fetchAll(ITransactionContext ctx, int startRecord, int blockSize) throws PersistenceException {
        // Paging and querying are done by the base fetchAllImpl, which uses the statement and
        // parameters below.
        return fetchAllImpl(ctx, startRecord, blockSize);
    }

    /**
     * @see ISessionMediaDAO#getFetchAllStatement() 
     */
    public String getFetchAllStatement() {
        // The nine columns follow the order that createDTO reads; if columns are added or
        // reordered here, the mapping must change to match.
        String retval = "SELECT seme.ORGU_CODE_CMPY,seme.ORGU_CODE,seme.CSSN_SESSION_ID,seme.SEEV_SEQ_NUMBER,seme.MEDT_ID,seme.PAYM_ID,seme.SEME_MEDIA_COUNT,seme.SEME_MEDIA_VALUE,seme.LCOUNT FROM SESSION_MEDIA seme";
        return retval;
    }

    /**
     * @see ISessionMediaDAO#populateFetchAllStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext) 
     */
    public Object[] populateFetchAllStatement(ITransactionContext ctx) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The statement has no placeholders, so no parameter array is needed.
        Object[] params = null;
        return params;
    }

    /**
     * @see ISessionMediaDAO#fetchByPrimaryKeyFields(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, com.cytelin.v21.star.framework.persistence.PrimaryKey, java.math.BigDecimal, int, int) 
     */
     @SuppressWarnings({"unchecked"})
    public RecordBlock fetchByPrimaryKeyFields(ITransactionContext ctx, String companyCode, String orgUnitCode, PrimaryKey sessionKey, BigDecimal sequenceNumber, int startRecord, int blockSize) throws PersistenceException {
         // Arguments are checked before any database work, so bad input fails fast with
         // InvalidStartRecordException or IllegalArgumentException and is never wrapped in
         // PersistenceException.
         if (startRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
         if (companyCode == null) throw new IllegalArgumentException("companyCode cannot be null");
         if (orgUnitCode == null) throw new IllegalArgumentException("orgUnitCode cannot be null");
         if (sessionKey == null) throw new IllegalArgumentException("sessionKey cannot be null");
         if (sequenceNumber == null) throw new IllegalArgumentException("sequenceNumber cannot be null");
        List resultset = new ArrayList();
        // This stays EMPTY_BLOCK when blockSize is 0, and no query is run in that case.
        RecordBlock retval = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                // A sessionKey that is not a SimplePrimaryKey fails its cast inside the try block,
                // so it reaches the caller wrapped in a PersistenceException.
                Object[] params = populateFetchByPrimaryKeyFieldsStatement(ctx, companyCode, orgUnitCode, sessionKey, sequenceNumber);
                resultset = jdbctemplate.query(getFetchByPrimaryKeyFieldsStatement(), params, getArgumentTypes(params), createRowMapper());
                // The block covers records startRecord to startRecord plus the row count minus
                // one; for example, start 1 with one row gives 1 to 1, and start 1 with no rows
                // gives an end of 0.
                retval = new RecordBlock(resultset, startRecord, blockSize, 0, (startRecord + resultset.size()) - 1);
            } catch (PersistenceException pe) {
                // PersistenceException is rethrown unchanged so that it is not wrapped twice by
                // the general handler below.
                throw pe;
            } catch (Exception sqle) {
                // Any other exception, including runtime ones, is logged and wrapped, so callers
                // handle a single checked type.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return retval;
    }

    /**
     * @see ISessionMediaDAO#getFetchByPrimaryKeyFieldsStatement() 
     */
    public String getFetchByPrimaryKeyFieldsStatement() {
        // The four placeholders are bound in the order company, org unit, session id, sequence
        // number, which is the order of populateFetchByPrimaryKeyFieldsStatement.
        String retval = "SELECT seme.ORGU_CODE_CMPY,seme.ORGU_CODE,seme.CSSN_SESSION_ID,seme.SEEV_SEQ_NUMBER,seme.MEDT_ID,seme.PAYM_ID,seme.SEME_MEDIA_COUNT,seme.SEME_MEDIA_VALUE,seme.LCOUNT FROM SESSION_MEDIA seme WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND SEEV_SEQ_NUMBER = ?";
        return retval;
    }

    /**
     * @see ISessionMediaDAO#populateFetchByPrimaryKeyFieldsStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, com.cytelin.v21.star.framework.persistence.PrimaryKey, java.math.BigDecimal) 
     */
    public Object[] populateFetchByPrimaryKeyFieldsStatement(ITransactionContext ctx, String companyCode, String orgUnitCode, PrimaryKey sessionKey, BigDecimal sequenceNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[4];
        int index = 0;
        params[index++] = companyCode;
        params[index++] = orgUnitCode;
        // The session key is bound as its raw id; the statement needs the number, not the key
        // object.
        params[index++] = (sessionKey == null ? null : ((SimplePrimaryKey)sessionKey).getId());
        params[index++] = sequenceNumber;
        return params;
    }

    /**
     * @see ISessionMediaDAO#findLastSequenceNumber(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public SessionMediaDTO findLastSequenceNumber(ITransactionContext ctx, String companyCode, String orgUnitCode, PrimaryKey sessionKey) throws PersistenceException {
        // There is no startRecord or blockSize here, and the result is a single DTO or null.
        if (companyCode == null) throw new IllegalArgumentException("companyCode cannot be null");
        if (orgUnitCode == null) throw new IllegalArgumentException("orgUnitCode cannot be null");
        if (sessionKey == null) throw new IllegalArgumentException("sessionKey cannot be null");
        SessionMediaDTO retval = null;
        try {
            Object[] params = populateFindLastSequenceNumberStatement(ctx, companyCode, orgUnitCode, sessionKey);
            // The row is mapped by the same createDTO used for full rows, so the SELECT keeps the
            // same nine-column shape.
            List resultset = jdbctemplate.query(getFindLastSequenceNumberStatement(), params, getArgumentTypes(params), createRowMapper());
            // Grouping on the three filtered columns gives at most one group, so the result holds
            // either that one row or nothing, and nothing leaves the return value null.
            if (resultset.size() > 0) retval = (SessionMediaDTO)resultset.iterator().next();
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return retval;
    }

    /**
     * @see ISessionMediaDAO#getFindLastSequenceNumberStatement() 
     */
    public String getFindLastSequenceNumberStatement() {
        // The five typed null casts fill the positions that createDTO expects after the sequence
        // number, so the media, payment and count fields of the returned DTO are null.
        String retval = "SELECT seme.ORGU_CODE_CMPY,seme.ORGU_CODE,seme.CSSN_SESSION_ID,MAX(seme.SEEV_SEQ_NUMBER),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SESSION_MEDIA seme WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? GROUP BY ORGU_CODE_CMPY, ORGU_CODE, CSSN_SESSION_ID";
        return retval;
    }

    /**
     * @see ISessionMediaDAO#populateFindLastSequenceNumberStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, com.cytelin.v21.star.framework.persistence.PrimaryKey) 
     */
    public Object[] populateFindLastSequenceNumberStatement(ITransactionContext ctx, String companyCode, String orgUnitCode, PrimaryKey sessionKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[3];
        int index = 0;
        params[index++] = companyCode;
        params[index++] = orgUnitCode;
        params[index++] = (sessionKey == null ? null : ((SimplePrimaryKey)sessionKey).getId());
        return params;
    }

    /**
     * @see ISessionMediaDAO#update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PersistenceEntity) 
     */
    public PersistenceEntity update(ITransactionContext ctx, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(ctx, dto, 1);
        return dto;
    }

    /**
     * @see ISessionMediaDAO#getUpdateStatement(int) 
     */
    public String getUpdateStatement(int sqlid) {
        String retval = null;
        switch (sqlid) {
            case 1:
                // LCOUNT in the WHERE clause makes the update match only when the stored value
                // equals the DTO's LCount, and the SET clause then increments it in SQL rather
                // than through a bound value.
                retval = "UPDATE SESSION_MEDIA SET " + "ORGU_CODE_CMPY=?,ORGU_CODE=?,CSSN_SESSION_ID=?,SEEV_SEQ_NUMBER=?,MEDT_ID=?,PAYM_ID=?,SEME_MEDIA_COUNT=?,SEME_MEDIA_VALUE=?,LCOUNT=LCOUNT+1" + " " + "WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND SEEV_SEQ_NUMBER = ? AND LCOUNT = ?";
                break;
            default:
                // An unknown number raises an Error here, while the populate method raises
                // SQLException for the same case.
                throw new Error("Invalid statement number");
        }
        return retval;
    }

    /**
     * @see ISessionMediaDAO#populateUpdateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PersistenceEntity, int) 
     */
    public Object[] populateUpdateStatement(ITransactionContext ctx, PersistenceEntity dto, int sqlid) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (sqlid) {
            case 1:
                // Thirteen slots: eight for the SET columns (LCOUNT has none because it is
                // computed in SQL) and five for the WHERE clause.
                params = new Object[13];
                SessionMediaDTO sessionMediaDTO = (SessionMediaDTO)dto;
                int index = 0;
                params[index++] = sessionMediaDTO.getCompanyCode();
                params[index++] = sessionMediaDTO.getOrgUnitCode();
                params[index++] = (sessionMediaDTO.getSessionKey() == null ? null : ((SimplePrimaryKey)sessionMediaDTO.getSessionKey()).getId());
                params[index++] = sessionMediaDTO.getSequenceNumber();
                params[index++] = sessionMediaDTO.getMediaType();
                params[index++] = (sessionMediaDTO.getPaymentID() == null ? null : ((SimplePrimaryKey)sessionMediaDTO.getPaymentID()).getId());
                params[index++] = sessionMediaDTO.getMediaCount();
                params[index++] = sessionMediaDTO.getMediaValue();
                // The WHERE key values come from the same current getters as the SET values.
                params[index++] = sessionMediaDTO.getCompanyCode();
                params[index++] = sessionMediaDTO.getOrgUnitCode();
                params[index++] = (sessionMediaDTO.getSessionKey() == null ? null : ((SimplePrimaryKey)sessionMediaDTO.getSessionKey()).getId());
                params[index++] = sessionMediaDTO.getSequenceNumber();
                // This final value is the version that the stored LCOUNT must equal for the row to
                // be updated.
                params[index++] = sessionMediaDTO.getLCount();
                // The DTO is marked persisted while its parameters are built, which is before the
                // statement runs.
                dto.setPersisted(); // for updates
                break;
            default:
                // Only statement 1 exists; any other number is rejected.
                throw new SQLException("Invalid statement number");
        }
        return params;
    }

    /**
     * @see ISessionMediaDAO#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PersistenceEntity) 
     */
    public PersistenceEntity create(ITransactionContext ctx, PersistenceEntity dto) throws PersistenceException {
        // Insertion is done by the base createImpl using statement number 1.
        dto = createImpl(ctx, dto, 1);
        return dto;
    }

    /**
     * @see ISessionMediaDAO#getCreateStatement(int) 
     */
    public String getCreateStatement(int sqlid) {
        String retval = null;
        switch (sqlid) {
            case 1:
                // Nine placeholders in column order, bound by populateCreateStatement; LCOUNT is
                // included so that new rows start with a known version.
                retval = "INSERT INTO SESSION_MEDIA (ORGU_CODE_CMPY,ORGU_CODE,CSSN_SESSION_ID,SEEV_SEQ_NUMBER,MEDT_ID,PAYM_ID,SEME_MEDIA_COUNT,SEME_MEDIA_VALUE,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?)";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return retval;
    }

    /**
     * Populate the dto with a primary key.
     * @param ctx the current transaction context
     * @param dto the dto to populate
     * @param sqlid the suffix to use to identify the sql to use to generate the primary key
     * @throws PersistenceException if problems occur retrieving or setting the primary key
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext ctx, PersistenceEntity dto, int sqlid) throws PersistenceException {
        // Statement 1 gets its key from getPrimaryKey and sets it on the DTO; any other number
        // raises PersistenceException.
        switch(sqlid) {
            case 1:
                ((SessionMediaDTO)dto).setPrimaryKey(getPrimaryKey(ctx, dto, sqlid));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Return the next primary key in the sequence associated with the statement number id supplied.
     * @param ctx the current transaction context
     * @param dto the entity to get the context for
     * @param sqlid the statement number for this operation
     * @return PrimaryKey the next primary key for this database table
     * @throws PersistenceException if problems occur with the next primary key
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext ctx, PersistenceEntity dto, int sqlid) throws PersistenceException {
        switch (sqlid) {
            case 1:
                // The key comes from the next value of the database sequence SESSION_MEDIA_SEQ,
                // obtained through the base getNextDatabaseId.
                return getNextDatabaseId(ctx, "SESSION_MEDIA_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * @see ISessionMediaDAO#populateCreateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PersistenceEntity, int) 
     */
    public Object[] populateCreateStatement(ITransactionContext ctx, PersistenceEntity dto, int sqlid) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch (sqlid) {
            case 1:
                // Nine slots, in the column order of the INSERT statement.
                params = new Object[9];
                SessionMediaDTO sessionMediaDTO = (SessionMediaDTO)dto;
                int index = 0;
                // LCount is set on the DTO itself before binding, so the object in memory carries
                // the same version as the inserted row, and later updates and deletes match on it.
                sessionMediaDTO.setLCount(Constants.ZERO);
                params[index++] = sessionMediaDTO.getCompanyCode();
                params[index++] = sessionMediaDTO.getOrgUnitCode();
                params[index++] = (sessionMediaDTO.getSessionKey() == null ? null : ((SimplePrimaryKey)sessionMediaDTO.getSessionKey()).getId());
                params[index++] = sessionMediaDTO.getSequenceNumber();
                params[index++] = sessionMediaDTO.getMediaType();
                params[index++] = (sessionMediaDTO.getPaymentID() == null ? null : ((SimplePrimaryKey)sessionMediaDTO.getPaymentID()).getId());
                params[index++] = sessionMediaDTO.getMediaCount();
                params[index++] = sessionMediaDTO.getMediaValue();
                params[index++] = sessionMediaDTO.getLCount();
                // The DTO is marked persisted before the insert runs, so later saves of this
                // object are handled as updates.
                dto.setPersisted(); // for updates
                break;
            default:
                // Unlike the update and delete populate methods, an unknown number here raises
                // PersistenceException.
                throw new PersistenceException("Invalid statement number");
        }
        return params;
    }

    /**
     * @see ISessionMediaDAO#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PersistenceEntity) 
     */
    public void delete(ITransactionContext ctx, PersistenceEntity dto) throws PersistenceException {
        // Deletion is done by the base deleteImpl using statement number 1.
        deleteImpl(ctx, dto, 1);
    }

    /**
     * @see ISessionMediaDAO#getDeleteStatement(int) 
     */
    public String getDeleteStatement(int sqlid) {
        String retval = null;
        switch (sqlid) {
            case 1:
                // As with update, LCOUNT is in the WHERE clause, so a row whose version no longer
                // equals the DTO's is not deleted.
                retval = "DELETE FROM SESSION_MEDIA" + " " + "WHERE ORGU_CODE_CMPY = ? AND ORGU_CODE = ? AND CSSN_SESSION_ID = ? AND SEEV_SEQ_NUMBER = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return retval;
    }

    /**
     * @see ISessionMediaDAO#populateDeleteStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, PersistenceEntity, int) 
     */
    public Object[] populateDeleteStatement(ITransactionContext ctx, PersistenceEntity dto, int sqlid) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (sqlid) {
            case 1:
                // Five slots: the four key columns followed by the DTO's LCount.
                params = new Object[5];
                SessionMediaDTO sessionMediaDTO = (SessionMediaDTO)dto;
                int index = 0;
                params[index++] = sessionMediaDTO.getCompanyCode();
                params[index++] = sessionMediaDTO.getOrgUnitCode();
                params[index++] = (sessionMediaDTO.getSessionKey() == null ? null : ((SimplePrimaryKey)sessionMediaDTO.getSessionKey()).getId());
                params[index++] = sessionMediaDTO.getSequenceNumber();
                // Binds the version that the stored LCOUNT must equal for the delete to match.
                params[index++] = sessionMediaDTO.getLCount();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return params;
    }
}
