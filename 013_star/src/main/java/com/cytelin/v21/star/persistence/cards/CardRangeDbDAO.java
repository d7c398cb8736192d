package com.cytelin.v21.star.persistence.cards;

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
 * Database implementation of the CARD_RANGE persistence DAO
 */
public class CardRangeDbDAO extends BaseDbDAO implements ICardRangeDAO
{
	/**
	 * Gets the version of the database schema required by this DAO.
	 *
	 * @return the version of the database schema required by this DAO
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Gets the change XML for this persistence entity.
	 * @param dto The persistence entity that is to have its change XML retrieved.
	 * @return The change XML for the persistence entity.
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
	{
		// The DTO must be a CardRangeDTO, or the cast fails. Each field is written as a current
		// element and an _OLD element. Key, string, service-code and LCOUNT elements are left out
		// when null, integers are always written, and booleans are written as 1 or 0.
		CardRangeDTO cardRangeDTO = (CardRangeDTO) dto;
		StringBuffer buffer = new StringBuffer();
		buffer.append("  <table name='CARD_RANGE' action='").append(dto.getAction()).append("'>\n");

		Object o = null;
		o = cardRangeDTO.getPrimaryKey();
		if (o != null)
		{
			buffer.append("    <CCCR_ID>").append(o).append("</CCCR_ID>\n");
		}
		o = cardRangeDTO.getOldPrimaryKey();
		if (o != null)
		{
			buffer.append("    <CCCR_ID_OLD>").append(o).append("</CCCR_ID_OLD>\n");
		}

		o = cardRangeDTO.getPaymentMediaKey();
		if (o != null)
		{
			buffer.append("    <PAYM_ID>").append(o).append("</PAYM_ID>\n");
		}
		o = cardRangeDTO.getOldPaymentMediaKey();
		if (o != null)
		{
			buffer.append("    <PAYM_ID_OLD>").append(o).append("</PAYM_ID_OLD>\n");
		}
		// The formatXML result is what is tested, so the element is left out whenever that result
		// is null.
		o = formatXML(cardRangeDTO.getUpperRange());
		if (o != null)
		{
			buffer.append("    <CCCR_UPPER_RANGE>").append(o).append("</CCCR_UPPER_RANGE>\n");
		}
		o = formatXML(cardRangeDTO.getOldUpperRange());
		if (o != null)
		{
			buffer.append("    <CCCR_UPPER_RANGE_OLD>").append(o).append("</CCCR_UPPER_RANGE_OLD>\n");
		}
		o = formatXML(cardRangeDTO.getLowerRange());
		if (o != null)
		{
			buffer.append("    <CCCR_LOWER_RANGE>").append(o).append("</CCCR_LOWER_RANGE>\n");
		}
		o = formatXML(cardRangeDTO.getOldLowerRange());
		if (o != null)
		{
			buffer.append("    <CCCR_LOWER_RANGE_OLD>").append(o).append("</CCCR_LOWER_RANGE_OLD>\n");
		}
		o = formatXML(cardRangeDTO.getMask());
		if (o != null)
		{
			buffer.append("    <CCCR_MASK>").append(o).append("</CCCR_MASK>\n");
		}
		o = formatXML(cardRangeDTO.getOldMask());
		if (o != null)
		{
			buffer.append("    <CCCR_MASK_OLD>").append(o).append("</CCCR_MASK_OLD>\n");
		}
		buffer.append("    <CCCR_ISS_POSITION>").append(cardRangeDTO.getIssuePosition()).append("</CCCR_ISS_POSITION>\n");
		buffer.append("    <CCCR_ISS_POSITION_OLD>").append(cardRangeDTO.getOldIssuePosition()).append("</CCCR_ISS_POSITION_OLD>\n");
		buffer.append("    <CCCR_ISS_LENGTH>").append(cardRangeDTO.getIssueLength()).append("</CCCR_ISS_LENGTH>\n");
		buffer.append("    <CCCR_ISS_LENGTH_OLD>").append(cardRangeDTO.getOldIssueLength()).append("</CCCR_ISS_LENGTH_OLD>\n");

		o = cardRangeDTO.getCardTypeKey();
		if (o != null)
		{
			buffer.append("    <CART_ID>").append(o).append("</CART_ID>\n");
		}
		o = cardRangeDTO.getOldCardTypeKey();
		if (o != null)
		{
			buffer.append("    <CART_ID_OLD>").append(o).append("</CART_ID_OLD>\n");
		}
		// Booleans are written as 1 or 0, the same encoding createDTO reads back from the flag
		// columns.
		buffer.append("    <CCCR_STARTDT_REQD>").append(cardRangeDTO.getStartDateRequired() ? 1 : 0).append("</CCCR_STARTDT_REQD>\n");
		buffer.append("    <CCCR_STARTDT_REQD_OLD>").append(cardRangeDTO.getOldStartDateRequired() ? 1 : 0).append("</CCCR_STARTDT_REQD_OLD>\n");
		buffer.append("    <CCCR_ENDDT_REQD>").append(cardRangeDTO.getEndDateRequired() ? 1 : 0).append("</CCCR_ENDDT_REQD>\n");
		buffer.append("    <CCCR_ENDDT_REQD_OLD>").append(cardRangeDTO.getOldEndDateRequired() ? 1 : 0).append("</CCCR_ENDDT_REQD_OLD>\n");
		buffer.append("    <CCCR_IS_ISSUE_REQD>").append(cardRangeDTO.getIssueNumberRequired() ? 1 : 0).append("</CCCR_IS_ISSUE_REQD>\n");
		buffer.append("    <CCCR_IS_ISSUE_REQD_OLD>").append(cardRangeDTO.getOldIssueNumberRequired() ? 1 : 0).append("</CCCR_IS_ISSUE_REQD_OLD>\n");
		buffer.append("    <CCCR_IS_CVV2_REQD>").append(cardRangeDTO.getCvv2Required() ? 1 : 0).append("</CCCR_IS_CVV2_REQD>\n");
		buffer.append("    <CCCR_IS_CVV2_REQD_OLD>").append(cardRangeDTO.getOldCvv2Required() ? 1 : 0).append("</CCCR_IS_CVV2_REQD_OLD>\n");
		buffer.append("    <CCCR_VALID_START>").append(cardRangeDTO.getValidStart() ? 1 : 0).append("</CCCR_VALID_START>\n");
		buffer.append("    <CCCR_VALID_START_OLD>").append(cardRangeDTO.getOldValidStart() ? 1 : 0).append("</CCCR_VALID_START_OLD>\n");
		buffer.append("    <CCCR_VALID_FORMAT>").append(cardRangeDTO.getValidityFormat()).append("</CCCR_VALID_FORMAT>\n");
		buffer.append("    <CCCR_VALID_FORMAT_OLD>").append(cardRangeDTO.getOldValidityFormat()).append("</CCCR_VALID_FORMAT_OLD>\n");
		buffer.append("    <CCCR_RANGE_LENGTH>").append(cardRangeDTO.getCardRangeLength()).append("</CCCR_RANGE_LENGTH>\n");
		buffer.append("    <CCCR_RANGE_LENGTH_OLD>").append(cardRangeDTO.getOldCardRangeLength()).append("</CCCR_RANGE_LENGTH_OLD>\n");
		buffer.append("    <CCCR_PANTYPE_CONST>").append(cardRangeDTO.getPanLengthType()).append("</CCCR_PANTYPE_CONST>\n");
		buffer.append("    <CCCR_PANTYPE_CONST_OLD>").append(cardRangeDTO.getOldPanLengthType()).append("</CCCR_PANTYPE_CONST_OLD>\n");
		buffer.append("    <CCCR_PAN_LENGTH1>").append(cardRangeDTO.getPanLength1()).append("</CCCR_PAN_LENGTH1>\n");
		buffer.append("    <CCCR_PAN_LENGTH1_OLD>").append(cardRangeDTO.getOldPanLength1()).append("</CCCR_PAN_LENGTH1_OLD>\n");
		buffer.append("    <CCCR_PAN_LENGTH2>").append(cardRangeDTO.getPanLength2()).append("</CCCR_PAN_LENGTH2>\n");
		buffer.append("    <CCCR_PAN_LENGTH2_OLD>").append(cardRangeDTO.getOldPanLength2()).append("</CCCR_PAN_LENGTH2_OLD>\n");
		buffer.append("    <CCCR_IS_AUTHONLINE>").append(cardRangeDTO.getAuthMustBeOnline() ? 1 : 0).append("</CCCR_IS_AUTHONLINE>\n");
		buffer.append("    <CCCR_IS_AUTHONLINE_OLD>").append(cardRangeDTO.getOldAuthMustBeOnline() ? 1 : 0).append("</CCCR_IS_AUTHONLINE_OLD>\n");
		buffer.append("    <CCCR_IS_CB_ALLOWED>").append(cardRangeDTO.getCashbackAllowed() ? 1 : 0).append("</CCCR_IS_CB_ALLOWED>\n");
		buffer.append("    <CCCR_IS_CB_ALLOWED_OLD>").append(cardRangeDTO.getOldCashbackAllowed() ? 1 : 0).append("</CCCR_IS_CB_ALLOWED_OLD>\n");
		buffer.append("    <CCCR_IS_CB_ONLINE>").append(cardRangeDTO.getCashbackOnline() ? 1 : 0).append("</CCCR_IS_CB_ONLINE>\n");
		buffer.append("    <CCCR_IS_CB_ONLINE_OLD>").append(cardRangeDTO.getOldCashbackOnline() ? 1 : 0).append("</CCCR_IS_CB_ONLINE_OLD>\n");
		buffer.append("    <CCCR_CAN_KEY_PAN>").append(cardRangeDTO.getKeyedTransactionsAllowed() ? 1 : 0).append("</CCCR_CAN_KEY_PAN>\n");
		buffer.append("    <CCCR_CAN_KEY_PAN_OLD>").append(cardRangeDTO.getOldKeyedTransactionsAllowed() ? 1 : 0).append("</CCCR_CAN_KEY_PAN_OLD>\n");

		o = cardRangeDTO.getServiceCodeCheck();
		if (o != null)
		{
			buffer.append("    <VALC_ID_SVC_CD_CHK>").append(o).append("</VALC_ID_SVC_CD_CHK>\n");
		}
		o = cardRangeDTO.getOldServiceCodeCheck();
		if (o != null)
		{
			buffer.append("    <VALC_ID_SVC_CD_CHK_OLD>").append(o).append("</VALC_ID_SVC_CD_CHK_OLD>\n");
		}

		o = cardRangeDTO.getAcquirerKey();
		if (o != null)
		{
			buffer.append("    <ACQU_ID>").append(o).append("</ACQU_ID>\n");
		}
		o = cardRangeDTO.getOldAcquirerKey();
		if (o != null)
		{
			buffer.append("    <ACQU_ID_OLD>").append(o).append("</ACQU_ID_OLD>\n");
		}

		o = cardRangeDTO.getLoyaltySchemeKey();
		if (o != null)
		{
			buffer.append("    <LOYS_ID>").append(o).append("</LOYS_ID>\n");
		}
		o = cardRangeDTO.getOldLoyaltySchemeKey();
		if (o != null)
		{
			buffer.append("    <LOYS_ID_OLD>").append(o).append("</LOYS_ID_OLD>\n");
		}
		buffer.append("    <CCCR_LCT_POSITION>").append(cardRangeDTO.getLoyaltyCardTypePosition()).append("</CCCR_LCT_POSITION>\n");
		buffer.append("    <CCCR_LCT_POSITION_OLD>").append(cardRangeDTO.getOldLoyaltyCardTypePosition()).append("</CCCR_LCT_POSITION_OLD>\n");
		buffer.append("    <CCCR_LCT_LENGTH>").append(cardRangeDTO.getLoyaltyCardTypeLength()).append("</CCCR_LCT_LENGTH>\n");
		buffer.append("    <CCCR_LCT_LENGTH_OLD>").append(cardRangeDTO.getOldLoyaltyCardTypeLength()).append("</CCCR_LCT_LENGTH_OLD>\n");
		buffer.append("    <CCCR_BANK_COD_REQ>").append(cardRangeDTO.getBankCodeRequired() ? 1 : 0).append("</CCCR_BANK_COD_REQ>\n");
		buffer.append("    <CCCR_BANK_COD_REQ_OLD>").append(cardRangeDTO.getOldBankCodeRequired() ? 1 : 0).append("</CCCR_BANK_COD_REQ_OLD>\n");
		buffer.append("    <CCCR_BANK_COD_POS>").append(cardRangeDTO.getBankCodePosition()).append("</CCCR_BANK_COD_POS>\n");
		buffer.append("    <CCCR_BANK_COD_POS_OLD>").append(cardRangeDTO.getOldBankCodePosition()).append("</CCCR_BANK_COD_POS_OLD>\n");
		buffer.append("    <CCCR_BANK_COD_LEN>").append(cardRangeDTO.getBankCodeLength()).append("</CCCR_BANK_COD_LEN>\n");
		buffer.append("    <CCCR_BANK_COD_LEN_OLD>").append(cardRangeDTO.getOldBankCodeLength()).append("</CCCR_BANK_COD_LEN_OLD>\n");
		buffer.append("    <CCR_IS_TRNG_RANGE>").append(cardRangeDTO.getTrainingRange() ? 1 : 0).append("</CCR_IS_TRNG_RANGE>\n");
		buffer.append("    <CCR_IS_TRNG_RANGE_OLD>").append(cardRangeDTO.getOldTrainingRange() ? 1 : 0).append("</CCR_IS_TRNG_RANGE_OLD>\n");
		o = cardRangeDTO.getLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}
		o = cardRangeDTO.getOldLCount();
		if (o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}
		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Creates a row mapper for use in fetch operations.
	 *
	 * @return A row mapper.
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Row mapper for use in fetch operations.
	 */
	protected static final class ResultMapper implements RowMapper
	{
		/**
		 * Spring's RowMapper may only throw SQLException, so a PersistenceException from createDTO
		 * is rewrapped here. Only its message is kept; the original exception is not attached as
		 * the cause.
		 */
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			try
			{
				return createDTO(rs);
			}
			catch (PersistenceException pe)
			{
				throw new SQLException("Problem populating result: " + pe.getMessage());
			}
		}
	}

	/**
	 * Maps a SQL NULL key column to a null key rather than to a key wrapping null. Absent foreign
	 * keys therefore stay null in the DTO and are left out of the change XML.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
	{
		if (key == null)
		{
			return null;
		}
		else
		{
			return new SimplePrimaryKey(key);
		}
	}

	/**
	 * Populates a <code>PersistenceEntity</code> from a
	 * <code>ResultSet</code> row
	 *
	 * @param rs The <code>ResultSet</code>
	 * @return A DTO
	 * @exception SQLException thrown if any database errors occur
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
	{
		// Columns are read strictly by position, starting at 1 and advancing once per read, so the
		// read order must match the SELECT lists. Each old value is set equal to the value just
		// read, so a freshly loaded DTO has no difference between its current and old fields.
		int index = 1;
		CardRangeDTO cardRangeDTO = CardRangeDTOHome.create();
		cardRangeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		cardRangeDTO.setOldPrimaryKey(cardRangeDTO.getPrimaryKey());

		cardRangeDTO.setPaymentMediaKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		cardRangeDTO.setOldPaymentMediaKey(cardRangeDTO.getPaymentMediaKey());

		cardRangeDTO.setUpperRange(rs.getString(index++));
		cardRangeDTO.setOldUpperRange(cardRangeDTO.getUpperRange());

		cardRangeDTO.setLowerRange(rs.getString(index++));
		cardRangeDTO.setOldLowerRange(cardRangeDTO.getLowerRange());

		cardRangeDTO.setMask(rs.getString(index++));
		cardRangeDTO.setOldMask(cardRangeDTO.getMask());

		cardRangeDTO.setIssuePosition(rs.getInt(index++));
		cardRangeDTO.setOldIssuePosition(cardRangeDTO.getIssuePosition());

		cardRangeDTO.setIssueLength(rs.getInt(index++));
		cardRangeDTO.setOldIssueLength(cardRangeDTO.getIssueLength());

		cardRangeDTO.setCardTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		cardRangeDTO.setOldCardTypeKey(cardRangeDTO.getCardTypeKey());

		{
			// Flags are stored as integers and only 1 means true. A 0, any other value, or SQL
			// NULL (which getInt returns as 0) all give false. The same rule applies to each flag
			// block below.
			int i = rs.getInt(index++);
			cardRangeDTO.setStartDateRequired(i == 1);
			cardRangeDTO.setOldStartDateRequired(cardRangeDTO.getStartDateRequired());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setEndDateRequired(i == 1);
			cardRangeDTO.setOldEndDateRequired(cardRangeDTO.getEndDateRequired());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setIssueNumberRequired(i == 1);
			cardRangeDTO.setOldIssueNumberRequired(cardRangeDTO.getIssueNumberRequired());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setCvv2Required(i == 1);
			cardRangeDTO.setOldCvv2Required(cardRangeDTO.getCvv2Required());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setValidStart(i == 1);
			cardRangeDTO.setOldValidStart(cardRangeDTO.getValidStart());
		}

		cardRangeDTO.setValidityFormat(rs.getInt(index++));
		cardRangeDTO.setOldValidityFormat(cardRangeDTO.getValidityFormat());

		cardRangeDTO.setCardRangeLength(rs.getInt(index++));
		cardRangeDTO.setOldCardRangeLength(cardRangeDTO.getCardRangeLength());

		cardRangeDTO.setPanLengthType(rs.getInt(index++));
		cardRangeDTO.setOldPanLengthType(cardRangeDTO.getPanLengthType());

		cardRangeDTO.setPanLength1(rs.getInt(index++));
		cardRangeDTO.setOldPanLength1(cardRangeDTO.getPanLength1());

		cardRangeDTO.setPanLength2(rs.getInt(index++));
		cardRangeDTO.setOldPanLength2(cardRangeDTO.getPanLength2());

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setAuthMustBeOnline(i == 1);
			cardRangeDTO.setOldAuthMustBeOnline(cardRangeDTO.getAuthMustBeOnline());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setCashbackAllowed(i == 1);
			cardRangeDTO.setOldCashbackAllowed(cardRangeDTO.getCashbackAllowed());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setCashbackOnline(i == 1);
			cardRangeDTO.setOldCashbackOnline(cardRangeDTO.getCashbackOnline());
		}

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setKeyedTransactionsAllowed(i == 1);
			cardRangeDTO.setOldKeyedTransactionsAllowed(cardRangeDTO.getKeyedTransactionsAllowed());
		}

		// As with the other fields, the old value is set from this column. minimiseScale is applied
		// to the decimal as read.
		cardRangeDTO.setServiceCodeCheck(minimiseScale(rs.getBigDecimal(index++)));
		cardRangeDTO.setOldServiceCodeCheck(cardRangeDTO.getServiceCodeCheck());

		cardRangeDTO.setAcquirerKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		cardRangeDTO.setOldAcquirerKey(cardRangeDTO.getAcquirerKey());

		cardRangeDTO.setLoyaltySchemeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		cardRangeDTO.setOldLoyaltySchemeKey(cardRangeDTO.getLoyaltySchemeKey());

		cardRangeDTO.setLoyaltyCardTypePosition(rs.getInt(index++));
		cardRangeDTO.setOldLoyaltyCardTypePosition(cardRangeDTO.getLoyaltyCardTypePosition());

		cardRangeDTO.setLoyaltyCardTypeLength(rs.getInt(index++));
		cardRangeDTO.setOldLoyaltyCardTypeLength(cardRangeDTO.getLoyaltyCardTypeLength());

		{
			int i = rs.getInt(index++);
			cardRangeDTO.setBankCodeRequired(i == 1);
			cardRangeDTO.setOldBankCodeRequired(cardRangeDTO.getBankCodeRequired());
		}

		cardRangeDTO.setBankCodePosition(rs.getInt(index++));
		cardRangeDTO.setOldBankCodePosition(cardRangeDTO.getBankCodePosition());

		cardRangeDTO.setBankCodeLength(rs.getInt(index++));
		cardRangeDTO.setOldBankCodeLength(cardRangeDTO.getBankCodeLength());

		{
			// This position holds the constant 0 from the SELECT lists, so training range is
			// always false after a fetch.
			int i = rs.getInt(index++);
			cardRangeDTO.setTrainingRange(i == 1);
			cardRangeDTO.setOldTrainingRange(cardRangeDTO.getTrainingRange());
		}

		// LCOUNT is the last column. Its value is what update and delete later bind for the
		// optimistic-lock check.
		cardRangeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		cardRangeDTO.setLoaded();
		cardRangeDTO.setPersisted();
		return cardRangeDTO;
	}

	/**
	 * Fetches records from the database based on the primary key. If a match is
	 * found then a <code>PersistenceEntity</code> is returned.
	 *
	 * @param transactionContext   The transaction context
	 * @param primaryKey The primary key of the record to retrieve
	 * @return A <code>PersistenceEntity</code>, or null if no matching
	 * records could be found
	 * @exception PersistenceException thrown if any database errors occur, or if
	 * an invalid primary key is passed in
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * Returns the SQL statement required to fetch records based on the primary key.
	 *
	 * @return the SQL statement
	 */
	public String getFetchByPrimaryKeyStatement()
	{
		// The column order here is the read order in createDTO, which takes columns by position:
		// 32 columns, from CCCR_ID first to LCOUNT last. Adding, removing or moving a column needs
		// the same change in createDTO and in the other two SELECT statements. The literal 0 in
		// position 31 is what createDTO reads as the training-range flag, so every record fetched
		// here has that flag false.
		String s =
			"SELECT cccr.CCCR_ID,cccr.PAYM_ID,cccr.CCCR_UPPER_RANGE,cccr.CCCR_LOWER_RANGE,cccr.CCCR_MASK,cccr.CCCR_ISS_POSITION,cccr.CCCR_ISS_LENGTH,cccr.CART_ID,cccr.CCCR_STARTDT_REQD,cccr.CCCR_ENDDT_REQD,cccr.CCCR_IS_ISSUE_REQD,cccr.CCCR_IS_CVV2_REQD,cccr.CCCR_VALID_START,cccr.CCCR_VALID_FORMAT,cccr.CCCR_RANGE_LENGTH,cccr.CCCR_PANTYPE_CONST,cccr.CCCR_PAN_LENGTH1,cccr.CCCR_PAN_LENGTH2,cccr.CCCR_IS_AUTHONLINE,cccr.CCCR_IS_CB_ALLOWED,cccr.CCCR_IS_CB_ONLINE,cccr.CCCR_CAN_KEY_PAN,cccr.VALC_ID_SVC_CD_CHK,cccr.ACQU_ID,cccr.LOYS_ID,cccr.CCCR_LCT_POSITION,cccr.CCCR_LCT_LENGTH,cccr.CCCR_BANK_COD_REQ,cccr.CCCR_BANK_COD_POS,cccr.CCCR_BANK_COD_LEN,0,cccr.LCOUNT FROM CARD_RANGE cccr WHERE cccr.CCCR_ID = ?";
		return s;
	}

	/**
	 * Populates the SQL statement required to fetch records based on the primary key.
	 *
	 * @param transactionContext   The transaction context
	 * @param primaryKey The primary key
	 * @exception SQLException thrown if any database errors occur
	 * @exception UnsupportedMethodException thrown if a method should not
	 *                                       have been called
	 * @exception PersistenceException thrown if any database errors occur, or if
	 * an invalid primary key is passed in
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		// A null key binds NULL, and CCCR_ID = NULL matches no row, so the fetch finds nothing. A
		// key of any other PrimaryKey type fails the cast.
		params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();
		return params;
	}

	/**
	 * Fetches all the records whose lower range is less than or equal to the
	 * supplied value.
	 *
	 * @param transactionContext   The transaction context
	 * @param lowerRange lower range (must not be null)
	 * @param start first record to fetch
	 * @param blockSize max records to fetch
	 * @return A record block containing the search results
	 * @exception PersistenceException thrown if any database errors occur, or if an SQL
	 *                                 or criteria error occurs
	 */
	public RecordBlock fetchAllLower(ITransactionContext transactionContext, String lowerRange, int start, int blockSize) throws PersistenceException
	{
		// start is 1-based, so 0 or below is rejected before any query. A null lowerRange then
		// fails with IllegalArgumentException, which is unchecked and not a PersistenceException.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (lowerRange == null)
		{
			throw new IllegalArgumentException("lowerRange cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		// A blockSize of zero returns the shared empty block without running a query. Negative
		// sizes pass this check.
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateFetchAllLowerStatement(transactionContext, lowerRange);
				list = jdbctemplate.query(getFetchAllLowerStatement(), params, getArgumentTypes(params), createRowMapper());
				// The block's last record number is start + rows - 1. Start 1 with 3 rows gives 3,
				// and no rows gives 0, one before start.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// Persistence errors pass through unchanged. Anything else, unchecked exceptions
				// included, is logged and wrapped, so callers see only PersistenceException from
				// the query.
				throw pe;
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * <p>Returns the SQL statement required to fetch all records with a lower
	 * range less than or equal to the supplied value.</p>
	 *
	 * <p>A fetch all should always return results in a repeatable order, and an
	 * ORDER BY should be added if necessary</p>
	 * @return the SQL statement
	 */
	public String getFetchAllLowerStatement()
	{
		// This uses the same 32-column list and order as the primary-key fetch, with the literal 0
		// in the training-range position. The ORDER BY keeps results in a repeatable order. All
		// matching rows are returned, not only blockSize of them.
		String s =
			"SELECT cccr.CCCR_ID,cccr.PAYM_ID,cccr.CCCR_UPPER_RANGE,cccr.CCCR_LOWER_RANGE,cccr.CCCR_MASK,cccr.CCCR_ISS_POSITION,cccr.CCCR_ISS_LENGTH,cccr.CART_ID,cccr.CCCR_STARTDT_REQD,cccr.CCCR_ENDDT_REQD,cccr.CCCR_IS_ISSUE_REQD,cccr.CCCR_IS_CVV2_REQD,cccr.CCCR_VALID_START,cccr.CCCR_VALID_FORMAT,cccr.CCCR_RANGE_LENGTH,cccr.CCCR_PANTYPE_CONST,cccr.CCCR_PAN_LENGTH1,cccr.CCCR_PAN_LENGTH2,cccr.CCCR_IS_AUTHONLINE,cccr.CCCR_IS_CB_ALLOWED,cccr.CCCR_IS_CB_ONLINE,cccr.CCCR_CAN_KEY_PAN,cccr.VALC_ID_SVC_CD_CHK,cccr.ACQU_ID,cccr.LOYS_ID,cccr.CCCR_LCT_POSITION,cccr.CCCR_LCT_LENGTH,cccr.CCCR_BANK_COD_REQ,cccr.CCCR_BANK_COD_POS,cccr.CCCR_BANK_COD_LEN,0,cccr.LCOUNT FROM CARD_RANGE cccr WHERE cccr.CCCR_LOWER_RANGE <= ? ORDER BY cccr.CCCR_LOWER_RANGE ASC";
		return s;
	}

	/**
	 * Populates the SQL statement required to fetch records based on the the lower range.
	 *
	 * @param transactionContext   The transaction context
	 * @param lowerRange lower range
	 * @exception SQLException thrown if any database errors occur
	 * @exception UnsupportedMethodException thrown if a method should not
	 *                                       have been called
	 * @exception PersistenceException thrown if any invalid parameters are
	 * passed in
	 */
	public Object[] populateFetchAllLowerStatement(ITransactionContext transactionContext, String lowerRange) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		params[i++] = lowerRange;
		return params;
	}

	/**
	 * Fetches all the records that match the supplied search parameters.
	 *
	 * Search types are as follows:
	 * <code>0</code>: Exact
	 * <code>1</code>: Starts with
	 * <code>2</code>: Ends with
	 * <code>3</code>: Contains
	 *
	 * @param transactionContext   The transaction context
	 * @param lowerRange LowerRange
	 * @param lowerRangeSearchType Search type
	 * @param start first record to fetch
	 * @param blockSize max records to fetch
	 * @return A RecordBlock containing the search results
	 * @exception UnknownSearchTypeException thrown if an unknown search type
	 *                                       is specified
	 * @exception PersistenceException thrown if any database errors occur, or if an SQL
	 *                                 or criteria error occurs
	 */
	public RecordBlock searchByLowerRange(ITransactionContext transactionContext, String lowerRange, int lowerRangeSearchType, int start, int blockSize) throws PersistenceException
	{
		// start is 1-based, so 0 or below is rejected before any query. A null lowerRange then
		// fails with IllegalArgumentException, which is unchecked and not a PersistenceException.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		if (lowerRange == null)
		{
			throw new IllegalArgumentException("lowerRange cannot be null");
		}

		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0)
		{
			Object[] params;
			try
			{
				params = populateSearchByLowerRangeStatement(transactionContext, lowerRange, lowerRangeSearchType);
				list = jdbctemplate.query(getSearchByLowerRangeStatement(), params, getArgumentTypes(params), createRowMapper());
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
				// Persistence errors, including an unknown search type if it is one, pass through
				// unchanged. Anything else is logged and wrapped.
				throw pe;
			}
			catch (Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}
		return recordBlock;
	}

	/**
	 * Returns the SQL statement required to fetch records based on the lower range search.
	 *
	 * @return the SQL statement
	 */
	public String getSearchByLowerRangeStatement()
	{
		// This uses the same 32-column list. UPPER on both sides makes the match ignore case, and
		// the CAST gives the bound parameter a declared type of VARCHAR(50) for the LIKE. The
		// wildcards come from populateSearchByLowerRangeStatement. A % or _ already inside
		// lowerRange is passed on unescaped and also acts as a wildcard.
		String s =
			"SELECT cccr.CCCR_ID,cccr.PAYM_ID,cccr.CCCR_UPPER_RANGE,cccr.CCCR_LOWER_RANGE,cccr.CCCR_MASK,cccr.CCCR_ISS_POSITION,cccr.CCCR_ISS_LENGTH,cccr.CART_ID,cccr.CCCR_STARTDT_REQD,cccr.CCCR_ENDDT_REQD,cccr.CCCR_IS_ISSUE_REQD,cccr.CCCR_IS_CVV2_REQD,cccr.CCCR_VALID_START,cccr.CCCR_VALID_FORMAT,cccr.CCCR_RANGE_LENGTH,cccr.CCCR_PANTYPE_CONST,cccr.CCCR_PAN_LENGTH1,cccr.CCCR_PAN_LENGTH2,cccr.CCCR_IS_AUTHONLINE,cccr.CCCR_IS_CB_ALLOWED,cccr.CCCR_IS_CB_ONLINE,cccr.CCCR_CAN_KEY_PAN,cccr.VALC_ID_SVC_CD_CHK,cccr.ACQU_ID,cccr.LOYS_ID,cccr.CCCR_LCT_POSITION,cccr.CCCR_LCT_LENGTH,cccr.CCCR_BANK_COD_REQ,cccr.CCCR_BANK_COD_POS,cccr.CCCR_BANK_COD_LEN,0,cccr.LCOUNT FROM CARD_RANGE cccr WHERE UPPER(cccr.CCCR_LOWER_RANGE) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY cccr.CCCR_LOWER_RANGE ASC";
		return s;
	}

	/**
	 * Populates the SQL statement required to fetch records based on the lower range search.
	 *
	 * Search types are as follows:
	 * <code>0</code>: Exact
	 * <code>1</code>: Starts with
	 * <code>2</code>: Ends with
	 * <code>3</code>: Contains
	 *
	 * @param transactionContext   The transaction context
	 * @param lowerRange LowerRange
	 * @param lowerRangeSearchType Search type
	 * @exception SQLException thrown if any database errors occur
	 * @exception UnsupportedMethodException thrown if a method should not
	 *                                       have been called
	 * @exception PersistenceException thrown if any invalid parameters are
	 * passed in
	 * @exception UnknownSearchTypeException thrown if an unknown search type
	 *                                       is specified
	 */
	public Object[] populateSearchByLowerRangeStatement(ITransactionContext transactionContext, String lowerRange, int lowerRangeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] params = new Object[1];
		int i = 0;
		// Turns the search type into a LIKE pattern. With lowerRange "12", type 0 gives "12", type
		// 1 gives "12%", type 2 gives "%12" and type 3 gives "%12%". Type 0 still goes through
		// LIKE, so it matches exactly only when lowerRange holds no wildcard characters, and it
		// ignores case. Any other type throws before a parameter is set.
		switch (lowerRangeSearchType)
		{
			case 0 :
				{
					break;
				}
			case 1 :
				{
					lowerRange = lowerRange + "%";
					break;
				}
			case 2 :
				{
					lowerRange = "%" + lowerRange;
					break;
				}
			case 3 :
				{
					lowerRange = "%" + lowerRange + "%";
					break;
				}
			default :
				throw new UnknownSearchTypeException("Unknown search type: lowerRangeSearchType=" + lowerRangeSearchType);
		}
		params[i++] = lowerRange;
		return params;
	}

	/**
	 * Updates a record and returns the updated entity
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The entity to update
	 * @return The updated entity
	 * @exception PersistenceException thrown if any database errors occur, or if an optimistic
	 *                                 locking failure occurs
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Uses update statement 1. The DTO returned carries the incremented LCount.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Returns the SQL statement of the requested type used to update a record.
	 *
	 * @param statementNumber the statement number
	 * @return the SQL statement
	 */
	public String getUpdateStatement(int statementNumber)
	{
		// Only statement number 1 exists, and update, create and delete always pass 1. Other
		// numbers throw Error here but SQLException or PersistenceException in the populate
		// methods.
		switch (statementNumber)
		{
			case 1 :
				{
					String s =
						"UPDATE CARD_RANGE SET CCCR_ID=?,PAYM_ID=?,CCCR_UPPER_RANGE=?,CCCR_LOWER_RANGE=?,CCCR_MASK=?,CCCR_ISS_POSITION=?,CCCR_ISS_LENGTH=?,CART_ID=?,CCCR_STARTDT_REQD=?,CCCR_ENDDT_REQD=?,CCCR_IS_ISSUE_REQD=?,CCCR_IS_CVV2_REQD=?,CCCR_VALID_START=?,CCCR_VALID_FORMAT=?,CCCR_RANGE_LENGTH=?,CCCR_PANTYPE_CONST=?,CCCR_PAN_LENGTH1=?,CCCR_PAN_LENGTH2=?,CCCR_IS_AUTHONLINE=?,CCCR_IS_CB_ALLOWED=?,CCCR_IS_CB_ONLINE=?,CCCR_CAN_KEY_PAN=?,VALC_ID_SVC_CD_CHK=?,ACQU_ID=?,LOYS_ID=?,CCCR_LCT_POSITION=?,CCCR_LCT_LENGTH=?,CCCR_BANK_COD_REQ=?,CCCR_BANK_COD_POS=?,CCCR_BANK_COD_LEN=?,LCOUNT=LCOUNT+1 WHERE CCCR_ID = ? AND LCOUNT = ?";
					return s;
				}
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populates the SQL statement of the requested type with the data in the
	 * DTO.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO containing the values
	 * @param statementNumber the statement number
	 * @exception SQLException thrown if any database errors occur
	 * @exception UnsupportedMethodException thrown if a method should not
	 *                                       have been called
	 * @exception PersistenceException thrown if any database errors occur, or if
	 * invalid parameters are found
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1 :
				{
					params = new Object[32];
					CardRangeDTO cardRangeDTO = (CardRangeDTO) dto;
					int i = 0;

					// Parameter order must match getUpdateStatement: 30 SET values in column
					// order, then CCCR_ID and LCOUNT for the WHERE clause, 32 in all.
					params[i++] = (cardRangeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getPrimaryKey()).getId();
					params[i++] = (cardRangeDTO.getPaymentMediaKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getPaymentMediaKey()).getId();
					params[i++] = cardRangeDTO.getUpperRange();
					params[i++] = cardRangeDTO.getLowerRange();
					params[i++] = cardRangeDTO.getMask();
					params[i++] = new Integer(cardRangeDTO.getIssuePosition());
					params[i++] = new Integer(cardRangeDTO.getIssueLength());
					params[i++] = (cardRangeDTO.getCardTypeKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getCardTypeKey()).getId();
					params[i++] = new Boolean(cardRangeDTO.getStartDateRequired());
					params[i++] = new Boolean(cardRangeDTO.getEndDateRequired());
					params[i++] = new Boolean(cardRangeDTO.getIssueNumberRequired());
					params[i++] = new Boolean(cardRangeDTO.getCvv2Required());
					params[i++] = new Boolean(cardRangeDTO.getValidStart());
					params[i++] = new Integer(cardRangeDTO.getValidityFormat());
					params[i++] = new Integer(cardRangeDTO.getCardRangeLength());
					params[i++] = new Integer(cardRangeDTO.getPanLengthType());
					params[i++] = new Integer(cardRangeDTO.getPanLength1());
					params[i++] = new Integer(cardRangeDTO.getPanLength2());
					params[i++] = new Boolean(cardRangeDTO.getAuthMustBeOnline());
					params[i++] = new Boolean(cardRangeDTO.getCashbackAllowed());
					params[i++] = new Boolean(cardRangeDTO.getCashbackOnline());
					params[i++] = new Boolean(cardRangeDTO.getKeyedTransactionsAllowed());
					params[i++] = cardRangeDTO.getServiceCodeCheck();
					params[i++] = (cardRangeDTO.getAcquirerKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getAcquirerKey()).getId();
					params[i++] = (cardRangeDTO.getLoyaltySchemeKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getLoyaltySchemeKey()).getId();
					params[i++] = new Integer(cardRangeDTO.getLoyaltyCardTypePosition());
					params[i++] = new Integer(cardRangeDTO.getLoyaltyCardTypeLength());
					params[i++] = new Boolean(cardRangeDTO.getBankCodeRequired());
					params[i++] = new Integer(cardRangeDTO.getBankCodePosition());
					params[i++] = new Integer(cardRangeDTO.getBankCodeLength());
					// The key is bound a second time here, for the WHERE clause.
					params[i++] = (cardRangeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getPrimaryKey()).getId();
					// The LCount bound here is the value the WHERE clause checks, so it must be
					// read before the increment below.
					params[i++] = cardRangeDTO.getLCount();
					// Brings the DTO in line with the row after LCOUNT=LCOUNT+1 runs. For example,
					// a DTO loaded with 4 binds 4 above and now holds 5. This happens while the
					// parameters are built, before the statement runs. getLCount must not be null
					// here.
					dto.setLCount(dto.getLCount().add(Constants.ONE));
					dto.setPersisted();
					return params;
				}
			default :
				throw new SQLException("Invalid statement number");
		}
	}

	/**
	 * Creates a new record based on the supplied DTO.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO to insert into the persistent data store
	 * @return The entity that was created
	 * @exception PersistenceException thrown if any database errors occur
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Uses create statement 1. The DTO returned has LCount zero.
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Returns the SQL statement of the requested type for use in an insert
	 * operation.
	 *
	 * @param statementNumber the statement number
	 * @return the SQL statement
	 */
	public String getCreateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1 :
				{
					String s =
						"INSERT INTO CARD_RANGE ( CCCR_ID,PAYM_ID,CCCR_UPPER_RANGE,CCCR_LOWER_RANGE,CCCR_MASK,CCCR_ISS_POSITION,CCCR_ISS_LENGTH,CART_ID,CCCR_STARTDT_REQD,CCCR_ENDDT_REQD,CCCR_IS_ISSUE_REQD,CCCR_IS_CVV2_REQD,CCCR_VALID_START,CCCR_VALID_FORMAT,CCCR_RANGE_LENGTH,CCCR_PANTYPE_CONST,CCCR_PAN_LENGTH1,CCCR_PAN_LENGTH2,CCCR_IS_AUTHONLINE,CCCR_IS_CB_ALLOWED,CCCR_IS_CB_ONLINE,CCCR_CAN_KEY_PAN,VALC_ID_SVC_CD_CHK,ACQU_ID,LOYS_ID,CCCR_LCT_POSITION,CCCR_LCT_LENGTH,CCCR_BANK_COD_REQ,CCCR_BANK_COD_POS,CCCR_BANK_COD_LEN,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					return s;
				}
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populates the supplied DTO with a primary key.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO to be populated with the primary key
	 * @param statementNumber number identifying insert statement used
	 * @exception PersistenceException thrown if an invalid statement number is
	 *                                 supplied
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		// Only statement 1 is defined. The key comes from getPrimaryKey and replaces any key the
		// DTO held.
		switch (statementNumber)
		{
			case 1 :
				{
					((CardRangeDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
					break;
				}
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Retrieves the primary key for the supplied DTO.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO for which a primary key is to be generated
	 * @param statementNumber number indentifying insert statement used
	 * @return The new primary key
	 * @exception PersistenceException thrown if a database error occurs, or if an invalid
	 *                                 statement number is supplied
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1 :
				{
					// New keys come from the CARD_RANGE_SEQ sequence through getNextDatabaseId.
					return getNextDatabaseId(transactionContext, "CARD_RANGE_SEQ");
				}
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Populates the SQL statement of the requested type with the data in the
	 * DTO.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO containing the values
	 * @param statementNumber the statement number
	 * @exception SQLException thrown if any database errors occur
	 * @exception UnsupportedMethodException thrown if a method should not
	 *                                       have been called
	 * @exception PersistenceException thrown if any database errors occur, or if
	 * invalid parameters are found
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1 :
				{
					params = new Object[31];
					CardRangeDTO cardRangeDTO = (CardRangeDTO) dto;
					int i = 0;

					// Make sure the initial value of the lock
					// counter (lcount) is zero.

					cardRangeDTO.setLCount(Constants.ZERO);

					// Binds NULL for CCCR_ID when the DTO has no key.
					params[i++] = (cardRangeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getPrimaryKey()).getId();
					params[i++] = (cardRangeDTO.getPaymentMediaKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getPaymentMediaKey()).getId();
					params[i++] = cardRangeDTO.getUpperRange();
					params[i++] = cardRangeDTO.getLowerRange();
					params[i++] = cardRangeDTO.getMask();
					params[i++] = new Integer(cardRangeDTO.getIssuePosition());
					params[i++] = new Integer(cardRangeDTO.getIssueLength());
					params[i++] = (cardRangeDTO.getCardTypeKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getCardTypeKey()).getId();
					params[i++] = new Boolean(cardRangeDTO.getStartDateRequired());
					params[i++] = new Boolean(cardRangeDTO.getEndDateRequired());
					params[i++] = new Boolean(cardRangeDTO.getIssueNumberRequired());
					params[i++] = new Boolean(cardRangeDTO.getCvv2Required());
					params[i++] = new Boolean(cardRangeDTO.getValidStart());
					params[i++] = new Integer(cardRangeDTO.getValidityFormat());
					params[i++] = new Integer(cardRangeDTO.getCardRangeLength());
					params[i++] = new Integer(cardRangeDTO.getPanLengthType());
					params[i++] = new Integer(cardRangeDTO.getPanLength1());
					params[i++] = new Integer(cardRangeDTO.getPanLength2());
					params[i++] = new Boolean(cardRangeDTO.getAuthMustBeOnline());
					params[i++] = new Boolean(cardRangeDTO.getCashbackAllowed());
					params[i++] = new Boolean(cardRangeDTO.getCashbackOnline());
					params[i++] = new Boolean(cardRangeDTO.getKeyedTransactionsAllowed());
					params[i++] = cardRangeDTO.getServiceCodeCheck();
					params[i++] = (cardRangeDTO.getAcquirerKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getAcquirerKey()).getId();
					params[i++] = (cardRangeDTO.getLoyaltySchemeKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getLoyaltySchemeKey()).getId();
					params[i++] = new Integer(cardRangeDTO.getLoyaltyCardTypePosition());
					params[i++] = new Integer(cardRangeDTO.getLoyaltyCardTypeLength());
					params[i++] = new Boolean(cardRangeDTO.getBankCodeRequired());
					params[i++] = new Integer(cardRangeDTO.getBankCodePosition());
					params[i++] = new Integer(cardRangeDTO.getBankCodeLength());
					// The zero set above is bound here, so every new row starts with LCOUNT 0
					// whatever the DTO held before.
					params[i++] = cardRangeDTO.getLCount();
					// Marks the DTO persisted while the parameters are built, before the insert
					// runs.
					dto.setPersisted();
					return params;
				}
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Deletes the supplied object.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO of the entity to delete
	 * @exception PersistenceException thrown if any database errors occur, or if an optimistic
	 *                                 locking error occurs
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
	{
		// Uses delete statement 1, which removes the row only if its LCOUNT still matches the
		// DTO's.
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * Returns the SQL statement of the requested type used to delete a record.
	 *
	 * @param statementNumber the statement number
	 * @return the SQL statement
	 */
	public String getDeleteStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1 :
				{
					// Both CCCR_ID and LCOUNT must match, so a row changed since the DTO was
					// loaded is not deleted.
					String s = "DELETE FROM CARD_RANGE WHERE CCCR_ID = ? AND LCOUNT = ?";
					return s;
				}
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populates the SQL statement of the requested type with the data in the
	 * DTO.
	 *
	 * @param transactionContext   The transaction context
	 * @param dto The DTO containing the values
	 * @param statementNumber the statement number
	 * @exception SQLException thrown if any database errors occur
	 * @exception UnsupportedMethodException thrown if a method should not
	 *                                       have been called
	 * @exception PersistenceException thrown if any database errors occur, or if
	 * invalid parameters are found
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = null;
		switch (statementNumber)
		{
			case 1 :
				{
					// Two parameters, the key and then LCount, in the order of the delete's WHERE
					// clause.
					params = new Object[2];
					CardRangeDTO cardRangeDTO = (CardRangeDTO) dto;
					int i = 0;

					params[i++] = (cardRangeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) cardRangeDTO.getPrimaryKey()).getId();
					params[i++] = cardRangeDTO.getLCount();
					return params;
				}
			default :
				throw new SQLException("Invalid statement number");
		}
	}
}
