/*
 * Reads product activation history for reports and turns each row into a ProductActivationDTO.
 * fetchProducts checks its arguments, gets twenty bind values from populateFetchProductsStatement
 * in the order of the placeholders in getFetchProductsStatement, runs that SQL through the
 * jdbctemplate with a ResultMapper, and wraps the mapped rows in a RecordBlock. ResultMapper hands
 * each row to createDTO, which reads the 52 selected columns purely by position, so the SELECT
 * lists of both statements and the reads in createDTO must change together. getChangeXML goes the
 * other way and writes a DTO's product identity fields as an XML fragment.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * Implements IProductActivationDAO on top of BaseDbDAO: the SQL text, bind values and row mapping
 * are built here and run through the jdbctemplate.
 */
public class ProductActivationDbDAO extends BaseDbDAO implements IProductActivationDAO {

	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/** {@inheritDoc} */
	public String getChangeXML(PersistenceEntity businessObjectDTO) throws UnsupportedMethodException {
		// Produces one table element named PRODUCT carrying the DTO's action, and writes each
		// child element only when its value is not null. For example, a DTO with a key, an old key
		// and a SKU set and every other field null yields PROD_ID, PROD_ID_OLD and PROD_SKU lines
		// before the closing tag. Only the key, SKU, name and description pairs are written;
		// group, margin, cost and history fields never appear.
		ProductActivationDTO dto = (ProductActivationDTO) businessObjectDTO;
		StringBuffer xml = new StringBuffer();
		xml.append("  <table name='PRODUCT' action='").append(
				businessObjectDTO.getAction()).append("'>\n");
		Object field = null;
		// Keys are appended through their string form as they are, whereas each string field below
		// goes through formatXML before its null test.
		field = dto.getPrimaryKey();
		if (field != null) {
			xml.append("    <PROD_ID>").append(field).append("</PROD_ID>\n");
		}
		// Current and old values are written side by side, so the fragment carries both what was
		// loaded and what the DTO holds now.
		field = dto.getOldPrimaryKey();
		if (field != null) {
			xml.append("    <PROD_ID_OLD>").append(field).append("</PROD_ID_OLD>\n");
		}
		field = formatXML(dto.getProductSku());
		if (field != null) {
			xml.append("    <PROD_SKU>").append(field).append("</PROD_SKU>\n");
		}
		field = formatXML(dto.getOldProductSku());
		if (field != null) {
			xml.append("    <PROD_SKU_OLD>").append(field).append("</PROD_SKU_OLD>\n");
		}
		field = formatXML(dto.getProductName());
		if (field != null) {
			xml.append("    <PROD_NAME>").append(field).append("</PROD_NAME>\n");
		}
		field = formatXML(dto.getOldProductName());
		if (field != null) {
			xml.append("    <PROD_NAME_OLD>").append(field).append("</PROD_NAME_OLD>\n");
		}
		field = formatXML(dto.getProductDesc());
		if (field != null) {
			xml.append("    <PROD_DESC>").append(field).append("</PROD_DESC>\n");
		}
		field = formatXML(dto.getOldProductDesc());
		if (field != null) {
			xml.append("    <PROD_DESC_OLD>").append(field).append("</PROD_DESC_OLD>\n");
		}

		xml.append("  </table>\n");
		return xml.toString();
	}

	/**
	 *
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// ResultMapper has no fields, so a fresh instance per query shares nothing between
		// queries.
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException. A
	 * PersistenceException from createDTO is therefore rethrown as an SQLException carrying only
	 * its message text; Spring then reports it from the query, and fetchProducts wraps that in a
	 * new PersistenceException.
	 */
	protected static final class ResultMapper implements RowMapper {

		/**
		 *
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
		 *      int)
		 */
		public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Wraps a numeric value in a primary key, or returns null for a null value.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal numericValue) {
		// Every key column in createDTO goes through here. The outer-joined ORGU_PRGP_LINK columns
		// are null when no link row matched, and this keeps those keys null rather than wrapping a
		// null id.
		if (numericValue == null) {
			return null;
		}
		return new SimplePrimaryKey(numericValue);
	}

