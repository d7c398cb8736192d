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
 * <p>
 *          DB IDAL class for <code>VATSummaryReportDTO</code> </p>
 * 
 *          This class extends <code>BaseDbDAO</code> which is a base class
 *          for DB IDAL classes that persist to RDBM Systems.<br>
 * 
 *          Data Access Object DB implementation.<br>
 * 
 *          This class implements the basic search methods for the DAO.<br>
 *          Instantiation of this class is performed by the
 *          <code>DomainFactory</code>.
 * 
 */
public class VATSummaryReportDbDAO extends BaseDbDAO implements IVATSummaryReportDAO {

	/**
	 * Initializes the database independent DAO. <br>
	 * Each DAO must override this method and return the field version of 
	 * the database schema that is required by this DAO. <br>
	 * The DAO MUST be deployed up to the required schema for this version<br>
	 * For example if your table contains Columns COST and REF_PRICE but these 
	 * are renamed in schema 2.5 to ITEM_COST and ZONE_PRICE you can access 
	 * the applicable database columns only when the schema is 2.5 and above 
	 * by writing code like this: <br>
	 * <br>
	 * <code><pre>
	 *  String item_cost = COST;<br>
	 *  String zone_price = REF_PRICE;<br>
	 * <br>
	 *  if (VarianceHelper.compareVersions(this.getSchemaVersion(),"2.5") >= 0) {<br>
	 *     item_cost = ITEM_COST;<br>
	 *     zone_price = ZONE_PRICE;<br>
	 *  }        <br>   
	 * </pre></code> <br>
	 * <br>
	 * Remember to define two columns in your DAO, one as now either ITEM_COST or COST<br>
	 * and the other can be used in a recall to get the old value : OLD_COST<br>
	 * <br>
	 * By the time the business layer gets the dto, the model has successfully mapped the<br>
	 * field name differences.  In your dto you will have one set method and one get method<br>
	 * to each field with two get methods for each old field. For example : setCost(String value), <br>
	 * and getCost() and getOldCost() and getOldZone_price().
	 * @return String returns the field version of the database that is required by this DAO
	 */
	public String getRequiredSchemaVersion() {
		// The database must be deployed at least to this schema version for the columns this DAO
		// reads.
		return "3.40.2";
	}

