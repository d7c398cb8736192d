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
 * Reads pack-size rows through the inherited jdbctemplate and turns each row into a PackSizeDTO.
 */
public class PackSizeDbDAO extends BaseDbDAO implements IPackSizeDAO
{

	public String getRequiredSchemaVersion() {
		return "3.40.2";
	}
	
	/**
	 * Builds an XML fragment for one entity. Any value whose formatted form is null is left out,
	 * so only set values get tags. Each current value is paired with an _OLD tag holding its
	 * loaded value.
	 */
	public String getChangeXML(PersistenceEntity dto)
	throws UnsupportedMethodException
	{
		PackSizeDTO packSizeDTO = (PackSizeDTO) dto;
		
		StringBuffer buffer = new StringBuffer();
		
		// The action attribute comes from the entity state, not from the values.
		buffer.append("  <table name='PRODUCT' action='").append(dto.getAction()).append("'>\n");
		
		Object o = null;
		
		o = formatXML (packSizeDTO.getProdMetricId());
		if (o != null) buffer.append("    <PRDM_ID>").append(o).append("</PRDM_ID>\n");
		
		o = formatXML (packSizeDTO.getOldProdMetricId());
		if (o != null) buffer.append("    <PRDM_ID_OLD>").append(o).append("</PRDM_ID_OLD>\n");
		
		o = formatXML (packSizeDTO.getQuantity());
		if (o != null) buffer.append("    <PRDM_QUANTITY>").append(o).append("</PRDM_QUANTITY>\n");
		
		o = formatXML (packSizeDTO.getOldQuantity());
		if (o != null) buffer.append("    <PRDM_QUANTITY_OLD>").append(o).append("</PRDM_QUANTITY_OLD>\n");
		
		o = formatXML (packSizeDTO.getUnomCode());
		if (o != null) buffer.append("    <UNOM_CODE>").append(o).append("</UNOM_CODE>\n");
		
		o = formatXML (packSizeDTO.getOldUnomCode());
		if (o != null) buffer.append("    <UNOM_CODE_OLD>").append(o).append("</UNOM_CODE_OLD>\n");
		
		o = formatXML (packSizeDTO.getUnomPuosCode());
		if (o != null) buffer.append("    <PUOS_UNOM_CODE>").append(o).append("</PUOS_UNOM_CODE>\n");
		
		o = formatXML (packSizeDTO.getOldUnomPuosCode());
		if (o != null) buffer.append("    <PUOS_UNOM_CODE_OLD>").append(o).append("</PUOS_UNOM_CODE_OLD>\n");
		
		buffer.append("  </table>\n");
		
		return buffer.toString();
	}
	
	protected RowMapper createRowMapper()
	throws SQLException, PersistenceException 
	{
		return new ResultMapper();
	}
 
	/**
	 * RowMapper implemenatation. 
	 */
	protected static final class ResultMapper implements RowMapper
	{
		/**
		 * RowMapper.mapRow may only throw SQLException, so a PersistenceException raised while
		 * building the DTO is rethrown as one.
		 */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException 
		{
			try {
				return PackSizeDbDAO.createDTO(resultSet);
			}
			catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}


