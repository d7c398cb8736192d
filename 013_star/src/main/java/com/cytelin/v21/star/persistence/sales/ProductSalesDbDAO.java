package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.util.DateOnly;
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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

//-----------------------------------------------------------------------------

/**
 * Contains code to process the {@link ProductSalesDTO}s. Specifically it
 * implements database-specific code for SQL changes and value objects fetching.
 * <p>
 * There are single SQL queries generated for the following select activities:
 * <ul>
 * <li>fetchSalesByDate</li>
 * <li>fetchByCompanyOrguCalDate</li>
 * <li>fetchByCompanyOrguCalWeek</li>
 * <li>fetchByCompanyOrguCalMonth</li>
 * <li>fetchByCompanyOrguCalYear</li>
 * </ul>
 * </p>
 * 
 */
public class ProductSalesDbDAO extends BaseDbDAO implements IProductSalesDAO {
	// -------------------------------------------------------------------------
	// Methods

	public String getRequiredSchemaVersion() {
		// The table and column names used in this class must exist in the schema version named
		// here.
		return "3.35.0";
	}

	/**
	 * Builds the XML change record for one DW_PRODUCT_SALES row. Each field is written twice: once
	 * for the current value, and once under the same tag with _OLD appended. A field whose value
	 * is null is left out, so a missing element stands for null.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// Downcast the DTO
		ProductSalesDTO productSalesDTO = (ProductSalesDTO) dto;

		// Create a tool to build the output
		StringBuffer buffer = new StringBuffer();
		// The element is named after the table, and every tag below is a column name, not a DTO
		// property name. The action attribute is copied straight from the entity.
		buffer.append("  <table name='DW_PRODUCT_SALES' action='").append(dto.getAction()).append("'>\n");

		// Reused for every field; each assignment replaces the previous value before its null
		// check.
		Object o = null;

		// Key
		o = formatXML(productSalesDTO.getCompanyCode());
		if (o != null)
		{
			buffer.append("    <COMPANY_CODE>").append(o).append("</COMPANY_CODE>\n");
		}
		o = formatXML(productSalesDTO.getOldCompanyCode());
		if (o != null)
		{
			buffer.append("    <COMPANY_CODE_OLD>").append(o).append("</COMPANY_CODE_OLD>\n");
		}
		o = formatXML(productSalesDTO.getOrguCode());
		if (o != null)
		{
			buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");
		}
		o = formatXML(productSalesDTO.getOldOrguCode());
		if (o != null)
		{
			buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");
		}
		o = formatXML(productSalesDTO.getSellingCode());
		if (o != null)
		{
			buffer.append("    <SELC_CODE>").append(o).append("</SELC_CODE>\n");
		}
		o = formatXML(productSalesDTO.getOldSellingCode());
		if (o != null)
		{
			buffer.append("    <SELC_CODE_OLD>").append(o).append("</SELC_CODE_OLD>\n");
		}
		// Numeric values are appended in their own string form and are not passed through
		// formatXML, unlike the codes and names.
		o = productSalesDTO.getQuantitySold();
		if (o != null)
		{
			buffer.append("    <QUANTITY_SOLD>").append(o).append("</QUANTITY_SOLD>\n");
		}
		o = productSalesDTO.getOldQuantitySold();
		if (o != null)
		{
			buffer.append("    <QUANTITY_SOLD_OLD>").append(o).append("</QUANTITY_SOLD_OLD>\n");
		}
		o = productSalesDTO.getQuantityVoided();
		if (o != null)
		{
			buffer.append("    <QUANTITY_VOIDED>").append(o).append("</QUANTITY_VOIDED>\n");
		}
		o = productSalesDTO.getOldQuantityVoided();
		if (o != null)
		{
			buffer.append("    <QUANTITY_VOIDED_OLD>").append(o).append("</QUANTITY_VOIDED_OLD>\n");
		}
		o = productSalesDTO.getQuantityRefunded();
		if (o != null)
		{
			buffer.append("    <QUANTITY_REFUNDED>").append(o).append("</QUANTITY_REFUNDED>\n");
		}
		o = productSalesDTO.getOldQuantityRefunded();
		if (o != null)
		{
			buffer.append("    <QUANTITY_REFUNDED_OLD>").append(o).append("</QUANTITY_REFUNDED_OLD>\n");
		}
		o = formatXML(productSalesDTO.getPrgpDeptCode());
		if (o != null)
		{
			buffer.append("    <PRGP_DEPT_CODE>").append(o).append("</PRGP_DEPT_CODE>\n");
		}
		o = formatXML(productSalesDTO.getOldPrgpDeptCode());
		if (o != null)
		{
			buffer.append("    <PRGP_DEPT_CODE_OLD>").append(o).append("</PRGP_DEPT_CODE_OLD>\n");
		}
		o = formatXML(productSalesDTO.getProductSKU());
		if (o != null)
		{
			buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");
		}
		o = formatXML(productSalesDTO.getOldProductSKU());
		if (o != null)
		{
			buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");
		}
		// The product description goes out under the PROD_NAME column tag.
		o = formatXML(productSalesDTO.getProductDescription());
		if (o != null)
		{
			buffer.append("    <PROD_NAME>").append(o).append("</PROD_NAME>\n");
		}
		o = formatXML(productSalesDTO.getOldProductDescription());
		if (o != null)
		{
			buffer.append("    <PROD_NAME_OLD>").append(o).append("</PROD_NAME_OLD>\n");
		}
		// Both UOM values are written without a null check, so these two elements are always
		// present.
		buffer.append("    <UOM_VALUE>").append(productSalesDTO.getUnitOfMeasureValue()).append("</UOM_VALUE>\n");
		buffer.append("    <UOM_VALUE_OLD>").append(productSalesDTO.getOldUnitOfMeasureValue()).append("</UOM_VALUE_OLD>\n");
		o = formatXML(productSalesDTO.getUnitOfMeasureCode());
		if (o != null)
		{
			buffer.append("    <UOM_CODE>").append(o).append("</UOM_CODE>\n");
		}
		o = formatXML(productSalesDTO.getOldUnitOfMeasureCode());
		if (o != null)
		{
			buffer.append("    <UOM_CODE_OLD>").append(o).append("</UOM_CODE_OLD>\n");
		}
		o = formatXML(productSalesDTO.getSalesTaxCode());
		if (o != null)
		{
			buffer.append("    <SALES_TAX_CODE>").append(o).append("</SALES_TAX_CODE>\n");
		}
		o = formatXML(productSalesDTO.getOldSalesTaxCode());
		if (o != null)
		{
			buffer.append("    <SALES_TAX_CODE_OLD>").append(o).append("</SALES_TAX_CODE_OLD>\n");
		}
		// The total gross value goes out under the TOT_GROSS_SALES column tag.
		o = productSalesDTO.getTotalGrossValue();
		if (o != null)
		{
			buffer.append("    <TOT_GROSS_SALES>").append(o).append("</TOT_GROSS_SALES>\n");
		}
		o = productSalesDTO.getOldTotalGrossValue();
		if (o != null)
		{
			buffer.append("    <TOT_GROSS_SALES_OLD>").append(o).append("</TOT_GROSS_SALES_OLD>\n");
		}
		o = productSalesDTO.getPrice();
		if (o != null)
		{
			buffer.append("    <PRICE>").append(o).append("</PRICE>\n");
		}
		o = productSalesDTO.getOldPrice();
		if (o != null)
		{
			buffer.append("    <PRICE_OLD>").append(o).append("</PRICE_OLD>\n");
		}


		// Closes the table element; the result is a fragment for one row, not a whole document.
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	
	//-------------------------------------------------------------------------
	// Utility methods

	protected RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException {
		// Every fetch in this class maps its rows through createDTO, so all SELECT lists must keep
		// the same column order.
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may throw only SQLException.
	 */
	protected static final class ResultMapper implements RowMapper 
		{
		public Object mapRow(ResultSet rs, int i) throws SQLException {
			try
				{
				return createDTO(rs);
				}
			catch (PersistenceException pe)
				{
				// The PersistenceException becomes an SQLException that carries only its message
				// text; the original exception is not attached as the cause.
				throw new SQLException("Problem populating result: " + pe.getMessage());
				}
			}
		}