	/**
	 * Create a DTO Object from the given rs.
	 *
	 * @param rs
	 *            The resultset from which the data should be loaded.
	 * @return The newly created DTO.
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// The reads follow the SELECT lists exactly: 1–4 product, 5–22 six link triples of org
		// unit id, expected margin and tolerance, 23 the history date, 24–32 minor, major and
		// department group id, code and description, 33–47 the fifteen null placeholders, 48–49
		// the two literal flags, and 50–52 PRHS_ACTIVATED, the logon name and VALC_ID_ACTIVATE
		// into prodFunction.
		int index = 1; // Column position indexing starts at 1.
		ProductActivationDTO dto = ProductActivationDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each identity or text field is paired with an Old counterpart set to the same loaded
		// value; getChangeXML writes both. Margin, tolerance, cost and rate fields get no Old
		// copy.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setProductSku(rs.getString(index++));
		dto.setOldProductSku(dto.getProductSku());
		dto.setProductName(rs.getString(index++));
		dto.setOldProductName(dto.getProductName());
		dto.setProductDesc(rs.getString(index++));
		dto.setOldProductDesc(dto.getProductDesc());
		// The key of each link triple is the link row's orgu_id. It is the store's or the
		// company's org unit when a link row exists for that group level and null otherwise, and
		// then the two margin columns after it are null as well.
		dto.setStoreMinorOPGLKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldStoreMinorOPGLKey(dto.getStoreMinorOPGLKey());
		dto.setStoreMinorOPGLExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setStoreMinorOPGLMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCompanyMinorOPGLKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldCompanyMinorOPGLKey(dto.getCompanyMinorOPGLKey());
		dto.setCompanyMinorOPGLExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCompanyMinorOPGLMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
		dto.setStoreMajorOPGLKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldStoreMajorOPGLKey(dto.getStoreMajorOPGLKey());
		dto.setStoreMajorOPGLExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setStoreMajorOPGLMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCompanyMajorOPGLKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldCompanyMajorOPGLKey(dto.getCompanyMajorOPGLKey());
		dto.setCompanyMajorOPGLExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCompanyMajorOPGLMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
		dto.setStoreDeptOPGLKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldStoreDeptOPGLKey(dto.getStoreDeptOPGLKey());
		dto.setStoreDeptOPGLExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setStoreDeptOPGLMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCompanyDeptOPGLKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldCompanyDeptOPGLKey(dto.getCompanyDeptOPGLKey());
		dto.setCompanyDeptOPGLExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCompanyDeptOPGLMarginTolerance(minimiseScale(rs.getBigDecimal(index++)));

		// Column 23 is read as a string and converted through PersistenceDates.date rather than
		// read as a JDBC timestamp.
		dto.setDate(PersistenceDates.date(rs.getString(index++)));
		dto.setOldDate(dto.getDate());
		dto.setMinorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldMinorProductGroupKey(dto.getMinorProductGroupKey());
		dto.setMinorProductGroupCode(rs.getString(index++));
		dto.setOldMinorProductGroupCode(dto.getMinorProductGroupCode());
		dto.setMinorProductGroupDesc(rs.getString(index++));
		dto.setOldMinorProductGroupDesc(dto.getMinorProductGroupDesc());
		dto.setMajorProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldMajorProductGroupKey(dto.getMajorProductGroupKey());
		dto.setMajorProductGroupCode(rs.getString(index++));
		dto.setOldMajorProductGroupCode(dto.getMajorProductGroupCode());
		dto.setMajorProductGroupDesc(rs.getString(index++));
		dto.setOldMajorProductGroupDesc(dto.getMajorProductGroupDesc());
		dto.setDeptProductGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		dto.setOldDeptProductGroupKey(dto.getDeptProductGroupKey());
		dto.setDeptProductGroupCode(rs.getString(index++));
		dto.setOldDeptProductGroupCode(dto.getDeptProductGroupCode());
		dto.setDeptProductGroupDesc(rs.getString(index++));
		dto.setOldDeptProductGroupDesc(dto.getDeptProductGroupDesc());

		// In both statements columns 33 to 47 are cast(null as integer), so the JDBC getters
		// return null here. The string fields from selling code to tax code stay null, and the
		// numeric ones reach minimiseScale as null.
		dto.setSellingCode(rs.getString(index++));
		dto.setOldSellingCode(dto.getSellingCode());
		dto.setExpectedMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setActualMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setMaxMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setMinMargin(minimiseScale(rs.getBigDecimal(index++)));
		dto.setTolerance(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCaseSize(rs.getString(index++));
		dto.setOldCaseSize(dto.getCaseSize());
		dto.setCaseQuantity(minimiseScale(rs.getBigDecimal(index++)));
		dto.setPackSize(rs.getString(index++));
		dto.setOldPackSize(dto.getPackSize());
		dto.setSupplierCode(rs.getString(index++));
		dto.setOldSupplierCode(dto.getSupplierCode());
		dto.setTaxCode(rs.getString(index++));
		dto.setOldTaxCode(dto.getTaxCode());
		dto.setTaxRate(minimiseScale(rs.getBigDecimal(index++)));
		dto.setCaseCost(minimiseScale(rs.getBigDecimal(index++)));
		dto.setUnitCost(minimiseScale(rs.getBigDecimal(index++)));
		dto.setUnitPrice(minimiseScale(rs.getBigDecimal(index++)));
		// Columns 48 and 49 are the literal 0 in both statements, so outsideTolerance and
		// splitPack come out false for rows from these queries; only a stored 1 would make them
		// true.
		dto.setOutsideTolerance(rs.getInt(index++) == 1);
		dto.setOldOutsideTolerance(dto.getOutsideTolerance());
		dto.setSplitPack(rs.getInt(index++) == 1);
		dto.setOldSplitPack(dto.getSplitPack());
		dto.setProdActivated(minimiseScale(rs.getBigDecimal(index++)));
        dto.setLogonName(rs.getString(index++));
        dto.setOldLogonName(dto.getLogonName());
        dto.setProdFunction(rs.getString(index++));
        dto.setOldProdFunction(dto.getProdFunction());
		// These flags are set after every field and its Old copy have been filled.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}

	/** {@inheritDoc} */
	public RecordBlock fetchAll(ITransactionContext txnContext, int start, int blockSize) throws PersistenceException {
		return fetchAllImpl(txnContext, start, blockSize);
	}

