package com.cytelin.v21.star.persistence.device;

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
 * Implementation of DAO for DevTypePersLinkDTO entity.
 */
public class DevTypePersLinkDbDAO 
	extends BaseDbDAO
    implements IDevTypePersLinkDAO
{

    /**
     * Gets the min required schema version of this module
     * @return Returns the version no.
	 * @see com.cytelin.v21.star.framework.persistence.IPersistor#getRequiredSchemaVersion()
     */
    public String getRequiredSchemaVersion() 
    {
        return "3.40.0";
    }

	/**
	 * Constructs the change XML for insert, update, or delete
	 * 
	 * @param   dto		The DTO to create the XML for
	 * @return  The XML as a string
	 * @throws	UnsupportedMethodException	Indicates unexpected action on the entity
	 */
    public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
    {
        DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO)dto;
        StringBuffer buffer = new StringBuffer();

        // Only the link table's own columns are written. The joined names, codes and version are
        // not included.
        buffer.append("  <table name='")
            .append("DEVP_DVTP_LINK")
            .append("' action='")
            .append(dto.getAction())
            .append("'>\n");

        Object value = null;
        
        value = devTypePersLinkDTO.getPrimaryKey();
        // Null fields are left out of the XML entirely rather than written as empty elements.
        if (null != value)
        {
            buffer.append("    <DPTL_ID>")
                .append(value)
                .append("</DPTL_ID>\n");
        }
        
        // Each _OLD element carries the value as last loaded, alongside the current value.
        value = devTypePersLinkDTO.getOldPrimaryKey();
        if (null != value)
        {
            buffer.append("    <DPTL_ID_OLD>")
                .append(value)
                .append("</DPTL_ID_OLD>\n");
        }
        
        value = devTypePersLinkDTO.getDevicePersonalityKey();
        if (null != value)
        {
            buffer.append("    <DEVP_ID>")
                .append(value)
                .append("</DEVP_ID>\n");
        }
        
        value = devTypePersLinkDTO.getOldDevicePersonalityKey();
        if (null != value)
        {
            buffer.append("    <DEVP_ID_OLD>")
                .append(value)
                .append("</DEVP_ID_OLD>\n");
        }
        
        value = devTypePersLinkDTO.getDeviceTypeKey();
        if (null != value)
        {
            buffer.append("    <DVTP_ID>")
                .append(value)
                .append("</DVTP_ID>\n");
        }
        
        value = devTypePersLinkDTO.getOldDeviceTypeKey();
        if (null != value)
        {
            buffer.append("    <DVTP_ID_OLD>")
                .append(value)
                .append("</DVTP_ID_OLD>\n");
        }
        
        value = devTypePersLinkDTO.getLCount();
        if (null != value)
        {
            buffer.append("    <LCOUNT>")
                .append(value)
                .append("</LCOUNT>\n");
        }
        
        value = devTypePersLinkDTO.getOldLCount();
        if (null != value)
        {
            buffer.append("    <LCOUNT_OLD>")
                .append(value)
                .append("</LCOUNT_OLD>\n");
        }
        
        buffer.append("  </table>\n");

        return buffer.toString();
    }
	
	protected RowMapper createRowMapper()
		throws SQLException, PersistenceException
	{
		return new ResultMapper();
	}
	
	protected static final class ResultMapper
		implements RowMapper
	{
		public Object mapRow(ResultSet resultSet, int rowNum)
		throws SQLException
		{
			try
			{
				return DevTypePersLinkDbDAO.createDTO(resultSet);
			}
			catch (PersistenceException e)
			{
				// mapRow may only throw SQLException, so a PersistenceException raised while
				// building the DTO is rethrown as one with its message kept.
				throw new SQLException("Problem populating result: " + e.getMessage());
			}
		}
	}
	
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
	{
		// A null column yields a null key rather than a key wrapping null.
		if (id == null)
		{
			return null;
		}
		return new SimplePrimaryKey(id);
	}
	
	protected static PersistenceEntity createDTO(ResultSet rs)
		throws SQLException, PersistenceException
	{
		// Columns are read by position. The order here must match the SELECT list shared by every
		// statement in this class: DPTL_ID, DEVP_ID, DVTP_ID, LCOUNT, DVTP_NAME, DEVP_CODE,
		// DEVP_NAME, DEVP_APP_VERSION.
		int index = 1;

		DevTypePersLinkDTO entity = DevTypePersLinkDTOHome.create();
		entity.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));															//dptl.DPTL_ID
		// Each old value starts equal to the loaded one, so a freshly read entity carries no
		// pending change.
		entity.setOldPrimaryKey(entity.getPrimaryKey());
		entity.setDevicePersonalityKey(simplePrimaryKey(rs.getBigDecimal(index++)));												//dptl.DEVP_ID
		entity.setOldDevicePersonalityKey(entity.getDevicePersonalityKey());
		entity.setDeviceTypeKey(simplePrimaryKey(rs.getBigDecimal(index++)));														//dptl.DVTP_ID
		entity.setOldDeviceTypeKey(entity.getDeviceTypeKey());
		// Only LCOUNT goes through minimiseScale.
		entity.setLCount(minimiseScale(rs.getBigDecimal(index++)));																	//dptl.LCOUNT
		entity.setOldLCount(entity.getLCount());
		entity.setDeviceTypeName(rs.getString(index++));																			//dvtp.DVTP_NAME
		entity.setOldDeviceTypeName(entity.getDeviceTypeName());
		entity.setDevicePersonalityCode(rs.getString(index++));																		//devp.DEVP_CODE
		entity.setOldDevicePersonalityCode(entity.getDevicePersonalityCode());
		entity.setDevicePersonalityName(rs.getString(index++));																		//devp.DEVP_NAME
		entity.setOldDevicePersonalityName(entity.getDevicePersonalityName());
		entity.setPosAppVersion(rs.getString(index++));																				//devp.DEVP_APP_VERSION
		entity.setOldPosAppVersion(entity.getPosAppVersion());

		entity.setLoaded();
		entity.setPersisted();
		
		return entity;
	}
	
	public PersistenceEntity fetchByPrimaryKey(ITransactionContext context, PrimaryKey key)
		throws PersistenceException
	{
		return fetchByPrimaryKeyImpl(context, key);
	}
	
	
	/**
     * Returns the SQL to use to fetch a single row by primary key
	 * 
	 * @return String containing SQL
	 */
    public String getFetchByPrimaryKeyStatement()
    {
		// These are inner joins, so a link whose device type or device personality row is missing
		// is not returned.
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DPTL_ID = ? AND dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID";
        return stmt;
    }

    /**
	 * Sets the values for the attributes in the primary key
	 * 
	 * @param context transaction context
	 * @param primaryKey primary key
	 * @return array of parameter values, index 0 for first attribute, index 1 for second, etc.
	 */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext context, PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		
		// A null key binds SQL NULL, and "= NULL" never matches, so no row is found. Keys must be
		// SimplePrimaryKey; any other PrimaryKey type fails with a ClassCastException.
		params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
		
		return params;
	}
	
	public DevTypePersLinkDTO fetchByPersonalityType(ITransactionContext context, PrimaryKey devicePersonalityKey, PrimaryKey deviceTypeKey)
		throws PersistenceException
	{
		// Both keys are required. Each is checked before any query is built.
		if (devicePersonalityKey == null)
		{
			throw new IllegalArgumentException("devicePersonalityKey cannot be null");
		}
		
		if (deviceTypeKey == null)
		{
			throw new IllegalArgumentException("deviceTypeKey cannot be null");
		}
		
		DevTypePersLinkDTO dto = null;
		try
		{
			Object[] params = populateFetchByPersonalityTypeStatement(context, devicePersonalityKey, deviceTypeKey);
			List list = this.jdbctemplate.query(
				getFetchByPersonalityTypeStatement(), 
				params, 
				getArgumentTypes(params), 
				createRowMapper()
			);
			// Several rows can match, but only the first is returned. The result is null when none
			// matches.
			if (list.size() > 0)
			{
				dto = (DevTypePersLinkDTO) list.iterator().next();
			}
		}
		catch (PersistenceException pe)
		{
			// The exception is rethrown as is, so the generic handler below does not wrap it
			// again.
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}
		
		return dto;
	}
			
	/**
     * Returns the SQL to use to fetch a single row by device personality and device type
	 * 
	 * @return String containing SQL
	 */
    public String getFetchByPersonalityTypeStatement()
    {
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DEVP_ID = ? AND dptl.DVTP_ID = ? AND dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID";
        return stmt;
    }
	
	/**
	 * Sets the values for the device personality and device type keys
	 * 
	 * @param context transaction context
	 * @param devicePersonalityKey the value to use for the first ? in the SQL
	 * @param deviceTypeKey the value to use for the second ? in the SQL
	 * @return array of parameter values
	 */
    public Object[] populateFetchByPersonalityTypeStatement(ITransactionContext context, PrimaryKey devicePersonalityKey, PrimaryKey deviceTypeKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[2];
		int i = 0;
		
		// The order must match the SQL: personality id first, then type id.
		params[i++] = devicePersonalityKey == null ? null : ((SimplePrimaryKey) devicePersonalityKey).getId();
		params[i++] = deviceTypeKey == null ? null : ((SimplePrimaryKey) deviceTypeKey).getId();
		
		return params;
	}
	
	
	
	/**
	 * This method should only be necessary to override if it is NOT efficient to fetch all
	 * 
	 * @param context transaction context
	 * @param start starting record (1-based)
	 * @param blockSize block size ("infinite" block size is indicated by 0)
	 */
	public RecordBlock fetchAll(ITransactionContext context, int start, int blockSize)
	    throws PersistenceException
	{
		return fetchAllImpl(context, start, blockSize);
	}
				
	/**
     * Returns the SQL to use to fetch all rows
	 * 
	 * @return String containing SQL
	 */
    public String getFetchAllStatement()
    {
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID";
		return stmt;
	}	

	/**
     * Populates the values for the SQL to use to fetch all rows 
	 * 
	 * @param context transaction context
	 */
    public Object[] populateFetchAllStatement(ITransactionContext context)
        throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// A null array means the fetch-all SQL takes no parameters.
		Object[] params = null;
		return params;
	}	