	/**
	 * Creates a SimplePrimaryKey or null, if the supplied value is null
	 * @return simple primary key
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
	{
		// A null column maps to no key, never to a key wrapping null.
		if (bd == null)
		{
			return null;
		}

		return new SimplePrimaryKey(bd);
	}
 
	/**
	 * Columns are read by position, so the select list must keep this order: metric id, quantity,
	 * measure, measure unit code, unit-of-sale unit code. Each old value is copied from the value
	 * just read, so a fresh DTO shows no difference between current and loaded values.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
	throws SQLException, PersistenceException
	{
		int index = 1;
 
		PackSizeDTO packSizeDTO = PackSizeDTOHome.create();
    
		packSizeDTO.setProdMetricId(rs.getString(index++));
		packSizeDTO.setOldProdMetricId(packSizeDTO.getProdMetricId());
    
		packSizeDTO.setQuantity(rs.getString(index++));
		packSizeDTO.setOldQuantity(packSizeDTO.getQuantity());
    
		packSizeDTO.setUnom(rs.getString(index++));
		packSizeDTO.setOldUnom(packSizeDTO.getUnom());
    
		packSizeDTO.setUnomCode(rs.getString(index++));
		packSizeDTO.setOldUnomCode(packSizeDTO.getUnomCode());
    
		packSizeDTO.setUnomPuosCode(rs.getString(index++));
		packSizeDTO.setOldUnomPuosCode(packSizeDTO.getUnomPuosCode());
    
		// The state flags are set last, after every field holds its database value.
		packSizeDTO.setLoaded();
		packSizeDTO.setPersisted();
		
		return packSizeDTO;
	} 
	
	
	
	
	/**
	 * Fetch records from the data store based on the given sellingCode and the number of records to fetch.
	 *
	 * @param transactionContext TransactionContext is the DAO transaction
	 * @param sellingCode String
	 * @param start int
	 * @param blocksize int
	 * @return RecordBlock
	 * @throws PersistenceException if there was a problem fetching the data
	 */
	public RecordBlock fetchBySellingCode(ITransactionContext transactionContext, int puosType, String prodSku, String sellingCode, int start, int blocksize)
	throws PersistenceException
	{
		// start is 1-based. Values below 1 are rejected before any database work.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
	
		// Both keys must be non-null because they are bound to "=" placeholders.
		if (prodSku == null)
		{
			throw new IllegalArgumentException("sku cannot be null");
		}
	
		if (sellingCode == null)
		{
			throw new IllegalArgumentException("sellingCode cannot be null");
		}
	
		List list = new ArrayList();
	
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
	
		// Only a blocksize of exactly 0 skips the query and returns EMPTY_BLOCK.
		if (blocksize != 0)
		{
			try
			{
				Object[] args = populateFetchBySellingCodeStatement(transactionContext, puosType, prodSku, sellingCode);
	
				// The SQL is not paged. Every matching row is fetched, and start and blocksize are
				// only recorded in the RecordBlock.
				list = jdbctemplate.query(getFetchBySellingCodeStatement(), args, getArgumentTypes(args), createRowMapper());

				// The last record number is start + size - 1. For example, start 1 with 3 rows
				// gives 3, and start 5 with no rows gives 4.
				recordBlock = new RecordBlock(list, start, blocksize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// PersistenceException passes through unchanged. Any other exception is logged and
				// wrapped.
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
	
	public String getFetchBySellingCodeStatement()
	{
		// The select list order is bound to the positional reads in createDTO. COALESCE takes the
		// first non-null of weight, volume and length, and the unit subselect follows the same
		// order. Because WHERE filters on selc.selc_code, the outer join on SELLING_CODE only
		// returns rows that have a selling code.
		String selectStt = 	"SELECT prdm.prdm_id, " +
				"prdm.prdm_quantity, " +
				"COALESCE(prdm.prdm_weight, prdm.prdm_volume, prdm.prdm_length), " +
				"(SELECT unom_code FROM UNIT_OF_MEASURE WHERE unom_id = COALESCE(prdm.unom_id_weight, prdm.unom_id_volume, prdm.unom_id_length)), " +
				"puosUnom.unom_code," +
				"prdm.prdm_dry_weight " +
				"FROM PRODUCT prod " +
				"INNER JOIN PRODUCT_METRIC prdm ON prod.prod_id = prdm.prod_id " +
				"LEFT OUTER JOIN SELLING_CODE selc ON selc.selc_id = prdm.selc_id " +
				"INNER JOIN PROD_UNIT_OF_SALE puos ON puos.prod_id = prod.prod_id  " +
				"INNER JOIN UNIT_OF_MEASURE puosUnom ON puosUnom.unom_id = puos.unom_id " +
				"WHERE puos.puos_type = ? AND prod.prod_sku = ? AND selc.selc_code = ?";
		 
		return selectStt;
	}

	/**
	 * Populate the given PreparedStatement, prepared from the statement returned by getFetchBySellingCodeStatement().
	 *
	 * @param transactionContext DbTransactionContext
	 * @param puosType int
	 * @param prodSku String
	 * @param sellingCode String
	 * @return the args to be passed for ParameterizedPreparedStatementSetter()
	 * @throws SQLException if something happens
	 * @throws UnsupportedMethodException if support for this method is not available
	 * @throws PersistenceException if there was a problem populating the statement
	 */
	public Object[] populateFetchBySellingCodeStatement(ITransactionContext transactionContext, int puosType, String prodSku, String sellingCode)
	throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Argument order must follow the placeholders: puos_type, prod_sku, selc_code. The int is
		// boxed so it can sit in the Object array.
		Object[] args = new Object[3];
    	int index = 0;
    	
    	args[index++] = new Integer(puosType);
    	args[index++] = prodSku;		
    	args[index++] = sellingCode;
    	
    	return args;
	}
	
	   /**
     * Fetch records from the data store based on the given prodSku and the number of records to fetch.
     *
     * @param transactionContext TransactionContext is the DAO transaction
     * @param prodSku String
     * @param start int
     * @param blocksize int
     * @return RecordBlock
     * @throws PersistenceException if there was a problem fetching the data
     */
    public RecordBlock fetchWhileNull(ITransactionContext transactionContext, int puosType, String prodSku, int start, int blocksize)
    throws PersistenceException
    {
        // Same checks and result shape as fetchBySellingCode, but for metric rows without a
        // selling code, so no selling code is taken.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (prodSku == null)
        {
            throw new IllegalArgumentException("sku cannot be null");
        }
                
        List list = new ArrayList();

        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blocksize != 0)
        {
            try
            {
                Object[] args = populateFetchWhileNullStatement(transactionContext, puosType, prodSku);

                list = jdbctemplate.query(getFetchWhileNullStatement(), args, getArgumentTypes(args), createRowMapper());

                recordBlock = new RecordBlock(list, start, blocksize, 0, start + list.size() - 1);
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

    public String getFetchWhileNullStatement()
    {
    	// Same select list as getFetchBySellingCodeStatement, so createDTO can map both. Only
    	// metric rows with no selc_id are kept.
    	String selectStt = 	"SELECT prdm.prdm_id, " +
				"prdm.prdm_quantity, " +
				"COALESCE(prdm.prdm_weight, prdm.prdm_volume, prdm.prdm_length), " +
				"(SELECT unom_code FROM UNIT_OF_MEASURE WHERE unom_id = COALESCE(prdm.unom_id_weight, prdm.unom_id_volume, prdm.unom_id_length)), " +
				"puosUnom.unom_code," +
				"prdm.prdm_dry_weight " +
				"FROM PRODUCT prod " +
				"INNER JOIN PRODUCT_METRIC prdm ON prod.prod_id = prdm.prod_id " +
				"LEFT OUTER JOIN SELLING_CODE selc ON selc.selc_id = prdm.selc_id " +
				"INNER JOIN PROD_UNIT_OF_SALE puos ON puos.prod_id = prod.prod_id  " +
				"INNER JOIN UNIT_OF_MEASURE puosUnom ON puosUnom.unom_id = puos.unom_id " +
 			    "WHERE puos.puos_type = ? AND prod.prod_sku = ? "+
 			    "  AND prdm.selc_id IS NULL";

        return selectStt;
    }

    /**
     * Populate the given PreparedStatement, prepared from the statement returned by getFetchWhileNullStatement().
     *
     * @param transactionContext DbTransactionContext
     * @param puosType int
     * @param prodSku String
     * @return the args to be passed for ParameterizedPreparedStatementSetter()
     * @throws SQLException if something happens
     * @throws UnsupportedMethodException if support for this method is not available
     * @throws PersistenceException if there was a problem populating the statement
     */
    public Object[] populateFetchWhileNullStatement(ITransactionContext transactionContext, int puosType, String prodSku)
    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Two placeholders here, in order: puos_type, prod_sku.
        Object[] args = new Object[2];
    	int index = 0;
    	   	
    	args[index++] = new Integer(puosType);
    	args[index++] = prodSku;		
    	return args;
    }
}
