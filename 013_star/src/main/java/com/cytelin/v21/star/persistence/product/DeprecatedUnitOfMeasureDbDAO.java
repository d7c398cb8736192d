/*
 * Maps rows of the UNIT_OF_MEASURE table to DeprecatedUnitOfMeasureDTO objects and back. It
 * supplies the SQL text and bound parameter arrays for the inherited BaseDbDAO helpers, and runs
 * the code, constant and search lookups itself through jdbctemplate. Every read passes through
 * ResultMapper to createDTO, which relies on each SELECT listing the same nine columns in the same
 * order. Loaded DTOs carry an old copy of most values beside the current one, and getChangeXML
 * writes both into an XML fragment. Update and delete match on both UNOM_ID and LCOUNT, and the
 * update raises LCOUNT by one, so a row whose count has moved on is not matched. Inserts start
 * LCOUNT at Constants.ZERO, and getPrimaryKey draws new keys from the UNIT_OF_MEASURE_SEQ
 * sequence.
 */
package com.cytelin.v21.star.persistence.product;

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
 * Provides the default implementation of IDeprecatedUnitOfMeasureDAO.
 */
public class DeprecatedUnitOfMeasureDbDAO extends BaseDbDAO implements IDeprecatedUnitOfMeasureDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    /**
     * Builds one table element whose action attribute comes from dto.getAction(), with a child
     * element per column and a matching _OLD element for the value held before changes. Nullable
     * fields are left out entirely when null, so a missing element means null rather than an empty
     * value; strings go through formatXML and dates through javaSqlTimestampString first. The dto
     * must be a DeprecatedUnitOfMeasureDTO or the cast throws ClassCastException.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        DeprecatedUnitOfMeasureDTO deprecatedUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='UNIT_OF_MEASURE' action='")
              .append(dto.getAction())
              .append("'>\n");
        // o is reused for every optional field; each if assigns and null-tests it in one
        // expression, so the value appended is exactly the one tested.
        Object o = null;
        if ((o = deprecatedUnitOfMeasureDTO.getPrimaryKey()) != null)
        {
            buffer.append("    <UNOM_ID>")
                  .append(o)
                  .append("</UNOM_ID>\n");
        }
        if ((o = deprecatedUnitOfMeasureDTO.getOldPrimaryKey()) != null)
        {
            buffer.append("    <UNOM_ID_OLD>")
                  .append(o)
                  .append("</UNOM_ID_OLD>\n");
        }
        if ((o = this.formatXML(deprecatedUnitOfMeasureDTO.getCode())) != null)
        {
            buffer.append("    <UNOM_CODE>")
                  .append(o)
                  .append("</UNOM_CODE>\n");
        }
        if ((o = this.formatXML(deprecatedUnitOfMeasureDTO.getOldCode())) != null)
        {
            buffer.append("    <UNOM_CODE_OLD>")
                  .append(o)
                  .append("</UNOM_CODE_OLD>\n");
        }
        if ((o = this.formatXML(deprecatedUnitOfMeasureDTO.getDescription())) != null)
        {
            buffer.append("    <UNOM_DESC>")
                  .append(o)
                  .append("</UNOM_DESC>\n");
        }
        if ((o = this.formatXML(deprecatedUnitOfMeasureDTO.getOldDescription())) != null)
        {
            buffer.append("    <UNOM_DESC_OLD>")
                  .append(o)
                  .append("</UNOM_DESC_OLD>\n");
        }
        // Factor and constant are primitive ints, so their elements are always written; a factor
        // of 0 appears as <UNOM_FACTOR>0</UNOM_FACTOR> rather than being omitted.
        buffer.append("    <UNOM_FACTOR>")
              .append(deprecatedUnitOfMeasureDTO.getFactor())
              .append("</UNOM_FACTOR>\n");
        buffer.append("    <UNOM_FACTOR_OLD>")
              .append(deprecatedUnitOfMeasureDTO.getOldFactor())
              .append("</UNOM_FACTOR_OLD>\n");
        if ((o = PersistenceDates.javaSqlTimestampString(deprecatedUnitOfMeasureDTO.getCreated())) != null)
        {
            buffer.append("    <UNOM_CREATED>")
                  .append(o)
                  .append("</UNOM_CREATED>\n");
        }
        if ((o = PersistenceDates.javaSqlTimestampString(deprecatedUnitOfMeasureDTO.getOldCreated())) != null)
        {
            buffer.append("    <UNOM_CREATED_OLD>")
                  .append(o)
                  .append("</UNOM_CREATED_OLD>\n");
        }
        if ((o = PersistenceDates.javaSqlTimestampString(deprecatedUnitOfMeasureDTO.getModified())) != null)
        {
            buffer.append("    <UNOM_MODIFIED>")
                  .append(o)
                  .append("</UNOM_MODIFIED>\n");
        }
        if ((o = PersistenceDates.javaSqlTimestampString(deprecatedUnitOfMeasureDTO.getOldModified())) != null)
        {
            buffer.append("    <UNOM_MODIFIED_OLD>")
                  .append(o)
                  .append("</UNOM_MODIFIED_OLD>\n");
        }
        buffer.append("    <UNOM_CONSTANT>")
              .append(deprecatedUnitOfMeasureDTO.getConstant())
              .append("</UNOM_CONSTANT>\n");
        buffer.append("    <UNOM_CONSTANT_OLD>")
              .append(deprecatedUnitOfMeasureDTO.getOldConstant())
              .append("</UNOM_CONSTANT_OLD>\n");
        if ((o = deprecatedUnitOfMeasureDTO.getParentKey()) != null)
        {
            buffer.append("    <UNOM_ID_PARENT>")
                  .append(o)
                  .append("</UNOM_ID_PARENT>\n");
        }
        if ((o = deprecatedUnitOfMeasureDTO.getOldParentKey()) != null)
        {
            buffer.append("    <UNOM_ID_PARENT_OLD>")
                  .append(o)
                  .append("</UNOM_ID_PARENT_OLD>\n");
        }
        if ((o = deprecatedUnitOfMeasureDTO.getLCount()) != null)
        {
            buffer.append("    <LCOUNT>")
                  .append(o)
                  .append("</LCOUNT>\n");
        }
        if ((o = deprecatedUnitOfMeasureDTO.getOldLCount()) != null)
        {
            buffer.append("    <LCOUNT_OLD>")
                  .append(o)
                  .append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper contract, which only lets SQLException out; a
     * PersistenceException becomes an SQLException carrying its message only, with the original
     * exception not attached as the cause.
     */
    final protected static class ResultMapper implements RowMapper
    {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
        {
            try
            {
                return DeprecatedUnitOfMeasureDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Wraps a nullable numeric column as a key; a SQL NULL, which getBigDecimal returns as null,
     * gives a null key rather than a key with a null id, which matters for the optional
     * UNOM_ID_PARENT column.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        if (bd == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(bd);
        }
    }

    /**
     * Reads the columns by position, 1 to 9, so it depends on every SELECT in this class listing
     * UNOM_ID, UNOM_CODE, UNOM_DESC, UNOM_FACTOR, UNOM_CREATED, UNOM_MODIFIED, UNOM_CONSTANT,
     * UNOM_ID_PARENT and LCOUNT in that order; adding or reordering a column in one query but not
     * the others shifts every later field.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        int index = 1;
        DeprecatedUnitOfMeasureDTO dto = DeprecatedUnitOfMeasureDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is seeded from the value just read, so a freshly loaded DTO shows no
        // difference between current and old until a setter changes it.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setCode(rs.getString(index++));
        dto.setOldCode(dto.getCode());
        dto.setDescription(rs.getString(index++));
        dto.setOldDescription(dto.getDescription());
        // getInt returns 0 for a SQL NULL, so a null factor or constant cannot be told apart from
        // 0 once loaded.
        dto.setFactor(rs.getInt(index++));
        dto.setOldFactor(dto.getFactor());
        // Dates are fetched as strings and parsed by PersistenceDates.date rather than read as
        // JDBC timestamps.
        dto.setCreated(PersistenceDates.date(rs.getString(index++)));
        dto.setOldCreated(dto.getCreated());
        dto.setModified(PersistenceDates.date(rs.getString(index++)));
        dto.setOldModified(dto.getModified());
        dto.setConstant(rs.getInt(index++));
        dto.setOldConstant(dto.getConstant());
        dto.setParentKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldParentKey(dto.getParentKey());
        // The lock counter passes through minimiseScale; the value kept here is what update and
        // delete later bind in their LCOUNT = ? condition.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // Both flags are set only after all nine columns have been read; if any read throws, no
        // DTO is returned.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Paging by start and blockSize is left to the inherited fetchAllImpl.
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException
    {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * No WHERE clause, so every row is returned, ordered by code, and populateFetchAllStatement
     * has nothing to bind.
     */
    public String getFetchAllStatement()
    {

        String s =
                "SELECT unom.UNOM_ID,unom.UNOM_CODE,unom.UNOM_DESC,unom.UNOM_FACTOR,unom.UNOM_CREATED,unom.UNOM_MODIFIED,unom.UNOM_CONSTANT,unom.UNOM_ID_PARENT,unom.LCOUNT "
                        + "FROM UNIT_OF_MEASURE unom ORDER BY unom.UNOM_CODE ASC";

        return s;

    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException
    {
        // null stands for no bind values, matching the parameterless fetch-all query.
        Object[] params = null;


        return params;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {

        String s =
                "SELECT unom.UNOM_ID,unom.UNOM_CODE,unom.UNOM_DESC,unom.UNOM_FACTOR,unom.UNOM_CREATED,unom.UNOM_MODIFIED,unom.UNOM_CONSTANT,unom.UNOM_ID_PARENT,unom.LCOUNT "
                        + "FROM UNIT_OF_MEASURE unom WHERE unom.UNOM_ID = ?";

        return s;

    }

    /**
     * A null key binds SQL NULL, and UNOM_ID = NULL is never true, so the lookup finds no row
     * instead of failing; a non-null key must be a SimplePrimaryKey or the cast throws.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;


        params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();
        return params;
    }

    /**
     * Runs its query directly through jdbctemplate and returns the first mapped row, or null when
     * none match; if several rows share a code, which one comes first is up to the database, as
     * this query has no ORDER BY.
     */
    public DeprecatedUnitOfMeasureDTO fetchByCode(ITransactionContext transactionContext, String code)
            throws PersistenceException
    {
        // Rejected up front because a null would bind as UNOM_CODE = NULL and silently match
        // nothing.
        if (code == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }

        DeprecatedUnitOfMeasureDTO dto = null;

        try
        {
            Object[] params = populateFetchByCodeStatement(transactionContext, code);

            List list = jdbctemplate.query(getFetchByCodeStatement(),
                                           params,
                                           getArgumentTypes(params),
                                           createRowMapper());

            if (list.size() > 0)
            {
                dto = (DeprecatedUnitOfMeasureDTO) list.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // A PersistenceException is passed through untouched so the general handler below does
            // not log and wrap it a second time.
            throw pe;
        }
        catch (Exception sqle)
        {
            // Any other failure inside the try, including SQL errors from jdbctemplate or the row
            // mapper, is logged and rethrown wrapped, so callers handle a single exception type.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }

        return dto;
    }

    public String getFetchByCodeStatement()
    {

        String s =
                "SELECT unom.UNOM_ID,unom.UNOM_CODE,unom.UNOM_DESC,unom.UNOM_FACTOR,unom.UNOM_CREATED,unom.UNOM_MODIFIED,unom.UNOM_CONSTANT,unom.UNOM_ID_PARENT,unom.LCOUNT "
                        + "FROM UNIT_OF_MEASURE unom WHERE unom.UNOM_CODE = ?";

        return s;

    }

    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;


        params[i++] = code;

        return params;
    }

    public RecordBlock fetchByConstant(ITransactionContext transactionContext, String code, int start, int blockSize)
            throws PersistenceException
    {
        // Arguments are checked in a fixed order: a start below 1 is reported before a null code,
        // so a call with both wrong raises InvalidStartRecordException.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (code == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK; any other size,
        // negative included, runs it.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchByConstantStatement(transactionContext, code);

                list = jdbctemplate.query(getFetchByConstantStatement(),
                                          params,
                                          getArgumentTypes(params),
                                          createRowMapper());

                // The SQL has no paging, so every matching row goes into the block whatever start
                // and blockSize are, and the last record number comes from the list size: start 1
                // with 7 rows gives 7, start 11 with 3 rows gives 13, and no rows gives start - 1.
                recordBlock = new RecordBlock(list,
                                              start,
                                              blockSize,
                                              0,
                                              start + list.size() - 1);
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

        return recordBlock;
    }

    public String getFetchByConstantStatement()
    {

        String s =
                "SELECT unom.UNOM_ID,unom.UNOM_CODE,unom.UNOM_DESC,unom.UNOM_FACTOR,unom.UNOM_CREATED,unom.UNOM_MODIFIED,unom.UNOM_CONSTANT,unom.UNOM_ID_PARENT,unom.LCOUNT "
                        + "FROM UNIT_OF_MEASURE unom WHERE unom.UNOM_CONSTANT = ? ORDER BY unom.UNOM_CODE ASC";

        return s;

    }

    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext, String code)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;


        params[i++] = code;

        return params;
    }

    /**
     * Shares the argument checks, the zero-size shortcut, the error handling and the whole-result
     * RecordBlock with fetchByConstant; only the statement and the pattern building in
     * populateSearchByCodeStatement differ.
     */
    public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int start,
            int blockSize)
            throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (code == null)
        {
            throw new IllegalArgumentException("code cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByCodeStatement(transactionContext, code, codeSearchType);

                list = jdbctemplate.query(getSearchByCodeStatement(),
                                          params,
                                          getArgumentTypes(params),
                                          createRowMapper());

                recordBlock = new RecordBlock(list,
                                              start,
                                              blockSize,
                                              0,
                                              start + list.size() - 1);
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

        return recordBlock;
    }

    public String getSearchByCodeStatement()
    {

        // Column and pattern are both upper-cased, so matching ignores case: a pattern of kg%
        // finds KG as well as Kg/m. The bound value is cast to VARCHAR(50) before UPPER is
        // applied.
        String s =
                "SELECT unom.UNOM_ID,unom.UNOM_CODE,unom.UNOM_DESC,unom.UNOM_FACTOR,unom.UNOM_CREATED,unom.UNOM_MODIFIED,unom.UNOM_CONSTANT,unom.UNOM_ID_PARENT,unom.LCOUNT "
                        + "FROM UNIT_OF_MEASURE unom WHERE UPPER(unom.UNOM_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY unom.UNOM_CODE ASC";

        return s;

    }

    /**
     * Turns the raw code into a LIKE pattern without escaping it, so any % or _ already in the
     * code also act as wildcards, and type 0 gives a true exact match only when the code contains
     * neither.
     */
    public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext,
            String code,
            int codeSearchType)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException,
                   UnknownSearchTypeException
    {
        Object[] params = new Object[1];
        int i = 0;


        // 0 = exact match, 1 = wildcard right, 2 = wildcard left, 3 = wildcard both sides
        switch (codeSearchType)
        {

        case 0:
            break;

        case 1:
            code += "%";
            break;

        case 2:
            code = "%" + code;
            break;

        // For example, code kg with type 3 binds %kg%, which with the upper-casing in the
        // statement matches any code containing kg in any case.
        case 3:
            code = "%" + code + "%";
            break;

        default:
            // Any other type is rejected while the parameters are built, so no query is sent.
            throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }

        params[i++] = code;

        return params;
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {

        // Statement number 1 is the only one that getUpdateStatement and populateUpdateStatement
        // accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {

        case 1:
            {

                // Optimistic locking: the row changes only if LCOUNT still equals the count the
                // DTO carries, and the same statement raises LCOUNT by one, so a second writer
                // holding the old count matches zero rows. UNOM_ID is also set, to the same id the
                // WHERE clause matches on.
                String s =
                        "UPDATE UNIT_OF_MEASURE SET UNOM_ID=?,UNOM_CODE=?,UNOM_DESC=?,UNOM_FACTOR=?,UNOM_CREATED=?,UNOM_MODIFIED=?,UNOM_CONSTANT=?,UNOM_ID_PARENT=?,LCOUNT=LCOUNT+1 WHERE UNOM_ID = ? AND LCOUNT = ?";

                return s;

            }

        default:
            {
                // Any other statement number throws java.lang.Error, not a checked exception.
                throw new Error("Invalid statement number");
            }
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {

        case 1:
            {
                // Ten values for ten placeholders: the eight SET columns in SQL order, then the
                // key and the lock count for the WHERE clause; LCOUNT in SET is computed in SQL
                // and takes no parameter.
                params = new Object[10];

                DeprecatedUnitOfMeasureDTO deprecatedUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) dto;

                int i = 0;
                params[i++] =
                        (deprecatedUnitOfMeasureDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) deprecatedUnitOfMeasureDTO.getPrimaryKey()).getId();
                params[i++] = deprecatedUnitOfMeasureDTO.getCode();
                params[i++] = deprecatedUnitOfMeasureDTO.getDescription();
                params[i++] = new Integer(deprecatedUnitOfMeasureDTO.getFactor());
                params[i++] = PersistenceDates.databaseDate(deprecatedUnitOfMeasureDTO.getCreated());
                params[i++] = PersistenceDates.databaseDate(deprecatedUnitOfMeasureDTO.getModified());
                params[i++] = new Integer(deprecatedUnitOfMeasureDTO.getConstant());
                params[i++] =
                        (deprecatedUnitOfMeasureDTO.getParentKey() == null) ? null : ((SimplePrimaryKey) deprecatedUnitOfMeasureDTO.getParentKey()).getId();
                // The same id as the first value, this time for UNOM_ID = ?; a null key binds
                // NULL, so the update matches no row.
                params[i++] =
                        (deprecatedUnitOfMeasureDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) deprecatedUnitOfMeasureDTO.getPrimaryKey()).getId();
                // The count as the DTO holds it, not incremented; the +1 happens in the database.
                params[i++] = deprecatedUnitOfMeasureDTO.getLCount();
                // The DTO is flagged persisted here, while parameters are built, before the
                // statement has run.
                dto.setPersisted();
                return params;

            }

        default:
            {
                throw new SQLException("Invalid statement number");
            }
        }
    }

    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {

        // Statement number 1 is the only one the create-related methods accept.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {

        case 1:
            {

                // Nine placeholders, bound in column order by populateCreateStatement; unlike the
                // update, LCOUNT takes an explicit value here.
                String s = "INSERT INTO UNIT_OF_MEASURE ( UNOM_ID,UNOM_CODE,UNOM_DESC,UNOM_FACTOR,UNOM_CREATED,UNOM_MODIFIED,UNOM_CONSTANT,UNOM_ID_PARENT,LCOUNT)"
                           + "VALUES"
                           + "(?,?,?,?,?,?,?,?,?)";

                return s;

            }

        default:
            {
                throw new Error("Invalid statement number");
            }
        }
    }

    /**
     * Sets a new key from getPrimaryKey on the DTO, replacing any key it already held.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber)
            throws PersistenceException
    {
        switch (statementNumber)
        {

        case 1:
            {
                ((DeprecatedUnitOfMeasureDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext,
                                                                               dto,
                                                                               statementNumber));
                return;
            }

        default:
            {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber)
            throws PersistenceException
    {
        switch (statementNumber)
        {

        case 1:
            {
                // Each call draws the next value of UNIT_OF_MEASURE_SEQ through getNextDatabaseId,
                // so calling it twice for one DTO uses up two ids.
                return getNextDatabaseId(transactionContext, "UNIT_OF_MEASURE_SEQ");
            }

        default:
            {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException,
                   PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {

        case 1:
            {
                params = new Object[9];

                DeprecatedUnitOfMeasureDTO deprecatedUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) dto;
                int i = 0;
                // The counter is reset on the DTO itself before binding, so the inserted row and
                // the in-memory DTO hold the same LCOUNT and a later update or delete of this DTO
                // can match it.
                deprecatedUnitOfMeasureDTO.setLCount(Constants.ZERO);
                // The key must already be on the DTO; a null key binds NULL to UNOM_ID.
                params[i++] =
                        (deprecatedUnitOfMeasureDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) deprecatedUnitOfMeasureDTO.getPrimaryKey()).getId();
                params[i++] = deprecatedUnitOfMeasureDTO.getCode();
                params[i++] = deprecatedUnitOfMeasureDTO.getDescription();
                params[i++] = new Integer(deprecatedUnitOfMeasureDTO.getFactor());
                params[i++] = PersistenceDates.databaseDate(deprecatedUnitOfMeasureDTO.getCreated());
                params[i++] = PersistenceDates.databaseDate(deprecatedUnitOfMeasureDTO.getModified());
                params[i++] = new Integer(deprecatedUnitOfMeasureDTO.getConstant());
                params[i++] =
                        (deprecatedUnitOfMeasureDTO.getParentKey() == null) ? null : ((SimplePrimaryKey) deprecatedUnitOfMeasureDTO.getParentKey()).getId();
                params[i++] = deprecatedUnitOfMeasureDTO.getLCount();
                // As in the update, the persisted flag is set before the insert runs.
                dto.setPersisted();
                return params;

            }

        default:
            {
                throw new PersistenceException("Invalid statement number");
            }
        }
    }

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 is the only one getDeleteStatement and populateDeleteStatement
        // accept.
        deleteImpl(transactionContext, dto, 1);

    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {

        case 1:
            {

                // Removes the row only while LCOUNT is unchanged, so deleting a copy whose count
                // is out of date matches zero rows.
                String s = "DELETE FROM UNIT_OF_MEASURE WHERE UNOM_ID = ? AND LCOUNT = ?";

                return s;

            }

        default:
            {
                throw new Error("Invalid statement number");
            }
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto,
            int statementNumber)
            throws SQLException,
                   UnsupportedMethodException,
                   PersistenceException
    {
        Object[] params = null;

        switch (statementNumber)
        {

        case 1:
            {
                params = new Object[2];

                DeprecatedUnitOfMeasureDTO deprecatedUnitOfMeasureDTO = (DeprecatedUnitOfMeasureDTO) dto;

                int i = 0;
                params[i++] =
                        (deprecatedUnitOfMeasureDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) deprecatedUnitOfMeasureDTO.getPrimaryKey()).getId();
                // Bound to LCOUNT = ?, so it must equal the count stored in the database for the
                // row to be removed.
                params[i++] = deprecatedUnitOfMeasureDTO.getLCount();
                return params;

            }

        default:
            {
                throw new SQLException("Invalid statement number");
            }
        }
    }

}
