/*
 * Runs two read-only branch profit margin report queries and turns their rows into
 * BranchProfitMarginDTO entities. Each fetch method checks its arguments, builds a positional
 * parameter array in the same order as the placeholders in the matching SQL statement, and runs
 * the statement through the inherited jdbctemplate. ResultMapper then turns each row into a DTO
 * through createDTO. Both queries return the same twelve columns in the same order, filling with
 * nulls the columns they do not compute, so one row mapper serves both. getChangeXML renders an
 * entity's current and old values as an XML fragment.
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
 * This class provides read-only report queries for <code>BranchProfitMarginDTO</code>.
 */
public class BranchProfitMarginDbDAO extends BaseDbDAO implements IBranchProfitMarginDAO {

	/**
	 * Returns a fixed schema version string; changing it changes which schema this DAO reports it
	 * needs.
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Builds one table element whose action attribute comes from the entity, followed by one child
	 * element per non-null value, current value first and then its _OLD value. For example, an
	 * entity with only Dept set to "A" yields the opening tag, a single Dept element and the
	 * closing tag.
	 */
	public String getChangeXML(PersistenceEntity delta) throws UnsupportedMethodException {
		// The cast throws ClassCastException if delta is any other entity type.
		BranchProfitMarginDTO branchProfitMargin = (BranchProfitMarginDTO)delta;
		StringBuffer xmlBuffer = new StringBuffer();
		xmlBuffer.append("  <table name='BranchProfitMargin' action='").append(delta.getAction()).append("'>\n");
		Object newValue = null;

		// Text fields go through formatXML, and an element is written only when that result is not
		// null.
		newValue = formatXML(branchProfitMargin.getDept());
		if (newValue != null) xmlBuffer.append("    <Dept>").append(newValue).append("</Dept>\n");

		newValue = formatXML(branchProfitMargin.getOldDept());
		if (newValue != null) xmlBuffer.append("    <Dept_OLD>").append(newValue).append("</Dept_OLD>\n");

		newValue = formatXML(branchProfitMargin.getDeptLevel());
		if (newValue != null) xmlBuffer.append("    <DeptLevel>").append(newValue).append("</DeptLevel>\n");

		newValue = formatXML(branchProfitMargin.getOldDeptLevel());
		if (newValue != null) xmlBuffer.append("    <DeptLevel_OLD>").append(newValue).append("</DeptLevel_OLD>\n");

		newValue = formatXML(branchProfitMargin.getDescription());
		if (newValue != null) xmlBuffer.append("    <Description>").append(newValue).append("</Description>\n");

		newValue = formatXML(branchProfitMargin.getOldDescription());
		if (newValue != null) xmlBuffer.append("    <Description_OLD>").append(newValue).append("</Description_OLD>\n");

		// Numeric fields skip formatXML and are appended through their toString form, so
		// GrossSales 90.5 is written as 90.5.
		newValue = branchProfitMargin.getGrossSales();
		if (newValue != null) xmlBuffer.append("    <GrossSales>").append(newValue).append("</GrossSales>\n");

		newValue = branchProfitMargin.getOldGrossSales();
		if (newValue != null) xmlBuffer.append("    <GrossSales_OLD>").append(newValue).append("</GrossSales_OLD>\n");

		newValue = branchProfitMargin.getGrossProfit();
		if (newValue != null) xmlBuffer.append("    <GrossProfit>").append(newValue).append("</GrossProfit>\n");

		newValue = branchProfitMargin.getOldGrossProfit();
		if (newValue != null) xmlBuffer.append("    <GrossProfit_OLD>").append(newValue).append("</GrossProfit_OLD>\n");

		newValue = branchProfitMargin.getVat();
		if (newValue != null) xmlBuffer.append("    <VAT>").append(newValue).append("</VAT>\n");

		newValue = branchProfitMargin.getOldVat();
		if (newValue != null) xmlBuffer.append("    <VAT_OLD>").append(newValue).append("</VAT_OLD>\n");

		newValue = branchProfitMargin.getNettProfit();
		if (newValue != null) xmlBuffer.append("    <NettProfit>").append(newValue).append("</NettProfit>\n");

		newValue = branchProfitMargin.getOldNettProfit();
		if (newValue != null) xmlBuffer.append("    <NettProfit_OLD>").append(newValue).append("</NettProfit_OLD>\n");

		newValue = branchProfitMargin.getContribution();
		// The element names for contribution and summaryUnknownItems start in lower case, unlike
		// the other fields, so any reader of this XML must match that spelling exactly.
		if (newValue != null) xmlBuffer.append("    <contribution>").append(newValue).append("</contribution>\n");

		newValue = branchProfitMargin.getOldContribution();
		if (newValue != null) xmlBuffer.append("    <contribution_OLD>").append(newValue).append("</contribution_OLD>\n");

		newValue = branchProfitMargin.getNettMarginPercentage();
		if (newValue != null) xmlBuffer.append("    <NettMarginPercentage>").append(newValue).append("</NettMarginPercentage>\n");

		newValue = branchProfitMargin.getOldNettMarginPercentage();
		if (newValue != null) xmlBuffer.append("    <NettMarginPercentage_OLD>").append(newValue).append("</NettMarginPercentage_OLD>\n");

		newValue = branchProfitMargin.getSummaryItemSales();
		if (newValue != null) xmlBuffer.append("    <SummaryItemSales>").append(newValue).append("</SummaryItemSales>\n");

		newValue = branchProfitMargin.getOldSummaryItemSales();
		if (newValue != null) xmlBuffer.append("    <SummaryItemSales_OLD>").append(newValue).append("</SummaryItemSales_OLD>\n");

		newValue = branchProfitMargin.getSummaryUnknownItems();
		if (newValue != null) xmlBuffer.append("    <summaryUnknownItems>").append(newValue).append("</summaryUnknownItems>\n");

		newValue = branchProfitMargin.getOldSummaryUnknownItems();
		if (newValue != null) xmlBuffer.append("    <summaryUnknownItems_OLD>").append(newValue).append("</summaryUnknownItems_OLD>\n");

		newValue = branchProfitMargin.getSummaryKeyedDepartments();
		if (newValue != null) xmlBuffer.append("    <SummaryKeyedDepartments>").append(newValue).append("</SummaryKeyedDepartments>\n");

		newValue = branchProfitMargin.getOldSummaryKeyedDepartments();
		if (newValue != null) xmlBuffer.append("    <SummaryKeyedDepartments_OLD>").append(newValue).append("</SummaryKeyedDepartments_OLD>\n");

		// Closes the table element, so the fragment is well formed only when the caller wraps it
		// with the enclosing document elements.
		xmlBuffer.append("  </table>\n");
		return xmlBuffer.toString();
	}

