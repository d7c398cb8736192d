/*
 * Reads product image rows over JDBC into ProductImageDTO objects and offers two paged searches,
 * one by filename and one by datestamp. Each search checks its arguments and builds its bound
 * values with its populate method. It then runs the text from its statement getter through the
 * inherited jdbctemplate, mapping every row with ResultMapper, which hands off to createDTO. Rows
 * come back in a RecordBlock numbered from the caller's start, and a count of zero skips the
 * query. getChangeXML renders a DTO's pending action as a table element.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * This class implements a database variant of the IProductImageDAO Interface.
 */
public class ProductImageDbDAO extends BaseDbDAO implements IProductImageDAO
{

    /* ------------------------------------------------------------------
    *                Here is the start of the ResultMapper class-
   *                 used for delivering all query results
    * ------------------------------------------------------------------ */

    final protected static class ResultMapper implements RowMapper
    {
        /**
         * Called by the JDBC template once per row; the row number is ignored and all column
         * reading happens in createDTO.
         */
        public Object mapRow(ResultSet rs, int row) throws SQLException
        {
            try
            {
                return createDTO(rs);
            }
            catch (PersistenceException cfe)
            {
                // RowMapper.mapRow may only throw SQLException, so a failure building the DTO is
                // rethrown as one that carries just the original message.
                throw new SQLException("Problem populating result: " + cfe.getMessage());
            }
        }
    }

    /**
     * A null value gives a null key rather than a key wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value)
    {
        if (value == null)
        {
            return null;
        }

        return new SimplePrimaryKey(value);
    }

    /**
     * The DTO comes from ProductImageDTOHome, so its class is whatever DTOHome maps
     * ProductImageDTO to; if that class cannot be instantiated, PersistenceConfigException
     * propagates from here.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        int index = 1;    // Must be initialised to 1 as record sets start at 1 not 0 like arrays!!
        String str = null;    // General placeholder to store result set results when retrieved

        // Columns are read by position, so the select list must supply filename, date, time and
        // absolute path as its first four columns, in that order.
        ProductImageDTO dto = ProductImageDTOHome.create();

        // Populate DTO

        str = rs.getString(index++);
        // Each value is also copied into its old field, so a freshly loaded DTO starts with
        // current and old values equal.
        dto.setFilename(str);
        dto.setOldFilename(dto.getFilename());

        str = rs.getString(index++);
        dto.setDate(str);
        dto.setOldDate(dto.getDate());

        str = rs.getString(index++);
        dto.setTime(str);
        dto.setOldTime(dto.getTime());

        str = rs.getString(index++);
        dto.setAbsolutePath(str);
        dto.setOldAbsolutePath(dto.getAbsolutePath());

        dto.setLoaded();    // Object has been loaded from persistent store
        dto.setPersisted();    // Object is now persistent

        // Finished!! return result
        return dto;
    }

    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /* ------------------------------------------------------------------
    *             Here is the start of the ChangeXML generation
    * ------------------------------------------------------------------ */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        ProductImageDTO baseDTO = (ProductImageDTO) dto;
        StringBuffer sb = new StringBuffer();
        Object obj = (Object) null;

        // Emits one table element whose action attribute is the DTO's current action, followed at
        // once by its closing tag with no column elements between.
        sb
                .append("  <table name=")
                .append("'")
                .append("")
                .append("'")
                .append(" action=")
                .append("'")
                .append(dto.getAction())
                .append("'")
                .append(">\n");
        sb.append("  </table>\n");

        return sb.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        // A new mapper is made for each query; it holds no state, so sharing one would behave the
        // same.
        return new ResultMapper();
    }


    /* ------------------------------------------------------------------
    *    - Here are the start of the code Find/Search methods
    * ------------------------------------------------------------------ */


    public RecordBlock searchByFilename(ITransactionContext context, String filename, int start, int count) throws PersistenceException
    {
        // Cannot begin search from before start of list
        if (start < 1)
        {
            // Record numbers are 1-based, so 0 or a negative start is rejected before any database
            // work.
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (filename == null)
        {
            throw new IllegalArgumentException("filename cannot be null");
        }

        List result = new ArrayList();
        // Stays EMPTY_BLOCK when count is 0 because no query runs then; a negative count still
        // runs the query.
        RecordBlock results = RecordBlock.EMPTY_BLOCK;

        if (count != 0)
        {
            try
            {
                Object[] statementData = populateSearchByFilenameStatement(context, filename);
                result = jdbctemplate.query(getSearchByFilenameStatement(), statementData, getArgumentTypes(statementData), createRowMapper());
                // The last record number is start plus rows returned minus one: start 11 with 3
                // rows gives 13, and no rows gives 10.
                results = new RecordBlock(result, start, count, 0, start + result.size() - 1);
            }
            catch (PersistenceException cfe)
            {
                // Rethrown as is, so it is not wrapped a second time by the general handler below.
                throw cfe;
            }
            catch (Exception e)
            {
                // Any other failure, including one raised from ResultMapper, is logged and wrapped
                // in a new PersistenceException.
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }

        return results;
    }

    public String getSearchByFilenameStatement()
    {
        String sql = "";

        return sql;
    }

    public Object[] populateSearchByFilenameStatement(ITransactionContext context, String filename) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] keyArray = new Object[1];
        int i = 0;

        // The filename is bound exactly as passed, with no conversion.
        keyArray[i++] = filename;

        return keyArray;
    }

    public RecordBlock searchByDatestamp(ITransactionContext context, Date datestamp, int start, int count) throws PersistenceException
    {
        // Cannot begin search from before start of list
        if (start < 1)
        {
            // Same argument checks, count handling and paging as searchByFilename.
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (datestamp == null)
        {
            throw new IllegalArgumentException("datestamp cannot be null");
        }

        List result = new ArrayList();
        RecordBlock results = RecordBlock.EMPTY_BLOCK;

        if (count != 0)
        {
            try
            {
                Object[] statementData = populateSearchByDatestampStatement(context, datestamp);
                result = jdbctemplate.query(getSearchByDatestampStatement(), statementData, getArgumentTypes(statementData), createRowMapper());
                results = new RecordBlock(result, start, count, 0, start + result.size() - 1);
            }
            catch (PersistenceException cfe)
            {
                throw cfe;
            }
            catch (Exception e)
            {
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }

        return results;
    }

    public String getSearchByDatestampStatement()
    {
        String sql = "";

        return sql;
    }

    public Object[] populateSearchByDatestampStatement(ITransactionContext context, Date datestamp) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] keyArray = new Object[1];
        int i = 0;

        // The Date is converted with PersistenceDates.databaseDate before binding, unlike
        // filename, which is bound as given.
        keyArray[i++] = PersistenceDates.databaseDate(datestamp);

        return keyArray;
    }

}
