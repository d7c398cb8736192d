/*
 * Data access for links between two products, each tagged with a product type, stored in
 * PROD_TO_PROD_LINK. The two fetch methods bind their arguments, run a joined SELECT through the
 * inherited jdbctemplate and turn each row into a DTO via ResultMapper and createDTO. Create,
 * update and delete pass statement number 1 to the inherited createImpl, updateImpl and
 * deleteImpl, which get their SQL and bound values from the matching getXxxStatement and
 * populateXxxStatement pair. Each populate method must fill its array in the same order as the
 * placeholders in its statement.
 */
package com.cytelin.v21.star.persistence.prodHosp;

import com.cytelin.v21.star.framework.common.util.Constants;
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

public class ProductProductLinkDbDAO  extends BaseDbDAO implements IProductProductLinkDAO
{
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}
	
	/**
	 * Writes an opening and a closing table element that carry the DTO's action, with nothing in
	 * between; the cast to ProductProductLinkDTO fails for any other entity type.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		ProductProductLinkDTO dto2 = (ProductProductLinkDTO)dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='" + "" + "' action='" + dto.getAction() + "'>\n");

		Object data = null;

		buffer.append("  </table>\n");
			
		return buffer.toString();
	}
	
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	
	/**
	 * Adapts createDTO to Spring's RowMapper. mapRow may only throw SQLException, so a
	 * PersistenceException is rethrown as an SQLException that keeps only its message.
	 */
	protected final static class ResultMapper implements RowMapper
	{
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			try
			{
				return createDTO(rs);				
			}
			catch (PersistenceException pe) {
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}
	
	/**
	 * Maps a SQL NULL key column to a null key instead of a SimplePrimaryKey wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey (BigDecimal key)
	{
		if(key==null) return null;
		return new SimplePrimaryKey(key);
	}
	
	/**
	 * Reads columns by position, so the order here must match the SELECT list of both fetch
	 * statements: type constant, type id, from id, to id, quantity, kit-only flag, sequence, unit
	 * id, target description, target SKU, LCOUNT (11 columns).
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
	{
		int index = 1;
		ProductProductLinkDTO dto = ProductProductLinkDTOHome.create();
		
		dto.setProductTypeConst (minimiseScale (rs.getBigDecimal(index++)));
		dto.setProductTypeConstId(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each Old setter receives the value just read, so a freshly loaded DTO starts with old
		// and current values equal.
		dto.setOldProductTypeConstId(dto.getProductTypeConstId());
		dto.setProdIdFrom(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldProdIdFrom(dto.getProdIdFrom());
		dto.setProdIdTo(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldProdIdTo(dto.getProdIdTo());
		dto.setQuantity (minimiseScale (rs.getBigDecimal(index++)));
		// getInt returns 0 for SQL NULL, so a null kit-only flag or sequence number reads as 0.
		dto.setKitOnly (rs.getInt(index++));
		dto.setOldKitOnly(dto.getKitOnly());
		dto.setSeqNum (rs.getInt(index++));
		dto.setOldSeqNum(dto.getSeqNum());
		dto.setUnomId(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldUnomId(dto.getUnomId());
		
		dto.setProdToDesc (rs.getString(index++));
		dto.setOldProdToDesc(dto.getProdToDesc());
		dto.setProdToSku (rs.getString(index++));
		dto.setOldProdToSku(dto.getProdToSku());

		dto.setLCount (minimiseScale (rs.getBigDecimal(index++)));

		// Flags the DTO as loaded and already persisted, because it came from an existing row.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}
	

	/**
	 * Returns every link whose source product is prodIdFrom. The query is not limited by start or
	 * blockSize; both values are only passed to RecordBlock together with the whole result list.
	 */
	public RecordBlock fetchByProductId (ITransactionContext transactionContext,
	               PrimaryKey prodIdFrom, 
	               int start, 
	               int blockSize) throws PersistenceException
	{
		// Argument checks run before the blockSize test, so a bad start or a null key fails even
		// when blockSize is 0.
		if (start < 1) throw new InvalidStartRecordException("start must be at least 1");

		if (prodIdFrom == null) throw new IllegalArgumentException("prodIdFrom cannot be null");		

		List results = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 skips the database and returns EMPTY_BLOCK. Any other value, negative
		// included, runs the query.
		if (blockSize != 0)
		{
			try
			{
				Object[] objs = populateFetchByProductIdStatement (transactionContext,
						prodIdFrom);
				results = jdbctemplate.query (getFetchByProductIdStatement(), objs, getArgumentTypes(objs), createRowMapper());
				// The last record number is start plus the row count minus one. Example: start 1
				// with 5 rows gives 5; start 11 with 0 rows gives 10.
				block = new RecordBlock (results, start, blockSize, 0, start+results.size()-1);
			}

			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception",sqle);
			}
		}
		return block;
	}
	
	public String getFetchByProductIdStatement()
	{
		// Joins PRODUCT on the target product to get its description and SKU, and joins PROD_TYPE
		// to get the type constant. Links with no matching product or type row are left out by the
		// inner joins.
		String statement = "SELECT prodType.PRTY_CONST,"+
				"ppl.PRTY_ID,"+
				"ppl.PROD_ID_FROM,"+
				"ppl.PROD_ID_TO,"+
				"ppl.PTPL_COMPONENT_QTY,"+
				"ppl.PTPL_KIT_ONLY,"+
				"ppl.PTPL_SEQUENCE_NO,"+
				"ppl.UNOM_ID,"+
				"prod.PROD_DESC,"+
				"prod.PROD_SKU,"+
				"ppl.LCOUNT "+
				"FROM PROD_TO_PROD_LINK ppl "+ 
				" JOIN PRODUCT prod ON prod.PROD_ID = ppl.PROD_ID_TO "+
				"JOIN PROD_TYPE prodType ON prodType.PRTY_ID = ppl.PRTY_ID "+
				"WHERE ppl.PROD_ID_FROM = ?";
		return statement;
	}

	public Object[] populateFetchByProductIdStatement (ITransactionContext transactionContext,
	               PrimaryKey prodIdFrom) 
	               throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] data = new Object[1];
		int index = 0;
		
		// primaryKey: initiate data
		data[index++] = prodIdFrom==null?null:((SimplePrimaryKey)prodIdFrom).getId();
		
		return data;
	}

	/**
	 * Same flow as fetchByProductId, but the link's type must also match productTypeConst, the
	 * PRTY_CONST value rather than the PRTY_ID.
	 */
	public RecordBlock fetchByProductIdProductType (ITransactionContext transactionContext,
	               PrimaryKey prodIdFrom, 
	               BigDecimal productTypeConst, 
	               int start, 
	               int blockSize) throws PersistenceException
	{
		if (start < 1) throw new InvalidStartRecordException("start must be at least 1");

		if (prodIdFrom == null) throw new IllegalArgumentException("prodIdFrom cannot be null");		
		if (productTypeConst == null) throw new IllegalArgumentException("productTypeConst cannot be null");		

		List results = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0)
		{
			try
			{
				Object[] objs = populateFetchByProductIdProductTypeStatement (transactionContext,
						prodIdFrom, 
						productTypeConst);
				results = jdbctemplate.query (getFetchByProductIdProductTypeStatement(), objs, getArgumentTypes(objs), createRowMapper());
				block = new RecordBlock (results, start, blockSize, 0, start+results.size()-1);
			}

			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception",sqle);
			}
		}
		return block;
	}
	
	public String getFetchByProductIdProductTypeStatement()
	{
		String statement = "SELECT prodType.PRTY_CONST,"+
				"ppl.PRTY_ID,"+
				"ppl.PROD_ID_FROM,"+
				"ppl.PROD_ID_TO,"+
				"ppl.PTPL_COMPONENT_QTY,"+
				"ppl.PTPL_KIT_ONLY,"+
				"ppl.PTPL_SEQUENCE_NO,"+
				"ppl.UNOM_ID,"+
				"prod.PROD_DESC,"+
				"prod.PROD_SKU,"+
				"ppl.LCOUNT "+
				"FROM PROD_TO_PROD_LINK ppl "+ 
				" JOIN PRODUCT prod ON prod.PROD_ID = ppl.PROD_ID_TO "+
				"JOIN PROD_TYPE prodType ON prodType.PRTY_ID = ppl.PRTY_ID "+
				"WHERE ppl.PROD_ID_FROM = ? "+ 
				"AND prodType.PRTY_CONST = ?";
		return statement;
	}

	public Object[] populateFetchByProductIdProductTypeStatement (ITransactionContext transactionContext,
	               PrimaryKey prodIdFrom, 
	               BigDecimal productTypeConst) 
	               throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] data = new Object[2];
		int index = 0;
		
		// primaryKey: initiate data
		data[index++] = prodIdFrom==null?null:((SimplePrimaryKey)prodIdFrom).getId();
		// Second placeholder, matching the PRTY_CONST condition of the statement.
		data[index++] = productTypeConst;
		
		return data;
	}

	public PersistenceEntity update (ITransactionContext transactionContext,
			PersistenceEntity dto) throws PersistenceException
	{
		dto = (PersistenceEntity)updateImpl (transactionContext, dto, 1);
		return dto;
	}
	
	public String getUpdateStatement(int subNum)
	{
		String statement = null;
		switch (subNum)
		{
			case 1:
				// Finds the row by type constant, resolving PRTY_ID through a subquery on
				// PROD_TYPE, and by both product ids. LCOUNT is raised by one in the database
				// only; the DTO's own LCount is not changed here.
				statement = "UPDATE PROD_TO_PROD_LINK"+ 
					" SET PTPL_COMPONENT_QTY=?"+ 
					" ,"+ 
					"PTPL_KIT_ONLY=?"+ 
					" ,"+ 
					"PTPL_SEQUENCE_NO=?"+ 
					" ,"+ 
					"UNOM_ID=? ,"+ 
					"LCOUNT=LCOUNT+1"+ 
					" WHERE PRTY_ID = (SELECT PRTY_ID FROM PROD_TYPE WHERE PRTY_CONST=?) AND PROD_ID_FROM = ? AND PROD_ID_TO = ?";
				break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}
	
	public Object[] populateUpdateStatement (ITransactionContext transactionContext,
								 PersistenceEntity inDto, int subNum) 
								 throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] data = null;
		switch (subNum)
		{
			case 1:
				{
					// Seven values: the four SET columns first, then the three WHERE keys in
					// placeholder order.
					data = new Object[7];
					ProductProductLinkDTO dto = (ProductProductLinkDTO)inDto;
					int index = 0;	
					
					// Setting data items
					
					data[index++] = dto.getQuantity ();
					data[index++] = new Integer(dto.getKitOnly ());
					data[index++] = new Integer(dto.getSeqNum ());
					data[index++] = dto.getUnomId()==null?null:((SimplePrimaryKey)dto.getUnomId()).getId();
				
					// key columns for the WHERE clause
					data[index++] = dto.getProductTypeConst();
					data[index++] = dto.getProdIdFrom()==null?null:((SimplePrimaryKey)dto.getProdIdFrom()).getId();
					data[index++] = dto.getProdIdTo()==null?null:((SimplePrimaryKey)dto.getProdIdTo()).getId();
					
					// The DTO is marked persisted as part of building the bound values.
					inDto.setPersisted ();
				}
				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return data;
	}

	public PersistenceEntity create (ITransactionContext transactionContext,
			PersistenceEntity dto) throws PersistenceException
	{
		dto = (PersistenceEntity)createImpl (transactionContext, dto, 1);
		return dto;
	}
	
	public String getCreateStatement(int subNum)
	{
		String statement = null;
		switch (subNum)
		{
			case 1: {
				// Nine columns but only eight placeholders: the SQL supplies the literal 0 for
				// PTPL_COMP_MERCH.
				statement = "INSERT INTO PROD_TO_PROD_LINK ( PRTY_ID "+ 
								",PROD_ID_FROM "+ 
								",PROD_ID_TO "+ 
								",PTPL_COMPONENT_QTY "+ 
								",PTPL_KIT_ONLY "+ 
								",PTPL_SEQUENCE_NO "+ 
								",UNOM_ID "+ 
								",LCOUNT "+ 
								",PTPL_COMP_MERCH "+ 
								")VALUES("+ 
								"?,?,?";	
				statement += ",?,?,?,?,?,0)";	
				break;
			}
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}
	
	/**
	 * Statement 1 leaves the DTO unchanged, so its product and type keys stay as the caller set
	 * them.
	 */
	protected void populateDTOWithPrimaryKey (ITransactionContext transactionContext, PersistenceEntity inDto, int subNum) throws PersistenceException
	{
		switch (subNum)
		{
			case 1:
				return;

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}
	
	/**
	 * For statement 1, returns the next value of the PROD_TO_PROD_LINK_SEQ sequence via
	 * getNextDatabaseId.
	 */
	protected PrimaryKey getPrimaryKey (ITransactionContext transactionContext, PersistenceEntity inDto, int subNum) throws PersistenceException
	{
		switch (subNum)
		{
			case 1:
				return getNextDatabaseId(transactionContext, "PROD_TO_PROD_LINK_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}
	
	public Object[] populateCreateStatement (ITransactionContext transactionContext,
								 PersistenceEntity inDto, int subNum) 
								 throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] data = null;
		switch (subNum)
		{
			case 1:
				{
					data = new Object[8];
					ProductProductLinkDTO dto = (ProductProductLinkDTO)inDto;
					int index = 0;
					
					// A new link always starts at LCOUNT zero; the update statement raises it by
					// one each time it runs.
					dto.setLCount (Constants.ZERO);
					// Setting data items
					
					data[index++] = dto.getProductTypeConstId()==null?null:((SimplePrimaryKey)dto.getProductTypeConstId()).getId();
					data[index++] = dto.getProdIdFrom()==null?null:((SimplePrimaryKey)dto.getProdIdFrom()).getId();
					data[index++] = dto.getProdIdTo()==null?null:((SimplePrimaryKey)dto.getProdIdTo()).getId();
					data[index++] = dto.getQuantity ();
					data[index++] = new Integer(dto.getKitOnly ());
					data[index++] = new Integer(dto.getSeqNum ());
					data[index++] = dto.getUnomId()==null?null:((SimplePrimaryKey)dto.getUnomId()).getId();
					data[index++] = dto.getLCount ();
						
					inDto.setPersisted ();
				}
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}	
		return data;
	}
	
	public void delete (ITransactionContext transactionContext,
			PersistenceEntity dto) throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}
	
	public String getDeleteStatement(int subNum)
	{
		String statement = null;
		switch (subNum)
		{
			case 1:
				// Uses the same three-part key as the update statement: type constant resolved
				// through a subquery, plus the source and target product ids.
				statement = "DELETE FROM PROD_TO_PROD_LINK WHERE PRTY_ID = (SELECT PRTY_ID FROM PROD_TYPE WHERE PRTY_CONST=?) AND PROD_ID_FROM = ? AND PROD_ID_TO = ?";
				break;
			default:
				throw new Error("Invalid statement number");
		}
		return statement;
	}
	
	public Object[] populateDeleteStatement (ITransactionContext transactionContext,
								 PersistenceEntity inDto, int subNum) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] data = null;
		switch (subNum)
		{
			case 1:
				{
					// Three WHERE values, in the same order as the placeholders in
					// getDeleteStatement.
					data = new Object[3];
					ProductProductLinkDTO dto = (ProductProductLinkDTO)inDto;
					int index = 0;

					// key columns for the WHERE clause
					data[index++] = dto.getProductTypeConst();
					data[index++] = dto.getProdIdFrom()==null?null:((SimplePrimaryKey)dto.getProdIdFrom()).getId();
					data[index++] = dto.getProdIdTo()==null?null:((SimplePrimaryKey)dto.getProdIdTo()).getId();
				}
				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return data;
	}
}
