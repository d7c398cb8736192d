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
import java.util.Iterator;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Data access for LOYALTY_PARAMS rows joined to their LOYALTY_SCHEME. Each SQL string is paired
 * with a populate method, and the array it builds must follow that string's placeholders in order.
 * LCOUNT serves as an optimistic lock counter for update and delete.
 */
public class LoyaltyParamsDbDAO extends BaseDbDAO implements ILoyaltyParamsDAO
{
	/**
	 * Schema version this DAO's SQL is written against.
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.40.0";
	}

	/**
	 * Generates the XML for changes to the data which is to be replicated to other systems.
	 * 
	 * @param dto
	 *            Information about the data which has been changed.
	 * 
	 * @return The XML representation of the change.
	 * 
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 */
	public String getChangeXML(PersistenceEntity dto)
		throws UnsupportedMethodException
	{
		// dto must be a LoyaltyParamsDTO, or this cast throws.
		LoyaltyParamsDTO loyaltyParamsDTO = (LoyaltyParamsDTO)dto;
		StringBuffer buffer = new StringBuffer();
		// One table element per change, with its action attribute taken from the entity.
		buffer.append("  <table name='LOYALTY_PARAMS' action='").append(dto.getAction()).append("'>\n");
		Object o = null;

		// Each field is written as a new and old pair. A null value leaves its element out
		// entirely, so an absent element means null, not empty.
		o = loyaltyParamsDTO.getPrimaryKey();

		if (o != null)
		{
			buffer.append("    <LOYP_ID>").append(o).append("</LOYP_ID>\n");
		}

		o = loyaltyParamsDTO.getOldPrimaryKey();

		if (o != null)
		{
			buffer.append("    <LOYP_ID_OLD>").append(o).append("</LOYP_ID_OLD>\n");
		}

		// Strings pass through formatXML. Keys and numbers are appended in their plain string form
		// without it.
		o = formatXML(loyaltyParamsDTO.getName());

		if (o != null)
		{
			buffer.append("    <LOYP_NAME>").append(o).append("</LOYP_NAME>\n");
		}

		o = formatXML(loyaltyParamsDTO.getOldName());

		if (o != null)
		{
			buffer.append("    <LOYP_NAME_OLD>").append(o).append("</LOYP_NAME_OLD>\n");
		}

		o = loyaltyParamsDTO.getScheme();

		if (o != null)
		{
			buffer.append("    <LOYS_ID>").append(o).append("</LOYS_ID>\n");
		}

		o = loyaltyParamsDTO.getOldScheme();

		if (o != null)
		{
			buffer.append("    <LOYS_ID_OLD>").append(o).append("</LOYS_ID_OLD>\n");
		}

		o = loyaltyParamsDTO.getOrgUnit();

		if (o != null)
		{
			buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
		}

		o = loyaltyParamsDTO.getOldOrgUnit();

		if (o != null)
		{
			buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
		}

		o = loyaltyParamsDTO.getCardType();

		if (o != null)
		{
			buffer.append("    <VALC_ID_LOYC_CT>").append(o).append("</VALC_ID_LOYC_CT>\n");
		}

		o = loyaltyParamsDTO.getOldCardType();

		if (o != null)
		{
			buffer.append("    <VALC_ID_LOYC_CT_OLD>").append(o)
						.append("</VALC_ID_LOYC_CT_OLD>\n");
		}

		o = loyaltyParamsDTO.getDesignation();

		if (o != null)
		{
			buffer.append("    <DESI_ID>").append(o).append("</DESI_ID>\n");
		}

		o = loyaltyParamsDTO.getOldDesignation();

		if (o != null)
		{
			buffer.append("    <DESI_ID_OLD>").append(o).append("</DESI_ID_OLD>\n");
		}

		o = loyaltyParamsDTO.getProductGroup();

		if (o != null)
		{
			buffer.append("    <PGRP_ID>").append(o).append("</PGRP_ID>\n");
		}

		o = loyaltyParamsDTO.getOldProductGroup();

		if (o != null)
		{
			buffer.append("    <PGRP_ID_OLD>").append(o).append("</PGRP_ID_OLD>\n");
		}

		o = loyaltyParamsDTO.getLegalTender();

		if (o != null)
		{
			buffer.append("    <LEGT_ID>").append(o).append("</LEGT_ID>\n");
		}

		o = loyaltyParamsDTO.getOldLegalTender();

		if (o != null)
		{
			buffer.append("    <LEGT_ID_OLD>").append(o).append("</LEGT_ID_OLD>\n");
		}

		// Dates are written in the timestamp string form produced by PersistenceDates.
		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getStartDate());

