package com.cytelin.v21.star.persistence.reports;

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
 * Handles database access for this entity
 */
public class ProdIdSoplDbDAO
        extends BaseDbDAO
        implements IProdIdSoplDAO
{

    // ******************************************************************************
    // DAO Methods
    // ******************************************************************************
    /** {@inheritDoc} */
    public String getRequiredSchemaVersion()
    {
        return "3.40.2";
    }

    // ******************************************************************************
    // Updatable Methods
    // ******************************************************************************
    /** {@inheritDoc} */
    public String getChangeXML( PersistenceEntity dto )
            throws UnsupportedMethodException
    {
        // Any entity that is not a ProdIdSoplDTO fails here with a ClassCastException.
        ProdIdSoplDTO dataObject = (ProdIdSoplDTO)dto;
        StringBuffer sb = new StringBuffer();

        // Each element below is written only when formatXML returns non-null, giving the current
        // values beside their loaded originals (the _OLD elements), in the order SOPL_ID,
        // SOPL_ID_OLD, SOPL_CONTENTS, SOPL_CONTENTS_OLD.
        sb.append("  <table name='SOL_PROD_LINK' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        o = formatXML(dataObject.getSoplId());
        if (o != null)
        {
            sb.append("    <SOPL_ID>").append(o).append("</SOPL_ID>\n");
        }
        o = formatXML(dataObject.getOldSoplId());
        if (o != null)
        {
            sb.append("    <SOPL_ID_OLD>").append(o).append("</SOPL_ID_OLD>\n");
        }
        o = formatXML(dataObject.getQuantity());
        if (o != null)
        {
            sb.append("    <SOPL_CONTENTS>").append(o).append("</SOPL_CONTENTS>\n");
        }
        o = formatXML(dataObject.getOldQuantity());
        if (o != null)
        {
            sb.append("    <SOPL_CONTENTS_OLD>").append(o).append("</SOPL_CONTENTS_OLD>\n");
        }
        sb.append("  </table>\n");
        return sb.toString();
    }

    // ******************************************************************************
    // Support and Utility 
    // ******************************************************************************

    /** {@inheritDoc} */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // A new mapper is made per call; it keeps no state and hands each row to createDTO.
        return new ResultMapper();
    }

    /** Maps SQL results to database objects */
    protected final static class ResultMapper implements RowMapper {
        /**
         * Creates and returns a DTO from a line in an SQL ResultSet
         *
         * @param rs  SQL ResultSet descriptor
         * @param rowNum  The row number, not used
         * @return  A Data Transfer Object
         * @throws SQLException  If SQL fails
         */
        public Object mapRow( ResultSet rs, int rowNum )
                throws SQLException
        {
            // RowMapper may only throw SQLException, so a PersistenceException from building the
            // DTO becomes one that carries only its message.
            try {
                return createDTO(rs);
            } catch (PersistenceException ex) {
                throw new SQLException("Problem populating result: " + ex.getMessage());
            }
        }
    }

    /**
     * Wraps a numeric value as a simple primary key.
     *
     * @param value  The value corresponding to the primary key
     * @return  A simple primary key, or null if the value is null
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal value ) {
        if (value == null) return null;
        return new SimplePrimaryKey(value);
    }


    /**
     * Creates a Data Transfer Object from a database result set.
     *
     * @param rs  An SQL result set, assumed to be at a valid row for retrieving data
     * @return  A data transfer object
     * @throws SQLException  If the SQL fails
     * @throws PersistenceException  If the object cannot be populated
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException
    {
        int columnNo = 1;
        ProdIdSoplDTO dataObject = ProdIdSoplDTOHome.create();
        // Columns are read by position and must follow the SELECT order in
        // getFindByProdIdStatement: 1 is SOPL_ID, 2 is SOPL_CONTENTS.
        dataObject.setSoplId(rs.getString(columnNo++));
        // The original is copied from the field just set, so a freshly loaded row has matching
        // current and old values.
        dataObject.setOldSoplId(dataObject.getSoplId());
        dataObject.setQuantity(rs.getString(columnNo++));
        dataObject.setOldQuantity(dataObject.getQuantity());
        // The state flags are set last, after every setter has run.
        dataObject.setLoaded();
        dataObject.setPersisted();
        return dataObject;
    }

    // ******************************************************************************
    // Finder Methods
    // ******************************************************************************
    /**
     * <p><b>Finds the preferred-buy ProdIdSoplDTO entries for a product in an orgu.</b></p>
     * <p>Returns a RecordBlock of ProdIdSoplDTO beans built from the query
     * returned by {@link #getFindByProdIdStatement()}.</p>
     *
     * @param  inTransaction  current transaction, or null
     * @param orguId The Orgu Id to search for
     * @param prodId The Prod Id to search for
     * @param start  The first record to retrieve, value 1 and above
     * @param blocksize  The number of records to retrieve.  If 0, no data is retrieved
     * @return  A (non-null) RecordBlock containing ProdIdSoplDTO beans
     * @throws PersistenceException
     */
    public RecordBlock findByProdId(
            ITransactionContext inTransaction,
            String orguId, String prodId,
            int start,
            int blocksize)
            throws PersistenceException
    {
        // Arguments are checked in this order, before any database work. These exceptions are
        // thrown outside the try, so they reach the caller unwrapped.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (orguId == null) {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (prodId == null) {
            throw new IllegalArgumentException("prodId cannot be null");
        }
        List resultList = new ArrayList();
        // With blocksize 0 the query never runs and this shared empty block is returned. Any other
        // value, negative included, runs the query.
        RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
        if (blocksize != 0)
        {
            try
            {
                Object[] args =
                        populateFindByProdIdStatement(
                                inTransaction,
                                orguId, prodId
                        );

                // start and blocksize are not passed to the SQL, so every matching row is fetched
                // and the block only records the requested window.
                resultList = jdbctemplate.query(
                        getFindByProdIdStatement(),
                        args,
                        getArgumentTypes(args),
                        createRowMapper()
                );

                // The last index is start + rows - 1. For example, start 1 with 5 rows gives 5,
                // and no rows at start 3 gives 2.
                returnBlock = new RecordBlock(resultList, start, blocksize, 0, start + resultList.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // Rethrown as is, so the generic catch below does not wrap it a second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure, including Spring's unchecked data access exceptions, is
                // logged and wrapped as a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return returnBlock;
    }

    /**
     * Returns the SQL to be used for {@link #findByProdId}.
     * @return  SQL used for {@link #findByProdId}.
     */
    public String getFindByProdIdStatement()
    {
        // Only links flagged SOPL_PREFER_BUY = 1 are returned. Several preferred links for the
        // orgu's suppliers give several rows, in no fixed order since there is no ORDER BY.
        String statement = "" +
                "SELECT SOL_PROD_LINK.SOPL_ID, SOL_PROD_LINK.SOPL_CONTENTS " +
                "FROM SOL_PROD_LINK " +
                "INNER JOIN SUPP_ORGU_LINK ON SUPP_ORGU_LINK.SOL_ID = SOL_PROD_LINK.SOL_ID " +
                "WHERE SOL_PROD_LINK.SOPL_PREFER_BUY = 1 " +
                "AND SUPP_ORGU_LINK.ORGU_ID = ? " +
                " AND SOL_PROD_LINK.PROD_ID = ?";
        return statement;
    }

    /**
     * Populate the PreparedStatement used for {@link #findByProdId}.
     * @param  inTransaction  current transaction, or null
     * @param orguId The Orgu Id to search for
     * @param prodId The Prod Id to search for
     * @return  SQL query parameters
     * @throws java.sql.SQLException  If the SQL fails
     * @throws PersistenceException
     */
    public Object[] populateFindByProdIdStatement(ITransactionContext inTransaction,
                                                  String orguId,
                                                  String prodId)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Parameter order must match the placeholders: ORGU_ID first, PROD_ID second.
        // inTransaction is not used.
        Object[] args = new Object[2];
        int count = 0;
        args[count++] = orguId;
        args[count++] = prodId;
        return args;
    }

}
