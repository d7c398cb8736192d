package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * DAO for rows of the PRICE table. Reads join in the price band code and the selling code columns,
 * while writes touch PRICE only. Updates and deletes are guarded by the LCOUNT lock count.
 */
public class FuturePriceDbDAO extends BaseDbDAO implements IFuturePriceDAO {

	/**
	 * Get required required schema version for persistence object.
	 * 
	 * @return requiredSchemaVersion.
	 */
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Get change xml for any transaction performed on FuturePriceDTO object.
	 * 
	 * @return string buffer which contains change XML of FuturePriceDTO object.
	 * @throws UnsupportedMethodException
	 *             in case of any error occurs in the code.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// The entity must be a FuturePriceDTO. This builds one table element, current and old
		// value per column, for the change record.
		FuturePriceDTO futurePriceDTO = (FuturePriceDTO) dto;
		StringBuffer buffer = new StringBuffer();
		// Any column whose value is null is left out of the element altogether.
		buffer.append("  <table name='PRICE' action='").append(dto.getAction()).append("'>\n");
		Object o = null;

		o = futurePriceDTO.getPrimaryKey();
		if (o != null) {
			buffer.append("    <PRCE_ID>").append(o).append("</PRCE_ID>\n");
		}

		o = futurePriceDTO.getOldPrimaryKey();
		if (o != null) {
			buffer.append("    <PRCE_ID_OLD>").append(o).append("</PRCE_ID_OLD>\n");
		}

		o = futurePriceDTO.getProductId();
		if (o != null) {
			buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
		}

		o = futurePriceDTO.getOldProductId();
		if (o != null) {
			buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
		}

		o = futurePriceDTO.getPriceBandId();
		if (o != null) {
			buffer.append("    <PRIB_ID>").append(o).append("</PRIB_ID>\n");
		}

		o = futurePriceDTO.getOldPriceBandId();
		if (o != null) {
			buffer.append("    <PRIB_ID_OLD>").append(o).append("</PRIB_ID_OLD>\n");
		}

		o = futurePriceDTO.getPriceCodeId();
		if (o != null) {
			buffer.append("    <PRCC_ID>").append(o).append("</PRCC_ID>\n");
		}

		o = futurePriceDTO.getOldPriceCodeId();
		if (o != null) {
			buffer.append("    <PRCC_ID_OLD>").append(o).append("</PRCC_ID_OLD>\n");
		}

		o = futurePriceDTO.getPrice();
		if (o != null) {
			buffer.append("    <PRCE_PRICE>").append(o).append("</PRCE_PRICE>\n");
		}

		o = futurePriceDTO.getOldPrice();
		if (o != null) {
			buffer.append("    <PRCE_PRICE_OLD>").append(o).append("</PRCE_PRICE_OLD>\n");
		}

