package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class ApplicationSubSystemParameterValueDbDAO
        extends BaseDbDAO
        implements IApplicationSubSystemParameterValueDAO
{

	public ApplicationSubSystemParameterValueDbDAO()
	{
		super();
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.DAO#getRequiredSchemaVersion()
	 */
	public String getRequiredSchemaVersion()
	{
		return "3.35.0";
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.DAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
	 */
	public String getChangeXML(PersistenceEntity dto)
		   throws UnsupportedMethodException
	{
		ApplicationSubSystemParameterValueDTO applicationSubSystemParameterValueDTO = (ApplicationSubSystemParameterValueDTO) dto;

		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
		Object columns = null;

		buffer.append("  </table>\n");

		return buffer.toString();
	}

	/*
	 * Creates the row mapper used to turn result rows into DTOs.
	 */
	protected RowMapper createRowMapper()
		  throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}

	/**
	 * Row Mapper to map a normal result set into a DTO.
	 */
	protected final static class ResultMapper
	        implements RowMapper
	{
		/* (non-Javadoc)
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
		 */
		public Object mapRow(ResultSet resultSet, int rowNum)
                throws SQLException
		{
			try
			{
				return createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				// A RowMapper may only throw SQLException, so the persistence failure is re-thrown
				// as one carrying its message.
				throw new SQLException("Problem populating result: "+e.getMessage());
			}
		}
	}

	/**
	 * Creates and returns a simple primary key built from the value given as a parameter.<br>
	 * If the parameter is null, <code>null</code> is returned.
	 *
	 * @param bd A BigDecimal object that is used as the simple primary key.
	 * 
	 * @return the simple primary key
	 */
	protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal bd)
	{
		// Keeps NULL columns as null keys rather than keys wrapping null.
		if (bd == null)
			return null;

		return new SimplePrimaryKey(bd);
	}

	/**
	 * Build a DTO from data in a ResultSet.
	 * 
	 * @param rs - The ResultSet to create a DTO from.
	 * 
	 * @return The persistent entity created from the Resultset.
	 * 
	 * @throws SQLException
	 * @throws PersistenceException
	 */
	protected static PersistenceEntity createDTO(ResultSet rs)
		      throws SQLException, PersistenceException
	{
		// Columns are read by position. The order must match the SELECT in
		// getFetchByPrimaryKeyStatement: ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE, ASSP_NAME, LCOUNT.
		int index = 1;

		ApplicationSubSystemParameterValueDTO applicationSubSystemParameterValueDTO = ApplicationSubSystemParameterValueDTOHome.create();

		applicationSubSystemParameterValueDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
		// Each old value is copied right after its current value, so both start out equal for a
		// freshly loaded row.
		applicationSubSystemParameterValueDTO.setOldPrimaryKey( applicationSubSystemParameterValueDTO.getPrimaryKey());
		applicationSubSystemParameterValueDTO.setAppSubSysParamID(simplePrimaryKey(rs.getBigDecimal(index++)));
		applicationSubSystemParameterValueDTO.setOldAppSubSysParamID( applicationSubSystemParameterValueDTO.getAppSubSysParamID());
		applicationSubSystemParameterValueDTO.setOrgUnitID(simplePrimaryKey(rs.getBigDecimal(index++)));
		applicationSubSystemParameterValueDTO.setOldOrgUnitID( applicationSubSystemParameterValueDTO.getOrgUnitID());
		applicationSubSystemParameterValueDTO.setParameterValue(rs.getString(index++));
		applicationSubSystemParameterValueDTO.setOldParameterValue( applicationSubSystemParameterValueDTO.getParameterValue());
		applicationSubSystemParameterValueDTO.setParameterName(rs.getString(index++));
		applicationSubSystemParameterValueDTO.setOldParameterName( applicationSubSystemParameterValueDTO.getParameterName());
		applicationSubSystemParameterValueDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		// Runs after all setters so the entity's state flags are applied once the fields are
		// populated.
		applicationSubSystemParameterValueDTO.setLoaded();
		applicationSubSystemParameterValueDTO.setPersisted();

		return applicationSubSystemParameterValueDTO;
	}

	/**
	 * Fetches a single ApplicationSubSystemParameterValueDTO based on the Primary Key value.
	 *
	 * @param transactionContext Defines the Database Connection to be used
	 * @param primaryKey is the Key to be fetched
	 *
	 * @return PersistentEntity ApplicationSubSystemParameterValueDTO
	 *
	 * @exception PersistenceException
	 */
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
		   throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.DAO#getFetchByPrimaryKeyStatement()
	 */
	public String getFetchByPrimaryKeyStatement()
	{

		// ASSP_NAME comes from the joined parameter table. APP_SUBSYS_PARMVAL itself holds only
		// the ASSP_ID reference.
		String s = "SELECT aspv.ASPV_ID,aspv.ASSP_ID,aspv.ORGU_ID,aspv.ASPV_VALUE,assp.ASSP_NAME,aspv.LCOUNT FROM APP_SUBSYS_PARMVAL aspv JOIN APP_SUBSYS_PARAM assp ON aspv.ASSP_ID=assp.ASSP_ID WHERE aspv.ASPV_ID = ?";

		return s;
	}

	/*
	 * Builds the parameters for the fetch by primary key statement.
	 */
	public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext iTransactionContext, PrimaryKey primaryKey)
		   throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		// A null key binds SQL NULL, and "ASPV_ID = NULL" matches no row.
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();

		return params;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubSystemParameterValueDAO#fetchBySubSystemParamName(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey, java.lang.String)
	 */
	public String fetchBySubSystemParamName(ITransactionContext transactionContext, PrimaryKey orgUnitID, String parameterName)
		   throws PersistenceException
	{
		// These checks run before the try block, so they surface as IllegalArgumentException
		// rather than PersistenceException.
		if (orgUnitID == null)
		{
			throw new IllegalArgumentException("orgUnitID cannot be null");
		}
		if (parameterName == null)
		{
			throw new IllegalArgumentException("parameterName cannot be null");
		}

		String result = null;

		try
		{
			Object params[] = populateFetchBySubSystemParamNameStatement(transactionContext, orgUnitID, parameterName);

			// Only the value column is mapped. Index 4 is ASPV_VALUE in
			// getFetchBySubSystemParamNameStatement, so the two must change together.
			List results = jdbctemplate.query(getFetchBySubSystemParamNameStatement(), params, getArgumentTypes(params), new RowMapper() {
				public Object mapRow(ResultSet rs, int rowNum)
				        throws SQLException
				{
					// ASPV_VALUE column
					return rs.getString(4);
				}
			});

			// With no match the result stays null. A stored NULL value also yields null. If
			// several rows match, the first one returned is used; the statement has no ORDER BY.
			if (results.size() > 0)
			{
				result = (String) results.iterator().next();
			}
		}
		catch (PersistenceException pe)
		{
			// Re-thrown unchanged so the general catch below does not wrap it a second time.
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return result;
	}

	public String getFetchBySubSystemParamNameStatement()
	{
		// Bind order is ORGU_ID then ASSP_NAME, matching
		// populateFetchBySubSystemParamNameStatement.
		String s = "SELECT aspv.ASPV_ID,aspv.ASSP_ID,aspv.ORGU_ID,aspv.ASPV_VALUE,aspv.LCOUNT FROM APP_SUBSYS_PARMVAL aspv JOIN APP_SUBSYS_PARAM assp ON aspv.ASSP_ID=assp.ASSP_ID WHERE aspv.ORGU_ID = ? AND assp.ASSP_NAME = ?";
		return s;
	}

	/*
	 * Builds the parameters for the fetch by subsystem parameter name statement.
	 */
	public Object[] populateFetchBySubSystemParamNameStatement(ITransactionContext iTransactionContext, PrimaryKey orgUnitID, String parameterName)
		   throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[2];
		int i = 0;

		params[i++] = orgUnitID == null ? null : ((SimplePrimaryKey) orgUnitID).getId();
		params[i++] = parameterName;

		return params;
	}

	/**
	 * Update the data in the datastore
	 *
	 * @param transactionContext Defines the Database Connection to be used
	 * @param dto  the entity to be updated
	 *
	 * @return the updated entity
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
		   throws PersistenceException
	{
		// Only statement number 1 is defined by getUpdateStatement and populateUpdateStatement.
		dto = updateImpl(transactionContext, dto, 1);

		return dto;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.persistence.DAO#getUpdateStatement(int)
	 */
	public String getUpdateStatement(int statementNumber)
	{
		switch (statementNumber)
		{
			case 1:
			{
				// Optimistic lock: the WHERE matches only while LCOUNT still equals the loaded
				// count. A concurrent update leaves zero rows changed. ASSP_NAME is not written
				// because it lives in the joined table.
				String s = "UPDATE APP_SUBSYS_PARMVAL SET ASPV_ID=?,ASSP_ID=?,ORGU_ID=?,ASPV_VALUE=?,LCOUNT=LCOUNT+1 WHERE ASPV_ID = ? AND LCOUNT = ?";

				return s;
			}

			default:
				throw new Error("Invalid statement number");
		}
	}

	/*
	 * Builds the parameters for the update statement and advances the lock count.
	 */
	public Object[] populateUpdateStatement(ITransactionContext iTransactionContext, PersistenceEntity dto, int statementNumber)
		   throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// Parameter order must follow the statement: four SET values, then the WHERE key, then the
		// lock count.
		Object[] params = null;
		switch (statementNumber)
		{
			case 1:
			{
				params = new Object[6];
				final ApplicationSubSystemParameterValueDTO applicationSubSystemParameterValueDTO = (ApplicationSubSystemParameterValueDTO) dto;

				int i = 0;
				params[i++] = applicationSubSystemParameterValueDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) applicationSubSystemParameterValueDTO.getPrimaryKey()).getId();
				params[i++] = applicationSubSystemParameterValueDTO.getAppSubSysParamID() == null ? null : ((SimplePrimaryKey) applicationSubSystemParameterValueDTO.getAppSubSysParamID()).getId();
				params[i++] = applicationSubSystemParameterValueDTO.getOrgUnitID() == null ? null : ((SimplePrimaryKey) applicationSubSystemParameterValueDTO.getOrgUnitID()).getId();
				params[i++] = applicationSubSystemParameterValueDTO.getParameterValue();

				// The WHERE key is the primary key as loaded, so a changed key still finds the
				// stored row. Without a loaded key the current key is used.
				final PrimaryKey whereKey = applicationSubSystemParameterValueDTO.getOldPrimaryKey() != null ? applicationSubSystemParameterValueDTO.getOldPrimaryKey() : applicationSubSystemParameterValueDTO.getPrimaryKey();
				params[i++] = whereKey == null ? null : ((SimplePrimaryKey) whereKey).getId();
				// Captured before the increment below, so the WHERE uses the loaded count. For
				// example, with a loaded count of 3 the statement matches LCOUNT = 3, the row
				// becomes 4, and the DTO is advanced to 4 to match.
				params[i++] = applicationSubSystemParameterValueDTO.getLCount();
				// A null lock count throws NullPointerException here.
				dto.setLCount(dto.getLCount().add(Constants.ONE));
				dto.setPersisted();

				return params;
			}

			default:
				// Unknown statement numbers fail here with SQLException, while getUpdateStatement
				// throws Error.
				throw new SQLException("Invalid statement number");
		}
	}
}
