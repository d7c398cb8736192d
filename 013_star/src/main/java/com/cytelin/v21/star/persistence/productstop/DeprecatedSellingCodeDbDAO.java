/*
 * Maps selling codes, the rows of the SELLING_CODE table, to and from DeprecatedSellingCodeDTO
 * objects on top of the inherited BaseDbDAO support. Each read method pairs a get...Statement
 * method with a populate...Statement method, runs the SQL on the inherited jdbctemplate, and turns
 * each row into a DTO through ResultMapper and createDTO, which read columns strictly by position.
 * Create, update and delete pass statement number 1 to the inherited createImpl, updateImpl and
 * deleteImpl, and the statement hooks here accept only that number. LCOUNT acts as a row version:
 * updates and deletes only match a row whose LCOUNT still equals the DTO's, and each update raises
 * it by one. getChangeXML renders a DTO's current and previous values as an XML fragment.
 */
package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 *         Selling codes - A Selling code is a code which identifies the way a Stock Product is retailed at a particular site.
 */
public class DeprecatedSellingCodeDbDAO extends BaseDbDAO implements IDeprecatedSellingCodeDAO {

	/**
	 * {@inheritDoc}
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	/**
	 * {@inheritDoc}
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// The cast throws ClassCastException for any other entity type, so only selling code DTOs
		// may be passed here.
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) dto;
		StringBuffer xml = new StringBuffer();
		// The action attribute comes straight from the entity, and each element name below repeats
		// its SELLING_CODE column name, with an _OLD suffix for the value the DTO held before
		// changes.
		xml.append("  <table name='SELLING_CODE' action='").append(dto.getAction()).append("'>\n");
		// A single holder is reused for every field so that each pair can share the same null
		// test; a field whose value is null writes no element at all.
		Object obj = null;
		
		obj = sellingCodeDTO.getPrimaryKey();
		if (obj != null){
			xml.append("    <SELC_ID>").append(obj).append("</SELC_ID>\n");
		}
		obj = sellingCodeDTO.getOldPrimaryKey();
		if (obj != null){
			xml.append("    <SELC_ID_OLD>").append(obj).append("</SELC_ID_OLD>\n");
		}
		obj = sellingCodeDTO.getValcKey();
		if (obj != null){
			xml.append("    <VALC_ID>").append(obj).append("</VALC_ID>\n");
		}
		obj = sellingCodeDTO.getOldValcKey();
		if (obj != null){
			xml.append("    <VALC_ID_OLD>").append(obj).append("</VALC_ID_OLD>\n");
		}
		// Text fields go through the inherited formatXML before being appended, while keys and
		// numbers are appended as their toString value; a null from formatXML drops the element
		// just like a null field.
		obj = formatXML(sellingCodeDTO.getDescription());
		if (obj != null){
			xml.append("    <SELC_DESC>").append(obj).append("</SELC_DESC>\n");
		}
		obj = formatXML(sellingCodeDTO.getOldDescription());
		if (obj != null){
			xml.append("    <SELC_DESC_OLD>").append(obj).append("</SELC_DESC_OLD>\n");
		}
		obj = sellingCodeDTO.getProductKey();
		if (obj != null){
			xml.append("    <PROD_ID>").append(obj).append("</PROD_ID>\n");
		}
		obj = sellingCodeDTO.getOldProductKey();
		if (obj != null){
			xml.append("    <PROD_ID_OLD>").append(obj).append("</PROD_ID_OLD>\n");
		}
		obj = formatXML(sellingCodeDTO.getCode());
		if (obj != null){
			xml.append("    <SELC_CODE>").append(obj).append("</SELC_CODE>\n");
		}
		obj = formatXML(sellingCodeDTO.getOldCode());
		if (obj != null){
			xml.append("    <SELC_CODE_OLD>").append(obj).append("</SELC_CODE_OLD>\n");
		}
		obj = formatXML(sellingCodeDTO.getName());
		if (obj != null){
			xml.append("    <SELC_NAME>").append(obj).append("</SELC_NAME>\n");
		}
		obj = formatXML(sellingCodeDTO.getOldName());
		if (obj != null){
			xml.append("    <SELC_NAME_OLD>").append(obj).append("</SELC_NAME_OLD>\n");
		}
		obj = formatXML(sellingCodeDTO.getMask());
		if (obj != null){
			xml.append("    <SELC_MASK>").append(obj).append("</SELC_MASK>\n");
		}
		obj = formatXML(sellingCodeDTO.getOldMask());
		if (obj != null){
			xml.append("    <SELC_MASK_OLD>").append(obj).append("</SELC_MASK_OLD>\n");
		}
		obj = sellingCodeDTO.getProdUnitOfSaleKey();
		if (obj != null){
			xml.append("    <PUOS_ID>").append(obj).append("</PUOS_ID>\n");
		}
		obj = sellingCodeDTO.getOldProdUnitOfSaleKey();
		if (obj != null){
			xml.append("    <PUOS_ID_OLD>").append(obj).append("</PUOS_ID_OLD>\n");
		}
		// The geographic region key is written under GEOR_ID_ORIGIN, the column it is stored in,
		// not under a name taken from the getter.
		obj = sellingCodeDTO.getGeogRegionKey();
		if (obj != null){
			xml.append("    <GEOR_ID_ORIGIN>").append(obj).append("</GEOR_ID_ORIGIN>\n");
		}
		obj = sellingCodeDTO.getOldGeogRegionKey();
		if (obj != null){
			xml.append("    <GEOR_ID_ORIGIN_OLD>").append(obj).append("</GEOR_ID_ORIGIN_OLD>\n");
		}
		obj = sellingCodeDTO.getVending();
		if (obj != null){
			xml.append("    <SELC_VENDING_LUNIT>").append(obj).append("</SELC_VENDING_LUNIT>\n");
		}
		obj = sellingCodeDTO.getOldVending();
		if (obj != null){
			xml.append("    <SELC_VENDING_LUNIT_OLD>").append(obj).append("</SELC_VENDING_LUNIT_OLD>\n");
		}
		obj = sellingCodeDTO.getLCount();
		if (obj != null){
			xml.append("    <LCOUNT>").append(obj).append("</LCOUNT>\n");
		}
		obj = sellingCodeDTO.getOldLCount();
		if (obj != null){
			xml.append("    <LCOUNT_OLD>").append(obj).append("</LCOUNT_OLD>\n");
		}
		// Status is appended without a null test because it is held as an int, so both the current
		// and old status elements appear in every fragment, for example
		// <VALC_ID_STATUS>0</VALC_ID_STATUS> for a zero status.
		xml.append("    <VALC_ID_STATUS>").append(sellingCodeDTO.getStatus()).append("</VALC_ID_STATUS>\n");
		xml.append("    <VALC_ID_STATUS_OLD>").append(sellingCodeDTO.getOldStatus()).append("</VALC_ID_STATUS_OLD>\n");
		obj = sellingCodeDTO.getOrguIdLocationCreate();
		if (obj != null){
			xml.append("    <ORGU_ID_LOC_CREATE>").append(obj).append("</ORGU_ID_LOC_CREATE>\n");
		}
		obj = sellingCodeDTO.getOldOrguIdLocationCreate();
		if (obj != null){
			xml.append("    <ORGU_ID_LOC_CREATE_OLD>").append(obj).append("</ORGU_ID_LOC_CREATE_OLD>\n");
		}
		// The closing tag is always written, so the result is a complete table element that can be
		// joined with fragments from other tables.
		xml.append("  </table>\n");
		return xml.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException  {
		// A fresh mapper is built on each call; ResultMapper keeps no state and hands each row to
		// the static createDTO.
		RowMapper mapper = new ResultMapper();
		return mapper;
	}

	/**
	 * RowMapper which translates the result set for selling codes
	 */
	protected static final class ResultMapper implements RowMapper {