	/**
	 *
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchAllStatement()
	 */
	public String getFetchAllStatement() {
		// Uses the same 52 columns and the same joins as getFetchProductsStatement but has no
		// WHERE clause. Every history row that reaches a product and all three of its group levels
		// is returned, ordered only by SKU. Its single placeholder is the company id in the
		// ORG_UNIT join.
		String query = "SELECT DISTINCT "
				+ "prod.prod_id, "+
				"prod.prod_sku, "+
				"prod.prod_name, "+
				"prod.prod_desc, "+

				"opglMinorStore.orgu_id, "+
				"opglMinorStore.opgl_expect_margin, "+
				"opglMinorStore.opgl_margin_tol, "+
				"opglMinorComp.orgu_id, "+
				"opglMinorComp.opgl_expect_margin, "+
				"opglMinorComp.opgl_margin_tol, "+

				"opglMajorStore.orgu_id, "+
				"opglMajorStore.opgl_expect_margin, "+
				"opglMajorStore.opgl_margin_tol, "+
				"opglMajorComp.orgu_id, "+
				"opglMajorComp.opgl_expect_margin, "+
				"opglMajorComp.opgl_margin_tol, "+

				"opglDeptStore.orgu_id, "+
				"opglDeptStore.opgl_expect_margin, "+
				"opglDeptStore.opgl_margin_tol, "+
				"opglDeptComp.orgu_id, "+
				"opglDeptComp.opgl_expect_margin, "+
				"opglDeptComp.opgl_margin_tol, "+

				"prhs.prhs_date_time, "+

				"prgp_minor.prgp_id, "+
				"prgp_minor.prgp_code, "+
				"prgp_minor.prgp_desc, "+

				"prgp_major.prgp_id, "+
				"prgp_major.prgp_code, "+
				"prgp_major.prgp_desc, "+

				"prgp_dept.prgp_id, "+
				"prgp_dept.prgp_code, "+
				"prgp_dept.prgp_desc, "+

				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"0, "+
				"0, "+
				"prhs.PRHS_ACTIVATED, "+
				"prhs.AUSR_LOGON_NAME, "+
				"prhs.VALC_ID_ACTIVATE "+

				"FROM " + "PRODUCT_HISTORY prhs "+
				"INNER JOIN " + "PRODUCT prod ON prod.PROD_SKU = prhs.PRHS_PROD_SKU "+
				"INNER JOIN " + "PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID  "+
				"INNER JOIN " + "PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id "+
				"INNER JOIN " + "PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id "+
				"INNER JOIN " + "PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id "+
				"INNER JOIN " + "PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id "+
				"INNER JOIN " + "ORG_UNIT orgu_comp ON orgu_comp.orgu_id = ? "+

				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMinorStore ON (opglMinorStore.prgp_id = prgp_minor.prgp_id and opglMinorStore.orgu_id = prhs.orgu_id)"+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMinorComp ON (opglMinorComp.prgp_id = prgp_minor.prgp_id  and opglMinorComp.orgu_id = orgu_comp.orgu_id)"+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMajorStore ON (opglMajorStore.prgp_id = prgp_major.prgp_id and opglMajorStore.orgu_id = prhs.orgu_id) "+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMajorComp ON (opglMajorComp.prgp_id = prgp_major.prgp_id and opglMajorComp.orgu_id = orgu_comp.orgu_id)"+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglDeptStore ON (opglDeptStore.prgp_id = prgp_dept.prgp_id and opglDeptStore.orgu_id = prhs.orgu_id) "+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglDeptComp ON (opglDeptComp.prgp_id = prgp_dept.prgp_id and opglDeptComp.orgu_id = orgu_comp.orgu_id)  "+
				"ORDER BY " + "prod.PROD_SKU ASC";
		return query;
	}