	/**
	 * Creates an XML (tag) representation of the DTO used for message publishing.
	 * 
	 * @param dto
	 *            A <code>PersistenceEntity</code> object that needs to be transformed
	 * @return String containing the Messaging XML for the supplied DTO
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// Any other PersistenceEntity type fails this cast with ClassCastException.
		VATSummaryReportDTO vATSummaryReportDTO = (VATSummaryReportDTO) dto;
    StringBuffer buffer = new StringBuffer();
    // The table name and action come first. Each field then produces its current element followed
    // by its _OLD element.
    buffer.append("  <table name='DW_PRODUCT_SALES' action='").append(dto.getAction()).append("'>\n");
    Object o = null;
    // Elements whose formatted value is null are left out, not written empty.
    o = formatXML(vATSummaryReportDTO.getSalesTaxRate());
    if(o != null) {
      buffer.append("    <sales_tax_rate>").append(o).append("</sales_tax_rate>\n");
    }
    o = formatXML(vATSummaryReportDTO.getOldSalesTaxRate());
    if(o != null) {
      buffer.append("    <sales_tax_rate_OLD>").append(o).append("</sales_tax_rate_OLD>\n");
    }
    o = formatXML(vATSummaryReportDTO.getSalesTaxCode());
    if(o != null) {
      buffer.append("    <sales_tax_code>").append(o).append("</sales_tax_code>\n");
    }
    o = formatXML(vATSummaryReportDTO.getOldSalesTaxCode());
    if(o != null) {
      buffer.append("    <sales_tax_code_OLD>").append(o).append("</sales_tax_code_OLD>\n");
    }
    o = formatXML(vATSummaryReportDTO.getTotalGrossSales());
    if(o != null) {
      buffer.append("    <tot_gross_sales>").append(o).append("</tot_gross_sales>\n");
    }
    o = formatXML(vATSummaryReportDTO.getOldTotalGrossSales());
    if(o != null) {
      buffer.append("    <tot_gross_sales_OLD>").append(o).append("</tot_gross_sales_OLD>\n");
    }
    o = formatXML(vATSummaryReportDTO.getTotalNettSales());
    if(o != null) {
      buffer.append("    <tot_nett_sales>").append(o).append("</tot_nett_sales>\n");
    }
    o = formatXML(vATSummaryReportDTO.getOldTotalNettSales());
    if(o != null) {
      buffer.append("    <tot_nett_sales_OLD>").append(o).append("</tot_nett_sales_OLD>\n");
    }
    o = formatXML(vATSummaryReportDTO.getTotalSalesTax());
    if(o != null) {
      buffer.append("    <tot_sales_tax>").append(o).append("</tot_sales_tax>\n");
    }
    o = formatXML(vATSummaryReportDTO.getOldTotalSalesTax());
    if(o != null) {
      buffer.append("    <tot_sales_tax_OLD>").append(o).append("</tot_sales_tax_OLD>\n");
    }
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Creates an RowMapper for the result set.
	 * 
	 * @return the newly created RowMapper
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * Mapper class for the jdbctemplate queries.  It determines how to 
	 * take a row from the result set and map it to a PersistenceEntity.
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * Map a row and return a PersistenceEntity.
		 */
		public Object mapRow(ResultSet resultSet, int rowIndex) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				// Only the message of the PersistenceException is carried into the SQLException;
				// the original is not attached as its cause.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Takes the big decimal database id and creates a simple PK.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		// A null id yields a null key rather than a key wrapping null.
		if (bd == null)
			return null;
		else
			return new SimplePrimaryKey(bd);
	}

	/**
	 * Creates and populates the DTO from the columns of the specified
	 * <code>ResultSet</code> row.
	 * 
	 * @param rs  A <code>ResultSet</code> set to be converted to a DTO
	 * @return  A <code>VATSummaryReportDTO</code>.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read by position in SELECT order: rate, code, gross, nett, tax. Both
		// statements share that order, so a change to either select list needs these reads changed
		// too.
		int index = 1;
    VATSummaryReportDTO vATSummaryReportDTO = VATSummaryReportDTOHome.create();
    vATSummaryReportDTO.setSalesTaxRate(rs.getString(index++));
    // Each old value is copied straight from the loaded value, so a freshly read row starts with
    // old equal to current.
    vATSummaryReportDTO.setOldSalesTaxRate(vATSummaryReportDTO.getSalesTaxRate()); 
    vATSummaryReportDTO.setSalesTaxCode(rs.getString(index++));
    vATSummaryReportDTO.setOldSalesTaxCode(vATSummaryReportDTO.getSalesTaxCode()); 
    vATSummaryReportDTO.setTotalGrossSales(rs.getString(index++));
    vATSummaryReportDTO.setOldTotalGrossSales(vATSummaryReportDTO.getTotalGrossSales()); 
    vATSummaryReportDTO.setTotalNettSales(rs.getString(index++));
    vATSummaryReportDTO.setOldTotalNettSales(vATSummaryReportDTO.getTotalNettSales()); 
    vATSummaryReportDTO.setTotalSalesTax(rs.getString(index++));
    vATSummaryReportDTO.setOldTotalSalesTax(vATSummaryReportDTO.getTotalSalesTax()); 

    // Set after every field, so the flags apply to the fully populated row.
    vATSummaryReportDTO.setLoaded();
    vATSummaryReportDTO.setPersisted();
		return vATSummaryReportDTO;
	}

	/**
	 * start must be at least 1 and every range bound must be non-null. These checks run before the
	 * blockSize test, so bad arguments are rejected even when blockSize is 0. Totals are net of
	 * refunds.
	 */
	public RecordBlock findAllIncludeRefunds(ITransactionContext transactionContext, String dateFrom, String dateTo, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String prodGroupCodeFrom2, String prodGroupCodeTo2, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException {
    // Need to do some validation
			if (start < 1)
				throw new InvalidStartRecordException("start must be at least 1");

			if (dateFrom == null)
				throw new IllegalArgumentException("dateFrom cannot be null");
			if (dateTo == null)
				throw new IllegalArgumentException("dateTo cannot be null");
			if (prodSkuFrom == null)
				throw new IllegalArgumentException("prodSkuFrom cannot be null");
			if (prodSkuTo == null)
				throw new IllegalArgumentException("prodSkuTo cannot be null");
			if (prodGroupCodeFrom == null)
				throw new IllegalArgumentException("prodGroupCodeFrom cannot be null");
			if (prodGroupCodeTo == null)
				throw new IllegalArgumentException("prodGroupCodeTo cannot be null");
			if (prodGroupCodeFrom2 == null)
				throw new IllegalArgumentException("prodGroupCodeFrom2 cannot be null");
			if (prodGroupCodeTo2 == null)
				throw new IllegalArgumentException("prodGroupCodeTo2 cannot be null");
			if (suppCodeFrom == null)
				throw new IllegalArgumentException("suppCodeFrom cannot be null");
			if (suppCodeTo == null)
				throw new IllegalArgumentException("suppCodeTo cannot be null");

		List list = new ArrayList();

		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Only zero short-circuits, returning the shared empty block without querying.
		if (blockSize == 0)
			return recordBlock;

		try {
			Object[] params = populateFindAllIncludeRefundsStatement(transactionContext, dateFrom, dateTo, prodSkuFrom, prodSkuTo, prodGroupCodeFrom, prodGroupCodeTo, prodGroupCodeFrom2, prodGroupCodeTo2, suppCodeFrom, suppCodeTo);
			// The whole grouped result is fetched. start and blockSize are not passed to the
			// query; they are only recorded in the returned block.
			list = jdbctemplate.query( getFindAllIncludeRefundsStatement(), params, getArgumentTypes(params), createRowMapper() );
			// The last record number is start + rows - 1. Start 1 with 4 rows gives records 1 to
			// 4, and no rows gives start - 1.
			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
		} catch (PersistenceException pe) {
				throw pe;
		} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
		}

		return recordBlock;
	}


	public String getFindAllIncludeRefundsStatement() {
	    // Returns one row per tax code and rate pair. Refunds are subtracted row by row, so gross
	    // 100 with refund 10 adds 90. Under SQL rules, a NULL sales or refund value makes that
	    // difference NULL, and SUM skips it. The structure-type-1 group test is an EXISTS, so each
	    // sales row is counted once; a sales row with no such group can only be admitted by the
	    // department range. A NULL SKU or supplier is compared as '1'. The ten placeholders are, in
	    // order: dates, SKU, lvl3 group, department, supplier.
	    String stmt = "SELECT dwps.sales_tax_rate, dwps.sales_tax_code, SUM(dwps.tot_gross_sales - dwps.tot_gross_refund), SUM(dwps.tot_nett_sales - dwps.tot_nett_refund), SUM(dwps.tot_sales_tax - tot_refund_tax) FROM DW_PRODUCT_SALES dwps WHERE dwps.cal_date BETWEEN ? AND ? AND COALESCE(dwps.prod_sku,'1') BETWEEN ? AND ? AND ( EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP dwgp WHERE dwgp.lvl1_code = dwps.prgp_dept_code AND dwgp.structure_type = 1 AND dwgp.lvl3_code BETWEEN ? AND ?) OR dwps.prgp_dept_code BETWEEN ? AND ?) AND COALESCE(dwps.supp_code,'1') BETWEEN ? AND ? GROUP BY dwps.sales_tax_code ,dwps.sales_tax_rate ";
		return stmt;
	}

	public Object[] populateFindAllIncludeRefundsStatement(ITransactionContext transactionContext, String dateFrom, String dateTo, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String prodGroupCodeFrom2, String prodGroupCodeTo2, String suppCodeFrom, String suppCodeTo) throws SQLException, UnsupportedMethodException, PersistenceException {
  		// Calculate the size of the parameter array
  		Object[] params = new Object[10];
  		int i = 0;
  
  		// Set its values
  		params[i++] = dateFrom;
  		params[i++] = dateTo;
  		params[i++] = prodSkuFrom;
  		params[i++] = prodSkuTo;
  		params[i++] = prodGroupCodeFrom;
  		params[i++] = prodGroupCodeTo;
  		params[i++] = prodGroupCodeFrom2;
  		params[i++] = prodGroupCodeTo2;
  		params[i++] = suppCodeFrom;
  		params[i++] = suppCodeTo;
		return params;
	}



	/**
	 * Same validation and paging behaviour as findAllIncludeRefunds; only the statement differs,
	 * summing sales without taking refunds off.
	 */
	public RecordBlock findAllExcludeRefunds(ITransactionContext transactionContext, String dateFrom, String dateTo, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String prodGroupCodeFrom2, String prodGroupCodeTo2, String suppCodeFrom, String suppCodeTo, int start, int blockSize) throws PersistenceException {
    // Need to do some validation
			if (start < 1)
				throw new InvalidStartRecordException("start must be at least 1");

			if (dateFrom == null)
				throw new IllegalArgumentException("dateFrom cannot be null");
			if (dateTo == null)
				throw new IllegalArgumentException("dateTo cannot be null");
			if (prodSkuFrom == null)
				throw new IllegalArgumentException("prodSkuFrom cannot be null");
			if (prodSkuTo == null)
				throw new IllegalArgumentException("prodSkuTo cannot be null");
			if (prodGroupCodeFrom == null)
				throw new IllegalArgumentException("prodGroupCodeFrom cannot be null");
			if (prodGroupCodeTo == null)
				throw new IllegalArgumentException("prodGroupCodeTo cannot be null");
			if (prodGroupCodeFrom2 == null)
				throw new IllegalArgumentException("prodGroupCodeFrom2 cannot be null");
			if (prodGroupCodeTo2 == null)
				throw new IllegalArgumentException("prodGroupCodeTo2 cannot be null");
			if (suppCodeFrom == null)
				throw new IllegalArgumentException("suppCodeFrom cannot be null");
			if (suppCodeTo == null)
				throw new IllegalArgumentException("suppCodeTo cannot be null");

		List list = new ArrayList();

		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize == 0)
			return recordBlock;

		try {
			Object[] params = populateFindAllExcludeRefundsStatement(transactionContext, dateFrom, dateTo, prodSkuFrom, prodSkuTo, prodGroupCodeFrom, prodGroupCodeTo, prodGroupCodeFrom2, prodGroupCodeTo2, suppCodeFrom, suppCodeTo);
			list = jdbctemplate.query( getFindAllExcludeRefundsStatement(), params, getArgumentTypes(params), createRowMapper() );
			recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
		} catch (PersistenceException pe) {
				throw pe;
		} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
		}

		return recordBlock;
	}


	public String getFindAllExcludeRefundsStatement() {
	    // Same group test, filters, grouping and placeholder order as the refund-inclusive
	    // statement; only the summed columns differ.
	    String stmt = "SELECT dwps.sales_tax_rate, dwps.sales_tax_code, SUM(dwps.tot_gross_sales), SUM(dwps.tot_nett_sales), SUM(dwps.tot_sales_tax) FROM DW_PRODUCT_SALES dwps WHERE dwps.cal_date BETWEEN ? AND ? AND COALESCE(dwps.prod_sku,'1') BETWEEN ? AND ? AND ( EXISTS (SELECT 1 FROM DW_PRODUCT_GROUP dwgp WHERE dwgp.lvl1_code = dwps.prgp_dept_code AND dwgp.structure_type = 1 AND dwgp.lvl3_code BETWEEN ? AND ?) OR dwps.prgp_dept_code BETWEEN ? AND ?) AND COALESCE(dwps.supp_code,'1') BETWEEN ? AND ? GROUP BY dwps.sales_tax_code ,dwps.sales_tax_rate ";
		return stmt;
	}

	/**
	 * Builds the same ten-value array as populateFindAllIncludeRefundsStatement, in placeholder
	 * order.
	 */
	public Object[] populateFindAllExcludeRefundsStatement(ITransactionContext transactionContext, String dateFrom, String dateTo, String prodSkuFrom, String prodSkuTo, String prodGroupCodeFrom, String prodGroupCodeTo, String prodGroupCodeFrom2, String prodGroupCodeTo2, String suppCodeFrom, String suppCodeTo) throws SQLException, UnsupportedMethodException, PersistenceException {
  		// Calculate the size of the parameter array
  		Object[] params = new Object[10];
  		int i = 0;
  
  		// Set its values
  		params[i++] = dateFrom;
  		params[i++] = dateTo;
  		params[i++] = prodSkuFrom;
  		params[i++] = prodSkuTo;
  		params[i++] = prodGroupCodeFrom;
  		params[i++] = prodGroupCodeTo;
  		params[i++] = prodGroupCodeFrom2;
  		params[i++] = prodGroupCodeTo2;
  		params[i++] = suppCodeFrom;
  		params[i++] = suppCodeTo;
		return params;
	}


} // End class VATSummaryReportDbDAO
