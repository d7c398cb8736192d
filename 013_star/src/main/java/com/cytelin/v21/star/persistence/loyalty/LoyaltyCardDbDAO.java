package com.cytelin.v21.star.persistence.loyalty;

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
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database DAO for <code>LoyaltyCard</code>.
 */
public class LoyaltyCardDbDAO extends BaseDbDAO implements ILoyaltyCardDAO
{
	/**
	 * Get the database schema version this DAO requires.
	 * 
	 * @return the required schema version.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/**
	 * Get a string of the XML representing the given DTO.
	 * This is used to create the Data Integrity XML.
	 * 
	 * @param dto the DTO to produce the XML for.
	 * 
	 * @return the XML string.
	 * 
	 * @throws UnsupportedMethodException 
	 */
	public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException 
	{
		// A DTO that is not a LoyaltyCardDTO throws a ClassCastException here.
		LoyaltyCardDTO dtoToCastTo = (LoyaltyCardDTO) dto;

		StringBuffer xmlStringBuffer = new StringBuffer();

		// Each tag for a new value is followed by its _OLD counterpart. A tag whose value is null
		// is left out entirely, so consumers must treat a missing tag as null.
		xmlStringBuffer = xmlStringBuffer.append("  <table name='LOYALTY_CARD' action='").append(dto.getAction()).append("'>\n");

		Object attribute = null;

		attribute = dtoToCastTo.getPrimaryKey();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ID>").append(attribute).append("</LOYC_ID>\n"); }

		attribute = dtoToCastTo.getOldPrimaryKey();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ID_OLD>").append(attribute).append("</LOYC_ID_OLD>\n"); }

		// The card numbers are the only strings passed through formatXML. Keys, numbers and date
		// strings are appended as they are.
		attribute = formatXML(dtoToCastTo.getCardNo());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_CARD_NO>").append(attribute).append("</LOYC_CARD_NO>\n"); }

		attribute = formatXML(dtoToCastTo.getOldCardNo());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_CARD_NO_OLD>").append(attribute).append("</LOYC_CARD_NO_OLD>\n"); }

		attribute = dtoToCastTo.getCustomerId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <CUST_ID>").append(attribute).append("</CUST_ID>\n"); }

		attribute = dtoToCastTo.getOldCustomerId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <CUST_ID_OLD>").append(attribute).append("</CUST_ID_OLD>\n"); }

		attribute = dtoToCastTo.getCardTypeId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <CART_ID>").append(attribute).append("</CART_ID>\n"); }

		attribute = dtoToCastTo.getOldCardTypeId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <CART_ID_OLD>").append(attribute).append("</CART_ID_OLD>\n"); }

		attribute = dtoToCastTo.getValue();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_VALUE>").append(attribute).append("</LOYC_VALUE>\n"); }

		attribute = dtoToCastTo.getOldValue();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_VALUE_OLD>").append(attribute).append("</LOYC_VALUE_OLD>\n"); }

		// The flags are primitives and never null, so they are always written, as 1 or 0, matching
		// how createDTO reads them back.
		xmlStringBuffer = xmlStringBuffer.append("    <LOYC_OAP>").append(dtoToCastTo.getPensioner() ? 1 : 0).append("</LOYC_OAP>\n");
		xmlStringBuffer = xmlStringBuffer.append("    <LOYC_OAP_OLD>").append(dtoToCastTo.getOldPensioner() ? 1 : 0).append("</LOYC_OAP_OLD>\n");
		xmlStringBuffer = xmlStringBuffer.append("    <LOYC_TEMPORARY>").append(dtoToCastTo.getTemporary() ? 1 : 0).append("</LOYC_TEMPORARY>\n");
		xmlStringBuffer = xmlStringBuffer.append("    <LOYC_TEMPORARY_OLD>").append(dtoToCastTo.getOldTemporary() ? 1 : 0).append("</LOYC_TEMPORARY_OLD>\n");

		attribute = dtoToCastTo.getLoyaltyCardTypeId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <VALC_ID_LOYC_CT>").append(attribute).append("</VALC_ID_LOYC_CT>\n"); }

		attribute = dtoToCastTo.getOldLoyaltyCardTypeId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <VALC_ID_LOYC_CT_OLD>").append(attribute).append("</VALC_ID_LOYC_CT_OLD>\n"); }

		attribute = dtoToCastTo.getLoyaltyCardStatusId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <VALC_ID_LOYC_CS>").append(attribute).append("</VALC_ID_LOYC_CS>\n"); }

		attribute = dtoToCastTo.getOldLoyaltyCardStatusId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <VALC_ID_LOYC_CS_OLD>").append(attribute).append("</VALC_ID_LOYC_CS_OLD>\n"); }

		// Dates are written through javaSqlDateString, and a null result drops the tag.
		attribute = PersistenceDates.javaSqlDateString(dtoToCastTo.getIssueDate());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ISSUE_DATE>").append(attribute).append("</LOYC_ISSUE_DATE>\n"); }

		attribute = PersistenceDates.javaSqlDateString(dtoToCastTo.getOldIssueDate());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ISSUE_DATE_OLD>").append(attribute).append("</LOYC_ISSUE_DATE_OLD>\n"); }

		attribute = PersistenceDates.javaSqlDateString(dtoToCastTo.getOperationalDate());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_OPER_DATE>").append(attribute).append("</LOYC_OPER_DATE>\n"); }

		attribute = PersistenceDates.javaSqlDateString(dtoToCastTo.getOldOperationalDate());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_OPER_DATE_OLD>").append(attribute).append("</LOYC_OPER_DATE_OLD>\n"); }

		attribute = PersistenceDates.javaSqlDateString(dtoToCastTo.getExpiryDate());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_EXPIRY_DATE>").append(attribute).append("</LOYC_EXPIRY_DATE>\n"); }

		attribute = PersistenceDates.javaSqlDateString(dtoToCastTo.getOldExpiryDate());
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_EXPIRY_DATE_OLD>").append(attribute).append("</LOYC_EXPIRY_DATE_OLD>\n"); }

		attribute = dtoToCastTo.getLoyaltySchemeId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYS_ID>").append(attribute).append("</LOYS_ID>\n"); }

		attribute = dtoToCastTo.getOldLoyaltySchemeId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYS_ID_OLD>").append(attribute).append("</LOYS_ID_OLD>\n"); }

		attribute = dtoToCastTo.getPersonId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <PERS_ID>").append(attribute).append("</PERS_ID>\n"); }

		attribute = dtoToCastTo.getOldPersonId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <PERS_ID_OLD>").append(attribute).append("</PERS_ID_OLD>\n"); }

		attribute = dtoToCastTo.getIssuingCompanyId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <ORGU_ID>").append(attribute).append("</ORGU_ID>\n"); }

		attribute = dtoToCastTo.getOldIssuingCompanyId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <ORGU_ID_OLD>").append(attribute).append("</ORGU_ID_OLD>\n"); }

		attribute = dtoToCastTo.getReplacedById();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ID_REPLACEDBY>").append(attribute).append("</LOYC_ID_REPLACEDBY>\n"); }

		attribute = dtoToCastTo.getOldReplacedById();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ID_REPLACEDBY_OLD>").append(attribute).append("</LOYC_ID_REPLACEDBY_OLD>\n"); }

		attribute = dtoToCastTo.getReplacesId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ID_REPLACED>").append(attribute).append("</LOYC_ID_REPLACED>\n"); }

		attribute = dtoToCastTo.getOldReplacesId();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LOYC_ID_REPLACED_OLD>").append(attribute).append("</LOYC_ID_REPLACED_OLD>\n"); }

		attribute = dtoToCastTo.getLCount();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LCOUNT>").append(attribute).append("</LCOUNT>\n"); }

		attribute = dtoToCastTo.getOldLCount();
		if (attribute != null)	{ xmlStringBuffer = xmlStringBuffer.append("    <LCOUNT_OLD>").append(attribute).append("</LCOUNT_OLD>\n"); }

		xmlStringBuffer = xmlStringBuffer.append("  </table>\n");
		return xmlStringBuffer.toString();
	}

