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
 * This class handles the persistence to/from a SQL representation.
 * This class works with DTOs instead of BOs.
 */
public class GoodsReturnsReportDbDAO extends BaseDbDAO implements IGoodsReturnsReportDAO 
{
    
    /**
     * Obtain the schema version that implementors of this DAO
     * will support.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }
    
    /**
     * Constructs the change XML for the given DTO. Only an empty PRODUCT
     * table element carrying the DTO's action is produced.
     */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {
    	// The cast throws ClassCastException for any entity that is not a GoodsReturnsReportDTO.
    	GoodsReturnsReportDTO goodsReturnsReportDTO = (GoodsReturnsReportDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // Only the table element and the DTO's action are written; no column values are emitted.
        buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        buffer.append("  </table>\n");

        return buffer.toString();
    }
    
    /**
     * Creates a new RowMapper helper class which is capable of mapping a single
     * row from a jdbcTemplate query.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        // A new mapper is built for each query; it holds no state.
        return new ResultMapper();
    }
    
    /**
     * <code>ResultMapper</code> acts as a RowMapper nested class to assist in mapping
     * up a row from a resultset into a PersistenceEntity.
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * @see RowMapper#mapRow(ResultSet, int)
         */
        public Object mapRow(ResultSet resultSet, int i)
            throws SQLException
        {
            try {
				// mapRow may throw only SQLException, so a PersistenceException is turned into
				// one. Only its message is carried over.
				return GoodsReturnsReportDbDAO.createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: "+e.getMessage());
            }
        }
    }

