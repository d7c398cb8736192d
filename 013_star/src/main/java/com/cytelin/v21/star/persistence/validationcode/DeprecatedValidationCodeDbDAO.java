/*
 * Reads rows of VALIDATION_CODE joined to VALIDATION_TYPE into DeprecatedValidationCodeDTO
 * objects, and inserts, updates and deletes VALIDATION_CODE rows from them. Each query pairs a
 * get...Statement method holding the SQL with a populate...Statement method that builds the
 * positional parameter array in placeholder order. The public method checks its arguments, runs
 * both through the inherited jdbctemplate and turns each row into a DTO through ResultMapper and
 * createDTO. Writes call the inherited createImpl, updateImpl and deleteImpl with statement number
 * 1, which selects the SQL and parameters from switch-based getters. An LCOUNT column is set to
 * zero on insert, raised by one on each update, and checked by the update and delete WHERE
 * clauses.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
 * Most operations are split into three methods: a public entry point, a getter for its SQL text
 * and a populator for its parameters. The SELECT statements all share one twelve-column list, so
 * createDTO can map the rows of any of them. Write methods take a statement number, and 1 is the
 * only number the switches accept.
 */
public class DeprecatedValidationCodeDbDAO extends BaseDbDAO implements IDeprecatedValidationCodeDAO
{

    /**
     * Get the version of the schema required by this DAO.
     *
     * @return a string in 'a.b.c' format
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Renders the entity as an XML fragment for the VALIDATION_CODE table, with each current value
     * followed by its old value. Only the columns of that table are written. The joined
     * VALIDATION_TYPE values and codeAndDescription are left out.
     */
    public String getChangeXML(PersistenceEntity aPE) throws UnsupportedMethodException
    {
        // The cast throws ClassCastException for any entity that is not a
        // DeprecatedValidationCodeDTO.
        DeprecatedValidationCodeDTO pAPE = (DeprecatedValidationCodeDTO) aPE;
        StringBuffer lChangeXMLSB = new StringBuffer();

        PrimaryKey lKey = null;
        Object lTempObj = null;
        // The table element's action attribute is filled from the entity's getAction result.
        lChangeXMLSB.append("  <table name='VALIDATION_CODE' action='").append(aPE.getAction()).append("'>\n");
        lTempObj = null;
        lKey = pAPE.getPrimaryKey();
        // StringBuffer.append(Object) writes the key's toString text. A null key leaves the
        // element out altogether, so it is never printed as the word null.
        if (lKey != null)
        {
            lTempObj = (Object) lKey;
            lChangeXMLSB.append("    <VALC_ID>").append(lTempObj).append("</VALC_ID>\n");
        }
        lTempObj = null;
        lKey = pAPE.getOldPrimaryKey();
        if (lKey != null)
        {
            lTempObj = (Object) lKey;
            lChangeXMLSB.append("    <VALC_ID_OLD>").append(lTempObj).append("</VALC_ID_OLD>\n");
        }
        lTempObj = null;
        lKey = pAPE.getValidationTypeId();
        if (lKey != null)
        {
            lTempObj = (Object) lKey;
            lChangeXMLSB.append("    <VALT_ID>").append(lTempObj).append("</VALT_ID>\n");
        }
        lTempObj = null;
        lKey = pAPE.getOldValidationTypeId();
        if (lKey != null)
        {
            lTempObj = (Object) lKey;
            lChangeXMLSB.append("    <VALT_ID_OLD>").append(lTempObj).append("</VALT_ID_OLD>\n");
        }
        lTempObj = null;
        // String fields pass through the inherited formatXML before they are appended. The element
        // is written only when that call returns something other than null.
        lTempObj = formatXML(pAPE.getCode());
        if (lTempObj != null)
            lChangeXMLSB.append("    <VALC_CODE>").append(lTempObj).append("</VALC_CODE>\n");
        lTempObj = null;
        lTempObj = formatXML(pAPE.getOldCode());
        if (lTempObj != null)
            lChangeXMLSB.append("    <VALC_CODE_OLD>").append(lTempObj).append("</VALC_CODE_OLD>\n");
        lTempObj = null;
        lKey = pAPE.getOrguId();
        if (lKey != null)
        {
            lTempObj = (Object) lKey;
            lChangeXMLSB.append("    <ORGU_ID>").append(lTempObj).append("</ORGU_ID>\n");
        }
        lTempObj = null;
        lKey = pAPE.getOldOrguId();
        if (lKey != null)
        {
            lTempObj = (Object) lKey;
            lChangeXMLSB.append("    <ORGU_ID_OLD>").append(lTempObj).append("</ORGU_ID_OLD>\n");
        }
        lTempObj = null;
        lTempObj = formatXML(pAPE.getDescription());
        if (lTempObj != null)
            lChangeXMLSB.append("    <VALC_DESC>").append(lTempObj).append("</VALC_DESC>\n");
        lTempObj = null;
        lTempObj = formatXML(pAPE.getOldDescription());
        if (lTempObj != null)
            lChangeXMLSB.append("    <VALC_DESC_OLD>").append(lTempObj).append("</VALC_DESC_OLD>\n");
        // The constant and the sequence number are appended without a null check, so these four
        // elements appear in every fragment.
        lChangeXMLSB.append("    <VALC_CONST>").append(pAPE.getConstant()).append("</VALC_CONST>\n");
        lChangeXMLSB.append("    <VALC_CONST_OLD>").append(pAPE.getOldConstant()).append("</VALC_CONST_OLD>\n");
        lChangeXMLSB.append("    <VALC_SEQUENCE_NO>").append(pAPE.getSequenceNo()).append("</VALC_SEQUENCE_NO>\n");
        lChangeXMLSB.append("    <VALC_SEQUENCE_NO_OLD>").append(pAPE.getOldSequenceNo()).append("</VALC_SEQUENCE_NO_OLD>\n");
        lTempObj = null;
        // The lock counter is appended as it stands, without formatXML, and only when it is not
        // null.
        lTempObj = pAPE.getLCount();
        if (lTempObj != null)
            lChangeXMLSB.append("    <LCOUNT>").append(lTempObj).append("</LCOUNT>\n");
        lTempObj = null;
        lTempObj = pAPE.getOldLCount();
        if (lTempObj != null)
            lChangeXMLSB.append("    <LCOUNT_OLD>").append(lTempObj).append("</LCOUNT_OLD>\n");

        lChangeXMLSB.append("  </table>\n");

        return lChangeXMLSB.toString();
    }

