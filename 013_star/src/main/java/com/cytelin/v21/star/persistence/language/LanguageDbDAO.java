package com.cytelin.v21.star.persistence.language;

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
 * This class implements the RDBMS specific functionality for the
 * {@link ILanguageDAO DAO}.
 */
@SuppressWarnings
({
    "nls"
})
public class LanguageDbDAO
        extends BaseDbDAO
        implements ILanguageDAO
{

    /**
     * Returns the schema version this DAO requires.
     */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    //------------------------------------------------------------------------
    // Utility methods
    //------------------------------------------------------------------------

    /**
     * This method exports information about the DTO in xml format suitable for
     * use with the simple changes utility
     *
     * @param dto the DTO
     *
     * @return information about this DTO in xml format suitable for use with the
     *         changes utility.
     *
     * @throws UnsupportedMethodException if this method is not supported
     */
    @Override
    public String getChangeXML(final PersistenceEntity dto)
            throws UnsupportedMethodException
    {
        // Only LanguageDTO is accepted; any other entity fails this cast.
        final LanguageDTO languageDTO = (LanguageDTO)dto;

        final StringBuffer buffer = new StringBuffer();

        buffer.append("  <table name='LANGUAGES' action='").append(dto.getAction()).append("'>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$

        Object o = null;

        // Each element is written only when its value is non-null, so a missing element stands for
        // null. The key and LCount are appended as they are.
        o = languageDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <LNGT_ID>").append(o).append("</LNGT_ID>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = languageDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <LNGT_ID_OLD>").append(o).append("</LNGT_ID_OLD>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        // The text fields pass through formatXML before they are written; the key and LCount do
        // not.
        o = formatXML(languageDTO.getCode());
        if (o != null)
        {
            buffer.append("    <LNGT_CODE>").append(o).append("</LNGT_CODE>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getOldCode());
        if (o != null)
        {
            buffer.append("    <LNGT_CODE_OLD>").append(o).append("</LNGT_CODE_OLD>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getName());
        if (o != null)
        {
            buffer.append("    <LNGT_NAME>").append(o).append("</LNGT_NAME>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getOldName());
        if (o != null)
        {
            buffer.append("    <LNGT_NAME_OLD>").append(o).append("</LNGT_NAME_OLD>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getUrl());
        if (o != null)
        {
            buffer.append("    <LNGT_URL>").append(o).append("</LNGT_URL>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getOldUrl());
        if (o != null)
        {
            buffer.append("    <LNGT_URL_OLD>").append(o).append("</LNGT_URL_OLD>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getAltCode());
        if (o != null)
        {
            buffer.append("    <LNGT_ALT_CODE>").append(o).append("</LNGT_ALT_CODE>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = formatXML(languageDTO.getOldAltCode());
        if (o != null)
        {
            buffer.append("    <LNGT_ALT_CODE_OLD>").append(o).append("</LNGT_ALT_CODE_OLD>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = languageDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        o = languageDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n"); //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
        }

        buffer.append("  </table>\n"); //$NON-NLS-1$

        return buffer.toString();
    }

    /**
     * Create a {@link RowMapper} instance which can be used to create
     * {@link PersistenceEntity} objects from {@link ResultSet}s.
     *
     * @return a {@link RowMapper} instance
     *
     * @throws SQLException if a database error occurs
     * @throws PersistenceException if a general persistence error occurs
     */
    @Override
    protected RowMapper createRowMapper()
            throws SQLException,
        PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * This class is used to transform {@link ResultSet}s into the corresponding
     * {@link LanguageDTO DTO}s.
     */
    protected final static class ResultMapper
            implements RowMapper
    {
        /**
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
         *      int)
         */
        public Object mapRow(final ResultSet resultSet,
                             final int rowNum)
                throws SQLException
        {
            try
            {
                return LanguageDbDAO.createDTO(resultSet);
            }
            catch (final PersistenceException pe)
            {
                // mapRow may only throw SQLException, so the PersistenceException is converted
                // into one. Only its message is kept; it is not attached as the cause.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    /**
     * Convenience method to return a {@link SimplePrimaryKey} whose id is the
     * supplied value.
     *
     * @param val a value
     *
     * @return a {@link SimplePrimaryKey} whose id is the supplied value.
     */
    protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal val)
    {
        // A null LNGT_ID gives a null key rather than a key holding null.
        if (val == null)
        {
            return null;
        }
        return new SimplePrimaryKey(val);
    }

    /**
     * Create the DTO for the current row of the given resultset.
     *
     * @param rs the resultset currently positioned on the row that contains the
     *        DTO data
     *
     * @return the DTO containing data for the current row of the given
     *         resultset.
     *
     * @throws SQLException if there is an error extracting the data from the
     *         resultset
     * @throws PersistenceException if there is an error creating the DTO
     */
    protected static PersistenceEntity createDTO(final ResultSet rs)
            throws SQLException,
        PersistenceException
    {
        int index = 1;

        final LanguageDTO languageDTO = LanguageDTOHome.create();

        // Columns are read by position, so this order must match the SELECT list of every finder:
        // id, code, name, url, alt code, LCount. Adding a column to one query but not here, or in
        // a different place, shifts every later field.
        languageDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is a copy of the value just read, so later changes can be compared
        // against what was loaded. getChangeXML writes both the current and the old value.
        languageDTO.setOldPrimaryKey(languageDTO.getPrimaryKey());
        languageDTO.setCode(rs.getString(index++));
        languageDTO.setOldCode(languageDTO.getCode());
        languageDTO.setName(rs.getString(index++));
        languageDTO.setOldName(languageDTO.getName());
        languageDTO.setUrl(rs.getString(index++));
        languageDTO.setOldUrl(languageDTO.getUrl());
        languageDTO.setAltCode(rs.getString(index++));
        languageDTO.setOldAltCode(languageDTO.getAltCode());
        // LCount is the value the update and delete statements compare in their WHERE clauses.
        languageDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        languageDTO.setOldLCount(languageDTO.getLCount());

        languageDTO.setLoaded();
        languageDTO.setPersisted();

        return languageDTO;
    }

    //------------------------------------------------------------------------
    // FInder methods
    //------------------------------------------------------------------------

    /**
     * Exposes `fetchAllImpl` method
     *
     * @throws PersistenceException if a general persistence error occurs
     */
    @Override
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int max)
            throws PersistenceException
    {
        return fetchAllImpl(transactionContext, start, max);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchAllStatement()
     */
    @Override
    public String getFetchAllStatement()
    {
        // Rows are sorted by the upper-cased code, so the ordering ignores case.
        String sql =
            "SELECT" +  //$NON-NLS-1$
            " lngt.LNGT_ID" +  //$NON-NLS-1$
            ",lngt.LNGT_CODE" +  //$NON-NLS-1$
            ",lngt.LNGT_NAME" +  //$NON-NLS-1$
            ",lngt.LNGT_URL" +  //$NON-NLS-1$
            ",lngt.LNGT_ALT_CODE" +  //$NON-NLS-1$
            ",lngt.LCOUNT" +  //$NON-NLS-1$
            " FROM LANGUAGES lngt" + //$NON-NLS-1$
            " ORDER BY UPPER(lngt.LNGT_CODE) ASC" ; //$NON-NLS-1$

        return sql;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchAllStatement(ITransactionContext)
     */
    @Override
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all query has no placeholders, so no arguments are passed.
        Object[] args = null;
        return args;
    }

    /**
     * Exposes fetchByPrimaryKeyImpl method
     *
     * @throws PersistenceException if a general persistence error occurs
     */
    @Override
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement()
     */
    @Override
    public String getFetchByPrimaryKeyStatement()
    {
        String sql =
            "SELECT" +  //$NON-NLS-1$
            " lngt.LNGT_ID" +  //$NON-NLS-1$
            ",lngt.LNGT_CODE" +  //$NON-NLS-1$
            ",lngt.LNGT_NAME" +  //$NON-NLS-1$
            ",lngt.LNGT_URL" +  //$NON-NLS-1$
            ",lngt.LNGT_ALT_CODE" +  //$NON-NLS-1$
            ",lngt.LCOUNT" +  //$NON-NLS-1$
            " FROM LANGUAGES lngt" + //$NON-NLS-1$
            " WHERE lngt.LNGT_ID=?" ; //$NON-NLS-1$

        return sql;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement(ITransactionContext,
     *      PrimaryKey)
     */
    @Override
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
                                                       PrimaryKey key)
            throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] args = new Object[1];
        int i = 0;

        // A key that is not a SimplePrimaryKey fails the cast. A null key binds NULL, which
        // matches no row.
        args[i++] = key == null ? null : ((SimplePrimaryKey)key).getId();

        return args;
    }

    /**
     * Finder.
     *
     * @param transactionContext The context under which all work is to be done
     * @param code the value of the <code>Code</code> column
     *
     * @return the value object matching the given code
     *
     * @exception PersistenceException if no valid home could be found to create
     *            the instance, or if any error occurs creating the instance
     */
    public LanguageDTO fetchByCode(ITransactionContext transactionContext,
                                   String code)
            throws PersistenceException
    {
        // Null is rejected rather than bound, because an SQL comparison with NULL matches no row.
        if (code == null)
        {
            throw new IllegalArgumentException("code cannot be null"); //$NON-NLS-1$
        }

        LanguageDTO result = null;

        try
        {
            final Object[] args = populateFetchByCodeStatement(transactionContext, code);

            final List controlResultSet = jdbctemplate.query(getFetchByCodeStatement(), args, getArgumentTypes(args), createRowMapper());
            // Only the first row is returned. The query has no ORDER BY, so when several rows
            // share the code, the database decides which one comes back. When no row matches, the
            // result is null.
            if (controlResultSet.size() > 0)
            {
                result = (LanguageDTO)controlResultSet.iterator().next();
            }
            return result;
        }
        catch (final PersistenceException pe)
        {
            // PersistenceException is rethrown as it is, so the generic catch below does not wrap
            // it a second time. Every other exception is logged and wrapped.
            throw pe;
        }
        catch (final Exception e)
        {
            log.error("Caught Exception", e); //$NON-NLS-1$
            throw new PersistenceException("Caught exception", e); //$NON-NLS-1$
        }
    }

    /**
     * Returns the SQL used by {@link #fetchByCode(ITransactionContext, String)}.
     */
    public String getFetchByCodeStatement()
    {
        // Unlike the search, this is an exact comparison with no UPPER, so it is case-sensitive.
        String sql =
            "SELECT" +  //$NON-NLS-1$
            " lngt.LNGT_ID" +  //$NON-NLS-1$
            ",lngt.LNGT_CODE" +  //$NON-NLS-1$
            ",lngt.LNGT_NAME" +  //$NON-NLS-1$
            ",lngt.LNGT_URL" +  //$NON-NLS-1$
            ",lngt.LNGT_ALT_CODE" +  //$NON-NLS-1$
            ",lngt.LCOUNT" +  //$NON-NLS-1$
            " FROM LANGUAGES lngt" + //$NON-NLS-1$
            " WHERE lngt.LNGT_CODE=?" ; //$NON-NLS-1$

        return sql;
    }

    /**
     * Builds the parameters for {@link #getFetchByCodeStatement()}.
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext,
                                                 String code)
            throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] args = new Object[1];
        int i = 0;

        args[i++] = code;

        return args;
    }

    /**
     * Finder.
     *
     * @param transactionContext The context under which all work is to be done
     * @param altCode the value of the <code>AltCode</code> column
     *
     * @return the value objects matching the given alternative code
     *
     * @exception PersistenceException if no valid home could be found to create
     *            the instance, or if any error occurs creating the instance
     */
    public RecordBlock fetchByAltCode(ITransactionContext transactionContext,
                                      String altCode,
                                      final int start,
                                      final int max)
            throws PersistenceException
    {
        // start is 1-based. It is checked before altCode, so a bad start is reported first.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1"); //$NON-NLS-1$
        }
        if (altCode == null)
        {
            throw new IllegalArgumentException("altCode cannot be null"); //$NON-NLS-1$
        }

        List resultList = new ArrayList();
        RecordBlock result = RecordBlock.EMPTY_BLOCK;

        // A max of 0 returns the shared empty block without running the query.
        if (max != 0)
        {
            try
            {
                final Object[] args = populateFetchByAltCodeStatement(transactionContext, altCode);

                resultList = jdbctemplate.query(getFetchByAltCodeStatement(), args, getArgumentTypes(args), createRowMapper());

                // The query is not limited by start or max; the whole result list goes to
                // RecordBlock. The last argument is the index of the last row. Example: start 1
                // with 3 rows gives 3, and no rows gives start - 1.
                result = new RecordBlock(resultList, start, max, 0, start + resultList.size() - 1);
            }
            catch (final PersistenceException pe)
            {
                throw pe;
            }
            catch (final Exception e)
            {
                log.error("Caught Exception", e); //$NON-NLS-1$
                throw new PersistenceException("Caught exception", e); //$NON-NLS-1$
            }
        }

        return result;
    }

    /**
     * Returns the SQL used by
     * {@link #fetchByAltCode(ITransactionContext, String, int, int)}.
     */
    public String getFetchByAltCodeStatement()
    {
        // There is no ORDER BY, so rows come back in whatever order the database returns them.
        String sql =
            "SELECT" +  //$NON-NLS-1$
            " lngt.LNGT_ID" +  //$NON-NLS-1$
            ",lngt.LNGT_CODE" +  //$NON-NLS-1$
            ",lngt.LNGT_NAME" +  //$NON-NLS-1$
            ",lngt.LNGT_URL" +  //$NON-NLS-1$
            ",lngt.LNGT_ALT_CODE" +  //$NON-NLS-1$
            ",lngt.LCOUNT" +  //$NON-NLS-1$
            " FROM LANGUAGES lngt" + //$NON-NLS-1$
            " WHERE lngt.LNGT_ALT_CODE=?" ; //$NON-NLS-1$

        return sql;
    }

    /**
     * Builds the parameters for {@link #getFetchByAltCodeStatement()}.
     */
    public Object[] populateFetchByAltCodeStatement(ITransactionContext transactionContext,
                                                    String altCode)
            throws SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] args = new Object[1];
        int i = 0;

        args[i++] = altCode;

        return args;
    }

    /**
     * Finder.
     *
     * @param transactionContext The context under which all work is to be done
     * @param code the value of the <code>Code</code> column
     * @param codeSearchType indicates what type of search operator to use on the
     *        code field. A value 0 means use '=', a value 1 means use 'like
     *        value%', a value 2 means use 'like %value', a value 3 means use
     *        'like %value%'. If non of these values are supplied, then an
     *        {@link UnknownSearchTypeException} is thrown.
     * @param altCode the value of the <code>AltCode</code> column
     * @param altCodeSearchType indicates what type of search operator to use on
     *        the altCode field. A value 0 means use '=', a value 1 means use
     *        'like value%', a value 2 means use 'like %value', a value 3 means
     *        use 'like %value%'. If non of these values are supplied, then an
     *        {@link UnknownSearchTypeException} is thrown.
     * @param name the value of the <code>Name</code> column
     * @param nameSearchType indicates what type of search operator to use on the
     *        name field. A value 0 means use '=', a value 1 means use 'like
     *        value%', a value 2 means use 'like %value', a value 3 means use
     *        'like %value%'. If non of these values are supplied, then an
     *        {@link UnknownSearchTypeException} is thrown.
     *
     * @return the value objects matching any of the given values
     *
     * @exception PersistenceException if no valid home could be found to create
     *            the instance, or if any error occurs creating the instance
     */
    public RecordBlock searchByCodeAndAltCodeAndName(ITransactionContext transactionContext,
                                                     String code,
                                                     final int codeSearchType,
                                                     String altCode,
                                                     final int altCodeSearchType,
                                                     String name,
                                                     final int nameSearchType,
                                                     final int start,
                                                     final int max)
            throws PersistenceException
    {
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1"); //$NON-NLS-1$
        }
        if (code == null)
        {
            throw new IllegalArgumentException("code cannot be null"); //$NON-NLS-1$
        }
        if (altCode == null)
        {
            throw new IllegalArgumentException("altCode cannot be null"); //$NON-NLS-1$
        }
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null"); //$NON-NLS-1$
        }

        List resultList = new ArrayList();
        RecordBlock result = RecordBlock.EMPTY_BLOCK;

        if (max != 0)
        {
            try
            {
                final Object[] args = populateSearchByCodeAndAltCodeAndNameStatement(transactionContext, code, codeSearchType, altCode, altCodeSearchType, name, nameSearchType);

                resultList = jdbctemplate.query(getSearchByCodeAndAltCodeAndNameStatement(), args, getArgumentTypes(args), createRowMapper());

                // Built the same way as in fetchByAltCode: the full list, with the last index at
                // start + size - 1.
                result = new RecordBlock(resultList, start, max, 0, start + resultList.size() - 1);
            }
            catch (final PersistenceException pe)
            {
                throw pe;
            }
            catch (final Exception e)
            {
                log.error("Caught Exception", e); //$NON-NLS-1$
                throw new PersistenceException("Caught exception", e); //$NON-NLS-1$
            }
        }

        return result;
    }

    /**
     * Returns the SQL used by
     * {@link #searchByCodeAndAltCodeAndName(ITransactionContext, String, int, String, int, String, int, int, int)}.
     */
    public String getSearchByCodeAndAltCodeAndNameStatement()
    {
        // The three conditions are joined by OR, so a row is returned when any one field matches.
        // With three patterns of just '%', every row is returned. Both sides are upper-cased, so
        // matching ignores case. Each pattern is cast to VARCHAR(50), and any '%' added by the
        // search type counts toward that length.
        String sql =
            "SELECT" +  //$NON-NLS-1$
            " lngt.LNGT_ID" +  //$NON-NLS-1$
            ",lngt.LNGT_CODE" +  //$NON-NLS-1$
            ",lngt.LNGT_NAME" +  //$NON-NLS-1$
            ",lngt.LNGT_URL" +  //$NON-NLS-1$
            ",lngt.LNGT_ALT_CODE" +  //$NON-NLS-1$
            ",lngt.LCOUNT" +  //$NON-NLS-1$
            " FROM LANGUAGES lngt" + //$NON-NLS-1$
            " WHERE UPPER(lngt.LNGT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) " + //$NON-NLS-1$
            "OR UPPER(lngt.LNGT_ALT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) " + //$NON-NLS-1$
            "OR UPPER(lngt.LNGT_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))" + //$NON-NLS-1$
            " ORDER BY UPPER(lngt.LNGT_CODE) ASC"; //$NON-NLS-1$

        return sql;
    }

    /**
     * Builds the parameters for
     * {@link #getSearchByCodeAndAltCodeAndNameStatement()}, adding wildcards
     * according to each search type.
     */
    public Object[] populateSearchByCodeAndAltCodeAndNameStatement(ITransactionContext transactionContext,
                                                                   String code,
                                                                   final int codeSearchType,
                                                                   String altCode,
                                                                   final int altCodeSearchType,
                                                                   String name,
                                                                   final int nameSearchType)
            throws SQLException,
        UnsupportedMethodException,
        PersistenceException,
        UnknownSearchTypeException
    {

        final Object[] args = new Object[3];

        int i = 0;

        // Search type 0 adds no wildcard, but the statement still uses LIKE, so a '%' or '_'
        // inside the value still acts as a wildcard. Example for "EN": type 1 gives "EN%", type 2
        // gives "%EN" and type 3 gives "%EN%".
        switch (codeSearchType)
        {
        case (0):
            break;
        case (1):
            code += '%';
            break;
        case (2):
            code = '%' + code;
            break;
        case (3):
            code = '%' + code + '%';
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
        }
        // Parameter order must match the placeholders: code, alt code, name. The fields are
        // checked in that order, so only the first bad search type is reported, and no query runs.
        args[i++] = code;
        switch (altCodeSearchType)
        {
        case (0):
            break;
        case (1):
            altCode += '%';
            break;
        case (2):
            altCode = '%' + altCode;
            break;
        case (3):
            altCode = '%' + altCode + '%';
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: altCodeSearchType=" + altCodeSearchType);
        }
        args[i++] = altCode;
        switch (nameSearchType)
        {
        case (0):
            break;
        case (1):
            name += '%';
            break;
        case (2):
            name = '%' + name;
            break;
        case (3):
            name = '%' + name + '%';
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
        }
        args[i++] = name;

        return args;

    }

    //------------------------------------------------------------------------
    // Create methods
    //------------------------------------------------------------------------

    /**
     * Exposes createImpl method
     *
     * @throws PersistenceException if a general persistence error occurs
     */
    @Override
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        // 1 selects the single statement set that the get and populate methods define.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getCreateStatement(int)
     */
    public String getCreateStatement(int num)
    {
        // Statement number 1 is the only one defined. Any other number raises an Error here, while
        // the populate methods throw PersistenceException or SQLException instead.
        String sql = "";

        switch (num)
        {
        case (1):
            sql =
                " INSERT INTO LANGUAGES ( " + //$NON-NLS-1$
                "LNGT_ID " + //$NON-NLS-1$
                ",LNGT_CODE " + //$NON-NLS-1$
                ",LNGT_NAME " + //$NON-NLS-1$
                ",LNGT_URL " + //$NON-NLS-1$
                ",LNGT_ALT_CODE " + //$NON-NLS-1$
                ",LCOUNT" + //$NON-NLS-1$
                ")VALUES(?,?,?,?,?,?)"; //$NON-NLS-1$
            return sql;

        default:
            throw new Error("Invalid statement number");
        }
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDTOWithPrimaryKey(ITransactionContext,
     *      PersistenceEntity, int num)
     */
    @Override
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
                                             PersistenceEntity dto,
                                             int num)
            throws PersistenceException
    {
        // This method and getPrimaryKey accept only statement number 1.
        switch (num)
        {
        case (1):
            ((LanguageDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, num));
            return;

        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getPrimaryKey(ITransactionContext,
     *      PersistenceEntity,int)
     */
    @Override
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int num)
            throws PersistenceException
    {
        switch (num)
        {
        case (1):
            // Each new key is the next value drawn from LANGUAGES_SEQ.
            return getNextDatabaseId(transactionContext, "LANGUAGES_SEQ"); //$NON-NLS-1$

        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Builds the parameters for the insert statement.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int num)
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] args = null;

        switch (num)
        {

        case (1):
            // Six parameters, in the column order of the INSERT. The key placed in the first slot
            // is drawn from LANGUAGES_SEQ by getPrimaryKey.
            args = new Object[6];
            final LanguageDTO languageDTO = (LanguageDTO)dto;
            int i = 0;
            // Set the LCount to 0 so that the inserted record is used
            // as the base for lcount updates. i.e. The first update to
            // this record will result in the LCount being 1 (see Db utilities
            // for updates to see where this happens).
            languageDTO.setLCount(Constants.ZERO);
            args[i++] = languageDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)languageDTO.getPrimaryKey()).getId();
            args[i++] = languageDTO.getCode();
            args[i++] = languageDTO.getName();
            args[i++] = languageDTO.getUrl();
            args[i++] = languageDTO.getAltCode();
            args[i++] = languageDTO.getLCount();
            // The DTO is marked persisted while its parameters are bound, before the insert itself
            // runs.
            dto.setPersisted();
            break;

        // Otherwise it is an invalid statement number so throw an exception
        default:
            throw new PersistenceException("Invalid statement number");
        }
        return args;
    }

    //------------------------------------------------------------------------
    // Save methods
    //------------------------------------------------------------------------

    /**
     * Exposes `updateImpl` method
     *
     * @throws PersistenceException if a general persistence error occurs
     */
    @Override
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int)
     */
    public String getUpdateStatement(int num)
    {
        String sql = null;

        switch (num)
        {
        case (1):
            // LCOUNT acts as a version number. The update only matches when the stored count still
            // equals the one the DTO carries, so a row changed since it was loaded is left
            // untouched and zero rows are updated. Each successful update raises the stored count
            // by one.
            sql =
                " UPDATE LANGUAGES " + //$NON-NLS-1$
                "SET " +  //$NON-NLS-1$
                        "LNGT_ID=?" +  //$NON-NLS-1$
                        " ,LNGT_CODE=?" +  //$NON-NLS-1$
                        " ,LNGT_NAME=?" +  //$NON-NLS-1$
                        " ,LNGT_URL=?" +  //$NON-NLS-1$
                        " ,LNGT_ALT_CODE=?" +  //$NON-NLS-1$
                        " ,LCOUNT=LCOUNT+1 " + //$NON-NLS-1$
                        "WHERE " + //$NON-NLS-1$
                        "LNGT_ID=? " + //$NON-NLS-1$
                        "AND LCOUNT=?"; //$NON-NLS-1$

            return sql;

        default:
            throw new Error("Invalid statement number");
        }
    }

    /**
     * Builds the parameters for the update statement.
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int num)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;

        switch (num)
        {

        case (1):
        {
            // Seven parameters, in placeholder order: the five SET columns, then LNGT_ID and
            // LCOUNT for the WHERE clause. The primary key fills both the first and the sixth
            // slot, so LNGT_ID is set to its own value.
            args = new Object[7];
            final LanguageDTO languageDTO = (LanguageDTO)dto;

            int i = 0;
            args[i++] = languageDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)languageDTO.getPrimaryKey()).getId();
            args[i++] = languageDTO.getCode();
            args[i++] = languageDTO.getName();
            args[i++] = languageDTO.getUrl();
            args[i++] = languageDTO.getAltCode();
            args[i++] = languageDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)languageDTO.getPrimaryKey()).getId();
            args[i++] = languageDTO.getLCount();
            // The count is raised here, while the parameters are bound, to mirror LCOUNT=LCOUNT+1
            // in the statement. The old value has already gone into the WHERE slot. Example: a DTO
            // loaded with 4 binds 4, the row becomes 5 and the DTO now holds 5. This happens
            // before the statement runs, so the DTO holds 5 even when no row matched. LCount must
            // not be null here.
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();
        }
            break;
        //This is not expected to occur because the getUpdateStatement(num) is a "switch" and should never get as far as here with num =
        // anything
        //other than 1. Still needed, however, for possible programmer error.
        default:
            throw new SQLException("Invalid statement number");
        }
        return args;
    }

    //------------------------------------------------------------------------
    // Delete methods
    //------------------------------------------------------------------------

    /**
     * Exposes `deleteImpl` method
     *
     * @throws PersistenceException if a general persistence error occurs
     */
    @Override
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int)
     */
    public String getDeleteStatement(int num)
    {
        String sql = null;

        switch (num)
        {
        case (1):

            // Like the update, the delete only removes the row while LCOUNT still equals the DTO's
            // count, so a stale copy deletes nothing.
            sql =
                " DELETE FROM LANGUAGES " + //$NON-NLS-1$
                "WHERE  " +  //$NON-NLS-1$
                            "LNGT_ID=? " + //$NON-NLS-1$
                            "AND LCOUNT=?"; //$NON-NLS-1$

            return sql;

        default:
            throw new Error("Invalid statement number");
        }
    }

    /**
     * Builds the parameters for the delete statement.
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int num)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] args = null;

        switch (num)
        {

        case (1):
            args = new Object[2];
            final LanguageDTO languageDTO = (LanguageDTO)dto;
            int i = 0;
            args[i++] = languageDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)languageDTO.getPrimaryKey()).getId();
            // The count is bound as held by the DTO, with no increment, since the row no longer
            // exists after a successful delete.
            args[i++] = languageDTO.getLCount();
            break;

        // Otherwise it is an invalid statement number so throw an exception
        default:
            throw new SQLException("Invalid statement number");

        }
        return args;
    }

}
