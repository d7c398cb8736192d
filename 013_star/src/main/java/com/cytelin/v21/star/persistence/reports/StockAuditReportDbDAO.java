/*
 * Loads stock movement rows for an audit report and turns each row into a StockAuditReportDTO.
 * fetchByDate checks its arguments, gets a 21-element parameter array from
 * populateFetchByDateStatement and runs the SQL from getFetchByDateStatement through jdbctemplate
 * with a ResultMapper. It then wraps the mapped list in a RecordBlock. ResultMapper hands every
 * row to createDTO, which reads the 42 select-list columns by position, so the select list and
 * createDTO must change together, as must the WHERE placeholders and the parameter array.
 * getChangeXML separately renders a DTO's movement value and accounting method, current and old,
 * as an XML fragment.
 */
package com.cytelin.v21.star.persistence.reports;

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

public class StockAuditReportDbDAO extends BaseDbDAO implements IStockAuditReportDAO
{
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/** Returns the current and old (stored) data values of the specified 'dto' as change xml.
	@param dto
		The dto for which changeXML is to be generated.
	*/
	public String getChangeXML(PersistenceEntity dto)
		throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
	{
		// The cast throws ClassCastException for any entity that is not a StockAuditReportDTO; of
		// all the DTO's fields, only the movement value and accounting method pairs are written.
		StockAuditReportDTO stockAuditReportDTO = (StockAuditReportDTO) dto;
		StringBuffer buffer = new StringBuffer();

		// The fragment is a single table element named STOCK_MOVEMENT whose action attribute comes
		// from the entity; an entity whose four values are all null yields just the opening and
		// closing table lines.
		buffer.append("  <table name='STOCK_MOVEMENT' action='").append(dto.getAction()).append("'>\n");

		Object value = null;
	
		value = stockAuditReportDTO.getMovementValue();
		if ( value != null )
		{
			buffer.append("    <SMOV_MVMT_VALUE>").append(value)
				.append("</SMOV_MVMT_VALUE>\n");
		}
		// Each element is written only when its value is non-null: a movement value of 12.5 with a
		// null old value produces only the SMOV_MVMT_VALUE element holding 12.5 and no
		// SMOV_MVMT_VALUE_OLD element.
		value = stockAuditReportDTO.getOldMovementValue();
		if ( value != null )
		{
			buffer.append("    <SMOV_MVMT_VALUE_OLD>").append(value)
				.append("</SMOV_MVMT_VALUE_OLD>\n");
		}
	
		value = stockAuditReportDTO.getStockAccountingMethod();
		if ( value != null )
		{
			buffer.append("    <VALC_ID_ACNT_MTHD>").append(value)
				.append("</VALC_ID_ACNT_MTHD>\n");
		}
		value = stockAuditReportDTO.getOldStockAccountingMethod();
		if ( value != null )
		{
			buffer.append("    <VALC_ID_ACNT_MTHD_OLD>").append(value)
				.append("</VALC_ID_ACNT_MTHD_OLD>\n");
		}	
		
		buffer.append("  </table>\n");
		return buffer.toString();
	}


	/**
	 * Supplies the row mapper that fetchByDate passes to jdbctemplate.query; a new ResultMapper is
	 * made on each call and it holds no state.
	 */
	protected org.springframework.jdbc.core.RowMapper createRowMapper() throws SQLException,
																				PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, so each row of the result set becomes one DTO, kept
	 * in query order.
	 */
	protected static final class ResultMapper implements org.springframework.jdbc.core.RowMapper
	{

		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
		{
			try
			{
				return StockAuditReportDbDAO.createDTO(resultSet);
			}
			catch ( PersistenceException e )
			{
				// mapRow may only throw SQLException, so a PersistenceException from createDTO is
				// rewrapped, keeping only its message and not the exception itself as a cause; it
				// then reaches fetchByDate's general catch rather than its PersistenceException
				// catch.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}

	}

	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value)
	{
		// A null key value yields a null key rather than a SimplePrimaryKey wrapping null.
		if ( value == null )
		{
			return null;
		}
		return new SimplePrimaryKey(value);
	}