	/**
	 * A null id gives a null key, not a key wrapping null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if (id == null) {
			return null;
		} else {
			return new SimplePrimaryKey(id);
		}
	}

	/**
	 * Reads one row by position, not by column name. This order must match every SELECT list in
	 * this class: ORGU_CODE, COMPANY_CODE, SELC_CODE, the three quantities, PRGP_DEPT_CODE,
	 * PROD_SKU, PROD_NAME, UOM_VALUE, UOM_CODE, SALES_TAX_CODE, TOT_GROSS_SALES, PRICE. Adding or
	 * moving a column in only one place shifts every later field.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws java.sql.SQLException, PersistenceException {
		int index = 1;
		ProductSalesDTO productSalesDTO = ProductSalesDTOHome.create();
		// The queries select ORGU_CODE before COMPANY_CODE
		productSalesDTO.setOrguCode(rs.getString(index++));
		// The old value starts equal to the one just read, so a later change can be compared
		// against it.
		productSalesDTO.setOldOrguCode(productSalesDTO.getOrguCode());
		productSalesDTO.setCompanyCode(rs.getString(index++));
		productSalesDTO.setOldCompanyCode(productSalesDTO.getCompanyCode());
		productSalesDTO.setSellingCode(rs.getString(index++));
		productSalesDTO.setOldSellingCode(productSalesDTO.getSellingCode());
		productSalesDTO.setQuantitySold(minimiseScale(rs.getBigDecimal(index++)));
		productSalesDTO.setQuantityVoided(minimiseScale(rs.getBigDecimal(index++)));
		productSalesDTO.setQuantityRefunded(minimiseScale(rs.getBigDecimal(index++)));
		productSalesDTO.setPrgpDeptCode(rs.getString(index++));
		productSalesDTO.setOldPrgpDeptCode(productSalesDTO.getPrgpDeptCode());
		productSalesDTO.setProductSKU(rs.getString(index++));
		productSalesDTO.setOldProductSKU(productSalesDTO.getProductSKU());
		productSalesDTO.setProductDescription(rs.getString(index++));
		productSalesDTO.setOldProductDescription(productSalesDTO.getProductDescription());
		// getInt returns 0 for an SQL NULL, so a missing UOM_VALUE reads as 0, not null.
		productSalesDTO.setUnitOfMeasureValue(rs.getInt(index++));
		productSalesDTO.setOldUnitOfMeasureValue(productSalesDTO.getUnitOfMeasureValue());
		productSalesDTO.setUnitOfMeasureCode(rs.getString(index++));
		productSalesDTO.setOldUnitOfMeasureCode(productSalesDTO.getUnitOfMeasureCode());
		productSalesDTO.setSalesTaxCode(rs.getString(index++));
		productSalesDTO.setOldSalesTaxCode(productSalesDTO.getSalesTaxCode());
		productSalesDTO.setTotalGrossValue(minimiseScale(rs.getBigDecimal(index++)));
		// Every query in this class selects PRICE as a null cast, so the price is null on every
		// row read here.
		productSalesDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
		productSalesDTO.setLoaded();
		productSalesDTO.setPersisted();

		// Return the DTO
		return productSalesDTO;
	}

	
	/*
	 *  (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.sales.IProductSalesDAO#fetchSalesByDate(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, com.cytelin.v21.star.framework.common.util.DateOnly, com.cytelin.v21.star.framework.common.util.DateOnly)
	 */
	public ProductSalesDTO fetchSalesByDate(ITransactionContext transactionContext,
			   String sellingCode,
		 								   DateOnly startDate,
		 								   DateOnly endDate)
		 								   
