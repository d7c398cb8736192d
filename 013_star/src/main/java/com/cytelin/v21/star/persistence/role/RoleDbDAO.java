package com.cytelin.v21.star.persistence.role;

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

public class RoleDbDAO extends BaseDbDAO implements IRoleDAO {
    
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Writes one USER_ROLE element carrying current and old values. String and object fields that
     * are null are left out entirely. The int levels are always written, and the flags are always
     * written as 1 or 0, matching the == 1 test in createDTO.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        RoleDTO roleDTO = (RoleDTO)dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='USER_ROLE' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        o = roleDTO.getPrimaryKey();
        if (o != null) buffer.append("    <ROLE_ID>").append(o).append("</ROLE_ID>\n");
        o = roleDTO.getOldPrimaryKey();
        if (o != null) buffer.append("    <ROLE_ID_OLD>").append(o).append("</ROLE_ID_OLD>\n");
        o = formatXML(roleDTO.getCode());
        if (o != null) buffer.append("    <ROLE_CODE>").append(o).append("</ROLE_CODE>\n");
        o = formatXML(roleDTO.getOldCode());
        if (o != null) buffer.append("    <ROLE_CODE_OLD>").append(o).append("</ROLE_CODE_OLD>\n");
        o = formatXML(roleDTO.getName());
        if (o != null) buffer.append("    <ROLE_NAME>").append(o).append("</ROLE_NAME>\n");
        o = formatXML(roleDTO.getOldName());
        if (o != null) buffer.append("    <ROLE_NAME_OLD>").append(o).append("</ROLE_NAME_OLD>\n");
        buffer.append("    <ROLE_AUD_LEVEL>").append(roleDTO.getAuditLevel()).append("</ROLE_AUD_LEVEL>\n");
        buffer.append("    <ROLE_AUD_LEVEL_OLD>").append(roleDTO.getOldAuditLevel()).append("</ROLE_AUD_LEVEL_OLD>\n");
        // A true flag is written as 1 and false as 0, for example a template role gives
        // <ROLE_IS_TEMPLATE>1</ROLE_IS_TEMPLATE>.
        buffer.append("    <ROLE_IS_TEMPLATE>").append(roleDTO.getTemplate() ? 1 : 0).append("</ROLE_IS_TEMPLATE>\n");
        buffer.append("    <ROLE_IS_TEMPLATE_OLD>").append(roleDTO.getOldTemplate() ? 1 : 0).append("</ROLE_IS_TEMPLATE_OLD>\n");
        o = formatXML(roleDTO.getOriginalTemplate());
        if (o != null) buffer.append("    <ROLE_ORIG_TEMPL>").append(o).append("</ROLE_ORIG_TEMPL>\n");
        o = formatXML(roleDTO.getOldOriginalTemplate());
        if (o != null) buffer.append("    <ROLE_ORIG_TEMPL_OLD>").append(o).append("</ROLE_ORIG_TEMPL_OLD>\n");
        buffer.append("    <ROLE_POS_ACC_LEVEL>").append(roleDTO.getPosAccLevel()).append("</ROLE_POS_ACC_LEVEL>\n");
        buffer.append("    <ROLE_POS_ACC_LEVEL_OLD>").append(roleDTO.getOldPosAccLevel()).append("</ROLE_POS_ACC_LEVEL_OLD>\n");
        // Dates are written in timestamp string form and omitted when the date converter returns
        // null.
        o = PersistenceDates.javaSqlTimestampString(roleDTO.getCreated());
        if (o != null) buffer.append("    <ROLE_CREATED>").append(o).append("</ROLE_CREATED>\n");
        o = PersistenceDates.javaSqlTimestampString(roleDTO.getOldCreated());
        if (o != null) buffer.append("    <ROLE_CREATED_OLD>").append(o).append("</ROLE_CREATED_OLD>\n");
        o = PersistenceDates.javaSqlTimestampString(roleDTO.getAmended());
        if (o != null) buffer.append("    <ROLE_AMENDED>").append(o).append("</ROLE_AMENDED>\n");
        o = PersistenceDates.javaSqlTimestampString(roleDTO.getOldAmended());
        if (o != null) buffer.append("    <ROLE_AMENDED_OLD>").append(o).append("</ROLE_AMENDED_OLD>\n");
        buffer.append("    <ROLE_ACCOUNTABLE>").append(roleDTO.getAccountable() ? 1 : 0).append("</ROLE_ACCOUNTABLE>\n");
        buffer.append("    <ROLE_ACCOUNTABLE_OLD>").append(roleDTO.getOldAccountable() ? 1 : 0).append("</ROLE_ACCOUNTABLE_OLD>\n");
        o = roleDTO.getDiscountPercentage();
        if (o != null) buffer.append("    <ROLE_DISC_PERCENT>").append(o).append("</ROLE_DISC_PERCENT>\n");
        o = roleDTO.getOldDiscountPercentage();
        if (o != null) buffer.append("    <ROLE_DISC_PERCENT_OLD>").append(o).append("</ROLE_DISC_PERCENT_OLD>\n");
        o = roleDTO.getRefundLimit();
        if (o != null) buffer.append("    <ROLE_REFUND_LIMIT>").append(o).append("</ROLE_REFUND_LIMIT>\n");
        o = roleDTO.getOldRefundLimit();
        if (o != null) buffer.append("    <ROLE_REFUND_LIMIT_OLD>").append(o).append("</ROLE_REFUND_LIMIT_OLD>\n");
        o = roleDTO.getLegalTenderId();
        if (o != null) buffer.append("    <LEGT_ID>").append(o).append("</LEGT_ID>\n");
        o = roleDTO.getOldLegalTenderId();
        if (o != null) buffer.append("    <LEGT_ID_OLD>").append(o).append("</LEGT_ID_OLD>\n");
        o = roleDTO.getLCount();
        if (o != null) buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        o = roleDTO.getOldLCount();
        if (o != null) buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        o = roleDTO.getBonusPointsLimit();
        if (o != null) buffer.append("    <ROLE_BON_PTS_LIMIT>").append(o).append("</ROLE_BON_PTS_LIMIT>\n");
        o = roleDTO.getOldBonusPointsLimit();
        if (o != null) buffer.append("    <ROLE_BON_PTS_LIMIT_OLD>").append(o).append("</ROLE_BON_PTS_LIMIT_OLD>\n");
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Create the row mapper that builds role DTOs from query results.
     *
     * @return RowMapper
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException {
        return new ResultMapper(); 
    }

