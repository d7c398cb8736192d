/*
 * Maps stock-take list lines between STOCK_TAKE_LST_ITM rows and StockTakeListLineDTO objects.
 * Each operation pairs a get...Statement SQL string with a populate...Statement array whose
 * elements bind the ? placeholders in order; the inherited *Impl helpers or jdbctemplate run them,
 * and ResultMapper turns each selected row into a DTO through createDTO. Every SELECT yields the
 * same ten columns in the same order, because createDTO reads them by position. The list-key
 * lookups differ only in which joined table (product, product group or supplier) fills CODE,
 * DESCRIPTION and PROD_NAME. LCOUNT acts as the row version: inserts start it at Constants.ZERO,
 * and updates and deletes require it to match.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.sql.SQLException;
import java.util.List;

public class StockTakeListLineDbDAO extends com.cytelin.v21.star.framework.persistence.BaseDbDAO implements IStockTakeListLineDAO
{

	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}
	
	/**
	 * Builds a table element carrying the DTO's action as an attribute, with one child element per
	 * field, current value first and old value second. Nullable values are left out entirely, so a
	 * missing element means null rather than empty. The cast throws ClassCastException for any
	 * entity that is not a StockTakeListLineDTO.
	 */
	public String getChangeXML(PersistenceEntity aDto) throws UnsupportedMethodException
	{
		StockTakeListLineDTO dto = (StockTakeListLineDTO) aDto;
		StringBuffer buf = new StringBuffer();
		buf.append("  <table name='STOCK_TAKE_LST_ITM' action='");
		buf.append(aDto.getAction());
		buf.append("'>\n");
		Object value = null;
		
		// Keys are appended through the key object's own toString, so the element text is whatever
		// that yields.
		value = dto.getPrimaryKey();
		if (value != null)
		{
			buf.append("    <STLI_ID>");
			buf.append(value);
			buf.append("</STLI_ID>\n");
		}
					
		value = dto.getOldPrimaryKey();
		if (value != null)
		{
			buf.append("    <STLI_ID_OLD>");
			buf.append(value);
			buf.append("</STLI_ID_OLD>\n");
		}
					
		value = dto.getListKey();
		if (value != null)
		{
			buf.append("    <STLS_ID>");
			buf.append(value);
			buf.append("</STLS_ID>\n");
		}
					
		value = dto.getOldListKey();
		if (value != null)
		{
			buf.append("    <STLS_ID_OLD>");
			buf.append(value);
			buf.append("</STLS_ID_OLD>\n");
		}
					
		value = dto.getKeyValue();
		if (value != null)
		{
			buf.append("    <STLI_KEY_VALUE>");
			buf.append(value);
			buf.append("</STLI_KEY_VALUE>\n");
		}
					
		value = dto.getOldKeyValue();
		if (value != null)
		{
			buf.append("    <STLI_KEY_VALUE_OLD>");
			buf.append(value);
			buf.append("</STLI_KEY_VALUE_OLD>\n");
		}
					
		// Key type has no null check, so both KEY_TYPE elements are always written.
		buf.append("    <STLI_KEY_TYPE>");
		buf.append(dto.getKeyType());
		buf.append("</STLI_KEY_TYPE>\n");
					
		buf.append("    <STLI_KEY_TYPE_OLD>");
		buf.append(dto.getOldKeyType());
		buf.append("</STLI_KEY_TYPE_OLD>\n");
					
		value = dto.getLCount();
		if (value != null)
		{
			buf.append("    <LCOUNT>");
			buf.append(value);
			buf.append("</LCOUNT>\n");
		}
					
		value = dto.getOldLCount();
		if (value != null)
		{
			buf.append("    <LCOUNT_OLD>");
			buf.append(value);
			buf.append("</LCOUNT_OLD>\n");
		}
					
		// Text fields pass through formatXML before the null test, so the test sees formatXML's
		// result rather than the raw string.
		value = formatXML(dto.getCode());
		if (value != null)
		{
			buf.append("    <CODE>");
			buf.append(value);
			buf.append("</CODE>\n");
		}
					
		value = formatXML(dto.getOldCode());
		if (value != null)
		{
			buf.append("    <CODE_OLD>");
			buf.append(value);
			buf.append("</CODE_OLD>\n");
		}
					
		value = formatXML(dto.getDescription());
		if (value != null)
		{
			buf.append("    <DESCRIPTION>");
			buf.append(value);
			buf.append("</DESCRIPTION>\n");
		}
					
		value = formatXML(dto.getOldDescription());
		if (value != null)
		{
			buf.append("    <DESCRIPTION_OLD>");
			buf.append(value);
			buf.append("</DESCRIPTION_OLD>\n");
		}
					
		value = formatXML(dto.getProductName());
		if (value != null)
		{
			buf.append("    <PROD_NAME>");
			buf.append(value);
			buf.append("</PROD_NAME>\n");
		}
					
		value = formatXML(dto.getOldProductName());
		if (value != null)
		{
			buf.append("    <PROD_NAME_OLD>");
			buf.append(value);
			buf.append("</PROD_NAME_OLD>\n");
		}
					
		value = formatXML(dto.getProductStatus());
		if (value != null)
		{
			buf.append("    <VALC_DESC>");
			buf.append(value);
			buf.append("</VALC_DESC>\n");
		}
					
		value = formatXML(dto.getOldProductStatus());
		if (value != null)
		{
			buf.append("    <VALC_DESC_OLD>");
			buf.append(value);
			buf.append("</VALC_DESC_OLD>\n");
		}
					
		value = formatXML(dto.getSizeDescription());
		if (value != null)
		{
			buf.append("    <SIZE_DESC>");
			buf.append(value);
			buf.append("</SIZE_DESC>\n");
		}
					
		value = formatXML(dto.getOldSizeDescription());
		if (value != null)
		{
			buf.append("    <SIZE_DESC_OLD>");
			buf.append(value);
			buf.append("</SIZE_DESC_OLD>\n");
		}
					
		buf.append("  </table>\n");
		return buf.toString();
	}


	protected org.springframework.jdbc.core.RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Spring row mapper that jdbctemplate.query calls once per result row; it holds no state and
	 * ignores the row number.
	 */
	protected static final class ResultMapper implements org.springframework.jdbc.core.RowMapper
	{
		public Object mapRow(java.sql.ResultSet resultSet, int rowNumber) throws java.sql.SQLException
		{
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException pe)
			{
				// mapRow may only throw SQLException, so a PersistenceException is converted, and
				// only its message text is carried over.
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}


	/**
	 * Keeps SQL NULL ids as null keys instead of wrapping a null value; for example, a NULL
	 * STLS_ID read by getBigDecimal leaves the DTO's list key null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(java.math.BigDecimal id)
	{
		if (id == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(id);
		}
	}


	/**
	 * Reads columns strictly by position 1 to 10, so every SELECT here must list STLI_ID, STLS_ID,
	 * STLI_KEY_VALUE, STLI_KEY_TYPE, LCOUNT, CODE, DESCRIPTION, PROD_NAME, VALC_DESC, SIZE_DESC in
	 * that order; reordering any select list would shift every later value into the wrong field.
	 */
	protected static PersistenceEntity createDTO(java.sql.ResultSet rs) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException
	{
		int index = 1;

		StockTakeListLineDTO stockTakeListLineDTO = StockTakeListLineDTOHome.create();

		stockTakeListLineDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each old value is seeded from the value just read, so a freshly loaded DTO starts with
		// current and old values equal.
		stockTakeListLineDTO.setOldPrimaryKey(stockTakeListLineDTO.getPrimaryKey());
		
		stockTakeListLineDTO.setListKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockTakeListLineDTO.setOldListKey(stockTakeListLineDTO.getListKey());
		
		stockTakeListLineDTO.setKeyValue(simplePrimaryKey(rs.getBigDecimal(index++)));
		stockTakeListLineDTO.setOldKeyValue(stockTakeListLineDTO.getKeyValue());
		
		// getInt returns 0 for SQL NULL, so a missing key type reads as 0.
		stockTakeListLineDTO.setKeyType(rs.getInt(index++));
		stockTakeListLineDTO.setOldKeyType(stockTakeListLineDTO.getKeyType());
		
		// The LCOUNT kept here is the version that update and delete later bind to match the row.
		stockTakeListLineDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		
		stockTakeListLineDTO.setCode(rs.getString(index++));
		stockTakeListLineDTO.setOldCode(stockTakeListLineDTO.getCode());
		
		stockTakeListLineDTO.setDescription(rs.getString(index++));
		stockTakeListLineDTO.setOldDescription(stockTakeListLineDTO.getDescription());
		
		stockTakeListLineDTO.setProductName(rs.getString(index++));
		stockTakeListLineDTO.setOldProductName(stockTakeListLineDTO.getProductName());
		
		// VALC_DESC and SIZE_DESC are cast nulls in every query of this class, so product status
		// and size description always read as null here.
		stockTakeListLineDTO.setProductStatus(rs.getString(index++));
		stockTakeListLineDTO.setOldProductStatus(stockTakeListLineDTO.getProductStatus());
		
		stockTakeListLineDTO.setSizeDescription(rs.getString(index++));
		stockTakeListLineDTO.setOldSizeDescription(stockTakeListLineDTO.getSizeDescription());
		
		stockTakeListLineDTO.setLoaded();
		stockTakeListLineDTO.setPersisted();

		return stockTakeListLineDTO;
	}



	public RecordBlock fetchAll(ITransactionContext aTrans, int aStartRecord, int aFetchNumRecords) throws PersistenceException
	{
		return fetchAllImpl(aTrans, aStartRecord, aFetchNumRecords);
	}
	public String getFetchAllStatement()
	{
		// Lines come back ordered by list id. The join on STOCK_TAKE_LIST adds no selected column,
		// and being a left outer join it keeps lines whose list row is missing. The five cast-null
		// columns only hold the ten-column layout that createDTO expects.
		String sqlStatement = "SELECT stli.STLI_ID,stli.STLS_ID,stli.STLI_KEY_VALUE,stli.STLI_KEY_TYPE,stli.LCOUNT,cast(null as integer) AS CODE,cast(null as integer) AS DESCRIPTION,cast(null as integer) AS PROD_NAME,cast(null as integer) AS VALC_DESC,cast(null as integer) AS SIZE_DESC FROM STOCK_TAKE_LST_ITM stli LEFT OUTER JOIN STOCK_TAKE_LIST stls ON (stls.STLS_ID = stli.STLS_ID) ORDER BY stli.STLS_ID ASC";
		 
		return sqlStatement;
	}

	public Object[] populateFetchAllStatement(ITransactionContext aTrans) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all statement has no placeholders, so there is nothing to bind and null is
		// returned.
		Object[] objectArray = null;
		
		return objectArray;
	}



	public PersistenceEntity fetchByPrimaryKey(ITransactionContext aTrans, PrimaryKey aPrimaryKey) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(aTrans, aPrimaryKey);
	}

	
	public String getFetchByPrimaryKeyStatement()
	{
		String sqlStatement = "SELECT stli.STLI_ID,stli.STLS_ID,stli.STLI_KEY_VALUE,stli.STLI_KEY_TYPE,stli.LCOUNT,cast(null as integer) AS CODE,cast(null as integer) AS DESCRIPTION,cast(null as integer) AS PROD_NAME,cast(null as integer) AS VALC_DESC,cast(null as integer) AS SIZE_DESC FROM STOCK_TAKE_LST_ITM stli LEFT OUTER JOIN STOCK_TAKE_LIST stls ON (stls.STLS_ID = stli.STLS_ID) WHERE stli.STLI_ID = ?";
		
		return sqlStatement;
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext aTrans, PrimaryKey aPrimaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = new Object[1];
		
		int index = 0;
		// A null key binds SQL NULL, which matches no row because an equality test against NULL is
		// never true; a PrimaryKey that is not a SimplePrimaryKey fails the cast with
		// ClassCastException.
		objectArray[index++] = (aPrimaryKey == null ? null : ((SimplePrimaryKey) aPrimaryKey).getId());
		
		return objectArray;
	}


	/**
	 * Runs the list-key query straight through jdbctemplate and wraps the whole result in a
	 * RecordBlock. The start check comes before the null-key check, so start 0 with a null key
	 * raises InvalidStartRecordException. A count of 0 returns RecordBlock.EMPTY_BLOCK without
	 * touching the database; any other count, negative included, runs the query.
	 */
	public RecordBlock searchByListKey(ITransactionContext aTransContext, PrimaryKey aListKey, int aStartRecord, int aNumRecords) throws PersistenceException
	{
		if(aStartRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
		if(aListKey == null) throw new IllegalArgumentException("listKey cannot be null");
		
		List rows = new java.util.ArrayList(); 
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		if(aNumRecords != 0)
		{
			try
			{
				Object[] inputs = populateSearchByListKeyStatement(aTransContext, aListKey);
				rows = jdbctemplate.query(getSearchByListKeyStatement(), inputs, getArgumentTypes(inputs), createRowMapper());
				// The last record number is start plus row count minus one: start 3 with 4 rows
				// gives 6, and start 1 with no rows gives 0.
				result = new RecordBlock(rows, aStartRecord, aNumRecords,0, aStartRecord + rows.size()- 1);
			}
			catch(PersistenceException pe)
			{
				// PersistenceException passes through unwrapped; anything else, such as Spring's
				// unchecked data access exceptions or a ClassCastException from a foreign key
				// type, is logged and wrapped.
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return result;
	}
	public String getSearchByListKeyStatement()
	{
		// Same ten-column layout as fetch-all, filtered to one list and with no ORDER BY, so row
		// order is whatever the database returns.
		String sqlStatement = "SELECT stli.STLI_ID,stli.STLS_ID,stli.STLI_KEY_VALUE,stli.STLI_KEY_TYPE,stli.LCOUNT,cast(null as integer) AS CODE,cast(null as integer) AS DESCRIPTION,cast(null as integer) AS PROD_NAME,cast(null as integer) AS VALC_DESC,cast(null as integer) AS SIZE_DESC FROM STOCK_TAKE_LST_ITM stli LEFT OUTER JOIN STOCK_TAKE_LIST stls ON (stls.STLS_ID = stli.STLS_ID) WHERE stli.STLS_ID = ?";
		
		return sqlStatement;
	}

	public Object[] populateSearchByListKeyStatement(ITransactionContext aTrans, PrimaryKey aListKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = new Object[1];
		
		int index = 0;
		objectArray[index++] = (aListKey == null ? null : ((SimplePrimaryKey) aListKey).getId());
		
		return objectArray;
	}


	/**
	 * Same flow as searchByListKey, but it also binds a key type, so only lines of that type are
	 * joined to PRODUCT.
	 */
	public RecordBlock fetchProductDataByListKey(ITransactionContext aTransContext, PrimaryKey aListKey, int aKeyType, int aStartRecord, int aNumRecords) throws PersistenceException
	{
		if(aStartRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
		if(aListKey == null) throw new IllegalArgumentException("listKey cannot be null");
		
		List rows = new java.util.ArrayList(); 
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		if(aNumRecords != 0)
		{
			try
			{
				Object[] inputs = populateFetchProductDataByListKeyStatement(aTransContext, aListKey, aKeyType);
				rows = jdbctemplate.query(getFetchProductDataByListKeyStatement(), inputs, getArgumentTypes(inputs), createRowMapper());
				result = new RecordBlock(rows, aStartRecord, aNumRecords,0, aStartRecord + rows.size()- 1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return result;
	}
	public String getFetchProductDataByListKeyStatement()
	{
		// STLI_KEY_VALUE is matched against PROD_ID, filling CODE from the SKU and DESCRIPTION and
		// PROD_NAME from the product. The left join keeps lines with no matching product and
		// leaves those three columns null. The query does not check that aKeyType actually denotes
		// products.
		String sqlStatement = "SELECT stli.STLI_ID,stli.STLS_ID,stli.STLI_KEY_VALUE,stli.STLI_KEY_TYPE,stli.LCOUNT,prod.PROD_SKU AS CODE,prod.PROD_DESC AS DESCRIPTION,prod.PROD_NAME AS PROD_NAME,cast(null as integer) AS VALC_DESC,cast(null as integer) AS SIZE_DESC FROM STOCK_TAKE_LST_ITM stli LEFT OUTER JOIN STOCK_TAKE_LIST stls ON (stls.STLS_ID = stli.STLS_ID) LEFT OUTER JOIN PRODUCT prod ON (stli.STLI_KEY_VALUE = prod.PROD_ID) WHERE stli.STLS_ID = ? AND stli.STLI_KEY_TYPE = ?";
		
		return sqlStatement;
	}

	public Object[] populateFetchProductDataByListKeyStatement(ITransactionContext aTrans, PrimaryKey aListKey, int aKeyType) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = new Object[2];
		
		int index = 0;
		objectArray[index++] = (aListKey == null ? null : ((SimplePrimaryKey) aListKey).getId());
		// The key type is bound second, matching the STLI_KEY_TYPE placeholder that follows
		// STLS_ID.
		objectArray[index++] = new Integer(aKeyType);
		
		return objectArray;
	}


	/**
	 * Same flow as searchByListKey, with the key-type filter, joined to PRODUCT_GROUP instead of
	 * PRODUCT.
	 */
	public RecordBlock fetchProductGroupDataByListKey(ITransactionContext aTransContext, PrimaryKey aListKey, int aKeyType, int aStartRecord, int aNumRecords) throws PersistenceException
	{
		if(aStartRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
		if(aListKey == null) throw new IllegalArgumentException("listKey cannot be null");
		
		List rows = new java.util.ArrayList(); 
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		if(aNumRecords != 0)
		{
			try
			{
				Object[] inputs = populateFetchProductGroupDataByListKeyStatement(aTransContext, aListKey, aKeyType);
				rows = jdbctemplate.query(getFetchProductGroupDataByListKeyStatement(), inputs, getArgumentTypes(inputs), createRowMapper());
				result = new RecordBlock(rows, aStartRecord, aNumRecords,0, aStartRecord + rows.size()- 1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return result;
	}
	public String getFetchProductGroupDataByListKeyStatement()
	{
		// CODE and DESCRIPTION come from the group's code and name; PROD_NAME stays null for group
		// lines.
		String sqlStatement = "SELECT stli.STLI_ID,stli.STLS_ID,stli.STLI_KEY_VALUE,stli.STLI_KEY_TYPE,stli.LCOUNT,prodgrp.PRGP_CODE AS CODE,prodgrp.PRGP_NAME AS DESCRIPTION,cast(null as integer) AS PROD_NAME,cast(null as integer) AS VALC_DESC,cast(null as integer) AS SIZE_DESC FROM STOCK_TAKE_LST_ITM stli LEFT OUTER JOIN STOCK_TAKE_LIST stls ON (stls.STLS_ID = stli.STLS_ID) LEFT OUTER JOIN PRODUCT_GROUP prodgrp ON (stli.STLI_KEY_VALUE = prodgrp.PRGP_ID) WHERE stli.STLS_ID = ? AND stli.STLI_KEY_TYPE = ?";
		
		return sqlStatement;
	}

	public Object[] populateFetchProductGroupDataByListKeyStatement(ITransactionContext aTrans, PrimaryKey aListKey, int aKeyType) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = new Object[2];
		
		int index = 0;
		objectArray[index++] = (aListKey == null ? null : ((SimplePrimaryKey) aListKey).getId());
		objectArray[index++] = new Integer(aKeyType);
		
		return objectArray;
	}


	/**
	 * Same flow as searchByListKey, with the key-type filter, joined to SUPPLIER.
	 */
	public RecordBlock fetchSupplierDataByListKey(ITransactionContext aTransContext, PrimaryKey aListKey, int aKeyType, int aStartRecord, int aNumRecords) throws PersistenceException
	{
		if(aStartRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
		if(aListKey == null) throw new IllegalArgumentException("listKey cannot be null");
		
		List rows = new java.util.ArrayList(); 
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		if(aNumRecords != 0)
		{
			try
			{
				Object[] inputs = populateFetchSupplierDataByListKeyStatement(aTransContext, aListKey, aKeyType);
				rows = jdbctemplate.query(getFetchSupplierDataByListKeyStatement(), inputs, getArgumentTypes(inputs), createRowMapper());
				result = new RecordBlock(rows, aStartRecord, aNumRecords,0, aStartRecord + rows.size()- 1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return result;
	}
	public String getFetchSupplierDataByListKeyStatement()
	{
		// CODE and DESCRIPTION come from the supplier's code and name; lines with no matching
		// supplier keep both null.
		String sqlStatement = "SELECT stli.STLI_ID,stli.STLS_ID,stli.STLI_KEY_VALUE,stli.STLI_KEY_TYPE,stli.LCOUNT,supp.SUPP_CODE AS CODE,supp.SUPP_NAME AS DESCRIPTION,cast(null as integer) AS PROD_NAME,cast(null as integer) AS VALC_DESC,cast(null as integer) AS SIZE_DESC FROM STOCK_TAKE_LST_ITM stli LEFT OUTER JOIN STOCK_TAKE_LIST stls ON (stls.STLS_ID = stli.STLS_ID) LEFT OUTER JOIN SUPPLIER supp ON (stli.STLI_KEY_VALUE = supp.SUPP_ID) WHERE stli.STLS_ID = ? AND stli.STLI_KEY_TYPE = ?";
		
		return sqlStatement;
	}

	public Object[] populateFetchSupplierDataByListKeyStatement(ITransactionContext aTrans, PrimaryKey aListKey, int aKeyType) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = new Object[2];
		
		int index = 0;
		objectArray[index++] = (aListKey == null ? null : ((SimplePrimaryKey) aListKey).getId());
		objectArray[index++] = new Integer(aKeyType);
		
		return objectArray;
	}



		


	public PersistenceEntity update(ITransactionContext aTrans, PersistenceEntity aDto) throws PersistenceException
	{
		aDto = updateImpl(aTrans, aDto, 1);
		return aDto;
	}
	/**
	 * Only statement number 1 exists; any other number throws java.lang.Error rather than a
	 * checked exception.
	 */
	public String getUpdateStatement(int aStatementNumber)
	{
		switch (aStatementNumber)
		{
			case 1:
			{
				// LCOUNT serves as a row version: the update only applies if it is unchanged, then increments it
				String sqlStatement = "UPDATE STOCK_TAKE_LST_ITM SET STLS_ID=?,STLI_KEY_VALUE=?,STLI_KEY_TYPE=?,LCOUNT=LCOUNT+1 WHERE STLI_ID = ? AND LCOUNT = ?";							    
				return sqlStatement;
			}
		    default:
		        throw new java.lang.Error("Invalid statement number");
		}
	}

	/**
	 * Bind order follows the SET list and then the WHERE clause: list key, key value, key type,
	 * line id, LCOUNT. For example, a DTO read with LCOUNT 2 updates the row only while the row
	 * still holds 2, and the row then holds 3.
	 */
	public Object[] populateUpdateStatement(ITransactionContext aTrans, PersistenceEntity aDto, int aStatementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = null;
		
		switch (aStatementNumber)
		{
			case 1:
			{
				objectArray = new Object[5];
				StockTakeListLineDTO dto = (StockTakeListLineDTO) aDto;

				int index = 0;
				
				
				objectArray[index++] = (dto.getListKey() == null ? null : ((SimplePrimaryKey) dto.getListKey()).getId()); 

				
				
				objectArray[index++] = (dto.getKeyValue() == null ? null : ((SimplePrimaryKey) dto.getKeyValue()).getId()); 

				
				
				objectArray[index++] = new Integer(dto.getKeyType());
				
				
				objectArray[index++] = (dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId()); 

				
				
				objectArray[index++] = dto.getLCount();

				
				
				// The DTO is marked persisted while its arguments are being built, before the
				// statement has run.
				aDto.setPersisted();
				break;
			}
		    default:
		        // Here an unknown statement number raises SQLException, while getUpdateStatement
		        // raises Error for the same case.
		        throw new SQLException("Invalid statement number");
		}
		return objectArray;
	}


	public PersistenceEntity create(ITransactionContext aTrans, PersistenceEntity aDto) throws PersistenceException
	{
		aDto = createImpl(aTrans, aDto, 1);
		return aDto;
	}
	public String getCreateStatement(int aStatementNumber)
	{
		switch (aStatementNumber)
		{
			case 1:
			{
				String sqlStatement = "INSERT INTO STOCK_TAKE_LST_ITM ( STLI_ID,STLS_ID,STLI_KEY_VALUE,STLI_KEY_TYPE,LCOUNT)VALUES(?,?,?,?,?)";
				
				return sqlStatement;
				
			}			
		    default:
		        throw new java.lang.Error("Invalid statement number");
		}
	}

	/**
	 * Only statement 1 is accepted; it stores a newly drawn sequence id in the DTO, replacing any
	 * key it held.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext aTrans, PersistenceEntity aDTO, int aStatementNumber) throws PersistenceException
	{
		switch (aStatementNumber)
		{
			case 1:
			{
				StockTakeListLineDTO dto = (StockTakeListLineDTO) aDTO;
				
				dto.setPrimaryKey(getPrimaryKey(aTrans, aDTO, aStatementNumber));
			}
			break;
		    default:
		        throw new PersistenceException("Invalid statement number");
		}
	}
	
	protected PrimaryKey getPrimaryKey(ITransactionContext aTrans, PersistenceEntity aDTO, int aStatementNumber) throws PersistenceException
	{
		switch (aStatementNumber)
		{
			case 1:
			{
				// Each call draws a fresh value from STOCK_TAKE_LST_ITM_SEQ, so ids from failed
				// inserts are not reused.
				return getNextDatabaseId(aTrans, "STOCK_TAKE_LST_ITM_SEQ");
			}
			
		    default:
		        throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Binds all five inserted columns in the order of the INSERT column list.
	 */
	public Object[] populateCreateStatement(ITransactionContext aTrans, PersistenceEntity aDto, int aStatementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] objectArray = null;
		
		switch (aStatementNumber)
		{
			case 1:
			{
				objectArray = new Object[5];
				StockTakeListLineDTO dto = (StockTakeListLineDTO) aDto;

				int index = 0;
				
				// Overwrites any caller-set count with Constants.ZERO, so the DTO and the new row
				// start from the same version that later updates and deletes must match.
				dto.setLCount(Constants.ZERO);
				
				// Binds whatever id the DTO holds at this moment, or null if it has none.
				objectArray[index++] = (dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId());
				
						
				
				objectArray[index++] = (dto.getListKey() == null ? null : ((SimplePrimaryKey) dto.getListKey()).getId()); 

				
				
				objectArray[index++] = (dto.getKeyValue() == null ? null : ((SimplePrimaryKey) dto.getKeyValue()).getId()); 

				
				
				objectArray[index++] = new Integer(dto.getKeyType());
				
				
				objectArray[index++] = dto.getLCount();

				
				
				aDto.setPersisted();
				break;
			}
		    default:
		        throw new PersistenceException("Invalid statement number");
		}
		return objectArray;
	}


	public void delete(ITransactionContext aTrans, PersistenceEntity aDto) throws PersistenceException
	{
		deleteImpl(aTrans, aDto, 1);
	}
	/**
	 * Deletion carries the same version check as update: a row is removed only when both STLI_ID
	 * and LCOUNT match.
	 */
	public String getDeleteStatement(int aStatementNumber)
	{
		switch (aStatementNumber)
		{
			case 1:
			{
				String sqlStatement = "DELETE FROM STOCK_TAKE_LST_ITM WHERE STLI_ID = ? AND LCOUNT = ?";							    
				return sqlStatement;
			}
		    default:
		        throw new java.lang.Error("Invalid statement number");
		}
	}

	public Object[] populateDeleteStatement(ITransactionContext aTrans, PersistenceEntity aDto, int aStatementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] objectArray = null;
		
		switch (aStatementNumber)
		{
			case 1:
			{
				objectArray = new Object[2];
				StockTakeListLineDTO dto = (StockTakeListLineDTO) aDto;

				int index = 0;
				
				
				objectArray[index++] = (dto.getPrimaryKey() == null ? null : ((SimplePrimaryKey) dto.getPrimaryKey()).getId());

				
				
				// Binds the version the DTO holds; if the row's LCOUNT has moved on since the DTO
				// was read, the DELETE matches nothing.
				objectArray[index++] = dto.getLCount();

				
				break;
			}
		    default:
		        throw new SQLException("Invalid statement number");
		}
		return objectArray;
	}


}
