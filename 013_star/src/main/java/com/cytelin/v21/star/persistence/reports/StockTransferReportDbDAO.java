/*
 * Reads the lines of one dispatch note and turns each row into a StockTransferReportDTO.
 * fetchByDispatchNoteKey checks its arguments and binds the note key as the only query parameter.
 * It then runs getFetchByDispatchNoteKeyStatement through jdbctemplate with the mapper from
 * createRowMapper and wraps the full row list in a RecordBlock. ResultMapper hands each row to
 * createDTO, which reads the columns by position. createDTO and the SELECT list therefore have to
 * stay in the same column order.
 */
package com.cytelin.v21.star.persistence.reports;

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
 * DAO for the stock transfer report which reads the lines of a dispatch note.
 */


public class StockTransferReportDbDAO
    extends BaseDbDAO
    implements IStockTransferReportDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Produces only an empty PRODUCT table element carrying the entity's action, for example "
     * <table name='PRODUCT' action='X'>\n  </table>\n", with no column entries between the tags.
     */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {

        // Any PersistenceEntity that is not a StockTransferReportDTO fails this cast with
        // ClassCastException before any XML is built.
        StockTransferReportDTO stockTransferReportDTO = (StockTransferReportDTO)dto;

        StringBuffer buffer = new StringBuffer();

        buffer.append("  <table name='PRODUCT' action='").
            append(dto.getAction()).
            append("'>\n");


        Object o = null;


        buffer.append("  </table>\n");
        return buffer.toString();

    }

    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        // A new mapper is returned on each call; it holds no state, since all the work happens in
        // the static createDTO.
        return new ResultMapper();
    }

    /**
     * Inner class that maps the result set from the retrieve statement to
     * StockTransferReportDTO objects.
     */
    protected final static class ResultMapper implements RowMapper
    {

        /**
         * The row number i is not used, because every row is mapped the same way from the current
         * cursor position.
         */
        public Object mapRow(ResultSet resultSet, int i)
            throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // RowMapper may only throw SQLException, so a PersistenceException from building
                // the DTO is converted here, keeping just its message text.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Turns an SQL NULL into a null key rather than a key that wraps null; a non-null id such as
     * 42 becomes new SimplePrimaryKey(42).
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Create a StockTransferReportDTO from a result set.
     * The order of the columns in the resultset should correspond to the columns
     * of the fetch by dispatch note key statement.
     *
     * @param rs result set
     * @return StockTransferReportDTO DTO populated with values from the current record in the result set
     * @throws java.sql.SQLException  If a problem is encountered accessing the result set
     * @throws PersistenceException   If a problem is encountered creating the DTO.
     */
    
	protected static PersistenceEntity createDTO(final ResultSet rs)
        throws SQLException, PersistenceException
    {
        // JDBC columns are numbered from 1 and each read advances index. For example, index 1 is
        // DINL_LINE_SEQ, 2 is PROD_ID, 3 is the product SKU and 13 is the reason text, so
        // inserting or reordering a read shifts every later field.
        int index = 1;

        // Creating the DTO through the home means a subclass registered with setExtension is what
        // gets filled.
        StockTransferReportDTO stockTransferReportDTO = StockTransferReportDTOHome.create();

        stockTransferReportDTO.setLineNo(minimiseScale(rs.getBigDecimal(index++)));
        stockTransferReportDTO.setProductID(simplePrimaryKey(rs.getBigDecimal(index++)));
        // The old value is read back from the getter right after the current value is set, so both
        // hold the same loaded key.
        stockTransferReportDTO.setOldProductID(stockTransferReportDTO.getProductID());
        stockTransferReportDTO.setProductCode(rs.getString(index++));
        stockTransferReportDTO.setOldProductCode(stockTransferReportDTO.getProductCode());
        stockTransferReportDTO.setSellingCode(rs.getString(index++));
        stockTransferReportDTO.setOldSellingCode(stockTransferReportDTO.getSellingCode());
        stockTransferReportDTO.setProductDesc(rs.getString(index++));
        stockTransferReportDTO.setOldProductDesc(stockTransferReportDTO.getProductDesc());
        stockTransferReportDTO.setSupplierProductCode(rs.getString(index++));
        stockTransferReportDTO.setOldSupplierProductCode(stockTransferReportDTO.getSupplierProductCode());
        stockTransferReportDTO.setUOM(rs.getString(index++));
        stockTransferReportDTO.setOldUOM(stockTransferReportDTO.getUOM());
        stockTransferReportDTO.setQty(rs.getString(index++));
        stockTransferReportDTO.setOldQty(stockTransferReportDTO.getQty());
        // The three numeric amount columns go through minimiseScale from BaseDbDAO before being
        // stored; because BigDecimal.equals depends on scale, this step affects equality between
        // DTOs.
        stockTransferReportDTO.setUnitPrice(minimiseScale(rs.getBigDecimal(index++)));
        stockTransferReportDTO.setRetailPrice(minimiseScale(rs.getBigDecimal(index++)));
        stockTransferReportDTO.setContents(minimiseScale(rs.getBigDecimal(index++)));
        stockTransferReportDTO.setOuterUnitOfMeasure(rs.getString(index++));
        stockTransferReportDTO.setOldOuterUnitOfMeasure(stockTransferReportDTO.getOuterUnitOfMeasure());
        stockTransferReportDTO.setReasonDesc(rs.getString(index++));
        stockTransferReportDTO.setOldReasonDesc(stockTransferReportDTO.getReasonDesc());


        // Both flags are set only after every column has been copied, so the setter calls above
        // all happen before the entity is marked as loaded and persisted.
        stockTransferReportDTO.setLoaded();
        stockTransferReportDTO.setPersisted();

        return stockTransferReportDTO;
    }

    
    
    public RecordBlock fetchByDispatchNoteKey(ITransactionContext transactionContext, final PrimaryKey dispatchNoteKey, final int start, final int blockSize)
        throws PersistenceException
    {
        // Validation happens before any database work: start below 1 is rejected as
        // InvalidStartRecordException and a null key as IllegalArgumentException.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (dispatchNoteKey == null)
        {
            throw new IllegalArgumentException("dispatchNoteKey cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of exactly 0 skips the query and returns RecordBlock.EMPTY_BLOCK, while any
        // other value, negative included, runs it.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchByDispatchNoteKeyStatement(transactionContext, dispatchNoteKey);
                // The SQL has no row limit, so every line of the note is fetched whatever the
                // block size.
                list = jdbctemplate.query(getFetchByDispatchNoteKeyStatement(), params, getArgumentTypes(params), createRowMapper());
                // The end position counts the rows actually returned: start 3 with five rows gives
                // an end of 7, and start 1 with no rows gives an end of 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                // This catch must come before the generic one so that a PersistenceException from
                // binding the parameters reaches the caller unchanged instead of being wrapped a
                // second time.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Everything else, including SQL and data access errors and a ClassCastException
                // from a key of the wrong type, is logged and wrapped in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }


    /**
     * Returns the Fetch by DispatchNote Key statement.
     *
     * @return String The Fetch by DispatchNote Key statement.
     */
    public String getFetchByDispatchNoteKeyStatement()
    {
        // Each scalar subselect contributes one column, and it is NULL when no matching row
        // exists. UNIT_OF_MEASURE is read twice: through UNOM_ID for the unit column and through
        // UNOM_ID_CONTENTS for the outer unit. Standard SQL raises an error if a subselect returns
        // more than one row, for example a product with two SOL_PROD_LINK rows.
        String s = "SELECT dinl.DINL_LINE_SEQ "
            + "      ,dinl.PROD_ID "
            + "      ,(SELECT prod.PROD_SKU from PRODUCT prod where prod.PROD_ID=dinl.PROD_ID) "
            + "      ,(SELECT selc.SELC_CODE from SELLING_CODE selc where selc.SELC_ID=dinl.SELC_ID) "
            + "      ,(SELECT prod.PROD_NAME from PRODUCT prod where prod.PROD_ID=dinl.PROD_ID) "
            + "      ,(SELECT sopl.SOPL_PROD_CODE from SOL_PROD_LINK sopl where sopl.PROD_ID=dinl.PROD_ID) "
            + "      ,(SELECT unom.UNOM_DESC  from UNIT_OF_MEASURE unom where unom.UNOM_ID=dinl.UNOM_ID) "
            + "      ,dinl.DINL_QTY_DISP "
            + "      ,dinl.DINL_UNIT_COST "
            + "      ,dinl.DINL_RETAIL_PRICE "
            + "      ,dinl.DINL_CONTENTS "
            + "      ,(SELECT unom.UNOM_DESC  from UNIT_OF_MEASURE unom where unom.UNOM_ID=dinl.UNOM_ID_CONTENTS) "
            + "      ,(SELECT resn.RESN_DESC from REASON resn where resn.RESN_ID=dinl.RESN_ID) "
            + "  FROM DISPATCH_NOTE_LINE dinl "
            + " WHERE dinl.DISN_ID=?";

        return s;
    }


    /**
     * Populate the parameters of the Fetch By DispatchNote Key statement.
     *
     * @param dispatchNoteKey PrimaryKey
     * @return Object[] returns all parameters
     * @throws java.sql.SQLException         If a SQL error occurs populating the statement parameters
     * @throws PersistenceException       If a persistence problem occurs populating the statement parameters
     */
    public Object[] populateFetchByDispatchNoteKeyStatement(ITransactionContext transactionContext, final PrimaryKey dispatchNoteKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
    {

        // The statement has a single placeholder, so the array holds exactly one value, the note
        // id.
        Object[] params = new Object[1];
        int i = 0;
        // The key must be a SimplePrimaryKey, because any other PrimaryKey fails this cast, and
        // fetchByDispatchNoteKey then wraps the failure in a PersistenceException.
        params[i++] = dispatchNoteKey == null ? null : ((SimplePrimaryKey)dispatchNoteKey).getId();
        return params;
    }
}