			throws PersistenceException
			{

			// Check the contract
			if (sellingCode == null)
				throw new IllegalArgumentException("sellingCode cannot be null");

			// Declare variable(s)
			ProductSalesDTO dto = null;

			// Begin the safety net
			try {
				// A PersistenceException raised anywhere in this block is rethrown unchanged. Any
				// other exception is logged and wrapped in a new PersistenceException.
				Object[] params = populateFetchSalesByDateStatement(transactionContext,
																   sellingCode,
																   startDate,
																   endDate);
			
				// Run the query to select a matching record
				List list =  jdbctemplate.query(getFetchSalesByDateStatement(),
									   params,
									   getArgumentTypes(params),
									   createRowMapper());

				// Only the first matching row is returned, and null when none match. The query has
				// no ORDER BY, so when several rows fall in the range, the database decides which
				// row comes first.
				if (list.size() > 0)
				{
					dto = (ProductSalesDTO)list.iterator().next();
				}
					

			}
			catch (PersistenceException pe) {
				// Throw the persistence exception
			throw pe;
			}
			
			catch (Exception sqle) 
				{
			
				// We've caught an exception so log that fact.
				log.error("Caught Exception", sqle);
				// Throw a PersistenceException to inform our caller of the error.
				throw new PersistenceException("Caught exception", sqle);
				}

			// Return the record
			return dto;
}

		
	/**
	 * Both date bounds are inclusive, so equal start and end dates select a single day.
	 * Placeholders are SELC_CODE, start date, end date.
	 */
	public String getFetchSalesByDateStatement() {
		
		// Begin statement
		String sql = "SELECT DW_PRODUCT_SALES.ORGU_CODE,       DW_PRODUCT_SALES.COMPANY_CODE,       DW_PRODUCT_SALES.SELC_CODE,       DW_PRODUCT_SALES.QUANTITY_SOLD,       DW_PRODUCT_SALES.QUANTITY_VOIDED,       DW_PRODUCT_SALES.QUANTITY_REFUNDED,       DW_PRODUCT_SALES.PRGP_DEPT_CODE,       DW_PRODUCT_SALES.PROD_SKU,       DW_PRODUCT_SALES.PROD_NAME,       DW_PRODUCT_SALES.UOM_VALUE,       DW_PRODUCT_SALES.UOM_CODE,       DW_PRODUCT_SALES.SALES_TAX_CODE,       DW_PRODUCT_SALES.TOT_GROSS_SALES,       cast(null as integer) as \"PRICE\" FROM  DW_PRODUCT_SALES WHERE DW_PRODUCT_SALES.SELC_CODE = ?AND DW_PRODUCT_SALES.CAL_DATE >= ?AND DW_PRODUCT_SALES.CAL_DATE <= ?";
		return sql;
	}
	
	
	public Object[] populateFetchSalesByDateStatement(ITransactionContext transactionContext,
		   											  String sellingCode,
		   											  DateOnly startDate,
		   											  DateOnly endDate)
		   											  throws SQLException, UnsupportedMethodException, PersistenceException {

		// size the params array
		Object[] params = new Object[3];
		// Populate statement
		int i = 0;	
		// Selling code
		params[i++] = sellingCode;
		// Fetch records between the start date and the end date
		params[i++] = PersistenceDates.databaseDateOnly(startDate);
		// Parameters must stay in the same order as the placeholders in
		// getFetchSalesByDateStatement.
		params[i++] = PersistenceDates.databaseDateOnly(endDate);
		// Return parameters as an array
		return params;
	}
	
	
	/*
	 *  (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.sales.IProductSalesDAO#fetchByCompanyOrguCalDate(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, int, int)
	 */
	public RecordBlock fetchByCompanyOrguCalDate(ITransactionContext transactionContext,
														  String companyCode,
														  String orguCode,
														  String period,
														  int start,
														  int blockSize) throws PersistenceException {
		// Check the contract
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");
		// The start check runs first, so a bad start is reported even when the codes are also
		// null.
		if (companyCode == null)
			throw new IllegalArgumentException("companyCode cannot be null");
		if (orguCode == null)
			throw new IllegalArgumentException("orguCode cannot be null");
		if (period == null)
			throw new IllegalArgumentException("period cannot be null");

		// Declare variable(s)
		List list = new ArrayList();
		// Returned as is when blockSize is 0, without querying the database.
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Get out of here if the block size is set to zero
		if (blockSize == 0)
			return recordBlock;
			
		// Begin the safety net
		try {
			// The query returns every matching row; start and blockSize are not applied in SQL and
			// only go into the RecordBlock. For start 1 and 12 rows, the last index passed is 1 +
			// 12 - 1 = 12. With no rows it is start - 1, so 0 when start is 1.
			Object[] params = populateFetchByCompanyOrguCalDateStatement(transactionContext,
													   													companyCode,
													   													orguCode,
													   													period);
			// Run the query to select the matching records
			list =  jdbctemplate.query(getFetchByCompanyOrguCalDateStatement(),
								   params,
								   getArgumentTypes(params),
								   createRowMapper());

			// Create an instance of recordblock with the details
			// of the search request and its results.
			
			 recordBlock = new RecordBlock(list, start, blockSize,
											 0, (start + list.size() - 1));
		}
		catch (PersistenceException pe) {
			// Throw the persistence exception
		throw pe;
		}
		
		catch (Exception sqle) 
			{
			// We've caught an exception so log that fact.
			log.error("Caught Exception", sqle);
			// Throw a PersistenceException to inform our caller of the error.
			throw new PersistenceException("Caught exception", sqle);
			}
		// Return the record
		return recordBlock;
	}


	
	/**
	 * Selects one calendar day. Period is bound as a string against CAL_DATE, so its text must be
	 * in a form the database can compare with that column.
	 */
	public String getFetchByCompanyOrguCalDateStatement() {
		// Begin statement
		String sql = "SELECT DW_PRODUCT_SALES.ORGU_CODE,       DW_PRODUCT_SALES.COMPANY_CODE,       DW_PRODUCT_SALES.SELC_CODE,       DW_PRODUCT_SALES.QUANTITY_SOLD,       DW_PRODUCT_SALES.QUANTITY_VOIDED,       DW_PRODUCT_SALES.QUANTITY_REFUNDED,       DW_PRODUCT_SALES.PRGP_DEPT_CODE,       DW_PRODUCT_SALES.PROD_SKU,       DW_PRODUCT_SALES.PROD_NAME,       DW_PRODUCT_SALES.UOM_VALUE,       DW_PRODUCT_SALES.UOM_CODE,       DW_PRODUCT_SALES.SALES_TAX_CODE,       DW_PRODUCT_SALES.TOT_GROSS_SALES,       cast(null as integer) as \"PRICE\" FROM  DW_PRODUCT_SALES WHERE DW_PRODUCT_SALES.COMPANY_CODE = ?AND DW_PRODUCT_SALES.ORGU_CODE = ?AND DW_PRODUCT_SALES.CAL_DATE = ?ORDER BY DW_PRODUCT_SALES.CAL_DATE ASC";
		// Return string
		return sql;
	}
	
	
	/**
	 * Order is company, orgu, period, matching the three placeholders in the statement.
	 */
	public Object[] populateFetchByCompanyOrguCalDateStatement(ITransactionContext transactionContext,
														 	   String companyCode,
														       String orguCode,
														       String period)
														  	 throws SQLException, UnsupportedMethodException, PersistenceException {
		// Build the array with space for 3 parameters
		Object[] params = new Object[3];
		// Populate statement
		int i = 0;		
		params[i++] = companyCode;
		params[i++] = orguCode;
		params[i++] = period;

		return params; 

	}
	
	
	
