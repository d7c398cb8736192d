/*
 * Reads till sale discount rows over plain JDBC and writes them out as change XML. Each of the two
 * fetch methods checks its keys and builds a positional argument array with its populate method.
 * It then runs its SELECT through the inherited jdbctemplate and wraps the mapped rows in a
 * RecordBlock. Every row passes through ResultMapper to createDTO, which reads the columns by
 * position and copies each value into its old counterpart. getChangeXML later writes both the
 * current and the old values of a DTO as one TXN_DETAIL_DISCNT table element.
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

/**************************************************************************
 * DAO for till sale discount records. Data is accessed here using plain
 * JDBC.
 **************************************************************************/
public class TillSaleDiscountDbDAO extends BaseDbDAO
		implements ITillSaleDiscountDAO {
	/***********************************************************************
	 * Returns the version of the data model that the DAO expects to find.
	 **********************************************************************/
	public String getRequiredSchemaVersion() {
		return "3.35.0";
	}

	/***********************************************************************
	 * Returns the database change XML for the TXN_DETAIL_DISCNT row held
	 * in the DTO passed in.
	 **********************************************************************/
	public String getChangeXML(PersistenceEntity dto)
			throws UnsupportedMethodException {
		// The cast throws ClassCastException for any entity that is not a TillSaleDiscountDTO; the
		// action attribute is taken from the entity itself.
		TillSaleDiscountDTO tillSaleDiscountDTO =
				(TillSaleDiscountDTO) dto;
		StringBuffer xml = new StringBuffer();
		xml.append("  <table name='TXN_DETAIL_DISCNT' action='")
				.append(dto.getAction()).append("'>\n");

		// value is reused for every column, and an element is written only when its value is
		// non-null, so a null field leaves its element out entirely rather than writing an empty
		// tag; string fields pass through formatXML first.
		Object value = null;
		value = formatXML(tillSaleDiscountDTO.getCompanyCode());
		if (value != null) {
			xml.append("    <ORGU_CODE_CMPY>").append(value)
					.append("</ORGU_CODE_CMPY>\n");
		}

		// Each column is followed by its _OLD element, which carries whatever is in the DTO's old
		// field, the value createDTO copied there on load unless a caller has changed it since.
		value = formatXML(tillSaleDiscountDTO.getOldCompanyCode());
		if (value != null) {
			xml.append("    <ORGU_CODE_CMPY_OLD>").append(value)
					.append("</ORGU_CODE_CMPY_OLD>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getStoreCode());
		if (value != null) {
			xml.append("    <ORGU_CODE>").append(value)
					.append("</ORGU_CODE>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getOldStoreCode());
		if (value != null) {
			xml.append("    <ORGU_CODE_OLD>").append(value)
					.append("</ORGU_CODE_OLD>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getTillName());
		if (value != null) {
			xml.append("    <TILL_SHORT_DESC>").append(value)
					.append("</TILL_SHORT_DESC>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getOldTillName());
		if (value != null) {
			xml.append("    <TILL_SHORT_DESC_OLD>")
					.append(value)
					.append("</TILL_SHORT_DESC_OLD>\n");
		}

		// Transaction and detail numbers are BigDecimal and skip formatXML, so they are appended
		// through their toString; for example a transaction number of 1042 is written as
		// <TXHD_TXN_NR>1042</TXHD_TXN_NR>.
		value = tillSaleDiscountDTO.getTransactionNumber();
		if (value != null) {
			xml.append("    <TXHD_TXN_NR>").append(value)
					.append("</TXHD_TXN_NR>\n");
		}

		value = tillSaleDiscountDTO.getOldTransactionNumber();
		if (value != null) {
			xml.append("    <TXHD_TXN_NR_OLD>").append(value)
					.append("</TXHD_TXN_NR_OLD>\n");
		}

		value = tillSaleDiscountDTO.getDetailNumber();
		if (value != null) {
			xml.append("    <TXDE_DETAIL_NR>").append(value)
					.append("</TXDE_DETAIL_NR>\n");
		}

		value = tillSaleDiscountDTO.getOldDetailNumber();
		if (value != null) {
			xml.append("    <TXDE_DETAIL_NR_OLD>").append(value)
					.append("</TXDE_DETAIL_NR_OLD>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getRstyType());
		if (value != null) {
			xml.append("    <TXDD_REASON_TYPE>").append(value)
					.append("</TXDD_REASON_TYPE>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getOldRstyType());
		if (value != null) {
			xml.append("    <TXDD_REASON_TYPE_OLD>").append(value)
					.append("</TXDD_REASON_TYPE_OLD>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getResnCode());
		if (value != null) {
			xml.append("    <TXDD_REASON_CODE>").append(value)
					.append("</TXDD_REASON_CODE>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getOldResnCode());
		if (value != null) {
			xml.append("    <TXDD_REASON_CODE_OLD>").append(value)
					.append("</TXDD_REASON_CODE_OLD>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getDefaultDiscountDesc());
		if (value != null) {
			xml.append("    <TXDD_PCMP_NAME>").append(value)
					.append("</TXDD_PCMP_NAME>\n");
		}

		value = formatXML(tillSaleDiscountDTO.getOldDefaultDiscountDesc());
		if (value != null) {
			xml.append("    <TXDD_PCMP_NAME_OLD>").append(value)
					.append("</TXDD_PCMP_NAME_OLD>\n");
		}

		// The amount is written with whatever scale the BigDecimal in the DTO holds.
		value = tillSaleDiscountDTO.getDiscountPrice();
		if (value != null) {
			xml.append("    <TXDD_AMOUNT>").append(value)
					.append("</TXDD_AMOUNT>\n");
		}

		value = tillSaleDiscountDTO.getOldDiscountPrice();
		if (value != null) {
			xml.append("    <TXDD_AMOUNT_OLD>").append(value)
					.append("</TXDD_AMOUNT_OLD>\n");
		}

		// The closing tag is written even when every field was null, giving an element that
		// carries only the action attribute.
		xml.append("  </table>\n");
		return xml.toString();
	}

	/**
	 * A new mapper is made for each query; it holds no state and only supplies mapRow.
	 */
	protected RowMapper createRowMapper()
			throws SQLException, PersistenceException {
		return new ResultMapper();
	}

	/**
	 * Adapts createDTO to Spring's RowMapper callback, whose mapRow may only throw SQLException.
	 */
	protected static final class ResultMapper
			implements RowMapper {
		/* (non-Javadoc)
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
				throws SQLException {
			// A PersistenceException from createDTO is rethrown as an SQLException carrying its
			// message text; JdbcTemplate turns that into a DataAccessException, which the fetch
			// methods' catch of Exception logs and wraps in a new PersistenceException.
			try {
				return TillSaleDiscountDbDAO.createDTO(resultSet);
			} catch (PersistenceException e) {
				throw new SQLException("Problem populating result: "
						+ e.getMessage());
			}
		}
	}

	/**
	 * Null in gives null out, so a nullable key value can be passed without checking it first.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) {
		if (value == null) {
			return null;
		}
		return new SimplePrimaryKey(value);
	}

	/***********************************************************************
	 * Returns an instance of TillSaleDiscountDTO populated from the current
	 * result set entry.
	 **********************************************************************/
	protected static PersistenceEntity createDTO(ResultSet rs)
			throws SQLException, PersistenceException {
		// Columns are read by position starting at 1, so this order must match the SELECT lists of
		// both fetch statements: company, store, till, transaction number, detail number, reason
		// type, reason code, name, amount.
		int index = 1;
		TillSaleDiscountDTO tillSaleDiscountDTO =
				TillSaleDiscountDTOHome
						.create();
		tillSaleDiscountDTO.setCompanyCode(rs.getString(index++));
		// Every old field is set to the value just read, so a freshly loaded DTO has matching
		// current and old values until a caller edits it.
		tillSaleDiscountDTO
				.setOldCompanyCode(tillSaleDiscountDTO
						.getCompanyCode());
		tillSaleDiscountDTO.setStoreCode(rs.getString(index++));
		tillSaleDiscountDTO.setOldStoreCode(tillSaleDiscountDTO
				.getStoreCode());
		tillSaleDiscountDTO.setTillName(rs.getString(index++));
		tillSaleDiscountDTO.setOldTillName(tillSaleDiscountDTO
				.getTillName());
		// Numeric columns pass through minimiseScale before being stored in the DTO.
		tillSaleDiscountDTO.setTransactionNumber(minimiseScale(rs
				.getBigDecimal(index++)));
		tillSaleDiscountDTO.setOldTransactionNumber(tillSaleDiscountDTO
				.getTransactionNumber());
		tillSaleDiscountDTO.setDetailNumber(minimiseScale(rs
				.getBigDecimal(index++)));
		tillSaleDiscountDTO.setOldDetailNumber(tillSaleDiscountDTO
				.getDetailNumber());
		tillSaleDiscountDTO.setRstyType(rs.getString(index++));
		tillSaleDiscountDTO.setOldRstyType(tillSaleDiscountDTO
				.getRstyType());
		tillSaleDiscountDTO.setResnCode(rs.getString(index++));
		tillSaleDiscountDTO.setOldResnCode(tillSaleDiscountDTO
				.getResnCode());
		tillSaleDiscountDTO.setDefaultDiscountDesc(rs.getString(index++));
		tillSaleDiscountDTO
				.setOldDefaultDiscountDesc(tillSaleDiscountDTO
						.getDefaultDiscountDesc());
		tillSaleDiscountDTO.setDiscountPrice(minimiseScale(rs
				.getBigDecimal(index++)));
		tillSaleDiscountDTO.setOldDiscountPrice(tillSaleDiscountDTO
				.getDiscountPrice());

		// The DTO is flagged loaded and persisted only after all nine columns have been copied
		// into it.
		tillSaleDiscountDTO.setLoaded();
		tillSaleDiscountDTO.setPersisted();
		return tillSaleDiscountDTO;
	}

	/**
	 * Returns the discount rows of one transaction detail line; start must be at least 1 and all
	 * five keys non-null, and these checks run before blockSize is looked at, so bad arguments
	 * fail even for a zero block.
	 */
	public RecordBlock fetchByTxDetail(ITransactionContext txctx,
			String companyCode, String storeCode,
			String tillName,
			BigDecimal transactionNumber,
			BigDecimal detailNumber,
			int start, int blockSize) throws PersistenceException {
		if (start < 1)
			throw new InvalidStartRecordException(
					"start must be at least 1");
		if (companyCode == null) {
			throw new IllegalArgumentException(
					"companyCode cannot be null");
		}
		if (storeCode == null) {
			throw new IllegalArgumentException(
					"storeCode cannot be null");
		}
		if (tillName == null) {
			throw new IllegalArgumentException(
					"tillName cannot be null");
		}
		if (transactionNumber == null) {
			throw new IllegalArgumentException(
					"transactionNumber cannot be null");
		}
		if (detailNumber == null) {
			throw new IllegalArgumentException(
					"detailNumber cannot be null");
		}
		List list = new ArrayList();

		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		// A zero blockSize skips the query and returns RecordBlock.EMPTY_BLOCK; any other value,
		// negative included, runs the query, which is not limited by blockSize and reads every
		// matching row.
		if (blockSize != 0) {
			try {
				Object[] values = populateFetchByTxDetailStatement(txctx,
						companyCode, storeCode,
						tillName, transactionNumber,
						detailNumber);
				list = jdbctemplate
						.query(
								getFetchByTxDetailStatement(),
								values, getArgumentTypes(values),
								createRowMapper());
				// The last argument is derived from start and the row count: start 1 with 3 rows
				// gives 1 + 3 - 1 = 3, and an empty result gives start - 1.
				block = new RecordBlock(list, start, blockSize,
						0, start + list.size()
								- 1);
			} catch (PersistenceException pe) {
				// PersistenceException passes through unchanged, while any other exception is
				// logged and wrapped, so callers see only PersistenceException from the query.
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException(
						"Caught exception", sqle);
			}
		}
		return block;
	}

	/***********************************************************************
	 * Returns an SQL statement to populate the transaction object
	 **********************************************************************/
	public String getFetchByTxDetailStatement() {
		// Nine columns in the order createDTO reads them; the five placeholders bind in the order
		// populateFetchByTxDetailStatement fills its array.
		final String sql =
				"SELECT "
						+ "txdDiscount.ORGU_CODE_CMPY, "
						+ "txdDiscount.ORGU_CODE, "
						+ "txdDiscount.TILL_SHORT_DESC, "
						+ "txdDiscount.TXHD_TXN_NR, "
						+ "txdDiscount.TXDE_DETAIL_NR, "
						+ "txdDiscount.TXDD_REASON_TYPE, "
						+ "txdDiscount.TXDD_REASON_CODE, "
						+ "txdDiscount.TXDD_PCMP_NAME, "
						+ "txdDiscount.TXDD_AMOUNT "
						+ "FROM TXN_DETAIL_DISCNT txdDiscount "
						+ "WHERE txdDiscount.ORGU_CODE_CMPY=? AND "
						+ "txdDiscount.ORGU_CODE =?  AND txdDiscount.TILL_SHORT_DESC = ? AND "
						+ "txdDiscount.TXHD_TXN_NR = ? AND txdDiscount.TXDE_DETAIL_NR =?";

		return sql;
	}

	/***********************************************************************
	 * Returns the arguments for the SQL statement
	 **********************************************************************/
	public Object[] populateFetchByTxDetailStatement(ITransactionContext txctx,
			String companyCode, String storeCode,
			String tillName,
			BigDecimal transactionNumber,
			BigDecimal detailNumber)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		// Array positions must line up with the ? placeholders: company, store, till, transaction
		// number, detail number; txctx plays no part in the values.
		final Object[] values = new Object[5];
		int index = 0;
		values[index++] = companyCode;
		values[index++] = storeCode;
		values[index++] = tillName;
		values[index++] = transactionNumber;
		values[index++] = detailNumber;
		return values;
	}

	/**
	 * Follows the same flow as fetchByTxDetail but covers a whole transaction, with no detail
	 * number, and reads from TXN_DISCOUNT.
	 */
	public RecordBlock fetchDiscountByTxDetail(ITransactionContext txctx,
			String companyCode, String storeCode,
			String tillName,
			BigDecimal transactionNumber,
			int start, int blockSize) throws PersistenceException {
		if (start < 1)
			throw new InvalidStartRecordException(
					"start must be at least 1");
		if (companyCode == null) {
			throw new IllegalArgumentException(
					"companyCode cannot be null");
		}
		if (storeCode == null) {
			throw new IllegalArgumentException(
					"storeCode cannot be null");
		}
		if (tillName == null) {
			throw new IllegalArgumentException(
					"tillName cannot be null");
		}
		if (transactionNumber == null) {
			throw new IllegalArgumentException(
					"transactionNumber cannot be null");
		}
		List list = new ArrayList();

		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] values = populateFetchDiscountByTxDetailStatement(
						txctx, companyCode, storeCode,
						tillName, transactionNumber);
				list = jdbctemplate.query(
						getFetchDiscountByTxDetailStatement(),
						values, getArgumentTypes(values),
						createRowMapper());
				block = new RecordBlock(list, start, blockSize,
						0, start + list.size()
								- 1);
			} catch (PersistenceException pe) {
				throw pe;
			} catch (Exception sqle) {
				log.error("Caught Exception", sqle);
				throw new PersistenceException(
						"Caught exception", sqle);
			}
		}
		return block;
	}

	/***********************************************************************
	 * Returns an SQL statement to populate the transaction object
	 **********************************************************************/
	public String getFetchDiscountByTxDetailStatement() {
		// The TXDI_ columns of TXN_DISCOUNT are mapped by position by createDTO into the same DTO
		// fields as the TXN_DETAIL_DISCNT columns, so TXDI_DETAIL_NR lands in detailNumber.
		final String sql =
				"SELECT "
						+ " txdDisc.ORGU_CODE_CMPY, "
						+ "txdDisc.ORGU_CODE, "
						+ "txdDisc.TILL_SHORT_DESC, "
						+ "txdDisc.TXHD_TXN_NR, "
						+ "txdDisc.TXDI_DETAIL_NR, "
						+ "txdDisc.TXDI_REASON_TYPE, "
						+ "txdDisc.TXDI_REASON_CODE, "
						+ "txdDisc.TXDI_PCMP_NAME, "
						+ "txdDisc.TXDI_AMOUNT "
						+ "FROM TXN_DISCOUNT txdDisc "
						+ "WHERE txdDisc.ORGU_CODE_CMPY=? AND "
						+ "txdDisc.ORGU_CODE =?  AND txdDisc.TILL_SHORT_DESC = ? AND "
						+ "txdDisc.TXHD_TXN_NR = ?";
		return sql;
	}

	/***********************************************************************
	 * Returns the arguments for the SQL statement
	 **********************************************************************/
	public Object[] populateFetchDiscountByTxDetailStatement(ITransactionContext txctx,
			String companyCode, String storeCode,
			String tillName,
			BigDecimal transactionNumber)
			throws SQLException, UnsupportedMethodException,
			PersistenceException {
		// Four values, matching the four placeholders of getFetchDiscountByTxDetailStatement in
		// order.
		final Object[] values = new Object[4];
		int index = 0;
		values[index++] = companyCode;
		values[index++] = storeCode;
		values[index++] = tillName;
		values[index++] = transactionNumber;
		return values;
	}

}