    /**
     * RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO is
     * rethrown as an SQLException. Only its message is kept, not the original exception as a
     * cause.
     */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int i) 
            throws SQLException {
            try {
                return RoleDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException(
                    "Problem populating result: " + e.getMessage());
            }                
        }
    }

	/**
	 * A NULL key column maps to a null key rather than to a key wrapping null. This applies to
	 * both ROLE_ID and the nullable LEGT_ID.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
	    if (value == null) {
	        return null;
	    } else {
	        return new SimplePrimaryKey(value);
	    }
 	}

    /**
     * Create a DTO from the postition on (rs).
     * Do NOT call next().
     *
     * @param rs ResultSet
     *
     * @return PersistenceEntity
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, so the order here must match the 15-column SELECT list
        // shared by all fetch and search statements; adding or moving a column means changing
        // every statement and this method together.
        int index = 1;
        RoleDTO roleDTO = RoleDTOHome.create();
        roleDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value starts equal to the loaded value, so a freshly read DTO writes the same
        // current and old values into the change XML until a setter changes one side.
        roleDTO.setOldPrimaryKey(roleDTO.getPrimaryKey());
        roleDTO.setCode(rs.getString(index++));
        roleDTO.setOldCode(roleDTO.getCode());
        roleDTO.setName(rs.getString(index++));
        roleDTO.setOldName(roleDTO.getName());
        // getInt returns 0 for SQL NULL, so a missing audit or POS access level loads as 0.
        roleDTO.setAuditLevel(rs.getInt(index++));
        roleDTO.setOldAuditLevel(roleDTO.getAuditLevel());
        // Only a stored value of exactly 1 gives true. getInt returns 0 for SQL NULL, so a NULL
        // flag reads as false, the same as 0.
        roleDTO.setTemplate(rs.getInt(index++) == 1);
        roleDTO.setOldTemplate(roleDTO.getTemplate());
        roleDTO.setOriginalTemplate(rs.getString(index++));
        roleDTO.setOldOriginalTemplate(roleDTO.getOriginalTemplate());
        roleDTO.setPosAccLevel(rs.getInt(index++));
        roleDTO.setOldPosAccLevel(roleDTO.getPosAccLevel());
        roleDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
        roleDTO.setOldCreated(roleDTO.getCreated());
        roleDTO.setAmended(PersistenceDates.date(rs.getString(index++)));
        roleDTO.setOldAmended(roleDTO.getAmended());
        roleDTO.setAccountable(rs.getInt(index++) == 1);
        roleDTO.setOldAccountable(roleDTO.getAccountable());
        roleDTO.setDiscountPercentage(minimiseScale(rs.getBigDecimal(index++)));
        roleDTO.setRefundLimit(minimiseScale(rs.getBigDecimal(index++)));
        roleDTO.setLegalTenderId(simplePrimaryKey(rs.getBigDecimal(index++)));
        roleDTO.setOldLegalTenderId(roleDTO.getLegalTenderId());
        roleDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        roleDTO.setBonusPointsLimit(minimiseScale(rs.getBigDecimal(index++)));
        // The DTO is marked loaded and persisted here, so callers receive it as an existing row
        // rather than a new one.
        roleDTO.setLoaded();
        roleDTO.setPersisted();
        return roleDTO;
    }

    /**
     * Fetch all records from a database table.
     *
     * @param transactionContext
     * @param start start record number
     * @param blockSize number of records to return
     *
     * @return RecordBlock
     *
     * @exception PersistenceException Thrown if the instance can not be fetched
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
        throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Return SQL statement used to fetch all records in table, ordered by code.
     *
     * @return String
     */
    public String getFetchAllStatement() {
        // Rows are sorted by upper-cased code, so the order ignores case.
        String rv = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.ROLE_AUD_LEVEL,role.ROLE_IS_TEMPLATE,role.ROLE_ORIG_TEMPL,role.ROLE_POS_ACC_LEVEL,role.ROLE_CREATED,role.ROLE_AMENDED,role.ROLE_ACCOUNTABLE,role.ROLE_DISC_PERCENT,role.ROLE_REFUND_LIMIT,role.LEGT_ID,role.LCOUNT,role.ROLE_BON_PTS_LIMIT FROM USER_ROLE role ORDER BY UPPER(role.ROLE_CODE) ASC";
        return rv;
    }
    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getFetchAllStatement()}.
     *
     * @param transactionContext
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
       throws SQLException, UnsupportedMethodException, PersistenceException {
       // The fetch-all statement has no placeholders, so no parameter array is needed.
       Object params [] = null;
       return params;
    }

    /**
     * Fetch the DTO associated with the primary key
     *
     * NOTE: It is the "callers" responsibility to commit/rollback and close the
     * connection stored within ITransactionContext
     *
     * @param transactionContext ITransactionContext
     * @param key PrimaryKey
     *
     * @exception PersistenceException Thrown if the instance can not be fetched
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey key)
        throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, key);
    }

    /**
     * Return SQL statement used to fetch the DTO associated with the primary key
     *
     * @return String
     */
    public String getFetchByPrimaryKeyStatement() {
        String rv = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.ROLE_AUD_LEVEL,role.ROLE_IS_TEMPLATE,role.ROLE_ORIG_TEMPL,role.ROLE_POS_ACC_LEVEL,role.ROLE_CREATED,role.ROLE_AMENDED,role.ROLE_ACCOUNTABLE,role.ROLE_DISC_PERCENT,role.ROLE_REFUND_LIMIT,role.LEGT_ID,role.LCOUNT,role.ROLE_BON_PTS_LIMIT FROM USER_ROLE role WHERE role.ROLE_ID=?";
        return rv;
    }
    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getFetchByPrimaryKeyStatement()}.
     *
     * @param transactionContext
     * @param key
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey key)
       throws SQLException, UnsupportedMethodException, PersistenceException {
       Object params [] = new Object[1];
       int i = 0;
       // A null key binds SQL NULL. ROLE_ID=NULL matches no row.
       params[i++] = key == null ? null : ((SimplePrimaryKey)key).getId();
       return params;
    }

    public RoleDTO fetchByCode(ITransactionContext transactionContext, String code)
        throws PersistenceException {
        // A null code is rejected up front, because ROLE_CODE=NULL would never match any row.
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }
        RoleDTO dto = null;
        try {
            Object params [] = populateFetchByCodeStatement(transactionContext, code);
            List results = jdbctemplate.query(
                getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
            // When several rows match, only the first is returned. When none match, the result is
            // null and no exception is thrown.
            if (results.size() > 0) {
                dto = (RoleDTO)results.iterator().next();
            }
            return dto;
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * Return SQL statement used to fetch the DTO by code.
     *
     * @return String
     */
    public String getFetchByCodeStatement() {
        // Unlike the search statements, this compares ROLE_CODE with = and no UPPER, so the match
        // is exact and case-sensitive.
        String rv = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.ROLE_AUD_LEVEL,role.ROLE_IS_TEMPLATE,role.ROLE_ORIG_TEMPL,role.ROLE_POS_ACC_LEVEL,role.ROLE_CREATED,role.ROLE_AMENDED,role.ROLE_ACCOUNTABLE,role.ROLE_DISC_PERCENT,role.ROLE_REFUND_LIMIT,role.LEGT_ID,role.LCOUNT,role.ROLE_BON_PTS_LIMIT FROM USER_ROLE role WHERE role.ROLE_CODE=?";
        return rv;
    }
    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getFetchByCodeStatement()}.
     *
     * @param transactionContext
     * @param code
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code)
       throws SQLException, UnsupportedMethodException, PersistenceException {
       Object params [] = new Object[1];
       int i = 0;
       params[i++] = code;
       return params;
    }
    public RecordBlock searchByCodeName(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType,
        String name,
        int nameSearchType,
        int start,
        int blockSize)
        throws PersistenceException {
        // Record numbers are 1-based, so 0 or a negative start is rejected before any query runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A block size of 0 returns RecordBlock.EMPTY_BLOCK without running the query.
        if (blockSize != 0) {
            try {
                Object params [] = populateSearchByCodeNameStatement(
                    transactionContext, code, codeSearchType, name, nameSearchType);
                results = jdbctemplate.query(
                    getSearchByCodeNameStatement(), params, getArgumentTypes(params), createRowMapper());
                // The end record number is start + rows - 1. For example start 11 with 4 rows
                // gives records 11 to 14, and start 11 with no rows gives an end of 10. The SQL
                // has no paging, so every matching row is read and handed to RecordBlock with
                // start and blockSize.
                recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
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
     * Return SQL statement used to search roles by code or name.
     *
     * @return String
     */
    public String getSearchByCodeNameStatement() {
        // Both sides are upper-cased, so matching is case-insensitive. A role matches when either
        // its code or its name matches. The CASTs give each placeholder an explicit character type
        // for LIKE and UPPER.
        String rv = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.ROLE_AUD_LEVEL,role.ROLE_IS_TEMPLATE,role.ROLE_ORIG_TEMPL,role.ROLE_POS_ACC_LEVEL,role.ROLE_CREATED,role.ROLE_AMENDED,role.ROLE_ACCOUNTABLE,role.ROLE_DISC_PERCENT,role.ROLE_REFUND_LIMIT,role.LEGT_ID,role.LCOUNT,role.ROLE_BON_PTS_LIMIT FROM USER_ROLE role WHERE UPPER(role.ROLE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(role.ROLE_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY UPPER(role.ROLE_CODE) ASC";
        return rv;
    }
    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getSearchByCodeNameStatement()}.
     *
     * @param transactionContext
     * @param code
     * @param codeSearchType
     * @param name
     * @param nameSearchType
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     */
    public Object[] populateSearchByCodeNameStatement(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType,
        String name,
        int nameSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object params [] = new Object[2];
        int i = 0;
        // The search type controls where the % wildcards go. 0 leaves the value as is, 1 appends
        // %, 2 prepends % and 3 adds both, so code "AB" with type 3 becomes "%AB%". Any other type
        // throws UnknownSearchTypeException before the query runs.
        switch(codeSearchType) {
            case 0: // exact match
                break;
            case 1: // starts with
                code += "%";
                break;
            case 2: // ends with
                code = "%" + code;
                break;
            case 3: // contains
                code = "%" + code + "%";
                break;
            default:
                throw new UnknownSearchTypeException(
                    "Unknown search type: codeSearchType=" + codeSearchType);
        }
        // Parameter order must follow the placeholders in getSearchByCodeNameStatement: code
        // first, then name.
        params[i++] = code;
        // The name uses the same search types as the code, applied independently, so the two may
        // differ.
        switch(nameSearchType) {
            case 0: // exact match
                break;
            case 1: // starts with
                name += "%";
                break;
            case 2: // ends with
                name = "%" + name;
                break;
            case 3: // contains
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException(
                    "Unknown search type: nameSearchType=" + nameSearchType);
        }
        params[i++] = name;
        return params;
    }
    public RecordBlock searchByCode(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType,
        int start,
        int blockSize)
        throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (code == null) {
            throw new IllegalArgumentException("code cannot be null");
        }
        List results = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object params [] = populateSearchByCodeStatement(
                    transactionContext, code, codeSearchType);
                results = jdbctemplate.query(
                    getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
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
     * Return SQL statement used to search roles by code.
     *
     * @return String
     */
    public String getSearchByCodeStatement() {
        String rv = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.ROLE_AUD_LEVEL,role.ROLE_IS_TEMPLATE,role.ROLE_ORIG_TEMPL,role.ROLE_POS_ACC_LEVEL,role.ROLE_CREATED,role.ROLE_AMENDED,role.ROLE_ACCOUNTABLE,role.ROLE_DISC_PERCENT,role.ROLE_REFUND_LIMIT,role.LEGT_ID,role.LCOUNT,role.ROLE_BON_PTS_LIMIT FROM USER_ROLE role WHERE UPPER(role.ROLE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY UPPER(role.ROLE_CODE) ASC";
        return rv;
    }
    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getSearchByCodeStatement()}.
     *
     * @param transactionContext
     * @param code
     * @param codeSearchType
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     */
    public Object[] populateSearchByCodeStatement(
        ITransactionContext transactionContext,
        String code,
        int codeSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object params [] = new Object[1];
        int i = 0;
        // Same search-type rules as for the code in populateSearchByCodeNameStatement, for example
        // "AB" with type 1 becomes "AB%".
        switch(codeSearchType) {
            case 0: // exact match
                break;
            case 1: // starts with
                code += "%";
                break;
            case 2: // ends with
                code = "%" + code;
                break;
            case 3: // contains
                code = "%" + code + "%";
                break;
            default:
                throw new UnknownSearchTypeException(
                    "Unknown search type: codeSearchType=" + codeSearchType);
        }
        params[i++] = code;
        return params;
    }
    /**
     * Create a DTO in the database table.
     *
     * NOTE: It is the "callers" responsibility to commit/rollback and close the
     * connection stored within ITransactionContext
     *
     * @param transactionContext ITransactionContext
     * @param dto DTO to create
     *
     * @return PersistenceEntity
     *
     * @exception PersistenceException If the instance can not be created
     */

    public PersistenceEntity create(
        ITransactionContext transactionContext,
        PersistenceEntity dto)
        throws PersistenceException {

        // Statement number 1 selects the single INSERT, the USER_ROLE_SEQ key lookup and the
        // parameter layout defined below.
        dto = createImpl(transactionContext, dto, 1);

        return dto;
    }
    /**
     * Return SQL statement used to create DTO
     *
     * @param statementNumber
     * @return String
     */
    public String getCreateStatement(int statementNumber) {
        // Only statement 1 exists. Any other number throws an Error rather than a
        // PersistenceException.
        switch(statementNumber) {
            case 1:
                String s1 = " INSERT INTO USER_ROLE ( ROLE_ID ,ROLE_CODE ,ROLE_NAME ,ROLE_AUD_LEVEL ,ROLE_IS_TEMPLATE ,ROLE_ORIG_TEMPL ,ROLE_POS_ACC_LEVEL ,ROLE_CREATED ,ROLE_AMENDED ,ROLE_ACCOUNTABLE ,ROLE_DISC_PERCENT ,ROLE_REFUND_LIMIT ,LEGT_ID ,LCOUNT ,ROLE_BON_PTS_LIMIT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
                return s1;
    
            default:
                throw new Error("Invalid statement number");
        }
    }

    protected void populateDTOWithPrimaryKey(
        ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber)
        throws PersistenceException {
        switch(statementNumber) {
            case 1:
                ((RoleDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException {
        switch(statementNumber) {
            case 1:
                // New role ids come from the USER_ROLE_SEQ sequence and are assigned only for
                // statement 1.
                return getNextDatabaseId(transactionContext, "USER_ROLE_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getCreateStatement(int)}.
     *
     * @param dto
     * @param statementNumber
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     * @exception PersistenceException
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object rv[] = null;
        switch(statementNumber) {
            case 1:
                rv = new Object[15];
               
                RoleDTO roleDTO = (RoleDTO) dto;
    
                int i=0;
                // The lock counter of every new row starts at Constants.ZERO, whatever the caller
                // set. This overwrites the caller's DTO, so the caller sees the reset value after
                // create.
                roleDTO.setLCount(Constants.ZERO);
    
                // The 15 values are bound in the column order of the INSERT in
                // getCreateStatement(1), and the order must stay in step with that list.
                rv[i++] = roleDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)roleDTO.getPrimaryKey()).getId();
    
                rv[i++] = roleDTO.getCode(); 
    
                rv[i++] = roleDTO.getName(); 
    
                rv[i++] = new Integer(roleDTO.getAuditLevel());
    
                rv[i++] = new Boolean(roleDTO.getTemplate());
    
                rv[i++] = roleDTO.getOriginalTemplate(); 
    
                rv[i++] = new Integer(roleDTO.getPosAccLevel());
    
                rv[i++] = PersistenceDates.databaseDate(
                    roleDTO.getCreated());
    
                rv[i++] = PersistenceDates.databaseDate(
                    roleDTO.getAmended());
    
                rv[i++] = new Boolean(roleDTO.getAccountable());
    
                rv[i++] = roleDTO.getDiscountPercentage(); 
    
                rv[i++] = roleDTO.getRefundLimit(); 
    
                rv[i++] = roleDTO.getLegalTenderId() == null ? null : ((SimplePrimaryKey)roleDTO.getLegalTenderId()).getId();
    
                rv[i++] = roleDTO.getLCount(); 
    
                rv[i++] = roleDTO.getBonusPointsLimit(); 
    
                // The DTO is flagged as persisted while its parameters are built, before the
                // INSERT has run.
                dto.setPersisted();
    
                break;
    
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return rv;
    }

    /**
     * Update the DTO in the database table.
     * If successful, an IPersistenceEntity is returned else an exception is thrown
     *
     * NOTE: It is the "callers" responsibility to commit/rollback and close the
     * connection stored within ITransactionContext
     *
     * @param transactionContext ITransactionContext
     * @param dto DTO to update
     *
     * @return PersistenceEntity
     *
     * @exception PersistenceException Thrown if the instance can not be updated,
     */
    public PersistenceEntity update(
        ITransactionContext transactionContext,
        PersistenceEntity dto)
        throws PersistenceException {

        // Statement number 1 selects the single UPDATE, which is guarded by ROLE_ID and LCOUNT.
        dto = updateImpl(transactionContext, dto, 1);

        return dto;
    }
    /**
     * Return SQL statement used to update this DTO class
     *
     * @param statementNumber
     * @return String
     */
    public String getUpdateStatement( int statementNumber) {
        switch(statementNumber) {
            case 1:
                String s1 = " UPDATE USER_ROLE SET ROLE_ID=? ,ROLE_CODE=? ,ROLE_NAME=? ,ROLE_AUD_LEVEL=? ,ROLE_IS_TEMPLATE=? ,ROLE_ORIG_TEMPL=? ,ROLE_POS_ACC_LEVEL=? ,ROLE_CREATED=? ,ROLE_AMENDED=? ,ROLE_ACCOUNTABLE=? ,ROLE_DISC_PERCENT=? ,ROLE_REFUND_LIMIT=? ,LEGT_ID=? ,LCOUNT=? ,ROLE_BON_PTS_LIMIT=? WHERE ROLE_ID=? AND LCOUNT=?";
    
                return s1;
    
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getUpdateStatement(int)}.
     *
     * @param dto
     * @param statementNumber
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     * @exception PersistenceException
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)

        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object rv[] = null;
        switch(statementNumber) {
            case 1:
                // The first 15 values fill the SET list in column order. The last two fill WHERE
                // ROLE_ID=? AND LCOUNT=?, so the row is changed only when its stored LCOUNT still
                // equals the DTO's value.
                rv = new Object[17];
               
                RoleDTO roleDTO = (RoleDTO) dto;
    
                int i=0;
                rv[i++] = roleDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)roleDTO.getPrimaryKey()).getId();
    
                rv[i++] = roleDTO.getCode(); 
    
                rv[i++] = roleDTO.getName(); 
    
                rv[i++] = new Integer(roleDTO.getAuditLevel());
    
                rv[i++] = new Boolean(roleDTO.getTemplate());
    
                rv[i++] = roleDTO.getOriginalTemplate(); 
    
                rv[i++] = new Integer(roleDTO.getPosAccLevel());
    
                rv[i++] = PersistenceDates.databaseDate(
                    roleDTO.getCreated());
    
                rv[i++] = PersistenceDates.databaseDate(
                    roleDTO.getAmended());
    
                rv[i++] = new Boolean(roleDTO.getAccountable());
    
                rv[i++] = roleDTO.getDiscountPercentage(); 
    
                rv[i++] = roleDTO.getRefundLimit(); 
    
                rv[i++] = roleDTO.getLegalTenderId() == null ? null : ((SimplePrimaryKey)roleDTO.getLegalTenderId()).getId();
    
                // The SET writes the next count; the WHERE below still matches the count as read.
                rv[i++] = roleDTO.getLCount() == null ? null : roleDTO.getLCount().add(Constants.ONE); 
    
                rv[i++] = roleDTO.getBonusPointsLimit(); 
    
                // The primary key is bound twice, once for the SET list and once for the WHERE
                // clause.
                rv[i++] = roleDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)roleDTO.getPrimaryKey()).getId();
    
                // This binds the DTO's counter for the WHERE match. If another writer has changed
                // LCOUNT, no row matches.
                rv[i++] = roleDTO.getLCount(); 
    
                roleDTO.setLCount((BigDecimal) rv[13]);
                dto.setPersisted();
    
                break;
    
            default:
                throw new SQLException("Invalid statement number");
        }
    
        return rv;
    }
    /**
     * Delete the DTO from the associated table.
     * If unsuccessful an exception is thrown.
     *
     * NOTE: It is the "callers" responsibility to commit/rollback and close the
     * connection stored within ITransactionContext
     *
     * @param transactionContext ITransactionContext
     * @param dto DTO of object to delete from storage
     *
     * @exception PersistenceException Thrown if the instance can not be deleted,
     */
    public void delete(
        ITransactionContext transactionContext,
        PersistenceEntity dto)
        throws PersistenceException {

        // Statement number 1 selects the single DELETE, which is guarded by ROLE_ID and LCOUNT.
        deleteImpl(transactionContext, dto, 1);

    }
    /**
     * Return SQL statement used to delete DTO
     *
     * @param statementNumber int
     *
     * @return String
     */
    public String getDeleteStatement(int statementNumber) {
        switch(statementNumber) {
            case 1:
                String s1 = " DELETE FROM USER_ROLE WHERE  ROLE_ID=? AND LCOUNT=?";
    
                return s1;
    
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Return an array of objects for the IN PARAMS of the appropriate SQL statement:<br>
     * See {@link #getDeleteStatement(int)}.
     *
     * @param dto
     * @param statementNumber
     *
     * @return Object[]
     *
     * @exception SQLException
     * @exception UnsupportedMethodException
     * @exception PersistenceException
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {

        Object rv[] = null;

        switch(statementNumber) {
            case 1:
                rv = new Object[2];
               
                RoleDTO roleDTO = (RoleDTO) dto;
    
                int i=0;
                rv[i++] = roleDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)roleDTO.getPrimaryKey()).getId();
    
                // As with update, the row is deleted only when its stored LCOUNT equals the DTO's
                // value. Otherwise no row matches.
                rv[i++] = roleDTO.getLCount(); 
    
                break;
    
            default:
                throw new SQLException("Invalid statement number");
        }
    
        return rv;
    }
}