/**
 * Finds a device personality by type code & device type name
 * 
 * @param devicePersonalityCode Device personality code
 * @param deviceTypeName Device type name
 */
    public DevTypePersLinkDTO fetchByCodeDeviceType(ITransactionContext context, String devicePersonalityCode, String deviceTypeName)

        throws PersistenceException
    {
		// Both values are required and are bound as given, with no wildcards added.
		if (devicePersonalityCode == null)
		{
			throw new IllegalArgumentException("devicePersonalityCode cannot be null");
		}
		if (deviceTypeName == null)
		{
			throw new IllegalArgumentException("deviceTypeName cannot be null");
		}

		DevTypePersLinkDTO dto = null;

		try
		{
			Object[] params = populateFetchByCodeDeviceTypeStatement(context, devicePersonalityCode, deviceTypeName);
			List list = this.jdbctemplate.query(
				getFetchByCodeDeviceTypeStatement(),
				params, 
				getArgumentTypes(params), 
				createRowMapper()
			);
			// Because of ORDER BY DEVP_ID ASC, the row returned is the one with the lowest device
			// personality id.
			if (list.size() > 0)
			{
				dto = (DevTypePersLinkDTO) list.iterator().next();
			}
		}
		catch (PersistenceException pe)
		{
			throw pe;
		}
		catch (Exception sqle)
		{
			log.error("Caught Exception", sqle);
			throw new PersistenceException("Caught exception", sqle);
		}

		return dto;
	}
	/**
     * Returns the SQL to use to fetch rows by device personality code and device type name
	 * 
	 * @return String containing SQL
	 */
    public String getFetchByCodeDeviceTypeStatement()
    {
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID AND devp.DEVP_CODE = ? AND dvtp.DVTP_NAME = ? ORDER BY dptl.DEVP_ID ASC";
		return stmt;
	}	

	/**
     * Populates the values for the SQL to use to fetch rows by device personality code and device type name
	 * 
	 * @param context transaction context
	 * @param devicePersonalityCode the value to use for the ? in the SQL
	 * @param deviceTypeName the value to use for the ? in the SQL
	 */
    public Object[] populateFetchByCodeDeviceTypeStatement(ITransactionContext context, String devicePersonalityCode, String deviceTypeName)
        throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[2];
		int i = 0;
		
		// The order must match the SQL: personality code first, then device type name.
		params[i++] = devicePersonalityCode;
		params[i++] = deviceTypeName;
		
		return params;
	}	