	/*
	 *  (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.sales.IProductSalesDAO#fetchByCompanyOrguCalWeek(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, int, int)
	 */
	public RecordBlock fetchByCompanyOrguCalWeek(ITransactionContext transactionContext,
														  String companyCode,
														  String orguCode,
														  String period,
														  int start,
														  int blockSize) throws PersistenceException {
		// Check the contract
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");
		if (companyCode == null)
			throw new IllegalArgumentException("companyCode cannot be null");
		if (orguCode == null)
			throw new IllegalArgumentException("orguCode cannot be null");
		if (period == null)
			throw new IllegalArgumentException("period cannot be null");

		// Declare variable(s)
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Get out of here if the block size is set to zero
		if (blockSize == 0)
			return recordBlock;
			
		// Begin the safety net
		try {
			// As in fetchByCompanyOrguCalDate, all matching rows are fetched; start only sets the
			// numbering in the RecordBlock.
			Object[] params = populateFetchByCompanyOrguCalWeekStatement(transactionContext,
													   													companyCode,
													   													orguCode,
													   													period);
		
			
			// Run the query to select the matching records
			list =  jdbctemplate.query(getFetchByCompanyOrguCalWeekStatement(),
								   params,
								   getArgumentTypes(params),
								   createRowMapper());

			// Create an instance of recordblock with the details
			// of the search request and its results.
			
			 recordBlock = new RecordBlock(list, start, blockSize,
											 0, (start + list.size() - 1));
		}
		catch (PersistenceException pe) {
			// Throw the persistence exception
		throw pe;
		}
		
		catch (Exception sqle) 
			{
			// We've caught an exception so log that fact.
			log.error("Caught Exception", sqle);
			// Throw a PersistenceException to inform our caller of the error.
			throw new PersistenceException("Caught exception", sqle);
			}
		// Return the record
		return recordBlock;
	}

	
	/**
	 * Same column list as the other fetches; only the filter changes, here to CAL_WEEK. Rows come
	 * back in CAL_DATE order, so the days of the week appear in ascending date.
	 */
	public String getFetchByCompanyOrguCalWeekStatement() {
		// Begin statement
		String sql = "SELECT DW_PRODUCT_SALES.ORGU_CODE,       DW_PRODUCT_SALES.COMPANY_CODE,       DW_PRODUCT_SALES.SELC_CODE,       DW_PRODUCT_SALES.QUANTITY_SOLD,       DW_PRODUCT_SALES.QUANTITY_VOIDED,       DW_PRODUCT_SALES.QUANTITY_REFUNDED,       DW_PRODUCT_SALES.PRGP_DEPT_CODE,       DW_PRODUCT_SALES.PROD_SKU,       DW_PRODUCT_SALES.PROD_NAME,       DW_PRODUCT_SALES.UOM_VALUE,       DW_PRODUCT_SALES.UOM_CODE,       DW_PRODUCT_SALES.SALES_TAX_CODE,       DW_PRODUCT_SALES.TOT_GROSS_SALES,       cast(null as integer) as \"PRICE\" FROM  DW_PRODUCT_SALES WHERE DW_PRODUCT_SALES.COMPANY_CODE = ?AND DW_PRODUCT_SALES.ORGU_CODE = ?AND DW_PRODUCT_SALES.CAL_WEEK = ?ORDER BY DW_PRODUCT_SALES.CAL_DATE ASC";
		// Return string
		return sql;
	}
	
	
	/**
	 * Order is company, orgu, period, matching the three placeholders in the statement.
	 */
	public Object[] populateFetchByCompanyOrguCalWeekStatement(ITransactionContext transactionContext,
														 	   String companyCode,
														       String orguCode,
														       String period)
														  	 throws SQLException, UnsupportedMethodException, PersistenceException {
		// Build the array with space for 3 parameters
		Object[] params = new Object[3];
		// Populate statement
		int i = 0;		
		params[i++] = companyCode;
		params[i++] = orguCode;
		params[i++] = period;

		return params; 

	}
	
	
	
