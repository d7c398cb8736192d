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

import org.springframework.jdbc.core.RowMapper;

/**
 * DAO for instances of com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO.
 */
public class OrgUnitAcquirerLinkDbDAO
    extends BaseDbDAO
    implements IOrgUnitAcquirerLinkDAO
{

/**
 * Returns the version of the schema this dao understands.
 * @return the schema version this dao understands as <code>String</code>.
 */
public String getRequiredSchemaVersion()
{
    return "3.35.0";
}

    /**
	 * Builds the change XML fragment for the given DTO.
	 */
	public String getChangeXML(PersistenceEntity dto) 
	    throws UnsupportedMethodException
	{
	    // The DTO must be an OrgUnitAcquirerLinkDTO, or the cast throws ClassCastException.
	    OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO = (OrgUnitAcquirerLinkDTO) dto;
	    StringBuffer buffer = new StringBuffer();

	    buffer.append("  <table name='").append("ORGU_ACQUIRER_LINK").append("' action='")
	        .append(dto.getAction()).append("'>\n");
		
		Object o = null;
		
		o = orgUnitAcquirerLinkDTO.getOrgUnitKey();
		if (null != o)
		{
		    // Null fields produce no element at all. Key and lock count values are appended
		    // through their string form, while text fields first pass through formatXML.
		    buffer.append("    <").append("ORGU_ID").append(">").append(o).append("</")
		        .append("ORGU_ID").append(">\n");
		}

		o = orgUnitAcquirerLinkDTO.getOldOrgUnitKey();
		if (null != o)
		{
		    buffer.append("    <").append("ORGU_ID_OLD").append(">").append(o).append("</")
		        .append("ORGU_ID_OLD").append(">\n");
		}

		o = orgUnitAcquirerLinkDTO.getAcquirerKey();
		if (null != o)
		{
		    buffer.append("    <").append("ACQU_ID").append(">").append(o).append("</")
		        .append("ACQU_ID").append(">\n");
		}

		o = orgUnitAcquirerLinkDTO.getOldAcquirerKey();
		if (null != o)
		{
		    buffer.append("    <").append("ACQU_ID_OLD").append(">").append(o).append("</")
		        .append("ACQU_ID_OLD").append(">\n");
		}

		o = formatXML(orgUnitAcquirerLinkDTO.getMerchantNo());
		if (null != o)
		{
		    buffer.append("    <").append("OUAL_MERCHANT_NO").append(">").append(o).append("</")
		        .append("OUAL_MERCHANT_NO").append(">\n");
		}

		o = formatXML(orgUnitAcquirerLinkDTO.getOldMerchantNo());
		if (null != o)
		{
		    buffer.append("    <").append("OUAL_MERCHANT_NO_OLD").append(">").append(o)
		        .append("</").append("OUAL_MERCHANT_NO_OLD").append(">\n");
		}

		o = formatXML(orgUnitAcquirerLinkDTO.getManAuthTel());
		if (null != o)
		{
		    buffer.append("    <").append("OUAL_MAN_AUTH_TEL").append(">").append(o).append("</")
		        .append("OUAL_MAN_AUTH_TEL").append(">\n");
		}

		o = formatXML(orgUnitAcquirerLinkDTO.getOldManAuthTel());
		if (null != o)
		{
		    buffer.append("    <").append("OUAL_MAN_AUTH_TEL_OLD").append(">").append(o)
		        .append("</").append("OUAL_MAN_AUTH_TEL_OLD").append(">\n");
		}

		// The lock count elements are written, but no old lock count is set when a row is loaded,
		// so LCOUNT_OLD appears only if it is set elsewhere.
		o = orgUnitAcquirerLinkDTO.getLCount();
		if (null != o)
		{
		    buffer.append("    <").append("LCOUNT").append(">").append(o).append("</")
		        .append("LCOUNT").append(">\n");
		}

		o = orgUnitAcquirerLinkDTO.getOldLCount();
		if (null != o)
		{
		    buffer.append("    <").append("LCOUNT_OLD").append(">").append(o).append("</")
		        .append("LCOUNT_OLD").append(">\n");
		}

	    buffer.append("  </table>\n");

	    return buffer.toString();
	}

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }
    
	/**
	 * Spring template callback for mapping ResultSets to PersistenceEntities.
	 */
	protected static final class ResultMapper implements RowMapper
	{
	    /**
	     * Map the data on the current row of the ResultSet to a PersistenceEntity.
	     */
	    public Object mapRow(ResultSet resultSet, int rowNum) 
	        throws SQLException
        {
            try
            {
                // The PersistenceException's message is carried into the SQLException text.
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // RowMapper callbacks can only report failures as SQLException
                throw new SQLException("Problem populating result: " + pe
                    .getMessage());
            } 
	    }
	}

	/**
	 * Creates a new SimplePrimaryKey object applied with the specified value.
	 * 
	 * @return a newly-allocated object of type SimplePrimaryKey, or null if the value is null.
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value)
	{
	    // A null column yields a null key rather than a key wrapping null.
	    if (value == null)
	    {
	        return null;
	    }
	    return new SimplePrimaryKey(value);
	}

	/**
	 * Create and populate a primary object and return it.
	 * 
	 * @return the OrgUnitAcquirerLinkDTO instance created and populated.
	 */
	protected static PersistenceEntity createDTO(ResultSet rs) 
	    throws SQLException, PersistenceException
	{
		// Columns are read by position, starting at 1, in the order all four SELECT statements
		// list them.
		int index = 1;

		OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO = OrgUnitAcquirerLinkDTOHome.create();

        // Set the Primary Key
        orgUnitAcquirerLinkDTO.setPrimaryKey(simplePrimaryKey((BigDecimal) rs.getBigDecimal(index++)));
        // Each old value starts equal to the loaded value. The lock count gets no old value here.
        orgUnitAcquirerLinkDTO.setOldPrimaryKey(orgUnitAcquirerLinkDTO.getPrimaryKey());

		orgUnitAcquirerLinkDTO.setOrgUnitKey(simplePrimaryKey((BigDecimal) rs.getBigDecimal(index++)));
		orgUnitAcquirerLinkDTO.setOldOrgUnitKey(orgUnitAcquirerLinkDTO.getOrgUnitKey());

		orgUnitAcquirerLinkDTO.setAcquirerKey(simplePrimaryKey((BigDecimal) rs.getBigDecimal(index++)));
		orgUnitAcquirerLinkDTO.setOldAcquirerKey(orgUnitAcquirerLinkDTO.getAcquirerKey());

		orgUnitAcquirerLinkDTO.setMerchantNo(rs.getString(index++));
		orgUnitAcquirerLinkDTO.setOldMerchantNo(orgUnitAcquirerLinkDTO.getMerchantNo());

		orgUnitAcquirerLinkDTO.setManAuthTel(rs.getString(index++));
		orgUnitAcquirerLinkDTO.setOldManAuthTel(orgUnitAcquirerLinkDTO.getManAuthTel());

		orgUnitAcquirerLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

		orgUnitAcquirerLinkDTO.setOrgUnitCode(rs.getString(index++));
		orgUnitAcquirerLinkDTO.setOldOrgUnitCode(orgUnitAcquirerLinkDTO.getOrgUnitCode());

		orgUnitAcquirerLinkDTO.setOrgUnitName(rs.getString(index++));
		orgUnitAcquirerLinkDTO.setOldOrgUnitName(orgUnitAcquirerLinkDTO.getOrgUnitName());

		// Set loaded to true
		orgUnitAcquirerLinkDTO.setLoaded();

		// Set persisted to true
		orgUnitAcquirerLinkDTO.setPersisted();

		return orgUnitAcquirerLinkDTO;
	}

	/**
	 * Binder method for fetchByKey.
	 * Fetches using primary key.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#fetchByKey(ITransactionContext, PrimaryKey, PrimaryKey)
	 */
	public OrgUnitAcquirerLinkDTO fetchByKey(ITransactionContext transactionContext, PrimaryKey orgUnitKey,
	    PrimaryKey acquirerKey)
	    throws PersistenceException
	{
	    // Key field orgUnitKey, cannot be null
	    if (orgUnitKey == null)
	    {
	        throw new IllegalArgumentException("orgUnitKey cannot be null");
	    }
	    // Key field acquirerKey, cannot be null
	    if (acquirerKey == null)
	    {
	        throw new IllegalArgumentException("acquirerKey cannot be null");
	    }

	    
	    OrgUnitAcquirerLinkDTO dto = null;
	    try
	    {
            // CHECKSTYLE:OFF
			Object[] params = this.populateFetchByKeyStatement(transactionContext, orgUnitKey, acquirerKey);
            // CHECKSTYLE:ON
			java.util.List list = this.jdbctemplate.query(getFetchByKeyStatement(), params, 
				getArgumentTypes(params), createRowMapper());
			
			// An empty result yields null. When more than one row comes back, only the first in
			// acquirer id order is used.
			if (list.size() > 0)
			{
		        dto = ((OrgUnitAcquirerLinkDTO) list.iterator().next());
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
     * Definition method for fetchByKey.
     * Fetches using primary key.
     * SQL statement preparation method.
     */
    public String getFetchByKeyStatement()
    {
        // The first two columns both read oual.ORGU_ID, so the DTO's primary key and its org unit
        // key carry the same value. Column order here must match the index order in createDTO; an
        // added or moved column shifts every later field.
        String statement = "SELECT oual.ORGU_ID,oual.ORGU_ID,oual.ACQU_ID,oual.OUAL_MERCHANT_NO,"
                    + "oual.OUAL_MAN_AUTH_TEL,oual.LCOUNT,orgu.ORGU_CODE,orgu.ORGU_NAME FROM ORGU_ACQUIRER_LINK oual, "
                    + "ORG_UNIT orgu WHERE oual.ORGU_ID = ? "
                    + "AND oual.ACQU_ID = ? AND oual.ORGU_ID = orgu.ORGU_ID ORDER BY oual.ACQU_ID ASC";
        return statement;
    }

    /**
     * Bind method for fetchByKey.
     * Fetches using primary key.
     * 
     * @see IOrgUnitAcquirerLinkDAO#fetchByKey(ITransactionContext, PrimaryKey, PrimaryKey)
     * 
     */
	public Object[] populateFetchByKeyStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey,
	    PrimaryKey acquirerKey)
	    throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// CHECKSTYLE:OFF
		Object[] params = new Object[2]; 
		// CHECKSTYLE:ON

		int i = 0;
	    // Callers reject null keys first, so the null branch only matters for a direct call. A key
	    // that is not a SimplePrimaryKey throws ClassCastException.
	    params[i++] = (orgUnitKey == null) ? (Object) null : ((SimplePrimaryKey) orgUnitKey).getId();
	    params[i++] = (acquirerKey == null) ? (Object) null : ((SimplePrimaryKey) acquirerKey).getId();
				
		return params;
	}

	/**
	 * Binder method for fetchByOrgUnitKey.
	 * Fetches by the org unit foreign key with pagination.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#fetchByOrgUnitKey(ITransactionContext, PrimaryKey, int, int)
	 */
	public RecordBlock fetchByOrgUnitKey(ITransactionContext transactionContext, PrimaryKey orgUnitKey, int start, int blockSize)
	    throws PersistenceException
	{
	    // start is 1-based. Zero or negative values are rejected before the key is checked.
	    if (start < 1)
	    {
	        throw new InvalidStartRecordException("start must be at least 1");
	    }
	    // Key field orgUnitKey, cannot be null
	    if (orgUnitKey == null)
	    {
	        throw new IllegalArgumentException("orgUnitKey cannot be null");
	    }

	    java.util.List dtoList = new ArrayList();
	    // A blockSize of 0 returns EMPTY_BLOCK without querying. Any other value, negative
	    // included, runs the query.
	    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

	    if (blockSize != 0)
	    {
		    try
		    {
                // CHECKSTYLE:OFF
                Object[] params = this.populateFetchByOrgUnitKeyStatement(transactionContext, orgUnitKey);
                // CHECKSTYLE:ON
				dtoList = this.jdbctemplate.query(getFetchByOrgUnitKeyStatement(), params, 
					getArgumentTypes(params), createRowMapper());
	
				// populate the RecordBlock object
				recordBlock = new RecordBlock(dtoList, start, blockSize, 0, 
                    (start + dtoList.size() - 1));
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
     * Definition method for fetchByOrgUnitKey.
     * Fetches by the org unit foreign key with pagination.
     * SQL statement preparation method.
     */
    public String getFetchByOrgUnitKeyStatement()
    {
        // Rows come back ordered by acquirer id.
        String statement = "SELECT oual.ORGU_ID,oual.ORGU_ID,"
                    + "oual.ACQU_ID,oual.OUAL_MERCHANT_NO,oual.OUAL_MAN_AUTH_TEL,oual.LCOUNT,orgu.ORGU_CODE,orgu.ORGU_NAME FROM "
                    + "ORGU_ACQUIRER_LINK oual, ORG_UNIT orgu WHERE oual.ORGU_ID = ? AND oual.ORGU_ID = orgu.ORGU_ID ORDER BY "
                    + "oual.ACQU_ID ASC";
        return statement;
    }

    /**
     * Bind method for fetchByOrgUnitKey.
     * Fetches by the org unit foreign key with pagination.
     * 
     * @see IOrgUnitAcquirerLinkDAO#fetchByOrgUnitKey(ITransactionContext, PrimaryKey, int, int)
     * 
     */
	public Object[] populateFetchByOrgUnitKeyStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey)
	    throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// CHECKSTYLE:OFF
		Object[] params = new Object[1]; 
		// CHECKSTYLE:ON

		int i = 0;
	    params[i++] = (orgUnitKey == null) ? (Object) null : ((SimplePrimaryKey) orgUnitKey).getId();
				
		return params;
	}

	/**
	 * Binder method for fetchByAcquirerKey.
	 * Fetches by the acquirer foreign key with pagination.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#fetchByAcquirerKey(ITransactionContext, PrimaryKey, int, int)
	 */
	public RecordBlock fetchByAcquirerKey(ITransactionContext transactionContext, PrimaryKey acquirerKey, int start, int blockSize)
	    throws PersistenceException
	{
	    if (start < 1)
	    {
	        throw new InvalidStartRecordException("start must be at least 1");
	    }
	    // Key field acquirerKey, cannot be null
	    if (acquirerKey == null)
	    {
	        throw new IllegalArgumentException("acquirerKey cannot be null");
	    }

	    java.util.List dtoList = new ArrayList();
	    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

	    if (blockSize != 0)
	    {
		    try
		    {
                // CHECKSTYLE:OFF
                Object[] params = this.populateFetchByAcquirerKeyStatement(transactionContext, acquirerKey);
                // CHECKSTYLE:ON
				dtoList = this.jdbctemplate.query(getFetchByAcquirerKeyStatement(), params, 
					getArgumentTypes(params), createRowMapper());
	
				// populate the RecordBlock object
				recordBlock = new RecordBlock(dtoList, start, blockSize, 0, 
                    (start + dtoList.size() - 1));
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
     * Definition method for fetchByAcquirerKey.
     * Fetches by the acquirer foreign key with pagination.
     * SQL statement preparation method.
     */
    public String getFetchByAcquirerKeyStatement()
    {
        // Unlike the org unit fetch, rows here come back ordered by org unit id.
        String statement = "SELECT oual.ORGU_ID,oual.ORGU_ID,"
                    + "oual.ACQU_ID,oual.OUAL_MERCHANT_NO,oual.OUAL_MAN_AUTH_TEL,oual.LCOUNT,orgu.ORGU_CODE,orgu.ORGU_NAME FROM "
                    + "ORGU_ACQUIRER_LINK oual, ORG_UNIT orgu WHERE oual.ACQU_ID = ? AND oual.ORGU_ID = orgu.ORGU_ID ORDER BY "
                    + "oual.ORGU_ID ASC";
        return statement;
    }

    /**
     * Bind method for fetchByAcquirerKey.
     * Fetches by the acquirer foreign key with pagination.
     * 
     * @see IOrgUnitAcquirerLinkDAO#fetchByAcquirerKey(ITransactionContext, PrimaryKey, int, int)
     * 
     */
	public Object[] populateFetchByAcquirerKeyStatement(ITransactionContext transactionContext, PrimaryKey acquirerKey)
	    throws SQLException, UnsupportedMethodException, PersistenceException
	{
		// CHECKSTYLE:OFF
		Object[] params = new Object[1]; 
		// CHECKSTYLE:ON

		int i = 0;
	    params[i++] = (acquirerKey == null) ? (Object) null : ((SimplePrimaryKey) acquirerKey).getId();
				
		return params;
	}

	/**
	 * Binder method for searchByOrgUnit.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#searchByOrgUnit(ITransactionContext, PrimaryKey, String, int, String,
	 *    int, int, int)
	 */
	public RecordBlock searchByOrgUnit(ITransactionContext transactionContext, PrimaryKey acquirerKey, String orgUnitCode,
	    int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int start, int blockSize)
	    throws PersistenceException
	{
	    if (start < 1)
	    {
	        throw new InvalidStartRecordException("start must be at least 1");
	    }

	    // Search field acquirerKey, can't be null.
	    if (acquirerKey == null)
	    {
	        throw new IllegalArgumentException("acquirerKey cannot be null");
	    }
	    // Search field orgUnitCode, can't be null.
	    if (orgUnitCode == null)
	    {
	        throw new IllegalArgumentException("orgUnitCode cannot be null");
	    }
	    // Search field orgUnitName, can't be null.
	    if (orgUnitName == null)
	    {
	        throw new IllegalArgumentException("orgUnitName cannot be null");
	    }

	    java.util.List dtoList = new ArrayList();
	    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

	    if (blockSize != 0)
	    {
		    try
		    {
                // CHECKSTYLE:OFF
                Object[] params = this.populateSearchByOrgUnitStatement(transactionContext, acquirerKey, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType);
                // CHECKSTYLE:ON

				dtoList = this.jdbctemplate.query(getSearchByOrgUnitStatement(), params, 
					getArgumentTypes(params), createRowMapper());
	
				// populate the RecordBlock object
				recordBlock = new RecordBlock(dtoList, start, blockSize, 0, 
                    start + dtoList.size() - 1); 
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
     * Definition method for searchByOrgUnit.
     * SQL statement preparation method.
     */
    public String getSearchByOrgUnitStatement()
    {
        // The two LIKE tests are joined by OR, so a row matches when either the code or the name
        // matches. UPPER on both sides makes the comparison case-insensitive. Each pattern is cast
        // to VARCHAR(50) before UPPER is applied.
        String statement = "SELECT oual.ORGU_ID,oual.ORGU_ID,"
                    + "oual.ACQU_ID,oual.OUAL_MERCHANT_NO,oual.OUAL_MAN_AUTH_TEL,oual.LCOUNT,orgu.ORGU_CODE,orgu.ORGU_NAME FROM "
                    + "ORGU_ACQUIRER_LINK oual, ORG_UNIT orgu WHERE oual.ACQU_ID = ? AND "
                    + "( UPPER(orgu.ORGU_CODE) LIKE "
                    + "UPPER(CAST(? AS VARCHAR(50))) OR UPPER(orgu.ORGU_NAME) LIKE "
                    + "UPPER(CAST(? AS VARCHAR(50)))) AND oual.ORGU_ID = orgu.ORGU_ID ORDER "
                    + "BY oual.ORGU_ID ASC";
        return statement;
    }

    /**
     * Bind method for searchByOrgUnit.
     * 
     * @see IOrgUnitAcquirerLinkDAO#searchByOrgUnit(ITransactionContext, PrimaryKey, String, int, String,
     *    int, int, int)
     */
	public Object[] populateSearchByOrgUnitStatement(ITransactionContext transactionContext, PrimaryKey acquirerKey, String orgUnitCode,
	    int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType)
	    throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
	{
		// CHECKSTYLE:OFF
		Object[] params = new Object[3]; 
		// CHECKSTYLE:ON

		int i = 0;
	    params[i++] = (acquirerKey == null) ? (Object) null : ((SimplePrimaryKey) acquirerKey).getId();

	    switch (orgUnitCodeSearchType)
	    {
	        // Even an exact search goes through LIKE. Any % or _ already in the input still acts
	        // as a wildcard.
	        case 0 : // Exact search
				// No need to make any changes to orgUnitCode.
	        	break;
	        case 1 : // Starting with search
				orgUnitCode = orgUnitCode + "%";
	            break;
	        case 2 : // Ending with search
				orgUnitCode = "%" + orgUnitCode;
	            break;
	        case 3 : // Anywhere search
	            // For example, "AB" becomes "%AB%".
	            orgUnitCode = "%" + orgUnitCode + "%";
	            break;
	        default :
	            // An unknown search type fails before any query is run.
	            throw new UnknownSearchTypeException(
	                "Unknown search type: orgUnitCodeSearchType="
	                        + orgUnitCodeSearchType);
	    }
	    // Parameter order must match the placeholders: acquirer id, code pattern, name pattern.
	    params[i++] = orgUnitCode;

	    switch (orgUnitNameSearchType)
	    {
	        case 0 : // Exact search
				// No need to make any changes to orgUnitName.
	        	break;
	        case 1 : // Starting with search
				orgUnitName = orgUnitName + "%";
	            break;
	        case 2 : // Ending with search
				orgUnitName = "%" + orgUnitName;
	            break;
	        case 3 : // Anywhere search
	            orgUnitName = "%" + orgUnitName + "%";
	            break;
	        default :
	            throw new UnknownSearchTypeException(
	                "Unknown search type: orgUnitNameSearchType="
	                        + orgUnitNameSearchType);
	    }
	    params[i++] = orgUnitName;

		return params;
	}

	/**
	 * Binder method for update.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#update(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
		throws PersistenceException
	{
	    return (PersistenceEntity) updateImpl(transactionContext, dto, 1);
	}
	
    /**
     * Definition method for update.
     * SQL statement preparation method.
     */
    public String getUpdateStatement(final int statementNumber)
    {
    	// Only statement number 1 exists. Other numbers throw Error here, SQLException from the
    	// update and delete binders, and PersistenceException from the create binder and key
    	// methods.
    	switch (statementNumber) 
    	{
        case 1:
		    // Optimistic lock: the row is matched only while LCOUNT still equals the value the DTO
		    // was loaded with, and the statement bumps LCOUNT in the same step.
		    return "UPDATE ORGU_ACQUIRER_LINK SET ORGU_ID=?,ACQU_ID=?,OUAL_MERCHANT_NO=?,OUAL_MAN_AUTH_TEL="
                   + "?,LCOUNT=LCOUNT+1 WHERE ORGU_ID = ? AND ACQU_ID= ? "
                   + "AND LCOUNT = ?";  
        default:
        	throw new Error("Invalid statement number");
        }
    }

    /**
     * Bind method for update.
     * 
     * @see IOrgUnitAcquirerLinkDAO#update(ITransactionContext, PersistenceEntity)
     * 
     */
	public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber)
	    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
    	switch (statementNumber) 
    	{
    		case 1:
				// CHECKSTYLE:OFF
				params = new Object[7]; 
				// CHECKSTYLE:ON
			
			OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO = (OrgUnitAcquirerLinkDTO)dto;

			int i = 0;   
		    // Seven parameters in placeholder order. The SET values are org unit key, acquirer
		    // key, merchant number and manual auth phone. The WHERE values are the primary key id,
		    // the loaded acquirer key and the lock count.
		    params[i++] = (orgUnitAcquirerLinkDTO.getOrgUnitKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getOrgUnitKey()).getId();

		    params[i++] = (orgUnitAcquirerLinkDTO.getAcquirerKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getAcquirerKey()).getId();

		    params[i++] = orgUnitAcquirerLinkDTO.getMerchantNo();
		    params[i++] = orgUnitAcquirerLinkDTO.getManAuthTel();

		    params[i++] = (orgUnitAcquirerLinkDTO.getPrimaryKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getPrimaryKey()).getId();

		    params[i++] = (orgUnitAcquirerLinkDTO.getOldAcquirerKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getOldAcquirerKey()).getId();

		    // The lock count is bound before it is incremented below. The WHERE clause therefore
		    // sees the loaded value. For example, a row loaded with 4 binds 4; the database then
		    // holds 5 and the DTO is raised to 5 to match.
		    params[i++] = orgUnitAcquirerLinkDTO.getLCount();

			// Increment the lock count
			dto.setLCount((dto.getLCount()).add(Constants.ONE));
	
			// set persisted to true
			dto.setPersisted();

            return params;
            
        default:
        	throw new SQLException("Invalid statement number");
        }
    }

	/**
	 * Binder method for create.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#create(ITransactionContext, PersistenceEntity)
	 */
	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException
	{
        return (PersistenceEntity) createImpl(transactionContext, dto, 1);
	}
	
    /**
     * Definition method for create.
     * SQL statement preparation method.
     */
    public String getCreateStatement(final int statementNumber)
    {
    	switch (statementNumber) 
    	{
    	case 1:
			return "INSERT INTO ORGU_ACQUIRER_LINK ( ORGU_ID,ACQU_ID,OUAL_MERCHANT_NO,OUAL_MAN_AUTH_TEL,"
                   + "LCOUNT)VALUES(?,?,?,?,?)";  
        default:
        	throw new Error("Invalid statement number");
        }
    }

    /**
     * Sets the primary key obtained from getPrimaryKey onto the DTO.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    	throws PersistenceException
    {
		switch (statementNumber)
		{
		    case 1: 
				((OrgUnitAcquirerLinkDTO)dto).setPrimaryKey((PrimaryKey)getPrimaryKey(transactionContext, dto, statementNumber));
		    	break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Returns the primary key allocated by the DBMS; this table has none, so null is returned.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
		throws PersistenceException
	{
		switch (statementNumber)
		{
		    case 1: 
				// The table has no database-generated key to read back.
				return null;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

	/**
	 * Bind method for create.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#create(ITransactionContext, PersistenceEntity)
	 * 
	 */
	public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber)
	    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
    	switch (statementNumber) 
    	{
    		case 1:
				// CHECKSTYLE:OFF
				params = new Object[5]; 
				// CHECKSTYLE:ON
			
			OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO = (OrgUnitAcquirerLinkDTO)dto;

			int i = 0;        

			// Set the lockcount to zero
			orgUnitAcquirerLinkDTO.setLCount(Constants.ZERO);

		    params[i++] = (orgUnitAcquirerLinkDTO.getOrgUnitKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getOrgUnitKey()).getId();

		    params[i++] = (orgUnitAcquirerLinkDTO.getAcquirerKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getAcquirerKey()).getId();

		    params[i++] = orgUnitAcquirerLinkDTO.getMerchantNo();
		    params[i++] = orgUnitAcquirerLinkDTO.getManAuthTel();
			    
		    params[i++] = orgUnitAcquirerLinkDTO.getLCount();

			// The DTO is marked persisted here, when the parameters are built, before the insert
			// statement is run.
			dto.setPersisted();
			
			return params;
            
        default:
        	throw new PersistenceException("Invalid statement number");
        }
    }

	/**
	 * Binder method for delete.
	 * 
	 * @see IOrgUnitAcquirerLinkDAO#delete(ITransactionContext, PersistenceEntity)
	 */
	public void delete(ITransactionContext transactionContext, PersistenceEntity dto) 
		throws PersistenceException
	{
	    deleteImpl(transactionContext, dto, 1);
	}

	/**
     * Definition method for delete.
     * SQL statement preparation method.
     */
    public String getDeleteStatement(final int statementNumber)
    {
        switch (statementNumber) 
        {
        case 1:
		    // Optimistic lock as in the update: the delete matches only while LCOUNT equals the
		    // DTO's value.
		    return "DELETE FROM ORGU_ACQUIRER_LINK WHERE ORGU_ID = ? AND ACQU_ID= ? AND LCOUNT = ?";
            }
    	// Any number other than 1 leaves the switch and reaches this throw.
    	throw new Error("Invalid statement number");
    }

    /**
     * Bind method for delete.
     * 
     * @see IOrgUnitAcquirerLinkDAO#delete(ITransactionContext, PersistenceEntity)
     * 
     */
	public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, final int statementNumber)
	    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
    	switch (statementNumber) 
    	{
            case 1:
                // CHECKSTYLE:OFF
                params = new Object[3]; 
                // CHECKSTYLE:ON
            
            OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO = (OrgUnitAcquirerLinkDTO)dto;

                int i = 0;
                // Three parameters in placeholder order: org unit id, acquirer id, then the lock
                // count, so the delete only matches an unchanged row.
                params[i++] = (orgUnitAcquirerLinkDTO.getOrgUnitKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getOrgUnitKey()).getId();

                params[i++] = (orgUnitAcquirerLinkDTO.getAcquirerKey() == null) ? (Object) null : ((SimplePrimaryKey) orgUnitAcquirerLinkDTO.getAcquirerKey()).getId();

                params[i++] = orgUnitAcquirerLinkDTO.getLCount();
              
                return params;

        default:
        	throw new SQLException("Invalid statement number");
        }
    }
}
