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
public class ProdSkuSoplDbDAO
        extends BaseDbDAO
        implements IProdSkuSoplDAO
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
        // Any entity that is not a ProdSkuSoplDTO fails here with a ClassCastException.
        ProdSkuSoplDTO dataObject = (ProdSkuSoplDTO)dto;
        StringBuffer sb = new StringBuffer();

        // Elements are written only when formatXML returns non-null, current value first and then
        // its loaded original.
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
            try {
                // RowMapper may only throw SQLException, so a PersistenceException is turned into
                // one carrying only its message.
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
        ProdSkuSoplDTO dataObject = ProdSkuSoplDTOHome.create();
        // Positions must follow the SELECT in getFindByProdSkuStatement: 1 is SOPL_ID, 2 is
        // SOPL_CONTENTS.
        dataObject.setSoplId(rs.getString(columnNo++));
        // Copying from the field just set leaves a freshly loaded row with equal current and old
        // values.
        dataObject.setOldSoplId(dataObject.getSoplId());
        dataObject.setQuantity(rs.getString(columnNo++));
        dataObject.setOldQuantity(dataObject.getQuantity());
        dataObject.setLoaded();
        dataObject.setPersisted();
        return dataObject;
    }

    // ******************************************************************************
    // Finder Methods
    // ******************************************************************************
    /**
     * <p><b>Finds the preferred-buy ProdSkuSoplDTO entries for a product SKU in an orgu.</b></p>
     * <p>Returns a RecordBlock of ProdSkuSoplDTO beans built from the query
     * returned by {@link #getFindByProdSkuStatement()}.</p>
     *
     * @param  inTransaction  current transaction, or null
     * @param orguId The Orgu ID to search for
     * @param prodSku The Prod SKU to search for
     * @param start  The first record to retrieve, value 1 and above
     * @param blocksize  The number of records to retrieve.  If 0, no data is retrieved
     * @return  A (non-null) RecordBlock containing ProdSkuSoplDTO beans
     * @throws PersistenceException
     */
    public RecordBlock findByProdSku(
            ITransactionContext inTransaction,
            String orguId,
            String prodSku,
            int start,
            int blocksize)
            throws PersistenceException
    {

        // Validation happens before any database work and outside the try, so these exceptions
        // reach the caller unwrapped.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (orguId == null) {
            throw new IllegalArgumentException("orguId cannot be null");
        }
        if (prodSku == null) {
            throw new IllegalArgumentException("prodSku cannot be null");
        }
        List resultList = new ArrayList();
        // Returned unchanged when blocksize is 0. A negative blocksize still runs the query.
        RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;

        if (blocksize != 0) {
            try {
                Object[] args =
                        populateFindByProdSkuStatement(
                                inTransaction,
                                orguId, prodSku
                        );

                // The SQL takes no start or block size, so all matching rows are fetched whatever
                // window is asked for.
                resultList = jdbctemplate.query(
                        getFindByProdSkuStatement(),
                        args,
                        getArgumentTypes(args),
                        createRowMapper()
                );

                // The end index is start + rows - 1. For example, start 4 with 3 rows gives 6, and
                // no rows at start 1 gives 0.
                returnBlock = new RecordBlock(resultList, start, blocksize, 0, start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                // Passed on untouched so the generic catch below does not wrap it again.
                throw pe;
            }
            catch (Exception sqle) {
                // Other failures, including Spring's unchecked exceptions, are logged and rethrown
                // as PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return returnBlock;
    }

    /**
     * Returns the SQL to be used for {@link #findByProdSku}.
     *
     * @return  SQL used for {@link #findByProdSku}.
     */
    public String getFindByProdSkuStatement()
    {
        // The orgu, preferred-buy and SKU tests sit in the ON clauses. Because every join is
        // inner, they filter exactly as a WHERE clause would. Rows come in no fixed order.
        String statement = "" +
                "SELECT SOL_PROD_LINK.SOPL_ID, SOL_PROD_LINK.SOPL_CONTENTS " +
                "FROM PRODUCT " +
                "INNER JOIN SOL_PROD_LINK ON SOL_PROD_LINK.PROD_ID = PRODUCT.PROD_ID AND SOL_PROD_LINK.SOPL_PREFER_BUY = 1 " +
                "INNER JOIN SUPP_ORGU_LINK ON SUPP_ORGU_LINK.SOL_ID = SOL_PROD_LINK.SOL_ID AND SUPP_ORGU_LINK.ORGU_ID = ? " +
                " AND PRODUCT.PROD_SKU = ?";

        return statement;
    }

    /**
     * Populate the PreparedStatement used for {@link #findByProdSku}.
     * @param  inTransaction  current transaction, or null
     * @param orguId The Orgu Id to search for
     * @param prodSku The Prod SKU to search for
     * @return  SQL query parameters
     * @throws java.sql.SQLException  If the SQL fails
     * @throws PersistenceException
     */
    public Object[] populateFindByProdSkuStatement(ITransactionContext inTransaction,
                                                   String orguId,
                                                   String prodSku)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Parameter order must match the placeholders: ORGU_ID first, then PROD_SKU. inTransaction
        // is not used.
        Object[] args = new Object[2];
        int count = 0;
        args[count++] = orguId;
        args[count++] = prodSku;
        return args;
    }

}
