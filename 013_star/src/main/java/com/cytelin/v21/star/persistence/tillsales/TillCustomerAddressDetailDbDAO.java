/*
 * Reads the customer address rows stored against one till transaction in the TXN_ADDRESS table,
 * and writes a DTO's current and previous values out as an XML change fragment. A fetch checks its
 * arguments, builds the four bind values, runs the SELECT through the inherited jdbctemplate, and
 * maps each row with ResultMapper, which delegates to createDTO. createDTO reads columns by
 * position, so the SELECT list, the setter order in createDTO and the placeholder order in the
 * parameter array must stay aligned. Each DTO starts with its old fields equal to its loaded
 * values. The rows are returned as a RecordBlock.
 */
package com.cytelin.v21.star.persistence.tillsales;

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
 * jdbctemplate, log, formatXML, minimiseScale and getArgumentTypes are not declared here, so they
 * come from BaseDbDAO or its ancestors.
 */
public class TillCustomerAddressDetailDbDAO extends BaseDbDAO implements
		ITillCustomerAddressDetailDAO {

	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/**
	 * Throws ClassCastException if aDTO is not a TillCustomerAddressDetailDTO. Each column is
	 * written as a current element followed by an _OLD element, and an element is left out
	 * entirely when its value is null. For example, company "C1" with old company "C1" gives both
	 * ORGU_CODE_CMPY and ORGU_CODE_CMPY_OLD.
	 */
	public String getChangeXML(PersistenceEntity aDTO)
			throws UnsupportedMethodException {
		TillCustomerAddressDetailDTO dto = (TillCustomerAddressDetailDTO) aDTO;
		StringBuffer buffer = new StringBuffer();
		// The action attribute is appended exactly as getAction returns it and does not go through
		// formatXML.
		buffer.append("  <table name='TXN_ADDRESS' action='").append(
				aDTO.getAction()).append("'>\n");

		// One Object variable is reused for every column. Each block overwrites it before testing
		// it, so no value carries over from one column to the next.
		Object value = null;

		// String values pass through formatXML before being appended, and only a non-null result
		// produces an element.
		value = formatXML(dto.getCompanyCode());
		if (value != null) {
			buffer.append("    <ORGU_CODE_CMPY>").append(value).append(
					"</ORGU_CODE_CMPY>\n");
		}

		value = formatXML(dto.getOldCompanyCode());
		if (value != null) {
			buffer.append("    <ORGU_CODE_CMPY_OLD>").append(value).append(
					"</ORGU_CODE_CMPY_OLD>\n");
		}

		value = formatXML(dto.getStoreCode());
		if (value != null) {
			buffer.append("    <ORGU_CODE>").append(value).append(
					"</ORGU_CODE>\n");
		}

		value = formatXML(dto.getOldStoreCode());
		if (value != null) {
			buffer.append("    <ORGU_CODE_OLD>").append(value).append(
					"</ORGU_CODE_OLD>\n");
		}

		value = formatXML(dto.getTillName());
		if (value != null) {
			buffer.append("    <TILL_SHORT_DESC>").append(value).append(
					"</TILL_SHORT_DESC>\n");
		}

		value = formatXML(dto.getOldTillName());
		if (value != null) {
			buffer.append("    <TILL_SHORT_DESC_OLD>").append(value).append(
					"</TILL_SHORT_DESC_OLD>\n");
		}

		// The transaction number is a BigDecimal and is appended without formatXML, so the text
		// comes from BigDecimal.toString. A value with a negative scale, such as new
		// BigDecimal("1E+3"), is written as "1E+3" rather than "1000".
		value = dto.getTransactionNumber();
		if (value != null) {
			buffer.append("    <TXHD_TXN_NR>").append(value).append(
					"</TXHD_TXN_NR>\n");
		}

		value = dto.getOldTransactionNumber();
		if (value != null) {
			buffer.append("    <TXHD_TXN_NR_OLD>").append(value).append(
					"</TXHD_TXN_NR_OLD>\n");
		}

		value = formatXML(dto.getHouseNo());
		if (value != null) {
			buffer.append("    <TXAD_HOUSE_NUMBER>").append(value)
					.append("</TXAD_HOUSE_NUMBER>\n");
		}

		value = formatXML(dto.getOldHouseNo());
		if (value != null) {
			buffer.append("    <TXAD_HOUSE_NUMBER_OLD>").append(value)
					.append("</TXAD_HOUSE_NUMBER_OLD>\n");
		}

		value = formatXML(dto.getAddLine1());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE1>").append(value).append(
					"</TXAD_ADDR_LINE1>\n");
		}

		value = formatXML(dto.getOldAddLine1());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE1_OLD>").append(value).append(
					"</TXAD_ADDR_LINE1_OLD>\n");
		}

		value = formatXML(dto.getAddLine2());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE2>").append(value).append(
					"</TXAD_ADDR_LINE2>\n");
		}

		value = formatXML(dto.getOldAddLine2());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE2_OLD>").append(value).append(
					"</TXAD_ADDR_LINE2_OLD>\n");
		}

		value = formatXML(dto.getAddLine3());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE3>").append(value).append(
					"</TXAD_ADDR_LINE3>\n");
		}

		value = formatXML(dto.getOldAddLine3());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE3_OLD>").append(value).append(
					"</TXAD_ADDR_LINE3_OLD>\n");
		}

		value = formatXML(dto.getAddLine4());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE4>").append(value).append(
					"</TXAD_ADDR_LINE4>\n");
		}

		value = formatXML(dto.getOldAddLine4());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE4_OLD>").append(value).append(
					"</TXAD_ADDR_LINE4_OLD>\n");
		}

		value = formatXML(dto.getAddLine5());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE5>").append(value).append(
					"</TXAD_ADDR_LINE5>\n");
		}

		value = formatXML(dto.getOldAddLine5());
		if (value != null) {
			buffer.append("    <TXAD_ADDR_LINE5_OLD>").append(value).append(
					"</TXAD_ADDR_LINE5_OLD>\n");
		}

		value = formatXML(dto.getPostalRef());
		if (value != null) {
			buffer.append("    <TXAD_POSTAL_REF>").append(value).append(
					"</TXAD_POSTAL_REF>\n");
		}

		value = formatXML(dto.getOldPostalRef());
		if (value != null) {
			buffer.append("    <TXAD_POSTAL_REF_OLD>").append(value).append(
					"</TXAD_POSTAL_REF_OLD>\n");
		}

		value = formatXML(dto.getEmail());
		if (value != null) {
			buffer.append("    <TXAD_EMAIL>").append(value).append(
					"</TXAD_EMAIL>\n");
		}

		value = formatXML(dto.getOldEmail());
		if (value != null) {
			buffer.append("    <TXAD_EMAIL_OLD>").append(value).append(
					"</TXAD_EMAIL_OLD>\n");
		}

		value = formatXML(dto.getMobile());
		if (value != null) {
			buffer.append("    <TXAD_MOBILE_TELE>").append(value).append(
					"</TXAD_MOBILE_TELE>\n");
		}

		value = formatXML(dto.getOldMobile());
		if (value != null) {
			buffer.append("    <TXAD_MOBILE_TELE_OLD>").append(value).append(
					"</TXAD_MOBILE_TELE_OLD>\n");
		}

		value = formatXML(dto.getTelephone());
		if (value != null) {
			buffer.append("    <TXAD_TELEPHONE>").append(value).append(
					"</TXAD_TELEPHONE>\n");
		}

		value = formatXML(dto.getOldTelephone());
		if (value != null) {
			buffer.append("    <TXAD_TELEPHONE_OLD>").append(value).append(
					"</TXAD_TELEPHONE_OLD>\n");
		}

		// The closing tag is always written, so a DTO whose fields are all null still yields an
		// opening and closing table element.
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * An implementation specific mapper for this DAO.
	 */
	protected RowMapper createRowMapper() throws SQLException,
			PersistenceException {
		// A new stateless mapper is returned on each call; each mapped row becomes a DTO built by
		// createDTO.
		return new ResultMapper();
	}

	/**
	 * Class responsible for mapping rows returned by the statement
	 * <code>fetchCustomerAddDetailByTxNo</code>.
	 */
	protected static final class ResultMapper implements RowMapper {
		/**
		 * jdbctemplate calls this once per row. A PersistenceException from createDTO is rethrown
		 * as an SQLException that keeps only the message text and not the original exception as
		 * its cause.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			try {
				return createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: "
						+ e.getMessage());
			}
		}
	}

	/**
	 * This is a convenience method which will return a SimplePrimaryKey from a
	 * BigDecimal parameter if required.
	 * 
	 * @param value
	 *            the value to be stored in the key.
	 * 
	 * @return a new SimplePrimaryKey if the value is not null or null
	 *         otherwise.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
		// A null value gives a null key rather than a key that wraps null.
		return (value == null) ? null : new SimplePrimaryKey(value);
	}

	/**
	 * This is a convenience method which will return a PersistenceEntity from
	 * the current row of a ResultSet.
	 * 
	 * @return a new PersistenceEntity.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		// JDBC column indexes start at 1. index is incremented once per read, so the fourteen
		// reads must follow the SELECT list in getFetchCustomerAddDetailByTxNoStatement exactly.
		int index = 1;

		// Each old field is copied from the value just read, so old equals new until the caller
		// changes a current value. getChangeXML then shows the before and after values side by
		// side.
		TillCustomerAddressDetailDTO tillCustomerAddressDetailDTO = TillCustomerAddressDetailDTOHome
				.create();

		// ORGU_CODE_CMPY
		tillCustomerAddressDetailDTO.setCompanyCode(rs.getString(index++));

		// ORGU_CODE_CMPY_OLD
		tillCustomerAddressDetailDTO
				.setOldCompanyCode(tillCustomerAddressDetailDTO
						.getCompanyCode());

		// ORGU_CODE
		tillCustomerAddressDetailDTO.setStoreCode(rs.getString(index++));

		// ORGU_CODE_OLD
		tillCustomerAddressDetailDTO
				.setOldStoreCode(tillCustomerAddressDetailDTO.getStoreCode());

		// TILL_SHORT_DESC
		tillCustomerAddressDetailDTO.setTillName(rs.getString(index++));

		// TILL_SHORT_DESC_OLD
		tillCustomerAddressDetailDTO
				.setOldTillName(tillCustomerAddressDetailDTO.getTillName());

		// TXHD_TXN_NR
		tillCustomerAddressDetailDTO.setTransactionNumber(minimiseScale(rs
				.getBigDecimal(index++)));

		// TXHD_TXN_NR_OLD
		tillCustomerAddressDetailDTO
				.setOldTransactionNumber(tillCustomerAddressDetailDTO
						.getTransactionNumber());

		// TXAD_HOUSE_NUMBER
		tillCustomerAddressDetailDTO.setHouseNo(rs.getString(index++));

		// TXAD_HOUSE_NUMBER_OLD
		tillCustomerAddressDetailDTO.setOldHouseNo(tillCustomerAddressDetailDTO
				.getHouseNo());

		// TXAD_ADDR_LINE1
		tillCustomerAddressDetailDTO.setAddLine1(rs.getString(index++));

		// TXAD_ADDR_LINE1_OLD
		tillCustomerAddressDetailDTO
				.setOldAddLine1(tillCustomerAddressDetailDTO.getAddLine1());

		// TXAD_ADDR_LINE2
		tillCustomerAddressDetailDTO.setAddLine2(rs.getString(index++));

		// TXAD_ADDR_LINE2_OLD
		tillCustomerAddressDetailDTO
				.setOldAddLine2(tillCustomerAddressDetailDTO.getAddLine2());

		// TXAD_ADDR_LINE3
		tillCustomerAddressDetailDTO.setAddLine3(rs.getString(index++));

		// TXAD_ADDR_LINE3_OLD
		tillCustomerAddressDetailDTO
				.setOldAddLine3(tillCustomerAddressDetailDTO.getAddLine3());

		// TXAD_ADDR_LINE4
		tillCustomerAddressDetailDTO.setAddLine4(rs.getString(index++));

		// TXAD_ADDR_LINE4_OLD
		tillCustomerAddressDetailDTO
				.setOldAddLine4(tillCustomerAddressDetailDTO.getAddLine4());

		// TXAD_ADDR_LINE5
		tillCustomerAddressDetailDTO.setAddLine5(rs.getString(index++));

		// TXAD_ADDR_LINE5_OLD
		tillCustomerAddressDetailDTO
				.setOldAddLine5(tillCustomerAddressDetailDTO.getAddLine5());

		// TXAD_POSTAL_REF
		tillCustomerAddressDetailDTO.setPostalRef(rs.getString(index++));

		// TXAD_POSTAL_REF_OLD
		tillCustomerAddressDetailDTO
				.setOldPostalRef(tillCustomerAddressDetailDTO.getPostalRef());

		// TXAD_EMAIL
		tillCustomerAddressDetailDTO.setEmail(rs.getString(index++));

		// TXAD_EMAIL_OLD
		tillCustomerAddressDetailDTO.setOldEmail(tillCustomerAddressDetailDTO
				.getEmail());

		// TXAD_MOBILE_TELE
		tillCustomerAddressDetailDTO.setMobile(rs.getString(index++));

		// TXAD_MOBILE_TELE_OLD
		tillCustomerAddressDetailDTO.setOldMobile(tillCustomerAddressDetailDTO
				.getMobile());

		// TXAD_TELEPHONE
		tillCustomerAddressDetailDTO.setTelephone(rs.getString(index++));

		// TXAD_TELEPHONE_OLD
		tillCustomerAddressDetailDTO
				.setOldTelephone(tillCustomerAddressDetailDTO.getTelephone());

		// Both flags are set only after every field, old values included, has been filled in.
		tillCustomerAddressDetailDTO.setLoaded();
		tillCustomerAddressDetailDTO.setPersisted();

		return tillCustomerAddressDetailDTO;
	}

	/**
	 * Returns the address rows for one company, store, till and transaction. start is 1-based, and
	 * a blockSize of zero returns an empty block without touching the database.
	 */
	public RecordBlock fetchCustomerAddDetailByTxNo(
			ITransactionContext transactionContext, String companyCode,
			String storeCode, String tillName, BigDecimal transactionNumber,
			int start, int blockSize) throws PersistenceException {

		// This is checked before the null checks, so a bad start is reported even when other
		// arguments are also null.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// All four key values must be non-null, and this is checked before any database work.
		if (companyCode == null) {
			throw new IllegalArgumentException("companyCode cannot be null");
		}
		if (storeCode == null) {
			throw new IllegalArgumentException("storeCode cannot be null");
		}
		if (tillName == null) {
			throw new IllegalArgumentException("tillName cannot be null");
		}
		if (transactionNumber == null) {
			throw new IllegalArgumentException(
					"transactionNumber cannot be null");
		}
		// These defaults are returned unchanged when blockSize is zero.
		List results = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		// Only zero skips the query. Any other blockSize, negative included, runs it.
		if (blockSize != 0) {
			try {
				Object[] params = populateFetchCustomerAddDetailByTxNoStatement(
						transactionContext, companyCode, storeCode, tillName,
						transactionNumber);
				// The SQL has no row limit, so every matching row is read whatever the start and
				// blockSize values are.
				results = jdbctemplate.query(
						getFetchCustomerAddDetailByTxNoStatement(), params,
						getArgumentTypes(params), createRowMapper());
				// The last record number is start plus the row count minus one. With start 1 and
				// three rows the block covers 1 to 3, and with no rows it ends at 0, one below
				// start.
				block = new RecordBlock(results, start, blockSize, 0, start
						+ results.size() - 1);
			} catch (PersistenceException pe) {
				// A PersistenceException is rethrown as is, so it is not wrapped a second time by
				// the general catch below.
				throw pe;
			} catch (Exception sqle) {
				// Any other failure, including unchecked exceptions, is logged and then wrapped in
				// a PersistenceException that keeps the original as its cause.
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return block;
	}

	/**
	 * The column order here fixes the positional reads in createDTO, and the four placeholders are
	 * bound in the order built by populateFetchCustomerAddDetailByTxNoStatement.
	 */
	public String getFetchCustomerAddDetailByTxNoStatement() {
		String sql = "SELECT " + "txdCustAddDetails.ORGU_CODE_CMPY, "
				+ "txdCustAddDetails.ORGU_CODE, "
				+ "txdCustAddDetails.TILL_SHORT_DESC, "
				+ "txdCustAddDetails.TXHD_TXN_NR, "
                + "txdCustAddDetails.TXAD_HOUSE_NUMBER, "
				+ "txdCustAddDetails.TXAD_ADDR_LINE1, "
				+ "txdCustAddDetails.TXAD_ADDR_LINE2, "
				+ "txdCustAddDetails.TXAD_ADDR_LINE3, "
				+ "txdCustAddDetails.TXAD_ADDR_LINE4, "
				+ "txdCustAddDetails.TXAD_ADDR_LINE5, "
				+ "txdCustAddDetails.TXAD_POSTAL_REF, "
				+ "txdCustAddDetails.TXAD_EMAIL, "
				+ "txdCustAddDetails.TXAD_MOBILE_TELE, "
                + "txdCustAddDetails.TXAD_TELEPHONE "
                + "FROM TXN_ADDRESS txdCustAddDetails "
				+ "WHERE txdCustAddDetails.ORGU_CODE_CMPY=? AND txdCustAddDetails.ORGU_CODE =?  "
				+ "AND txdCustAddDetails.TILL_SHORT_DESC = ? AND txdCustAddDetails.TXHD_TXN_NR = ?";
		return sql;
	}

	public Object[] populateFetchCustomerAddDetailByTxNoStatement(
			ITransactionContext transactionContext, String companyCode,
			String storeCode, String tillName, BigDecimal transactionNumber)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		// Bind order is company, store, till name, then transaction number, which matches the ?
		// placeholders in the WHERE clause. The transaction context is accepted but not used in
		// building the array.
		Object[] params = new Object[4];
		int index = 0;
		params[index++] = companyCode;
		params[index++] = storeCode;
		params[index++] = tillName;
		params[index++] = transactionNumber;

		return params;
	}

}
