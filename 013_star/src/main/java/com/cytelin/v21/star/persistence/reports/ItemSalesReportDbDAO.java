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
 * DAO for the item sales report. It reads aggregated rows from dw_product_sales joined to
 * dw_product_group, and can describe DTO changes as XML against DW_PRODUCT_SALES.
 */
public class ItemSalesReportDbDAO extends BaseDbDAO implements
		IItemSalesReportDAO 
{
	/**
	 * Schema version this DAO declares it needs; the SQL below uses the columns of that schema.
	 */
	@Override
	public String getRequiredSchemaVersion() {
		return "3.40.2";
	}

	/**
	 * Returns an XML snippet representing the data changes contained in the
	 * supplied DTO since it was last loaded from or stored to the persistent
	 * store.
	 * 
	 * @param dto
	 *            The ItemSalesReportDTO to be written to the persistent store.
	 * 
	 * @return <code>String</code> containing the XML snippet representing the
	 *         changes to be made in the data store.
	 */
	@Override
	public String getChangeXML(PersistenceEntity dto)
			throws UnsupportedMethodException {
		// The cast throws ClassCastException for any entity that is not an ItemSalesReportDTO.
		ItemSalesReportDTO itemSalesReportDTO = (ItemSalesReportDTO) dto;

		StringBuffer xml = new StringBuffer();
		// The action attribute is taken from the entity as it is, so the caller sets it before
		// asking for the XML.
		xml.append("  <table name='DW_PRODUCT_SALES' action='").append(
				dto.getAction()).append("'>\n");

		Object formatedObject = null;

		// Each element is written only when formatXML returns non-null, so a field that yields
		// null leaves no element at all. Elements always come out in this fixed order, current
		// value before its _OLD value.
		formatedObject = formatXML(itemSalesReportDTO.getDepartment());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPT_CODE>").append(formatedObject).append(
					"</PRGP_DEPT_CODE>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDepartment());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPT_CODE_OLD>").append(formatedObject)
					.append("</PRGP_DEPT_CODE_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getDepartmentName());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPTGRP_NAME>").append(formatedObject).append(
					"</PRGP_DEPTGRP_NAME>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDepartmentName());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPTGRP_NAME_OLD>").append(formatedObject)
					.append("</PRGP_DEPTGRP_NAME_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getDepGroup());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPT_CODE>").append(formatedObject).append(
					"</PRGP_DEPT_CODE>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDepGroup());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPT_CODE_OLD>").append(formatedObject)
					.append("</PRGP_DEPT_CODE_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getDepGroupName());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPTGRP_NAME>").append(formatedObject).append(
					"</PRGP_DEPTGRP_NAME>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDepGroupName());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPTGRP_NAME_OLD>").append(formatedObject)
					.append("</PRGP_DEPTGRP_NAME_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getDepSubGroup());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPT_CODE>").append(formatedObject).append(
					"</PRGP_DEPT_CODE>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDepSubGroup());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPT_CODE_OLD>").append(formatedObject)
					.append("</PRGP_DEPT_CODE_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getDepSubGroupName());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPTGRP_NAME>").append(formatedObject).append(
					"</PRGP_DEPTGRP_NAME>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDepSubGroupName());
		if (formatedObject != null) {
			xml.append("    <PRGP_DEPTGRP_NAME_OLD>").append(formatedObject)
					.append("</PRGP_DEPTGRP_NAME_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getSku());
		if (formatedObject != null) {
			xml.append("    <PROD_SKU>").append(formatedObject)
					.append("</PROD_SKU>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldSku());
		if (formatedObject != null) {
			xml.append("    <PROD_SKU_OLD>").append(formatedObject).append(
					"</PROD_SKU_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getDescription());
		if (formatedObject != null) {
			xml.append("    <PROD_NAME>").append(formatedObject).append(
					"</PROD_NAME>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldDescription());
		if (formatedObject != null) {
			xml.append("    <PROD_NAME_OLD>").append(formatedObject).append(
					"</PROD_NAME_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getPackQty());
		if (formatedObject != null) {
			xml.append("    <UOM_VALUE>").append(formatedObject).append(
					"</UOM_VALUE>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldPackQty());
		if (formatedObject != null) {
			xml.append("    <UOM_VALUE_OLD>").append(formatedObject).append(
					"</UOM_VALUE_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getPackUnit());
		if (formatedObject != null) {
			xml.append("    <UOM_VALUE>").append(formatedObject).append(
					"</UOM_VALUE>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldPackUnit());
		if (formatedObject != null) {
			xml.append("    <UOM_VALUE_OLD>").append(formatedObject).append(
					"</UOM_VALUE_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getSalesQuantity());
		if (formatedObject != null) {
			xml.append("    <QUANTITY_SOLD>").append(formatedObject).append(
					"</QUANTITY_SOLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldSalesQuantity());
		if (formatedObject != null) {
			xml.append("    <QUANTITY_SOLD_OLD>").append(formatedObject)
					.append("</QUANTITY_SOLD_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getRetailValue());
		if (formatedObject != null) {
			xml.append("    <TOT_GROSS_SALES>").append(formatedObject).append(
					"</TOT_GROSS_SALES>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldRetailValue());
		if (formatedObject != null) {
			xml.append("    <TOT_GROSS_SALES_OLD>").append(formatedObject)
					.append("</TOT_GROSS_SALES_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getSuppCode());
		if (formatedObject != null) {
			xml.append("    <SUPP_CODE>").append(formatedObject).append(
					"</SUPP_CODE>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldSuppCode());
		if (formatedObject != null) {
			xml.append("    <SUPP_CODE_OLD>").append(formatedObject).append(
					"</SUPP_CODE_OLD>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getSuppName());
		if (formatedObject != null) {
			xml.append("    <SUPP_NAME>").append(formatedObject).append(
					"</SUPP_NAME>\n");
		}

		formatedObject = formatXML(itemSalesReportDTO.getOldSuppName());
		if (formatedObject != null) {
			xml.append("    <SUPP_NAME_OLD>").append(formatedObject).append(
					"</SUPP_NAME_OLD>\n");
		}

		// The closing tag is always written, so an entity with every field null still gives an
		// empty but well-formed table element.
		xml.append("  </table>\n");

		return xml.toString();
	}

	/**
	 * Every find method maps its rows with the same mapper, so all three queries must return the
	 * same columns in the same order.
	 */
	protected RowMapper createRowMapper() throws SQLException,
			PersistenceException {
		return new ResultMapper();
	}

	/**
	 * RowMapper implementation used to process a database report row.
	 */
	protected final static class ResultMapper implements RowMapper {
		/**
		 * Process a single database report row.
		 * 
		 * @param rs
		 *            The ResultSet to provide the data from.
		 * @param rowNum
		 *            The row to be processed.
		 * 
		 * @return The object representing the report row.
		 * 
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
		 *      int)
		 * 
		 * @throws SQLException
		 *             if there is an SQL problem.
		 */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			// mapRow may only throw SQLException, so a PersistenceException from building the DTO
			// is turned into one that carries its message.
			try {
				return createDTO(rs);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: "
						+ e.getMessage());
			}
		}
	}

	/**
	 * Returns a {@link SimplePrimaryKey} containing the specified BigDecimal.
	 * 
	 * @param id
	 *            The <code>BigDecimal</code> to store in the
	 *            <code>SimplePrimaryKey</code>.
	 * 
	 * @return A <code>SimplePrimaryKey</code> containing the specified value or
	 *         null if id is null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		// A null id gives a null key rather than a key that wraps null.
		if (id == null) {
			return null;
		}

		return new SimplePrimaryKey(id);
	}

	/**
	 * Uses the supplied ResultSet to build an ItemSalesReportDTO object.
	 * Assumes that the row pointed to by the ResultSet has already been
	 * verified to be valid.
	 * 
	 * <p>The caller is responsible for handling empty ResultSets.
	 * 
	 * @param rs
	 *            The ResultSet to provide the data from.
	 * 
	 * @return The populated ItemSalesReportDTO.
	 * 
	 * @throws SQLException
	 *             if there is an SQL problem.
	 * @throws PersistenceException
	 *             if there is a persistence problem.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		// Columns are read by position, not by name, so this order must match the outer SELECT
		// list of all three queries: department, departmentName, depGroup, depgroupName,
		// depSubGroup, depSubGroupName, sku, description, packQty, packUnit, salesQuantity,
		// retailValue, suppCode, suppName. That is 14 columns.
		int column = 1;

		ItemSalesReportDTO itemSalesReportDTO = ItemSalesReportDTOHome.create();

		// Numeric columns such as packQty, salesQuantity and retailValue are also read as strings.
		// A SQL NULL arrives as a Java null.
		itemSalesReportDTO.setDepartment(rs.getString(column++));
		// Each old value is set equal to the value just loaded, so a freshly read DTO shows the
		// same current and _OLD values for every field.
		itemSalesReportDTO.setOldDepartment(itemSalesReportDTO.getDepartment());
		itemSalesReportDTO.setDepartmentName(rs.getString(column++));
		itemSalesReportDTO.setOldDepartmentName(itemSalesReportDTO
				.getDepartmentName());
		itemSalesReportDTO.setDepGroup(rs.getString(column++));
		itemSalesReportDTO.setOldDepGroup(itemSalesReportDTO.getDepGroup());
		itemSalesReportDTO.setDepGroupName(rs.getString(column++));
		itemSalesReportDTO.setOldDepGroupName(itemSalesReportDTO
				.getDepGroupName());
		itemSalesReportDTO.setDepSubGroup(rs.getString(column++));
		itemSalesReportDTO.setOldDepSubGroup(itemSalesReportDTO
				.getDepSubGroup());
		itemSalesReportDTO.setDepSubGroupName(rs.getString(column++));
		itemSalesReportDTO.setOldDepSubGroupName(itemSalesReportDTO
				.getDepSubGroupName());
		itemSalesReportDTO.setSku(rs.getString(column++));
		itemSalesReportDTO.setOldSku(itemSalesReportDTO.getSku());
		itemSalesReportDTO.setDescription(rs.getString(column++));
		itemSalesReportDTO.setOldDescription(itemSalesReportDTO
				.getDescription());
		itemSalesReportDTO.setPackQty(rs.getString(column++));
		itemSalesReportDTO.setOldPackQty(itemSalesReportDTO.getPackQty());
		itemSalesReportDTO.setPackUnit(rs.getString(column++));
		itemSalesReportDTO.setOldPackUnit(itemSalesReportDTO.getPackUnit());
		itemSalesReportDTO.setSalesQuantity(rs.getString(column++));
		itemSalesReportDTO
				.setOldSalesQuantity(itemSalesReportDTO.getSalesQuantity());
		itemSalesReportDTO.setRetailValue(rs.getString(column++));
		itemSalesReportDTO.setOldRetailValue(itemSalesReportDTO
				.getRetailValue());
		itemSalesReportDTO.setSuppCode(rs.getString(column++));
		itemSalesReportDTO.setOldSuppCode(itemSalesReportDTO.getSuppCode());
		itemSalesReportDTO.setSuppName(rs.getString(column++));
		itemSalesReportDTO.setOldSuppName(itemSalesReportDTO.getSuppName());

		// The DTO is marked as loaded and persisted, so it is treated as data that came from the
		// store and not as a new entity.
		itemSalesReportDTO.setLoaded();
		itemSalesReportDTO.setPersisted();
		return itemSalesReportDTO;
	}

	/**
	 * Retrieves a RecordBlock object populated with the specified
	 * ItemSalesReportDTO records associated with the specified Criteria.
	 * 
	 * @param context
	 *            An ITransactionContext object encapsulating the datasource for
	 *            the transaction.
	 * @param highRisk
	 *            A String containing the high risk value
	 * @param dateFrom
	 *            A String containing the date from value
	 * @param dateTo
	 *            A String containing the date to value
	 * @param companyCode
	 *            A String containing the company code value
	 * @param storeCode
	 *            A String containing the store code value
	 * @param skuFrom
	 *            A String containing the sku from value
	 * @param skuTo
	 *            A String containing the sku to value
	 * @param lvl3From
	 *            A String containing the level 3 from value
	 * @param lvl3To
	 *            A String containing the level 3 to value
	 * @param lvl2From
	 *            A String containing the level 2 from value
	 * @param lvl2To
	 *            A String containing the level 2 to value
	 * @param lvl1From
	 *            A String containing the level 1 from value
	 * @param lvl1To
	 *            A String containing the level 1 to value
	 * @param suppCodeFrom
	 *            A String containing the supplier code from value
	 * @param suppCodeTo
	 *            A String containing the supplier code to value
	 * @param start
	 *            An int containing the value of the first record to be returned
	 *            (where the first record is record 1).
	 * @param blockSize
	 *            An int containing the number of records to be returned.
	 * 
	 * @return A <code>RecordBlock</code> object with the appropriate detail
	 *         populated.
	 * 
	 * @throws PersistenceException
	 *             if the persistent store is determined to have failed during
	 *             the method call.
	 */
	public RecordBlock findAll(ITransactionContext context, String highRisk,
			String dateFrom, String dateTo, String companyCode,
			String storeCode, String skuFrom, String skuTo, String lvl3From,
			String lvl3To, String lvl2From, String lvl2To, String lvl1From,
			String lvl1To, String suppCodeFrom, String suppCodeTo, int start,
			int blockSize) throws PersistenceException {
		// Pre-method assertions
		if (start < 1) {
			// start is 1-based. It is checked before the null checks, so a bad start wins over a
			// null argument.
			throw new InvalidStartRecordException("start must be at least 1");
		}

		// Parameter assertions
		if (highRisk == null) {
			// These checks run outside the try block, so IllegalArgumentException reaches the
			// caller unwrapped and no query is made.
			throw new IllegalArgumentException("highRisk cannot be null");
		}

		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}

		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}

		if (companyCode == null) {
			throw new IllegalArgumentException("companyCode cannot be null");
		}

		if (storeCode == null) {
			throw new IllegalArgumentException("storeCode cannot be null");
		}

		if (skuFrom == null) {
			throw new IllegalArgumentException("skuFrom cannot be null");
		}

		if (skuTo == null) {
			throw new IllegalArgumentException("skuTo cannot be null");
		}

		if (lvl3From == null) {
			throw new IllegalArgumentException("lvl3From cannot be null");
		}

		if (lvl3To == null) {
			throw new IllegalArgumentException("lvl3To cannot be null");
		}

		if (lvl2From == null) {
			throw new IllegalArgumentException("lvl2From cannot be null");
		}

		if (lvl2To == null) {
			throw new IllegalArgumentException("lvl2To cannot be null");
		}

		if (lvl1From == null) {
			throw new IllegalArgumentException("lvl1From cannot be null");
		}

		if (lvl1To == null) {
			throw new IllegalArgumentException("lvl1To cannot be null");
		}

		if (suppCodeFrom == null) {
			throw new IllegalArgumentException("suppCodeFrom cannot be null");
		}

		if (suppCodeTo == null) {
			throw new IllegalArgumentException("suppCodeTo cannot be null");
		}

		// This initial list is replaced by the query result. It is kept only for the
		// block-size-zero path, which never reads it.
		List<PersistenceEntity> results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// Only a blockSize of exactly 0 skips the database and returns EMPTY_BLOCK. A negative
		// blockSize still runs the query.
		if (blockSize != 0) // Prevent unnecessary db calls and return an empty
		// result
		{
			try {
				// The parameter array is positional. Its order must match the order of the ?
				// placeholders in getFindAllStatement.
				Object[] parameters = populateFindAllStatement(context, highRisk,
						dateFrom, dateTo, companyCode, storeCode, skuFrom,
						skuTo, lvl3From, lvl3To, lvl2From, lvl2To, lvl1From,
						lvl1To, suppCodeFrom, suppCodeTo);

				// The query has no paging in SQL, so every matching row is loaded whatever start
				// and blockSize are.
				results = jdbctemplate.query(getFindAllStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());

				// The last record number is start plus the row count minus one. For example, start
				// 1 with 25 rows gives 25, and start 1 with no rows gives 0.
				recordBlock = new RecordBlock(results, start, blockSize, 0,
						start + results.size() - 1);
			} catch (PersistenceException pe) {
				// PersistenceException is rethrown as it is, so the generic catch below does not
				// wrap it a second time.
				throw pe;
			} catch (Exception sqle) {
				// Any other failure, including a SQLException from the mapper, is logged and then
				// wrapped in a PersistenceException.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	public String getFindAllStatement() {
		final String queryString = "SELECT department ,departmentName "
				+ ",depGroup ,depgroupName ,depSubGroup ,depSubGroupName "
				+ ",sku "
				+ ",(SELECT prod_name FROM product where prod_sku = sku) description "
				+ ", (SELECT COALESCE(prdm_weight,prdm_volume,prdm_length,prdm_quantity) "
				+ "FROM product_metric WHERE prod_id = (SELECT prod_id FROM product WHERE prod_sku = sku)) packQty "
				+ ", (SELECT unom_code "
				+ "FROM unit_of_measure WHERE unom_id = "
				+ "(SELECT COALESCE(unom_id_weight,unom_id_volume,unom_id_length,unom_id_unit) "
				+ "FROM product_metric WHERE prod_id = (SELECT prod_id FROM product WHERE prod_sku = sku))) packUnit "
				+ ", salesQuantity " + ", retailValue " + ", suppCode "
				+ ", suppName " + "FROM ( " + "SELECT dwps.prod_sku Sku "
				+ ",(CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_code ELSE NULL END) depSubGroup "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_name ELSE NULL END) depSubGroupName "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_code ELSE NULL END) depGroup "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_name ELSE NULL END) depGroupName "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_code ELSE NULL END) department "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_name ELSE NULL END) departmentName "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Code ELSE NULL END) suppCode "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Name ELSE NULL END) suppName "
				+ ", SUM(dwps.quantity_sold - dwps.quantity_refunded) salesQuantity "
				+ ", ROUND(SUM(dwps.tot_gross_sales - dwps.tot_gross_refund),2) retailValue "
				+ "FROM dw_product_sales dwps " + ", dw_product_group dwpg "
				+ "WHERE (dwps.is_high_risk = 1 OR ?=0) "
				+ "AND dwps.cal_date BETWEEN ? AND ? "
				+ "AND dwps.company_code = ? " + "AND dwps.orgu_code = ? "
				+ "AND dwps.prod_sku BETWEEN ? AND ? "
				+ "AND ((1 = 1 AND dwpg.lvl3_code BETWEEN ? AND ?) "
				+ "OR (1 = 2 AND dwpg.lvl2_code BETWEEN ? AND ?) "
				+ "OR (1 = 3 AND dwpg.lvl1_code BETWEEN ? AND ?)) "
				+ "AND ((dwps.Supp_Code BETWEEN ? AND ?) "
				+ "OR (dwps.Supp_Code IS NULL AND ' ' = ' ' AND 'zzzzzzzzzzzzzzzzzzzz' = 'zzzzzzzzzzzzzzzzzzzz')) "
				+ "AND (('ITEM_SALES' = 'HIGH_RISK_ITEM_SALES' AND dwps.IS_HIGH_RISK = 1) "
				+ "OR ('ITEM_SALES' = 'ITEM_SALES')) "
				+ "AND (dwps.tot_gross_sales != 0 OR dwps.tot_gross_refund != 0) "
				+ "AND dwps.prgp_dept_code = dwpg.lvl1_code "
				+ "AND dwpg.structure_type = 1 "
				+ "GROUP BY (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_name ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_name ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_name ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Name ELSE NULL END) "
				+ ",dwps.prod_sku " + ") BASETABLE "
				+ "ORDER BY department ASC, depGroup ASC, depSubGroup ASC  ";

		return queryString;
	}

	public Object[] populateFindAllStatement(ITransactionContext context,
			String highRisk, String dateFrom, String dateTo, String companyCode,
			String storeCode, String skuFrom, String skuTo, String lvl3From,
			String lvl3To, String lvl2From, String lvl2To, String lvl1From,
			String lvl1To, String suppCodeFrom, String suppCodeTo)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		// The size 15 matches the number of placeholders in the statement. Adding or removing a ?
		// needs a change here too.
		Object[] parameters = new Object[15];
		int i = 0;

		// highRisk comes first because the highRisk placeholder is the first one in this
		// statement.
		parameters[i++] = highRisk;
		parameters[i++] = dateFrom;
		parameters[i++] = dateTo;
		parameters[i++] = companyCode;
		parameters[i++] = storeCode;
		parameters[i++] = skuFrom;
		parameters[i++] = skuTo;
		parameters[i++] = lvl3From;
		parameters[i++] = lvl3To;
		parameters[i++] = lvl2From;
		parameters[i++] = lvl2To;
		parameters[i++] = lvl1From;
		parameters[i++] = lvl1To;
		parameters[i++] = suppCodeFrom;
		parameters[i++] = suppCodeTo;

		return parameters;
	}

	/**
	 * Retrieves a RecordBlock object populated with the specified
	 * ItemSalesReportDTO records associated with the specified criteria.
	 * 
	 * @param context
	 *            An ITransactionContext object encapsulating the datasource for
	 *            the transaction.
	 * @param dateFrom
	 *            A String containing the date from value
	 * @param dateTo
	 *            A String containing the date to value
	 * @param highRisk
	 *            A String containing the high risk value
	 * @param companyCode
	 *            A String containing the company code value
	 * @param storeCode
	 *            A String containing the store code value
	 * @param skuFrom
	 *            A String containing the sku from value
	 * @param skuTo
	 *            A String containing the sku to value
	 * @param lvl3From
	 *            A String containing the level 3 from value
	 * @param lvl3To
	 *            A String containing the level 3 to value
	 * @param lvl2From
	 *            A String containing the level 2 from value
	 * @param lvl2To
	 *            A String containing the level 2 to value
	 * @param lvl1From
	 *            A String containing the level 1 from value
	 * @param lvl1To
	 *            A String containing the level 1 to value
	 * @param suppCodeFrom
	 *            A String containing the supplier code from value
	 * @param suppCodeTo
	 *            A String containing the supplier code to value
	 * @param start
	 *            An int containing the value of the first record to be returned
	 *            (where the first record is record 1).
	 * @param blockSize
	 *            An int containing the number of records to be returned.
	 * 
	 * @return A <code>RecordBlock</code> object with the appropriate detail
	 *         populated.
	 * 
	 * @throws PersistenceException
	 *             if the persistent store is determined to have failed during
	 *             the method call.
	 */
	public RecordBlock findAllSuppliers(ITransactionContext context,
			String dateFrom, String dateTo, String highRisk,
			String companyCode, String storeCode, String skuFrom,
			String skuTo, String lvl3From, String lvl3To, String lvl2From,
			String lvl2To, String lvl1From, String lvl1To, String suppCodeFrom,
			String suppCodeTo, int start, int blockSize)
			throws PersistenceException {
		// Pre-method assertions
		if (start < 1) {
			// Same rules as findAll, but the argument order differs: dateFrom and dateTo come
			// before highRisk.
			throw new InvalidStartRecordException("start must be at least 1");
		}

		// Parameter assertions
		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}

		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}

		if (highRisk == null) {
			throw new IllegalArgumentException("highRisk cannot be null");
		}

		if (companyCode == null) {
			throw new IllegalArgumentException("companyCode cannot be null");
		}

		if (storeCode == null) {
			throw new IllegalArgumentException("storeCode cannot be null");
		}

		if (skuFrom == null) {
			throw new IllegalArgumentException("skuFrom cannot be null");
		}

		if (skuTo == null) {
			throw new IllegalArgumentException("skuTo cannot be null");
		}

		if (lvl3From == null) {
			throw new IllegalArgumentException("lvl3From cannot be null");
		}

		if (lvl3To == null) {
			throw new IllegalArgumentException("lvl3To cannot be null");
		}

		if (lvl2From == null) {
			throw new IllegalArgumentException("lvl2From cannot be null");
		}

		if (lvl2To == null) {
			throw new IllegalArgumentException("lvl2To cannot be null");
		}

		if (lvl1From == null) {
			throw new IllegalArgumentException("lvl1From cannot be null");
		}

		if (lvl1To == null) {
			throw new IllegalArgumentException("lvl1To cannot be null");
		}

		if (suppCodeFrom == null) {
			throw new IllegalArgumentException("suppCodeFrom cannot be null");
		}

		if (suppCodeTo == null) {
			throw new IllegalArgumentException("suppCodeTo cannot be null");
		}

		List<PersistenceEntity> results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0) // Prevent unnecessary db calls and return an empty
		// result
		{
			try {
				// The supplier statement puts its date placeholders before the highRisk one, so
				// this populate method binds in that order. Passing the findAll order here would
				// shift every value by one position.
				Object[] parameters = populateFindAllSuppliersStatement(context,
						dateFrom, dateTo, highRisk, companyCode, storeCode,
						skuFrom, skuTo, lvl3From, lvl3To, lvl2From, lvl2To,
						lvl1From, lvl1To, suppCodeFrom, suppCodeTo);

				results = jdbctemplate.query(getFindAllSuppliersStatement(),
						parameters, getArgumentTypes(parameters),
						createRowMapper());

				// The last record number is start plus the row count minus one, as in findAll.
				recordBlock = new RecordBlock(results, start, blockSize, 0,
						start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	public String getFindAllSuppliersStatement() {
		// Supplier view. suppCode and suppName are always filled. Every group column, depSubGroup
		// included, is always NULL here.
		// Grouping is on the raw supplier, sku and level columns, so each supplier and sku
		// pair gives its own row. Rows are ordered by supplier code. The outer select and the
		// aggregates are the same as in getFindAllStatement. Placeholder order: dateFrom, dateTo,
		// highRisk, companyCode, storeCode, skuFrom, skuTo, then the level 3, level 2 and level 1
		// pairs, then the supplier pair.
		final String queryString = "SELECT department ,departmentName "
				+ ",depGroup ,depgroupName ,depSubGroup ,depSubGroupName "
				+ ",sku "
				+ ",(SELECT prod_name FROM product where prod_sku = sku) description "
				+ ", (SELECT COALESCE(prdm_weight,prdm_volume,prdm_length,prdm_quantity) "
				+ "FROM product_metric WHERE prod_id = (SELECT prod_id FROM product WHERE prod_sku = sku)) packQty "
				+ ", (SELECT unom_code "
				+ "FROM unit_of_measure WHERE unom_id = "
				+ "(SELECT COALESCE(unom_id_weight,unom_id_volume,unom_id_length,unom_id_unit) "
				+ "FROM product_metric WHERE prod_id = (SELECT prod_id FROM product WHERE prod_sku = sku))) packUnit "
				+ ", salesQuantity " + ", retailValue " + ", suppCode "
				+ ", suppName " + "FROM ( " + "SELECT dwps.prod_sku Sku "
				+ ",(CASE 'SUPPLIER' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_code ELSE NULL END) depSubGroup "
				+ ", (CASE 'SUPPLIER' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_name ELSE NULL END) depSubGroupName "
				+ ", (CASE 'SUPPLIER' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_code ELSE NULL END) depGroup "
				+ ", (CASE 'SUPPLIER' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_name ELSE NULL END) depGroupName "
				+ ", (CASE 'SUPPLIER' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_code ELSE NULL END) department "
				+ ", (CASE 'SUPPLIER' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_name ELSE NULL END) departmentName "
				+ ", (CASE 'SUPPLIER' WHEN 'SUPPLIER' THEN dwps.supp_code ELSE NULL END) suppCode "
				+ ", (CASE 'SUPPLIER' WHEN 'SUPPLIER' THEN dwps.supp_name ELSE NULL END) suppName "
				+ ", SUM(dwps.quantity_sold - dwps.quantity_refunded) salesQuantity "
				+ ", ROUND(SUM(dwps.tot_gross_sales - dwps.tot_gross_refund),2) RetailValue "
				+ "FROM dw_product_sales dwps " + ", dw_product_group dwpg "
				+ "WHERE dwps.cal_date BETWEEN ? AND ? "
				+ "AND (dwps.is_high_risk = 1 OR ?=0) "
				+ "AND dwps.company_code = ? " + "AND dwps.orgu_code = ? "
				+ "AND dwps.prod_sku BETWEEN ? AND ? "
				+ "AND ((1 = 1 AND dwpg.lvl3_code BETWEEN ? AND ?) "
				+ "OR (1 = 2 AND dwpg.lvl2_code BETWEEN ? AND ?) "
				+ "OR (1 = 3 AND dwpg.lvl1_code BETWEEN ? AND ?)) "
				+ "AND ((dwps.supp_code BETWEEN ? AND ?) "
				+ "OR (dwps.supp_code IS NULL AND ' ' = ' ' AND 'zzzzzzzzzzzzzzzzzzzz' = 'zzzzzzzzzzzzzzzzzzzz')) "
				+ "AND (('ITEM_SALES' = 'HIGH_RISK_ITEM_SALES' AND dwps.IS_HIGH_RISK = 1) "
				+ "OR ('ITEM_SALES' = 'ITEM_SALES')) "
				+ "AND (dwps.tot_gross_sales != 0 OR dwps.tot_gross_refund != 0) "
				+ "AND dwps.prgp_dept_code = dwpg.lvl1_code "
				+ "AND dwpg.structure_type = 1 "
				+ "GROUP BY dwps.supp_Code, dwps.supp_name,dwps.prod_sku, dwpg.lvl1_code, dwpg.lvl1_name, dwpg.lvl2_code, dwpg.lvl2_name, dwpg.lvl3_code, dwpg.lvl3_name) BASETABLE "
				+ "ORDER BY suppCode ASC ";

		return queryString;
	}

	public Object[] populateFindAllSuppliersStatement(
			ITransactionContext context, String dateFrom, String dateTo,
			String highRisk, String companyCode, String storeCode,
			String skuFrom, String skuTo, String lvl3From, String lvl3To,
			String lvl2From, String lvl2To, String lvl1From, String lvl1To,
			String suppCodeFrom, String suppCodeTo) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		// The size 15 matches the placeholder count of the supplier statement.
		Object[] parameters = new Object[15];

		int i = 0;

		// Dates are bound before highRisk to follow the placeholder order of
		// getFindAllSuppliersStatement.
		parameters[i++] = dateFrom;
		parameters[i++] = dateTo;
		parameters[i++] = highRisk;
		parameters[i++] = companyCode;
		parameters[i++] = storeCode;
		parameters[i++] = skuFrom;
		parameters[i++] = skuTo;
		parameters[i++] = lvl3From;
		parameters[i++] = lvl3To;
		parameters[i++] = lvl2From;
		parameters[i++] = lvl2To;
		parameters[i++] = lvl1From;
		parameters[i++] = lvl1To;
		parameters[i++] = suppCodeFrom;
		parameters[i++] = suppCodeTo;

		return parameters;
	}

	/**
	 * Retrieves a RecordBlock object populated with the specified
	 * ItemSalesReportDTO records associated with the specified Criteria.
	 * 
	 * @param context
	 *            An ITransactionContext object encapsulating the datasource for
	 *            the transaction.
	 * @param highRisk
	 *            A String containing the high risk value
	 * @param dateFrom
	 *            A String containing the date from value
	 * @param dateTo
	 *            A String containing the date to value
	 * @param companyCode
	 *            A String containing the company code value
	 * @param storeCode
	 *            A String containing the store code value
	 * @param skuFrom
	 *            A String containing the sku from value
	 * @param skuTo
	 *            A String containing the sku to value
	 * @param lvl3From
	 *            A String containing the level 3 from value
	 * @param lvl3To
	 *            A String containing the level 3 to value
	 * @param lvl2From
	 *            A String containing the level 2 from value
	 * @param lvl2To
	 *            A String containing the level 2 to value
	 * @param lvl1From
	 *            A String containing the level 1 from value
	 * @param lvl1To
	 *            A String containing the level 1 to value
	 * @param suppCodeFrom
	 *            A String containing the supplier code from value
	 * @param suppCodeTo
	 *            A String containing the supplier code to value
	 * @param start
	 *            An int containing the value of the first record to be returned
	 *            (where the first record is record 1).
	 * @param blockSize
	 *            An int containing the number of records to be returned.
	 * 
	 * @return A <code>RecordBlock</code> object with the appropriate detail
	 *         populated.
	 * 
	 * @throws PersistenceException
	 *             if the persistent store is determined to have failed during
	 *             the method call.
	 */
	public RecordBlock findAllProducts(ITransactionContext context,
			String highRisk, String dateFrom, String dateTo,
			String companyCode, String storeCode, String skuFrom,
			String skuTo, String lvl3From, String lvl3To, String lvl2From,
			String lvl2To, String lvl1From, String lvl1To, String suppCodeFrom,
			String suppCodeTo, int start, int blockSize)
			throws PersistenceException {
		// Pre-method assertions
		if (start < 1) {
			// Same checks, zero-size shortcut and wrapping rules as findAll; only the statement
			// and its sort order differ.
			throw new InvalidStartRecordException("start must be at least 1");
		}

		// Parameter assertions
		if (highRisk == null) {
			throw new IllegalArgumentException("highRisk cannot be null");
		}

		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}

		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}

		if (companyCode == null) {
			throw new IllegalArgumentException("companyCode cannot be null");
		}

		if (storeCode == null) {
			throw new IllegalArgumentException("storeCode cannot be null");
		}

		if (skuFrom == null) {
			throw new IllegalArgumentException("skuFrom cannot be null");
		}

		if (skuTo == null) {
			throw new IllegalArgumentException("skuTo cannot be null");
		}

		if (lvl3From == null) {
			throw new IllegalArgumentException("lvl3From cannot be null");
		}

		if (lvl3To == null) {
			throw new IllegalArgumentException("lvl3To cannot be null");
		}

		if (lvl2From == null) {
			throw new IllegalArgumentException("lvl2From cannot be null");
		}

		if (lvl2To == null) {
			throw new IllegalArgumentException("lvl2To cannot be null");
		}

		if (lvl1From == null) {
			throw new IllegalArgumentException("lvl1From cannot be null");
		}

		if (lvl1To == null) {
			throw new IllegalArgumentException("lvl1To cannot be null");
		}

		if (suppCodeFrom == null) {
			throw new IllegalArgumentException("suppCodeFrom cannot be null");
		}

		if (suppCodeTo == null) {
			throw new IllegalArgumentException("suppCodeTo cannot be null");
		}

		List<PersistenceEntity> results = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0) // Prevent unnecessary db calls and return an empty
		// result
		{
			try {
				// Binds in the findAll order, with highRisk first, which matches the placeholders
				// of getFindAllProductsStatement.
				Object[] parameters = populateFindAllProductsStatement(context,
						highRisk, dateFrom, dateTo, companyCode, storeCode,
						skuFrom, skuTo, lvl3From, lvl3To, lvl2From, lvl2To,
						lvl1From, lvl1To, suppCodeFrom, suppCodeTo);

				results = jdbctemplate.query(getFindAllProductsStatement(),
						parameters, getArgumentTypes(parameters),
						createRowMapper());

				recordBlock = new RecordBlock(results, start, blockSize, 0,
						start + results.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return recordBlock;
	}

	public String getFindAllProductsStatement() {
		// Same SQL as getFindAllStatement except that rows are sorted by product name and not by
		// the group codes. The group columns are always filled and suppCode and suppName always
		// come back NULL. A product with no name sorts where the database places NULL values.
		final String queryString = "SELECT department ,departmentName "
				+ ",depGroup ,depgroupName ,depSubGroup ,depSubGroupName "
				+ ",sku "
				+ ",(SELECT prod_name FROM product where prod_sku = sku) description "
				+ ", (SELECT COALESCE(prdm_weight,prdm_volume,prdm_length,prdm_quantity) "
				+ "FROM product_metric WHERE prod_id = (SELECT prod_id FROM product WHERE prod_sku = sku)) packQty "
				+ ", (SELECT unom_code "
				+ "FROM unit_of_measure WHERE unom_id = "
				+ "(SELECT COALESCE(unom_id_weight,unom_id_volume,unom_id_length,unom_id_unit) "
				+ "FROM product_metric WHERE prod_id = (SELECT prod_id FROM product WHERE prod_sku = sku))) packUnit "
				+ ", salesQuantity " + ", retailValue " + ", suppCode "
				+ ", suppName " + "FROM ( " + "SELECT dwps.prod_sku Sku "
				+ ",(CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_code ELSE NULL END) depSubGroup "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_name ELSE NULL END) depSubGroupName "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_code ELSE NULL END) depGroup "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_name ELSE NULL END) depGroupName "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_code ELSE NULL END) department "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_name ELSE NULL END) departmentName "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Code ELSE NULL END) suppCode "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Name ELSE NULL END) suppName "
				+ ", SUM(dwps.quantity_sold - dwps.quantity_refunded) salesQuantity "
				+ ", ROUND(SUM(dwps.tot_gross_sales - dwps.tot_gross_refund),2) retailValue "
				+ "FROM dw_product_sales dwps " + ", dw_product_group dwpg "
				+ "WHERE (dwps.is_high_risk = 1 OR ?=0) "
				+ "AND dwps.cal_date BETWEEN ? AND ? "
				+ "AND dwps.company_code = ? " + "AND dwps.orgu_code = ? "
				+ "AND dwps.prod_sku BETWEEN ? AND ? "
				+ "AND ((1 = 1 AND dwpg.lvl3_code BETWEEN ? AND ?) "
				+ "OR (1 = 2 AND dwpg.lvl2_code BETWEEN ? AND ?) "
				+ "OR (1 = 3 AND dwpg.lvl1_code BETWEEN ? AND ?)) "
				+ "AND ((dwps.Supp_Code BETWEEN ? AND ?) "
				+ "OR (dwps.Supp_Code IS NULL AND ' ' = ' ' AND 'zzzzzzzzzzzzzzzzzzzz' = 'zzzzzzzzzzzzzzzzzzzz')) "
				+ "AND (('ITEM_SALES' = 'HIGH_RISK_ITEM_SALES' AND dwps.IS_HIGH_RISK = 1) "
				+ "OR ('ITEM_SALES' = 'ITEM_SALES')) "
				+ "AND (dwps.tot_gross_sales != 0 OR dwps.tot_gross_refund != 0) "
				+ "AND dwps.prgp_dept_code = dwpg.lvl1_code "
				+ "AND dwpg.structure_type = 1 "
				+ "GROUP BY (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl3_name ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl2_name ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'PRODUCT_GROUP' THEN dwpg.lvl1_name ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Code ELSE NULL END) "
				+ ", (CASE 'PRODUCT_GROUP' WHEN 'SUPPLIER' THEN dwps.Supp_Name ELSE NULL END) "
				+ ",dwps.prod_sku " + ") BASETABLE "
				+ "ORDER BY description ASC ";

		return queryString;
	}

	public Object[] populateFindAllProductsStatement(
			ITransactionContext context, String highRisk, String dateFrom,
			String dateTo, String companyCode, String storeCode,
			String skuFrom, String skuTo, String lvl3From, String lvl3To,
			String lvl2From, String lvl2To, String lvl1From, String lvl1To,
			String suppCodeFrom, String suppCodeTo) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		// The size 15 matches the placeholder count of the product statement. Its order is the
		// same as populateFindAllStatement.
		Object[] parameters = new Object[15];
		int i = 0;

		parameters[i++] = highRisk;
		parameters[i++] = dateFrom;
		parameters[i++] = dateTo;
		parameters[i++] = companyCode;
		parameters[i++] = storeCode;
		parameters[i++] = skuFrom;
		parameters[i++] = skuTo;
		parameters[i++] = lvl3From;
		parameters[i++] = lvl3To;
		parameters[i++] = lvl2From;
		parameters[i++] = lvl2To;
		parameters[i++] = lvl1From;
		parameters[i++] = lvl1To;
		parameters[i++] = suppCodeFrom;
		parameters[i++] = suppCodeTo;

		return parameters;
	}
}
