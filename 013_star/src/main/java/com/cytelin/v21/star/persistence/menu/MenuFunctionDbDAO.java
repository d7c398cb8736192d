package com.cytelin.v21.star.persistence.menu;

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
 * MenuFunction DAO.
 */
@SuppressWarnings("unchecked")
public class MenuFunctionDbDAO extends BaseDbDAO implements IMenuFunctionDAO
{

    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Returns the change xml for the supplied DTO.
     *
     * @param dto
     *            The DTO to get the change XML for.
     *
     * @return A String representation of <change/> element's content.
     *
     * @throws UnsupportedMethodException
     *             If the method is not supported by the
     *             <code>PersistenceEntity</code> type.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Throws ClassCastException for any other entity type. Each column is written as a current
        // element followed by an _OLD element. An element is left out when its value, after
        // formatXML for text columns, is null, so a missing element means null rather than empty.
        // Keys and the lock count are appended in their string form.
        MenuFunctionDTO obj = (MenuFunctionDTO) dto;
        StringBuffer retVal = new StringBuffer();
        // The action attribute is written as returned by getAction(), without passing through
        // formatXML.
        retVal.append("  <table name='MENU_FUNCTION' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        if ((o = obj.getPrimaryKey()) != null)
        {
            retVal.append("    <MENF_ID>").append(o).append("</MENF_ID>\n");
        }
        if ((o = obj.getOldPrimaryKey()) != null)
        {
            retVal.append("    <MENF_ID_OLD>").append(o).append("</MENF_ID_OLD>\n");
        }
        if ((o = formatXML(obj.getName())) != null)
        {
            retVal.append("    <MENF_NAME>").append(o).append("</MENF_NAME>\n");
        }
        if ((o = formatXML(obj.getOldName())) != null)
        {
            retVal.append("    <MENF_NAME_OLD>").append(o).append("</MENF_NAME_OLD>\n");
        }
        if ((o = formatXML(obj.getDesc())) != null)
        {
            retVal.append("    <MENF_DESC>").append(o).append("</MENF_DESC>\n");
        }
        if ((o = formatXML(obj.getOldDesc())) != null)
        {
            retVal.append("    <MENF_DESC_OLD>").append(o).append("</MENF_DESC_OLD>\n");
        }
        if ((o = formatXML(obj.getStateFile())) != null)
        {
            retVal.append("    <MENF_STATE_FILE>").append(o).append("</MENF_STATE_FILE>\n");
        }
        if ((o = formatXML(obj.getOldStateFile())) != null)
        {
            retVal.append("    <MENF_STATE_FILE_OLD>").append(o).append("</MENF_STATE_FILE_OLD>\n");
        }
        if ((o = formatXML(obj.getActionURL())) != null)
        {
            retVal.append("    <MENF_ACTION_URL>").append(o).append("</MENF_ACTION_URL>\n");
        }
        if ((o = formatXML(obj.getOldActionURL())) != null)
        {
            retVal.append("    <MENF_ACTION_URL_OLD>").append(o).append("</MENF_ACTION_URL_OLD>\n");
        }
        if ((o = obj.getAppSubSystemId()) != null)
        {
            retVal.append("    <APSS_ID>").append(o).append("</APSS_ID>\n");
        }
        if ((o = obj.getOldAppSubSystemId()) != null)
        {
            retVal.append("    <APSS_ID_OLD>").append(o).append("</APSS_ID_OLD>\n");
        }
        if ((o = obj.getAccessPointId()) != null)
        {
            retVal.append("    <ACPT_ID>").append(o).append("</ACPT_ID>\n");
        }
        if ((o = obj.getOldAccessPointId()) != null)
        {
            retVal.append("    <ACPT_ID_OLD>").append(o).append("</ACPT_ID_OLD>\n");
        }
        if ((o = obj.getLCount()) != null)
        {
            retVal.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        if ((o = obj.getOldLCount()) != null)
        {
            retVal.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        retVal.append("  </table>\n");

        return retVal.toString();
    }

    /**
     * Returns a RowMapper that transforms SQL rows into MenuFunctionDTO
     * objects.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * A simple inner class to facilitate the transformation of SQL
     * results to entities. It is called once for each row of a result.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Transforms a result row into a Data Transfer Object.
         *
         * @param resultSet
         *            The results of a SQL query.
         * @param rowNum
         *            Ignored.
         *
         * @return The appropriate entity.
         *
         * @throws SQLException
         *             If there is a problem populating the result.
         */
        public Object mapRow(java.sql.ResultSet resultSet, int rowNum) throws java.sql.SQLException
        {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO is rethrown as one carrying just its message text.
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Utility method to facilitate the translation of Id values returned
     * from SQL queries to PrimaryKey values.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal foreignKey)
    {
        // A null column yields a null key, not a key wrapping null, so callers can test the key
        // itself for absence.
        if (foreignKey == null)
        {
            return null;
        }
        else
        {
            return new SimplePrimaryKey(foreignKey);
        }
    }

    /**
     * Populates a MenuFunctionDTO with the data of the current row of a
     * result set.
     */
    protected static PersistenceEntity createDTO(java.sql.ResultSet resultSet) throws java.sql.SQLException, PersistenceException
    {
        // Columns are read by position, so this order must match the SELECT list of every
        // statement that uses this mapper: ID, name, description, state file, action URL,
        // sub-system ID, access point ID, lock count. Each old value is set to the value just
        // read, so the change XML carries both until a setter changes the current one.
        int srsCacheIndex = 1;
        MenuFunctionDTO obj = MenuFunctionDTOHome.create();
        obj.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(srsCacheIndex++)));
        obj.setOldPrimaryKey(obj.getPrimaryKey());
        obj.setName(resultSet.getString(srsCacheIndex++));
        obj.setOldName(obj.getName());
        obj.setDesc(resultSet.getString(srsCacheIndex++));
        obj.setOldDesc(obj.getDesc());
        obj.setStateFile(resultSet.getString(srsCacheIndex++));
        obj.setOldStateFile(obj.getStateFile());
        obj.setActionURL(resultSet.getString(srsCacheIndex++));
        obj.setOldActionURL(obj.getActionURL());
        obj.setAppSubSystemId(simplePrimaryKey(resultSet.getBigDecimal(srsCacheIndex++)));
        obj.setOldAppSubSystemId(obj.getAppSubSystemId());
        obj.setAccessPointId(simplePrimaryKey(resultSet.getBigDecimal(srsCacheIndex++)));
        obj.setOldAccessPointId(obj.getAccessPointId());
        // The lock count is kept as read, through minimiseScale, so it can be bound back into the
        // WHERE clauses of update and delete.
        obj.setLCount(minimiseScale(resultSet.getBigDecimal(srsCacheIndex++)));
        // Marks the DTO as coming from an existing row.
        obj.setLoaded();
        obj.setPersisted();
        return obj;
    }