	/*
	 *  (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.sales.IProductSalesDAO#fetchByCompanyOrguCalMonth(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, int, int)
	 */
	public RecordBlock fetchByCompanyOrguCalMonth(ITransactionContext transactionContext,
														  String companyCode,
														  String orguCode,
														  String period,
														  int start,
														  int blockSize) throws PersistenceException {
		// Check the contract
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");
		if (companyCode == null)
			throw new IllegalArgumentException("companyCode cannot be null");
		if (orguCode == null)
			throw new IllegalArgumentException("orguCode cannot be null");
		if (period == null)
			throw new IllegalArgumentException("period cannot be null");

		// Declare variable(s)
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Get out of here if the block size is set to zero
		if (blockSize == 0)
			return recordBlock;
			
		// Begin the safety net
		try {
			// As in fetchByCompanyOrguCalDate, all matching rows are fetched; start only sets the
			// numbering in the RecordBlock.
			Object[] params = populateFetchByCompanyOrguCalMonthStatement(transactionContext,
													   													companyCode,
													   													orguCode,
													   													period);
			// Run the query to select the matching records
			list =  jdbctemplate.query(getFetchByCompanyOrguCalMonthStatement(),
								   params,
								   getArgumentTypes(params),
								   createRowMapper());

			// Create an instance of recordblock with the details
			// of the search request and its results.
			
			 recordBlock = new RecordBlock(list, start, blockSize,
											 0, (start + list.size() - 1));
		}
		catch (PersistenceException pe) {
			// Throw the persistence exception
		throw pe;
		}
		
		catch (Exception sqle) 
			{
			// We've caught an exception so log that fact.
			log.error("Caught Exception", sqle);
			// Throw a PersistenceException to inform our caller of the error.
			throw new PersistenceException("Caught exception", sqle);
			}
		// Return the record
		return recordBlock;
	}

	
	/**
	 * Same column list as the other fetches, filtered on CAL_MONTH and ordered by CAL_DATE.
	 */
	public String getFetchByCompanyOrguCalMonthStatement() {
		// Begin statement
		String sql = "SELECT DW_PRODUCT_SALES.ORGU_CODE,       DW_PRODUCT_SALES.COMPANY_CODE,       DW_PRODUCT_SALES.SELC_CODE,       DW_PRODUCT_SALES.QUANTITY_SOLD,       DW_PRODUCT_SALES.QUANTITY_VOIDED,       DW_PRODUCT_SALES.QUANTITY_REFUNDED,       DW_PRODUCT_SALES.PRGP_DEPT_CODE,       DW_PRODUCT_SALES.PROD_SKU,       DW_PRODUCT_SALES.PROD_NAME,       DW_PRODUCT_SALES.UOM_VALUE,       DW_PRODUCT_SALES.UOM_CODE,       DW_PRODUCT_SALES.SALES_TAX_CODE,       DW_PRODUCT_SALES.TOT_GROSS_SALES,       cast(null as integer) as \"PRICE\" FROM  DW_PRODUCT_SALES WHERE DW_PRODUCT_SALES.COMPANY_CODE = ?AND DW_PRODUCT_SALES.ORGU_CODE = ?AND DW_PRODUCT_SALES.CAL_MONTH = ?ORDER BY DW_PRODUCT_SALES.CAL_DATE ASC";
		// Return string
		return sql;
	}
	
	
	/**
	 * Order is company, orgu, period, matching the three placeholders in the statement.
	 */
	public Object[] populateFetchByCompanyOrguCalMonthStatement(ITransactionContext transactionContext,
														 	   String companyCode,
														       String orguCode,
														       String period)
														  	 throws SQLException, UnsupportedMethodException, PersistenceException {
		// Build the array with space for 3 parameters
		Object[] params = new Object[3];
		// Populate statement
		int i = 0;		
		params[i++] = companyCode;
		params[i++] = orguCode;
		params[i++] = period;

		return params; 

	}

	
	