	/**
	 * Create a RowMapper of the correct type DTO.
	 * 
	 * @return <code>RowMapper</code> object for the correpsonding DAO DTO.
	 * 
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected RowMapper createRowMapper() throws SQLException, PersistenceException 
	{
		return new ResultMapper();
	}

	/**
	 * Spring RowMapper implementation.
	 * This creates DTOs from rows.
	 */
	protected static final class ResultMapper implements RowMapper
	{
	    /**
	     * RowMapper.mapRow may only throw SQLException, so a PersistenceException from date
	     * conversion is rethrown as one. Only its message is kept, and the original exception is
	     * not chained.
	     */
	    public Object mapRow(ResultSet resultSet, int i) throws SQLException
	    {
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Create a simple primary key of the given value.
	 * 
	 * @param id the id of the required key.
	 * @return the id inside a primary key object.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
	{
		// A null column gives a null key rather than a key holding null, so nullable foreign keys
		// stay null on the DTO.
		if(id == null) 
		{return null;}
		else 
		{return new SimplePrimaryKey(id);}
	}

	/**
	 * Create a DTO using the data available in the given
	 * <code>ResultSet</code>
	 * @param rs the result set to get data from.
	 * @return a new DTO populated with data from the result set.
	 * @throws SQLException if unable to get data from the result set.
	 * @throws PersistenceException if conversion to/from database date format fails.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) 
		throws SQLException, PersistenceException
	{
		// Columns are read strictly in order, 1 to 27, and this order must match the SELECT list
		// of every fetch statement and the padded count statement. Adding, removing or reordering
		// a column in one place but not the others shifts every later field. For example, index 24
		// must stay loyc1.LOYC_CARD_NO, the number of the card named by LOYC_ID_REPLACEDBY.
		int index = 1;
		LoyaltyCardDTO loyaltyCardDTO = LoyaltyCardDTOHome.create();

		loyaltyCardDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each Old* field is set from the value just loaded, so a freshly read DTO starts with
		// current and old values equal.
		loyaltyCardDTO.setOldPrimaryKey(loyaltyCardDTO.getPrimaryKey());
		loyaltyCardDTO.setCardNo(rs.getString(index++));
		loyaltyCardDTO.setOldCardNo(loyaltyCardDTO.getCardNo());
		loyaltyCardDTO.setCustomerId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldCustomerId(loyaltyCardDTO.getCustomerId());
		loyaltyCardDTO.setCardTypeId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldCardTypeId(loyaltyCardDTO.getCardTypeId());
		loyaltyCardDTO.setValue(minimiseScale(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldValue(loyaltyCardDTO.getValue());
		// Only the value 1 reads as true. A 0, a SQL NULL (which getInt reads as 0), or any other
		// number reads as false.
		loyaltyCardDTO.setPensioner(rs.getInt(index++) == 1);
		loyaltyCardDTO.setOldPensioner(loyaltyCardDTO.getPensioner());
		loyaltyCardDTO.setTemporary(rs.getInt(index++) == 1);
		loyaltyCardDTO.setOldTemporary(loyaltyCardDTO.getTemporary());
		loyaltyCardDTO.setLoyaltyCardTypeId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldLoyaltyCardTypeId(loyaltyCardDTO.getLoyaltyCardTypeId());
		loyaltyCardDTO.setLoyaltyCardTypeCode(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltyCardTypeCode(loyaltyCardDTO.getLoyaltyCardTypeCode());
		loyaltyCardDTO.setLoyaltyCardTypeDesc(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltyCardTypeDesc(loyaltyCardDTO.getLoyaltyCardTypeDesc());
		loyaltyCardDTO.setLoyaltyCardStatusId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldLoyaltyCardStatusId(loyaltyCardDTO.getLoyaltyCardStatusId());
		loyaltyCardDTO.setLoyaltyCardStatusCode(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltyCardStatusCode(loyaltyCardDTO.getLoyaltyCardStatusCode());
		loyaltyCardDTO.setLoyaltyCardStatusDesc(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltyCardStatusDesc(loyaltyCardDTO.getLoyaltyCardStatusDesc());
		loyaltyCardDTO.setIssueDate(PersistenceDates.dateOnly(rs.getString(index++)));
		loyaltyCardDTO.setOldIssueDate(loyaltyCardDTO.getIssueDate());
		loyaltyCardDTO.setOperationalDate(PersistenceDates.dateOnly(rs.getString(index++)));
		loyaltyCardDTO.setOldOperationalDate(loyaltyCardDTO.getOperationalDate());
		loyaltyCardDTO.setExpiryDate(PersistenceDates.dateOnly(rs.getString(index++)));
		loyaltyCardDTO.setOldExpiryDate(loyaltyCardDTO.getExpiryDate());
		loyaltyCardDTO.setLoyaltySchemeId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldLoyaltySchemeId(loyaltyCardDTO.getLoyaltySchemeId());
		loyaltyCardDTO.setLoyaltySchemeCode(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltySchemeCode(loyaltyCardDTO.getLoyaltySchemeCode());
		loyaltyCardDTO.setLoyaltySchemeName(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltySchemeName(loyaltyCardDTO.getLoyaltySchemeName());
		loyaltyCardDTO.setLoyaltySchemeRewardTypeDesc(rs.getString(index++));
		loyaltyCardDTO.setOldLoyaltySchemeRewardTypeDesc(loyaltyCardDTO.getLoyaltySchemeRewardTypeDesc());
		loyaltyCardDTO.setPersonId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldPersonId(loyaltyCardDTO.getPersonId());
		loyaltyCardDTO.setIssuingCompanyId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldIssuingCompanyId(loyaltyCardDTO.getIssuingCompanyId());
		loyaltyCardDTO.setReplacedById(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldReplacedById(loyaltyCardDTO.getReplacedById());
		loyaltyCardDTO.setReplacedByCardNo(rs.getString(index++));
		loyaltyCardDTO.setOldReplacedByCardNo(loyaltyCardDTO.getReplacedByCardNo());
		loyaltyCardDTO.setReplacesId(simplePrimaryKey(rs.getBigDecimal(index++)));
		loyaltyCardDTO.setOldReplacesId(loyaltyCardDTO.getReplacesId());
		loyaltyCardDTO.setReplacesCardNo(rs.getString(index++));
		loyaltyCardDTO.setOldReplacesCardNo(loyaltyCardDTO.getReplacesCardNo());
		loyaltyCardDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		loyaltyCardDTO.setLoaded();
		loyaltyCardDTO.setPersisted();
		return loyaltyCardDTO;
	}

	/**
	 * Fetch all <code>LoyaltyCards</code>.
	 *
	 * @param transactionContext transaction context for this action.
	 * @param start start record number.
	 * @param blockSize number of records in block.
	 * @return a <code>RecordBlock</code> object list of LoyaltyCardDTO objects.
	 * 
	 * @throws PersistenceException 
	 */
	public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException 
	{
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	/**
	 * Get the fetchAll SQL statement for this search.
	 * 
	 * @return <code>SQL</code> for this fetchAll statement.
	 */
	public String getFetchAllStatement() 
	{
		// The comma-listed tables are inner joins. A card with no matching scheme, type code,
		// status code or scheme reward type code is left out of every fetch in this class. The two
		// LEFT OUTER JOINs keep cards that have no replacement link, and return null card numbers
		// for them. VALIDATION_CODE is joined three times under separate aliases, one for each
		// code.
		String statement = 
		"SELECT loyc.LOYC_ID" +
		",loyc.LOYC_CARD_NO" +
		",loyc.CUST_ID" +
		",loyc.CART_ID" +
		",loyc.LOYC_VALUE" +
		",loyc.LOYC_OAP" +
		",loyc.LOYC_TEMPORARY" +
		",loyc.VALC_ID_LOYC_CT" +
		",valc_ct.VALC_CODE" +
		",valc_ct.VALC_DESC" +
		",loyc.VALC_ID_LOYC_CS" +
		",valc_cs.VALC_CODE" +
		",valc_cs.VALC_DESC" +
		",loyc.LOYC_ISSUE_DATE" +
		",loyc.LOYC_OPER_DATE" +
		",loyc.LOYC_EXPIRY_DATE" +
		",loyc.LOYS_ID" +
		",loys.LOYS_CODE" +
		",loys.LOYS_NAME" +
		",valc_rt.VALC_DESC" +
		",loyc.PERS_ID" +
		",loyc.ORGU_ID" +
		",loyc.LOYC_ID_REPLACEDBY" +
		",loyc1.LOYC_CARD_NO" +
		",loyc.LOYC_ID_REPLACED" +
		",loyc2.LOYC_CARD_NO" +
		",loyc.LCOUNT" +
		" FROM LOYALTY_CARD loyc " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc1 ON loyc.LOYC_ID_REPLACEDBY=loyc1.LOYC_ID " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc2 ON loyc.LOYC_ID_REPLACED=loyc2.LOYC_ID" +
		",LOYALTY_SCHEME loys" +
		",VALIDATION_CODE valc_ct" +
		",VALIDATION_CODE valc_cs" +
		",VALIDATION_CODE valc_rt" +
		" WHERE loyc.LOYS_ID=loys.LOYS_ID" +
		" AND valc_ct.VALC_ID=loyc.VALC_ID_LOYC_CT" +
		" AND valc_cs.VALC_ID=loyc.VALC_ID_LOYC_CS" +
		" AND valc_rt.VALC_ID=loys.VALC_ID_REWARD_TYP" +
		" ORDER BY loyc.LOYC_CARD_NO ASC" +
		"";
		return statement;
	}

	/**
	 * Populate SQL statement placeholders for fetchAll findAll.
	 * 
	 * @param transactionContext transaction context for this action.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetchAll statement has no placeholders, so there are no parameters to bind.
		Object[] parameters = null;
		return parameters;
	}


	/**
	 * Find <code>LoyaltyCard</code> objects by cardNo attribute.
	 * <p><pre>
	 * Search name: searchByCardNo
	 * </pre><p>
	 * Card Number  - Search Type Allowed: Whole Field, Contains, Starting With, Ending With
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param cardNo LoyaltyCard attribute Card Number.
	 * @param cardNoSearchType search type for cardNo comparison.
	 * @param start start record number.
	 * @param blockSize number of records in block.
	 * 
	 * @return a <code>RecordBlock</code> object list of LoyaltyCardDTO objects.
	 * 
	 * @throws PersistenceException 
	 */
	public RecordBlock searchByCardNo(
		ITransactionContext transactionContext,
		String cardNo,
		int cardNoSearchType, 
		int start, 
		int blockSize)
		throws PersistenceException
	{
		// Check the arguments.
		if (start < 1) 
			{throw new InvalidStartRecordException("start must be at least 1");}
		// A null card number raises IllegalArgumentException, not a PersistenceException, and it
		// is raised outside the try block.
		if (cardNo == null)
			{throw new IllegalArgumentException("cardNo cannot be null");}

		RecordBlock result;
		List list = new ArrayList();

		result = RecordBlock.EMPTY_BLOCK;
		// A blockSize of 0 returns EMPTY_BLOCK without touching the database, but start and cardNo
		// are still checked first. Any other blockSize, including a negative one, runs the query.
		if (blockSize != 0)
		{
			try
			{
				Object[] parameters = populateSearchByCardNoStatement(transactionContext, cardNo, cardNoSearchType);
				// The SQL has no paging. Every matching row is loaded, whatever the values of
				// start and blockSize.
				list = jdbctemplate.query(getSearchByCardNoStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// The last record number is start plus the row count minus one. For example, start
				// 1 with 5 rows gives 5, and no rows gives start - 1, here 0.
				result = new RecordBlock(list, start, blockSize, 0, start + (list.size()) - 1);
			}
			catch (PersistenceException pe)
			{
				// Persistence exceptions are rethrown unchanged, so the catch below neither logs
				// nor wraps them a second time.
				throw pe;
			}
			catch (Exception sqle)
			{
				// Wrap any other exception in a PersistenceException.
				log.error("Caught Exception",sqle);
				// JdbcTemplate reports SQL failures as Spring's unchecked DataAccessException.
				// Those, and any other runtime failure, leave this method as a
				// PersistenceException.
				throw new PersistenceException("Caught exception",sqle);
			}
		}

		return result;
	}

	/**
	 * Get the SearchByCardNo SQL statement for this search.
	 * <p>
	 * Search name: searchByCardNo
	 * </p><p>
	 * Card Number  - Search Type Allowed: Whole Field, Contains, Starting With, Ending With
	 * </p>
	 * @return SQL for this searchByCardNo statement.
	 */
	public String getSearchByCardNoStatement() 
	{
		// UPPER on both sides makes every match case-insensitive, including the whole-field
		// search. The pattern is cast to VARCHAR(50), and any % added by the search type counts
		// toward that length.
		String statement = 
		"SELECT loyc.LOYC_ID" +
		",loyc.LOYC_CARD_NO" +
		",loyc.CUST_ID" +
		",loyc.CART_ID" +
		",loyc.LOYC_VALUE" +
		",loyc.LOYC_OAP" +
		",loyc.LOYC_TEMPORARY" +
		",loyc.VALC_ID_LOYC_CT" +
		",valc_ct.VALC_CODE" +
		",valc_ct.VALC_DESC" +
		",loyc.VALC_ID_LOYC_CS" +
		",valc_cs.VALC_CODE" +
		",valc_cs.VALC_DESC" +
		",loyc.LOYC_ISSUE_DATE" +
		",loyc.LOYC_OPER_DATE" +
		",loyc.LOYC_EXPIRY_DATE" +
		",loyc.LOYS_ID" +
		",loys.LOYS_CODE" +
		",loys.LOYS_NAME" +
		",valc_rt.VALC_DESC" +
		",loyc.PERS_ID" +
		",loyc.ORGU_ID" +
		",loyc.LOYC_ID_REPLACEDBY" +
		",loyc1.LOYC_CARD_NO" +
		",loyc.LOYC_ID_REPLACED" +
		",loyc2.LOYC_CARD_NO" +
		",loyc.LCOUNT" +
		" FROM LOYALTY_CARD loyc " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc1 ON loyc.LOYC_ID_REPLACEDBY=loyc1.LOYC_ID " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc2 ON loyc.LOYC_ID_REPLACED=loyc2.LOYC_ID" +
		",LOYALTY_SCHEME loys" +
		",VALIDATION_CODE valc_ct" +
		",VALIDATION_CODE valc_cs" +
		",VALIDATION_CODE valc_rt" +
		" WHERE loyc.LOYS_ID=loys.LOYS_ID                 " +
		" AND valc_ct.VALC_ID=loyc.VALC_ID_LOYC_CT      " +
		" AND valc_cs.VALC_ID=loyc.VALC_ID_LOYC_CS      " +
		" AND valc_rt.VALC_ID=loys.VALC_ID_REWARD_TYP   " +
		" AND UPPER(loyc.LOYC_CARD_NO) " +
		" LIKE UPPER(CAST(? AS VARCHAR(50))) " +
		" ORDER BY loyc.LOYC_CARD_NO ASC" +
		"";
		return statement;
	}

	/**
	 * Populate SQL statement placeholders for searchByCardNo findByCardNo.
	 * 
	 * <p>
	 * Descriptions of usable attributes.
	 * Certain attributes are optional for certain search types.
	 * </p>
	 * <p>
	 * cardNo  - usable attributes are, Search Type Allowed: Whole Field, Contains, Starting With, Ending With
	 * </p>
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param cardNo attribute usage and search logic.
	 * @param cardNoSearchType attribute usage.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 * @throws UnknownSearchTypeException if an unknown search type is passed.
	 */
	public Object[] populateSearchByCardNoStatement(
		ITransactionContext transactionContext,
		String cardNo,
		int cardNoSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		Object[] parameters = new Object[1];
		int index = 0;

		// Search types are 0 whole field, 1 starts with, 2 ends with, and 3 contains. For example,
		// "ab12" with type 3 becomes "%ab12%". Any % or _ already in cardNo also act as LIKE
		// wildcards.
		switch (cardNoSearchType)
		{
			case 0 :
				// Whole Field search.
				break;
			case 1 :
				// Starts With search.
				cardNo = cardNo + "%";
				break;
			case 2 :
				// Ends With search.
				cardNo = "%" + cardNo;
				break;
			case 3 :
				// Contains search.
				cardNo = "%" + cardNo + "%";
				break;
			default :
				// Any other type value throws here, before any query runs.
				throw new UnknownSearchTypeException("Unknown search type: cardNoSearchType=" + cardNoSearchType);
		}
		parameters[index++] = cardNo;

		return parameters;
	}

	/**
	 * Fetch <code>LoyaltyCard</code> object by primary key.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param primaryKey reference to the object to load.
	 * @return the <code>PersistenceEntity</code> implementation for this object.
	 * 
	 * @throws PersistenceException 
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException 
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * Get the fetchByPrimaryKey SQL statement.
	 * 
	 * @return SQL for this fetchByPrimaryKey statement.
	 */
	public String getFetchByPrimaryKeyStatement() 
	{
		String statement = 
		"SELECT loyc.LOYC_ID" +
		",loyc.LOYC_CARD_NO" +
		",loyc.CUST_ID" +
		",loyc.CART_ID" +
		",loyc.LOYC_VALUE" +
		",loyc.LOYC_OAP" +
		",loyc.LOYC_TEMPORARY" +
		",loyc.VALC_ID_LOYC_CT" +
		",valc_ct.VALC_CODE" +
		",valc_ct.VALC_DESC" +
		",loyc.VALC_ID_LOYC_CS" +
		",valc_cs.VALC_CODE" +
		",valc_cs.VALC_DESC" +
		",loyc.LOYC_ISSUE_DATE" +
		",loyc.LOYC_OPER_DATE" +
		",loyc.LOYC_EXPIRY_DATE" +
		",loyc.LOYS_ID" +
		",loys.LOYS_CODE" +
		",loys.LOYS_NAME" +
		",valc_rt.VALC_DESC" +
		",loyc.PERS_ID" +
		",loyc.ORGU_ID" +
		",loyc.LOYC_ID_REPLACEDBY" +
		",loyc1.LOYC_CARD_NO" +
		",loyc.LOYC_ID_REPLACED" +
		",loyc2.LOYC_CARD_NO" +
		",loyc.LCOUNT" +
		" FROM LOYALTY_CARD loyc " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc1 ON loyc.LOYC_ID_REPLACEDBY=loyc1.LOYC_ID " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc2 ON loyc.LOYC_ID_REPLACED=loyc2.LOYC_ID" +
		",LOYALTY_SCHEME loys" +
		",VALIDATION_CODE valc_ct" +
		",VALIDATION_CODE valc_cs" +
		",VALIDATION_CODE valc_rt" +
		" WHERE loyc.LOYS_ID=loys.LOYS_ID" +
		" AND valc_ct.VALC_ID=loyc.VALC_ID_LOYC_CT" +
		" AND valc_cs.VALC_ID=loyc.VALC_ID_LOYC_CS" +
		" AND valc_rt.VALC_ID=loys.VALC_ID_REWARD_TYP" +
		" AND loyc.LOYC_ID=?";
		return statement;
	}

	/**
	 * Populate SQL statement parameters for fetchByPrimaryKey method.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param primaryKey primary key of object to populate.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int index = 0;

		// Only SimplePrimaryKey is supported, and any other PrimaryKey type throws a
		// ClassCastException. A null key binds SQL NULL, and LOYC_ID=NULL matches no row.
		parameters[index++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

		return parameters;
	}

	/**
	 * Fetch <code>LoyaltyCard</code> object by Loyalty Card No.
	 * @param transactionContext transaction context for this action.
	 * @param cardNo the search argument.
	 * @return the loaded DTO or null if not found.
	 * 
	 * @throws PersistenceException 
	 */
	public LoyaltyCardDTO fetchByLoyaltyCardNo(
		ITransactionContext transactionContext,
		String cardNo)
		throws PersistenceException
	{
		// Check the arguments.
		if (cardNo == null)
			{throw new IllegalArgumentException("cardNo cannot be null");}

		LoyaltyCardDTO result = null;

		try
		{
			Object[] parameters = populateFetchByLoyaltyCardNoStatement(transactionContext, cardNo);
			// This is an exact, case-sensitive equality match, unlike searchByCardNo.
			List list =
				jdbctemplate.query(getFetchByLoyaltyCardNoStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
			if (list.size() > 0)
			{
				// If several rows share the card number, only the first is used. The statement has
				// no ORDER BY, so which row comes first is not fixed.
				result = (LoyaltyCardDTO)list.iterator().next();
			}
		}
		catch (PersistenceException pe)
		{
			throw pe;
		}
		catch (Exception sqle)
		{
			// Wrap any other exception in a PersistenceException.
			log.error("Caught Exception",sqle);
			throw new PersistenceException("Caught exception",sqle);
		}
		// The result is null when no card has this number.
		return result;
	}

	/**
	 * Get the fetchByLoyaltyCardNo SQL statement.
	 * @return SQL for this fetchByLoyaltyCardNo statement.
	 */
	public String getFetchByLoyaltyCardNoStatement() 
	{
		String statement = 
		"SELECT loyc.LOYC_ID" +
		",loyc.LOYC_CARD_NO" +
		",loyc.CUST_ID" +
		",loyc.CART_ID" +
		",loyc.LOYC_VALUE" +
		",loyc.LOYC_OAP" +
		",loyc.LOYC_TEMPORARY" +
		",loyc.VALC_ID_LOYC_CT" +
		",valc_ct.VALC_CODE" +
		",valc_ct.VALC_DESC" +
		",loyc.VALC_ID_LOYC_CS" +
		",valc_cs.VALC_CODE" +
		",valc_cs.VALC_DESC" +
		",loyc.LOYC_ISSUE_DATE" +
		",loyc.LOYC_OPER_DATE" +
		",loyc.LOYC_EXPIRY_DATE" +
		",loyc.LOYS_ID" +
		",loys.LOYS_CODE" +
		",loys.LOYS_NAME" +
		",valc_rt.VALC_DESC" +
		",loyc.PERS_ID" +
		",loyc.ORGU_ID" +
		",loyc.LOYC_ID_REPLACEDBY" +
		",loyc1.LOYC_CARD_NO" +
		",loyc.LOYC_ID_REPLACED" +
		",loyc2.LOYC_CARD_NO" +
		",loyc.LCOUNT" +
		" FROM LOYALTY_CARD loyc " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc1 ON loyc.LOYC_ID_REPLACEDBY=loyc1.LOYC_ID " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc2 ON loyc.LOYC_ID_REPLACED=loyc2.LOYC_ID" +
		",LOYALTY_SCHEME loys" +
		",VALIDATION_CODE valc_ct" +
		",VALIDATION_CODE valc_cs" +
		",VALIDATION_CODE valc_rt" +
		" WHERE loyc.LOYS_ID=loys.LOYS_ID" +
		" AND valc_ct.VALC_ID=loyc.VALC_ID_LOYC_CT" +
		" AND valc_cs.VALC_ID=loyc.VALC_ID_LOYC_CS" +
		" AND valc_rt.VALC_ID=loys.VALC_ID_REWARD_TYP" +
		" AND loyc.LOYC_CARD_NO=?";
		return statement;
	}

	/**
	 * Populate SQL statement parameters for FetchByLoyaltyCardNo method.
	 * @param transactionContext transaction context for this action.
	 * @param cardNo argument for search.
	 * @return Ordered array of values that will populate the placeholders.
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateFetchByLoyaltyCardNoStatement(
		ITransactionContext transactionContext,
		String cardNo)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int index = 0;
		parameters[index++] = cardNo;
		return parameters;
	}

	/**
	 * Fetch <code>LoyaltyCard</code> objects by Customer/Person.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param personId parent's primary key.
	 * @param start start record number.
	 * @param blockSize number of records in block.
	 * 
	 * @return a <code>RecordBlock</code> object list of LoyaltyCardDTO objects.
	 * 
	 * @throws PersistenceException 
	 */
	public RecordBlock fetchByPersonId(
	ITransactionContext transactionContext,
	PrimaryKey personId, 
	int start, 
	int blockSize)
	throws PersistenceException
	{
		// Check the arguments.
		if (start < 1) 
			{throw new InvalidStartRecordException("start must be at least 1");}

		if (personId == null)
			{throw new IllegalArgumentException("personId cannot be null");}

		RecordBlock result;
		List list = new ArrayList();
		result = RecordBlock.EMPTY_BLOCK;

		// A blockSize of 0 skips the query and returns EMPTY_BLOCK. Other values load every card
		// of the person regardless of blockSize.
		if (blockSize != 0)
		{
			try
			{
				Object[] parameters = populateFetchByPersonIdStatement(transactionContext, personId);
				list = jdbctemplate.query(getFetchByPersonIdStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
				// The last record number is start + rows - 1. For example, start 1 with 3 cards
				// gives 3.
				result = new RecordBlock(list, start, blockSize, 0, start + (list.size()) - 1);
			}
			catch (PersistenceException pe)
			{
				throw pe;
			}
			catch (Exception sqle)
			{
				// Wrap any other exception in a PersistenceException.
				log.error("Caught Exception",sqle);
				throw new PersistenceException("Caught exception",sqle);
			}
		}

		return result;
	}

	/**
	 * Get the fetchByPersonId SQL statement for this search.
	 * 
	 * @return SQL for this fetchByPersonId statement.
	 */
	public String getFetchByPersonIdStatement() 
	{
		// Rows are ordered by LOYC_ID rather than by card number, unlike fetchAll and
		// searchByCardNo.
		String statement = 
		"SELECT loyc.LOYC_ID" +
		",loyc.LOYC_CARD_NO" +
		",loyc.CUST_ID" +
		",loyc.CART_ID" +
		",loyc.LOYC_VALUE" +
		",loyc.LOYC_OAP" +
		",loyc.LOYC_TEMPORARY" +
		",loyc.VALC_ID_LOYC_CT" +
		",valc_ct.VALC_CODE" +
		",valc_ct.VALC_DESC" +
		",loyc.VALC_ID_LOYC_CS" +
		",valc_cs.VALC_CODE" +
		",valc_cs.VALC_DESC" +
		",loyc.LOYC_ISSUE_DATE" +
		",loyc.LOYC_OPER_DATE" +
		",loyc.LOYC_EXPIRY_DATE" +
		",loyc.LOYS_ID" +
		",loys.LOYS_CODE" +
		",loys.LOYS_NAME" +
		",valc_rt.VALC_DESC" +
		",loyc.PERS_ID" +
		",loyc.ORGU_ID" +
		",loyc.LOYC_ID_REPLACEDBY" +
		",loyc1.LOYC_CARD_NO" +
		",loyc.LOYC_ID_REPLACED" +
		",loyc2.LOYC_CARD_NO" +
		",loyc.LCOUNT" +
		" FROM LOYALTY_CARD loyc " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc1 ON loyc.LOYC_ID_REPLACEDBY=loyc1.LOYC_ID " +
		"LEFT OUTER JOIN LOYALTY_CARD loyc2 ON loyc.LOYC_ID_REPLACED=loyc2.LOYC_ID" +
		",LOYALTY_SCHEME loys" +
		",VALIDATION_CODE valc_ct" +
		",VALIDATION_CODE valc_cs" +
		",VALIDATION_CODE valc_rt" +
		" WHERE loyc.LOYS_ID=loys.LOYS_ID" +
		" AND valc_ct.VALC_ID=loyc.VALC_ID_LOYC_CT" +
		" AND valc_cs.VALC_ID=loyc.VALC_ID_LOYC_CS" +
		" AND valc_rt.VALC_ID=loys.VALC_ID_REWARD_TYP" +
		" AND loyc.PERS_ID=? " +
		"ORDER BY loyc.LOYC_ID ASC ";
		return statement;
	}

	/**
	 * Populate SQL statement placeholders for fetchByPersonId findByPersonId.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param personId search argument.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateFetchByPersonIdStatement(ITransactionContext transactionContext, PrimaryKey personId)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int index = 0;

		// Only SimplePrimaryKey is supported here. The callers in this class reject a null
		// personId before reaching this point.
		parameters[index++] = personId == null ? null : ((SimplePrimaryKey)personId).getId();

		return parameters;
	}

	/**
	 * Count <code>LoyaltyCard</code> objects for a Customer/Person.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param personId search argument.
	 * 
	 * @return a LoyaltyCardDTO whose LCount holds the number of cards, or null if no row was returned.
	 * 
	 * @throws PersistenceException 
	 */
	public LoyaltyCardDTO fetchByPersonIdCount(ITransactionContext transactionContext, PrimaryKey personId)
	throws PersistenceException
	{
		// Check the arguments.
		if (personId == null)
			{throw new IllegalArgumentException("personId cannot be null");}

		LoyaltyCardDTO result = null;

		try
		{
			Object[] parameters = populateFetchByPersonIdCountStatement(transactionContext, personId);
			List list = jdbctemplate.query(getFetchByPersonIdCountStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
			// Because the count statement always yields one row, this branch is taken on every
			// successful query, even for a person with no cards.
			if (list.size() > 0)
			{
				result = (LoyaltyCardDTO)list.iterator().next();
			}
		}
		catch (PersistenceException pe)
		{
			throw pe;
		}
		catch (Exception sqle)
		{
			// Wrap any other exception in a PersistenceException.
			log.error("Caught Exception",sqle);
			throw new PersistenceException("Caught exception",sqle);
		}

		return result;
	}

	/**
	 * Get the fetchByPersonIdCount SQL statement for this search.
	 * The count is returned in the last column so that the normal row mapper can read it.
	 * 
	 * @return SQL for this fetchByPersonIdCount statement.
	 */
	public String getFetchByPersonIdCountStatement() 
	{
		// The 26 typed nulls pad the row so that COUNT(*) lands in column 27, which createDTO
		// reads as LCount. In the resulting DTO the keys and strings are null and both flags read
		// as false. COUNT(*) without GROUP BY always returns exactly one row, holding 0 when the
		// person has no cards.
		String statement = 
		" SELECT " +
		"cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",cast(null as integer) " +
		",COUNT(*) " +
		" FROM  " +
		" LOYALTY_CARD  " +
		"           WHERE  LOYALTY_CARD.PERS_ID=?  ";
		return statement;
	}

	/**
	 * Populate SQL statement placeholders for fetchByPersonIdCount.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param personId search argument.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateFetchByPersonIdCountStatement(ITransactionContext transactionContext, PrimaryKey personId)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int index = 0;

		parameters[index++] = personId == null ? null : ((SimplePrimaryKey)personId).getId();

		return parameters;
	}

	/**
	 * Create <code>LoyaltyCard</code>.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the object to save.
	 * @return the <code>PersistenceEntity</code> implementation for this object.
	 * 
	 * @throws PersistenceException 
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
	{
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Get the SQL statement for a Create method.
	 *
	 * @param statementNumber statement number.
	 * 
	 * @return string representation of the given SQL statement.
	 */
	public String getCreateStatement(int statementNumber) 
	{
		switch (statementNumber)
		{
			case 1 :
			{
				// There are 18 columns here, with 18 placeholders, matching the 18 values built in
				// populateCreateStatement. Keep all three in step.
				String statement = 
				"INSERT INTO LOYALTY_CARD (" +
				"LOYC_ID" +
				",LOYC_CARD_NO" +
				",CUST_ID" +
				",CART_ID" +
				",LOYC_VALUE" +
				",LOYC_OAP" +
				",LOYC_TEMPORARY" +
				",VALC_ID_LOYC_CT" +
				",VALC_ID_LOYC_CS" +
				",LOYC_ISSUE_DATE" +
				",LOYC_OPER_DATE" +
				",LOYC_EXPIRY_DATE" +
				",LOYS_ID" +
				",PERS_ID" +
				",ORGU_ID" +
				",LOYC_ID_REPLACEDBY" +
				",LOYC_ID_REPLACED" +
				",LCOUNT" +
				")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				return statement;
			}
			default :
				// This is an Error, not an exception, so the catch (Exception) blocks in this
				// class will not intercept it.
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populate the primary key of the new DTO.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the dto to be updated.
	 * @param statementNumber number of SQL statement being used.
	 * 
	 * @throws PersistenceException if thrown by sub-methods.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1 :
				((LoyaltyCardDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
				break;
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Select the primary key for the new DTO.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the DTO used for create.
	 * @param statementNumber number of SQL statement being used.
	 * 
	 * @return the next id for the table.
	 * 
	 * @throws PersistenceException if thrown by sub-methods.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
		throws PersistenceException
	{
		switch (statementNumber)
		{
			case 1 :
				// New keys come from the LOYALTY_CARD_SEQ sequence. Only statement 1 has a key
				// source.
				return getNextDatabaseId(transactionContext, "LOYALTY_CARD_SEQ");
			default :
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Populate SQL create statement parameters for this DTO.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto DTO to provide population values.
	 * @param statementNumber number of SQL statement being used.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 * @throws PersistenceException 
	 */
	public Object[] populateCreateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
	{
		Object[] parameters = null;

		switch (statementNumber)
		{
			case 1 :
			{
				// Array for LoyaltyCard.
				parameters = new Object[18];
				LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO) dto;
				// New rows always start at version 0, whatever LCount the DTO carried. The first
				// update of the new row therefore binds 0.
				int index = 0;

				// Establish version.
				loyaltyCardDTO.setLCount(Constants.ZERO);

				// Create LoyaltyCard SQL array.
				parameters[index++] = loyaltyCardDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getPrimaryKey()).getId();
				// Parameters must follow the INSERT column list exactly. The primary key bound
				// above comes from the DTO, so the key must already be set when this runs.
				parameters[index++] = loyaltyCardDTO.getCardNo();
				parameters[index++] = loyaltyCardDTO.getCustomerId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getCustomerId()).getId();
				parameters[index++] = loyaltyCardDTO.getCardTypeId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getCardTypeId()).getId();
				parameters[index++] = loyaltyCardDTO.getValue();
				parameters[index++] = new Boolean(loyaltyCardDTO.getPensioner());
				parameters[index++] = new Boolean(loyaltyCardDTO.getTemporary());
				parameters[index++] = loyaltyCardDTO.getLoyaltyCardTypeId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getLoyaltyCardTypeId()).getId();
				parameters[index++] = loyaltyCardDTO.getLoyaltyCardStatusId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getLoyaltyCardStatusId()).getId();
				parameters[index++] = PersistenceDates.databaseDateOnly(loyaltyCardDTO.getIssueDate());
				parameters[index++] = PersistenceDates.databaseDateOnly(loyaltyCardDTO.getOperationalDate());
				parameters[index++] = PersistenceDates.databaseDateOnly(loyaltyCardDTO.getExpiryDate());
				parameters[index++] = loyaltyCardDTO.getLoyaltySchemeId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getLoyaltySchemeId()).getId();
				parameters[index++] = loyaltyCardDTO.getPersonId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getPersonId()).getId();
				parameters[index++] = loyaltyCardDTO.getIssuingCompanyId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getIssuingCompanyId()).getId();
				parameters[index++] = loyaltyCardDTO.getReplacedById() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getReplacedById()).getId();
				parameters[index++] = loyaltyCardDTO.getReplacesId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getReplacesId()).getId();
				parameters[index++] = loyaltyCardDTO.getLCount();

				// Persist after creating SQL array.
				dto.setPersisted();
				break;
			}
			default :
				throw new PersistenceException("Invalid statement number");
		}

		return parameters;
	}

	/**
	 * Update <code>LoyaltyCard</code> objects.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the data transfer object being saved.
	 * @return the <code>PersistenceEntity</code> implementation for this object.
	 * 
	 * @throws PersistenceException 
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
	{
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * Get the SQL statement for an Update method.
	 *
	 * @param statementNumber statement number.
	 * 
	 * @return string representation of the given SQL statement.
	 */
	public String getUpdateStatement(int statementNumber) 
	{
		switch (statementNumber)
		{
			case 1 :
			{
				// LCOUNT is the row version. A row is matched only while it still holds the
				// version the DTO was read with, and the statement then raises it by one. For
				// example, a DTO read at version 3 moves the row to 4. If another writer has
				// already moved the row to 4, no row matches.
				String statement = 
				"UPDATE LOYALTY_CARD SET " +
				"LOYC_CARD_NO=?" +
				",CUST_ID=?" +
				",CART_ID=?" +
				",LOYC_VALUE=?" +
				",LOYC_OAP=?" +
				",LOYC_TEMPORARY=?" +
				",VALC_ID_LOYC_CT=?" +
				",VALC_ID_LOYC_CS=?" +
				",LOYC_ISSUE_DATE=?" +
				",LOYC_OPER_DATE=?" +
				",LOYC_EXPIRY_DATE=?" +
				",LOYS_ID=?" +
				",PERS_ID=?" +
				",ORGU_ID=?" +
				",LOYC_ID_REPLACEDBY=?" +
				",LOYC_ID_REPLACED=?" +
				",LCOUNT=LCOUNT+1" +
				" WHERE LOYC_ID=? AND LCOUNT=?";
				return statement;
			}
			default :
				// As in getCreateStatement, only statement 1 exists, and any other number raises
				// an Error.
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populate SQL update statement parameters for this DTO.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the data transfer object being saved.
	 * @param statementNumber the statement no of sql to be used.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateUpdateStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = null;

		switch (statementNumber)
		{
			case 1 :
			{
				// Array for LoyaltyCard.
				parameters = new Object[18];
				LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO) dto;
				// The 16 SET values come first, followed by the two WHERE values, key and then
				// version. This order must follow the UPDATE statement.
				int index = 0;

				// Create LoyaltyCard SQL array.
				parameters[index++] = loyaltyCardDTO.getCardNo();
				parameters[index++] = loyaltyCardDTO.getCustomerId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getCustomerId()).getId();
				parameters[index++] = loyaltyCardDTO.getCardTypeId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getCardTypeId()).getId();
				parameters[index++] = loyaltyCardDTO.getValue();
				parameters[index++] = new Boolean(loyaltyCardDTO.getPensioner());
				parameters[index++] = new Boolean(loyaltyCardDTO.getTemporary());
				parameters[index++] = loyaltyCardDTO.getLoyaltyCardTypeId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getLoyaltyCardTypeId()).getId();
				parameters[index++] = loyaltyCardDTO.getLoyaltyCardStatusId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getLoyaltyCardStatusId()).getId();
				parameters[index++] = PersistenceDates.databaseDateOnly(loyaltyCardDTO.getIssueDate());
				parameters[index++] = PersistenceDates.databaseDateOnly(loyaltyCardDTO.getOperationalDate());
				parameters[index++] = PersistenceDates.databaseDateOnly(loyaltyCardDTO.getExpiryDate());
				parameters[index++] = loyaltyCardDTO.getLoyaltySchemeId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getLoyaltySchemeId()).getId();
				parameters[index++] = loyaltyCardDTO.getPersonId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getPersonId()).getId();
				parameters[index++] = loyaltyCardDTO.getIssuingCompanyId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getIssuingCompanyId()).getId();
				parameters[index++] = loyaltyCardDTO.getReplacedById() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getReplacedById()).getId();
				parameters[index++] = loyaltyCardDTO.getReplacesId() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getReplacesId()).getId();

				// Where clause.
				parameters[index++] = loyaltyCardDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getPrimaryKey()).getId(); 
				// This binds the version the DTO was read with, so it must be taken before the
				// increment below.
				parameters[index++] = loyaltyCardDTO.getLCount();

				// Update version and set persisted.
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();
				break;
			}
			default :
				throw new SQLException("Invalid statement number");
		}

		return parameters;
	}

	/**
	 * Delete <code>LoyaltyCard</code> objects.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the data transfer object being deleted.
	 * 
	 * @throws PersistenceException 
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
	{
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * Get the SQL statement for a Delete method.
	 *
	 * @param statementNumber statement number.
	 * 
	 * @return string representation of the given SQL statement.
	 */
	public String getDeleteStatement(int statementNumber ) 
	{
		switch (statementNumber)
		{
			case 1 :
			{
				// This uses the same version check as the update. A DTO whose LCount is older than
				// the row's matches no row.
				String statement = 
				"DELETE FROM LOYALTY_CARD" + " WHERE LOYC_ID=? AND LCOUNT=?";
				return statement;
			}
			default :
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populate SQL delete statement parameters for this DTO.
	 * 
	 * @param transactionContext transaction context for this action.
	 * @param dto the data transfer object being deleted.
	 * @param statementNumber the parameters for the statement no should be filled.
	 * 
	 * @return Ordered array of values that will populate the placeholders.
	 * 
	 * @throws SQLException if thrown by sub-methods.
	 * @throws PersistenceException if thrown by sub-methods.
	 * @throws UnsupportedMethodException if thrown by sub-methods.
	 */
	public Object[] populateDeleteStatement(
		ITransactionContext transactionContext,
		PersistenceEntity dto,
		int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = null;

		switch (statementNumber)
		{
			case 1 :
			{
				// Populate LoyaltyCard delete SQL Array.
				parameters = new Object[2];
				LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO) dto;
				// The key and version must follow the order of the placeholders in the DELETE
				// statement.
				int index = 0;
				parameters[index++] = loyaltyCardDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)loyaltyCardDTO.getPrimaryKey()).getId();
				parameters[index++] = loyaltyCardDTO.getLCount();
				break;
			}
			default :
				throw new SQLException("Invalid statement number");
		}

		return parameters;
	}
}