/**
 * Finds device type links by device personality key criteria
 * 
 * @param devicePersonalityKey Device personality key criteria
 */
	public RecordBlock searchByDevicePersonalityKey(ITransactionContext context, PrimaryKey devicePersonalityKey, int start, int blockSize)
		throws PersistenceException
	{
		// Record numbers are 1-based. This check runs before the null check, so a bad start is
		// reported first.
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (devicePersonalityKey == null)
		{
			throw new IllegalArgumentException("devicePersonalityKey cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		// A blockSize of 0 returns the empty block without querying the database.
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateSearchByDevicePersonalityKeyStatement(context, devicePersonalityKey);
				list = (List) this.jdbctemplate.query(
					getSearchByDevicePersonalityKeyStatement(), 
					params, 
					getArgumentTypes(params), 
					createRowMapper()
				);
				// The query is not limited by start or blockSize, so every matching row goes into
				// the list. The last record number is derived from the list size: start 1 with 5
				// rows gives 5, and no rows gives start - 1.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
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
     * Returns the SQL to use to fetch rows by device personality key
	 * 
	 * @return String containing SQL
	 */
    public String getSearchByDevicePersonalityKeyStatement()
    {
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DEVP_ID = ? AND dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID ORDER BY dptl.DVTP_ID ASC";
		return stmt;
	}	

	/**
     * Populates the values for the SQL to use to fetch rows by device personality key
	 * 
	 * @param context transaction context
	 * @param devicePersonalityKey the value to use for the ? in the SQL
	 */
    public Object[] populateSearchByDevicePersonalityKeyStatement(ITransactionContext context, PrimaryKey devicePersonalityKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		
		params[i++] = devicePersonalityKey == null ? null : ((SimplePrimaryKey) devicePersonalityKey).getId();
		
		return params;
	}	


/**
 * Finds device type links by device type key criteria
 * 
 * @param deviceTypeKey Device type key criteria
 */
	public RecordBlock searchByDeviceTypeKey(ITransactionContext context, PrimaryKey deviceTypeKey, int start, int blockSize)
		throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (deviceTypeKey == null)
		{
			throw new IllegalArgumentException("deviceTypeKey cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		// A blockSize of 0 returns the empty block without querying the database.
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateSearchByDeviceTypeKeyStatement(context, deviceTypeKey);
				list = (List) this.jdbctemplate.query(
					getSearchByDeviceTypeKeyStatement(), 
					params, 
					getArgumentTypes(params), 
					createRowMapper()
				);
				// Every matching row is loaded. For example, start 3 with 4 rows gives a last
				// record number of 6.
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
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
     * Returns the SQL to use to fetch rows by device type key
	 * 
	 * @return String containing SQL
	 */
    public String getSearchByDeviceTypeKeyStatement()
    {
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DVTP_ID = ? AND dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID ORDER BY dptl.DEVP_ID ASC";
		return stmt;
	}	

	/**
     * Populates the values for the SQL to use to fetch rows by device type key
	 * 
	 * @param context transaction context
	 * @param deviceTypeKey the value to use for the ? in the SQL
	 */
    public Object[] populateSearchByDeviceTypeKeyStatement(ITransactionContext context, PrimaryKey deviceTypeKey)
        throws SQLException, UnsupportedMethodException, PersistenceException
	{
		Object[] params = new Object[1];
		int i = 0;
		
		params[i++] = deviceTypeKey == null ? null : ((SimplePrimaryKey) deviceTypeKey).getId();
		
		return params;
	}	


/**
 * Finds device type links by multiple Code, Name, Device Type, and POS App Version criteria
 * 
 * @param devicePersonalityCode Code criteria
 *
 * @param devicePersonalityName Name criteria
 *
 * @param deviceTypeName Device type criteria
 *
 * @param posAppVersion POS app version criteria
 */
	public RecordBlock searchByCodeNameDeviceTypeVersion(ITransactionContext context, String devicePersonalityCode, int codeSearchType, String devicePersonalityName, int nameSearchType, String deviceTypeName, int deviceTypeSearchType, String posAppVersion, int versionSearchType, int start, int blockSize)
		throws PersistenceException
	{
		if (start < 1)
		{
			throw new InvalidStartRecordException("start must be at least 1");
		}
		
		if (devicePersonalityCode == null)
		{
			throw new IllegalArgumentException("devicePersonalityCode cannot be null");
		}
		
		if (devicePersonalityName == null)
		{
			throw new IllegalArgumentException("devicePersonalityName cannot be null");
		}

		if (deviceTypeName == null)
		{
			throw new IllegalArgumentException("deviceTypeName cannot be null");
		}
		
		if (posAppVersion == null)
		{
			throw new IllegalArgumentException("posAppVersion cannot be null");
		}
		
		List list = new ArrayList();
		RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
		
		// A blockSize of 0 returns the empty block without querying the database.
		if (blockSize != 0)
		{
			try
			{
				Object[] params = populateSearchByCodeNameDeviceTypeVersionStatement(context, devicePersonalityCode, codeSearchType, devicePersonalityName, nameSearchType, deviceTypeName, deviceTypeSearchType, posAppVersion, versionSearchType);
				list = (List) this.jdbctemplate.query(
					getSearchByCodeNameDeviceTypeVersionStatement(), 
					params, 
					getArgumentTypes(params), 
					createRowMapper()
				);
				recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
			}
			catch (PersistenceException pe)
			{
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
     * Returns the SQL to use to search by code, name, device type and POS app version
	 * 
	 * @return String containing SQL
	 */
    public String getSearchByCodeNameDeviceTypeVersionStatement()
    {
		// The four criteria are joined with OR, so a row is returned if any one of them matches.
		// UPPER on both sides makes each match case-insensitive. Each ? is cast to VARCHAR(50) so
		// the bound parameter has a declared type.
		String stmt = "SELECT dptl.DPTL_ID,dptl.DEVP_ID,dptl.DVTP_ID,dptl.LCOUNT,dvtp.DVTP_NAME,devp.DEVP_CODE,devp.DEVP_NAME,devp.DEVP_APP_VERSION FROM DEVP_DVTP_LINK dptl, DEVICE_TYPE dvtp, DEVICE_PERSONALITY devp WHERE dptl.DVTP_ID = dvtp.DVTP_ID AND dptl.DEVP_ID = devp.DEVP_ID AND ( UPPER(devp.DEVP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(devp.DEVP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(dvtp.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(devp.DEVP_APP_VERSION) LIKE UPPER(CAST(? AS VARCHAR(50))) ) ORDER BY dptl.DEVP_ID ASC";
		return stmt;
	}	

	/**
     * Populates the values for the SQL to use to search by code, name, device type and POS app version
	 * 
	 * @param context transaction context
	 * @param devicePersonalityCode the value to use for the ? in the SQL
	 * @param codeSearchType search parameter indicating type of search to do
	 * @param devicePersonalityName the value to use for the ? in the SQL
	 * @param nameSearchType search parameter indicating type of search to do
	 * @param deviceTypeName the value to use for the ? in the SQL
	 * @param deviceTypeSearchType search parameter indicating type of search to do
	 * @param posAppVersion the value to use for the ? in the SQL
	 * @param versionSearchType search parameter indicating type of search to do
	 */
    public Object[] populateSearchByCodeNameDeviceTypeVersionStatement(ITransactionContext context, String devicePersonalityCode, int codeSearchType, String devicePersonalityName, int nameSearchType, String deviceTypeName, int deviceTypeSearchType, String posAppVersion, int versionSearchType)
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// Entries must follow the ? order in the search SQL: code, name, device type name,
		// version.
		Object[] params = new Object[4];
		int i = 0;
		
		// 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
		switch (codeSearchType)
		{
		// Wildcards are only added around the caller's text. Any % or _ already in it still acts
		// as a LIKE wildcard, so type 0 matches exactly only when the text has none.
		case 0:
			// No point in doing anything!
			break;
		
		case 1:
			devicePersonalityCode = devicePersonalityCode + "%";
			break;
		
		case 2:
			devicePersonalityCode = "%" + devicePersonalityCode;
			break;
		
		case 3:
			// For example, "AB" becomes "%AB%". An empty string becomes "%%", which matches every
			// non-null code. Because the criteria are ORed, that alone returns every row.
			devicePersonalityCode = "%" + devicePersonalityCode + "%";
			break;
		
		// An unknown search type throws before any query runs. The other three switches behave the
		// same way.
		default:
			throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
		
		}

		params[i++] = devicePersonalityCode;

		switch (nameSearchType)
		{
		case 0:
			// No point in doing anything!
			break;
		
		case 1:
			devicePersonalityName = devicePersonalityName + "%";
			break;
		
		case 2:
			devicePersonalityName = "%" + devicePersonalityName;
			break;
		
		case 3:
			devicePersonalityName = "%" + devicePersonalityName + "%";
			break;
		
		default:
			throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
		
		}

		params[i++] = devicePersonalityName;

		switch (deviceTypeSearchType)
		{
		case 0:
			// No point in doing anything!
			break;
		
		case 1:
			deviceTypeName = deviceTypeName + "%";
			break;
		
		case 2:
			deviceTypeName = "%" + deviceTypeName;
			break;
		
		case 3:
			deviceTypeName = "%" + deviceTypeName + "%";
			break;
		
		default:
			throw new UnknownSearchTypeException("Unknown search type: deviceTypeSearchType=" + deviceTypeSearchType);
		
		}

		params[i++] = deviceTypeName;

		switch (versionSearchType)
		{
		case 0:
			// No point in doing anything!
			break;
		
		case 1:
			posAppVersion = posAppVersion + "%";
			break;
		
		case 2:
			posAppVersion = "%" + posAppVersion;
			break;
		
		case 3:
			posAppVersion = "%" + posAppVersion + "%";
			break;
		
		default:
			throw new UnknownSearchTypeException("Unknown search type: versionSearchType=" + versionSearchType);
		
		}

		params[i++] = posAppVersion;
		
		return params;
	}	


	
    public PersistenceEntity update(ITransactionContext context, PersistenceEntity dto)
	    throws PersistenceException
    {
		// A single UPDATE statement, number 1, handles the whole entity.
		dto = updateImpl(context, dto, 1);
		return dto;
    }
    
    public String getUpdateStatement(int stmtNo)
    {
		String stmt = "";
		switch (stmtNo)
		{
		case 1:
			// LCOUNT acts as an optimistic lock. The WHERE clause matches only while the row still
			// holds the counter the DTO was read with, and the SET raises it by one. If another
			// writer changed the row first, no row matches and nothing is updated.
			stmt = "UPDATE DEVP_DVTP_LINK SET DPTL_ID=?,DEVP_ID=?,DVTP_ID=?,LCOUNT=LCOUNT+1 WHERE DPTL_ID = ? AND LCOUNT = ?";
			break;
		
		default:
			// Only statement 1 exists. Any other number throws an Error.
			throw new Error("Invalid statement number");
		}
		
		return stmt;
    }
    
    public Object[] populateUpdateStatement(ITransactionContext context, PersistenceEntity dto, int stmtNo)
    	throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object[] params = null;

		switch (stmtNo)
		{
		case 1:
			params = new Object[5];

			DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO)dto;

			int i = 0;

			// Parameters follow the order of the ? marks: the three SET values, then DPTL_ID and
			// LCOUNT for the WHERE clause. That is why the primary key is bound twice.
			params[i++] = devTypePersLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getPrimaryKey()).getId();
			params[i++] = devTypePersLinkDTO.getDevicePersonalityKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getDevicePersonalityKey()).getId();
			params[i++] = devTypePersLinkDTO.getDeviceTypeKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getDeviceTypeKey()).getId();
			params[i++] = devTypePersLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getPrimaryKey()).getId();
			// This is the counter as loaded, not incremented. The database does the increment in
			// the SET clause.
			params[i++] = devTypePersLinkDTO.getLCount();

			dto.setPersisted();
			
			break;
		
		default:
			// Only statement 1 exists. Any other number throws.
			throw new SQLException("Invalid statement number");
		}
		
       	return params;
    }

	
    public PersistenceEntity create(ITransactionContext context, PersistenceEntity dto)
    	throws PersistenceException
    {
		// A single INSERT statement, number 1, handles the whole entity.
		dto = createImpl(context, dto, 1);
		return dto;
    }
    
    public String getCreateStatement(int stmtNo)
    {
		String stmt = "";
		switch (stmtNo)
		{
		case 1:
			stmt = "INSERT INTO DEVP_DVTP_LINK ( DPTL_ID,DEVP_ID,DVTP_ID,LCOUNT)VALUES(?,?,?,?)";
			break;
		
		default:
			throw new Error("Invalid statement number");
		}
		
		return stmt;
	}
    
    protected void populateDTOWithPrimaryKey(ITransactionContext context, PersistenceEntity dto, int stmtNo)
    	throws PersistenceException
    {
		switch (stmtNo)
		{
		// The id is assigned to the DTO before the insert parameters are read from it.
		case 1:
    		((DevTypePersLinkDTO) dto).setPrimaryKey(getPrimaryKey(context, dto, stmtNo));
			break;

		default:
			throw new PersistenceException("Invalid statement number");
		}
    }
	
    protected PrimaryKey getPrimaryKey(ITransactionContext context, PersistenceEntity dto, int stmtNo)
    	throws PersistenceException
    {
		switch (stmtNo)
		{
		case 1:
    		// New ids come from the DEVP_DVTP_LINK_SEQ sequence.
    		return getNextDatabaseId(context, "DEVP_DVTP_LINK_SEQ");

		default:
			throw new PersistenceException("Invalid statement number");
		}
    }
		
    
    public Object[] populateCreateStatement(ITransactionContext context, PersistenceEntity dto, int stmtNo)
    	throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
		Object[] params = null;

		switch (stmtNo)
		{
		case 1:
			params = new Object[4];

			DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO)dto;

			int i = 0;
			
			// Every new row starts with its counter at Constants.ZERO, whatever the caller had
			// set. The first update must therefore match that value.
			devTypePersLinkDTO.setLCount(Constants.ZERO);
			
			params[i++] = devTypePersLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getPrimaryKey()).getId();
			params[i++] = devTypePersLinkDTO.getDevicePersonalityKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getDevicePersonalityKey()).getId();
			params[i++] = devTypePersLinkDTO.getDeviceTypeKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getDeviceTypeKey()).getId();
			params[i++] = devTypePersLinkDTO.getLCount();

			dto.setPersisted();
			
			break;
		
		default:
			throw new PersistenceException("Invalid statement number");
		}
		
       	return params;
    }

	
    public void delete(ITransactionContext context, PersistenceEntity dto)
    	throws PersistenceException
    {
		// A single DELETE statement, number 1, handles the whole entity.
		deleteImpl(context, dto, 1);
    }
    
    public String getDeleteStatement(int stmtNo)
    {
		String stmt = "";
		switch (stmtNo)
		{
		case 1:
			// This uses the same LCOUNT guard as the update, so a row changed since it was read is
			// not deleted.
			stmt = "DELETE FROM DEVP_DVTP_LINK WHERE DPTL_ID = ? AND LCOUNT = ?";
			break;
		
		default:
			throw new Error("Invalid statement number");
		}
		
		return stmt;
    }
    
    public Object[] populateDeleteStatement(ITransactionContext context, PersistenceEntity dto, int stmtNo)
    	throws SQLException, UnsupportedMethodException, PersistenceException
    {
		Object[] params = null;

		switch (stmtNo)
		{
		case 1:
			params = new Object[2];

			DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO)dto;

			int i = 0;

			params[i++] = devTypePersLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) devTypePersLinkDTO.getPrimaryKey()).getId();
			// The counter must be the one last read. Otherwise the WHERE clause matches nothing.
			params[i++] = devTypePersLinkDTO.getLCount();

			break;
		
		default:
			throw new SQLException("Invalid statement number");
		}
		
       	return params;
    }
	
	
}