	/**
	 * Factory method for creating a new RowMapper for list queries.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// A new mapper is made per query, but it holds no state, so each row is mapped on its own.
		return new ResultMapper();
	}

	/**
	 * Default resultSet mapping strategy. Returns a persistence entity populated from
	 * the current row of the result set.
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * Adapts createDTO to the RowMapper contract, which allows only SQLException to escape.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException pe) {
				// Only the message text of the PersistenceException is carried over; it is not
				// attached as the cause of the new SQLException.
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * Convenience method for creating a <code>SimplePrimaryKey</code>.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal pk) {
		// A null key value gives a null key rather than a SimplePrimaryKey that wraps null.
		if (pk == null) {
			return null;
		}
		return new SimplePrimaryKey(pk);
	}

	/**
	 * Routine which creates a <code>PersistenceEntity</code> from a <code>ResultSet</code>
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// Columns are read by position, starting at 1, so the SELECT lists in both query
		// statements must keep this exact twelve-column order: Dept, DeptLevel, Description, the
		// six amounts and then the three summary totals.
		int fieldIndex = 1;
		BranchProfitMarginDTO dto = BranchProfitMarginDTOHome.create();

		// Get PrimaryKeyFields

		dto.setDept(rs.getString(fieldIndex++));
		// Only Dept, DeptLevel and Description get Old copies at load time, so the numeric _OLD
		// elements in getChangeXML appear only when those old values are set on the entity by
		// other means.
		dto.setOldDept(dto.getDept());
		dto.setDeptLevel(rs.getString(fieldIndex++));
		dto.setOldDeptLevel(dto.getDeptLevel());

		// Get Attributes

		dto.setDescription(rs.getString(fieldIndex++));
		dto.setOldDescription(dto.getDescription());
		// Columns 4 to 12 hold numbers; in the summary query columns 4 to 9 are null casts, and in
		// the detail query columns 10 to 12 are.
		dto.setGrossSales(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setGrossProfit(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setVat(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setNettProfit(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setContribution(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		// Column 9 carries the NettSales sum, aliased NettMarginPercentage in the detail query, so
		// no percentage is calculated at this point.
		dto.setNettMarginPercentage(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setSummaryItemSales(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setSummaryUnknownItems(minimiseScale(rs.getBigDecimal(fieldIndex++)));
		dto.setSummaryKeyedDepartments(minimiseScale(rs.getBigDecimal(fieldIndex++)));

		// Persist Lifecycle.
		dto.setLoaded();
		// The entity is marked loaded and persisted before it is returned, so it is treated as
		// reflecting a stored row rather than a new one.
		dto.setPersisted();
		return dto;
	}
	
	/**
	 * Fetches all branch-profit objects, with results paged using <code>start</code> and <code>blockSize</code>.
	 * <p>
	 * The first set of criteria feeds the contribution total, the second set the department rows.
	 * @param transactionContext the transaction context
	 * @param companyCode the company code
	 * @param storeCode the store code
	 * @param productGroupCodeFrom1 the lower limit on the product group level 4 code
	 * @param productGroupCodeTo1 the upper limit on the product group level 4 code
	 * @param periodFrom1 the date used in place of a missing calendar date
	 * @param periodFrom2 the lower limit for the calendar date
	 * @param periodTo1 the upper limit for the calendar date
	 * @param companyCodeTwo the company code
	 * @param storeCodeTwo the store code
	 * @param productGroupCodeFrom2 the lower limit on the product group level 4 code
	 * @param productGroupCodeTo2 the upper limit on the product group level 4 code
	 * @param periodFrom3 the date used in place of a missing calendar date
	 * @param periodFrom4 the lower limit for the calendar date
	 * @param periodTo2 the upper limit for the calendar date

	 * @param start the offset of the first record required
	 * @param blockSize the number of objects
	 */
	public RecordBlock fetchAllBranchProfitRecs(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupCodeFrom1, String productGroupCodeTo1, String periodFrom1, String periodFrom2, String periodTo1, String companyCodeTwo, String storeCodeTwo, String productGroupCodeFrom2, String productGroupCodeTo2, String periodFrom3, String periodFrom4, String periodTo2, int start, int blockSize) throws PersistenceException {

		// The start check runs before any argument check and outside the try block, so a bad start
		// is reported even when other arguments are also invalid, and it is not wrapped.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		// The argument checks run in parameter order, and the first null found determines the
		// message.
		if (companyCode == null) {
			throw new IllegalArgumentException("companyCode cannot be null");
		}

		if (storeCode == null) {
			throw new IllegalArgumentException("storeCode cannot be null");
		}

		if (productGroupCodeFrom1 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom1 cannot be null");
		}

		if (productGroupCodeTo1 == null) {
			throw new IllegalArgumentException("productGroupCodeTo1 cannot be null");
		}

		if (periodFrom1 == null) {
			throw new IllegalArgumentException("periodFrom1 cannot be null");
		}

		if (periodFrom2 == null) {
			throw new IllegalArgumentException("periodFrom2 cannot be null");
		}

		if (periodTo1 == null) {
			throw new IllegalArgumentException("periodTo1 cannot be null");
		}

		if (companyCodeTwo == null) {
			throw new IllegalArgumentException("companyCodeTwo cannot be null");
		}

		if (storeCodeTwo == null) {
			throw new IllegalArgumentException("storeCodeTwo cannot be null");
		}

		if (productGroupCodeFrom2 == null) {
			throw new IllegalArgumentException("productGroupCodeFrom2 cannot be null");
		}

		if (productGroupCodeTo2 == null) {
			throw new IllegalArgumentException("productGroupCodeTo2 cannot be null");
		}

		if (periodFrom3 == null) {
			throw new IllegalArgumentException("periodFrom3 cannot be null");
		}

		if (periodFrom4 == null) {
			throw new IllegalArgumentException("periodFrom4 cannot be null");
		}

		if (periodTo2 == null) {
			throw new IllegalArgumentException("periodTo2 cannot be null");
		}

		List resultList = new ArrayList();
		// A blockSize of zero skips the query and returns EMPTY_BLOCK, while any other value,
		// negative ones included, runs the full query.
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				// The fourteen values fill the statement's placeholders: first the seven for the
				// contribution subquery, then the seven for the department rows.
				Object[] params = populateFetchAllBranchProfitRecsStatement(transactionContext, companyCode, storeCode, productGroupCodeFrom1, productGroupCodeTo1, periodFrom1, periodFrom2, periodTo1, companyCodeTwo, storeCodeTwo, productGroupCodeFrom2, productGroupCodeTo2, periodFrom3, periodFrom4, periodTo2);

				// The SQL has no row limit, so resultList holds every row the query returns
				// whatever start and blockSize are.
				resultList = jdbctemplate.query(getFetchAllBranchProfitRecsStatement(), params, getArgumentTypes(params), createRowMapper());

				// The last record number is derived from start and the row count; start 1 with 5
				// rows gives 5, and start 1 with no rows gives 0.
				recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);

			} catch (PersistenceException pe) {
				// PersistenceException, including anything thrown while building the parameters,
				// passes through unchanged so callers see the original type.
				throw pe;
			} catch (Exception sqle) {
				// Any other failure, such as the SQLException raised by ResultMapper, is logged
				// and wrapped in PersistenceException, which is the only checked exception this
				// method declares.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns a SELECT statement to be used by the #fetchAllBranchProfitRecs method.
	 */
	public String getFetchAllBranchProfitRecsStatement() {
		// The inner view groups by level 3 code, level 4 code and level 4 name, and sums sales
		// figures with COALESCE so that missing amounts count as 0. For example, sales 100,
		// refunds 10, cost 50, refund cost 5, tax 12 and refund tax 1 give GrossSales 90,
		// GrossProfit 45 and NettProfit 34. The left join keeps product groups that have no sales.
		// For such rows cal_date is null, so the substitute date parameter decides whether they
		// fall in the date range, and the CASE test lets them through while still requiring a
		// prod_sku on matched rows. The IS NULL tests on the period columns keep only rows in
		// which none of those columns is set. The uncorrelated TotalNettProfit subquery gives the
		// same total on every row and becomes Contribution. Rows are sorted by Dept descending,
		// then DeptLevel ascending.
		String fetchStatement = "  SELECT Dept " + " ,DeptLevel " + " ,Description " + " ,GrossSales " + " ,GrossProfit " + " ,VAT " + " ,NettProfit " + " ,TotalNettProfit as Contribution " + " ,NettSales as NettMarginPercentage " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " FROM (SELECT dwpg.lvl3_code                                         Dept " + "                ,dwpg.lvl4_code                                         DeptLevel " + "                ,dwpg.lvl4_name                                         Description " + "                ,ROUND(SUM(COALESCE(dwps.tot_gross_sales,0)                         - COALESCE(dwps.tot_gross_refund,0)),2)               GrossSales " + "                ,ROUND(SUM(COALESCE(dwps.tot_gross_sales,0)                         - COALESCE(dwps.tot_gross_refund,0)                         - COALESCE(dwps.tot_sales_tax,0)                         + COALESCE(dwps.tot_refund_tax,0)),2)                 NettSales " + "                ,ROUND(SUM(COALESCE(dwps.tot_gross_sales,0)                         - COALESCE(dwps.tot_gross_refund,0)                         - COALESCE(dwps.tot_nett_scos,0)                         + COALESCE(dwps.tot_nett_rcos,0)),2)                 GrossProfit " + "                ,ROUND(SUM(COALESCE(dwps.tot_gross_sales,0)                         - COALESCE(dwps.tot_gross_refund,0)                         - COALESCE(dwps.tot_nett_scos,0)                         + COALESCE(dwps.tot_nett_rcos,0)                         - COALESCE(dwps.tot_sales_tax,0)                         + COALESCE(dwps.tot_refund_tax,0)),2)                 NettProfit " + "                ,ROUND(SUM(COALESCE(dwps.tot_gross_scos,0)                         - COALESCE(dwps.tot_gross_rcos,0)),2)                 CostValue " + "                ,ROUND(SUM(COALESCE(dwps.tot_sales_tax,0)                        - COALESCE(dwps.tot_refund_tax,0)),2)                 VAT " + "                ,(SELECT ROUND(SUM(COALESCE(dwps.tot_gross_sales,0)                                 - COALESCE(dwps.tot_nett_scos,0)                                 - COALESCE(dwps.tot_gross_refund,0)                                 + COALESCE(dwps.tot_nett_rcos,0)                                 - COALESCE(dwps.tot_sales_tax,0)                                 + COALESCE(dwps.tot_refund_tax,0)                               ),2)                    FROM dw_product_group dwpg  left outer join dw_product_sales dwps                                                on (dwpg.lvl5_code = dwps.prgp_dept_code  and dwps.COMPANY_CODE=? and dwps.ORGU_CODE=?)                   WHERE dwpg.lvl4_code BETWEEN ? AND ?                     AND dwpg.structure_type = 2                     AND dwpg.structure_name = 'Department Profitability'                     AND COALESCE(dwps.cal_date, ?) BETWEEN ? and ?                     AND (CASE WHEN dwps.prgp_dept_code IS NULL THEN 'Dummy Row' ELSE dwps.prod_sku END)  IS NOT NULL                     AND DWPS.TRAD_DATE IS NULL                     AND DWPS.CAL_WEEK IS NULL  \t\t               AND DWPS.CAL_MONTH IS NULL  \t\t               AND DWPS.CAL_YEAR IS NULL  \t\t               AND DWPS.FIN_WEEK IS NULL  \t\t               AND DWPS.FIN_PERIOD IS NULL  \t\t               AND DWPS.FIN_QUARTER IS NULL  \t\t               AND DWPS.FIN_YEAR IS NULL  \t\t               AND DWPS.TRAD_WEEK IS NULL  \t\t               AND DWPS.TRAD_MONTH IS NULL  \t\t               AND DWPS.TRAD_YEAR IS NULL ) TotalNettProfit           FROM dw_product_group dwpg  left outer join dw_product_sales dwps                                       on (dwpg.lvl5_code = dwps.prgp_dept_code  and dwps.COMPANY_CODE=? and dwps.ORGU_CODE=?)           WHERE dwpg.lvl4_code BETWEEN ? AND ?             AND dwpg.structure_type = 2             AND dwpg.structure_name = 'Department Profitability'             AND COALESCE(dwps.cal_date, ?) BETWEEN ? and ?             AND (CASE WHEN dwps.prgp_dept_code IS NULL THEN 'Dummy Row' ELSE dwps.prod_sku END)  IS NOT NULL  \t         AND DWPS.TRAD_DATE IS NULL             AND DWPS.CAL_WEEK IS NULL  \t         AND DWPS.CAL_MONTH IS NULL  \t         AND DWPS.CAL_YEAR IS NULL  \t         AND DWPS.FIN_WEEK IS NULL  \t         AND DWPS.FIN_PERIOD IS NULL  \t         AND DWPS.FIN_QUARTER IS NULL  \t         AND DWPS.FIN_YEAR IS NULL   \t         AND DWPS.TRAD_WEEK IS NULL  \t         AND DWPS.TRAD_MONTH IS NULL  \t         AND DWPS.TRAD_YEAR IS NULL  GROUP BY dwpg.lvl3_code                ,dwpg.lvl4_code                ,dwpg.lvl4_name          ) view1  ORDER BY Dept DESC          ,DeptLevel ";
		return fetchStatement;
	}

	/**
	 * Populates the SQL query for the #fetchAllBranchProfitRecs method.
	 */
	public Object[] populateFetchAllBranchProfitRecsStatement(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupCodeFrom1, String productGroupCodeTo1, String periodFrom1, String periodFrom2, String periodTo1, String companyCodeTwo, String storeCodeTwo, String productGroupCodeFrom2, String productGroupCodeTo2, String periodFrom3, String periodFrom4, String periodTo2) throws SQLException, UnsupportedMethodException, PersistenceException {
		// The array size must equal the number of placeholders in
		// getFetchAllBranchProfitRecsStatement, which is fourteen, or binding fails.
		Object[] params = new Object[14];
		int fieldIndex = 0;

		// The order here is positional: company, store, level 4 range, substitute date, then the
		// date range, matching the placeholder order inside each of the two query blocks.
		params[fieldIndex++] = companyCode;
		params[fieldIndex++] = storeCode;
		params[fieldIndex++] = productGroupCodeFrom1;
		params[fieldIndex++] = productGroupCodeTo1;
		params[fieldIndex++] = periodFrom1;
		params[fieldIndex++] = periodFrom2;
		params[fieldIndex++] = periodTo1;
		// The second set of seven values, starting here, binds the outer department query, which
		// follows the subquery in the SQL text.
		params[fieldIndex++] = companyCodeTwo;
		params[fieldIndex++] = storeCodeTwo;
		params[fieldIndex++] = productGroupCodeFrom2;
		params[fieldIndex++] = productGroupCodeTo2;
		params[fieldIndex++] = periodFrom3;
		params[fieldIndex++] = periodFrom4;
		params[fieldIndex++] = periodTo2;
		return params;
	}
	
	/**
	 * Fetches all summary branch-profit objects, with results paged using <code>start</code> and <code>blockSize</code>.
	 * <p>
	 * @param transactionContext the transaction context
	 * @param companyCode the company code
	 * @param storeCode the store code
	 * @param productGroupCodeFrom the lower limit on the product group level 4 code
	 * @param productGroupCodeTo the upper limit on the product group level 4 code
	 * @param periodFrom the lower limit for the calendar date
	 * @param periodTo the upper limit for the calendar date

	 * @param start the offset of the first record required
	 * @param blockSize the number of objects
	 */
	public RecordBlock fetchSummaryBranchProfitRecs(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupCodeFrom, String productGroupCodeTo, String periodFrom, String periodTo, int start, int blockSize) throws PersistenceException {

		// The validation mirrors fetchAllBranchProfitRecs: start is checked first and outside the
		// try block, then each argument in order.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (companyCode == null) {
			throw new IllegalArgumentException("companyCode cannot be null");
		}

		if (storeCode == null) {
			throw new IllegalArgumentException("storeCode cannot be null");
		}

		if (productGroupCodeFrom == null) {
			throw new IllegalArgumentException("productGroupCodeFrom cannot be null");
		}

		if (productGroupCodeTo == null) {
			throw new IllegalArgumentException("productGroupCodeTo cannot be null");
		}

		if (periodFrom == null) {
			throw new IllegalArgumentException("periodFrom cannot be null");
		}

		if (periodTo == null) {
			throw new IllegalArgumentException("periodTo cannot be null");
		}

		List resultList = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		// As in the detail fetch, only a zero blockSize avoids the query.
		if (blockSize != 0) {
			try {
				Object[] params = populateFetchSummaryBranchProfitRecsStatement(transactionContext, companyCode, storeCode, productGroupCodeFrom, productGroupCodeTo, periodFrom, periodTo);

				// With no GROUP BY the statement is a single aggregate, so it returns one row,
				// even when nothing matches, in which case the sums are null.
				resultList = jdbctemplate.query(getFetchSummaryBranchProfitRecsStatement(), params, getArgumentTypes(params), createRowMapper());

				// Because the result is a single row, the last record number normally equals
				// start; start 1 gives 1.
				recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);

			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns a SELECT statement to be used by the #fetchSummaryBranchProfitRecs method.
	 */
	public String getFetchSummaryBranchProfitRecsStatement() {
		// The nine leading null casts fill the key, description and amount positions, so the three
		// totals land in columns 10 to 12 where createDTO expects them. Each joined row counts
		// toward exactly one total: rows with a prod_sku go to item sales, rows without a prod_sku
		// but with a selc_code go to unknown items, and rows with neither go to keyed departments,
		// each as gross sales minus refunds. cal_date is not wrapped in COALESCE here, so product
		// groups without matching sales have a null date and fall out of the totals.
		String fetchStatement = " SELECT cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,cast(null as integer) " + " ,ROUND( " + "       SUM( " + "            (CASE WHEN dwps.prod_sku IS NULL THEN 0 ELSE    \t\t         COALESCE(dwps.tot_gross_sales,0)- COALESCE(dwps.tot_gross_refund,0) END  \t\t      ) " + "          ),2 " + "       )  SummaryItemSales " + " ,ROUND( " + "       SUM( " + "            (CASE WHEN dwps.prod_sku IS NULL THEN " + "              (CASE WHEN dwps.selc_code IS NULL THEN 0 ELSE " + "                COALESCE(dwps.tot_gross_sales,0)- COALESCE(dwps.tot_gross_refund,0)END " + "              ) ELSE 0 END " + "            )  \t) ,2)  SummaryUnknownItems " + " ,ROUND( " + "       SUM( " + "            (CASE WHEN dwps.prod_sku IS NULL THEN " + "              (CASE WHEN dwps.selc_code IS NULL THEN " + "                (COALESCE(dwps.tot_gross_sales,0)- COALESCE(dwps.tot_gross_refund,0)) ELSE 0 END " + "              ) ELSE 0 END " + "            )   \t      ) " + "      ,2)  SummaryKeyedDepartment " + "  FROM dw_product_group dwpg  left outer join dw_product_sales dwps " + "                              on (dwpg.lvl5_code = dwps.prgp_dept_code   and dwps.COMPANY_CODE=? and dwps.ORGU_CODE=?)   WHERE dwpg.lvl4_code BETWEEN ? AND ?     AND dwpg.structure_type = 2     AND dwpg.structure_name = 'Department Profitability'     AND dwps.cal_date BETWEEN ? and ? ";
		return fetchStatement;
	}

	/**
	 * Populates the SQL query for the #fetchSummaryBranchProfitRecs method.
	 */
	public Object[] populateFetchSummaryBranchProfitRecsStatement(ITransactionContext transactionContext, String companyCode, String storeCode, String productGroupCodeFrom, String productGroupCodeTo, String periodFrom, String periodTo) throws SQLException, UnsupportedMethodException, PersistenceException {
		// The six values bind in SQL order: company and store for the join, the level 4 range,
		// then the date range.
		Object[] params = new Object[6];
		int fieldIndex = 0;

		params[fieldIndex++] = companyCode;
		params[fieldIndex++] = storeCode;
		params[fieldIndex++] = productGroupCodeFrom;
		params[fieldIndex++] = productGroupCodeTo;
		params[fieldIndex++] = periodFrom;
		params[fieldIndex++] = periodTo;
		return params;
	}
}