    /**
     * Fetches the data of a MenuFunctionDTO from the database using the
     * provided key.
     *
     * @param ctx
     *            The transaction context to use.
     * @param pk
     *            The key to find the data by.
     *
     * @return The populated dto.
     *
     * @throws PersistenceException
     *             If the data could not be fetched.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext ctx, PrimaryKey pk) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(ctx, pk);
    }

    /**
     * Returns the statement used to fetch a menu function by its primary
     * key.
     *
     * @return A String representation of the SQL statement.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        String Out;
        Out = " SELECT MENU_FUNCTION.MENF_ID,                 " +
                "MENU_FUNCTION.MENF_NAME,               " +
                "MENU_FUNCTION.MENF_DESC,               " +
                "MENU_FUNCTION.MENF_STATE_FILE,         " +
                "MENU_FUNCTION.MENF_ACTION_URL,         " +
                "MENU_FUNCTION.APSS_ID,                 " +
                "MENU_FUNCTION.ACPT_ID,                 " +
                "MENU_FUNCTION.LCOUNT            " +
                "FROM   MENU_FUNCTION                   " +
                "WHERE MENU_FUNCTION.MENF_ID = ? ";
        return Out;
    }

    /**
     * Returns the parameters for the
     * {@link #getFetchByPrimaryKeyStatement() fetchByPrimaryKey
     * statement} for the supplied primary key.
     *
     * @param ctx
     *            A connection.
     * @param pk
     *            The primary key to fetch by.
     *
     * @return An array of statement parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext ctx, PrimaryKey pk) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] rv;
        int ai = 0;

        rv = new Object[1];
        // A null key binds null. MENF_ID = NULL is never true in SQL, so no row is found.
        rv[ai++] = (pk == null ? null : ((SimplePrimaryKey) pk).getId());

        return rv;
    }

    /**
     * Searches the database by name and returns the record block
     * identified by the <code>start</code> and <code>blockSize</code>
     * parameters.
     *
     * @param ctx
     *            The transaction context to use.
     * @param name
     *            The Name to compare the value against; must not be
     *            <code>null</code>.
     * @param nameSearchType
     *            The type of search (wildcarded or not) to use on the
     *            value.
     * @param start
     *            The starting record number to return. Must be at least
     *            one.
     * @param blockSize
     *            The number of records requested; no search is made if
     *            it is zero.
     * @throws PersistenceException
     *             If the search could not be performed.
     */
    public RecordBlock searchByName(ITransactionContext ctx, String name, int nameSearchType, int start, int blockSize) throws PersistenceException
    {
        // Checks run in this order, so a start below 1 is reported even when name is also null.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }

        List list = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // A zero blockSize returns RecordBlock.EMPTY_BLOCK without touching the database or
        // checking the search type. A negative blockSize still runs the query.
        if (blockSize != 0) // only search database if we need data
        {
            try
            {
                Object[] parms = populateSearchByNameStatement(ctx, name, nameSearchType);
                // All matching rows are fetched; start and blockSize are not applied in the SQL
                // but handed to RecordBlock with the full list. The last record number is start +
                // rows - 1: start 1 with 25 rows gives 25, and start 5 with no rows gives 4.
                list = jdbctemplate.query(getSearchByNameStatement(), parms, getArgumentTypes(parms), createRowMapper());
                rb = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // PersistenceException and its subclasses pass through unchanged; any other
                // exception is logged and wrapped in a PersistenceException.
                throw pe;
            }
            catch (Exception e)
            {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }

        return rb;
    } // end of method searchByName

    /**
     * Returns the statement used to search menu functions by name.
     *
     * @return A String representation of the SQL statement.
     */
    public String getSearchByNameStatement()
    {
        // Matching is case-insensitive because both sides go through UPPER. The parameter is cast
        // to VARCHAR(50), so the pattern, including any added %, must fit that length. Results are
        // ordered by name.
        String sqlStatement =
            " SELECT MENU_FUNCTION.MENF_ID,                 " +
                "MENU_FUNCTION.MENF_NAME,               " +
                "MENU_FUNCTION.MENF_DESC,               " +
                "MENU_FUNCTION.MENF_STATE_FILE,         " +
                "MENU_FUNCTION.MENF_ACTION_URL,         " +
                "MENU_FUNCTION.APSS_ID,                 " +
                "MENU_FUNCTION.ACPT_ID,                 " +
                "MENU_FUNCTION.LCOUNT            " +
                "FROM   MENU_FUNCTION                   " +
                "WHERE UPPER(MENU_FUNCTION.MENF_NAME)  " +
                "LIKE UPPER(CAST(? AS VARCHAR(50)))         " +
                "ORDER BY MENU_FUNCTION.MENF_NAME ASC           ";

        return sqlStatement;
    }

    /**
     * Returns the parameters for the
     * {@link #getSearchByNameStatement() Search by name search} for the
     * supplied data.
     *
     * @param ctx
     *            Transaction to use.
     * @param name
     *            The name to search on.
     * @param nameSearchType
     *            The way the <code>name</code> should be interpreted.
     *
     * @return An array of statement parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     * @throws UnknownSearchTypeException
     *             <code>nameSearchType</code> is not supported.
     */
    public Object[] populateSearchByNameStatement(ITransactionContext ctx, String name, // NOPMD for generated code
        int nameSearchType)
    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] rv;
        int ai = 0;