	/*
	 *  (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.sales.IProductSalesDAO#fetchByCompanyOrguCalYear(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, int, int)
	 */
	public RecordBlock fetchByCompanyOrguCalYear(ITransactionContext transactionContext,
														  String companyCode,
														  String orguCode,
														  String period,
														  int start,
														  int blockSize) throws PersistenceException {
		// Check the contract
		if (start < 1)
			throw new InvalidStartRecordException("start must be at least 1");
		if (companyCode == null)
			throw new IllegalArgumentException("companyCode cannot be null");
		if (orguCode == null)
			throw new IllegalArgumentException("orguCode cannot be null");
		if (period == null)
			throw new IllegalArgumentException("period cannot be null");

		// Declare variable(s)
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Get out of here if the block size is set to zero
		if (blockSize == 0)
			return recordBlock;
			
		// Begin the safety net
		try {
			// As in fetchByCompanyOrguCalDate, all matching rows are fetched; start only sets the
			// numbering in the RecordBlock.
			Object[] params = populateFetchByCompanyOrguCalYearStatement(transactionContext,
													   													companyCode,
													   													orguCode,
													   													period);
		
			
			// Run the query to select the matching records
			list =  jdbctemplate.query(getFetchByCompanyOrguCalYearStatement(),
								   params,
								   getArgumentTypes(params),
								   createRowMapper());

			// Create an instance of recordblock with the details
			// of the search request and its results.
			
			 recordBlock = new RecordBlock(list, start, blockSize,
											 0, (start + list.size() - 1));
		}
		catch (PersistenceException pe) {
			// Throw the persistence exception
		throw pe;
		}
		
		catch (Exception sqle) 
			{
			// We've caught an exception so log that fact.
			log.error("Caught Exception", sqle);
			// Throw a PersistenceException to inform our caller of the error.
			throw new PersistenceException("Caught exception", sqle);
			}
		// Return the record
		return recordBlock;
	}

	
	/**
	 * Same column list as the other fetches, filtered on CAL_YEAR and ordered by CAL_DATE.
	 */
	public String getFetchByCompanyOrguCalYearStatement() {
		// Begin statement
		String sql = "SELECT DW_PRODUCT_SALES.ORGU_CODE,       DW_PRODUCT_SALES.COMPANY_CODE,       DW_PRODUCT_SALES.SELC_CODE,       DW_PRODUCT_SALES.QUANTITY_SOLD,       DW_PRODUCT_SALES.QUANTITY_VOIDED,       DW_PRODUCT_SALES.QUANTITY_REFUNDED,       DW_PRODUCT_SALES.PRGP_DEPT_CODE,       DW_PRODUCT_SALES.PROD_SKU,       DW_PRODUCT_SALES.PROD_NAME,       DW_PRODUCT_SALES.UOM_VALUE,       DW_PRODUCT_SALES.UOM_CODE,       DW_PRODUCT_SALES.SALES_TAX_CODE,       DW_PRODUCT_SALES.TOT_GROSS_SALES,       cast(null as integer) as \"PRICE\" FROM  DW_PRODUCT_SALES WHERE DW_PRODUCT_SALES.COMPANY_CODE = ?AND DW_PRODUCT_SALES.ORGU_CODE = ?AND DW_PRODUCT_SALES.CAL_YEAR = ?ORDER BY DW_PRODUCT_SALES.CAL_DATE ASC";
		// Return string
		return sql;
	}
	
	
	/**
	 * Order is company, orgu, period, matching the three placeholders in the statement.
	 */
	public Object[] populateFetchByCompanyOrguCalYearStatement(ITransactionContext transactionContext,
														 	   String companyCode,
														       String orguCode,
														       String period)
														  	 throws SQLException, UnsupportedMethodException, PersistenceException {
		// Build the array with space for 3 parameters
		Object[] params = new Object[3];
		// Populate statement
		int i = 0;		
		params[i++] = companyCode;
		params[i++] = orguCode;
		params[i++] = period;

		return params; 

	}
	
}
//-----------------------------------------------------------------------------
// End of File
