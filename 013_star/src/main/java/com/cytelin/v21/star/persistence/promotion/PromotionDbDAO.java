/*
 * Maps rows of the PROMOTION table to PromotionDTO objects and back, sending SQL through the
 * inherited jdbctemplate. Each lookup checks its arguments, builds a parameter array in a
 * populate...Statement method, takes the matching SQL from a get...Statement method, and runs both
 * with the mapper from createRowMapper. fetchByCode and fetchByOrguIdCode keep the first row,
 * while the search and fetch-block methods wrap every row in a RecordBlock. Every SELECT returns
 * the same 47 columns in a fixed order, which createDTO reads by position. Inserts, updates and
 * deletes run through the inherited createImpl, updateImpl and deleteImpl with statement number 1,
 * and updates and deletes also match on LCOUNT.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Data Access Object for table PROMOTION.
 */
public class PromotionDbDAO extends BaseDbDAO implements IPromotionDAO {

	/**
	 * Returns the fixed string "3.40.0" on every call. Nothing in this class reads the value back.
	 */
	public String getRequiredSchemaVersion() {
		return "3.40.0";
	}

	// ------------------------------------------------------------------------
	// Inner Classes
	// ------------------------------------------------------------------------

	protected static final class ResultMapper implements RowMapper {

		/**
		 * JdbcTemplate calls this once per result row. The row number is ignored and all reading
		 * is left to the static createDTO, so the column order of every SELECT here must match the
		 * order createDTO reads.
		 */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			try {
				return createDTO(rs);
			}
			catch (PersistenceException pe) {
				// RowMapper.mapRow can only throw SQLException, so a PersistenceException raised
				// while the DTO is built is converted here. Only its message text goes into the
				// new exception; the original exception is not attached as a cause.
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	// ------------------------------------------------------------------------
	// Other Methods
	// ------------------------------------------------------------------------
	/**
	 * Return the changed fields as XML.
	 * 
	 * @param dto the DTO for this operation.
	 * @return String the XML representation of the changed fields.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
		// The cast assumes the entity is a PromotionDTO. Any other PersistenceEntity fails here
		// with a ClassCastException before anything is appended.
		final PromotionDTO tDTO = (PromotionDTO) dto;
		StringBuffer changeXMLStringBuffer = new StringBuffer();
		// Opens a table element indented by two spaces that carries the entity's action. Each
		// child element below is indented by four spaces and each line ends with a newline, so
		// fragments can be joined one after another.
		changeXMLStringBuffer.append("  <table name='PROMOTION' action='").append(dto.getAction()).append("'>\n");
		// One Object slot is reused for every nullable field. Each block assigns it before the
		// null test, so a value from an earlier field can never be written into a later element.
		Object tmpValue = null;
		// Key objects are appended in their string form. A null current or old key leaves out its
		// element, so a DTO with a key but no old key writes PROM_ID and no PROM_ID_OLD.
		tmpValue = tDTO.getPrimaryKey();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_ID>").append(tmpValue).append("</PROM_ID>\n");
		}

		tmpValue = tDTO.getOldPrimaryKey();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_ID_OLD>").append(tmpValue).append("</PROM_ID_OLD>\n");
		}

		// Text columns pass through formatXML before they are appended. When that returns null the
		// element is left out, the same rule that applies to keys and dates.
		tmpValue = formatXML(tDTO.getCode());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_CODE>").append(tmpValue).append("</PROM_CODE>\n");
		}

		tmpValue = formatXML(tDTO.getOldCode());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_CODE_OLD>").append(tmpValue).append("</PROM_CODE_OLD>\n");
		}

		tmpValue = formatXML(tDTO.getDescription());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_DESCRIPTION>").append(tmpValue).append("</PROM_DESCRIPTION>\n");
		}

		tmpValue = formatXML(tDTO.getOldDescription());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_DESCRIPTION_OLD>").append(tmpValue).append(
					"</PROM_DESCRIPTION_OLD>\n");
		}

		// Timestamps are rendered by PersistenceDates.javaSqlTimestampString. The element is
		// written only when that method returns a non-null string, so a reader must treat a
		// missing PROM_CREATE_DATE as absent, not as an error.
		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getCreatedDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_CREATE_DATE>").append(tmpValue).append("</PROM_CREATE_DATE>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getOldCreatedDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_CREATE_DATE_OLD>").append(tmpValue).append(
					"</PROM_CREATE_DATE_OLD>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getModifiedDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_MODIFIED>").append(tmpValue).append("</PROM_MODIFIED>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getOldModifiedDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_MODIFIED_OLD>").append(tmpValue).append("</PROM_MODIFIED_OLD>\n");
		}

		// Receipt text follows the same formatXML-then-omit-on-null rule as code and description.
		tmpValue = formatXML(tDTO.getReceiptText());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_RECEIPT_TEXT>").append(tmpValue).append(
					"</PROM_RECEIPT_TEXT>\n");
		}

		tmpValue = formatXML(tDTO.getOldReceiptText());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_RECEIPT_TEXT_OLD>").append(tmpValue).append(
					"</PROM_RECEIPT_TEXT_OLD>\n");
		}

		// VALC_ID and the other foreign-key columns below follow the PROM_ID pattern: the key
		// object's string form, or no element when the key is null.
		tmpValue = tDTO.getValcId();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <VALC_ID>").append(tmpValue).append("</VALC_ID>\n");
		}

		tmpValue = tDTO.getOldValcId();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <VALC_ID_OLD>").append(tmpValue).append("</VALC_ID_OLD>\n");
		}

		// Start and end dates use the timestamp formatter, like the create and modified dates
		// above.
		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getStartDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_START_DATE>").append(tmpValue).append(
					"</PROM_START_DATE>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getOldStartDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_START_DATE_OLD>").append(tmpValue).append(
					"</PROM_START_DATE_OLD>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getEndDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_END_DATE>").append(tmpValue).append("</PROM_END_DATE>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getOldEndDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_END_DATE_OLD>").append(tmpValue).append("</PROM_END_DATE_OLD>\n");
		}

		// Time-of-day columns use javaSqlTimeString instead of the timestamp formatter. This
		// matches the timeOnly parsing that createDTO applies to PROM_START_TIME and
		// PROM_END_TIME.
		tmpValue = PersistenceDates.javaSqlTimeString(tDTO.getStartTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_START_TIME>").append(tmpValue).append("</PROM_START_TIME>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimeString(tDTO.getOldStartTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_START_TIME_OLD>").append(tmpValue).append(
					"</PROM_START_TIME_OLD>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimeString(tDTO.getEndTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_END_TIME>").append(tmpValue).append("</PROM_END_TIME>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimeString(tDTO.getOldEndTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_END_TIME_OLD>").append(tmpValue).append("</PROM_END_TIME_OLD>\n");
		}

		// The restriction key is written under its column name PRST_ID. The insert and update
		// statements below do not list that column.
		tmpValue = tDTO.getRestrictionID();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PRST_ID>").append(tmpValue).append("</PRST_ID>\n");
		}

		tmpValue = tDTO.getOldRestrictionID();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PRST_ID_OLD>").append(tmpValue).append("</PRST_ID_OLD>\n");
		}

		// createDTO copies no loaded value into an old-value field for the limit quantity.
		// PROM_LIMIT_QTY_OLD therefore shows only what other code has set on the DTO.
		tmpValue = tDTO.getLimitQuantity();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_LIMIT_QTY>").append(tmpValue).append("</PROM_LIMIT_QTY>\n");
		}

		tmpValue = tDTO.getOldLimitQuantity();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_LIMIT_QTY_OLD>").append(tmpValue).append(
					"</PROM_LIMIT_QTY_OLD>\n");
		}

		// Flags are never left out. Each one is written as 1 or 0, for both the current and the
		// old value, in the same encoding createDTO decodes with == 1.
		changeXMLStringBuffer.append("    <PROM_MAXIMISE>").append(tDTO.getPromMaximise() ? 1 : 0).append(
				"</PROM_MAXIMISE>\n");
		changeXMLStringBuffer.append("    <PROM_MAXIMISE_OLD>").append(tDTO.getOldPromMaximise() ? 1 : 0).append(
				"</PROM_MAXIMISE_OLD>\n");
		// Example: if day 1 was switched on after loading, this writes <PROM_DAY1>1</PROM_DAY1>
		// followed by <PROM_DAY1_OLD>0</PROM_DAY1_OLD>. Days 2 to 7 follow in order.
		changeXMLStringBuffer.append("    <PROM_DAY1>").append(tDTO.getDay1() ? 1 : 0).append("</PROM_DAY1>\n");
		changeXMLStringBuffer.append("    <PROM_DAY1_OLD>").append(tDTO.getOldDay1() ? 1 : 0).append(
				"</PROM_DAY1_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_DAY2>").append(tDTO.getDay2() ? 1 : 0).append("</PROM_DAY2>\n");
		changeXMLStringBuffer.append("    <PROM_DAY2_OLD>").append(tDTO.getOldDay2() ? 1 : 0).append(
				"</PROM_DAY2_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_DAY3>").append(tDTO.getDay3() ? 1 : 0).append("</PROM_DAY3>\n");
		changeXMLStringBuffer.append("    <PROM_DAY3_OLD>").append(tDTO.getOldDay3() ? 1 : 0).append(
				"</PROM_DAY3_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_DAY4>").append(tDTO.getDay4() ? 1 : 0).append("</PROM_DAY4>\n");
		changeXMLStringBuffer.append("    <PROM_DAY4_OLD>").append(tDTO.getOldDay4() ? 1 : 0).append(
				"</PROM_DAY4_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_DAY5>").append(tDTO.getDay5() ? 1 : 0).append("</PROM_DAY5>\n");
		changeXMLStringBuffer.append("    <PROM_DAY5_OLD>").append(tDTO.getOldDay5() ? 1 : 0).append(
				"</PROM_DAY5_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_DAY6>").append(tDTO.getDay6() ? 1 : 0).append("</PROM_DAY6>\n");
		changeXMLStringBuffer.append("    <PROM_DAY6_OLD>").append(tDTO.getOldDay6() ? 1 : 0).append(
				"</PROM_DAY6_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_DAY7>").append(tDTO.getDay7() ? 1 : 0).append("</PROM_DAY7>\n");
		changeXMLStringBuffer.append("    <PROM_DAY7_OLD>").append(tDTO.getOldDay7() ? 1 : 0).append(
				"</PROM_DAY7_OLD>\n");

		// The campaign key and the user key pairs below are nullable keys, left out when null.
		tmpValue = tDTO.getCampaignId();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PCMP_ID>").append(tmpValue).append("</PCMP_ID>\n");
		}

		tmpValue = tDTO.getOldCampaignId();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PCMP_ID_OLD>").append(tmpValue).append("</PCMP_ID_OLD>\n");
		}

		tmpValue = tDTO.getUserId();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <AUSR_ID>").append(tmpValue).append("</AUSR_ID>\n");
		}

		tmpValue = tDTO.getOldUserId();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <AUSR_ID_OLD>").append(tmpValue).append("</AUSR_ID_OLD>\n");
		}

		// The authorised flag pair is always written as 1 or 0, like the day flags.
		changeXMLStringBuffer.append("    <PROM_AUTHORISED>").append(tDTO.getAuthorised() ? 1 : 0).append(
				"</PROM_AUTHORISED>\n");
		changeXMLStringBuffer.append("    <PROM_AUTHORISED_OLD>").append(tDTO.getOldAuthorised() ? 1 : 0).append(
				"</PROM_AUTHORISED_OLD>\n");

		// The authorisation date is a timestamp and is left out when the formatter gives null.
		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getAuthorisedDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_AUTH_DATE>").append(tmpValue).append("</PROM_AUTH_DATE>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getOldAuthorisedDateTime());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_AUTH_DATE_OLD>").append(tmpValue).append(
					"</PROM_AUTH_DATE_OLD>\n");
		}

		// Element names follow the column spelling PROM_PRCE_OVERRIDE, not the DTO property name
		// priceOverride.
		changeXMLStringBuffer.append("    <PROM_PRCE_OVERRIDE>").append(tDTO.getPriceOverride() ? 1 : 0).append(
				"</PROM_PRCE_OVERRIDE>\n");
		changeXMLStringBuffer.append("    <PROM_PRCE_OVERRIDE_OLD>").append(tDTO.getOldPriceOverride() ? 1 : 0)
				.append("</PROM_PRCE_OVERRIDE_OLD>\n");

		// The organisation key and the category key below are written the same way as the other
		// nullable keys.
		tmpValue = tDTO.getOrguIdCreatedAt();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <ORGU_ID_CREATED_AT>").append(tmpValue).append(
					"</ORGU_ID_CREATED_AT>\n");
		}

		tmpValue = tDTO.getOldOrguIdCreatedAt();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <ORGU_ID_CREATED_AT_OLD>").append(tmpValue).append(
					"</ORGU_ID_CREATED_AT_OLD>\n");
		}

		tmpValue = tDTO.getValcIdCategory();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <VALC_ID_CATEGORY>").append(tmpValue).append("</VALC_ID_CATEGORY>\n");
		}

		tmpValue = tDTO.getOldValcIdCategory();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <VALC_ID_CATEGORY_OLD>").append(tmpValue).append(
					"</VALC_ID_CATEGORY_OLD>\n");
		}

		// Update control and status are plain ints, so both pairs are always written, zero
		// included. There is no null case to skip.
		changeXMLStringBuffer.append("    <PROM_UPDATE_CTL>").append(tDTO.getUpdateControl()).append(
				"</PROM_UPDATE_CTL>\n");
		changeXMLStringBuffer.append("    <PROM_UPDATE_CTL_OLD>").append(tDTO.getOldUpdateControl()).append(
				"</PROM_UPDATE_CTL_OLD>\n");
		changeXMLStringBuffer.append("    <PROM_STATUS>").append(tDTO.getPromotionStatus()).append(
				"</PROM_STATUS>\n");
		changeXMLStringBuffer.append("    <PROM_STATUS_OLD>").append(tDTO.getOldPromotionStatus()).append(
				"</PROM_STATUS_OLD>\n");

		// The event date is written with the timestamp formatter, and the event user key is
		// treated as a nullable key.
		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getEventDate());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_EVENT_DATE>").append(tmpValue).append("</PROM_EVENT_DATE>\n");
		}

		tmpValue = PersistenceDates.javaSqlTimestampString(tDTO.getOldEventDate());
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <PROM_EVENT_DATE_OLD>").append(tmpValue).append(
					"</PROM_EVENT_DATE_OLD>\n");
		}

		tmpValue = tDTO.getUserIdEvent();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <AUSR_ID_EVENT>").append(tmpValue).append("</AUSR_ID_EVENT>\n");
		}

		tmpValue = tDTO.getOldUserIdEvent();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <AUSR_ID_EVENT_OLD>").append(tmpValue).append(
					"</AUSR_ID_EVENT_OLD>\n");
		}

		// LCOUNT is the counter that the update and delete statements match on. createDTO sets no
		// old value for it, so LCOUNT_OLD reflects only what has been assigned elsewhere.
		tmpValue = tDTO.getLCount();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <LCOUNT>").append(tmpValue).append("</LCOUNT>\n");
		}

		tmpValue = tDTO.getOldLCount();
		if (tmpValue != null) {
			changeXMLStringBuffer.append("    <LCOUNT_OLD>").append(tmpValue).append("</LCOUNT_OLD>\n");
		}

		// Closes the table element. The product, price and member properties that createDTO reads
		// from positions 34 to 47 are not written, so the fragment covers only PROMOTION's own
		// columns.
		changeXMLStringBuffer.append("  </table>\n");
		return changeXMLStringBuffer.toString();
	}

	/**
	 * Returns the <code>RowMapper</code> instance to use. Subclasses may override
	 * this to provide alternative implementations that map rows in an alternative way.
	 * 
	 * @return <code>RowMapper</code>
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException {
		// Returns a fresh ResultMapper on each call. The mapper holds no state, because all
		// mapping is done by the static createDTO.
		return new PromotionDbDAO.ResultMapper();
	}

	/**
	 * Wraps a database id in a SimplePrimaryKey and returns null for SQL NULL. An absent foreign
	 * key therefore stays null on the DTO instead of becoming a key with no id.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
		if (id == null) {
			return null;
		}
		return new SimplePrimaryKey(id);
	}

	/**
	 * Method to create the DTO.
	 * 
	 * @param rs the result set containing the data.
	 * @return the DTO object.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
		// JDBC columns are numbered from 1, and the counter advances on every read, so the order
		// of statements below fixes each column's position. Adding or removing one read shifts
		// every later field by one.
		int loopCounter = 1;
		// Each row gets a new DTO from PromotionDTOHome. After each current value is set, its old
		// value is set to the same thing, so a freshly loaded DTO shows no differences between
		// current and old.
		PromotionDTO tmpDTO = PromotionDTOHome.create();
		// Position 1 is PROM_ID. A NULL id would leave the key null through simplePrimaryKey.
		tmpDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldPrimaryKey(tmpDTO.getPrimaryKey());
		tmpDTO.setCode(rs.getString(loopCounter++));
		tmpDTO.setOldCode(tmpDTO.getCode());
		tmpDTO.setDescription(rs.getString(loopCounter++));
		tmpDTO.setOldDescription(tmpDTO.getDescription());
		// Dates are fetched as strings and parsed by PersistenceDates.date instead of being read
		// with getTimestamp. The database's string form must therefore be one that method accepts.
		tmpDTO.setCreatedDateTime(PersistenceDates.date(rs.getString(loopCounter++)));

		tmpDTO.setOldCreatedDateTime(tmpDTO.getCreatedDateTime());
		tmpDTO.setModifiedDateTime(PersistenceDates.date(rs.getString(loopCounter++)));

		tmpDTO.setOldModifiedDateTime(tmpDTO.getModifiedDateTime());
		tmpDTO.setReceiptText(rs.getString(loopCounter++));
		tmpDTO.setOldReceiptText(tmpDTO.getReceiptText());
		tmpDTO.setValcId(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldValcId(tmpDTO.getValcId());
		tmpDTO.setStartDateTime(PersistenceDates.date(rs.getString(loopCounter++)));

		tmpDTO.setOldStartDateTime(tmpDTO.getStartDateTime());
		tmpDTO.setEndDateTime(PersistenceDates.date(rs.getString(loopCounter++)));

		tmpDTO.setOldEndDateTime(tmpDTO.getEndDateTime());
		// Start and end times go through PersistenceDates.timeOnly, not date. This mirrors the
		// databaseTimeOnly conversion used when writing.
		tmpDTO.setStartTime(PersistenceDates.timeOnly(rs.getString(loopCounter++)));

		tmpDTO.setOldStartTime(tmpDTO.getStartTime());
		tmpDTO.setEndTime(PersistenceDates.timeOnly(rs.getString(loopCounter++)));

		tmpDTO.setOldEndTime(tmpDTO.getEndTime());
		// Position 12 is PRST_ID, read into the restriction key. It is selected here but is not in
		// the insert and update column lists.
		tmpDTO.setRestrictionID(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldRestrictionID(tmpDTO.getRestrictionID());
		// Numeric amounts pass through the inherited minimiseScale. The limit quantity, LCOUNT and
		// the product and member amounts get no old-value copy here, unlike the other fields.
		tmpDTO.setLimitQuantity(minimiseScale(rs.getBigDecimal(loopCounter++)));

		// A flag is true only when the column equals exactly 1. getInt returns 0 for SQL NULL, so
		// a null flag reads as false, and so does any other value, for example 2.
		tmpDTO.setPromMaximise(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldPromMaximise(tmpDTO.getPromMaximise());
		tmpDTO.setDay1(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay1(tmpDTO.getDay1());
		tmpDTO.setDay2(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay2(tmpDTO.getDay2());
		tmpDTO.setDay3(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay3(tmpDTO.getDay3());
		tmpDTO.setDay4(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay4(tmpDTO.getDay4());
		tmpDTO.setDay5(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay5(tmpDTO.getDay5());
		tmpDTO.setDay6(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay6(tmpDTO.getDay6());
		tmpDTO.setDay7(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldDay7(tmpDTO.getDay7());
		// Positions 22 and 23 are the campaign and user keys. SQL NULL becomes a null key through
		// simplePrimaryKey.
		tmpDTO.setCampaignId(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldCampaignId(tmpDTO.getCampaignId());
		tmpDTO.setUserId(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldUserId(tmpDTO.getUserId());
		// Position 24 is the authorised flag, decoded with the same == 1 rule as the day flags.
		tmpDTO.setAuthorised(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldAuthorised(tmpDTO.getAuthorised());
		tmpDTO.setAuthorisedDateTime(PersistenceDates.date(rs.getString(loopCounter++)));

		tmpDTO.setOldAuthorisedDateTime(tmpDTO.getAuthorisedDateTime());
		tmpDTO.setPriceOverride(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldPriceOverride(tmpDTO.getPriceOverride());
		tmpDTO.setOrguIdCreatedAt(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldOrguIdCreatedAt(tmpDTO.getOrguIdCreatedAt());
		tmpDTO.setValcIdCategory(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldValcIdCategory(tmpDTO.getValcIdCategory());
		// Update control and status are read with getInt, so a NULL in either column arrives as 0.
		tmpDTO.setUpdateControl(rs.getInt(loopCounter++));
		tmpDTO.setOldUpdateControl(tmpDTO.getUpdateControl());
		tmpDTO.setPromotionStatus(rs.getInt(loopCounter++));
		tmpDTO.setOldPromotionStatus(tmpDTO.getPromotionStatus());
		tmpDTO.setEventDate(PersistenceDates.date(rs.getString(loopCounter++)));

		tmpDTO.setOldEventDate(tmpDTO.getEventDate());
		tmpDTO.setUserIdEvent(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldUserIdEvent(tmpDTO.getUserIdEvent());
		// Position 33, LCOUNT, is the last PROMOTION column. Its value is what update and delete
		// later bind for the LCOUNT = ? check.
		tmpDTO.setLCount(minimiseScale(rs.getBigDecimal(loopCounter++)));

		// Positions 34 to 47 hold no PROMOTION columns. Most queries fill them with cast(null as
		// integer), so these product fields come back null, false or 0. Only the SKU-and-VALC
		// query fills position 45, and only the markdown queries fill 46 and 47.
		tmpDTO.setProductKey(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldProductKey(tmpDTO.getProductKey());
		tmpDTO.setProductSku(rs.getString(loopCounter++));
		tmpDTO.setOldProductSku(tmpDTO.getProductSku());
		tmpDTO.setProductName(rs.getString(loopCounter++));
		tmpDTO.setOldProductName(tmpDTO.getProductName());
		// Price at position 37 has no old-value copy. Like the other amounts, it goes through
		// minimiseScale.
		tmpDTO.setPrice(minimiseScale(rs.getBigDecimal(loopCounter++)));
		
		tmpDTO.setSellingUnitCode(rs.getString(loopCounter++));
		tmpDTO.setOldSellingUnitCode(tmpDTO.getSellingUnitCode());
		// Position 39 is read with getInt, so wherever the SELECT puts a NULL there, immediate
		// becomes false.
		tmpDTO.setImmediate(rs.getInt(loopCounter++) == 1);
		tmpDTO.setOldImmediate(tmpDTO.getImmediate());
		tmpDTO.setReducedPrice(minimiseScale(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setStatus(rs.getString(loopCounter++));
		tmpDTO.setOldStatus(tmpDTO.getStatus());
		// internalPromoType at position 42 becomes 0 when the column is NULL, because getInt
		// returns 0 for NULL.
		tmpDTO.setInternalPromoType(rs.getInt(loopCounter++));
		tmpDTO.setOldInternalPromoType(tmpDTO.getInternalPromoType());
		tmpDTO.setCalculatedQty(minimiseScale(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setCalculatedValue(minimiseScale(rs.getBigDecimal(loopCounter++)));
		// Position 45 is markdownPrice. Only getFetchBySkuAndValcIDStatement selects a real value
		// there, PMBR_MARKDOWN_PRCE.
		tmpDTO.setMarkdownPrice(minimiseScale(rs.getBigDecimal(loopCounter++)));
		// Positions 46 and 47 receive PMBR_KEY_TYPE and PMBR_MEMBER_KEY in the two markdown
		// queries, giving one DTO per promotion member. In every other query both are null.
		tmpDTO.setMemberKeyType(minimiseScale(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setMemberKey(simplePrimaryKey(rs.getBigDecimal(loopCounter++)));
		tmpDTO.setOldMemberKey(tmpDTO.getMemberKey());
		

		// The state flags are set only after all 47 reads succeed. If any read throws, the
		// half-filled DTO is dropped and the exception reaches mapRow.
		tmpDTO.setLoaded();
		tmpDTO.setPersisted();
		return tmpDTO;
	}

	// ------------------------------------------------------------------------
	// Fetch By Primary Key
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a DTO by PrimaryKey.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param primaryKey the requested value.
	 * @return the DTO representing the requested record, or null if not found.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
			PrimaryKey primaryKey) throws PersistenceException {
		// Delegates to the inherited fetchByPrimaryKeyImpl. This class supplies the SQL and the
		// one-element parameter array for the lookup in the two methods below.
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	public String getFetchByPrimaryKeyStatement() {
		// Lists PROMOTION's 33 columns in createDTO's read order, then 14 cast(null as integer)
		// placeholders for positions 34 to 47. This gives every SELECT in this class the same
		// 47-column shape.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.PROM_ID = ?";
	}

	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
			PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		// A null key binds SQL NULL, and PROM_ID = NULL is never true in SQL, so the lookup finds
		// no row instead of failing. A non-null key must be a SimplePrimaryKey, or the cast
		// throws.
		parameters[loopCounter++] = primaryKey == null
				? null
				: ((SimplePrimaryKey) primaryKey).getId();
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By Code
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a DTO by Code.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param code the requested value.
	 * @return the DTO representing the requested record, or null if not found.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public PromotionDTO fetchByCode(ITransactionContext transactionContext, String code)
			throws PersistenceException {
		// Null is rejected up front with IllegalArgumentException. It is thrown before the try
		// block and is not a PersistenceException, so it reaches the caller unwrapped.
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		PromotionDTO returnDTO = null;
		try {
			// Parameters are built first. The statement, argument types and row mapper are then
			// passed together to one jdbctemplate.query call, which maps every matching row.
			Object[] parameters = populateFetchByCodeStatement(transactionContext, code);
			List results = jdbctemplate.query(getFetchByCodeStatement(), parameters,
					getArgumentTypes(parameters), createRowMapper());
			// Only the first row is kept. The statement has no ORDER BY, so if several rows share
			// a code, the SQL does not fix which one is returned. No row leaves returnDTO null.
			if (results.size() > 0) {
				returnDTO = (PromotionDTO) results.iterator().next();
			}
		}
		catch (PersistenceException pe) {
			// PersistenceException and its subtypes pass through unchanged, so callers can still
			// tell them apart. Without this clause the catch-all below would wrap them.
			throw pe;
		}
		catch (Exception e) {
			// Any other failure is logged with its stack trace and rethrown as a
			// PersistenceException that keeps it as the cause. This includes the unchecked
			// exceptions JdbcTemplate raises.
			log.error("Caught Exception", e);
			throw new PersistenceException("Caught exception", e);
		}
		return returnDTO;
	}

	public String getFetchByCodeStatement() {
		// Matches PROM_CODE with plain equality. Unlike the search methods, there is no case
		// folding and no wildcard handling.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.PROM_CODE = ?";
	}

	public Object[] populateFetchByCodeStatement(ITransactionContext transactionContext, String code)
			throws SQLException, UnsupportedMethodException, PersistenceException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		// The code is bound exactly as given. A % or _ in it has no special meaning here, because
		// the statement uses = rather than LIKE.
		parameters[loopCounter++] = code;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By OrguId and Code
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a DTO by OrguId and Code.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param orguId the requested value.
	 * @param code the requested value.
	 * @return the DTO representing the requested record, or null if not found.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public PromotionDTO fetchByOrguIdCode(ITransactionContext transactionContext, PrimaryKey orguId,
			String code) throws PersistenceException {
		// Only code is checked. A null orguId is allowed and binds NULL, which matches no campaign
		// row, so the method returns null.
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		PromotionDTO returnDTO = null;
		try {
			// Organisation key and code are bound in the order of the two placeholders.
			Object[] parameters = populateFetchByOrguIdCodeStatement(transactionContext, orguId,
					code);
			List results = jdbctemplate.query(getFetchByOrguIdCodeStatement(), parameters,
					getArgumentTypes(parameters), createRowMapper());
			if (results.size() > 0) {
				returnDTO = (PromotionDTO) results.iterator().next();
			}
		}
		catch (PersistenceException pe) {
			throw pe;
		}
		catch (Exception e) {
			log.error("Caught Exception", e);
			throw new PersistenceException("Caught exception", e);
		}
		return returnDTO;
	}

	public String getFetchByOrguIdCodeStatement() {
		// Joins PROM_CAMPAIGN on PCMP_ID and filters on the campaign's ORGU_ID_CREATED_AT, not the
		// promotion's own column of that name. The first placeholder takes the organisation key
		// and the second takes the code.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION     prom,                                PROM_CAMPAIGN camp                            WHERE camp.PCMP_ID            = prom.PCMP_ID AND         camp.ORGU_ID_CREATED_AT = ?            AND         prom.PROM_CODE          = ?                 ";
	}

	public Object[] populateFetchByOrguIdCodeStatement(ITransactionContext transactionContext,
			PrimaryKey orguId, String code) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[2];
		int loopCounter = 0;
		// Parameter order must follow the placeholders: organisation key first, then code.
		parameters[loopCounter++] = orguId == null
				? null
				: ((SimplePrimaryKey) orguId).getId();
		parameters[loopCounter++] = code;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By Code
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by Code.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param code the value to search for.
	 * @param codeSearchType the search type.
	 * @param start the first record to be returned.
	 * @param blockSize the maximum size of the RecordBlock result.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByCode(ITransactionContext transactionContext, String code,
			int codeSearchType, int start, int blockSize) throws PersistenceException {
		// start counts from 1 and is checked before anything else. blockSize gets no range check,
		// only the zero test below.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		// A blockSize of 0 skips the query and returns the shared EMPTY_BLOCK, so no SQL runs for
		// a zero-sized request.
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByCodeStatement(transactionContext, code,
						codeSearchType);
				// The SQL has no row limit or offset, so results holds every matching row whatever
				// start and blockSize are.
				results = jdbctemplate.query(getSearchByCodeStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				// The last argument is start plus the row count minus one. For example, start 1
				// with 10 rows gives 10, start 21 with 5 rows gives 25, and start 1 with no rows
				// gives 0.
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByCodeStatement() {
		// Both sides are upper-cased and compared with LIKE, so matching ignores case. The
		// parameter is cast to VARCHAR(50) before UPPER is applied, and rows come back ordered by
		// code.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE UPPER(prom.PROM_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY prom.PROM_CODE ASC";
	}

	public Object[] populateSearchByCodeStatement(ITransactionContext transactionContext,
			String code, int codeSearchType) throws SQLException, UnsupportedMethodException,
			PersistenceException, UnknownSearchTypeException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		// The search type sets where wildcards go. Type 0 leaves the value unchanged, 1 appends %,
		// 2 prepends %, and 3 wraps it. For code "AB" these give "AB", "AB%", "%AB" and "%AB%".
		// Any other number throws UnknownSearchTypeException before a parameter is stored.
		switch (codeSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
					+ codeSearchType);
		}
		// Even with type 0 the value is still used in a LIKE, so any % or _ already in it acts as
		// a wildcard.
		parameters[loopCounter++] = code;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By Code Or Description
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by Code Or Description.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param code the requested value.
	 * @param codeSearchType the search type for code.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByCodeOrDescription(ITransactionContext transactionContext,
			String code, int codeSearchType, String description, int descriptionSearchType,
			int start, int blockSize) throws PersistenceException {
		// Both code and description must be non-null, even though a row matching either one is
		// returned.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByCodeOrDescriptionStatement(transactionContext,
						code, codeSearchType, description, descriptionSearchType);
				// Runs the code-or-description statement with its two patterns. As in
				// searchByCode, all matching rows are fetched at once.
				results = jdbctemplate.query(getSearchByCodeOrDescriptionStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByCodeOrDescriptionStatement() {
		// Returns a row when either the code or the description matches. Each side is upper-cased
		// and cast, to 50 characters for code and 255 for description, and results are sorted by
		// code.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom                               WHERE UPPER(prom.PROM_CODE)        LIKE UPPER(CAST(? AS VARCHAR(50)))     OR UPPER(prom.PROM_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))  ORDER BY prom.PROM_CODE ASC                      ";
	}

	public Object[] populateSearchByCodeOrDescriptionStatement(
			ITransactionContext transactionContext, String code, int codeSearchType,
			String description, int descriptionSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		// The two search types are applied independently, so code can use a prefix match while
		// description uses a contains match. Code is stored first, in placeholder order.
		Object[] parameters = new Object[2];
		int loopCounter = 0;
		switch (codeSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
					+ codeSearchType);
		}
		parameters[loopCounter++] = code;
		// A bad descriptionSearchType is caught only after the code parameter is stored, but the
		// exception still discards the whole array.
		switch (descriptionSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType="
					+ descriptionSearchType);
		}
		parameters[loopCounter++] = description;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By OrguId Code Or Description
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by OrguId Code Or Description.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param orguId the requested value.
	 * @param code the requested value.
	 * @param codeSearchType the search type for code.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByOrguIdCodeOrDescription(ITransactionContext transactionContext,
			PrimaryKey orguId, String code, int codeSearchType, String description,
			int descriptionSearchType, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Unlike fetchByOrguIdCode, this search rejects a null orguId before querying.
		if (orguId == null) {
			throw new IllegalArgumentException("orguId cannot be null");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByOrguIdCodeOrDescriptionStatement(
						transactionContext, orguId, code, codeSearchType, description,
						descriptionSearchType);
				// All matching rows for the organisation are fetched. Paging happens only through
				// the RecordBlock built from them.
				results = jdbctemplate.query(getSearchByOrguIdCodeOrDescriptionStatement(),
						parameters, getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByOrguIdCodeOrDescriptionStatement() {
		// Uses the same campaign join as fetchByOrguIdCode. The code-or-description test is in
		// parentheses, so the OR stays inside the organisation filter. The two trailing casts
		// bring the null placeholders to 14.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ "                             ,cast(null as integer)                             ,cast(null as integer)                              FROM  PROMOTION     prom,                                PROM_CAMPAIGN camp                           WHERE camp.PCMP_ID            = prom.PCMP_ID AND         camp.ORGU_ID_CREATED_AT = ?            AND        (UPPER(prom.PROM_CODE)   LIKE UPPER(CAST(? AS VARCHAR(50)))  OR          UPPER(prom.PROM_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255))))  ORDER BY prom.PROM_CODE ASC                       ";
	}

	public Object[] populateSearchByOrguIdCodeOrDescriptionStatement(
			ITransactionContext transactionContext, PrimaryKey orguId, String code,
			int codeSearchType, String description, int descriptionSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		// Three parameters in placeholder order: organisation key, then the code pattern, then the
		// description pattern.
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		parameters[loopCounter++] = orguId == null
				? null
				: ((SimplePrimaryKey) orguId).getId();
		switch (codeSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
					+ codeSearchType);
		}
		parameters[loopCounter++] = code;
		switch (descriptionSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType="
					+ descriptionSearchType);
		}
		parameters[loopCounter++] = description;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By Description
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by Description.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByDescription(ITransactionContext transactionContext,
			String description, int descriptionSearchType, int start, int blockSize)
			throws PersistenceException {
		// Only the description is required here. The search type is validated later, while the
		// parameters are built.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByDescriptionStatement(transactionContext,
						description, descriptionSearchType);
				results = jdbctemplate.query(getSearchByDescriptionStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByDescriptionStatement() {
		// Description-only search. The case-insensitive LIKE is on PROM_DESCRIPTION, and unlike
		// the code searches, results are ordered by description.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE UPPER(prom.PROM_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY prom.PROM_DESCRIPTION ASC";
	}

	public Object[] populateSearchByDescriptionStatement(ITransactionContext transactionContext,
			String description, int descriptionSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		// Example: description "sale" with type 3 becomes "%sale%", which matches "Summer SALE"
		// once both sides are upper-cased.
		switch (descriptionSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType="
					+ descriptionSearchType);
		}
		parameters[loopCounter++] = description;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By ValcId
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by ValcId.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param valcId the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByValcId(ITransactionContext transactionContext, PrimaryKey valcId,
			int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// valcId is required. A null key is rejected here instead of silently matching nothing.
		if (valcId == null) {
			throw new IllegalArgumentException("valcId cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByValcIdStatement(transactionContext, valcId);
				results = jdbctemplate.query(getSearchByValcIdStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByValcIdStatement() {
		// Selects promotions whose VALC_ID equals the key. There is no ORDER BY, so the SQL does
		// not fix row order.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.VALC_ID = ?";
	}

	public Object[] populateSearchByValcIdStatement(ITransactionContext transactionContext,
			PrimaryKey valcId) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		// searchByValcId has already rejected null, but this public method can be called directly.
		// In that case null binds SQL NULL and matches nothing.
		parameters[loopCounter++] = valcId == null
				? null
				: ((SimplePrimaryKey) valcId).getId();
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By CurrentAndValcId
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by CurrentAndValcId.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param valcId the requested value.
	 * @param dateCurrent the requested value.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByCurrentAndValcId(ITransactionContext transactionContext,
			PrimaryKey valcId, Date dateCurrent, String description, int descriptionSearchType,
			int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (valcId == null) {
			throw new IllegalArgumentException("valcId cannot be null");
		}
		// All three filters are required. dateCurrent is checked between the key and the
		// description.
		if (dateCurrent == null) {
			throw new IllegalArgumentException("dateCurrent cannot be null");
		}
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByCurrentAndValcIdStatement(
						transactionContext, valcId, dateCurrent, description, descriptionSearchType);
				results = jdbctemplate.query(getSearchByCurrentAndValcIdStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByCurrentAndValcIdStatement() {
		// Three conditions joined with AND: VALC_ID equals the key, PROM_END_DATE is on or after
		// the date, and the description matches. A promotion with a NULL end date fails the >=
		// test and is not returned, unlike the PLU, SKU and group fetches, which accept a NULL end
		// date.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.VALC_ID = ? AND prom.PROM_END_DATE >= ?  AND UPPER(prom.PROM_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))";
	}

	public Object[] populateSearchByCurrentAndValcIdStatement(
			ITransactionContext transactionContext, PrimaryKey valcId, Date dateCurrent,
			String description, int descriptionSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		parameters[loopCounter++] = valcId == null
				? null
				: ((SimplePrimaryKey) valcId).getId();
		// The date is converted with PersistenceDates.databaseDate before binding. The order must
		// stay valc key, date, then description pattern to match the placeholders.
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateCurrent);
		switch (descriptionSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType="
					+ descriptionSearchType);
		}
		parameters[loopCounter++] = description;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By StartDateTime
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by StartDateTime.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param startDateTime the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByStartDateTime(ITransactionContext transactionContext,
			Date startDateTime, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// The start date is required. Null would otherwise bind NULL and match no row.
		if (startDateTime == null) {
			throw new IllegalArgumentException("startDateTime cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByStartDateTimeStatement(transactionContext,
						startDateTime);
				results = jdbctemplate.query(getSearchByStartDateTimeStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByStartDateTimeStatement() {
		// Equality on PROM_START_DATE: the converted value must equal the stored start date
		// exactly, and no range is applied.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.PROM_START_DATE = ?";
	}

	public Object[] populateSearchByStartDateTimeStatement(ITransactionContext transactionContext,
			Date startDateTime) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		// The date is converted by databaseDate, the same conversion used when start dates are
		// written by create and update.
		parameters[loopCounter++] = PersistenceDates.databaseDate(startDateTime);
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By ValcIdCategory
	// ------------------------------------------------------------------------
	/**
	 * Method to search for a RecordBlock by ValcIdCategory.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param valcIdCategory the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchByValcIdCategory(ITransactionContext transactionContext,
			PrimaryKey valcIdCategory, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// The category key is required. Like VALC_ID, it is matched by equality.
		if (valcIdCategory == null) {
			throw new IllegalArgumentException("valcIdCategory cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByValcIdCategoryStatement(transactionContext,
						valcIdCategory);
				results = jdbctemplate.query(getSearchByValcIdCategoryStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchByValcIdCategoryStatement() {
		// Filters on VALC_ID_CATEGORY, the same column the category key is written to on insert
		// and update.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.VALC_ID_CATEGORY = ?";
	}

	public Object[] populateSearchByValcIdCategoryStatement(
			ITransactionContext transactionContext, PrimaryKey valcIdCategory) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		parameters[loopCounter++] = valcIdCategory == null
				? null
				: ((SimplePrimaryKey) valcIdCategory).getId();
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By Plu
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a RecordBlock by Plu.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param pluId the requested value.
	 * @param dateFrom the requested value.
	 * @param dateTo the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchByPlu(ITransactionContext transactionContext, PrimaryKey pluId,
			Date dateFrom, Date dateTo, int start, int blockSize) throws PersistenceException {
		// All four checks run before any SQL. pluId is checked before the two dates.
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (pluId == null) {
			throw new IllegalArgumentException("pluId cannot be null");
		}
		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchByPluStatement(transactionContext, pluId,
						dateFrom, dateTo);
				results = jdbctemplate.query(getFetchByPluStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchByPluStatement() {
		// Joins PROMOTION to PROM_SET and PROM_MEMBER and keeps members with PMBR_KEY_TYPE 1 whose
		// member key equals the bound id. A promotion is kept when it ends on or after dateFrom,
		// or has no end date, and starts on or before dateTo. There is no DISTINCT, so a promotion
		// linked through several matching members appears once per link.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom, PROM_SET promset, PROM_MEMBER prommember WHERE prom.PROM_ID = promset.PROM_ID AND promset.PSET_ID = prommember.PSET_ID AND prommember.PMBR_KEY_TYPE = 1 AND prommember.PMBR_MEMBER_KEY = ? AND ( (prom.PROM_END_DATE IS NULL OR prom.PROM_END_DATE >= ?) AND prom.PROM_START_DATE <= ?)";
	}

	public Object[] populateFetchByPluStatement(ITransactionContext transactionContext,
			PrimaryKey pluId, Date dateFrom, Date dateTo) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		parameters[loopCounter++] = pluId == null
				? null
				: ((SimplePrimaryKey) pluId).getId();
		// dateFrom goes to the end-date test and dateTo to the start-date test, in that order.
		// Example: a window from day 10 to day 12 keeps a promotion that starts on day 5 and has
		// no end date.
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateFrom);
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateTo);
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By Sku
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a RecordBlock by Sku.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param skuId the requested value.
	 * @param dateFrom the requested value.
	 * @param dateTo the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchBySku(ITransactionContext transactionContext, PrimaryKey skuId,
			Date dateFrom, Date dateTo, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (skuId == null) {
			// skuId and both dates are required, following the same checks as fetchByPlu.
			throw new IllegalArgumentException("skuId cannot be null");
		}
		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchBySkuStatement(transactionContext, skuId,
						dateFrom, dateTo);
				results = jdbctemplate.query(getFetchBySkuStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchBySkuStatement() {
		// Same join and date window as the PLU fetch, but only members with PMBR_KEY_TYPE 2 match.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom, PROM_SET promset, PROM_MEMBER prommember WHERE prom.PROM_ID = promset.PROM_ID AND promset.PSET_ID = prommember.PSET_ID AND prommember.PMBR_KEY_TYPE = 2 AND prommember.PMBR_MEMBER_KEY = ? AND ((prom.PROM_END_DATE IS NULL OR prom.PROM_END_DATE >= ?) AND prom.PROM_START_DATE <= ?)";
	}

	public Object[] populateFetchBySkuStatement(ITransactionContext transactionContext,
			PrimaryKey skuId, Date dateFrom, Date dateTo) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		parameters[loopCounter++] = skuId == null
				? null
				: ((SimplePrimaryKey) skuId).getId();
		// The two dates follow the key in the same order as the PLU fetch: dateFrom, then dateTo.
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateFrom);
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateTo);
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By Sku AND ValcID
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a RecordBlock by Sku AND valcId.
	 * Also loads the markdown price (PMBR_MARKDOWN_PRCE) from the promotion member table.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param skuId the requested value.
	 * @param valcId the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchBySkuAndValcID(ITransactionContext transactionContext, PrimaryKey skuId,
			PrimaryKey valcId, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (skuId == null) {
			throw new IllegalArgumentException("skuId cannot be null");
		}
		if (valcId == null) {
			throw new IllegalArgumentException("valcId cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				// No dates are involved here. The filter is the member key plus the promotion's
				// VALC_ID.
				Object[] parameters = populateFetchBySkuAndValcIDStatement(transactionContext,
						skuId, valcId);
				results = jdbctemplate.query(getFetchBySkuAndValcIDStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchBySkuAndValcIDStatement() {
		// Like the SKU lookup, only members of key type 2 match, but no date window is applied.
		// PMBR_MARKDOWN_PRCE takes the 45th position, which createDTO reads into markdownPrice.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "prommember.PMBR_MARKDOWN_PRCE,"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom, PROM_SET promset, PROM_MEMBER prommember WHERE prom.PROM_ID = promset.PROM_ID AND promset.PSET_ID = prommember.PSET_ID AND prommember.PMBR_KEY_TYPE = 2 AND prommember.PMBR_MEMBER_KEY = ? AND prom.VALC_ID = ?";
	}

	public Object[] populateFetchBySkuAndValcIDStatement(ITransactionContext transactionContext,
			PrimaryKey skuId, PrimaryKey valcId) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		// Member key first, then VALC_ID, matching the placeholder order of the statement.
		Object[] parameters = new Object[2];
		int loopCounter = 0;
		parameters[loopCounter++] = skuId == null
				? null
				: ((SimplePrimaryKey) skuId).getId();
		parameters[loopCounter++] = valcId == null
				? null
				: ((SimplePrimaryKey) valcId).getId();
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By ProductGroup
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a RecordBlock by ProductGroup.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param groupId the requested value.
	 * @param dateFrom the requested value.
	 * @param dateTo the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchByProductGroup(ITransactionContext transactionContext,
			PrimaryKey groupId, Date dateFrom, Date dateTo, int start, int blockSize)
			throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (groupId == null) {
			// groupId and both dates are required before the query runs.
			throw new IllegalArgumentException("groupId cannot be null");
		}
		if (dateFrom == null) {
			throw new IllegalArgumentException("dateFrom cannot be null");
		}
		if (dateTo == null) {
			throw new IllegalArgumentException("dateTo cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchByProductGroupStatement(transactionContext,
						groupId, dateFrom, dateTo);
				results = jdbctemplate.query(getFetchByProductGroupStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchByProductGroupStatement() {
		// Same join and date window as the PLU and SKU fetches, this time for members with
		// PMBR_KEY_TYPE 3.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom, PROM_SET promset, PROM_MEMBER prommember WHERE prom.PROM_ID = promset.PROM_ID AND promset.PSET_ID = prommember.PSET_ID AND prommember.PMBR_KEY_TYPE = 3 AND prommember.PMBR_MEMBER_KEY = ? AND ((prom.PROM_END_DATE IS NULL OR prom.PROM_END_DATE >= ?) AND prom.PROM_START_DATE <= ?)";
	}

	public Object[] populateFetchByProductGroupStatement(ITransactionContext transactionContext,
			PrimaryKey groupId, Date dateFrom, Date dateTo) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		parameters[loopCounter++] = groupId == null
				? null
				: ((SimplePrimaryKey) groupId).getId();
		// dateFrom fills the end-date test and dateTo the start-date test, as in the PLU and SKU
		// fetches.
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateFrom);
		parameters[loopCounter++] = PersistenceDates.databaseDate(dateTo);
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch By Campaign
	// ------------------------------------------------------------------------
	/**
	 * Method to fetch a RecordBlock by Campaign.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param campaignID the requested value.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchByCampaign(ITransactionContext transactionContext,
			PrimaryKey campaignID, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// campaignID is required. The lookup binds only the campaign key.
		if (campaignID == null) {
			throw new IllegalArgumentException("campaignID cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchByCampaignStatement(transactionContext,
						campaignID);
				results = jdbctemplate.query(getFetchByCampaignStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchByCampaignStatement() {
		// Returns every promotion of the campaign, with no ordering and no date filter.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.PCMP_ID = ?";
	}

	public Object[] populateFetchByCampaignStatement(ITransactionContext transactionContext,
			PrimaryKey campaignID) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[1];
		int loopCounter = 0;
		parameters[loopCounter++] = campaignID == null
				? null
				: ((SimplePrimaryKey) campaignID).getId();
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch Expired Promotions
	// ------------------------------------------------------------------------
	/**
	 * Fetch authorised stage 4 promotions from PROMOTION that have an end date below date.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param date the promotions which ended before this date are returned.
	 * @param start the first record to be returned.
	 * @param blockSize the maximum number of records to be returned.
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchExpiredPromotions(ITransactionContext transactionContext, Date date,
			int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// date is required. It is the cut-off that PROM_END_DATE is compared with.
		if (date == null) {
			throw new IllegalArgumentException("date cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchExpiredPromotionsStatement(transactionContext,
						date);
				results = jdbctemplate.query(getFetchExpiredPromotionsStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchExpiredPromotionsStatement() {
		// Keeps rows whose end date is strictly before the given date, that are authorised, and
		// whose status equals the second parameter. A NULL end date never passes the < test.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer)"
				+ " FROM PROMOTION prom WHERE prom.PROM_END_DATE < ? AND prom.PROM_AUTHORISED = 1 AND prom.PROM_STATUS = ?";
	}

	public Object[] populateFetchExpiredPromotionsStatement(
			ITransactionContext transactionContext, Date date) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = new Object[2];
		int loopCounter = 0;
		parameters[loopCounter++] = PersistenceDates.databaseDate(date);
		// The status is bound as the fixed value 4. The markdown queries instead write their
		// status value directly into the SQL.
		parameters[loopCounter++] = new BigDecimal("4");
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By CampaignId and Code or Description
	// ------------------------------------------------------------------------
	/**
	 * Method to search for the promotions of a campaign using the Code OR the
	 * Description value.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param campaignID the requested value.
	 * @param code the requested value.
	 * @param codeSearchType the search type for code.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @param start the first record to be returned.
	 * @param blockSize the maximum number of records to return.
	 * @return the RecordBlock of results.
	 */
	public RecordBlock searchByCampaignAndCodeOrDesc(ITransactionContext transactionContext,
			PrimaryKey campaignID, String code, int codeSearchType, String description,
			int descriptionSearchType, int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// All four arguments are required before the patterns are built.
		if (campaignID == null) {
			throw new IllegalArgumentException("campaignID cannot be null");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByCampaignAndCodeOrDescStatement(
						transactionContext, campaignID, code, codeSearchType, description,
						descriptionSearchType);
				results = jdbctemplate.query(getSearchByCampaignAndCodeOrDescStatement(),
						parameters, getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	/**
	 * Method to return the search by code or description for specified campaign
	 * SQL statement.
	 * 
	 * @return the SQL statement.
	 */
	public String getSearchByCampaignAndCodeOrDescStatement() {
		// Campaign filter with the code-or-description test in parentheses. There is no ORDER BY,
		// unlike the other code-or-description searches.
		return "SELECT " + "prom.PROM_ID," + "prom.PROM_CODE," + "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE," + "prom.PROM_MODIFIED," + "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID," + "prom.PROM_START_DATE," + "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME," + "prom.PROM_END_TIME," + "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY," + "prom.PROM_MAXIMISE," + "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2," + "prom.PROM_DAY3," + "prom.PROM_DAY4," + "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6," + "prom.PROM_DAY7," + "prom.PCMP_ID," + "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED," + "prom.PROM_AUTH_DATE," + "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT," + "prom.VALC_ID_CATEGORY," + "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS," + "prom.PROM_EVENT_DATE," + "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer)"
				+ " FROM PROMOTION prom " + "WHERE prom.PCMP_ID = ? "
				+ "AND ((UPPER(prom.PROM_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
				+ "OR UPPER(prom.PROM_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))))";
	}

	/**
	 * Method to add the parameters for the search by code or description for
	 * specified campaign statement.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param campaignID the requested value.
	 * @param code the requested value.
	 * @param codeSearchType the search type for code.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @return the statement parameters.
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 * @throws PersistenceException
	 * @throws UnknownSearchTypeException
	 */
	public Object[] populateSearchByCampaignAndCodeOrDescStatement(
			ITransactionContext transactionContext, PrimaryKey campaignID, String code,
			int codeSearchType, String description, int descriptionSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		// Campaign key first, then the code pattern, then the description pattern, each in
		// placeholder order.
		parameters[loopCounter++] = campaignID == null
				? null
				: ((SimplePrimaryKey) campaignID).getId();
		switch (codeSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
					+ codeSearchType);
		}
		parameters[loopCounter++] = code;
		switch (descriptionSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType="
					+ descriptionSearchType);
		}
		parameters[loopCounter++] = description;
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search By Start And End Date
	// ------------------------------------------------------------------------
	/**
	 * Load the promotions of a campaign within a given date range that match
	 * by code or description.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param campaignID the requested value.
	 * @param code the requested value.
	 * @param codeSearchType the search type for the code
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for the description
	 * @param startDateGreaterThan the start date
	 * @param endDateLessThan the end date
	 * @return the RecordBlock of results.
	 */
	public RecordBlock searchByDateRange(ITransactionContext transactionContext,
			PrimaryKey campaignID, String code, int codeSearchType, String description,
			int descriptionSearchType, Date startDateGreaterThan, Date endDateLessThan, int start,
			int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (campaignID == null) {
			throw new IllegalArgumentException("campaignID cannot be null");
		}
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		if (description == null) {
			throw new IllegalArgumentException("description cannot be null");
		}
		// Both bounding dates are required in addition to the campaign and the two search strings.
		if (startDateGreaterThan == null) {
			throw new IllegalArgumentException("startDateGreaterThan cannot be null");
		}
		if (endDateLessThan == null) {
			throw new IllegalArgumentException("endDateLessThan cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchByDateRangeStatement(transactionContext,
						campaignID, code, codeSearchType, description, descriptionSearchType,
						startDateGreaterThan, endDateLessThan);
				results = jdbctemplate.query(getSearchByDateRangeStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	/**
	 * Method to return the SQL statement for the search by code or description,
	 * campaignID and date range.
	 * 
	 * @return the SQL statement.
	 */
	public String getSearchByDateRangeStatement() {
		// Extends the campaign search with two date tests: PROM_END_DATE on or after the fourth
		// parameter and PROM_START_DATE on or before the fifth. A promotion therefore qualifies
		// when it overlaps that window, and a NULL end date fails the first test. The trailing
		// spaces do not change the statement.
		return "SELECT " + "prom.PROM_ID," + "prom.PROM_CODE," + "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE," + "prom.PROM_MODIFIED," + "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID," + "prom.PROM_START_DATE," + "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME," + "prom.PROM_END_TIME," + "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY," + "prom.PROM_MAXIMISE," + "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2," + "prom.PROM_DAY3," + "prom.PROM_DAY4," + "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6," + "prom.PROM_DAY7," + "prom.PCMP_ID," + "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED," + "prom.PROM_AUTH_DATE," + "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT," + "prom.VALC_ID_CATEGORY," + "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS," + "prom.PROM_EVENT_DATE," + "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer)"
				+ " FROM PROMOTION prom " + "WHERE prom.PCMP_ID = ? "
				+ "AND ((UPPER(prom.PROM_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
				+ "OR UPPER(prom.PROM_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))))"
				+ " AND prom.PROM_END_DATE >= ? " + "  AND prom.PROM_START_DATE <= ? "
				+
				"   ";
	}

	/**
	 * Method to populate the parameters for the search by code or description,
	 * campaignID and date range.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param campaignID the requested value.
	 * @param code the requested value.
	 * @param codeSearchType the search type for code.
	 * @param description the requested value.
	 * @param descriptionSearchType the search type for description.
	 * @param startDateGreaterThan the start date
	 * @param endDateLessThan the end date
	 * @return the values for the SQL statement
	 */
	public Object[] populateSearchByDateRangeStatement(ITransactionContext transactionContext,
			PrimaryKey campaignID, String code, int codeSearchType, String description,
			int descriptionSearchType, Date startDateGreaterThan, Date endDateLessThan)
			throws SQLException, UnsupportedMethodException, PersistenceException,
			UnknownSearchTypeException {
		Object[] parameters = new Object[5];
		int loopCounter = 0;
		parameters[loopCounter++] = campaignID == null
				? null
				: ((SimplePrimaryKey) campaignID).getId();
		switch (codeSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
					+ codeSearchType);
		}
		parameters[loopCounter++] = code;
		switch (descriptionSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			description = description + "%";
			break;
		case 2:
			description = "%" + description;
			break;
		case 3:
			description = "%" + description + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType="
					+ descriptionSearchType);
		}
		parameters[loopCounter++] = description;
		// startDateGreaterThan is bound to the end-date test and endDateLessThan to the start-date
		// test. Example: bounds of day 10 and day 20 keep a promotion running from day 15 to day
		// 25, since 25 >= 10 and 15 <= 20.
		parameters[loopCounter++] = PersistenceDates.databaseDate(startDateGreaterThan);
		parameters[loopCounter++] = PersistenceDates.databaseDate(endDateLessThan);
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Fetch All Markdown Promotions and members within a date range
	// ------------------------------------------------------------------------
	/**
	 * Load all stage 4 markdown promotions active within a given date range, one
	 * row per promotion member.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param startDateGreaterThan promotions starting on or before this date are returned
	 * @param endDateLessThan promotions ending on or after this date are returned
	 * @param start the first record to be returned
	 * @param blockSize the maximum number of records to be returned
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock fetchAllMarkdownPromotions(ITransactionContext transactionContext,
			Date startDateGreaterThan, Date endDateLessThan, int start, int blockSize)
			throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		// Both dates are required. There is no code or campaign filter in this fetch.
		if (startDateGreaterThan == null) {
			throw new IllegalArgumentException("startDateGreaterThan cannot be null");
		}
		if (endDateLessThan == null) {
			throw new IllegalArgumentException("endDateLessThan cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateFetchAllMarkdownPromotionsStatement(
						transactionContext, startDateGreaterThan, endDateLessThan);
				results = jdbctemplate.query(getFetchAllMarkdownPromotionsStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getFetchAllMarkdownPromotionsStatement() {
		// Joins VALIDATION_CODE so the promotion's VALC_ID can be filtered by the VALC_CONST value
		// bound as the third parameter, and fixes status 4 in the SQL. The 12 null casts stop at
		// position 45, so the member key type and member key fill 46 and 47, giving one row per
		// member.
		return "SELECT prom.PROM_ID," + "prom.PROM_CODE," + "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE," + "prom.PROM_MODIFIED," + "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID," + "prom.PROM_START_DATE," + "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME," + "prom.PROM_END_TIME," + "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY," + "prom.PROM_MAXIMISE," + "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2," + "prom.PROM_DAY3," + "prom.PROM_DAY4," + "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6," + "prom.PROM_DAY7," + "prom.PCMP_ID," + "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED," + "prom.PROM_AUTH_DATE," + "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT," + "prom.VALC_ID_CATEGORY," + "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS," + "prom.PROM_EVENT_DATE," + "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer)," + "cast(null as integer)," + "cast(null as integer),"
				+ "cast(null as integer),"
				+ "prommember.PMBR_KEY_TYPE ," + "prommember.PMBR_MEMBER_KEY  "
				+ "FROM PROMOTION prom , "
				+ "PROM_SET promset , "
				+ "PROM_MEMBER prommember , "
				+ "VALIDATION_CODE valc  "
				+ "WHERE prom.PROM_ID = promset.PROM_ID  "
				+ "AND promset.PSET_ID = prommember.PSET_ID  "
				+ "AND prom.PROM_START_DATE <= ?  "
				+ "AND prom.PROM_END_DATE >= ?  "
				+ "AND prom.PROM_STATUS = 4  "
				+ "AND prom.VALC_ID = valc.VALC_ID  " + "AND valc.VALC_CONST = ? ";
	}

	public Object[] populateFetchAllMarkdownPromotionsStatement(
			ITransactionContext transactionContext, Date startDateGreaterThan,
			Date endDateLessThan) throws SQLException, UnsupportedMethodException,
			PersistenceException {
		Object[] parameters = new Object[3];
		int loopCounter = 0;
		// The first date is compared with PROM_START_DATE and the second with PROM_END_DATE, the
		// reverse of populateSearchByDateRangeStatement. The fixed value 12003 is bound for
		// VALC_CONST.
		parameters[loopCounter++] = PersistenceDates.databaseDate(startDateGreaterThan);
		parameters[loopCounter++] = PersistenceDates.databaseDate(endDateLessThan);
		parameters[loopCounter++] = new BigDecimal("12003");
		return parameters;
	}

	// ------------------------------------------------------------------------
	// Search Markdown Promotions
	// ------------------------------------------------------------------------
	/**
	 * Load all stage 4 markdown promotions active within a given date range, one
	 * row per promotion member. Code data field is matched using the search type.
	 * 
	 * @param transactionContext the context to perform this operation in.
	 * @param startDateGreaterThan promotions starting on or before this date are returned
	 * @param endDateLessThan promotions ending on or after this date are returned
	 * @param code the promotion code to match
	 * @param codeSearchType the search type (e.g. contains) used to match to the code
	 * @param start the first record to be returned
	 * @param blockSize the maximum number of records to be returned
	 * @return the RecordBlock of results.
	 * @throws PersistenceException only persistence operations cause this.
	 */
	public RecordBlock searchMarkdownPromotions(ITransactionContext transactionContext,
			Date startDateGreaterThan, Date endDateLessThan, String code, int codeSearchType,
			int start, int blockSize) throws PersistenceException {
		if (start < 1) {
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (startDateGreaterThan == null) {
			throw new IllegalArgumentException("startDateGreaterThan cannot be null");
		}
		if (endDateLessThan == null) {
			throw new IllegalArgumentException("endDateLessThan cannot be null");
		}
		// code is required along with both dates. The search type is checked when the parameters
		// are built.
		if (code == null) {
			throw new IllegalArgumentException("code cannot be null");
		}
		List results = new ArrayList();
		RecordBlock returnBlock = RecordBlock.EMPTY_BLOCK;
		if (blockSize != 0) {
			try {
				Object[] parameters = populateSearchMarkdownPromotionsStatement(transactionContext,
						startDateGreaterThan, endDateLessThan, code, codeSearchType);
				results = jdbctemplate.query(getSearchMarkdownPromotionsStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				returnBlock = new RecordBlock(results, start, blockSize, 0, start + results.size()
						- 1);
			}
			catch (PersistenceException pe) {
				throw pe;
			}
			catch (Exception e) {
				log.error("Caught Exception", e);
				throw new PersistenceException("Caught exception", e);
			}
		}
		return returnBlock;
	}

	public String getSearchMarkdownPromotionsStatement() {
		// Same joins and filters as getFetchAllMarkdownPromotionsStatement, plus a
		// case-insensitive LIKE on PROM_CODE as the third placeholder. The VALC_CONST value
		// therefore moves to the fourth placeholder.
		return "SELECT "
				+ "prom.PROM_ID,"
				+ "prom.PROM_CODE,"
				+ "prom.PROM_DESCRIPTION,"
				+ "prom.PROM_CREATE_DATE,"
				+ "prom.PROM_MODIFIED,"
				+ "prom.PROM_RECEIPT_TEXT,"
				+ "prom.VALC_ID,"
				+ "prom.PROM_START_DATE,"
				+ "prom.PROM_END_DATE,"
				+ "prom.PROM_START_TIME,"
				+ "prom.PROM_END_TIME,"
				+ "prom.PRST_ID,"
				+ "prom.PROM_LIMIT_QTY,"
				+ "prom.PROM_MAXIMISE,"
				+ "prom.PROM_DAY1,"
				+ "prom.PROM_DAY2,"
				+ "prom.PROM_DAY3,"
				+ "prom.PROM_DAY4,"
				+ "prom.PROM_DAY5,"
				+ "prom.PROM_DAY6,"
				+ "prom.PROM_DAY7,"
				+ "prom.PCMP_ID,"
				+ "prom.AUSR_ID,"
				+ "prom.PROM_AUTHORISED,"
				+ "prom.PROM_AUTH_DATE,"
				+ "prom.PROM_PRCE_OVERRIDE,"
				+ "prom.ORGU_ID_CREATED_AT,"
				+ "prom.VALC_ID_CATEGORY,"
				+ "prom.PROM_UPDATE_CTL,"
				+ "prom.PROM_STATUS,"
				+ "prom.PROM_EVENT_DATE,"
				+ "prom.AUSR_ID_EVENT,"
				+ "prom.LCOUNT,"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "cast(null as integer),"
				+ "prommember.PMBR_KEY_TYPE,"
				+ "prommember.PMBR_MEMBER_KEY "
				+ "FROM PROMOTION prom, "
				+ "PROM_SET promset, "
				+ "PROM_MEMBER prommember, "
				+ "VALIDATION_CODE valc "
				+ "WHERE prom.PROM_ID = promset.PROM_ID "
				+ "AND promset.PSET_ID = prommember.PSET_ID "
				+ "AND prom.PROM_START_DATE <= ? "
				+ " AND prom.PROM_END_DATE >= ? "
				+ " AND UPPER(prom.PROM_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) "
				+ "AND prom.PROM_STATUS = 4 "
				+ " AND prom.VALC_ID = valc.VALC_ID " + " AND valc.VALC_CONST = ? ";
	}

	public Object[] populateSearchMarkdownPromotionsStatement(
			ITransactionContext transactionContext, Date startDateGreaterThan,
			Date endDateLessThan, String code, int codeSearchType) throws SQLException,
			UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
		Object[] parameters = new Object[4];
		int loopCounter = 0;
		parameters[loopCounter++] = PersistenceDates.databaseDate(startDateGreaterThan);
		parameters[loopCounter++] = PersistenceDates.databaseDate(endDateLessThan);
		// The dates come first here, so the code pattern is the third parameter, not the first as
		// in the other code searches.
		switch (codeSearchType) {
		case 0:
			// no wildcards
			break;
		case 1:
			code = code + "%";
			break;
		case 2:
			code = "%" + code;
			break;
		case 3:
			code = "%" + code + "%";
			break;
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType="
					+ codeSearchType);
		}
		parameters[loopCounter++] = code;
		// The same fixed value 12003 is bound for VALC_CONST as in the fetch-all markdown query.
		parameters[loopCounter++] = new BigDecimal("12003");
		return parameters;
	}

	public PersistenceEntity update(ITransactionContext transactionContext,
			PersistenceEntity modifiedDTO) throws PersistenceException {
		// Statement number 1 is the only one this class defines. It selects the single case in
		// getUpdateStatement and populateUpdateStatement.
		modifiedDTO = updateImpl(transactionContext, modifiedDTO, 1);
		return modifiedDTO;
	}

	public String getUpdateStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Writes 31 columns and increments LCOUNT in the database. The WHERE clause requires
			// both the key and the expected LCOUNT, so a row whose count has changed since it was
			// read is not updated. PRST_ID is not among the columns set.
			return "UPDATE PROMOTION SET PROM_ID=?,PROM_CODE=?,PROM_DESCRIPTION=?,PROM_CREATE_DATE=?,PROM_MODIFIED=?,PROM_RECEIPT_TEXT=?,VALC_ID=?,PROM_START_DATE=?,PROM_END_DATE=?,PROM_START_TIME=?,PROM_END_TIME=?,PROM_LIMIT_QTY=?,PROM_MAXIMISE=?,PROM_DAY1=?,PROM_DAY2=?,PROM_DAY3=?,PROM_DAY4=?,PROM_DAY5=?,PROM_DAY6=?,PROM_DAY7=?,PCMP_ID=?,AUSR_ID=?,PROM_AUTHORISED=?,PROM_AUTH_DATE=?,PROM_PRCE_OVERRIDE=?,ORGU_ID_CREATED_AT=?,VALC_ID_CATEGORY=?,PROM_UPDATE_CTL=?,PROM_STATUS=?,PROM_EVENT_DATE=?,AUSR_ID_EVENT=?,LCOUNT=LCOUNT+1 WHERE PROM_ID = ? AND LCOUNT = ?";
		}
		// Only statement 1 exists. Any other number is thrown as an Error, not as a checked
		// exception.
		throw new Error("Invalid statement number");
	}

	public Object[] populateUpdateStatement(ITransactionContext transactionContext,
			PersistenceEntity modifiedDTO, int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = null;
		switch (statementNumber) {
		case 1:
			// 33 slots: the 31 SET values, then PROM_ID and LCOUNT for the WHERE clause. The order
			// must match the placeholders exactly.
			parameters = new Object[33];
			PromotionDTO tDTO = (PromotionDTO) modifiedDTO;
			int loopCounter = 0;
			// The SET clause also assigns PROM_ID, from the same current key that is bound again
			// in the WHERE clause below.
			parameters[loopCounter++] = tDTO.getPrimaryKey() == null
					? null
					: ((SimplePrimaryKey) tDTO.getPrimaryKey()).getId();
			parameters[loopCounter++] = tDTO.getCode();
			parameters[loopCounter++] = tDTO.getDescription();
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getCreatedDateTime());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getModifiedDateTime());
			parameters[loopCounter++] = tDTO.getReceiptText();
			parameters[loopCounter++] = tDTO.getValcId() == null
					? null
					: ((SimplePrimaryKey) tDTO.getValcId()).getId();
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getStartDateTime());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getEndDateTime());
			// Times are converted with databaseTimeOnly, the counterpart of the timeOnly parsing
			// in createDTO.
			parameters[loopCounter++] = PersistenceDates.databaseTimeOnly(tDTO.getStartTime());
			parameters[loopCounter++] = PersistenceDates.databaseTimeOnly(tDTO.getEndTime());
			parameters[loopCounter++] = tDTO.getLimitQuantity();
			// Flags are bound as Boolean objects, while createDTO reads them back as integers
			// compared with 1.
			parameters[loopCounter++] = new Boolean(tDTO.getPromMaximise());
			parameters[loopCounter++] = new Boolean(tDTO.getDay1());
			parameters[loopCounter++] = new Boolean(tDTO.getDay2());
			parameters[loopCounter++] = new Boolean(tDTO.getDay3());
			parameters[loopCounter++] = new Boolean(tDTO.getDay4());
			parameters[loopCounter++] = new Boolean(tDTO.getDay5());
			parameters[loopCounter++] = new Boolean(tDTO.getDay6());
			parameters[loopCounter++] = new Boolean(tDTO.getDay7());
			parameters[loopCounter++] = tDTO.getCampaignId() == null
					? null
					: ((SimplePrimaryKey) tDTO.getCampaignId()).getId();
			parameters[loopCounter++] = tDTO.getUserId() == null
					? null
					: ((SimplePrimaryKey) tDTO.getUserId()).getId();
			parameters[loopCounter++] = new Boolean(tDTO.getAuthorised());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getAuthorisedDateTime());
			parameters[loopCounter++] = new Boolean(tDTO.getPriceOverride());
			parameters[loopCounter++] = tDTO.getOrguIdCreatedAt() == null
					? null
					: ((SimplePrimaryKey) tDTO.getOrguIdCreatedAt()).getId();
			parameters[loopCounter++] = tDTO.getValcIdCategory() == null
					? null
					: ((SimplePrimaryKey) tDTO.getValcIdCategory()).getId();
			// Update control and status are boxed as Integer objects from the DTO's int values.
			parameters[loopCounter++] = new Integer(tDTO.getUpdateControl());
			parameters[loopCounter++] = new Integer(tDTO.getPromotionStatus());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getEventDate());
			parameters[loopCounter++] = tDTO.getUserIdEvent() == null
					? null
					: ((SimplePrimaryKey) tDTO.getUserIdEvent()).getId();
			// The WHERE key comes from the current primary key, not the old one, so changing the
			// key on the DTO also changes which row is targeted.
			parameters[loopCounter++] = tDTO.getPrimaryKey() == null
					? null
					: ((SimplePrimaryKey) tDTO.getPrimaryKey()).getId();
			// LCOUNT = ? uses the DTO's current LCount. The SET clause raises the stored count by
			// one, so after a successful update the DTO's count no longer matches the row unless
			// other code refreshes it.
			parameters[loopCounter++] = tDTO.getLCount();
			// The DTO is marked persisted here, while its parameters are built and before this
			// method returns.
			modifiedDTO.setPersisted();
			return parameters;
		}
		// Any statement number other than 1 fails with SQLException here, while getUpdateStatement
		// throws Error for the same input.
		throw new SQLException("Invalid statement number");
	}

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
			throws PersistenceException {
		// Runs the insert through the inherited createImpl with statement number 1, which selects
		// the key source, the SQL and the parameter builder below.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	public String getCreateStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Inserts 32 columns: the same 31 as the update's SET clause plus LCOUNT. PRST_ID is
			// not written.
			return "INSERT INTO PROMOTION ( PROM_ID,PROM_CODE,PROM_DESCRIPTION,PROM_CREATE_DATE,PROM_MODIFIED,PROM_RECEIPT_TEXT,VALC_ID,PROM_START_DATE,PROM_END_DATE,PROM_START_TIME,PROM_END_TIME,PROM_LIMIT_QTY,PROM_MAXIMISE,PROM_DAY1,PROM_DAY2,PROM_DAY3,PROM_DAY4,PROM_DAY5,PROM_DAY6,PROM_DAY7,PCMP_ID,AUSR_ID,PROM_AUTHORISED,PROM_AUTH_DATE,PROM_PRCE_OVERRIDE,ORGU_ID_CREATED_AT,VALC_ID_CATEGORY,PROM_UPDATE_CTL,PROM_STATUS,PROM_EVENT_DATE,AUSR_ID_EVENT,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		}
		throw new Error("Invalid statement number");
	}

	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
			PersistenceEntity dto, int statementNumber) throws PersistenceException {
		switch (statementNumber) {
		case 1:
			((PromotionDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto,
					statementNumber));
			return;
		}
		throw new PersistenceException("Invalid statement number");
	}

	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
			PersistenceEntity dto, int statementNumber) throws PersistenceException {
		switch (statementNumber) {
		case 1:
			// Each new key is the next value of the database sequence PROMOTION_SEQ, obtained
			// through the inherited getNextDatabaseId.
			return getNextDatabaseId(transactionContext, "PROMOTION_SEQ");
		}
		throw new PersistenceException("Invalid statement number");
	}

	public Object[] populateCreateStatement(ITransactionContext transactionContext,
			PersistenceEntity dto, int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException, PersistenceException {
		Object[] parameters = null;
		switch (statementNumber) {
		case 1:
			// 32 slots, one per inserted column, in column-list order.
			parameters = new Object[32];
			PromotionDTO tDTO = (PromotionDTO) dto;
			int loopCounter = 0;
			/*
			 * A new record starts with LCOUNT at zero
			 */
			tDTO.setLCount(Constants.ZERO);
			// Binds whatever key the DTO holds. If populateDTOWithPrimaryKey has not run first,
			// PROM_ID binds NULL.
			parameters[loopCounter++] = tDTO.getPrimaryKey() == null
					? null
					: ((SimplePrimaryKey) tDTO.getPrimaryKey()).getId();
			parameters[loopCounter++] = tDTO.getCode();
			parameters[loopCounter++] = tDTO.getDescription();
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getCreatedDateTime());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getModifiedDateTime());
			parameters[loopCounter++] = tDTO.getReceiptText();
			parameters[loopCounter++] = tDTO.getValcId() == null
					? null
					: ((SimplePrimaryKey) tDTO.getValcId()).getId();
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getStartDateTime());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getEndDateTime());
			parameters[loopCounter++] = PersistenceDates.databaseTimeOnly(tDTO.getStartTime());
			parameters[loopCounter++] = PersistenceDates.databaseTimeOnly(tDTO.getEndTime());
			parameters[loopCounter++] = tDTO.getLimitQuantity();
			parameters[loopCounter++] = new Boolean(tDTO.getPromMaximise());
			parameters[loopCounter++] = new Boolean(tDTO.getDay1());
			parameters[loopCounter++] = new Boolean(tDTO.getDay2());
			parameters[loopCounter++] = new Boolean(tDTO.getDay3());
			parameters[loopCounter++] = new Boolean(tDTO.getDay4());
			parameters[loopCounter++] = new Boolean(tDTO.getDay5());
			parameters[loopCounter++] = new Boolean(tDTO.getDay6());
			parameters[loopCounter++] = new Boolean(tDTO.getDay7());
			parameters[loopCounter++] = tDTO.getCampaignId() == null
					? null
					: ((SimplePrimaryKey) tDTO.getCampaignId()).getId();
			parameters[loopCounter++] = tDTO.getUserId() == null
					? null
					: ((SimplePrimaryKey) tDTO.getUserId()).getId();
			parameters[loopCounter++] = new Boolean(tDTO.getAuthorised());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getAuthorisedDateTime());
			parameters[loopCounter++] = new Boolean(tDTO.getPriceOverride());
			parameters[loopCounter++] = tDTO.getOrguIdCreatedAt() == null
					? null
					: ((SimplePrimaryKey) tDTO.getOrguIdCreatedAt()).getId();
			parameters[loopCounter++] = tDTO.getValcIdCategory() == null
					? null
					: ((SimplePrimaryKey) tDTO.getValcIdCategory()).getId();
			parameters[loopCounter++] = new Integer(tDTO.getUpdateControl());
			parameters[loopCounter++] = new Integer(tDTO.getPromotionStatus());
			parameters[loopCounter++] = PersistenceDates.databaseDate(tDTO.getEventDate());
			parameters[loopCounter++] = tDTO.getUserIdEvent() == null
					? null
					: ((SimplePrimaryKey) tDTO.getUserIdEvent()).getId();
			// Binds the zero just assigned, so the first update of this row must send LCOUNT = 0
			// to match it.
			parameters[loopCounter++] = tDTO.getLCount();
			// The DTO is marked persisted before the insert has run, as on the update path.
			dto.setPersisted();
			return parameters;
		}
		throw new PersistenceException("Invalid statement number");
	}

	public void delete(ITransactionContext transactionContext, PersistenceEntity originalDTO)
			throws PersistenceException {
		// Runs the delete through the inherited deleteImpl with statement number 1.
		deleteImpl(transactionContext, originalDTO, 1);
	}

	public String getDeleteStatement(int statementNumber) {
		switch (statementNumber) {
		case 1:
			// Removes the row only when both the key and the expected LCOUNT match.
			return "DELETE FROM PROMOTION WHERE PROM_ID = ? AND LCOUNT = ?";
		}
		throw new Error("Invalid statement number");
	}

	public Object[] populateDeleteStatement(ITransactionContext transactionContext,
			PersistenceEntity originalDTO, int statementNumber) throws SQLException,
			UnsupportedMethodException, PersistenceException {
		Object[] parameters = null;
		switch (statementNumber) {
		case 1:
			parameters = new Object[2];
			PromotionDTO tDTO = (PromotionDTO) originalDTO;
			int loopCounter = 0;
			parameters[loopCounter++] = tDTO.getPrimaryKey() == null
					? null
					: ((SimplePrimaryKey) tDTO.getPrimaryKey()).getId();
			// Uses the DTO's current LCount. If an update has raised the stored count since this
			// DTO was read, no row matches and nothing is deleted.
			parameters[loopCounter++] = tDTO.getLCount();
			return parameters;
		}
		// As in populateUpdateStatement, an unknown statement number fails here with SQLException,
		// while getDeleteStatement throws Error.
		throw new SQLException("Invalid statement number");
	}
}