		// Dates are written in the timestamp string form. A null result omits the element.
		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getFromDate());
		if (o != null) {
			buffer.append("    <PRCE_FROM_DATE>").append(o).append("</PRCE_FROM_DATE>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getOldFromDate());
		if (o != null) {
			buffer.append("    <PRCE_FROM_DATE_OLD>").append(o).append("</PRCE_FROM_DATE_OLD>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getToDate());
		if (o != null) {
			buffer.append("    <PRCE_TO_DATE>").append(o).append("</PRCE_TO_DATE>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getOldToDate());
		if (o != null) {
			buffer.append("    <PRCE_TO_DATE_OLD>").append(o).append("</PRCE_TO_DATE_OLD>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getCreated());
		if (o != null) {
			buffer.append("    <PRCE_CREATED>").append(o).append("</PRCE_CREATED>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getOldCreated());
		if (o != null) {
			buffer.append("    <PRCE_CREATED_OLD>").append(o).append("</PRCE_CREATED_OLD>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getModified());
		if (o != null) {
			buffer.append("    <PRCE_MODIFIED>").append(o).append("</PRCE_MODIFIED>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(futurePriceDTO.getOldModified());
		if (o != null) {
			buffer.append("    <PRCE_MODIFIED_OLD>").append(o).append("</PRCE_MODIFIED_OLD>\n");
		}

		// Tax included is an int, so both elements are always written, with 0 standing in for a
		// null column.
		buffer.append("    <PRCE_TAX_INCLUDED>").append(futurePriceDTO.getTaxIncluded())
				.append("</PRCE_TAX_INCLUDED>\n");

		buffer.append("    <PRCE_TAX_INCLUDED_OLD>").append(futurePriceDTO.getOldTaxIncluded())
				.append("</PRCE_TAX_INCLUDED_OLD>\n");

		o = futurePriceDTO.getProductUnitOfSaleId();
		if (o != null) {
			buffer.append("    <PUOS_ID>").append(o).append("</PUOS_ID>\n");
		}

		o = futurePriceDTO.getOldProductUnitOfSaleId();
		if (o != null) {
			buffer.append("    <PUOS_ID_OLD>").append(o).append("</PUOS_ID_OLD>\n");
		}

		o = futurePriceDTO.getSellingCodeId();
		if (o != null) {
			buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
		}

		o = futurePriceDTO.getOldSellingCodeId();
		if (o != null) {
			buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
		}

		o = futurePriceDTO.getPriceControlId();
		if (o != null) {
			buffer.append("    <PCON_ID>").append(o).append("</PCON_ID>\n");
		}

		o = futurePriceDTO.getOldPriceControlId();
		if (o != null) {
			buffer.append("    <PCON_ID_OLD>").append(o).append("</PCON_ID_OLD>\n");
		}

		o = futurePriceDTO.getLCount();
		if (o != null) {
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}

		o = futurePriceDTO.getOldLCount();
		if (o != null) {
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		buffer.append("  </table>\n");

		return buffer.toString();
	}

	/**
	 * Creates RowMapper object.
	 * 
	 * @return RowMapper object.
	 * @throws SQLException
	 *             in case of any error occurs in the code.
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * RowMapper that maps each result row to a FuturePriceDTO.
	 */
	protected final static class ResultMapper implements RowMapper {
		/**
		 * RowMapper.mapRow may only throw SQLException, so a PersistenceException is rethrown as
		 * one. Only its message is carried over.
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
	 * To create simple primary key.
	 * 
	 * @param bd
	 *            id of primary key
	 * @return PrimaryKey object, or null if the id is null
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
		// Nullable id columns come back as a null key rather than a key wrapping null.
		if (bd == null) {
			return null;
		}
		else {
			return new SimplePrimaryKey(bd);
		}
	}

	/**
	 * Populates DTO from resultset.
	 * 
	 * @param rs
	 *            Resultset Object
	 * @return DTO Object
	 * @exception SQLException
	 *                , PersistenceException
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// The index++ reads must follow the column order of the SELECT statements exactly: 17
		// columns, PRCE_ID first and LCOUNT last. Adding, removing or moving a column in either
		// query without changing this method shifts every later field.
		int index = 1;
		FuturePriceDTO futurePriceDTO = FuturePriceDTOHome.create();

		futurePriceDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each old value starts equal to the value just loaded. getChangeXML writes both the
		// current and the old value.
		futurePriceDTO.setOldPrimaryKey(futurePriceDTO.getPrimaryKey());

		futurePriceDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldProductId(futurePriceDTO.getProductId());

		futurePriceDTO.setPriceBandId(simplePrimaryKey(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldPriceBandId(futurePriceDTO.getPriceBandId());

		// PRIB_CODE comes from the inner-joined PRICE_BAND row, so it is never null for a row this
		// query returns.
		futurePriceDTO.setPriceBandCode(rs.getString(index++));
		futurePriceDTO.setOldPriceBandCode(futurePriceDTO.getPriceBandCode());

		futurePriceDTO.setPriceCodeId(simplePrimaryKey(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldPriceCodeId(futurePriceDTO.getPriceCodeId());

		futurePriceDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldPrice(futurePriceDTO.getPrice());

		futurePriceDTO.setFromDate(PersistenceDates.date(rs.getString(index++)));
		futurePriceDTO.setOldFromDate(futurePriceDTO.getFromDate());

		futurePriceDTO.setToDate(PersistenceDates.date(rs.getString(index++)));
		futurePriceDTO.setOldToDate(futurePriceDTO.getToDate());

		futurePriceDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
		futurePriceDTO.setOldCreated(futurePriceDTO.getCreated());

		futurePriceDTO.setModified(PersistenceDates.date(rs.getString(index++)));
		futurePriceDTO.setOldModified(futurePriceDTO.getModified());

		// JDBC getInt returns 0 for SQL NULL, so a null PRCE_TAX_INCLUDED loads as 0.
		futurePriceDTO.setTaxIncluded(rs.getInt(index++));
		futurePriceDTO.setOldTaxIncluded(futurePriceDTO.getTaxIncluded());

		futurePriceDTO.setProductUnitOfSaleId(simplePrimaryKey(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldProductUnitOfSaleId(futurePriceDTO.getProductUnitOfSaleId());

		futurePriceDTO.setSellingCodeId(simplePrimaryKey(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldSellingCodeId(futurePriceDTO.getSellingCodeId());

		// Barcode and its description are read from SELC_CODE and SELC_DESC of the outer-joined
		// SELLING_CODE. Both are null when the price has no matching selling code.
		futurePriceDTO.setBarcode(rs.getString(index++));
		futurePriceDTO.setOldBarcode(futurePriceDTO.getBarcode());

		futurePriceDTO.setBarcodeDescription(rs.getString(index++));
		futurePriceDTO.setOldBarcodeDescription(futurePriceDTO.getBarcodeDescription());

		futurePriceDTO.setPriceControlId(simplePrimaryKey(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldPriceControlId(futurePriceDTO.getPriceControlId());
		
		futurePriceDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
		futurePriceDTO.setOldLCount(futurePriceDTO.getLCount());

		// Marks the DTO as loaded from and present in the database.
		futurePriceDTO.setLoaded();
        futurePriceDTO.setPersisted();

		return futurePriceDTO;
	}

	/**
	 * Creates FuturePrice in the database.
	 * 
	 * @param anTransactionContext
	 *            the transaction context.
	 * @param anDTO
	 *            the FuturePriceDTO to create.
	 * @return the FuturePriceDTO created.
	 * @throws PersistenceException
	 *             if the create failed.
	 * 
	 */
	public PersistenceEntity create(ITransactionContext anTransactionContext, PersistenceEntity anDTO)
			throws PersistenceException {
		anDTO = createImpl(anTransactionContext, anDTO, 1);
		return anDTO;
	}

	/**
	 * Get insert statement for the FuturePriceDTO.
	 * 
	 * @param statementNumber
	 *            statement number of insert query.
	 * @return the insert query.
	 */
	public String getCreateStatement(int statementNumber) {
		String createStatement = null;

		switch (statementNumber) {
			case 1:
				// The 12 placeholders must stay in the same order as the array built by
				// populateCreateStatement. PRCE_MODIFIED and LCOUNT are not in the column list.
				createStatement = "INSERT INTO PRICE ( "
						+ "PRCE_ID,PROD_ID,PRIB_ID,PRCC_ID,PRCE_FROM_DATE,PRCE_TO_DATE,PRCE_PRICE,PRCE_CREATED,PUOS_ID,SELC_ID,PCON_ID,PRCE_TAX_INCLUDED ) VALUES ("
						+ "?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ")";
				break;

			default:
				// Statement numbers other than 1 throw Error here, which callers catching
				// Exception will not catch.
				throw new Error("Invalid statement number");
		}

		return createStatement;
	}

	/**
	 * Populate the DTO with primary key.
	 * 
	 * @param statementNumber
	 *            statement number of insert query.
	 * @throws PersistenceException
	 *             in case of any error occurs in the code.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext anTransactionContext, PersistenceEntity anDTO,
			int statementNumber) throws PersistenceException {
		switch (statementNumber) {
			case 1:
				((FuturePriceDTO) anDTO).setPrimaryKey(getPrimaryKey(anTransactionContext, anDTO, statementNumber));
				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Get the next primary key from the PRICE_SEQ sequence.
	 * 
	 * @param statementNumber
	 *            statement number of insert query.
	 * @return the PrimaryKey.
	 * @throws PersistenceException
	 *             in case of any error occurs in the code.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext anTransactionContext, PersistenceEntity anDTO,
			int statementNumber) throws PersistenceException {
		PrimaryKey primaryKey;

		switch (statementNumber) {
			case 1:
				// Each call takes a new sequence value, so a failed insert still uses up a number.
				primaryKey = getNextDatabaseId(anTransactionContext, "PRICE_SEQ");
				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}

		return primaryKey;
	}

	/**
	 * Get the Object array of parameter data of given FuturePriceDTO object to
	 * be inserted into database.
	 * 
	 * @param statementNumber
	 *            statement number of insert query.
	 * @return the insert statement parameters.
	 * @throws SQLException
	 *             in case of any error occurs in the code.
	 * @throws UnsupportedMethodException
	 *             in case of any error occurs in the code.
	 * @throws PersistenceException
	 */
	public Object[] populateCreateStatement(ITransactionContext anTransactionContext, PersistenceEntity anDTO,
			int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException,
			PersistenceException {
		int i = 0;
		Object[] statementParameters = null;

		switch (statementNumber) {
			case 1:
				// Size 12 matches the insert placeholders one for one. The lock count is reset to
				// zero first because update and delete match on it.
				statementParameters = new Object[12];
				FuturePriceDTO futurePriceDTO = (FuturePriceDTO) anDTO;

				// Initialize Lock count
				futurePriceDTO.setLCount(Constants.ZERO);

				// Key casts assume every key is a SimplePrimaryKey. A null key is sent as SQL
				// NULL.
				statementParameters[i++] = futurePriceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) futurePriceDTO
						.getPrimaryKey()).getId();
				statementParameters[i++] = futurePriceDTO.getProductId() == null ? null : ((SimplePrimaryKey) futurePriceDTO
						.getProductId()).getId();
				statementParameters[i++] = futurePriceDTO.getPriceBandId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getPriceBandId()).getId();
				statementParameters[i++] = futurePriceDTO.getPriceCodeId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getPriceCodeId()).getId();
				statementParameters[i++] = PersistenceDates.databaseDate(futurePriceDTO.getFromDate());
				statementParameters[i++] = PersistenceDates.databaseDate(futurePriceDTO.getToDate());
				statementParameters[i++] = futurePriceDTO.getPrice();
				statementParameters[i++] = PersistenceDates.databaseDate(futurePriceDTO.getCreated());
				statementParameters[i++] = futurePriceDTO.getProductUnitOfSaleId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getProductUnitOfSaleId()).getId();
				statementParameters[i++] = futurePriceDTO.getSellingCodeId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getSellingCodeId()).getId();
				statementParameters[i++] = futurePriceDTO.getPriceControlId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getPriceControlId()).getId();
				// Tax included is a primitive int, so it is always sent, never null.
				statementParameters[i++] = new Integer(futurePriceDTO.getTaxIncluded());

				// The entity is marked persisted while its parameters are built.
				anDTO.setPersisted();

				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}
		return statementParameters;
	}

	/**
	 * Updates FuturePrice in the database.
	 * 
	 * @param anTransactionContext
	 *            the transaction context.
	 * @param anDTO
	 *            the FuturePriceDTO to update.
	 * @return the FuturePriceDTO updated.
	 * @throws PersistenceException
	 *             if the update failed.
	 */
	public PersistenceEntity update(ITransactionContext anTransactionContext, PersistenceEntity anDTO)
			throws PersistenceException {
		anDTO = updateImpl(anTransactionContext, anDTO, 1);
		return anDTO;
	}

	/**
	 * Get update statement for the FuturePrice table.
	 * 
	 * @param statementNumber
	 *            statement number of update query.
	 * @return the update query.
	 */
	public String getUpdateStatement(int statementNumber) {
		String updateStatement = null;
		switch (statementNumber) {
			case 1:
				// The update only applies while LCOUNT still equals the value the DTO was read
				// with, and it then bumps LCOUNT by one. A concurrent writer that got there first
				// leaves zero rows matched. PRCE_ID is also set, to the same value as the WHERE
				// key.
				updateStatement = "UPDATE PRICE SET "
						+ "PRCE_ID=?,PROD_ID=?,PRIB_ID=?,PRCC_ID=?,PRCE_FROM_DATE=?,PRCE_TO_DATE=?,PRCE_PRICE=?,PRCE_CREATED=?,PUOS_ID=?,SELC_ID=?,PCON_ID=?,PRCE_TAX_INCLUDED=?,LCOUNT=LCOUNT+1 "
						+ "WHERE PRCE_ID=? AND LCOUNT=?";
				break;

			default:
				throw new Error("Invalid statement number");
		}

		return updateStatement;
	}

	/**
	 * Get the Object array of parameter data of given FuturePrice object to be
	 * updated in the database.
	 * 
	 * @param anTransactionContext
	 * @param anDTO
	 * @param statementNumber
	 *            statement number of update query.
	 * @return the update statement parameters.
	 * @throws SQLException
	 *             in case of any error occurs in the code.
	 * @throws UnsupportedMethodException
	 *             in case of any error occurs in the code.
	 * @throws PersistenceException
	 */
	public Object[] populateUpdateStatement(ITransactionContext anTransactionContext, PersistenceEntity anDTO,
			int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] statementParameters = null;
		int i = 0;

		switch (statementNumber) {
			case 1:
				// 14 parameters: the 12 SET values in statement order, then PRCE_ID and LCOUNT for
				// the WHERE clause.
				statementParameters = new Object[14];

				FuturePriceDTO futurePriceDTO = (FuturePriceDTO) anDTO;
				statementParameters[i++] = futurePriceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) futurePriceDTO
						.getPrimaryKey()).getId();
				statementParameters[i++] = futurePriceDTO.getProductId() == null ? null : ((SimplePrimaryKey) futurePriceDTO
						.getProductId()).getId();
				statementParameters[i++] = futurePriceDTO.getPriceBandId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getPriceBandId()).getId();
				statementParameters[i++] = futurePriceDTO.getPriceCodeId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getPriceCodeId()).getId();
				statementParameters[i++] = PersistenceDates.databaseDate(futurePriceDTO.getFromDate());
				statementParameters[i++] = PersistenceDates.databaseDate(futurePriceDTO.getToDate());
				statementParameters[i++] = futurePriceDTO.getPrice();
				statementParameters[i++] = PersistenceDates.databaseDate(futurePriceDTO.getCreated());
				statementParameters[i++] = futurePriceDTO.getProductUnitOfSaleId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getProductUnitOfSaleId()).getId();
				statementParameters[i++] = futurePriceDTO.getSellingCodeId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getSellingCodeId()).getId();
				statementParameters[i++] = futurePriceDTO.getPriceControlId() == null ? null
						: ((SimplePrimaryKey) futurePriceDTO.getPriceControlId()).getId();
				statementParameters[i++] = new Integer(futurePriceDTO.getTaxIncluded());

				// WHERE clause
				statementParameters[i++] = futurePriceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) futurePriceDTO
						.getPrimaryKey()).getId();
				// This is the lock count the DTO was loaded with. It is not advanced here, so the
				// DTO still holds the old count after a successful update.
				statementParameters[i++] = futurePriceDTO.getLCount();

				anDTO.setPersisted();

				break;

			default:
				// An unknown statement number here raises SQLException, unlike the Error thrown by
				// getUpdateStatement.
				throw new SQLException("Invalid statement number");
		}

		return statementParameters;
	}

	/**
	 * Find price for a PriceControlID
	 * 
	 * @param anTransactionContext
	 * @param priceControlId
	 * @param start
	 * @param blockSize
	 * @return block of matching prices, empty if blockSize is 0
	 * @throws PersistenceException
	 */
	public RecordBlock findByPriceControlID(ITransactionContext anTransactionContext, PrimaryKey priceControlId, int start,
			int blockSize) throws PersistenceException {
		// Record numbers are 1-based, so start must be at least 1. This is checked before the null
		// check, so a bad start wins.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (priceControlId == null) {
			throw new IllegalArgumentException("priceControlId cannot be null");
		}

		List rows = new ArrayList();
		RecordBlock results = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 returns EMPTY_BLOCK without touching the database. Any other value,
		// negative included, runs the query.
		if (blockSize != 0) {
			try {
				Object[] preparedStatmentsData = populateFindByPriceControlIDStatement(anTransactionContext, priceControlId);
				// Every row for the price control is fetched. start and blockSize only label the
				// returned block and do not limit the query.
				rows = jdbctemplate.query(getFindByPriceControlIDStatement(), preparedStatmentsData, 
						getArgumentTypes(preparedStatmentsData), createRowMapper());

				// The last record number is start + rows - 1. For example, start 1 with 5 rows
				// gives 1..5, and start 1 with no rows gives 0.
				results = new RecordBlock(rows, start, blockSize, 0, start + rows.size() - 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}

		}

		return results;
	}

	public String getFindByPriceControlIDStatement() {

		// The inner join drops prices whose PRIB_ID has no PRICE_BAND row. The PRODUCT join
		// selects nothing, and as an outer join it filters nothing.
		String query = "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID,prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED,prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,selc.SELC_CODE,selc.SELC_DESC,prce.PCON_ID ,prce.LCOUNT "
				+ "FROM PRICE prce JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID LEFT OUTER JOIN SELLING_CODE selc ON selc.SELC_ID=prce.SELC_ID "
				+ "LEFT OUTER JOIN PRODUCT p ON p.prod_id=prce.prod_id WHERE prce.PCON_ID = ?";

		return query;
	}

	public Object[] populateFindByPriceControlIDStatement(ITransactionContext anTransactionContext,
			PrimaryKey priceControlId) throws SQLException, UnsupportedMethodException, PersistenceException {
		int i = 0;
		Object[] statementParameters = new Object[1];

		// The key must be a SimplePrimaryKey, or the cast throws ClassCastException.
		statementParameters[i++] = priceControlId == null ? null : ((SimplePrimaryKey) priceControlId).getId();

		return statementParameters;
	}

	/**
	 * Find a FuturePrice.
	 * 
	 * @param anTransactionContext
	 *            transaction context.
	 * @param primaryKey
	 *            the record to find.
	 * @return the FuturePriceDTO found, or null if there is none.
	 * @throws PersistenceException
	 *             if the find failed.
	 */
	public FuturePriceDTO findByPrimaryKey(ITransactionContext anTransactionContext, PrimaryKey primaryKey)
			throws PersistenceException {
		// Null is rejected here, so the null branch in the populate method is not reached from
		// this path.
		if (primaryKey == null) {
			throw new IllegalArgumentException("primaryKey cannot be null");
		}

		FuturePriceDTO foundDTO = null;
		try {
			Object[] preparedStatmentsData = populateFindByPrimaryKeyStatement(anTransactionContext, primaryKey);
			List rows = jdbctemplate.query(getFindByPrimaryKeyStatement(), preparedStatmentsData, 
					getArgumentTypes(preparedStatmentsData), createRowMapper());

			// Only the first row is used. No row gives null rather than an exception.
			if (rows.size() > 0) {
				foundDTO = (FuturePriceDTO) rows.iterator().next();
			}

		} catch (PersistenceException pe) {
			throw pe;
		} catch (Exception sqle) {
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		return foundDTO;
	}

	public String getFindByPrimaryKeyStatement() {

		// Same column list as the price control query, so createDTO maps both.
		String query = "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID,prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED,prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,selc.SELC_CODE,selc.SELC_DESC,prce.PCON_ID ,prce.LCOUNT "
				+ "FROM PRICE prce JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID LEFT OUTER JOIN SELLING_CODE selc ON selc.SELC_ID=prce.SELC_ID "
				+ "LEFT OUTER JOIN PRODUCT p ON p.prod_id=prce.prod_id WHERE prce.PRCE_ID = ?";

		return query;
	}

	public Object[] populateFindByPrimaryKeyStatement(ITransactionContext anTransactionContext, PrimaryKey primaryKey)
			throws SQLException, UnsupportedMethodException, PersistenceException {
		int i = 0;
		Object[] statementParameters = new Object[1];

		statementParameters[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return statementParameters;
	}

	/**
	 * Delete a FuturePrice.
	 * 
	 * @param anTransactionContext
	 *            transaction context.
	 * @param anDTO
	 *            the FuturePriceDTO to delete.
	 * @throws PersistenceException
	 *             if the delete failed.
	 */
	public void delete(ITransactionContext anTransactionContext, PersistenceEntity anDTO) throws PersistenceException {
		deleteImpl(anTransactionContext, anDTO, 1);
	}

	/**
	 * Get delete statement for the FuturePrice table.
	 * 
	 * @param statementNumber
	 *            statement number of delete query.
	 * @return the delete query.
	 */
	public String getDeleteStatement(int statementNumber) {
		String deleteStatement = null;

		switch (statementNumber) {
			case 1:
				// Like the update, this deletes only while LCOUNT still matches the count the DTO
				// was read with.
				deleteStatement = "DELETE FROM PRICE WHERE PRCE_ID = ? AND LCOUNT = ?";
				break;

			default:
				throw new Error("Invalid statement number");
		}
		return deleteStatement;
	}

	/**
	 * Populates delete statement.
	 * 
	 * @param anTransactionContext
	 *            the transaction context
	 * @param anDTO
	 *            The DTO containing information about the deletion statement
	 * @param statementNumber
	 *            statement number of delete query.
	 * @return deleteStatementObject deletion statement parameters
	 * @exception SQLException
	 *                , UnsupportedMethodException, PersistenceException
	 */
	public Object[] populateDeleteStatement(ITransactionContext anTransactionContext, PersistenceEntity anDTO,
			int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] statementParameters = null;
		int i = 0;

		switch (statementNumber) {
			case 1:
				// Two parameters, in WHERE order: PRCE_ID, then the lock count as loaded.
				statementParameters = new Object[2];
				FuturePriceDTO futurePriceDTO = (FuturePriceDTO) anDTO;

				statementParameters[i++] = futurePriceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) futurePriceDTO
						.getPrimaryKey()).getId();

				// WHERE: Primary Key and LCOUNT
				statementParameters[i++] = futurePriceDTO.getLCount();

				break;
			default:
				throw new SQLException("Invalid statement number");
		}
		return statementParameters;
	}

}
