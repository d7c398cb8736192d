/*
 * Reads rows of the DW_PRODUCT_SALES table for a VAT summary report and turns each row into a
 * VATSummaryReport02DTO. Each public finder validates its arguments, builds a four-value parameter
 * array, runs a fixed SQL string through the inherited jdbctemplate, and maps every row through
 * ResultMapper into createDTO. The results are wrapped in a RecordBlock. The two finders differ
 * only in whether SELC_CODE must be null or non-null, so their results never overlap. getChangeXML
 * goes the other way and writes a DTO's current and old values as XML elements named after the
 * table columns.
 */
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
 * Declares no fields of its own. It uses jdbctemplate, log, formatXML and getArgumentTypes without
 * declaring them here, so they come from its supertypes.
 */
public class VATSummaryReport02DbDAO
	extends BaseDbDAO
	implements IVATSummaryReport02DAO{

	/**
	 * The version string is a constant in code and is not read from the database.
	 */
	public String getRequiredSchemaVersion(){
        return "3.40.2"; 
    }
	       
	/**
	 * Builds one table element for DW_PRODUCT_SALES. It holds a pair of child elements for each
	 * DTO property: the current value, then the same property's old value under a tag with an _OLD
	 * suffix. The pairs are written in a fixed order that matches the column order createDTO
	 * reads.
	 */
	public String getChangeXML(PersistenceEntity dto) 
	   throws UnsupportedMethodException {

	   // The cast throws ClassCastException for any PersistenceEntity that is not a
	   // VATSummaryReport02DTO, before anything is appended.
	   VATSummaryReport02DTO valueObject = (VATSummaryReport02DTO) dto;

		StringBuffer xml = new StringBuffer();

		// Produces an opening line such as "  <table name='DW_PRODUCT_SALES' action='A'>" followed
		// by a newline, for an action value of A. The action is inserted between single quotes as
		// returned, without passing through formatXML.
		xml.append("  <table name=")
		.append("'DW_PRODUCT_SALES'")
		.append(" action=")
		.append("'")
		.append(dto.getAction())
		.append("'>\n");

		// One holder is reused for every property; each block overwrites it before testing it, so
		// no value carries over from one block to the next.
		Object value = null;
		
		
		
		// Each block uses the same rule: when formatXML returns null, the whole element, tags
		// included, is left out rather than written empty. The output therefore lists only the
		// properties that had a value.
		value = formatXML(valueObject.getSupplierCode());
		if (value!=null){
			xml.append("    <SUPP_CODE>")
				.append(value)
				.append("</SUPP_CODE>").append("\n");
		}
		
		// For a DTO fresh from createDTO, each _OLD value was copied from its current value, so
		// both elements of the pair carry the same text.
		value = formatXML(valueObject.getOldSupplierCode());
		if (value!=null){
			xml.append("    <SUPP_CODE_OLD>")
				.append(value)
				.append("</SUPP_CODE_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getSupplierName());
		if (value!=null){
			xml.append("    <SUPP_NAME>")
				.append(value)
				.append("</SUPP_NAME>").append("\n");
		}
		
		value = formatXML(valueObject.getOldSupplierName());
		if (value!=null){
			xml.append("    <SUPP_NAME_OLD>")
				.append(value)
				.append("</SUPP_NAME_OLD>").append("\n");
		}
		
		
		// For DTOs loaded by either finder, the product code is the literal text null, because the
		// SQL substitutes it for the always-null PROD_SKU. That text is not a Java null, so this
		// element is still written.
		value = formatXML(valueObject.getProductCode());
		if (value!=null){
			xml.append("    <PROD_SKU>")
				.append(value)
				.append("</PROD_SKU>").append("\n");
		}
		
		value = formatXML(valueObject.getOldProductCode());
		if (value!=null){
			xml.append("    <PROD_SKU_OLD>")
				.append(value)
				.append("</PROD_SKU_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getDescription());
		if (value!=null){
			xml.append("    <PROD_NAME>")
				.append(value)
				.append("</PROD_NAME>").append("\n");
		}
		
		value = formatXML(valueObject.getOldDescription());
		if (value!=null){
			xml.append("    <PROD_NAME_OLD>")
				.append(value)
				.append("</PROD_NAME_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getCalendarDate());
		if (value!=null){
			xml.append("    <CAL_DATE>")
				.append(value)
				.append("</CAL_DATE>").append("\n");
		}
		
		value = formatXML(valueObject.getOldCalendarDate());
		if (value!=null){
			xml.append("    <CAL_DATE_OLD>")
				.append(value)
				.append("</CAL_DATE_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getCalendarMonth());
		if (value!=null){
			xml.append("    <CAL_MONTH>")
				.append(value)
				.append("</CAL_MONTH>").append("\n");
		}
		
		value = formatXML(valueObject.getOldCalendarMonth());
		if (value!=null){
			xml.append("    <CAL_MONTH_OLD>")
				.append(value)
				.append("</CAL_MONTH_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getCalendarWeek());
		if (value!=null){
			xml.append("    <CAL_WEEK>")
				.append(value)
				.append("</CAL_WEEK>").append("\n");
		}
		
		value = formatXML(valueObject.getOldCalendarWeek());
		if (value!=null){
			xml.append("    <CAL_WEEK_OLD>")
				.append(value)
				.append("</CAL_WEEK_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getCalendarYear());
		if (value!=null){
			xml.append("    <CAL_YEAR>")
				.append(value)
				.append("</CAL_YEAR>").append("\n");
		}
		
		value = formatXML(valueObject.getOldCalendarYear());
		if (value!=null){
			xml.append("    <CAL_YEAR_OLD>")
				.append(value)
				.append("</CAL_YEAR_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getFinPeriod());
		if (value!=null){
			xml.append("    <FIN_PERIOD>")
				.append(value)
				.append("</FIN_PERIOD>").append("\n");
		}
		
		value = formatXML(valueObject.getOldFinPeriod());
		if (value!=null){
			xml.append("    <FIN_PERIOD_OLD>")
				.append(value)
				.append("</FIN_PERIOD_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getFinQuarter());
		if (value!=null){
			xml.append("    <FIN_QUARTER>")
				.append(value)
				.append("</FIN_QUARTER>").append("\n");
		}
		
		value = formatXML(valueObject.getOldFinQuarter());
		if (value!=null){
			xml.append("    <FIN_QUARTER_OLD>")
				.append(value)
				.append("</FIN_QUARTER_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getFinWeek());
		if (value!=null){
			xml.append("    <FIN_WEEK>")
				.append(value)
				.append("</FIN_WEEK>").append("\n");
		}
		
		value = formatXML(valueObject.getOldFinWeek());
		if (value!=null){
			xml.append("    <FIN_WEEK_OLD>")
				.append(value)
				.append("</FIN_WEEK_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getFinYear());
		if (value!=null){
			xml.append("    <FIN_YEAR>")
				.append(value)
				.append("</FIN_YEAR>").append("\n");
		}
		
		value = formatXML(valueObject.getOldFinYear());
		if (value!=null){
			xml.append("    <FIN_YEAR_OLD>")
				.append(value)
				.append("</FIN_YEAR_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTradDate());
		if (value!=null){
			xml.append("    <TRAD_DATE>")
				.append(value)
				.append("</TRAD_DATE>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTradDate());
		if (value!=null){
			xml.append("    <TRAD_DATE_OLD>")
				.append(value)
				.append("</TRAD_DATE_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTradMonth());
		if (value!=null){
			xml.append("    <TRAD_MONTH>")
				.append(value)
				.append("</TRAD_MONTH>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTradMonth());
		if (value!=null){
			xml.append("    <TRAD_MONTH_OLD>")
				.append(value)
				.append("</TRAD_MONTH_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTradWeek());
		if (value!=null){
			xml.append("    <TRAD_WEEK>")
				.append(value)
				.append("</TRAD_WEEK>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTradWeek());
		if (value!=null){
			xml.append("    <TRAD_WEEK_OLD>")
				.append(value)
				.append("</TRAD_WEEK_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTradYear());
		if (value!=null){
			xml.append("    <TRAD_YEAR>")
				.append(value)
				.append("</TRAD_YEAR>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTradYear());
		if (value!=null){
			xml.append("    <TRAD_YEAR_OLD>")
				.append(value)
				.append("</TRAD_YEAR_OLD>").append("\n");
		}
		
		
		// Quantities and money totals go through the same formatXML-and-null check as the text
		// fields; no numeric formatting is applied here.
		value = formatXML(valueObject.getQuantitySold());
		if (value!=null){
			xml.append("    <QUANTITY_SOLD>")
				.append(value)
				.append("</QUANTITY_SOLD>").append("\n");
		}
		
		value = formatXML(valueObject.getOldQuantitySold());
		if (value!=null){
			xml.append("    <QUANTITY_SOLD_OLD>")
				.append(value)
				.append("</QUANTITY_SOLD_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTotalGrossSales());
		if (value!=null){
			xml.append("    <TOT_GROSS_SALES>")
				.append(value)
				.append("</TOT_GROSS_SALES>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTotalGrossSales());
		if (value!=null){
			xml.append("    <TOT_GROSS_SALES_OLD>")
				.append(value)
				.append("</TOT_GROSS_SALES_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTotalGrossRefund());
		if (value!=null){
			xml.append("    <TOT_GROSS_REFUND>")
				.append(value)
				.append("</TOT_GROSS_REFUND>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTotalGrossRefund());
		if (value!=null){
			xml.append("    <TOT_GROSS_REFUND_OLD>")
				.append(value)
				.append("</TOT_GROSS_REFUND_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTotalNettSales());
		if (value!=null){
			xml.append("    <TOT_NETT_SALES>")
				.append(value)
				.append("</TOT_NETT_SALES>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTotalNettSales());
		if (value!=null){
			xml.append("    <TOT_NETT_SALES_OLD>")
				.append(value)
				.append("</TOT_NETT_SALES_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTotalNettRefund());
		if (value!=null){
			xml.append("    <TOT_NETT_REFUND>")
				.append(value)
				.append("</TOT_NETT_REFUND>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTotalNettRefund());
		if (value!=null){
			xml.append("    <TOT_NETT_REFUND_OLD>")
				.append(value)
				.append("</TOT_NETT_REFUND_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getTotalSalesTax());
		if (value!=null){
			xml.append("    <TOT_SALES_TAX>")
				.append(value)
				.append("</TOT_SALES_TAX>").append("\n");
		}
		
		value = formatXML(valueObject.getOldTotalSalesTax());
		if (value!=null){
			xml.append("    <TOT_SALES_TAX_OLD>")
				.append(value)
				.append("</TOT_SALES_TAX_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getSalesTaxCode());
		if (value!=null){
			xml.append("    <SALES_TAX_CODE>")
				.append(value)
				.append("</SALES_TAX_CODE>").append("\n");
		}
		
		value = formatXML(valueObject.getOldSalesTaxCode());
		if (value!=null){
			xml.append("    <SALES_TAX_CODE_OLD>")
				.append(value)
				.append("</SALES_TAX_CODE_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getSalesTaxRate());
		if (value!=null){
			xml.append("    <SALES_TAX_RATE>")
				.append(value)
				.append("</SALES_TAX_RATE>").append("\n");
		}
		
		value = formatXML(valueObject.getOldSalesTaxRate());
		if (value!=null){
			xml.append("    <SALES_TAX_RATE_OLD>")
				.append(value)
				.append("</SALES_TAX_RATE_OLD>").append("\n");
		}
		
		
		// SELC_CODE is always null in the keyed-items query, so for those DTOs this pair is
		// skipped whenever formatXML returns null for a null input.
		value = formatXML(valueObject.getSellingCode());
		if (value!=null){
			xml.append("    <SELC_CODE>")
				.append(value)
				.append("</SELC_CODE>").append("\n");
		}
		
		value = formatXML(valueObject.getOldSellingCode());
		if (value!=null){
			xml.append("    <SELC_CODE_OLD>")
				.append(value)
				.append("</SELC_CODE_OLD>").append("\n");
		}
		
		
		// The LVL3 pair carries whatever createDTO put into the Lvl3 properties, which for rows
		// from these queries is the PRGP_DEPT_CODE and PRGP_DEPTGRP_NAME columns.
		value = formatXML(valueObject.getLvl3Code());
		if (value!=null){
			xml.append("    <LVL3_CODE>")
				.append(value)
				.append("</LVL3_CODE>").append("\n");
		}
		
		value = formatXML(valueObject.getOldLvl3Code());
		if (value!=null){
			xml.append("    <LVL3_CODE_OLD>")
				.append(value)
				.append("</LVL3_CODE_OLD>").append("\n");
		}
		
		
		value = formatXML(valueObject.getLvl3Name());
		if (value!=null){
			xml.append("    <LVL3_NAME>")
				.append(value)
				.append("</LVL3_NAME>").append("\n");
		}
		
		value = formatXML(valueObject.getOldLvl3Name());
		if (value!=null){
			xml.append("    <LVL3_NAME_OLD>")
				.append(value)
				.append("</LVL3_NAME_OLD>").append("\n");
		}
		
	    // The closing tag is always appended, so a DTO with every property null still yields a
	    // table element with no children.
	    xml.append("  </table>\n");

	    return xml.toString();
	}
	

   /**
    * Returns a new mapper on each call; the mapper holds no state, because all work happens in the
    * static createDTO.
    */
   protected RowMapper createRowMapper()
       throws SQLException,
             PersistenceException {

       return new ResultMapper();
   }

   /**
    * Adapts createDTO to the RowMapper contract used by jdbctemplate.query, one call per result
    * row.
    */
   protected  static final class ResultMapper
       implements RowMapper {

       public Object mapRow(ResultSet rs, int rowNum)
           throws SQLException {
           try {
               // The row number is not passed on. Each row's column positions are read by
               // createDTO from the current ResultSet row.
               return createDTO(rs);
           } catch (PersistenceException pe) {
               // mapRow may only throw SQLException, so a PersistenceException from DTO creation
               // is rewrapped. Only its message text is kept, not the exception itself as a cause.
               throw new SQLException("Problem populating result: " + pe.getMessage());
           }
       }
   }

	   
   /**
    * Wraps an id in a SimplePrimaryKey; a null id gives a null key instead of a key around null.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if (id == null) {
			return null;
		}
		return new SimplePrimaryKey(id);
   }
    
   
   /**
    * Reads the current ResultSet row strictly by position, so the column list of any SELECT used
    * with this mapper must keep the same order and count: 27 columns, from SUPP_CODE through
    * PRGP_DEPTGRP_NAME.
    */
   protected static PersistenceEntity createDTO(ResultSet rs)
       throws SQLException,
             PersistenceException{

       // JDBC column indexes start at 1. Each getString call uses the counter and then advances
       // it, so moving or removing one read shifts every read after it.
       int column = 1;

       // A new DTO is created for every row, so rows never share an instance.
       VATSummaryReport02DTO dto = VATSummaryReport02DTOHome.create();

       // Each property is set from the row and then copied into its old counterpart. The old copy
       // is read back through the getter, so it holds exactly what the setter stored.
       dto.setSupplierCode(rs.getString(column++));
       dto.setOldSupplierCode(dto.getSupplierCode());
       
       dto.setSupplierName(rs.getString(column++));
       dto.setOldSupplierName(dto.getSupplierName());
       
       // Column 3 is COALESCE(PROD_SKU,'null'), and both queries require PROD_SKU IS NULL, so
       // every DTO they produce gets the four-letter string null here.
       dto.setProductCode(rs.getString(column++));
       dto.setOldProductCode(dto.getProductCode());
       
       dto.setDescription(rs.getString(column++));
       dto.setOldDescription(dto.getDescription());
       
       // Dates, weeks, months and years are all fetched as text through getString, whatever their
       // database type.
       dto.setCalendarDate(rs.getString(column++));
       dto.setOldCalendarDate(dto.getCalendarDate());
       
       dto.setCalendarMonth(rs.getString(column++));
       dto.setOldCalendarMonth(dto.getCalendarMonth());
       
       dto.setCalendarWeek(rs.getString(column++));
       dto.setOldCalendarWeek(dto.getCalendarWeek());
       
       dto.setCalendarYear(rs.getString(column++));
       dto.setOldCalendarYear(dto.getCalendarYear());
       
       dto.setFinPeriod(rs.getString(column++));
       dto.setOldFinPeriod(dto.getFinPeriod());
       
       dto.setFinQuarter(rs.getString(column++));
       dto.setOldFinQuarter(dto.getFinQuarter());
       
       dto.setFinWeek(rs.getString(column++));
       dto.setOldFinWeek(dto.getFinWeek());
       
       dto.setFinYear(rs.getString(column++));
       dto.setOldFinYear(dto.getFinYear());
       
       dto.setTradDate(rs.getString(column++));
       dto.setOldTradDate(dto.getTradDate());
       
       dto.setTradMonth(rs.getString(column++));
       dto.setOldTradMonth(dto.getTradMonth());
       
       dto.setTradWeek(rs.getString(column++));
       dto.setOldTradWeek(dto.getTradWeek());

       dto.setTradYear(rs.getString(column++));
       dto.setOldTradYear(dto.getTradYear());
       
       // Quantity and money columns are also read with getString, so the DTO receives the driver's
       // text form of the number, or null for a null column.
       dto.setQuantitySold(rs.getString(column++));
       dto.setOldQuantitySold(dto.getQuantitySold());
       
       dto.setTotalGrossSales(rs.getString(column++));
       dto.setOldTotalGrossSales(dto.getTotalGrossSales());
       
       dto.setTotalGrossRefund(rs.getString(column++));
       dto.setOldTotalGrossRefund(dto.getTotalGrossRefund());
       
       dto.setTotalNettSales(rs.getString(column++));
       dto.setOldTotalNettSales(dto.getTotalNettSales());
       
       dto.setTotalNettRefund(rs.getString(column++));
       dto.setOldTotalNettRefund(dto.getTotalNettRefund());
       
       dto.setTotalSalesTax(rs.getString(column++));
       dto.setOldTotalSalesTax(dto.getTotalSalesTax());
       
       dto.setSalesTaxCode(rs.getString(column++));
       dto.setOldSalesTaxCode(dto.getSalesTaxCode());
              
       dto.setSalesTaxRate(rs.getString(column++));
       dto.setOldSalesTaxRate(dto.getSalesTaxRate());

       // Column 25 is SELC_CODE. It is non-null for every unknown-items row and null for every
       // keyed-items row, because of the WHERE clauses.
       dto.setSellingCode(rs.getString(column++));
       dto.setOldSellingCode(dto.getSellingCode());
       
       // Column 26 in both SELECT lists is PRGP_DEPT_CODE, so the Lvl3 code holds the department
       // code.
       dto.setLvl3Code(rs.getString(column++));
       dto.setOldLvl3Code(dto.getLvl3Code());
       
       // Column 27, PRGP_DEPTGRP_NAME, fills the Lvl3 name; it is the last read, matching the last
       // selected column.
       dto.setLvl3Name(rs.getString(column++));
       dto.setOldLvl3Name(dto.getLvl3Name());
       
       
       // Both flags are set only after every column has been read. A SQLException partway through
       // leaves this DTO unflagged, and it is never returned.
       dto.setLoaded();
       dto.setPersisted();

       return dto;
   }

	
	
	/**
	 * Queries/searches for unknown items (PROD_SKU is null and SELC_CODE is not null)
	 * whose total gross sales or total gross refund is non-zero.
	 * Returned data is ordered: PRGP_DEPT_CODE ASC, PROD_SKU ASC and SALES_TAX_CODE ASC.
	 * 
	 * @param transactionContext represents transaction/database connectivity;
	 * @param companyCode represents company code identifying organisation in which query must search within;
	 * @param orguCode represents orgu code identifying organisation unit in which query must search within;
	 * @param dateTo represents date from when query must search from;
	 * @param dateFrom represents date to when query must search to;
	 * @param start number represents record number to start searching data from (see RecordBlock for information);
	 * @param blockSize represents limit number of records to return in a given search query 
	 * (see RecordBlock for information), but it may not exhaust this limit;
	 * 
	 * @return a set of DW_PRODUCT_SALES data that meet the search criteria.
	 * @throws InvalidStartRecordException if start is less than 1
	 * @throws IllegalArgumentException if either companyCode, orguCode, dateTo, dateFrom is null
	 * @throws PersistenceException if the query fails
	 */
	public RecordBlock findAllUnknownItemsIncludeRefunds(ITransactionContext transactionContext,
											final String companyCode,
											final String orguCode,
											final String dateTo,
											final String dateFrom,
											final int start,
											final int blockSize)
							throws 
									PersistenceException{

		// The start check runs before the null checks, so a call with start 0 and a null
		// companyCode throws InvalidStartRecordException, not IllegalArgumentException.
		if(start < 1){
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if(companyCode == null){
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if(orguCode == null){
			throw new IllegalArgumentException("orguCode cannot be null");
		}
		if(dateTo == null){
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		if(dateFrom == null){
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		
		
		// This list is replaced by the query result; it serves only as a default that is never
		// wrapped when blockSize is zero.
		List result=new ArrayList();
		// Returned as is when no query runs.
		RecordBlock recordBlock=RecordBlock.EMPTY_BLOCK;
		
		// Only a blockSize of exactly zero skips the database. A negative blockSize still runs the
		// query and is passed to RecordBlock unchanged.
		if(blockSize!=0){
			try {
				// The parameters come back in placeholder order: company, organisation unit, then
				// the two date bounds.
				Object[] values=populateFindAllUnknownItemsIncludeRefundsStatement(transactionContext,  companyCode,  orguCode,  dateTo,  dateFrom);
				
				// The SQL has no row limit, so every matching row is fetched and mapped. Neither
				// start nor blockSize narrows the query itself.
				result=jdbctemplate.query (getFindAllUnknownItemsIncludeRefundsStatement(), values, getArgumentTypes(values), createRowMapper());
				// The last argument is the number of the final record when numbering begins at
				// start. For example, start 11 with 5 rows gives 15, and start 11 with no rows
				// gives 10.
				recordBlock=new RecordBlock(result, start ,blockSize,0,start+result.size()-1) ;
			}catch (PersistenceException pe) {
					// A PersistenceException from building the parameters is rethrown unchanged
					// rather than wrapped a second time.
					throw pe;
			} catch (Exception sqle) {
					// Any other failure, including errors raised from row mapping, is logged with
					// its stack trace and rethrown as a PersistenceException that keeps the
					// original as its cause.
					log.error("Caught Exception", sqle);
					throw new PersistenceException("Caught exception", sqle);
			} 
		}
		return recordBlock;
		
	}

	/**
	 * Selects unknown items: rows with no PROD_SKU but a SELC_CODE, in the given company and
	 * organisation unit, with CAL_DATE inside the date range.
	 */
	public String getFindAllUnknownItemsIncludeRefundsStatement(){
		// In SQL a comparison with null is not true, so a row whose gross sales and gross refund
		// are both null fails the != 0 test and is dropped. A row with null sales but a non-zero
		// refund is kept. The COALESCE sort key is the same for every row because PROD_SKU IS
		// NULL, so rows effectively sort by department code and then tax code.
		String query="SELECT DW_PRODUCT_SALES.SUPP_CODE " +
				",DW_PRODUCT_SALES.SUPP_NAME " +
				",COALESCE(DW_PRODUCT_SALES.PROD_SKU,'null') " +
				",DW_PRODUCT_SALES.PROD_NAME " +
				",DW_PRODUCT_SALES.CAL_DATE " +
				",DW_PRODUCT_SALES.CAL_MONTH " +
				",DW_PRODUCT_SALES.CAL_WEEK " +
				",DW_PRODUCT_SALES.CAL_YEAR " +
				",DW_PRODUCT_SALES.FIN_PERIOD " +
				",DW_PRODUCT_SALES.FIN_QUARTER " +
				",DW_PRODUCT_SALES.FIN_WEEK " +
				",DW_PRODUCT_SALES.FIN_YEAR " +
				",DW_PRODUCT_SALES.TRAD_DATE " +
				",DW_PRODUCT_SALES.TRAD_MONTH " +
				",DW_PRODUCT_SALES.TRAD_WEEK " +
				",DW_PRODUCT_SALES.TRAD_YEAR " +
				",DW_PRODUCT_SALES.QUANTITY_SOLD " +
				",DW_PRODUCT_SALES.TOT_GROSS_SALES " +
				",DW_PRODUCT_SALES.TOT_GROSS_REFUND " +
				",DW_PRODUCT_SALES.TOT_NETT_SALES " +
				",DW_PRODUCT_SALES.TOT_NETT_REFUND " +
				",DW_PRODUCT_SALES.TOT_SALES_TAX " +
				",DW_PRODUCT_SALES.SALES_TAX_CODE " +
				",DW_PRODUCT_SALES.SALES_TAX_RATE " +
                ",DW_PRODUCT_SALES.SELC_CODE " +
                ",DW_PRODUCT_SALES.PRGP_DEPT_CODE " +
                ",DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME " +
			"FROM DW_PRODUCT_SALES " +
                "WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? " +
                "AND DW_PRODUCT_SALES.ORGU_CODE = ? " +
                "AND DW_PRODUCT_SALES.CAL_DATE BETWEEN ? AND ? " +
	            "AND DW_PRODUCT_SALES.PROD_SKU IS NULL " +
	            "AND DW_PRODUCT_SALES.SELC_CODE IS NOT NULL " +
	            "AND (DW_PRODUCT_SALES.TOT_GROSS_SALES != 0  " +
	            "OR DW_PRODUCT_SALES.TOT_GROSS_REFUND != 0) " +
                "ORDER BY DW_PRODUCT_SALES.PRGP_DEPT_CODE ASC" +
                ",COALESCE(DW_PRODUCT_SALES.PROD_SKU,'null') ASC" +
                ",DW_PRODUCT_SALES.SALES_TAX_CODE ASC ";	
		// A new string is built on each call; nothing is cached.
		return query;													
	}//end getFindAllUnknownItemsIncludeRefundsStatement()
	
	   /**
	    * The transaction context is accepted but not used in building the values.
	    */
	   public Object[] populateFindAllUnknownItemsIncludeRefundsStatement(ITransactionContext transactionContext, 
			   final String companyCode,
			   final String orguCode,
	    		final String dateTo,
	    		final String dateFrom)
	    	throws 
	            SQLException,
	            UnsupportedMethodException,
	            PersistenceException{

	    	// Four slots, one per ? placeholder in the SQL; adding a placeholder needs a matching
	    	// slot in the same position.
	    	Object[] values = new Object[4];

	    	int paramIdx = 0;
	    	values[paramIdx++] = companyCode;
	    	values[paramIdx++] = orguCode;
	    	// dateTo fills the first BETWEEN placeholder (the lower bound) and dateFrom the second
	    	// (the upper bound). Passing them the other way round gives BETWEEN with low above
	    	// high, which matches no rows in standard SQL.
	    	values[paramIdx++] = dateTo;
	    	values[paramIdx++] = dateFrom;
	    	return values;
	    } //end populateFindAllUnknownItemsIncludeRefundsStatement()
	    
	    
    /**
	 * Queries/searches for keyed items (PROD_SKU is null and SELC_CODE is null)
	 * whose total gross sales or total gross refund is non-zero.
	 * Returned data is ordered: PRGP_DEPT_CODE ASC, PROD_SKU ASC and SALES_TAX_CODE ASC.
	 * 
	 * @param transactionContext represents transaction/database connectivity;
	 * @param companyCode represents company code identifying organisation in which query must search within;
	 * @param orguCode represents orgu code identifying organisation unit in which query must search within;
	 * @param dateTo represents date from when query must search from;
	 * @param dateFrom represents date to when query must search to;
	 * @param start number represents record number to start searching data from (see RecordBlock for information);
	 * @param blockSize represents limit number of records to return in a given search query 
	 * (see RecordBlock for information), but it may not exhaust this limit;
	 * 
	 * @return a set of DW_PRODUCT_SALES data that meet the search criteria.
	 * @throws InvalidStartRecordException if start is less than 1
	 * @throws IllegalArgumentException if either companyCode, orguCode, dateTo, dateFrom is null
	 * @throws PersistenceException if the query fails
	 */
	public RecordBlock findAllKeyedItemsIncludeRefunds(ITransactionContext transactionContext,
								   final String companyCode, 
								   final String orguCode, 
								   final String dateTo,
								   final String dateFrom,
								   final int start,
								   final int blockSize)
					throws 
				    	PersistenceException{

		// Same validation order as the unknown-items finder: start first, then each of the four
		// strings in turn.
		if(start < 1){
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if(companyCode == null){
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if(orguCode == null){
			throw new IllegalArgumentException("orguCode cannot be null");
		}
		if(dateTo == null){
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		if(dateFrom == null){
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		
		
		List result=new ArrayList();
		RecordBlock recordBlock=RecordBlock.EMPTY_BLOCK;
		
		// As in the other finder, only a zero blockSize skips the query and returns the empty
		// block.
		if(blockSize!=0){
			try {
				Object[] values=populateFindAllKeyedItemsIncludeRefundsStatement(transactionContext,  companyCode,  orguCode,  dateTo,  dateFrom);
				
				// Uses the keyed-items SQL with the same row mapper, so the column order rule in
				// createDTO applies here too.
				result=jdbctemplate.query (getFindAllKeyedItemsIncludeRefundsStatement(), values, getArgumentTypes(values), createRowMapper());
				// The end number is computed the same way: start plus the row count minus one.
				recordBlock=new RecordBlock(result, start ,blockSize,0,start+result.size()-1) ;
			}catch (PersistenceException pe) {
					throw pe;
			} catch (Exception sqle) {
					log.error("Caught Exception", sqle);
					throw new PersistenceException("Caught exception", sqle);
			} 
		}
		return recordBlock;
		
	}
	
	/**
	 * Identical to the unknown-items SQL except for the SELC_CODE IS NULL condition, so together
	 * the two queries split the null-PROD_SKU rows between them.
	 */
	public String getFindAllKeyedItemsIncludeRefundsStatement(){
		// Both SQL strings must keep the same 27-column SELECT list in the same order, because
		// they share createDTO.
		String query="SELECT DW_PRODUCT_SALES.SUPP_CODE " +
				",DW_PRODUCT_SALES.SUPP_NAME " +
				",COALESCE(DW_PRODUCT_SALES.PROD_SKU,'null') " +
				",DW_PRODUCT_SALES.PROD_NAME " +
				",DW_PRODUCT_SALES.CAL_DATE " +
				",DW_PRODUCT_SALES.CAL_MONTH " +
				",DW_PRODUCT_SALES.CAL_WEEK " +
				",DW_PRODUCT_SALES.CAL_YEAR " +
				",DW_PRODUCT_SALES.FIN_PERIOD " +
				",DW_PRODUCT_SALES.FIN_QUARTER " +
				",DW_PRODUCT_SALES.FIN_WEEK " +
				",DW_PRODUCT_SALES.FIN_YEAR " +
				",DW_PRODUCT_SALES.TRAD_DATE " +
				",DW_PRODUCT_SALES.TRAD_MONTH " +
				",DW_PRODUCT_SALES.TRAD_WEEK " +
				",DW_PRODUCT_SALES.TRAD_YEAR " +
				",DW_PRODUCT_SALES.QUANTITY_SOLD " +
				",DW_PRODUCT_SALES.TOT_GROSS_SALES " +
				",DW_PRODUCT_SALES.TOT_GROSS_REFUND " +
				",DW_PRODUCT_SALES.TOT_NETT_SALES " +
				",DW_PRODUCT_SALES.TOT_NETT_REFUND " +
				",DW_PRODUCT_SALES.TOT_SALES_TAX " +
				",DW_PRODUCT_SALES.SALES_TAX_CODE " +
				",DW_PRODUCT_SALES.SALES_TAX_RATE " +
                ",DW_PRODUCT_SALES.SELC_CODE " +
                ",DW_PRODUCT_SALES.PRGP_DEPT_CODE " +
                ",DW_PRODUCT_SALES.PRGP_DEPTGRP_NAME " +
			"FROM DW_PRODUCT_SALES " +
                "WHERE DW_PRODUCT_SALES.COMPANY_CODE = ? " +
                "AND DW_PRODUCT_SALES.ORGU_CODE = ? " +
                "AND DW_PRODUCT_SALES.CAL_DATE BETWEEN ? AND ? " +
	            "AND DW_PRODUCT_SALES.PROD_SKU IS NULL " +
	            "AND DW_PRODUCT_SALES.SELC_CODE IS NULL " +
	            "AND (DW_PRODUCT_SALES.TOT_GROSS_SALES != 0  " +
	            "OR DW_PRODUCT_SALES.TOT_GROSS_REFUND != 0) " +
                "ORDER BY DW_PRODUCT_SALES.PRGP_DEPT_CODE ASC" +
                ",COALESCE(DW_PRODUCT_SALES.PROD_SKU,'null') ASC" +
                ",DW_PRODUCT_SALES.SALES_TAX_CODE ASC ";
		return query;													
	}//end getFindAllKeyedItemsIncludeRefundsStatement()
	
	   /**
	    * Builds the same four-value array as the unknown-items version, with the same placeholder
	    * order and the same date-bound roles.
	    */
	   public Object[] populateFindAllKeyedItemsIncludeRefundsStatement(ITransactionContext transactionContext, 
			   final String companyCode,
			   final String orguCode,
	    		final String dateTo,
	    		final String dateFrom)
	    	throws 
	            SQLException,
	            UnsupportedMethodException,
	            PersistenceException{

	    	// The array size must stay equal to the number of ? placeholders in the keyed-items
	    	// SQL.
	    	Object[] values = new Object[4];

	    	int paramIdx = 0;
	    	values[paramIdx++] = companyCode;
	    	values[paramIdx++] = orguCode;
	    	values[paramIdx++] = dateTo;
	    	values[paramIdx++] = dateFrom;
	    	return values;
	    } //end populateFindAllKeyedItemsIncludeRefundsStatement()
	
}