		/** 
		 * {@inheritDoc}
		 */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException  {
			// RowMapper.mapRow may only throw SQLException, so a PersistenceException raised while
			// building the DTO is turned into one here.
			try{
				return createDTO(rs);
			}
			catch (PersistenceException e){
				// Only the message is carried over, because the new SQLException is built from a
				// string and the original exception is not attached as its cause.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Create a primary key
	 * @param value The value to use
	 * @return The created primary key
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
		// A SQL NULL key column reaches here as a null BigDecimal and stays null, so optional
		// foreign keys are left unset instead of becoming a key that wraps null.
		if (value == null) {
			return null;
		}
		else {
			return new SimplePrimaryKey(value);
		}
	}

	/**
	 * Create a new DTO from the current data in the
	 * given ResultSet.
	 *
	 * @param rs the ResultSet.
	 * @return the PersistenceEntity DTO.
	 * @exception SQLException thrown by the JDBC API.
	 * @exception PersistenceException thrown on problems
	 * releated to persistence.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException	{
		// JDBC columns are numbered from 1, and the index advances after every read, so the order
		// of reads below must match the 25 columns of every SELECT in this class exactly;
		// inserting or removing a column in one place shifts every later field.
		int i = 1;
		// The DTO comes from its Home factory, not from a constructor call, and every field is
		// then filled from the current row.
		DeprecatedSellingCodeDTO sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
		// Set the primary key
		sellingCodeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		// Each old value starts equal to the loaded value, so a DTO fresh from the database
		// carries matching current and _OLD elements in getChangeXML until a setter changes the
		// current one.
		sellingCodeDTO.setOldPrimaryKey(sellingCodeDTO.getPrimaryKey());
		// Set valc key
		sellingCodeDTO.setValcKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		sellingCodeDTO.setOldValcKey(sellingCodeDTO.getValcKey());
		// Set description
		sellingCodeDTO.setDescription(rs.getString(i++));
		sellingCodeDTO.setOldDescription(sellingCodeDTO.getDescription());
		// Set product key
		sellingCodeDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		sellingCodeDTO.setOldProductKey(sellingCodeDTO.getProductKey());
		// Set code
		sellingCodeDTO.setCode(rs.getString(i++));
		sellingCodeDTO.setOldCode(sellingCodeDTO.getCode());
		// Set name
		sellingCodeDTO.setName(rs.getString(i++));
		sellingCodeDTO.setOldName(sellingCodeDTO.getName());
		// Set mask
		sellingCodeDTO.setMask(rs.getString(i++));
		sellingCodeDTO.setOldMask(sellingCodeDTO.getMask());
		// Set prod unit of sale key
		sellingCodeDTO.setProdUnitOfSaleKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		sellingCodeDTO.setOldProdUnitOfSaleKey(sellingCodeDTO.getProdUnitOfSaleKey());
		// Set geog region origin
		sellingCodeDTO.setGeogRegionKey(simplePrimaryKey(rs.getBigDecimal(i++)));
		sellingCodeDTO.setOldGeogRegionKey(sellingCodeDTO.getGeogRegionKey());
		// Set vending units
		sellingCodeDTO.setVending(minimiseScale(rs.getBigDecimal(i++)));
		// Set lcount
		sellingCodeDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));
		// Set is in store
		sellingCodeDTO.setInStore(rs.getInt(i++) == 1);
		// Column 12 is cast(null as integer) in every SELECT here, and getInt returns 0 for SQL
		// NULL, so the in-store test against 1 is false and both InStore and OldInStore are false
		// for each DTO this class loads.
		sellingCodeDTO.setOldInStore(sellingCodeDTO.getInStore());
		// Set status
		sellingCodeDTO.setStatus(rs.getInt(i++));
		sellingCodeDTO.setOldStatus(sellingCodeDTO.getStatus());
		// Set location created
		sellingCodeDTO.setOrguIdLocationCreate(simplePrimaryKey(rs.getBigDecimal(i++)));
		sellingCodeDTO.setOldOrguIdLocationCreate(sellingCodeDTO.getOrguIdLocationCreate());
		// Set product fields
		sellingCodeDTO.setReducedPrice(minimiseScale(rs.getBigDecimal(i++)));
		sellingCodeDTO.setProductSku(rs.getString(i++));
		sellingCodeDTO.setOldProductSku(sellingCodeDTO.getProductSku());
		sellingCodeDTO.setPackSize(rs.getString(i++));
		sellingCodeDTO.setOldPackSize(sellingCodeDTO.getPackSize());
		sellingCodeDTO.setRetailPrice(minimiseScale(rs.getBigDecimal(i++)));
		sellingCodeDTO.setMargin(rs.getString(i++));
		sellingCodeDTO.setOldMargin(sellingCodeDTO.getMargin());
		sellingCodeDTO.setReducedMargin(rs.getString(i++));
		sellingCodeDTO.setOldReducedMargin(sellingCodeDTO.getReducedMargin());
		sellingCodeDTO.setCostPrice(minimiseScale(rs.getBigDecimal(i++)));
		sellingCodeDTO.setReducedCostPrice(minimiseScale(rs.getBigDecimal(i++)));
		sellingCodeDTO.setTaxFactor(minimiseScale(rs.getBigDecimal(i++)));
		sellingCodeDTO.setSupplierName(rs.getString(i++));
		sellingCodeDTO.setOldSupplierName(sellingCodeDTO.getSupplierName());
		sellingCodeDTO.setProductStatus(rs.getString(i++));
		sellingCodeDTO.setOldProductStatus(sellingCodeDTO.getProductStatus());
		// The loaded and persisted flags are set last, only after every column has been read
		// without an exception.
		sellingCodeDTO.setLoaded();
		sellingCodeDTO.setPersisted();
		return sellingCodeDTO;
	}

	/**
	 * {@inheritDoc}
	 */
	public PersistenceEntity fetchByPrimaryKey(
			ITransactionContext transactionContext, 
			PrimaryKey primaryKey)
		throws PersistenceException {
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFetchByPrimaryKeyStatement() {
		// The select list has 13 real SELLING_CODE columns and 12 NULL placeholders in the
		// positions createDTO reads; the other queries in this class repeat the same list, so a
		// change to one must be made to all.
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE selc.SELC_ID = ?";
		return statement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateFetchByPrimaryKeyStatement(
			ITransactionContext transactionContext, 
			PrimaryKey primaryKey)
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object params[] = new Object[1];
		int i = 0;
		// 1. primaryKey
		params[i++] = ((primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId());
		return params;
	}

	

	/**
	 * {@inheritDoc}
	 */
	public RecordBlock fetchSellingCodeInUse(
			ITransactionContext transactionContext, 
			PrimaryKey primaryKey,
			int start, 
			int blockSize)
		throws PersistenceException {
		// Record numbers start at 1, so a start of 0 or below is rejected before any query runs.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// The null check comes first, so the null branch in populateFetchSellingCodeInUseStatement
		// is never reached from this method.
		if (primaryKey == null) {
			throw new IllegalArgumentException("primaryKey cannot be null");
		}
		List data = new ArrayList();
		// EMPTY_BLOCK is what a block size of 0 returns, and no query runs in that case.
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// Only bother selecting anything if a non-zero block size was requested
		if (blockSize != 0) {
			try {
				Object params[] = populateFetchSellingCodeInUseStatement(transactionContext, primaryKey);
				// The whole result is fetched; start and blockSize only label the block and do not
				// limit the rows the query returns.
				data = jdbctemplate.query(getFetchSellingCodeInUseStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last record number is start plus the row count minus one: start 1 with one
				// matching row gives last 1, while start 3 with no rows gives last 2, one below
				// start.
				block = new RecordBlock(data, start, blockSize, 0, start+data.size()-1);
			}
			catch (PersistenceException pe) {
				// Persistence exceptions pass through unchanged so they are not wrapped twice; any
				// other exception is logged and then wrapped in a new PersistenceException that
				// keeps it as the cause.
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFetchSellingCodeInUseStatement()
	{
		// A selling code is in use when any sales, stock or document line refers to it
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE selc.selc_id = ?  AND ((SELECT COUNT(*) FROM SUM_SALES ss WHERE selc.selc_id=ss.selc_id)>0  OR (SELECT COUNT(*) FROM STOCK st WHERE selc.selc_id=st.selc_id)>0  OR (SELECT COUNT(*) FROM STOCK_TAKE_LINE stl WHERE selc.selc_id=stl.selc_id)>0  OR (SELECT COUNT(*) FROM STOCK_REVALUE_LINE srl WHERE selc.selc_id=srl.selc_id)>0  OR (SELECT COUNT(*) FROM STOCK_MOVEMENT stl WHERE selc.selc_id=stl.selc_id)>0  OR (SELECT COUNT(*) FROM RETURNS ret WHERE selc.selc_id=ret.selc_id)>0  OR (SELECT COUNT(*) FROM PURCHASE_LINE pl WHERE selc.selc_id=pl.selc_id)>0  OR (SELECT COUNT(*) FROM PURCH_INVOICE_LINE pil WHERE selc.selc_id=pil.selc_id)>0  OR (SELECT COUNT(*) FROM DIST_ADV_NOTE_LINE dan WHERE selc.selc_id=dan.selc_id)>0  OR (SELECT COUNT(*) FROM DELIVERY_NOTE_LINE dn WHERE selc.selc_id=dn.selc_id)>0  OR (SELECT COUNT(*) FROM DISPATCH_NOTE_LINE dnl WHERE selc.selc_id=dnl.selc_id)>0) ";
		// The row is returned only if at least one of the eleven COUNT(*) subqueries finds a row
		// with the same selc_id, so an unused code yields an empty block rather than an error.
		return statement;
	}
	/**
	 * {@inheritDoc}
	 */
	public Object[] populateFetchSellingCodeInUseStatement(
			ITransactionContext transactionContext, 
			PrimaryKey primaryKey)
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object params[] = new Object[1];
		int i = 0;
		// 1. primaryKey
		params[i++] = ((primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId());
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public DeprecatedSellingCodeDTO fetchByCode(
			ITransactionContext transactionContext, 
			PrimaryKey productKey,
			String code)
		throws PersistenceException {
		// Both the product key and the code are required; a null for either is rejected before any
		// SQL is built.
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		DeprecatedSellingCodeDTO dto = null;
		try {
			Object params[] = populateFetchByCodeStatement(transactionContext, productKey, code);
			// The statement has no ORDER BY, so when several rows share the product and code, the
			// row returned is whichever the database yields first.
			List l = jdbctemplate.query(getFetchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
			// No matching row leaves dto null, so callers must be ready for a null result instead
			// of an exception.
			if (l.size() > 0) {
				dto = (DeprecatedSellingCodeDTO)l.iterator().next();
			}
		}
		catch (PersistenceException pe) {
			throw pe;
		}
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFetchByCodeStatement() {
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE selc.PROD_ID = ? AND selc.SELC_CODE = ?";
		return statement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateFetchByCodeStatement(
			ITransactionContext transactionContext,
			PrimaryKey productKey,
			String code)
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object params[] = new Object[2];
		int i = 0;
		// Values are bound in placeholder order, product key first and code second, to match
		// PROD_ID = ? AND SELC_CODE = ?.
		params[i++] = ((productKey == null) ? null : ((SimplePrimaryKey)productKey).getId());
		params[i++] = code;
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public DeprecatedSellingCodeDTO fetchByCodeOnly(
			ITransactionContext transactionContext,
			String code)
		throws PersistenceException {
		// The code alone is matched here across all products, so the result may belong to any
		// product that uses the code.
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		DeprecatedSellingCodeDTO dto = null;
		try {
			Object params[] = populateFetchByCodeOnlyStatement(transactionContext, code);
			// With no product filter and no ORDER BY, which row is first when several products
			// share the code depends on the database.
			List l = jdbctemplate.query(getFetchByCodeOnlyStatement(), params, getArgumentTypes(params), createRowMapper());
			if (l.size() > 0) {
				dto = (DeprecatedSellingCodeDTO)l.iterator().next();
			}
		}
		catch (PersistenceException pe) {
			throw pe;
		}
		catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return dto;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFetchByCodeOnlyStatement() {
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE selc.SELC_CODE = ?";
		return statement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateFetchByCodeOnlyStatement(
			ITransactionContext transactionContext, 
			String code)
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object params[] = new Object[1];
		int i = 0;
		// The code is bound exactly as given, with no wildcards added, so only an exact SELC_CODE
		// match is found.
		params[i++] = code;
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public RecordBlock searchByCode(
			ITransactionContext transactionContext, 
			PrimaryKey productKey,
			String code, 
			int codeSearchType,
			int start, 
			int blockSize)
		throws PersistenceException {
		// Start is checked before the nulls, so a bad start is reported even when other arguments
		// are also missing.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		List data = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// Only bother selecting anything if a non-zero block size was requested
		if (blockSize != 0) {
			try {
				// An unknown search type is thrown from inside the try, so it leaves this method
				// as a PersistenceException, either itself or wrapped with the logging branch.
				Object params[] = populateSearchByCodeStatement(
					transactionContext, 
					productKey, 
					code, 
					codeSearchType);
				data = jdbctemplate.query(getSearchByCodeStatement(), params, getArgumentTypes(params), createRowMapper());
				// As with the other block fetches, every matching row is returned and last is
				// start plus the row count minus one.
				block = new RecordBlock(data, start, blockSize, 0, start+data.size()-1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSearchByCodeStatement() {
		// Both sides are upper-cased, so matching ignores case: code ab in starts-with mode binds
		// ab%, which matches stored codes AB1 and ab2 alike; rows come back sorted by SELC_CODE.
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE selc.PROD_ID = ? AND UPPER(selc.SELC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY selc.SELC_CODE ASC";

		return statement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateSearchByCodeStatement(
			ITransactionContext transactionContext, 
			PrimaryKey productKey,
			String code, 
			int codeSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object params[] = new Object[2];
		int i = 0;
		// The product key is bound first, before the code, to follow the order of the
		// placeholders.
		params[i++] = ((productKey == null) ? null : ((SimplePrimaryKey)productKey).getId());
		// The search type decides where % wildcards go around the code: for AB, 0 leaves AB, 1
		// gives AB%, 2 gives %AB and 3 gives %AB%; any other value throws before any SQL runs.
		switch (codeSearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				code += "%";
				break;
			case 2: // ends with
				code = "%" + code;
				break;
			case 3: // anywhere
				code = "%" + code + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		}
		params[i++] = code;
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public RecordBlock fetchByProductKey(
			ITransactionContext transactionContext, 
			PrimaryKey productKey,
			int start, 
			int blockSize)
		throws PersistenceException {
		// A start below 1 or a null product key is rejected; a block size of 0 returns the empty
		// block without querying.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (productKey == null) {
			throw new IllegalArgumentException("productKey cannot be null");
		}
		List data = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// Only bother selecting anything if a non-zero block size was requested
		if (blockSize != 0) {
			try {
				Object params[] = populateFetchByProductKeyStatement(transactionContext, productKey);
				// Every selling code of the product is read at once, ordered by SELC_CODE through
				// the statement's ORDER BY.
				data = jdbctemplate.query(getFetchByProductKeyStatement(), params, getArgumentTypes(params), createRowMapper());
				block = new RecordBlock(data, start, blockSize, 0, start+data.size()-1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getFetchByProductKeyStatement()
	{
		// Only PROD_ID filters this statement, so the block holds all of the product's selling
		// codes, whatever their status.
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE selc.PROD_ID = ? ORDER BY selc.SELC_CODE ASC";

		return statement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateFetchByProductKeyStatement(
			ITransactionContext transactionContext, 
			PrimaryKey productKey)
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object params[] = new Object[1];
		int i = 0;
		// Should a null key reach this method, it binds SQL NULL, and PROD_ID = NULL matches
		// nothing.
		params[i++] = ((productKey == null) ? null : ((SimplePrimaryKey)productKey).getId());
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public RecordBlock searchByCodeOnly(
			ITransactionContext transactionContext, 
			String code, 
			int codeOnlySearchType,
			int start, 
			int blockSize)
		throws PersistenceException {
		// A null code is rejected here; the search type is only checked later, when the parameters
		// are built inside the try.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		List data = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// Only bother selecting anything if a non-zero block size was requested
		if (blockSize != 0) {
			try {
				Object params[] = populateSearchByCodeOnlyStatement(transactionContext, code, codeOnlySearchType);
				data = jdbctemplate.query(getSearchByCodeOnlyStatement(), params, getArgumentTypes(params), createRowMapper());
				// The last record number is derived from the returned row count in the same way as
				// in the other block methods.
				block = new RecordBlock(data, start, blockSize, 0, start+data.size()-1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSearchByCodeOnlyStatement()
	{
		// Like getSearchByCodeStatement but without the PROD_ID filter, so codes from every
		// product are searched, case-insensitively, and sorted by SELC_CODE.
		String statement = "SELECT selc.SELC_ID,selc.VALC_ID,selc.SELC_DESC,selc.PROD_ID,selc.SELC_CODE,selc.SELC_NAME,selc.SELC_MASK,selc.PUOS_ID,selc.GEOR_ID_ORIGIN,selc.SELC_VENDING_LUNIT,selc.LCOUNT,cast(null as integer),selc.VALC_ID_STATUS,selc.ORGU_ID_LOC_CREATE,cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SELLING_CODE selc WHERE UPPER(selc.SELC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY selc.SELC_CODE ASC";

		return statement;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateSearchByCodeOnlyStatement(
		ITransactionContext transactionContext, 
		String code, 
		int codeOnlySearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object params[] = new Object[1];
		int i = 0;
		// The wildcard modes are the same as in populateSearchByCodeStatement: 0 exact, 1 prefix,
		// 2 suffix, 3 contains; any other value throws UnknownSearchTypeException.
		switch (codeOnlySearchType) {
			case 0: // exact match
				break;
			case 1: // starts with
				code += "%";
				break;
			case 2: // ends with
				code = "%" + code;
				break;
			case 3: // anywhere
				code = "%" + code + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: codeOnlySearchType=" + codeOnlySearchType);
		}
		params[i++] = code;
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException {
		// Statement number 1 is the only one the update hooks below accept.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber)
		{
			case 1:
				// LCOUNT is raised by one in SQL and is not bound; the WHERE clause needs both the
				// key and the LCOUNT the DTO was read with, so a row whose count has moved on
				// since it was read is not matched and stays unchanged.
				String statement = "UPDATE SELLING_CODE SET SELC_ID=?,VALC_ID=?,SELC_DESC=?,PROD_ID=?,SELC_CODE=?,SELC_NAME=?,SELC_MASK=?,PUOS_ID=?,GEOR_ID_ORIGIN=?,LCOUNT=LCOUNT+1,VALC_ID_STATUS=?,ORGU_ID_LOC_CREATE=?,SELC_VENDING_LUNIT=? WHERE SELC_ID = ? AND LCOUNT = ?";
				return statement;
			default:
				// Error is not a subclass of Exception, so the catch(Exception) blocks used
				// elsewhere in this class would not catch it.
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateUpdateStatement(
			ITransactionContext transactionContext, 
			PersistenceEntity dto, 
			int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object [] params = null;
		switch (statementNumber) {
			case 1:
				// Set the update values
				params = new Object[14];
				// The twelve SET values are bound in the statement's column order,
				// SELC_VENDING_LUNIT last, and they are followed by the two WHERE values, giving
				// fourteen in all.
				DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) dto;
				int i = 0;
				// SELC_ID is bound in SET as well as in WHERE, so the key is written back with its
				// own value.
				params[i++] = ((sellingCodeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getPrimaryKey()).getId());
				params[i++] = ((sellingCodeDTO.getValcKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getValcKey()).getId());
				params[i++] = sellingCodeDTO.getDescription();
				params[i++] = ((sellingCodeDTO.getProductKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getProductKey()).getId());
				params[i++] = sellingCodeDTO.getCode();
				params[i++] = sellingCodeDTO.getName();
				params[i++] = sellingCodeDTO.getMask();
				params[i++] = ((sellingCodeDTO.getProdUnitOfSaleKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getProdUnitOfSaleKey()).getId());
				params[i++] = ((sellingCodeDTO.getGeogRegionKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getGeogRegionKey()).getId());
				// Status is an int on the DTO and is boxed here so that it can go in the Object
				// array.
				params[i++] = new Integer(sellingCodeDTO.getStatus());
				params[i++] = ((sellingCodeDTO.getOrguIdLocationCreate() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getOrguIdLocationCreate()).getId());
				// Vending is bound last among the SET values because SELC_VENDING_LUNIT is the
				// last assignment in the UPDATE.
				params[i++] = sellingCodeDTO.getVending();
				// WHERE clause: primaryKey
				params[i++] = ((sellingCodeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getPrimaryKey()).getId());
				// WHERE clause: lcount
				params[i++] = sellingCodeDTO.getLCount();
				// Mark the entity as persisted
				dto.setPersisted();
				break;
			default:
				// The statement hooks here do not agree on how a bad number is reported: this one
				// throws SQLException, getUpdateStatement throws Error and populateCreateStatement
				// throws PersistenceException.
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException {
		// Statement number 1 is passed to the inherited createImpl; the create hooks below accept
		// only that number.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// The thirteen placeholders follow the column list, LCOUNT tenth and
				// SELC_VENDING_LUNIT last; populateCreateStatement binds its values in the same
				// order.
				String statement = "INSERT INTO SELLING_CODE (SELC_ID,VALC_ID,SELC_DESC,PROD_ID,SELC_CODE,SELC_NAME,SELC_MASK,PUOS_ID,GEOR_ID_ORIGIN,LCOUNT,VALC_ID_STATUS,ORGU_ID_LOC_CREATE,SELC_VENDING_LUNIT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
				return statement;
			default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected void populateDTOWithPrimaryKey(
			ITransactionContext transactionContext, 
			PersistenceEntity dto, 
			int statementNumber)
		throws PersistenceException {
		switch (statementNumber)
		{
			// The new key comes from getPrimaryKey, so the DTO's primary key is replaced with a
			// value drawn from the database sequence.
			case 1:
				((DeprecatedSellingCodeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				return;
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected PrimaryKey getPrimaryKey(
			ITransactionContext transactionContext, 
			PersistenceEntity dto, 
			int statementNumber)
		throws PersistenceException {
		switch (statementNumber) {
			case 1:
				// Keys come from the SELLING_CODE_SEQ sequence through the inherited
				// getNextDatabaseId; any other statement number is an error.
				return getNextDatabaseId(transactionContext, "SELLING_CODE_SEQ");
			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateCreateStatement(
			ITransactionContext transactionContext, 
			PersistenceEntity dto, 
			int statementNumber) 
		throws SQLException, UnsupportedMethodException, PersistenceException,PersistenceException {
		Object[] params = null;
		switch (statementNumber) 
		{
			case 1:
				params = new Object[13];
				DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) dto;
				
				int i = 0;
				// The lock count is set on the DTO itself, not only in the bound values, so that
				// an in-memory DTO starts with the same LCOUNT as the inserted row and later
				// updates and deletes can match it.
				sellingCodeDTO.setLCount(Constants.ZERO);
				
				// Whatever primary key the DTO holds at this moment is bound as SELC_ID;
				// populateDTOWithPrimaryKey is where this class assigns one from the sequence.
				params[i++] = ((sellingCodeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getPrimaryKey()).getId());
				params[i++] = ((sellingCodeDTO.getValcKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getValcKey()).getId());
				params[i++] = sellingCodeDTO.getDescription();
				params[i++] = ((sellingCodeDTO.getProductKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getProductKey()).getId());
				params[i++] = sellingCodeDTO.getCode();
				params[i++] = sellingCodeDTO.getName();
				params[i++] = sellingCodeDTO.getMask();
				params[i++] = ((sellingCodeDTO.getProdUnitOfSaleKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getProdUnitOfSaleKey()).getId());
				params[i++] = ((sellingCodeDTO.getGeogRegionKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getGeogRegionKey()).getId());
				// The lock count bound here is the Constants.ZERO value set on the DTO a few lines
				// above.
				params[i++] = sellingCodeDTO.getLCount();
				// Status is boxed with Integer.valueOf; populateUpdateStatement does the same with
				// new Integer.
				params[i++] = Integer.valueOf(sellingCodeDTO.getStatus());
				params[i++] = ((sellingCodeDTO.getOrguIdLocationCreate() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getOrguIdLocationCreate()).getId());
				params[i++] = sellingCodeDTO.getVending();
				
				// The DTO is flagged as persisted here, while its values are being bound.
				dto.setPersisted();
				break;
			default:
				throw new PersistenceException("Invalid statement number");
		}
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
		// Statement number 1 is passed to the inherited deleteImpl; getDeleteStatement and
		// populateDeleteStatement accept only that number.
		deleteImpl(transactionContext,dto,1);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
			case 1:
				// The delete needs the LCOUNT to match as well as the key, so a row whose count
				// has changed since the DTO was read is not deleted.
				String statement = "DELETE FROM SELLING_CODE WHERE SELC_ID = ? AND LCOUNT = ?";
				return statement;
			default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] populateDeleteStatement(
			ITransactionContext transactionContext, 
			PersistenceEntity dto,
			int statementNumber) 
		throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] params = null;
		switch (statementNumber)
		{
			case 1:
				// Two values are bound, primary key then lock count, in the order of the
				// placeholders in getDeleteStatement.
				params = new Object[2];
				DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) dto;
				int i = 0;
				// 1. primaryKey
				params[i++] = ((sellingCodeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)sellingCodeDTO.getPrimaryKey()).getId());
				// 2. lcount
				params[i++] = sellingCodeDTO.getLCount();
				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return params;
	}

	
}