        // Apply the wildcards requested by the search type
        switch (nameSearchType)
        {
        // Search types are 0 exact, 1 starts with, 2 ends with and 3 contains. For name "abc" the
        // bound values are "abc", "abc%", "%abc" and "%abc%". A % or _ already in the name is not
        // escaped and still acts as a LIKE wildcard, even for type 0. Any other value throws
        // UnknownSearchTypeException.
        case 0:
            // Exact match
            break;
        case 1:
            name = name + "%";
            break;
        case 2:
            name = "%" + name;
            break;
        case 3:
            name = "%" + name + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }

        rv = new Object[1];
        rv[ai++] = name;

        return rv;
    }

    /**
     * Searches the database by name or state file and returns the record
     * block identified by the <code>start</code> and
     * <code>blockSize</code> parameters.
     *
     * @param ctx
     *            The transaction context to use.
     * @param name
     *            The Name to compare the value against; must not be
     *            <code>null</code>.
     * @param nameSearchType
     *            The type of search (wildcarded or not) to use on the
     *            value.
     * @param stateFile
     *            The StateFile to compare the value against; must not be
     *            <code>null</code>.
     * @param stateFileSearchType
     *            The type of search (wildcarded or not) to use on the
     *            value.
     * @param start
     *            The starting record number to return. Must be at least
     *            one.
     * @param blockSize
     *            The number of records requested; no search is made if
     *            it is zero.
     * @throws PersistenceException
     *             If the search could not be performed.
     */
    public RecordBlock searchByNameAndStateFile(ITransactionContext ctx, String name, int nameSearchType, String stateFile, int stateFileSearchType, int start, int blockSize) throws PersistenceException
    {
        // Checks run in the order start, name, state file; the first failure is the one reported.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }

        if (stateFile == null)
        {
            throw new IllegalArgumentException("stateFile cannot be null");
        }

        List list = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) // only search database if we need data
        {
            try
            {
                Object[] parms = populateSearchByNameAndStateFileStatement(ctx, name, nameSearchType, stateFile, stateFileSearchType);
                list = jdbctemplate.query(getSearchByNameAndStateFileStatement(), parms, getArgumentTypes(parms), createRowMapper());
                rb = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception e)
            {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }

        return rb;
    } // end of method searchByNameAndStateFile

    /**
     * Returns the statement used to search menu functions by name or
     * state file.
     *
     * @return A String representation of the SQL statement.
     */
    public String getSearchByNameAndStateFileStatement()
    {
        // The two conditions are joined with OR, so a row matches when either its name or its
        // state file matches. Matching is case-insensitive, and the name is bound first, then the
        // state file.
        String sqlStatement = " SELECT MENU_FUNCTION.MENF_ID,                 " +
                "MENU_FUNCTION.MENF_NAME,               " +
                "MENU_FUNCTION.MENF_DESC,               " +
                "MENU_FUNCTION.MENF_STATE_FILE,         " +
                "MENU_FUNCTION.MENF_ACTION_URL,         " +
                "MENU_FUNCTION.APSS_ID,                 " +
                "MENU_FUNCTION.ACPT_ID,                 " +
                "MENU_FUNCTION.LCOUNT            " +
                "FROM   MENU_FUNCTION                   " +
                "WHERE UPPER(MENU_FUNCTION.MENF_NAME)  " +
                "LIKE UPPER(CAST(? AS VARCHAR(50))) OR              " +
                "UPPER(MENU_FUNCTION.MENF_STATE_FILE)  " +
                "LIKE UPPER(CAST(? AS VARCHAR(50)))           " +
                "ORDER BY MENU_FUNCTION.MENF_NAME ASC                   ";

        return sqlStatement;
    }

    /**
     * Returns the parameters for the
     * {@link #getSearchByNameAndStateFileStatement() Search by name and
     * stateFile search}
     * for the supplied data.
     *
     * @param ctx
     *            Transaction to use.
     * @param name
     *            The name to search on.
     * @param nameSearchType
     *            The way the <code>name</code> should be interpreted.
     * @param stateFile
     *            The state file to search on.
     * @param stateFileSearchType
     *            The way the <code>stateFile</code> should be
     *            interpreted.
     *
     * @return An array of statement parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     * @throws UnknownSearchTypeException
     *             <code>nameSearchType</code> or
     *             <code>stateFileSearchType</code> is not supported.
     */
    public Object[] populateSearchByNameAndStateFileStatement(ITransactionContext ctx,
        String name, // NOPMD for generated code
        int nameSearchType,
        String stateFile, // NOPMD for generated code
        int stateFileSearchType)
    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] rv;
        int ai = 0;

        // Apply the wildcards requested by the search type
        switch (nameSearchType)
        {
        // Each value is wildcarded independently with the same type codes as searchByName. An
        // unknown name type is reported before the state file type is examined.
        case 0:
            // Exact match
            break;
        case 1:
            name = name + "%";
            break;
        case 2:
            name = "%" + name;
            break;
        case 3:
            name = "%" + name + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }

        // Apply the wildcards requested by the search type
        switch (stateFileSearchType)
        {
        case 0:
            // Exact match
            break;
        case 1:
            stateFile = stateFile + "%";
            break;
        case 2:
            stateFile = "%" + stateFile;
            break;
        case 3:
            stateFile = "%" + stateFile + "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: stateFileSearchType=" + stateFileSearchType);
        }

        // Order must match the placeholders: name, then state file.
        rv = new Object[2];
        rv[ai++] = name;
        rv[ai++] = stateFile;

        return rv;
    }

    /**
     * Fetches one menu function per program name and returns the record
     * block identified by the <code>start</code> and
     * <code>blockSize</code> parameters.
     *
     * @param ctx
     *            The transaction context to use.
     * @param start
     *            The starting record number to return. Must be at least
     *            one.
     * @param blockSize
     *            The number of records requested; no search is made if
     *            it is zero.
     */
    public RecordBlock fetchAllGroupByProgram(ITransactionContext ctx, int start, int blockSize) throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        List list = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) // only search database if we need data
        {
            try
            {
                Object[] parms = populateFetchAllGroupByProgramStatement(ctx);
                list = jdbctemplate.query(getFetchAllGroupByProgramStatement(), parms, getArgumentTypes(parms), createRowMapper());
                rb = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch (Exception e)
            {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }

        return rb;
    } // end of method fetchAllGroupByProgram

    /**
     * Returns the statement used to fetch menu functions grouped by
     * program name.
     *
     * @return A String representation of the SQL statement.
     */
    public String getFetchAllGroupByProgramStatement()
    {
        // One row per distinct MENF_NAME. MIN is taken per column, so the ID and the state file in
        // a row can come from different records sharing that name. The null casts keep the result
        // at eight columns so createDTO can read it by position. Description, action URL, both
        // foreign keys and the lock count come back null, so a DTO from this query holds no lock
        // count to update or delete with.
        String sqlStatement = " SELECT MIN(MENU_FUNCTION.MENF_ID),                  MIN(MENU_FUNCTION.MENF_NAME),                " +
                "cast(null as integer),                                        MIN(MENU_FUNCTION.MENF_STATE_FILE),          " +
                "cast(null as integer),                                        cast(null as integer),                                        " +
                "cast(null as integer),                                        cast(null as integer)                                  " +
                "FROM   MENU_FUNCTION                         " +
                "GROUP BY MENU_FUNCTION.MENF_NAME           ";

        return sqlStatement;
    }

    /**
     * Returns the parameters for the
     * {@link #getFetchAllGroupByProgramStatement() fetch grouped by
     * program statement}; it has none.
     *
     * @param ctx
     *            Transaction to use.
     *
     * @return <code>null</code>, as the statement takes no parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     */
    public Object[] populateFetchAllGroupByProgramStatement(ITransactionContext ctx) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The statement has no placeholders; null is returned rather than an empty array.
        Object[] rv = null;

        return rv;
    }

    /*
     * Update *
     */

    /**
     * Updates a MenuFunctionDTO whose primary key has been set.
     *
     * @param ctx
     *            The transaction context to perform the update on.
     * @param dto
     *            The menu function to update in the database.
     *
     * @return The DTO
     *
     * @throws PersistenceException
     *             If the update could not be performed.
     */
    public PersistenceEntity update(ITransactionContext ctx, PersistenceEntity dto) throws PersistenceException
    {
        // Statement number 1 selects the single update statement defined in getUpdateStatement.
        dto = updateImpl(ctx, dto, 1);
        return dto;
    } // update

    /**
     * Returns the update statement for the given statement number.
     *
     * @param statementNumber
     *            An index into the possible update statements.
     *
     * @return A String representation of the SQL statement.
     */
    public String getUpdateStatement(int statementNumber)
    {
        String sqlStatement = "";

        switch (statementNumber)
        {
        case 1:
            // Optimistic locking. The row is changed only if its LCOUNT still equals the count the
            // DTO was read with, and the same statement raises LCOUNT by one. If another writer
            // changed the row first, no row matches and nothing is written. There are eight
            // placeholders: six SET values, then MENF_ID and the old LCOUNT.
            sqlStatement = "UPDATE MENU_FUNCTION                              SET MENU_FUNCTION.MENF_NAME   = ? ," +
                            "                MENU_FUNCTION.MENF_DESC   = ? ," +
                            "                MENU_FUNCTION.MENF_STATE_FILE  = ? ," +
                            "           MENU_FUNCTION.MENF_ACTION_URL   = ? ," +
                            "          MENU_FUNCTION.APSS_ID   = ? ," +
                            "          MENU_FUNCTION.ACPT_ID   = ? ," +
                            "          MENU_FUNCTION.LCOUNT   = MENU_FUNCTION.LCOUNT + 1 " +
                            " WHERE MENU_FUNCTION.MENF_ID = ?       AND MENU_FUNCTION.LCOUNT = ?     ";
            break;

        default:
            // Unknown statement numbers raise java.lang.Error here, while the populate methods
            // throw checked exceptions for the same case.
            throw new Error("Invalid statement number");
        }

        return sqlStatement;
    }

    /**
     * Returns the parameters for the
     * {@link #getUpdateStatement(int statementNumber) update statement}
     * for the supplied dto.
     *
     * @param ctx
     *            A connection.
     * @param dto
     *            The DTO to get the parameters for.
     * @param statementNumber
     *            The statement to return the parameters for.
     *
     * @return An array of statement parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     */
    public Object[] populateUpdateStatement(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] rv = null;
        int ai;
        switch (statementNumber)
        {
        case 1:
            // The array length must equal the placeholder count of 8. The LCOUNT increment is done
            // in SQL and takes no parameter.
            rv = new Object[8];
            MenuFunctionDTO obj = (MenuFunctionDTO) dto;
            ai = 0;

            rv[ai++] = obj.getName();
            rv[ai++] = obj.getDesc();
            rv[ai++] = obj.getStateFile();
            rv[ai++] = obj.getActionURL();
            rv[ai++] = (obj.getAppSubSystemId() == null ? null : ((SimplePrimaryKey) obj.getAppSubSystemId()).getId());
            rv[ai++] = (obj.getAccessPointId() == null ? null : ((SimplePrimaryKey) obj.getAccessPointId()).getId());
            rv[ai++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey) obj.getPrimaryKey()).getId());
            // The DTO's current lock count goes into the WHERE clause.
            rv[ai++] = obj.getLCount();

            // Do all the setting at the end just before returning the
            // populated array of parameters.
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();

            return rv;

        default:
            throw new SQLException("Invalid statement number");
        }
    } // populateUpdateStatement

    /*
     * Create *
     */
    /**
     * Will create a MenuFunction.
     *
     * @param ctx
     *            The transaction context to perform the creation on.
     * @param dto
     *            The menu function to create in the database.
     *
     * @return The DTO
     *
     * @throws PersistenceException
     *             If the creation could not be performed.
     */
    public PersistenceEntity create(ITransactionContext ctx, PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(ctx, dto, 1);

        return dto;
    } // create( ITransactionContext, PersistenceEntityDTO )

    /**
     * Returns the create statement for the given statement number.
     *
     * @param statementNumber
     *            An index into the possible create statements.
     *
     * @return A String representation of the SQL statement.
     */
    public String getCreateStatement(int statementNumber)
    {
        String sqlStatement = "";

        switch (statementNumber)
        {
        case 1:
            // MENF_ID is inserted explicitly. It holds the MENU_FUNCTION_SEQ value when
            // populateDTOWithPrimaryKey has run first; otherwise null is bound.
            sqlStatement = "INSERT INTO MENU_FUNCTION                  ( MENU_FUNCTION.MENF_ID    ," +
                            "           MENU_FUNCTION.MENF_NAME   ," +
                            "                 MENU_FUNCTION.MENF_DESC   ," +
                            "                 MENU_FUNCTION.MENF_STATE_FILE ," +
                            "            MENU_FUNCTION.MENF_ACTION_URL ," +
                            "           MENU_FUNCTION.APSS_ID ," +
                            "           MENU_FUNCTION.ACPT_ID  ," +
                            "           MENU_FUNCTION.LCOUNT   )      " +
                            "VALUES(?,?,?,?,?,?,?,?)";
            break;

        default:
            throw new Error("Invalid statement number");
        }

        return sqlStatement;
    } // getCreateStatement( int )

    /**
     * Populates the persistence entity with a newly assigned primary key
     * for the requested statement.
     *
     * @param ctx
     *            A connection to use to fetch new primary keys.
     * @param dto
     *            The DTO to set the primary key on.
     * @param statementNumber
     *            The statement to use to find a new primary key.
     *
     * @throws PersistenceException
     *             If the statement number is invalid or no key could be
     *             obtained.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            ((MenuFunctionDTO) dto).setPrimaryKey(getPrimaryKey(ctx, dto, statementNumber));
            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    } // populateDTOWithPrimaryKey

    /**
     * Returns a newly assigned primary key for the requested statement,
     * taken from the MENU_FUNCTION_SEQ sequence.
     * SEE: {@link #populateDTOWithPrimaryKey populating the DTO with
     * primary keys}.
     *
     * @param ctx
     *            A connection to use to fetch new primary keys.
     * @param dto
     *            The DTO the key is for.
     * @param statementNumber
     *            The statement to use to find a new primary key.
     *
     * @return The new primary key.
     *
     * @throws PersistenceException
     *             If the statement number is invalid or no key could be
     *             obtained.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
        case 1:
            return getNextDatabaseId(ctx, "MENU_FUNCTION_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    } // getPrimaryKey

    /**
     * Returns the parameters for the
     * {@link #getCreateStatement(int statementNumber) create statement}
     * for the supplied dto.
     *
     * @param ctx
     *            A connection.
     * @param dto
     *            The DTO to get the parameters for.
     * @param statementNumber
     *            The statement to return the parameters for.
     *
     * @return An array of statement parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     */
    public Object[] populateCreateStatement(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] rv = null;
        int ai;

        switch (statementNumber)
        {
        case 1:
            // Any lock count already on the DTO is overwritten with zero below, so the row's first
            // update binds 0. Values follow the INSERT column order.
            rv = new Object[8];
            MenuFunctionDTO obj = (MenuFunctionDTO) dto;
            ai = 0;

            // A new record starts with a lock count of zero
            obj.setLCount(Constants.ZERO);
            rv[ai++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey) obj.getPrimaryKey()).getId());
            rv[ai++] = obj.getName();
            rv[ai++] = obj.getDesc();
            rv[ai++] = obj.getStateFile();
            rv[ai++] = obj.getActionURL();
            rv[ai++] = (obj.getAppSubSystemId() == null ? null : ((SimplePrimaryKey) obj.getAppSubSystemId()).getId());
            rv[ai++] = (obj.getAccessPointId() == null ? null : ((SimplePrimaryKey) obj.getAccessPointId()).getId());
            rv[ai++] = obj.getLCount();

            dto.setPersisted();
            return rv;

        default:
            throw new PersistenceException("Invalid statement number");
        }
    } // populateCreateStatement

    /*
     * Delete method
     */
    /**
     * Will delete a MenuFunctionDTO.
     *
     * @param ctx
     *            The transaction context to perform the delete on.
     * @param dto
     *            The menu function to delete from the database.
     *
     * @throws PersistenceException
     *             If the delete could not be performed.
     */
    public void delete(ITransactionContext ctx, PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(ctx, dto, 1);
    } // delete

    /**
     * Returns the delete statement for the given statement number.
     *
     * @param statementNumber
     *            An index into the possible delete statements.
     *
     * @return A String representation of the SQL statement.
     */
    public String getDeleteStatement(int statementNumber)
    {
        String sqlStatement = "";

        switch (statementNumber)
        {
        case 1:
            // Delete is guarded by the lock count as well, so a DTO whose count is stale deletes
            // nothing.
            sqlStatement = "DELETE FROM MENU_FUNCTION          WHERE MENU_FUNCTION.MENF_ID = ?" +
                            "     AND MENU_FUNCTION.LCOUNT = ?   ";
            break;

        default:
            throw new Error("Invalid statement number");
        }

        return sqlStatement;
    }

    /**
     * Returns the parameters for the
     * {@link #getDeleteStatement(int statementNumber) delete statement}
     * for the supplied dto.
     *
     * @param ctx
     *            A connection.
     * @param dto
     *            The DTO to get the parameters for.
     * @param statementNumber
     *            The statement to return the parameters for.
     *
     * @return An array of statement parameters.
     *
     * @throws SQLException
     *             If the parameters could not be populated.
     * @throws UnsupportedMethodException
     *             If this method is not support by this class.
     * @throws PersistenceException
     *             If the parameters could not be populated.
     */
    public Object[] populateDeleteStatement(ITransactionContext ctx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] rv = null;
        int ai;

        switch (statementNumber)
        {
        case 1:
            rv = new Object[2];
            MenuFunctionDTO obj = (MenuFunctionDTO) dto;
            ai = 0;

            rv[ai++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey) obj.getPrimaryKey()).getId());
            // This is the count the DTO holds, which populateUpdateStatement raises after building
            // each update.
            rv[ai++] = obj.getLCount();

            return rv;

        default:
            throw new SQLException("Invalid statement number");
        }
    } // populateDeleteStatement
} // class MenuFunctionDbDAO