    /**
     * Helper method that peeks at the value of the primary key
     * to see if it is null. If so it returns null, otherwise
     * returns a new SimplePrimaryKey with the found id value.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A NULL id column yields a null key instead of a key that wraps null.
        if (bd == null)
            return null;
        return new SimplePrimaryKey(bd);
    }
    
    /**
     * Take the current result of the recordset and form the required
     * DTO
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
    	// The columns are read by position. The order here must match the SELECT list in
    	// getFetchByDispatchNoteKeyStatement, which has 14 columns. Adding or reordering a column
    	// means changing both places.
    	int index = 1;
    	GoodsReturnsReportDTO goodsReturnsReportDTO = GoodsReturnsReportDTOHome.create();
    	goodsReturnsReportDTO.setLineNo(minimiseScale(rs.getBigDecimal(index++)));
    	goodsReturnsReportDTO.setProductID( simplePrimaryKey(rs.getBigDecimal(index++)) );
    	// Each old value is copied from the current one after its setter has run, so the loaded
    	// row starts with old equal to current.
    	goodsReturnsReportDTO.setOldProductID(goodsReturnsReportDTO.getProductID());
    	goodsReturnsReportDTO.setProductCode(rs.getString(index++));
    	goodsReturnsReportDTO.setOldProductCode(goodsReturnsReportDTO.getProductCode());	
    	goodsReturnsReportDTO.setSellingCode(rs.getString(index++));
    	goodsReturnsReportDTO.setOldSellingCode(goodsReturnsReportDTO.getSellingCode());	
    	goodsReturnsReportDTO.setProductDesc(rs.getString(index++));
    	goodsReturnsReportDTO.setOldProductDesc(goodsReturnsReportDTO.getProductDesc());		
    	goodsReturnsReportDTO.setSupplierProductCode(rs.getString(index++));
    	goodsReturnsReportDTO.setOldSupplierProductCode(goodsReturnsReportDTO.getSupplierProductCode());	
    	goodsReturnsReportDTO.setUOM(rs.getString(index++));
    	goodsReturnsReportDTO.setOldUOM(goodsReturnsReportDTO.getUOM());	
    	goodsReturnsReportDTO.setUORP(rs.getString(index++));
    	goodsReturnsReportDTO.setOldUORP(goodsReturnsReportDTO.getUORP());		
    	goodsReturnsReportDTO.setQty(rs.getString(index++));
    	goodsReturnsReportDTO.setOldQty(goodsReturnsReportDTO.getQty());
    	goodsReturnsReportDTO.setUnitPrice(minimiseScale(rs.getBigDecimal(index++)));
    	goodsReturnsReportDTO.setRetailPrice(minimiseScale(rs.getBigDecimal(index++)));
    	goodsReturnsReportDTO.setContents(minimiseScale(rs.getBigDecimal(index++)));
    	goodsReturnsReportDTO.setOuterUnitOfMeasure(rs.getString(index++));
    	goodsReturnsReportDTO.setOldOuterUnitOfMeasure(goodsReturnsReportDTO.getOuterUnitOfMeasure());
    	goodsReturnsReportDTO.setReasonDesc(rs.getString(index++));
    	goodsReturnsReportDTO.setOldReasonDesc(goodsReturnsReportDTO.getReasonDesc());
    	// Called last, once every column has been set.
    	goodsReturnsReportDTO.setLoaded();
    	goodsReturnsReportDTO.setPersisted();
        return goodsReturnsReportDTO;
    }
    
    /**
     * Fetches the goods returns report lines belonging to the given dispatch note.
     */
    public RecordBlock fetchByDispatchNoteKey(
        ITransactionContext transactionContext, 
        PrimaryKey dispatchNoteKey,
        int start,
        int blockSize) throws PersistenceException 
    {
        // start is 1-based.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // The key is checked here, so the null branch in populateFetchByDispatchNoteKeyStatement
        // is never reached from this method.
        if (dispatchNoteKey == null)
        {
            throw new IllegalArgumentException("dispatchNoteKey cannot be null");
        }    
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without running the query.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateFetchByDispatchNoteKeyStatement(transactionContext, dispatchNoteKey);

                // The query has no paging, so every line of the dispatch note is fetched whatever
                // start and blockSize are.
                list = jdbctemplate.query( getFetchByDispatchNoteKeyStatement(), params,
                        getArgumentTypes(params),
                        createRowMapper());

                // The end position is start plus the row count minus 1. For example, start 1 with
                // 5 rows gives 5; start 1 with no rows gives 0.
                recordBlock = new RecordBlock(list, start, blockSize,
                        0,
                        start + (list.size() - 1));

            }
            catch (PersistenceException pe)
            {
                // Re-throw without wrapping.
                throw pe;
            }
            catch (Exception sqle)
            {
                // Any other failure, including SQLException from the mapper, is logged and wrapped
                // in a PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    
    /**
     * Provides SQL statement for fetchByDispatchNoteKey to use.
     */
    public String getFetchByDispatchNoteKeyStatement()
    {
    	// Each scalar subquery must return at most one row. This includes the SOL_PROD_LINK
    	// lookups by PROD_ID; a second matching row makes the database reject the statement. A
    	// missing row gives NULL in that column. There is no ORDER BY, so the row order is left to
    	// the database.
    	String s =

        // Returns Report by Dispatch Note
        "SELECT dinl.DINL_LINE_SEQ" +
        "       ,dinl.PROD_ID" +
        "       ,(SELECT prod.PROD_SKU from PRODUCT prod where prod.PROD_ID=dinl.PROD_ID)" +
        "       ,(SELECT selc.SELC_CODE from SELLING_CODE selc where selc.SELC_ID=dinl.SELC_ID)" +
        "       ,(SELECT prod.PROD_NAME from PRODUCT prod where prod.PROD_ID=dinl.PROD_ID)" +
        "       ,(SELECT sopl.SOPL_PROD_CODE from SOL_PROD_LINK sopl where sopl.PROD_ID=dinl.PROD_ID)" +
        "       ,(SELECT unom.UNOM_DESC  from UNIT_OF_MEASURE unom where unom.UNOM_ID=dinl.UNOM_ID)" +
        "       ,(SELECT unom.UNOM_DESC  from UNIT_OF_MEASURE unom where unom.UNOM_ID=(SELECT sopl.UNOM_ID_PURCHASE from SOL_PROD_LINK sopl where sopl.PROD_ID=dinl.PROD_ID))" +
        "       ,dinl.DINL_QTY_DISP" +
        "       ,dinl.DINL_UNIT_COST" +
        "       ,dinl.DINL_RETAIL_PRICE" +
        "       ,dinl.DINL_CONTENTS" +
        "       ,(SELECT unom.UNOM_DESC  from UNIT_OF_MEASURE unom where unom.UNOM_ID=dinl.UNOM_ID_CONTENTS)" +
        "       ,(SELECT resn.RESN_DESC from REASON resn where resn.RESN_ID=dinl.RESN_ID)" +
        "   FROM DISPATCH_NOTE_LINE dinl" +
        "  WHERE dinl.DISN_ID=?";
        
        return s;
    }
    
    /**
     * Provides arguments to be supplied to the fetchByDispatchNoteKey statement.
     */
    public Object[] populateFetchByDispatchNoteKeyStatement(
        ITransactionContext transactionContext,
        PrimaryKey dispatchNoteKey
        )
        throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // One element for the single DISN_ID placeholder.
        Object[] params = new Object[1];
        int i = 0;
        
        // The cast throws ClassCastException for any key that is not a SimplePrimaryKey.
        params[i++] = dispatchNoteKey == null ? null : ((SimplePrimaryKey)dispatchNoteKey).getId();
        
        return params;
    }
}