	/**
	 * Build up a parameters array.
	 *
	 * @return the parms.
	 *
	 * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchAllStatement(ITransactionContext)
	 */
	public Object[] populateFetchAllStatement(ITransactionContext txnContext) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parms = null;
		return parms;
	}

	/**
	 * {@inheritDoc}
	 */
	public RecordBlock fetchProducts(ITransactionContext txnContext, PrimaryKey companyPK, PrimaryKey storePK,
			String dateFrom, String dateTo, int dateAll, String minorGroupFrom, String minorGroupTo, int minorGroupSearch,
			int minorGroupAll, String majorGroupFrom, String majorGroupTo, int majorGroupSearch, int majorGroupAll, String deptGroupFrom,
			String deptGroupTo, int deptGroupSearch, int deptGroupAll, int start, int blocksize) throws PersistenceException {

		// All checks run before the blocksize test, so bad arguments fail even for a zero-size
		// request. A start of 0 is rejected here, and the IllegalArgumentExceptions are thrown
		// outside the try, so they reach the caller unwrapped.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (companyPK == null) {
			throw new IllegalArgumentException("companyKey cannot be null");
		}
		if (storePK == null) {
			throw new IllegalArgumentException("storeKey cannot be null");
		}
		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		// Range bounds must be non-null even when the matching All flag will switch that range
		// off, because every bound is still bound as a parameter.
		if (minorGroupFrom == null) {
			throw new IllegalArgumentException("minorGroupFrom cannot be null");
		}
		if (minorGroupTo == null) {
			throw new IllegalArgumentException("minorGroupTo cannot be null");
		}
		if (majorGroupFrom == null) {
			throw new IllegalArgumentException("majorGroupFrom cannot be null");
		}
		if (majorGroupTo == null) {
			throw new IllegalArgumentException("majorGroupTo cannot be null");
		}
		if (deptGroupFrom == null) {
			throw new IllegalArgumentException("deptGroupFrom cannot be null");
		}
		if (deptGroupTo == null) {
			throw new IllegalArgumentException("deptGroupTo cannot be null");
		}
		List results = new ArrayList();
		// Stays EMPTY_BLOCK only when blocksize is exactly 0; a negative blocksize still runs the
		// query.
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		if (blocksize != 0) { // Avoid trip to db if we're going to pull no records
			try {
				Object[] parms = populateFetchProductsStatement(txnContext, companyPK, storePK, dateFrom, dateTo, dateAll, minorGroupFrom, minorGroupTo, minorGroupSearch, minorGroupAll, majorGroupFrom, majorGroupTo, majorGroupSearch, majorGroupAll, deptGroupFrom, deptGroupTo, deptGroupSearch, deptGroupAll);

				// The SQL has no row limit. results holds each row the query returns, already
				// turned into a DTO by the ResultMapper from createRowMapper.
				results = jdbctemplate.query(getFetchProductsStatement(), parms, getArgumentTypes(parms), createRowMapper());

				// Example: start 1 with 25 rows gives 25; start 11 with no rows gives 10, one
				// before start.
				int lastRecordRetrieved = start + results.size() - 1;
				recordBlock = new RecordBlock(results, start, blocksize, 0, lastRecordRetrieved);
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
	 * Query for products activated at a store, filtered by date range and
	 * product group code ranges.
	 */
	public String getFetchProductsStatement() {
		// The joins are the same as in getFetchAllStatement, and filters are added. The ORG_UNIT
		// inner join on the company id returns no rows at all if that id has no ORG_UNIT row.
		// Store link rows match the history row's org unit, which the WHERE clause fixes to the
		// store key, while company link rows match the company key. DISTINCT drops rows whose
		// selected values repeat exactly, and the order groups results by department, major and
		// minor group code, then SKU.
		String query = "SELECT DISTINCT "
				+ "prod.prod_id, "+
				"prod.prod_sku, "+
				"prod.prod_name, "+
				"prod.prod_desc, "+

				"opglMinorStore.orgu_id, "+
				"opglMinorStore.opgl_expect_margin, "+
				"opglMinorStore.opgl_margin_tol, "+
				"opglMinorComp.orgu_id, "+
				"opglMinorComp.opgl_expect_margin, "+
				"opglMinorComp.opgl_margin_tol, "+

				"opglMajorStore.orgu_id, "+
				"opglMajorStore.opgl_expect_margin, "+
				"opglMajorStore.opgl_margin_tol, "+
				"opglMajorComp.orgu_id, "+
				"opglMajorComp.opgl_expect_margin, "+
				"opglMajorComp.opgl_margin_tol, "+

				"opglDeptStore.orgu_id, "+
				"opglDeptStore.opgl_expect_margin, "+
				"opglDeptStore.opgl_margin_tol, "+
				"opglDeptComp.orgu_id, "+
				"opglDeptComp.opgl_expect_margin, "+
				"opglDeptComp.opgl_margin_tol, "+

				"prhs.prhs_date_time, "+

				"prgp_minor.prgp_id, "+
				"prgp_minor.prgp_code, "+
				"prgp_minor.prgp_desc, "+

				"prgp_major.prgp_id, "+
				"prgp_major.prgp_code, "+
				"prgp_major.prgp_desc, "+

				"prgp_dept.prgp_id, "+
				"prgp_dept.prgp_code, "+
				"prgp_dept.prgp_desc, "+

				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"cast(null as integer), "+
				"0, "+
				"0, "+
				"prhs.PRHS_ACTIVATED, "+
				"prhs.AUSR_LOGON_NAME, "+
				"prhs.VALC_ID_ACTIVATE "+

				"FROM " + "PRODUCT_HISTORY prhs "+
				"INNER JOIN " + "PRODUCT prod ON prod.PROD_SKU = prhs.PRHS_PROD_SKU "+
				"INNER JOIN " + "PROD_PGRP_LINK ppgl ON ppgl.PROD_ID = prod.PROD_ID  "+
				"INNER JOIN " + "PRODUCT_GROUP prgp_minor ON prgp_minor.prgp_id = ppgl.prgp_id "+
				"INNER JOIN " + "PRODGP_STR_LINK pgsl ON pgsl.prgp_child_id = prgp_minor.prgp_id "+
				"INNER JOIN " + "PRODUCT_GROUP prgp_major ON prgp_major.prgp_id = pgsl.prgp_id "+
				"INNER JOIN " + "PRODUCT_GROUP prgp_dept ON prgp_dept.prgp_id = pgsl.prgp_parent_id "+
				"INNER JOIN " + "ORG_UNIT orgu_comp ON orgu_comp.orgu_id = ? "+

				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMinorStore ON (opglMinorStore.prgp_id = prgp_minor.prgp_id and opglMinorStore.orgu_id = prhs.orgu_id)"+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMinorComp ON (opglMinorComp.prgp_id = prgp_minor.prgp_id  and opglMinorComp.orgu_id = orgu_comp.orgu_id)"+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMajorStore ON (opglMajorStore.prgp_id = prgp_major.prgp_id and opglMajorStore.orgu_id = prhs.orgu_id) "+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglMajorComp ON (opglMajorComp.prgp_id = prgp_major.prgp_id and opglMajorComp.orgu_id = orgu_comp.orgu_id)"+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglDeptStore ON (opglDeptStore.prgp_id = prgp_dept.prgp_id and opglDeptStore.orgu_id = prhs.orgu_id) "+
				"LEFT OUTER JOIN ORGU_PRGP_LINK opglDeptComp ON (opglDeptComp.prgp_id = prgp_dept.prgp_id and opglDeptComp.orgu_id = orgu_comp.orgu_id) "+

				"WHERE prhs.ORGU_ID = ? "+
				"AND ((prhs.PRHS_DATE_TIME between ? AND ?) or 1 = ?) "+
				"AND (((prgp_minor.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)   OR ((prgp_major.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)   OR ((prgp_dept.prgp_code BETWEEN ? AND ? AND 1=?) OR 1=?)) "+

				"and prhs.prhs_action_const = ? "+
				"and prhs.prhs_old_prod_stat = ? "+
				"and prhs.prhs_new_prod_stat = ? "+

				"ORDER BY "+
				"prgp_dept.prgp_code, "+
				"prgp_major.prgp_code, "+
				"prgp_minor.prgp_code, "+
				"prod.prod_sku ";

		// There are twenty placeholders. In order: company id, store id, date from, date to, the
		// date-all flag, then for the minor, major and department levels the from code, to code,
		// search flag and all flag, then history action, old status and new status.
		// populateFetchProductsStatement must fill them in exactly this order.
		return query;
	}

	/**
	 * Build up a parameters array.
	 *
	 * @return the parms.
	 */
	public Object[] populateFetchProductsStatement(ITransactionContext txnContext, PrimaryKey companyPK, PrimaryKey storePK, String dateFrom, String dateTo, int dateAll, String minorGroupFrom, String minorGroupTo,
			int minorGroupSearch, int minorGroupAll, String majorGroupFrom, String majorGroupTo, int majorGroupSearch, int majorGroupAll, String deptGroupFrom, String deptGroupTo, int deptGroupSearch, int deptGroupAll) throws SQLException, UnsupportedMethodException, PersistenceException {
		// Each entry matches one placeholder in getFetchProductsStatement, in statement order. The
		// date range applies unless dateAll is 1. A group level passes when its code lies in range
		// and its search flag is 1, or when its all flag is 1. The three levels are ORed, so
		// minorGroupSearch 1 with every other flag 0 filters on the minor range alone, while any
		// all flag of 1 lets every group through.
		Object[] parms = new Object[20];
		int i = 0;

		// A key that is not a SimplePrimaryKey fails here with a ClassCastException. A null key
		// becomes a null parameter when this public method is called directly, though
		// fetchProducts rejects null keys first.
		parms[i++] = (companyPK == null) ? null : ((SimplePrimaryKey) companyPK).getId();
		parms[i++] = (storePK == null) ? null : ((SimplePrimaryKey) storePK).getId();
		parms[i++] = dateFrom;
		parms[i++] = dateTo;
		// Each flag is boxed as an Integer so it can be compared with the literal 1 in the 1 = ?
		// tests.
		parms[i++] = new Integer(dateAll);

		parms[i++] = minorGroupFrom;
		parms[i++] = minorGroupTo;
		parms[i++] = new Integer(minorGroupSearch);
		parms[i++] = new Integer(minorGroupAll);

		parms[i++] = majorGroupFrom;
		parms[i++] = majorGroupTo;
		parms[i++] = new Integer(majorGroupSearch);
		parms[i++] = new Integer(majorGroupAll);

		parms[i++] = deptGroupFrom;
		parms[i++] = deptGroupTo;
		parms[i++] = new Integer(deptGroupSearch);
		parms[i++] = new Integer(deptGroupAll);

		// History action, old product status and new product status
		parms[i++] = new BigDecimal("3");
		parms[i++] = new BigDecimal("10");
		parms[i++] = new BigDecimal("11");

		// By now i has reached 20, so every slot of the array is filled.
		return parms;
	}

}