	/**
	 * Reads the current row strictly by column position, starting at 1 and advancing index by one
	 * per read. The order of the reads here must therefore match the select list of
	 * getFetchByDateStatement column for column, 42 columns ending with VALC_CT_ACNT_MTHD.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs )
		throws SQLException, PersistenceException
	{
		int index = 1;

		StockAuditReportDTO stockAuditReportDTO = StockAuditReportDTOHome.create();

		stockAuditReportDTO.setCompanyCode( rs.getString( index++ ));
		// Each text field and the date get their old value set to the value just read, so a
		// freshly loaded DTO starts with current and old equal; the numeric fields read through
		// minimiseScale get no old counterpart here.
		stockAuditReportDTO.setOldCompanyCode( stockAuditReportDTO.getCompanyCode() );
		stockAuditReportDTO.setOrguCode( rs.getString( index++ ));
		stockAuditReportDTO.setOldOrguCode( stockAuditReportDTO.getOrguCode() );
		stockAuditReportDTO.setOrguCodeType( rs.getString( index++ ));
		stockAuditReportDTO.setOldOrguCodeType( stockAuditReportDTO.getOrguCodeType() );
		// Numeric columns are read with getBigDecimal, which returns null for SQL NULL, and pass
		// through minimiseScale before being stored.
		stockAuditReportDTO.setMovementTypeConst( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setMovementTypeName( rs.getString( index++ ));
		stockAuditReportDTO.setOldMovementTypeName( stockAuditReportDTO.getMovementTypeName() );
		stockAuditReportDTO.setFromQuantityOld( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setFromQuantityNew( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setUnomCodeFrom( rs.getString( index++ ));
		stockAuditReportDTO.setOldUnomCodeFrom( stockAuditReportDTO.getUnomCodeFrom() );
		stockAuditReportDTO.setToQuantityOld( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setToQuantityNew( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setProductCode( rs.getString( index++ ));
		stockAuditReportDTO.setOldProductCode( stockAuditReportDTO.getProductCode() );
		stockAuditReportDTO.setProductName( rs.getString( index++ ));
		stockAuditReportDTO.setOldProductName( stockAuditReportDTO.getProductName() );
		stockAuditReportDTO.setMovementQty( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setLocationRefFrom( rs.getString( index++ ));
		stockAuditReportDTO.setOldLocationRefFrom( stockAuditReportDTO.getLocationRefFrom() );
		stockAuditReportDTO.setLocationRefTo( rs.getString( index++ ));
		stockAuditReportDTO.setOldLocationRefTo( stockAuditReportDTO.getLocationRefTo() );
		stockAuditReportDTO.setUserLoginName( rs.getString( index++ ));
		stockAuditReportDTO.setOldUserLoginName( stockAuditReportDTO.getUserLoginName() );
		stockAuditReportDTO.setOrguCodeFrom( rs.getString( index++ ));
		stockAuditReportDTO.setOldOrguCodeFrom( stockAuditReportDTO.getOrguCodeFrom() );
		stockAuditReportDTO.setOrguCodeTo( rs.getString( index++ ));
		stockAuditReportDTO.setOldOrguCodeTo( stockAuditReportDTO.getOrguCodeTo() );
		// SMOV_DATE_TIME, column 19, is read as a string and converted by PersistenceDates.date
		// rather than read as a JDBC timestamp.
		stockAuditReportDTO.setStockMovementDateTime( PersistenceDates.date( rs.getString( index++ )));

stockAuditReportDTO.setOldStockMovementDateTime( stockAuditReportDTO.getStockMovementDateTime() );
		// Columns 20 to 27 alternate a constant and the valc_code found for it by the query's
		// correlated subqueries, stored in the matching Name field: category from, category to,
		// condition from, condition to.
		stockAuditReportDTO.setCategoryFrom( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setCategoryFromName( rs.getString( index++ ));
		stockAuditReportDTO.setOldCategoryFromName( stockAuditReportDTO.getCategoryFromName() );
		stockAuditReportDTO.setCategoryTo( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setCategoryToName( rs.getString( index++ ));
		stockAuditReportDTO.setOldCategoryToName( stockAuditReportDTO.getCategoryToName() );
		stockAuditReportDTO.setConditionFrom( minimiseScale (rs.getBigDecimal( index++ )));

		stockAuditReportDTO.setConditionFromName( rs.getString( index++ ));
		stockAuditReportDTO.setOldConditionFromName( stockAuditReportDTO.getConditionFromName() );
		stockAuditReportDTO.setConditionTo( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setConditionToName( rs.getString( index++ ));
		stockAuditReportDTO.setOldConditionToName( stockAuditReportDTO.getConditionToName() );
		stockAuditReportDTO.setAuthorisationCode( rs.getString( index++ ));
		stockAuditReportDTO.setOldAuthorisationCode( stockAuditReportDTO.getAuthorisationCode() );
		stockAuditReportDTO.setReturnNumber( rs.getString( index++ ));
		stockAuditReportDTO.setOldReturnNumber( stockAuditReportDTO.getReturnNumber() );
		stockAuditReportDTO.setExchangeNumber( rs.getString( index++ ));

stockAuditReportDTO.setOldExchangeNumber( stockAuditReportDTO.getExchangeNumber() );
		stockAuditReportDTO.setDocumentReference( rs.getString( index++ ));
		stockAuditReportDTO.setOldDocumentReference( stockAuditReportDTO.getDocumentReference() );
		// Column 32, SELC_CODE, is stored as the barcode.
		stockAuditReportDTO.setBarcode( rs.getString( index++ ));
		stockAuditReportDTO.setOldBarcode( stockAuditReportDTO.getBarcode() );
		stockAuditReportDTO.setProductGroupCodeFrom( rs.getString( index++ ));
		stockAuditReportDTO.setOldProductGroupCodeFrom( stockAuditReportDTO.getProductGroupCodeFrom() );
		stockAuditReportDTO.setProductGroupCodeTo( rs.getString( index++ ));
		stockAuditReportDTO.setOldProductGroupCodeTo( stockAuditReportDTO.getProductGroupCodeTo() );
		stockAuditReportDTO.setReasonCode( rs.getString( index++ ));
		stockAuditReportDTO.setOldReasonCode( stockAuditReportDTO.getReasonCode() );
		// Column 36 is the reason description subquery result, which is null when no reason with
		// the movement's type and code exists.
		stockAuditReportDTO.setReasonDesc( rs.getString( index++ ));
		stockAuditReportDTO.setOldReasonDesc( stockAuditReportDTO.getReasonDesc() );
		stockAuditReportDTO.setSupplierFrom( rs.getString( index++ ));
		stockAuditReportDTO.setOldSupplierFrom( stockAuditReportDTO.getSupplierFrom() );
		stockAuditReportDTO.setSupplierTo( rs.getString( index++ ));
		stockAuditReportDTO.setOldSupplierTo( stockAuditReportDTO.getSupplierTo() );
		stockAuditReportDTO.setSellingPrice( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setCostPrice( minimiseScale (rs.getBigDecimal( index++ )));
		stockAuditReportDTO.setMovementValue( minimiseScale (rs.getBigDecimal( index++ )));
		// Column 42 is the last one; a column added to the query needs a read appended here at the
		// same position.
		stockAuditReportDTO.setStockAccountingMethod( minimiseScale (rs.getBigDecimal( index++ )));

		// (!!!) match set returned in column ordered sequence from SQL
		// do NOT use "*" as the order of temporal query may change invisibly

		stockAuditReportDTO.setLoaded();
		stockAuditReportDTO.setPersisted();
		return stockAuditReportDTO;
	}
	/**
	 * Returns one block of matching movements ordered by product SKU and then by movement time.
	 * Each xxxAll flag equal to 1 disables its filter, and any other value applies it; start is
	 * 1-based.
	 */
	public RecordBlock fetchByDate(
					ITransactionContext txc,
					 /* If 1, do not select on whether anything has a particular productCode */
					int productAll,
					String productCode, /* Should NEVER be selecting on "null" */
					 /* If 1, do not select on stock movement type */
					int movementTypeAll,
					java.math.BigDecimal movementTypeConst, /* Should NEVER be selecting on "null" */
					 /* If 1, do not select on whether anything has a particular orguCodeFrom */
					int orguAll,
					String orguCodeFrom, /* Should NEVER be selecting on "null" */
					String orguCodeTo, /* Should NEVER be selecting on "null" */
					 /* If 1, do not select on date */
					int dateAll,
					String dateFrom, /* Should NEVER be selecting on "null" */					
					String dateTo, /* Should NEVER be selecting on "null" */
					 /* If 1, do not select on whether anything has a particular locationRef */
					int locationAll,
					String locationRefFrom, /* Should NEVER be selecting on "null" */
					String locationRefTo, /* Should NEVER be selecting on "null" */					
					int conditionAll, /* If 1, do not select on whether anything has a particular conditionFrom */
					int conditionFrom,
					int conditionTo,
					int categoryAll, /* If 1, do not select on whether anything has a particular categoryFrom */
					int categoryFrom,
					int categoryTo,
					int supplierAll, /* If 1, do not select on whether anything has a particular supplier */
					String supplier, /* Should NEVER be selecting on "null" */


					 int start,
					int blockSize )
		throws PersistenceException
  {
		// Check args
		if (start < 1)
		{
			// start is 1-based, so 0 or a negative value is rejected before any work is done.
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Every string and decimal filter is bound into the SQL even when its xxxAll flag is 1, so
		// nulls are refused whatever the flags say, and callers pass some non-null value for the
		// filters they disable.
		if (productCode == null)
		{
			throw new IllegalArgumentException("productCode cannot be null");
		}
		if (movementTypeConst == null)
		{
			throw new IllegalArgumentException("movementTypeConst cannot be null");
		}
		if (orguCodeFrom == null)
		{
			throw new IllegalArgumentException("orguCodeFrom cannot be null");
		}
		if (orguCodeTo == null)
		{
			throw new IllegalArgumentException("orguCodeTo cannot be null");
		}		
		if (dateFrom == null)
		{
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if (dateTo == null)
		{
			throw new IllegalArgumentException("dateTo cannot be null");
		}		
		if (locationRefFrom == null)
		{
			throw new IllegalArgumentException("locationRefFrom cannot be null");
		}
		if (locationRefTo == null)
		{
			throw new IllegalArgumentException("locationRefTo cannot be null");
		}
		if (supplier == null)
		{
			throw new IllegalArgumentException("supplier cannot be null");
		}
				
		List resultList = new ArrayList();
		RecordBlock result = RecordBlock.EMPTY_BLOCK;
		Object[] params;
		// A zero block size skips the query entirely and returns RecordBlock.EMPTY_BLOCK; a
		// negative size still runs the query.
		if (blockSize != 0)
		{
			try
			{
				
				// The arguments go in the same order as the placeholders of the WHERE clause, and
				// populateFetchByDateStatement keeps that order when it fills the array.
				params = populateFetchByDateStatement (txc,
				 productAll, 
				 productCode, 
				 movementTypeAll, 
				 movementTypeConst, 
				 orguAll, 
				 orguCodeFrom,
				 orguCodeTo,
				 dateAll,
				 dateFrom,
				 dateTo,
				 locationAll,
				 locationRefFrom,
				 locationRefTo,
				conditionAll,
				conditionFrom,
				conditionTo,				
				categoryAll,
				categoryFrom,
				categoryTo,
				 supplierAll, 
				 supplier ); 
				
				// The SQL itself has no row limit or offset, so every matching row is mapped into
				// resultList whatever start and blockSize are.
				resultList = jdbctemplate.query(getFetchByDateStatement(),
													  params,
													  getArgumentTypes(params),
													  createRowMapper());

				// The last record number is start plus the row count minus one: start 1 with 25
				// rows gives 25, start 51 with 10 rows gives 60, and no rows gives start minus
				// one.
				result = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
			}			
			catch(PersistenceException pe)
			{
   				// Persistence errors, such as those from populateFetchByDateStatement, pass
   				// through unwrapped; anything else, including Spring's data access exceptions, is
   				// logged and wrapped below.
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
   /**
    * createDTO reads by position, so it fixes the column order of this select list; the 21
    * placeholders in the WHERE clause are filled positionally from the array built by
    * populateFetchByDateStatement.
    */
   public String getFetchByDateStatement()
	{
	StringBuffer sQuery = new StringBuffer();
		sQuery.append("SELECT smov.COMPANY_CODE ");
		sQuery.append("      ,smov.ORGU_CODE ");
		sQuery.append("      ,smov.ORGT_TYPE_NAME ");
		sQuery.append("      ,smov.STMT_CONST ");
		sQuery.append("      ,stmt.STMT_NAME ");
		sQuery.append("      ,smov.SMOV_FROM_QTY_OLD ");
		sQuery.append("      ,smov.SMOV_FROM_QTY_NEW ");
		sQuery.append("      ,smov.UNOM_CODE_FROM ");
		sQuery.append("      ,smov.SMOV_TO_QTY_OLD ");
		sQuery.append("      ,smov.SMOV_TO_QTY_NEW ");
		sQuery.append("      ,smov.PROD_SKU ");
		sQuery.append("      ,prod.PROD_NAME ");
		sQuery.append("      ,smov.SMOV_MVMT_QTY ");
		sQuery.append("      ,smov.LOCN_REF_FROM ");
		sQuery.append("      ,smov.LOCN_REF_TO ");
		sQuery.append("      ,smov.AUSR_LOGON_NAME ");
		sQuery.append("      ,smov.ORGU_CODE_FROM ");
		sQuery.append("      ,smov.ORGU_CODE_TO ");
		sQuery.append("      ,smov.SMOV_DATE_TIME ");
		sQuery.append("      ,smov.VALC_CT_STK_CAT_FR ");
		// Looks up the code in validation_code for a category or condition constant, limited to
		// the org unit whose code is SYSC; the same pattern repeats for the other three constants.
		sQuery.append("      ,(SELECT valc_code FROM validation_code WHERE valc_const = smov.VALC_CT_STK_CAT_FR AND orgu_id = (SELECT orgu_id FROM org_unit WHERE orgu_code = 'SYSC')) ");
		sQuery.append("      ,smov.VALC_CT_STK_CAT_TO ");
		sQuery.append("      ,(SELECT valc_code FROM validation_code WHERE valc_const = smov.VALC_CT_STK_CAT_TO AND orgu_id = (SELECT orgu_id FROM org_unit WHERE orgu_code = 'SYSC')) ");
		sQuery.append("      ,smov.VALC_CT_STK_COND_F ");
		sQuery.append("      ,(SELECT valc_code FROM validation_code WHERE valc_const = smov.VALC_CT_STK_COND_F AND orgu_id = (SELECT orgu_id FROM org_unit WHERE orgu_code = 'SYSC')) ");
		sQuery.append("      ,smov.VALC_CT_STK_COND_T ");
		sQuery.append("      ,(SELECT valc_code FROM validation_code WHERE valc_const = smov.VALC_CT_STK_COND_T AND orgu_id = (SELECT orgu_id FROM org_unit WHERE orgu_code = 'SYSC')) ");
		sQuery.append("      ,smov.SMOV_AUTH_CODE ");
		sQuery.append("      ,smov.SMOV_RETURN_NUMBER ");
		sQuery.append("      ,smov.SMOV_EXCHANGE_NO ");
		sQuery.append("      ,smov.SMOV_DOCUMENT_REF ");
		sQuery.append("      ,smov.SELC_CODE ");
		sQuery.append("      ,smov.PRGP_CODE_FROM ");
		sQuery.append("      ,smov.PRGP_CODE_TO ");
		sQuery.append("      ,smov.RESN_CODE ");
		// This correlated subquery gives the description of the reason that matches both the
		// movement's reason code and its reason type.
		sQuery.append("      ,(SELECT resn.resn_desc ");
		sQuery.append("FROM REASON resn, REASON_TYPE rsty ");
		sQuery.append("WHERE resn.rsty_id = rsty.rsty_id ");
		sQuery.append("AND rsty.rsty_type = smov.RSTY_TYPE ");
		sQuery.append("and resn.resn_code = smov.resn_code) ");
		sQuery.append("      ,smov.SMOV_SUPPLIER_FROM ");
		sQuery.append("      ,smov.SMOV_SUPPLIER_TO ");
		sQuery.append("      ,smov.SMOV_SELL_PRICE ");
		sQuery.append("      ,smov.SMOV_COST_PRICE ");
		sQuery.append("      ,smov.SMOV_MVMT_VALUE ");
		sQuery.append("      ,smov.VALC_CT_ACNT_MTHD ");
		sQuery.append("  FROM dw_stock_movements smov ");
		sQuery.append("         INNER JOIN stock_mvmt_type stmt  ");
		sQuery.append(" ON smov.STMT_CONST = stmt.STMT_CONST ");
		// These are inner joins, so a movement appears only when its product exists and has a
		// sol_prod_link row with sopl_prefer_buy = 1 leading through supp_orgu_link to a supplier,
		// even when supplierAll is 1.
		sQuery.append("         INNER JOIN product prod          ");
		sQuery.append(" ON smov.prod_sku = prod.prod_sku ");
		sQuery.append("             INNER JOIN sol_prod_link sopl    ");
		sQuery.append(" ON prod.prod_id = sopl.prod_id ");
		sQuery.append("                 AND sopl.sopl_prefer_buy = 1                                 ");
		sQuery.append("                 INNER JOIN supp_orgu_link sol    ");
		sQuery.append(" ON sopl.sol_id = sol.sol_id ");
		sQuery.append("                  INNER JOIN supplier supp         ");
		sQuery.append(" ON sol.supp_id = supp.supp_id ");
		// Each filter has the form (?=1 OR condition), so binding the flag as 1 makes the group
		// true and ignores the values bound after it; with productAll 0 and productCode ABC, only
		// rows whose PROD_SKU is ABC are kept.
		sQuery.append("        WHERE (?=1 OR smov.PROD_SKU=?) ");
		sQuery.append(" AND (?=1 OR smov.STMT_CONST=?) ");
		// The two-value filters match when the from column equals the first value or the to column
		// equals the second; passing the same value to both finds movements in either direction.
		sQuery.append(" AND (?=1 OR (smov.ORGU_CODE_FROM = ? OR smov.ORGU_CODE_TO = ?)) ");
		// BETWEEN is inclusive at both ends; the value PCMS_SUBSTR returns for positions 1 to 8 of
		// SMOV_DATE_TIME is compared with dateFrom and dateTo.
		sQuery.append(" AND (?=1 OR (PCMS_DATA_MANAGER.PCMS_SUBSTR(smov.SMOV_DATE_TIME,1,8) BETWEEN ? AND ?)) ");
		sQuery.append(" AND (?=1 OR (smov.LOCN_REF_FROM = ? OR smov.LOCN_REF_TO = ?)) ");
		sQuery.append(" AND (?=1 OR (smov.VALC_CT_STK_COND_F = ? OR smov.VALC_CT_STK_COND_T = ?)) ");
		sQuery.append(" AND (?=1 OR (smov.VALC_CT_STK_CAT_FR = ? OR smov.VALC_CT_STK_CAT_TO = ?)) ");
		// This tests the preferred-buy supplier of the product, reached through the joins, and not
		// SMOV_SUPPLIER_FROM or SMOV_SUPPLIER_TO.
		sQuery.append(" AND (?=1 OR (supp.supp_code = ?)) ");
		sQuery.append(" ORDER BY smov.PROD_SKU, smov.SMOV_DATE_TIME ");
		return sQuery.toString();
	}
	public Object[] populateFetchByDateStatement(
					ITransactionContext txc,
					/* If 1, do not select on whether anything has a particular productCode */
					int productAll,
					String productCode, /* Should NEVER be selecting on "null" */
					/* If 1, do not select on stock movement type */
					int movementTypeAll,
					java.math.BigDecimal movementTypeConst, /* Should NEVER be selecting on "null" */
				
					/* If 1, do not select on whether anything has a particular orguCodeFrom */
					int orguAll,
					String orguCodeFrom, /* Should NEVER be selecting on "null" */
					String orguCodeTo, /* Should NEVER be selecting on "null" */
						
					/* If 1, do not select on date */
					int dateAll,
					String dateFrom, /* Should NEVER be selecting on "null" */					
					String dateTo, /* Should NEVER be selecting on "null" */
										
					/* If 1, do not select on whether anything has a particular locationRef */
					int locationAll,
					String locationRefFrom, /* Should NEVER be selecting on "null" */
					String locationRefTo, /* Should NEVER be selecting on "null" */					
					
					int conditionAll, /* If 1, do not select on whether anything has a particular conditionFrom */
					int conditionFrom,
					int conditionTo,
					
					int categoryAll, /* If 1, do not select on whether anything has a particular categoryFrom */
					int categoryFrom,
					int categoryTo,
					
					int supplierAll, /* If 1, do not select on whether anything has a particular supplier */
					String supplier /* Should NEVER be selecting on "null" */
					
					)
	throws SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException,
			       com.cytelin.v21.star.framework.persistence.PersistenceException
		{

		// There are 21 slots, one per placeholder: two each for product, movement type and
		// supplier, and three each for org unit, date, location, condition and category.
		Object[] result = new Object[21];
		int paramIndex = 0;

		// The int flags and values are boxed as Integer, while the strings and the BigDecimal go
		// in as given; swapping two of these lines would silently bind a value to the wrong
		// filter.
		result[paramIndex++] = new Integer (productAll);			
		result[paramIndex++] = productCode;			
		result[paramIndex++] = new Integer (movementTypeAll);			
		result[paramIndex++] = movementTypeConst;			
		result[paramIndex++] = new Integer (orguAll);	
		result[paramIndex++] = orguCodeFrom;
		result[paramIndex++] = orguCodeTo;		
		result[paramIndex++] = new Integer (dateAll);			
		result[paramIndex++] = dateFrom;
		result[paramIndex++] = dateTo;			
		result[paramIndex++] = new Integer (locationAll);	
		result[paramIndex++] = locationRefFrom;
		result[paramIndex++] = locationRefTo;	
		result[paramIndex++] = new Integer (conditionAll);				
		result[paramIndex++] = new Integer (conditionFrom);	
		result[paramIndex++] = new Integer (conditionTo);		
		result[paramIndex++] = new Integer (categoryAll);			
		result[paramIndex++] = new Integer (categoryFrom);	
		result[paramIndex++] = new Integer (categoryTo);			
		result[paramIndex++] = new Integer (supplierAll);		
		result[paramIndex++] = supplier;			

		return result;

		}


}