    /**
     * Each call returns a new ResultMapper, so no mapping state is shared between queries.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper, which may throw only SQLException. A
     * PersistenceException is therefore rethrown as an SQLException.
     */
    protected static final class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet pRS, int pRowNumber) throws SQLException
        {
            try
            {
                return createDTO(pRS);
            }
            catch (PersistenceException e)
            {
                // Only the message text is carried over into the new SQLException. The original
                // exception is not attached as its cause.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Turns a nullable numeric column into a key. An SQL NULL, which getBigDecimal returns as
     * null, becomes a null key rather than a SimplePrimaryKey that wraps null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal aId)
    {
        if (aId == null)
            return null;

        return new SimplePrimaryKey(aId);
    }

    /**
     * Reads columns strictly by position, so the order of the setters here must match the shared
     * SELECT list exactly. Columns 1 to 8 come from VALIDATION_CODE, 9 to 11 come from
     * VALIDATION_TYPE, and 12 is a literal null. Adding or reordering a column in any SELECT
     * without changing this method shifts every later value.
     */
    protected static PersistenceEntity createDTO(ResultSet pRS) throws SQLException, PersistenceException
    {
        int lColumnNo = 1;
        DeprecatedValidationCodeDTO lPE = DeprecatedValidationCodeDTOHome.create();

        lPE.setPrimaryKey(simplePrimaryKey(pRS.getBigDecimal(lColumnNo++)));
        // Each old value is set to the value just read. For an entity fresh from the database,
        // getChangeXML therefore prints equal current and old pairs.
        lPE.setOldPrimaryKey(lPE.getPrimaryKey());
        lPE.setValidationTypeId(simplePrimaryKey(pRS.getBigDecimal(lColumnNo++)));
        lPE.setOldValidationTypeId(lPE.getValidationTypeId());
        lPE.setCode(pRS.getString(lColumnNo++));
        lPE.setOldCode(lPE.getCode());
        lPE.setOrguId(simplePrimaryKey(pRS.getBigDecimal(lColumnNo++)));
        lPE.setOldOrguId(lPE.getOrguId());
        lPE.setDescription(pRS.getString(lColumnNo++));
        lPE.setOldDescription(lPE.getDescription());
        // JDBC getInt returns 0 for an SQL NULL, so a null VALC_CONST or VALC_SEQUENCE_NO reaches
        // the DTO as 0.
        lPE.setConstant(pRS.getInt(lColumnNo++));
        lPE.setOldConstant(lPE.getConstant());
        lPE.setSequenceNo(pRS.getInt(lColumnNo++));
        lPE.setOldSequenceNo(lPE.getSequenceNo());
        // Column 8 is LCOUNT. It passes through the inherited minimiseScale before it is stored,
        // and it is the value that update and delete later compare against the row.
        lPE.setLCount(minimiseScale(pRS.getBigDecimal(lColumnNo++)));
        // Columns 9 to 11 are VALT_TYPE_CODE, VALT_DESC and VALT_CONST from the joined
        // VALIDATION_TYPE row.
        lPE.setValidationTypeCode(pRS.getString(lColumnNo++));
        lPE.setOldValidationTypeCode(lPE.getValidationTypeCode());
        lPE.setValidationTypeDescription(pRS.getString(lColumnNo++));
        lPE.setOldValidationTypeDescription(lPE.getValidationTypeDescription());
        lPE.setValidationTypeConstant(pRS.getInt(lColumnNo++));
        lPE.setOldValidationTypeConstant(lPE.getValidationTypeConstant());
        // Every SELECT here returns cast(null as integer) in column 12, and getString returns null
        // for SQL NULL, so codeAndDescription and its old copy are null for rows read by this
        // class.
        lPE.setCodeAndDescription(pRS.getString(lColumnNo++));
        lPE.setOldCodeAndDescription(lPE.getCodeAndDescription());
        // Marks the DTO as loaded and persisted, because it was built from an existing row.
        lPE.setLoaded();
        lPE.setPersisted();

        return lPE;
    }

    // fetchAll
    public RecordBlock fetchAll(ITransactionContext pTC, 
     int pStart, int pBlockSize) throws PersistenceException
    {
        // Hands the paging arguments to the inherited fetchAllImpl, which is given none of the
        // start or argument checks that the other list methods perform here.
        RecordBlock lRET = fetchAllImpl(pTC, 
         pStart, pBlockSize);

        return lRET;
    }

    public String getFetchAllStatement()
    {
        // This is the only query that sorts, by VALC_CODE ascending. The WHERE clause has the join
        // condition only, so the whole table is returned with its type data.
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID = valt.VALT_ID ORDER BY VALC_CODE ASC";

        return SQL;
    }

    public Object[] populateFetchAllStatement(ITransactionContext pTC) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The statement has no placeholders, so no parameter array is built and null is returned.
        Object[] lParams = null;

        return lParams;
    }

    // fetchByPrimaryKey
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext pTC, PrimaryKey pKey) throws PersistenceException
    {
        // Delegates to the inherited fetchByPrimaryKeyImpl, which receives its SQL and parameters
        // from the two methods below.
        PersistenceEntity lRET = fetchByPrimaryKeyImpl(pTC, pKey);

        return lRET;
    }

    public String getFetchByPrimaryKeyStatement()
    {
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID=valt.VALT_ID AND valc.VALC_ID=?";

        return SQL;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext pTC, PrimaryKey pKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int lCount = 0;
        Object lParams[] = new Object[1];

        // A null key binds SQL NULL, and VALC_ID=NULL matches no row. A key that is not a
        // SimplePrimaryKey throws ClassCastException.
        lParams[lCount++] = pKey == null ? null : ((SimplePrimaryKey) pKey).getId();

        return lParams;
    }

    // fetch
    public DeprecatedValidationCodeDTO fetch(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, String pCode) throws PersistenceException
    {
        // These checks run before the try block, so the IllegalArgumentException reaches the
        // caller directly and is not wrapped.
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (pCode == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }

        DeprecatedValidationCodeDTO lDTO = null;

        try
        {
            Object[] lParams = populateFetchStatement(pTC, pValidationTypeConstant, pOrguId, pCode);
            // The parameter types are taken from the runtime values through the inherited
            // getArgumentTypes, so each entry must have the type its column expects.
            List<DeprecatedValidationCodeDTO> lResults = jdbctemplate.query(getFetchStatement(),
                    lParams, getArgumentTypes(lParams), createRowMapper());

            // The statement has no ORDER BY, so when several rows match, the row returned is
            // whichever the database yields first. No match gives null.
            if (lResults.size() > 0)
            {
                lDTO = lResults.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // A PersistenceException passes through unchanged. Any other exception, including a
            // ClassCastException from the populator, is logged and wrapped by the next handler.
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return lDTO;
    }

    public String getFetchStatement()
    {
        // Selects by the type's constant, VALT_CONST, through the join rather than by VALT_ID, and
        // also by organisation unit and exact code.
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID = valt.VALT_ID AND valt.VALT_CONST=? AND valc.ORGU_ID=? AND valc.VALC_CODE=?";

        return SQL;
    }

    public Object[] populateFetchStatement(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, String pCode) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int lCount = 0;
        Object lParams[] = new Object[3];

        // The entries must follow the placeholder order: type constant, then the organisation unit
        // id, then the code.
        lParams[lCount++] = new Integer(pValidationTypeConstant);
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();
        lParams[lCount++] = pCode;

        return lParams;
    }

    // fetchByTypeOrgUnitConstant
    public DeprecatedValidationCodeDTO fetchByTypeOrgUnitConstant(ITransactionContext pTC, PrimaryKey pValidationTypeId, PrimaryKey pOrguId, int pValidationConstant) throws PersistenceException
    {
        // Unlike fetch, this filters by the type's id and by the code's own constant, VALC_CONST.
        // Both keys must be non-null.
        if (pValidationTypeId == null)
        {
            throw new IllegalArgumentException("validationTypeId cannot be null");
        }
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }

        DeprecatedValidationCodeDTO lDTO = null;

        try
        {
            Object[] lParams = populateFetchByTypeOrgUnitConstantStatement(pTC, pValidationTypeId, pOrguId, pValidationConstant);
            List<DeprecatedValidationCodeDTO> lResults = jdbctemplate.query(getFetchByTypeOrgUnitConstantStatement(),
                    lParams, getArgumentTypes(lParams), createRowMapper());

            if (lResults.size() > 0)
            {
                lDTO = lResults.iterator().next();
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
        return lDTO;
    }

    public String getFetchByTypeOrgUnitConstantStatement()
    {
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID = valt.VALT_ID AND   valc.VALT_ID=?  AND   valc.ORGU_ID=?  AND   valc.VALC_CONST=? ";

        return SQL;
    }

    public Object[] populateFetchByTypeOrgUnitConstantStatement(ITransactionContext pTC, PrimaryKey pValidationTypeId, PrimaryKey pOrguId, int pValidationConstant) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int lCount = 0;
        Object lParams[] = new Object[3];

        lParams[lCount++] = pValidationTypeId == null ? null : ((SimplePrimaryKey) pValidationTypeId).getId();
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();
        // The int constant is boxed last, to match the third placeholder, valc.VALC_CONST.
        lParams[lCount++] = new Integer(pValidationConstant);

        return lParams;
    }

    // fetchByTypeIdOrguIdValcCode
    public DeprecatedValidationCodeDTO fetchByTypeIdOrguIdValcCode(ITransactionContext pTC, PrimaryKey pValidationTypeId, PrimaryKey pOrguId, String pValidationCode) throws PersistenceException
    {
        // All three arguments are required. The code is matched exactly, with no wildcards added,
        // against VALC_CODE.
        if (pValidationTypeId == null)
        {
            throw new IllegalArgumentException("validationTypeId cannot be null");
        }
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (pValidationCode == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }

        DeprecatedValidationCodeDTO lDTO = null;

        try
        {
            Object[] lParams = populateFetchByTypeIdOrguIdValcCodeStatement(pTC, pValidationTypeId, pOrguId, pValidationCode);
            List<DeprecatedValidationCodeDTO> lResults = jdbctemplate.query(getFetchByTypeIdOrguIdValcCodeStatement(),
                    lParams, getArgumentTypes(lParams), createRowMapper());

            if (lResults.size() > 0)
            {
                lDTO = lResults.iterator().next();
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
        return lDTO;
    }

    public String getFetchByTypeIdOrguIdValcCodeStatement()
    {
        // The extra spaces inside the SQL string do not change the query. It filters on type id,
        // organisation unit and code.
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID = valt.VALT_ID  AND   valc.VALT_ID   = ?           AND   valc.ORGU_ID   = ?           AND   valc.VALC_CODE = ?          ";

        return SQL;
    }

    public Object[] populateFetchByTypeIdOrguIdValcCodeStatement(ITransactionContext pTC, PrimaryKey pValidationTypeId, PrimaryKey pOrguId, String pValidationCode) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int lCount = 0;
        Object lParams[] = new Object[3];

        lParams[lCount++] = pValidationTypeId == null ? null : ((SimplePrimaryKey) pValidationTypeId).getId();
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();
        lParams[lCount++] = pValidationCode;

        return lParams;
    }

    // fetchByConstant
    public DeprecatedValidationCodeDTO fetchByConstant(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, int pValidationConstant) throws PersistenceException
    {
        // Selects by two constants: the type's VALT_CONST and the code's VALC_CONST. Only the
        // organisation unit is checked for null, because the other two are primitive ints.
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }

        DeprecatedValidationCodeDTO lDTO = null;

        try
        {
            Object[] lParams = populateFetchByConstantStatement(pTC, pValidationTypeConstant, pOrguId, pValidationConstant);
            List<DeprecatedValidationCodeDTO> lResults = jdbctemplate.query(getFetchByConstantStatement(),
                    lParams, getArgumentTypes(lParams), createRowMapper());

            if (lResults.size() > 0)
            {
                lDTO = lResults.iterator().next();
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
        return lDTO;
    }

    public String getFetchByConstantStatement()
    {
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID = valt.VALT_ID AND valt.VALT_CONST=? AND valc.ORGU_ID=? AND valc.VALC_CONST=?";

        return SQL;
    }

    public Object[] populateFetchByConstantStatement(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, int pValidationConstant) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int lCount = 0;
        Object lParams[] = new Object[3];

        // Both ints are boxed to Integer so that getArgumentTypes sees object values in
        // placeholder order.
        lParams[lCount++] = new Integer(pValidationTypeConstant);
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();
        lParams[lCount++] = new Integer(pValidationConstant);

        return lParams;
    }

    // search
    public RecordBlock search(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, String pCode, int pCodeSearchType, String pDescription, int pDescSearchType, 
     int pStart, int pBlockSize) throws PersistenceException
    {
        // Start is counted from 1. A start below 1 throws before any argument or database work.
        if (pStart < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (pCode == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }
        if (pDescription == null)
        {
            throw new IllegalArgumentException("description cannot be null");
        }

        List<DeprecatedValidationCodeDTO> lResults = new ArrayList<>();
        RecordBlock lRETVAL = RecordBlock.EMPTY_BLOCK;

        try
        {
            // A block size of zero returns the shared empty block before the statement is built,
            // so even an invalid search type is not reported in that case.
            if (pBlockSize == 0)
                return lRETVAL;

            Object[] lParams = populateSearchStatement(pTC, pValidationTypeConstant, pOrguId, pCode, pCodeSearchType, pDescription, pDescSearchType);
            // The query itself has no paging. Every matching row is mapped, and the whole list is
            // handed to RecordBlock with the requested start and size.
            lResults = jdbctemplate.query(getSearchStatement(), lParams, getArgumentTypes(lParams),
                    createRowMapper());

            // The last argument is pStart plus the row count minus one. For example, start 11 with
            // 5 rows gives 15, and an empty result gives pStart minus 1.
            lRETVAL = new RecordBlock(lResults, pStart, pBlockSize, 0, pStart + lResults.size() - 1);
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
        return lRETVAL;
    }

    public String getSearchStatement()
    {
        // A row matches when its code OR its description matches the pattern. Both sides are
        // compared through UPPER, so the match ignores case.
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID=valt.VALT_ID AND valt.VALT_CONST=? AND valc.ORGU_ID=? AND (UPPER(valc.VALC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(valc.VALC_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))))";

        return SQL;
    }

    public Object[] populateSearchStatement(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, String pCode, int pCodeSearchType, String pDescription, int pDescSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        int lCount = 0;
        // There are four placeholders: the type constant, the organisation unit, the code pattern
        // and the description pattern.
        Object lParams[] = new Object[4];

        lParams[lCount++] = new Integer(pValidationTypeConstant);
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();

        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        String lCode = "";
        // The search type decides where the % wildcards go. For example, code "AB" with type 1
        // becomes "AB%", and with type 3 becomes "%AB%". Any other type throws
        // UnknownSearchTypeException.
        switch (pCodeSearchType)
        {
            case 0:
                lCode = pCode;
                break;

            case 1:
                lCode = pCode + "%";
                break;

            case 2:
                lCode = "%" + pCode;
                break;

            case 3:
                lCode = "%" + pCode + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + pCodeSearchType);
        }
        // The input is not escaped, so a % or _ already in pCode keeps its LIKE meaning as a
        // wildcard.
        lParams[lCount++] = lCode;

        String lDescription = "";
        // The description pattern is built by the same rules as the code, but from its own search
        // type.
        switch (pDescSearchType)
        {
            case 0:
                lDescription = pDescription;
                break;

            case 1:
                lDescription = pDescription + "%";
                break;

            case 2:
                lDescription = "%" + pDescription;
                break;

            case 3:
                lDescription = "%" + pDescription + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: descSearchType=" + pDescSearchType);
        }
        lParams[lCount++] = lDescription;

        return lParams;
    }

    // searchWithFilter
    public RecordBlock searchWithFilter(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, String pValidationCode, int pCodeSearchType, String pDescription, int pDescSearchType, String pTypeCodeFilter, 
     int pStart, int pBlockSize) throws PersistenceException
    {
        // Takes the same arguments as search plus a type-code filter, and all object arguments are
        // required.
        if (pStart < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (pValidationCode == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }
        if (pDescription == null)
        {
            throw new IllegalArgumentException("description cannot be null");
        }
        if (pTypeCodeFilter == null)
        {
            throw new IllegalArgumentException("validationTypeCode cannot be null");
        }

        List<DeprecatedValidationCodeDTO> lResults = new ArrayList<>();
        RecordBlock lRETVAL = RecordBlock.EMPTY_BLOCK;

        try
        {
            if (pBlockSize == 0)
                return lRETVAL;

            // The same paging rules as in search apply: the zero-size shortcut, and a RecordBlock
            // that wraps the full result list.
            Object[] lParams = populateSearchWithFilterStatement(pTC, pValidationTypeConstant, pOrguId, pValidationCode, pCodeSearchType, pDescription, pDescSearchType, pTypeCodeFilter);
            lResults = jdbctemplate.query(getSearchWithFilterStatement(), lParams,
                    getArgumentTypes(lParams), createRowMapper());

            lRETVAL = new RecordBlock(lResults, pStart, pBlockSize, 0, pStart + lResults.size() - 1);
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
        return lRETVAL;
    }

    public String getSearchWithFilterStatement()
    {
        // Same as the search statement with one more condition, VALT_TYPE_CODE LIKE ?. That condition
        // is compared without UPPER and therefore respects case.
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID=valt.VALT_ID AND valt.VALT_CONST=? AND valc.ORGU_ID=? AND (UPPER(valc.VALC_CODE) LIKE UPPER(CAST(? AS VARCHAR(255))) OR UPPER(valc.VALC_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND valt.VALT_TYPE_CODE LIKE ?";

        return SQL;
    }

    public Object[] populateSearchWithFilterStatement(ITransactionContext pTC, int pValidationTypeConstant, PrimaryKey pOrguId, String pValidationCode, int pCodeSearchType, String pDescription, int pDescSearchType, String pTypeCodeFilter) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        int lCount = 0;
        // There are five placeholders: the four used by search, followed by the type-code pattern.
        Object lParams[] = new Object[5];

        lParams[lCount++] = new Integer(pValidationTypeConstant);
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();

        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        String lCode = "";
        switch (pCodeSearchType)
        {
            case 0:
                lCode = pValidationCode;
                break;

            case 1:
                lCode = pValidationCode + "%";
                break;

            case 2:
                lCode = "%" + pValidationCode;
                break;

            case 3:
                lCode = "%" + pValidationCode + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + pCodeSearchType);
        }
        lParams[lCount++] = lCode;

        String lDescription = "";
        switch (pDescSearchType)
        {
            case 0:
                lDescription = pDescription;
                break;

            case 1:
                lDescription = pDescription + "%";
                break;

            case 2:
                lDescription = "%" + pDescription;
                break;

            case 3:
                lDescription = "%" + pDescription + "%";
                break;

            default:
                throw new UnknownSearchTypeException("Unknown search type: descSearchType=" + pDescSearchType);
        }
        lParams[lCount++] = lDescription;
        // The type-code filter is bound as given, with no wildcards added, so the caller supplies
        // any % it wants.
        lParams[lCount++] = pTypeCodeFilter;

        return lParams;
    }

    // fetchAllType
    public RecordBlock fetchAllType(ITransactionContext pTC, PrimaryKey pValidationTypeId, PrimaryKey pOrguId, 
     int pStart, int pBlockSize) throws PersistenceException
    {
        // Lists every code of one validation type within one organisation unit. Start must be at
        // least 1, and both keys are required.
        if (pStart < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (pValidationTypeId == null)
        {
            throw new IllegalArgumentException("validationTypeId cannot be null");
        }
        if (pOrguId == null)
        {
            throw new IllegalArgumentException("orguId cannot be null");
        }

        List<DeprecatedValidationCodeDTO> lResults = new ArrayList<>();
        RecordBlock lRETVAL = RecordBlock.EMPTY_BLOCK;

        try
        {
            if (pBlockSize == 0)
                return lRETVAL;

            Object[] lParams = populateFetchAllTypeStatement(pTC, pValidationTypeId, pOrguId);
            lResults = jdbctemplate.query(getFetchAllTypeStatement(), lParams, getArgumentTypes(lParams),
                    createRowMapper());

            lRETVAL = new RecordBlock(lResults, pStart, pBlockSize, 0, pStart + lResults.size() - 1);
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
        return lRETVAL;
    }

    public String getFetchAllTypeStatement()
    {
        // The filter uses valt.VALT_ID, which the join makes equal to valc.VALT_ID. The statement
        // has no ORDER BY, so row order is not fixed.
        String SQL = "SELECT valc.VALC_ID,valc.VALT_ID,valc.VALC_CODE,valc.ORGU_ID,valc.VALC_DESC,valc.VALC_CONST,valc.VALC_SEQUENCE_NO,valc.LCOUNT,valt.VALT_TYPE_CODE,valt.VALT_DESC,valt.VALT_CONST,cast(null as integer) FROM VALIDATION_CODE valc, VALIDATION_TYPE valt WHERE valc.VALT_ID=valt.VALT_ID AND valt.VALT_ID=? AND valc.ORGU_ID=?";

        return SQL;
    }

    public Object[] populateFetchAllTypeStatement(ITransactionContext pTC, PrimaryKey pValidationTypeId, PrimaryKey pOrguId) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int lCount = 0;
        Object lParams[] = new Object[2];

        lParams[lCount++] = pValidationTypeId == null ? null : ((SimplePrimaryKey) pValidationTypeId).getId();
        lParams[lCount++] = pOrguId == null ? null : ((SimplePrimaryKey) pOrguId).getId();

        return lParams;
    }

    // create
    public PersistenceEntity create(ITransactionContext pTC, PersistenceEntity pPE) throws PersistenceException
    {
        // Runs the insert through the inherited createImpl with one statement, number 1. Its
        // result replaces the entity that was passed in as the return value.
        PersistenceEntity pReturn = pPE;

        pReturn = createImpl(pTC, pPE, 1);

        return pReturn;
    }

    public String getCreateStatement(int pStmtNumber)
    {
        String SQL = "";

        switch (pStmtNumber)
        {
            case 1:
                // The eight placeholders are bound in the column order listed here by
                // populateCreateStatement.
                SQL = "INSERT INTO VALIDATION_CODE ( VALC_ID,VALT_ID,VALC_CODE,ORGU_ID,VALC_DESC,VALC_CONST,VALC_SEQUENCE_NO,LCOUNT)VALUES(?,?,?,?,?,?,?,?)";
                break;
            default:
                // An unknown number throws Error, which is not an Exception and so escapes the
                // catch (Exception) handlers used in this class.
                throw new Error("Invalid statement number");
        }

        return SQL;
    }

    /**
     * Gives the DTO a new primary key for statement 1. Any other number throws
     * PersistenceException.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext pTC, PersistenceEntity pPE, int pStmtNumber) throws PersistenceException
    {
        switch (pStmtNumber)
        {
            case 1: // VALIDATION_CODE
                ((DeprecatedValidationCodeDTO) pPE).setPrimaryKey(getPrimaryKey(pTC, pPE, pStmtNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");

        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext pTC, PersistenceEntity pPE, int pStmtNumber) throws PersistenceException
    {
        switch (pStmtNumber)
        {
            case 1: // VALIDATION_CODE
                // The new id is drawn from the VALIDATION_CODE_SEQ sequence through the inherited
                // getNextDatabaseId.
                return getNextDatabaseId(pTC, "VALIDATION_CODE_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");

        }
    }

    public Object[] populateCreateStatement(ITransactionContext pTC, PersistenceEntity pPE, int pStmtNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] lParams = null;
        int lCount = 0;

        switch (pStmtNumber)
        {
            case 1: // VALIDATION_CODE
            {
                lParams = new Object[8];

                DeprecatedValidationCodeDTO lDTO = (DeprecatedValidationCodeDTO) pPE;

                lCount = 0;
                // Every new row starts with a lock count of zero, whatever LCount the DTO held
                // before.
                lDTO.setLCount(Constants.ZERO);
                // The key is read from the DTO, so it must already be set, for example by
                // populateDTOWithPrimaryKey. Otherwise VALC_ID is bound as NULL.
                lParams[lCount++] = lDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) lDTO.getPrimaryKey()).getId();
                lParams[lCount++] = lDTO.getValidationTypeId() == null ? null : ((SimplePrimaryKey) lDTO.getValidationTypeId()).getId();
                lParams[lCount++] = lDTO.getCode();
                lParams[lCount++] = lDTO.getOrguId() == null ? null : ((SimplePrimaryKey) lDTO.getOrguId()).getId();
                lParams[lCount++] = lDTO.getDescription();
                lParams[lCount++] = new Integer(lDTO.getConstant());
                lParams[lCount++] = new Integer(lDTO.getSequenceNo());
                lParams[lCount++] = lDTO.getLCount();

                // The entity is marked persisted here, as its parameters are built.
                pPE.setPersisted();
                break;
            }

            default:
                throw new PersistenceException("Invalid statement number");
        }

        return lParams;
    }

    // update
    public PersistenceEntity update(ITransactionContext pTC, PersistenceEntity pPE) throws PersistenceException
    {
        PersistenceEntity pReturn = pPE;

        // Runs the update through the inherited updateImpl with statement number 1 and returns its
        // result.
        pReturn = updateImpl(pTC, pPE, 1);

        return pReturn;
    }

    public String getUpdateStatement(int pStmtNumber)
    {
        String SQL = "";

        switch (pStmtNumber)
        {
            case 1:
                // This is an optimistic lock. The row is changed only when its LCOUNT still equals
                // the value the DTO was loaded with, and the database then raises LCOUNT by one.
                SQL = "UPDATE VALIDATION_CODE SET VALC_ID=?,VALT_ID=?,VALC_CODE=?,ORGU_ID=?,VALC_DESC=?,VALC_CONST=?,VALC_SEQUENCE_NO=?,LCOUNT=LCOUNT+1 WHERE VALC_ID = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }

        return SQL;
    }

    public Object[] populateUpdateStatement(ITransactionContext pTC, PersistenceEntity pPE, int pStmtNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] lParams = null;
        int lCount = 0;

        switch (pStmtNumber)
        {
            case 1: // UPDATE VALIDATION_CODE SET VALC_ID=?,VALT_ID=?,VALC_CODE=?,ORGU_ID=?,VALC_DESC=?,VALC_CONST=?,VALC_SEQUENCE_NO=?,LCOUNT=LCOUNT+1
                    // WHERE VALC_ID = ? AND LCOUNT = ?
            {
                lParams = new Object[9];

                DeprecatedValidationCodeDTO lDTO = (DeprecatedValidationCodeDTO) pPE;

                // VALC_ID is set to the same key that the WHERE clause uses, so this statement
                // cannot change a row's primary key.
                lParams[lCount++] = lDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) lDTO.getPrimaryKey()).getId();
                lParams[lCount++] = lDTO.getValidationTypeId() == null ? null : ((SimplePrimaryKey) lDTO.getValidationTypeId()).getId();
                lParams[lCount++] = lDTO.getCode();
                lParams[lCount++] = lDTO.getOrguId() == null ? null : ((SimplePrimaryKey) lDTO.getOrguId()).getId();
                lParams[lCount++] = lDTO.getDescription();
                lParams[lCount++] = new Integer(lDTO.getConstant());
                lParams[lCount++] = new Integer(lDTO.getSequenceNo());

                lParams[lCount++] = lDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) lDTO.getPrimaryKey()).getId();
                // The old count must be bound before it is raised. For example, a DTO loaded with
                // LCount 3 binds LCOUNT = 3, the row becomes 4, and the DTO is then set to 4 to
                // match. LCount must not be null, because it is both bound and incremented here.
                lParams[lCount++] = lDTO.getLCount();

                lDTO.setLCount(lDTO.getLCount().add(Constants.ONE));
                pPE.setPersisted();
                break;
            }

            default:
                throw new SQLException("Invalid statement number");
        }

        return lParams;
    }

    // delete
    public void delete(ITransactionContext pTC, PersistenceEntity pPE) throws PersistenceException
    {
        // Runs the delete through the inherited deleteImpl with statement number 1.
        deleteImpl(pTC, pPE, 1);
    }

    public String getDeleteStatement(int pStmtNumber)
    {
        String SQL = "";

        switch (pStmtNumber)
        {
            case 1:
                // The lock count is checked here as well, so a DTO whose LCount no longer matches
                // the row deletes nothing.
                SQL = "DELETE FROM VALIDATION_CODE WHERE VALC_ID = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }

        return SQL;
    }

    public Object[] populateDeleteStatement(ITransactionContext pTC, PersistenceEntity pPE, int pStmtNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] lParams = null;
        int lCount = 0;

        switch (pStmtNumber)
        {
            case 1: // DELETE FROM VALIDATION_CODE WHERE VALC_ID = ? AND LCOUNT = ?
            {
                lParams = new Object[2];

                DeprecatedValidationCodeDTO lDTO = (DeprecatedValidationCodeDTO) pPE;

                lParams[lCount++] = lDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) lDTO.getPrimaryKey()).getId();
                // This binds the DTO's current LCount, which after a successful update here
                // already equals the raised value stored in the row.
                lParams[lCount++] = lDTO.getLCount();

                break;
            }

            default:
                throw new SQLException("Invalid statement number");
        }

        return lParams;
    }
}