		if (o != null)
		{
			buffer.append("    <LOYP_DIS_FROM_DATE>").append(o)
						.append("</LOYP_DIS_FROM_DATE>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getOldStartDate());

		if (o != null)
		{
			buffer.append("    <LOYP_DIS_FROM_DATE_OLD>").append(o)
						.append("</LOYP_DIS_FROM_DATE_OLD>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getEndDate());

		if (o != null)
		{
			buffer.append("    <LOYP_DIS_TO_DATE>").append(o)
						.append("</LOYP_DIS_TO_DATE>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getOldEndDate());

		if (o != null)
		{
			buffer.append("    <LOYP_DIS_TO_DATE_OLD>").append(o)
						.append("</LOYP_DIS_TO_DATE_OLD>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getCreatedDate());

		if (o != null)
		{
			buffer.append("    <LOYP_CREATED>").append(o).append("</LOYP_CREATED>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getOldCreatedDate());

		if (o != null)
		{
			buffer.append("    <LOYP_CREATED_OLD>").append(o)
						.append("</LOYP_CREATED_OLD>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getModifiedDate());

		if (o != null)
		{
			buffer.append("    <LOYP_MODIFIED>").append(o).append("</LOYP_MODIFIED>\n");
		}

		o = PersistenceDates.javaSqlTimestampString(loyaltyParamsDTO.getOldModifiedDate());

		if (o != null)
		{
			buffer.append("    <LOYP_MODIFIED_OLD>").append(o)
						.append("</LOYP_MODIFIED_OLD>\n");
		}

		o = loyaltyParamsDTO.getDiscountPercent();

		if (o != null)
		{
			buffer.append("    <LOYP_DISC_PERCENT>").append(o)
						.append("</LOYP_DISC_PERCENT>\n");
		}

		o = loyaltyParamsDTO.getOldDiscountPercent();

		if (o != null)
		{
			buffer.append("    <LOYP_DISC_PERCENT_OLD>").append(o)
						.append("</LOYP_DISC_PERCENT_OLD>\n");
		}

		o = loyaltyParamsDTO.getPointsAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_POINTS_AMOUNT>").append(o)
						.append("</LOYP_POINTS_AMOUNT>\n");
		}

		o = loyaltyParamsDTO.getOldPointsAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_POINTS_AMOUNT_OLD>").append(o)
						.append("</LOYP_POINTS_AMOUNT_OLD>\n");
		}

		o = loyaltyParamsDTO.getMinTransactionAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MIN_TXN_AMNT>").append(o)
						.append("</LOYP_MIN_TXN_AMNT>\n");
		}

		o = loyaltyParamsDTO.getOldMinTransactionAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MIN_TXN_AMNT_OLD>").append(o)
						.append("</LOYP_MIN_TXN_AMNT_OLD>\n");
		}

		o = loyaltyParamsDTO.getMaxTransactionAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MAX_TXN_AMNT>").append(o)
						.append("</LOYP_MAX_TXN_AMNT>\n");
		}

		o = loyaltyParamsDTO.getOldMaxTransactionAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MAX_TXN_AMNT_OLD>").append(o)
						.append("</LOYP_MAX_TXN_AMNT_OLD>\n");
		}

		o = loyaltyParamsDTO.getMinTimePeriodSpendAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MIN_TP_AMNT>").append(o)
						.append("</LOYP_MIN_TP_AMNT>\n");
		}

		o = loyaltyParamsDTO.getOldMinTimePeriodSpendAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MIN_TP_AMNT_OLD>").append(o)
						.append("</LOYP_MIN_TP_AMNT_OLD>\n");
		}

		o = loyaltyParamsDTO.getMaxTimePeriodSpendAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MAX_TP_AMNT>").append(o).append("</LOYP_MAX_TP_AMNT>\n");
		}

		o = loyaltyParamsDTO.getOldMaxTimePeriodSpendAmount();

		if (o != null)
		{
			buffer.append("    <LOYP_MAX_TP_AMNT_OLD>").append(o)
						.append("</LOYP_MAX_TP_AMNT_OLD>\n");
		}

		o = loyaltyParamsDTO.getMaxTimePeriodTransactions();

		if (o != null)
		{
			buffer.append("    <LOYP_MAX_TP_TXN>").append(o).append("</LOYP_MAX_TP_TXN>\n");
		}

		o = loyaltyParamsDTO.getOldMaxTimePeriodTransactions();

		if (o != null)
		{
			buffer.append("    <LOYP_MAX_TP_TXN_OLD>").append(o)
						.append("</LOYP_MAX_TP_TXN_OLD>\n");
		}

		o = loyaltyParamsDTO.getMaxTimePeriodValue();

		if (o != null)
		{
			buffer.append("    <LOYP_TP_VALUE>").append(o).append("</LOYP_TP_VALUE>\n");
		}

		o = loyaltyParamsDTO.getOldMaxTimePeriodValue();

		if (o != null)
		{
			buffer.append("    <LOYP_TP_VALUE_OLD>").append(o)
						.append("</LOYP_TP_VALUE_OLD>\n");
		}

		o = loyaltyParamsDTO.getMaxTimePeriodValueUnits();

		if (o != null)
		{
			buffer.append("    <LOYP_TP_UNIT_CONST>").append(o)
						.append("</LOYP_TP_UNIT_CONST>\n");
		}

		o = loyaltyParamsDTO.getOldMaxTimePeriodValueUnits();

		if (o != null)
		{
			buffer.append("    <LOYP_TP_UNIT_CONST_OLD>").append(o)
						.append("</LOYP_TP_UNIT_CONST_OLD>\n");
		}

		o = loyaltyParamsDTO.getStaffDiscountCategory();

		if (o != null)
		{
			buffer.append("    <VALC_ID_SDIS_CAT>").append(o)
						.append("</VALC_ID_SDIS_CAT>\n");
		}

		o = loyaltyParamsDTO.getOldStaffDiscountCategory();

		if (o != null)
		{
			buffer.append("    <VALC_ID_SDIS_CAT_OLD>").append(o)
						.append("</VALC_ID_SDIS_CAT_OLD>\n");
		}

		o = formatXML(loyaltyParamsDTO.getCode());

		if (o != null)
		{
			buffer.append("    <LOYP_CODE>").append(o).append("</LOYP_CODE>\n");
		}

		o = formatXML(loyaltyParamsDTO.getOldCode());

		if (o != null)
		{
			buffer.append("    <LOYP_CODE_OLD>").append(o).append("</LOYP_CODE_OLD>\n");
		}

		// Points reward is a primitive int, so both of its elements are always written, with 0
		// when unset.
		buffer.append("    <LOYP_POINTS_REWARD>").append(loyaltyParamsDTO.getPointsReward())
					.append("</LOYP_POINTS_REWARD>\n");
		buffer.append("    <LOYP_POINTS_REWARD_OLD>").append(loyaltyParamsDTO
					.getOldPointsReward()).append("</LOYP_POINTS_REWARD_OLD>\n");

		o = loyaltyParamsDTO.getLCount();

		if (o != null)
		{
			buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
		}

		o = loyaltyParamsDTO.getOldLCount();

		if (o != null)
		{
			buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
		}

		// Scheme code and name come from the joined scheme table, yet they still appear in the
		// change record.
		o = formatXML(loyaltyParamsDTO.getSchemeCode());

		if (o != null)
		{
			buffer.append("    <LOYS_CODE>").append(o).append("</LOYS_CODE>\n");
		}

		o = formatXML(loyaltyParamsDTO.getOldSchemeCode());

		if (o != null)
		{
			buffer.append("    <LOYS_CODE_OLD>").append(o).append("</LOYS_CODE_OLD>\n");
		}

		o = formatXML(loyaltyParamsDTO.getSchemeName());

		if (o != null)
		{
			buffer.append("    <LOYS_NAME>").append(o).append("</LOYS_NAME>\n");
		}

		o = formatXML(loyaltyParamsDTO.getOldSchemeName());

		if (o != null)
		{
			buffer.append("    <LOYS_NAME_OLD>").append(o).append("</LOYS_NAME_OLD>\n");
		}

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Get the Spring row mapper.
	 * 
	 * @return The row mapper.
	 * 
	 * @exception SQLException
	 *                Thrown if there is a problem backing this DAO.
	 * @exception PersistenceException
	 *                Thrown if there is a persistence problem.
	 */
	protected RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * This class is used to map the result set to the required entities.
	 */
	protected static final class ResultMapper
		implements RowMapper
	{
		/**
		 * Map the row to an entity.
		 * 
		 * @param resultSet
		 *            The result set.
		 * @param rowNum
		 *            The row number.
		 * 
		 * @return The entity.
		 * 
		 * @exception SQLException
		 *                Thrown if there is a problem with the mapper.
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
			throws SQLException
		{
			try
			{
				return createDTO(resultSet);
			}
			catch(PersistenceException e)
			{
				// RowMapper may only throw SQLException, so the persistence failure is rethrown as
				// one, carrying only its message.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}

	/**
	 * Takes a BigDecimal and returns a SimplePrimaryKey with it, if the BigDecimal is not
	 * null.
	 * 
	 * @param value
	 *            The BigDecimal.
	 * 
	 * @return The SimplePrimaryKey.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value)
	{
		// A NULL column gives a null key rather than a key wrapping null, so optional references
		// stay absent.
		if (value == null)
		{
			return null;
		}

		return new SimplePrimaryKey(value);
	}

	/**
	 * Populates a DTO with the data in a result set row.
	 * 
	 * @param resultSet
	 *            The result set.
	 * 
	 * @return The populated DTO.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	protected static PersistenceEntity createDTO(ResultSet resultSet)
		throws SQLException, PersistenceException
	{
		// Columns are read by position, so this order must follow the SELECT list shared by every
		// fetch statement: 25 LOYALTY_PARAMS columns, then LOYS_CODE and LOYS_NAME from the joined
		// scheme. Adding or moving a column in one place and not the other shifts every later
		// field.
		int columnIndex = 1;
		LoyaltyParamsDTO dto = LoyaltyParamsDTOHome.create();
		dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(columnIndex++)));
		// Each old value starts equal to the value just read, so a later change can be reported
		// with both its new and its old value.
		dto.setOldPrimaryKey(dto.getPrimaryKey());
		dto.setName(resultSet.getString(columnIndex++));
		dto.setOldName(dto.getName());
		dto.setScheme(simplePrimaryKey(resultSet.getBigDecimal(columnIndex++)));
		dto.setOldScheme(dto.getScheme());
		dto.setOrgUnit(simplePrimaryKey(resultSet.getBigDecimal(columnIndex++)));
		dto.setOldOrgUnit(dto.getOrgUnit());
		dto.setCardType(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setDesignation(simplePrimaryKey(resultSet.getBigDecimal(columnIndex++)));
		dto.setOldDesignation(dto.getDesignation());
		dto.setProductGroup(simplePrimaryKey(resultSet.getBigDecimal(columnIndex++)));
		dto.setOldProductGroup(dto.getProductGroup());
		dto.setLegalTender(simplePrimaryKey(resultSet.getBigDecimal(columnIndex++)));
		dto.setOldLegalTender(dto.getLegalTender());
		// Dates are read as strings and parsed by PersistenceDates.
		dto.setStartDate(PersistenceDates.date(resultSet.getString(columnIndex++)));
		dto.setOldStartDate(dto.getStartDate());
		dto.setEndDate(PersistenceDates.date(resultSet.getString(columnIndex++)));
		dto.setOldEndDate(dto.getEndDate());
		dto.setCreatedDate(PersistenceDates.date(resultSet.getString(columnIndex++)));
		dto.setOldCreatedDate(dto.getCreatedDate());
		dto.setModifiedDate(PersistenceDates.date(resultSet.getString(columnIndex++)));
		dto.setOldModifiedDate(dto.getModifiedDate());
		dto.setDiscountPercent(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setPointsAmount(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setMinTransactionAmount(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setMaxTransactionAmount(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setMinTimePeriodSpendAmount(minimiseScale(resultSet.getBigDecimal(
					columnIndex++)));
		dto.setMaxTimePeriodSpendAmount(minimiseScale(resultSet.getBigDecimal(
					columnIndex++)));
		dto.setMaxTimePeriodTransactions(minimiseScale(resultSet.getBigDecimal(
					columnIndex++)));
		dto.setMaxTimePeriodValue(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setMaxTimePeriodValueUnits(minimiseScale(resultSet.getBigDecimal(
					columnIndex++)));
		dto.setStaffDiscountCategory(simplePrimaryKey(resultSet.getBigDecimal(
					columnIndex++)));
		dto.setOldStaffDiscountCategory(dto.getStaffDiscountCategory());
		dto.setCode(resultSet.getString(columnIndex++));
		dto.setOldCode(dto.getCode());
		// getInt returns 0 for a SQL NULL, so a missing points reward is read as zero.
		dto.setPointsReward(resultSet.getInt(columnIndex++));
		dto.setOldPointsReward(dto.getPointsReward());
		// The lock count read here is the one that update and delete later compare against.
		dto.setLCount(minimiseScale(resultSet.getBigDecimal(columnIndex++)));
		dto.setSchemeCode(resultSet.getString(columnIndex++));
		dto.setOldSchemeCode(dto.getSchemeCode());
		dto.setSchemeName(resultSet.getString(columnIndex++));
		dto.setOldSchemeName(dto.getSchemeName());
		// The entity mirrors a stored row, so it is marked both loaded and persisted.
		dto.setLoaded();
		dto.setPersisted();
		return dto;
	}

/**
	 * Retrieve records in blocks.
	 * 
	 * @param start
	 *            The start record number counting from 1.
	 * @param blockSize
	 *            The number of records to return from the start record.
	 * 
	 * @return A record block containing the required block of records matching the
	 *         criteria.
	 * 
	 * @exception PersistenceException
	 *                Thrown if there is a persistence problem.
	 */
	public RecordBlock fetchAll(ITransactionContext transactionContext, int start,
		int blockSize)
		throws PersistenceException
	{
		// Record numbers count from 1.
		return fetchAllImpl(transactionContext, start, blockSize);
	}

	/**
	 * This gets the SQL statement used to fetch all the entities.
	 * 
	 * @return The SQL statement.
	 */
	public String getFetchAllStatement()
	{
		// The inner join to LOYALTY_SCHEME leaves out any parameter row whose LOYS_ID has no
		// scheme. It also supplies the scheme code and name, which create and update never write.
		// Rows come back ordered by name.
		String statement = "SELECT loyp.LOYP_ID,loyp.LOYP_NAME,loyp.LOYS_ID,loyp.ORGU_ID,loyp.VALC_ID_LOYC_CT,loyp.DESI_ID,loyp.PGRP_ID,loyp.LEGT_ID,loyp.LOYP_DIS_FROM_DATE,loyp.LOYP_DIS_TO_DATE,loyp.LOYP_CREATED,loyp.LOYP_MODIFIED,loyp.LOYP_DISC_PERCENT,loyp.LOYP_POINTS_AMOUNT,loyp.LOYP_MIN_TXN_AMNT,loyp.LOYP_MAX_TXN_AMNT,loyp.LOYP_MIN_TP_AMNT,loyp.LOYP_MAX_TP_AMNT,loyp.LOYP_MAX_TP_TXN,loyp.LOYP_TP_VALUE,loyp.LOYP_TP_UNIT_CONST,loyp.VALC_ID_SDIS_CAT,loyp.LOYP_CODE,loyp.LOYP_POINTS_REWARD,loyp.LCOUNT,loys.LOYS_CODE,loys.LOYS_NAME FROM LOYALTY_PARAMS loyp, LOYALTY_SCHEME loys WHERE loyp.LOYS_ID = loys.LOYS_ID ORDER BY loyp.LOYP_NAME ASC";
		return statement;
	}

	/**
	 * This populates the SQL for fetching all the entities.
	 * 
	 * @return The statement parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// The fetch-all statement has no placeholders, so there is nothing to bind.
		Object[] parameters = null;
		return parameters;
	}

	/**
	 * Fetch the entity with the given primary key.
	 * 
	 * @param primaryKey
	 *            The primary key.
	 * 
	 * @return The entity with the given primary key.
	 * 
	 * @exception PersistenceException
	 *                Thrown if there is a persistence problem.
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
		PrimaryKey primaryKey)
		throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/**
	 * This gets the SQL statement used to fetch by primary key.
	 * 
	 * @return The SQL statement.
	 */
	public String getFetchByPrimaryKeyStatement()
	{
		String statement = "SELECT loyp.LOYP_ID,loyp.LOYP_NAME,loyp.LOYS_ID,loyp.ORGU_ID,loyp.VALC_ID_LOYC_CT,loyp.DESI_ID,loyp.PGRP_ID,loyp.LEGT_ID,loyp.LOYP_DIS_FROM_DATE,loyp.LOYP_DIS_TO_DATE,loyp.LOYP_CREATED,loyp.LOYP_MODIFIED,loyp.LOYP_DISC_PERCENT,loyp.LOYP_POINTS_AMOUNT,loyp.LOYP_MIN_TXN_AMNT,loyp.LOYP_MAX_TXN_AMNT,loyp.LOYP_MIN_TP_AMNT,loyp.LOYP_MAX_TP_AMNT,loyp.LOYP_MAX_TP_TXN,loyp.LOYP_TP_VALUE,loyp.LOYP_TP_UNIT_CONST,loyp.VALC_ID_SDIS_CAT,loyp.LOYP_CODE,loyp.LOYP_POINTS_REWARD,loyp.LCOUNT,loys.LOYS_CODE,loys.LOYS_NAME FROM LOYALTY_PARAMS loyp, LOYALTY_SCHEME loys WHERE loyp.LOYP_ID = ? AND loyp.LOYS_ID = loys.LOYS_ID";
		return statement;
	}

	/**
	 * This populates the SQL for fetching by the primary key.
	 * 
	 * @param primaryKey
	 *            The primary key of the entity to fetch.
	 * 
	 * @return The parameters for the query.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(
		ITransactionContext transactionContext, PrimaryKey primaryKey)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int argNum = 0;
		// The key must be a SimplePrimaryKey, or the cast fails. A null key binds NULL, which
		// matches no row under =.
		parameters[argNum++] = (primaryKey == null) ? null : ((SimplePrimaryKey)
					primaryKey).getId();
		return parameters;
	}

	/**
	 * Gets the loyalty parameters for the given name.
	 * 
	 * @param name
	 *            The name of the loyalty parameters to find.
	 * 
	 * @return The loyalty parameters or null if they are not found.
	 * 
	 * @exception PersistenceException
	 *                Thrown if there is a persistence problem.
	 * @exception IllegalArgumentException
	 *                Thrown if name is null.
	 */
	public LoyaltyParamsDTO fetchByName(ITransactionContext transactionContext, String name)
		throws PersistenceException
	{
		// A null name is rejected before querying; as a bound value it could never satisfy
		// LOYP_NAME = ?.
		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		LoyaltyParamsDTO dto = null;

		try
		{
			Object[] parameters = populateFetchByNameStatement(transactionContext, name);
			List results = jdbctemplate.query(getFetchByNameStatement(), parameters,
					getArgumentTypes(parameters), createRowMapper());

			// If several rows share the name, the first one returned is used. The statement has no
			// ORDER BY, so which one is not fixed. No rows gives null.
			if (results.size() > 0)
			{
				Iterator iterator = results.iterator();
				dto = (LoyaltyParamsDTO)iterator.next();
			}

			return dto;
		}
		catch(PersistenceException pe)
		{
			throw pe;
		}
		catch(Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
	}

	/**
	 * This gets the SQL statement used to get the entity by name.
	 * 
	 * @return The SQL statement.
	 */
	public String getFetchByNameStatement()
	{
		String statement = "SELECT loyp.LOYP_ID,loyp.LOYP_NAME,loyp.LOYS_ID,loyp.ORGU_ID,loyp.VALC_ID_LOYC_CT,loyp.DESI_ID,loyp.PGRP_ID,loyp.LEGT_ID,loyp.LOYP_DIS_FROM_DATE,loyp.LOYP_DIS_TO_DATE,loyp.LOYP_CREATED,loyp.LOYP_MODIFIED,loyp.LOYP_DISC_PERCENT,loyp.LOYP_POINTS_AMOUNT,loyp.LOYP_MIN_TXN_AMNT,loyp.LOYP_MAX_TXN_AMNT,loyp.LOYP_MIN_TP_AMNT,loyp.LOYP_MAX_TP_AMNT,loyp.LOYP_MAX_TP_TXN,loyp.LOYP_TP_VALUE,loyp.LOYP_TP_UNIT_CONST,loyp.VALC_ID_SDIS_CAT,loyp.LOYP_CODE,loyp.LOYP_POINTS_REWARD,loyp.LCOUNT,loys.LOYS_CODE,loys.LOYS_NAME FROM LOYALTY_PARAMS loyp, LOYALTY_SCHEME loys WHERE loyp.LOYP_NAME = ? AND loyp.LOYS_ID = loys.LOYS_ID";
		return statement;
	}

	/**
	 * This is used to populate the SQL for fetching by name.
	 * 
	 * @param name
	 *            The name to search for.
	 * 
	 * @return The parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateFetchByNameStatement(ITransactionContext transactionContext,
		String name)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int argNum = 0;
		parameters[argNum++] = name;
		return parameters;
	}

	/**
	 * Fetches a block of loyalty parameters for a given staff discount category.
	 * 
	 * @param staffDiscountCategory
	 *            The staff discount category to search for.
	 * @param start
	 *            The record number to start from.
	 * @param blockSize
	 *            The maximum number of records to return.
	 * 
	 * @return The required block of loyalty parameters for the given staff discount
	 *         category, or an empty block if blockSize is 0.
	 * 
	 * @exception PersistenceException
	 *                Thrown if there is a persistence problem.
	 * @exception InvalidStartRecordException
	 *                Thrown if start is invalid.
	 * @exception IllegalArgumentException
	 *                Thrown if staffDiscountCategory is null.
	 */
	public RecordBlock fetchByStaffDiscountCategory(
		ITransactionContext transactionContext, PrimaryKey staffDiscountCategory,
		int start, int blockSize)
		throws PersistenceException
	{
		// The start check runs before the null check, so a bad start is reported even when the
		// category is also null.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (staffDiscountCategory == null)
		{
			throw new IllegalArgumentException("staffDiscountCategory cannot be null");
		}

		List records = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		// A block size of zero returns the shared empty block without querying.
		if (blockSize != 0)
		{
			try
			{
				Object[] parameters = populateFetchByStaffDiscountCategoryStatement(
							transactionContext, staffDiscountCategory);
				records = jdbctemplate.query(getFetchByStaffDiscountCategoryStatement(),
						parameters, getArgumentTypes(parameters), createRowMapper());
				// The query returns every matching row, and start and blockSize are handed to
				// RecordBlock as given. The last record number is start plus the row count minus
				// one. For start 5 and 3 rows that is 7; with no rows it is 4, one before start.
				block = new RecordBlock(records, start, blockSize, 0, start +
							records.size() - 1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return block;
	}

	/**
	 * This gets the SQL statement used to get the entity by staff discount category.
	 * 
	 * @return The SQL statement.
	 */
	public String getFetchByStaffDiscountCategoryStatement()
	{
		String statement = "SELECT loyp.LOYP_ID,loyp.LOYP_NAME,loyp.LOYS_ID,loyp.ORGU_ID,loyp.VALC_ID_LOYC_CT,loyp.DESI_ID,loyp.PGRP_ID,loyp.LEGT_ID,loyp.LOYP_DIS_FROM_DATE,loyp.LOYP_DIS_TO_DATE,loyp.LOYP_CREATED,loyp.LOYP_MODIFIED,loyp.LOYP_DISC_PERCENT,loyp.LOYP_POINTS_AMOUNT,loyp.LOYP_MIN_TXN_AMNT,loyp.LOYP_MAX_TXN_AMNT,loyp.LOYP_MIN_TP_AMNT,loyp.LOYP_MAX_TP_AMNT,loyp.LOYP_MAX_TP_TXN,loyp.LOYP_TP_VALUE,loyp.LOYP_TP_UNIT_CONST,loyp.VALC_ID_SDIS_CAT,loyp.LOYP_CODE,loyp.LOYP_POINTS_REWARD,loyp.LCOUNT,loys.LOYS_CODE,loys.LOYS_NAME FROM LOYALTY_PARAMS loyp, LOYALTY_SCHEME loys WHERE loyp.VALC_ID_SDIS_CAT = ? AND loyp.LOYS_ID = loys.LOYS_ID";
		return statement;
	}

	/**
	 * This is used to populate the SQL for fetching by staff discount category.
	 * 
	 * @param staffDiscountCategory
	 *            The staff discount category.
	 * 
	 * @return The parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateFetchByStaffDiscountCategoryStatement(
		ITransactionContext transactionContext, PrimaryKey staffDiscountCategory)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = new Object[1];
		int argNum = 0;
		// Only a SimplePrimaryKey is accepted, and any other PrimaryKey type fails the cast.
		parameters[argNum++] = (staffDiscountCategory == null) ? null : ((SimplePrimaryKey)
					staffDiscountCategory).getId();
		return parameters;
	}

	/*
	 * Fetches a block of loyalty parameters for a given name search string and search
	 * type.
	 * 
	 * @param name The name or partial name to search for.
	 * @param nameSearchType The search type. @param start The record number to start
	 * from. @param blockSize The maximum number of records to return.
	 * 
	 * @return The required block of loyalty parameters for the given name search string
	 * and type, or an empty block if blockSize is 0.
	 * 
	 * @exception PersistenceException Thrown if there is a persistence problem.
	 * 
	 * @exception InvalidStartRecordException Thrown if start is invalid.
	 * 
	 * @exception IllegalArgumentException Thrown if name is null.
	 * 
	 * @exception UnknownSearchTypeException Thrown if nameSearchType is unknown.
	 */
	public RecordBlock searchByName(ITransactionContext transactionContext, String name,
		int nameSearchType, int start, int blockSize)
		throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}

		if (name == null)
		{
			throw new IllegalArgumentException("name cannot be null");
		}

		List records = new ArrayList();
		RecordBlock block = RecordBlock.EMPTY_BLOCK;

		if (blockSize != 0)
		{
			try
			{
				Object[] parameters = populateSearchByNameStatement(transactionContext,
							name, nameSearchType);
				records = jdbctemplate.query(getSearchByNameStatement(), parameters,
						getArgumentTypes(parameters), createRowMapper());
				// Numbered the same way as the staff discount category fetch: start 1 with 10
				// matches gives records 1 to 10.
				block = new RecordBlock(records, start, blockSize, 0, start +
							records.size() - 1);
			}
			catch(PersistenceException pe)
			{
				throw pe;
			}
			catch(Exception sqle)
			{
				log.error("Caught Exception", sqle);
				throw new PersistenceException("Caught exception", sqle);
			}
		}

		return block;
	}

	/**
	 * This gets the SQL statement used to search for the entities.
	 * 
	 * @return The SQL statement.
	 */
	public String getSearchByNameStatement()
	{
		// Both sides are upper-cased, so the match ignores case.
		String statement = "SELECT loyp.LOYP_ID,loyp.LOYP_NAME,loyp.LOYS_ID,loyp.ORGU_ID,loyp.VALC_ID_LOYC_CT,loyp.DESI_ID,loyp.PGRP_ID,loyp.LEGT_ID,loyp.LOYP_DIS_FROM_DATE,loyp.LOYP_DIS_TO_DATE,loyp.LOYP_CREATED,loyp.LOYP_MODIFIED,loyp.LOYP_DISC_PERCENT,loyp.LOYP_POINTS_AMOUNT,loyp.LOYP_MIN_TXN_AMNT,loyp.LOYP_MAX_TXN_AMNT,loyp.LOYP_MIN_TP_AMNT,loyp.LOYP_MAX_TP_AMNT,loyp.LOYP_MAX_TP_TXN,loyp.LOYP_TP_VALUE,loyp.LOYP_TP_UNIT_CONST,loyp.VALC_ID_SDIS_CAT,loyp.LOYP_CODE,loyp.LOYP_POINTS_REWARD,loyp.LCOUNT,loys.LOYS_CODE,loys.LOYS_NAME FROM LOYALTY_PARAMS loyp, LOYALTY_SCHEME loys WHERE UPPER(loyp.LOYP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND loyp.LOYS_ID = loys.LOYS_ID ORDER BY loyp.LOYP_NAME ASC";
		return statement;
	}

	/**
	 * This is used to populate the SQL for searching.
	 * 
	 * @param name
	 *            The name to search for.
	 * @param nameSearchType
	 *            The search type.
	 * 
	 * @return The parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 * @exception UnknownSearchTypeException
	 *                Thrown if the search type is not known.
	 */
	public Object[] populateSearchByNameStatement(ITransactionContext transactionContext,
		String name, int nameSearchType)
		throws SQLException, UnsupportedMethodException, PersistenceException,
		UnknownSearchTypeException
	{
		Object[] parameters = new Object[1];
		int argNum = 0;

		// Search types 0 to 3 give exact, starts-with, ends-with and contains matches. For the
		// name "AB" they yield "AB", "AB%", "%AB" and "%AB%". The value goes through LIKE even for
		// type 0, so a % or _ inside the name still acts as a wildcard.
		switch(nameSearchType)
		{
			case 0:

				// No pattern required.
				break;

			case 1:

				// Starting pattern required.
				name = name + '%';
				break;

			case 2:

				// Ending pattern required.
				name = '%' + name;
				break;

			case 3:

				// Contains pattern required.
				name = '%' + name + '%';
				break;

			// Any other type fails here, before any query runs.
			default:
				throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" +
					nameSearchType);
		}

		parameters[argNum++] = name;
		return parameters;
	}

	/*
	 * Updates the entity in the database.
	 * 
	 * @param dto The object to update.
	 * 
	 * @exception PersistenceException Thrown if there is some other problem with the
	 * query.
	 */
	public PersistenceEntity update(ITransactionContext transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		// Statement 1 is the only update statement this DAO defines.
		dto = updateImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * This gets the SQL statement used to update the entities.
	 * 
	 * @param statementNumber
	 *            Indicates which statement to return.
	 * 
	 * @return The SQL statement.
	 */
	public String getUpdateStatement(int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
			{
				// LCOUNT is the row's lock counter. The WHERE clause only matches while the stored
				// count still equals the one read, and the SET raises it by one, so a row changed
				// by someone else since it was read is left untouched. Every placeholder here must
				// line up one for one with populateUpdateStatement.
				String statement = "UPDATE LOYALTY_PARAMS SET LOYP_ID=?,LOYP_NAME=?,LOYS_ID=?,ORGU_ID=?,VALC_ID_LOYC_CT=?,DESI_ID=?,PGRP_ID=?,LEGT_ID=?,LOYP_DIS_FROM_DATE=?,LOYP_DIS_TO_DATE=?,LOYP_CREATED=?,LOYP_MODIFIED=?,LOYP_DISC_PERCENT=?,LOYP_POINTS_AMOUNT=?,LOYP_MIN_TXN_AMNT=?,LOYP_MAX_TXN_AMNT=?,LOYP_MIN_TP_AMNT=?,LOYP_MAX_TP_AMNT=?,LOYP_MAX_TP_TXN=?,LOYP_TP_VALUE=?,LOYP_TP_UNIT_CONST=?,VALC_ID_SDIS_CAT=?,LOYP_CODE=?,LOYP_POINTS_REWARD=?,LCOUNT=LCOUNT+1 WHERE LOYP_ID = ? AND LCOUNT = ?";
				return statement;
			}

			default:
				// An unknown statement number throws an unchecked Error.
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * This is used to populate the SQL for updating. It also updates the internal state of
	 * the entity.
	 * 
	 * @param dto
	 *            The entity to update.
	 * @param statementNumber
	 *            Indicates which statement parameters to return.
	 * 
	 * @return The parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = null;

		switch(statementNumber)
		{
			case 1:
			{
				// Twenty-four SET values come first, then the two WHERE values, primary key and
				// then LCOUNT, in the exact order of the update statement. LCOUNT has no SET
				// placeholder because the SQL increments it itself.
				parameters = new Object[26];
				LoyaltyParamsDTO dtoLoyaltyParams = (LoyaltyParamsDTO)dto;

				int argNum = 0;
				parameters[argNum++] = (dtoLoyaltyParams.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getPrimaryKey()).getId();
				parameters[argNum++] = dtoLoyaltyParams.getName();
				parameters[argNum++] = (dtoLoyaltyParams.getScheme() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getScheme()).getId();
				parameters[argNum++] = (dtoLoyaltyParams.getOrgUnit() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getOrgUnit()).getId();
				parameters[argNum++] = dtoLoyaltyParams.getCardType();
				parameters[argNum++] = (dtoLoyaltyParams.getDesignation() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getDesignation()).getId();
				parameters[argNum++] = (dtoLoyaltyParams.getProductGroup() == null)
						? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getProductGroup())
								.getId();
				parameters[argNum++] = (dtoLoyaltyParams.getLegalTender() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getLegalTender()).getId();
				// Dates are converted to their database form here. The fetch side parses them back
				// from strings.
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getStartDate());
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getEndDate());
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getCreatedDate());
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getModifiedDate());
				parameters[argNum++] = dtoLoyaltyParams.getDiscountPercent();
				parameters[argNum++] = dtoLoyaltyParams.getPointsAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMinTransactionAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTransactionAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMinTimePeriodSpendAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodSpendAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodTransactions();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodValue();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodValueUnits();
				parameters[argNum++] = (dtoLoyaltyParams.getStaffDiscountCategory() ==
							null) ? null : ((SimplePrimaryKey)dtoLoyaltyParams
							.getStaffDiscountCategory()).getId();
				parameters[argNum++] = dtoLoyaltyParams.getCode();
				// The int points reward is boxed so it can sit in the parameter array.
				parameters[argNum++] = new Integer(dtoLoyaltyParams.getPointsReward());
				// The primary key is bound twice: once to rewrite LOYP_ID with its own value, and
				// once here to pick the row.
				parameters[argNum++] = (dtoLoyaltyParams.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getPrimaryKey()).getId();
				// This is the count held since the fetch. If another writer has raised LCOUNT in
				// the meantime, the WHERE clause no longer matches.
				parameters[argNum++] = dtoLoyaltyParams.getLCount();
				// The SQL raises the stored count by one, so the DTO is brought level with it.
				if (dtoLoyaltyParams.getLCount() != null)
				{
					dtoLoyaltyParams.setLCount(dtoLoyaltyParams.getLCount().add(BigDecimal.valueOf(1)));
				}

				// The DTO is marked persisted while its parameters are built.
				dto.setPersisted();
				break;
			}

			default:
				throw new SQLException("Invalid statement number");
		}

		return parameters;
	}

	/*
	 * Creates a loyalty parameter entry in the database with the given information.
	 * 
	 * @param dto The information to use to create the loyalty parameter entry.
	 * 
	 * @exception PersistenceException Thrown if there is some other problem with the
	 * query.
	 */
	public PersistenceEntity create(ITransactionContext transactionContext,
		PersistenceEntity dto)
		throws PersistenceException
	{
		dto = createImpl(transactionContext, dto, 1);
		return dto;
	}

	/**
	 * This gets the SQL statement used to create the entities.
	 * 
	 * @param statementNumber
	 *            Indicates which statement to return.
	 * 
	 * @return The SQL statement.
	 */
	public String getCreateStatement(int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:

				// Twenty-five columns and twenty-five placeholders. LOYS_CODE and LOYS_NAME belong
				// to the scheme table and are never inserted.
				String statement = "INSERT INTO LOYALTY_PARAMS ( LOYP_ID,LOYP_NAME,LOYS_ID,ORGU_ID,VALC_ID_LOYC_CT,DESI_ID,PGRP_ID,LEGT_ID,LOYP_DIS_FROM_DATE,LOYP_DIS_TO_DATE,LOYP_CREATED,LOYP_MODIFIED,LOYP_DISC_PERCENT,LOYP_POINTS_AMOUNT,LOYP_MIN_TXN_AMNT,LOYP_MAX_TXN_AMNT,LOYP_MIN_TP_AMNT,LOYP_MAX_TP_AMNT,LOYP_MAX_TP_TXN,LOYP_TP_VALUE,LOYP_TP_UNIT_CONST,VALC_ID_SDIS_CAT,LOYP_CODE,LOYP_POINTS_REWARD,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				return statement;

			default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * Populates the primary key of the DTO. This is only relevant for tables that use
	 * locally generated primary keys, or 'seeded' primary keys.
	 * 
	 * @param statementNumber
	 *            Indicates which statement to process.
	 * @param dto
	 *            The DTO.
	 */
	protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch(statementNumber)
		{
			// Only statement 1 exists, and its key is assigned to the DTO here.
			case 1:
				((LoyaltyParamsDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto,
					statementNumber));
				break;

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

	/**
	 * Gets the primary key for the given dto. This is only relevant for tables that use
	 * locally generated or 'seeded' keys.
	 * 
	 * @param statementNumber
	 *            Indicates which statement to process.
	 * @param dto
	 *            The DTO.
	 * 
	 * @return The primary key.
	 */
	protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch(statementNumber)
		{
			case 1:
			{
				// New keys come from the LOYALTY_PARAMS_SEQ sequence, not from the DTO.
				return getNextDatabaseId(transactionContext, "LOYALTY_PARAMS_SEQ");
			}

			default:
				throw new PersistenceException("Invalid statement number");
		}
	}

/**
	 * Populates the statement parameters for creating a loyalty parameter. It also updates
	 * the internal state of the DTO.
	 * 
	 * @param dto
	 *            The information to use to populate the loyalty parameter.
	 * 
	 * @param statementNumber
	 *            Indicates which statement parameters to return.
	 * 
	 * @return The parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = null;

		switch(statementNumber)
		{
			case 1:
			{
				// One value per insert column, in the column order of the insert statement, with
				// LCOUNT last.
				parameters = new Object[25];
				LoyaltyParamsDTO dtoLoyaltyParams = (LoyaltyParamsDTO)dto;

				int argNum = 0;
				// A new row starts with a lock count of zero. It is set on the DTO first, so the
				// stored value and the value in memory agree, and the first update then matches on
				// zero.
				dtoLoyaltyParams.setLCount(Constants.ZERO);
				parameters[argNum++] = (dtoLoyaltyParams.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getPrimaryKey()).getId();
				parameters[argNum++] = dtoLoyaltyParams.getName();
				parameters[argNum++] = (dtoLoyaltyParams.getScheme() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getScheme()).getId();
				parameters[argNum++] = (dtoLoyaltyParams.getOrgUnit() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getOrgUnit()).getId();
				parameters[argNum++] = dtoLoyaltyParams.getCardType();
				parameters[argNum++] = (dtoLoyaltyParams.getDesignation() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getDesignation()).getId();
				parameters[argNum++] = (dtoLoyaltyParams.getProductGroup() == null)
						? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getProductGroup())
								.getId();
				parameters[argNum++] = (dtoLoyaltyParams.getLegalTender() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getLegalTender()).getId();
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getStartDate());
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getEndDate());
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getCreatedDate());
				parameters[argNum++] = PersistenceDates.databaseDate(dtoLoyaltyParams
									.getModifiedDate());
				parameters[argNum++] = dtoLoyaltyParams.getDiscountPercent();
				parameters[argNum++] = dtoLoyaltyParams.getPointsAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMinTransactionAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTransactionAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMinTimePeriodSpendAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodSpendAmount();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodTransactions();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodValue();
				parameters[argNum++] = dtoLoyaltyParams.getMaxTimePeriodValueUnits();
				parameters[argNum++] = (dtoLoyaltyParams.getStaffDiscountCategory() ==
							null) ? null : ((SimplePrimaryKey)dtoLoyaltyParams
							.getStaffDiscountCategory()).getId();
				parameters[argNum++] = dtoLoyaltyParams.getCode();
				parameters[argNum++] = new Integer(dtoLoyaltyParams.getPointsReward());
				parameters[argNum++] = dtoLoyaltyParams.getLCount();

				// As with update, the DTO is marked persisted while its parameters are built.
				dto.setPersisted();
				break;
			}

			default:
				throw new PersistenceException("Invalid statement number");
		}

		return parameters;
	}

	/*
	 * Deletes the loyalty parameter in the database.
	 * 
	 * @param dto The object to delete from the database.
	 * 
	 * @exception PersistenceException Thrown if there is some other problem with the
	 * query.
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException
	{
		deleteImpl(transactionContext, dto, 1);
	}

	/**
	 * This gets the SQL statement used to delete the entities.
	 * 
	 * @param statementNumber
	 *            Indicates which statement to return.
	 * 
	 * @return The SQL statement.
	 */
	public String getDeleteStatement(int statementNumber)
	{
		switch(statementNumber)
		{
			case 1:
			{
				// Deletion also checks LCOUNT, so a row changed since it was read is not removed
				// by this statement.
				String statement = "DELETE FROM LOYALTY_PARAMS WHERE LOYP_ID = ? AND LCOUNT = ?";
				return statement;
			}

			default:
				throw new Error("Invalid statement number");
		}
	}

	/**
	 * This is used to populate the SQL for deleting.
	 * 
	 * @param dto
	 *            The entity to delete.
	 * @param statementNumber
	 *            Indicates which statement parameters to return.
	 * 
	 * @return The parameters.
	 * 
	 * @exception SQLException
	 *                Thrown if the query fails.
	 * @exception UnsupportedMethodException
	 *                Thrown if this method is not supported in this function.
	 * @exception PersistenceException
	 *                Thrown if there is some other problem with the query.
	 */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext,
		PersistenceEntity dto, int statementNumber)
		throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] parameters = null;

		switch(statementNumber)
		{
			case 1:
			{
				// Key first, then lock count, matching the delete WHERE clause.
				parameters = new Object[2];
				LoyaltyParamsDTO dtoLoyaltyParams = (LoyaltyParamsDTO)dto;

				int argNum = 0;
				parameters[argNum++] = (dtoLoyaltyParams.getPrimaryKey() == null) ? null
						: ((SimplePrimaryKey)dtoLoyaltyParams.getPrimaryKey()).getId();
				// Must be the count the DTO was loaded with, or the delete matches no row.
				parameters[argNum++] = dtoLoyaltyParams.getLCount();
				break;
			}

			default:
				throw new SQLException("Invalid statement number");
		}

		return parameters;
	}
}
