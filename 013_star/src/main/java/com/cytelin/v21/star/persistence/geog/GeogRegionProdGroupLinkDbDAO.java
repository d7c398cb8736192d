package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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

public class GeogRegionProdGroupLinkDbDAO
    extends BaseDbDAO
    implements IGeogRegionProdGroupLinkDAO
{
  
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }

  /**
   * Return the appropriate XML for a change to this DTO
   */
  public String getChangeXML(PersistenceEntity dto)
      throws UnsupportedMethodException
  {
    GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO
      = (GeogRegionProdGroupLinkDTO)dto;
    StringBuffer buffer = new StringBuffer();
    // Each field is written only when non-null, paired with an _OLD element holding the value as
    // loaded; VALC_CONST and VALC_CONST_OLD are always written.
    buffer.append("  <table name='GR_PRODGP_LINK' action='").append(dto.getAction()).append("'>\n");
    Object o = null;
    o = geogRegionProdGroupLinkDTO.getPrimaryKey();
    if (o != null)
    {
      buffer.append("    <GRPG_ID>")
            .append(o)
            .append("</GRPG_ID>\n");
    }
    o = geogRegionProdGroupLinkDTO.getOldPrimaryKey();
    if (o != null)
    {
      buffer.append("    <GRPG_ID_OLD>")
      .append(o)
      .append("</GRPG_ID_OLD>\n");
    }
    o = geogRegionProdGroupLinkDTO.getGeorId();
    if (o != null)
    {
      buffer.append("    <GEOR_ID>")
            .append(o)
            .append("</GEOR_ID>\n");
    }
    o = geogRegionProdGroupLinkDTO.getOldGeorId();
    if (o != null)
    {
      buffer.append("    <GEOR_ID_OLD>")
      .append(o)
      .append("</GEOR_ID_OLD>\n");
    }
    o = geogRegionProdGroupLinkDTO.getProdGroup();
    if (o != null)
    {
      buffer.append("    <PRGP_ID>")
            .append(o)
            .append("</PRGP_ID>\n");
    }	
    o = geogRegionProdGroupLinkDTO.getOldProdGroup();
    if (o != null)
    {
      buffer.append("    <PRGP_ID_OLD>")
      .append(o)
      .append("</PRGP_ID_OLD>\n");
    }	    
    o = geogRegionProdGroupLinkDTO.getLimitFactor();
    if (o != null)
    {
      buffer.append("    <GRPG_LIMIT_FACTOR>")
      .append(o)
      .append("</GRPG_LIMIT_FACTOR>\n");
    }			
    o = geogRegionProdGroupLinkDTO.getOldLimitFactor();
    if (o != null)
    {
      buffer.append("    <GRPG_LIMIT_FACTOR_OLD>")
      .append(o)
      .append("</GRPG_LIMIT_FACTOR_OLD>\n");
    }		
    o = geogRegionProdGroupLinkDTO.getLimitFactorId();
    if (o != null)
    {
      buffer.append("    <GRPG_LIMIT_ID>")
      .append(o)
      .append("</GRPG_LIMIT_ID>\n");
    }	
    o = geogRegionProdGroupLinkDTO.getOldLimitFactorId();
    if (o != null)
    {
      buffer.append("    <GRPG_LIMIT_ID_OLD>")
      .append(o)
      .append("</GRPG_LIMIT_ID_OLD>\n");
    }	
    o = geogRegionProdGroupLinkDTO.getValcId();
    if (o != null)
    {
      buffer.append("    <VALC_ID>")
      .append(o)
      .append("</VALC_ID>\n");
    }	    
    o = geogRegionProdGroupLinkDTO.getOldValcId();
    if (o != null)
    {
      buffer.append("    <VALC_ID_OLD>")
      .append(o)
      .append("</VALC_ID_OLD>\n");
    }    
    // This is appended without a null check, unlike the fields above.
    buffer.append("    <VALC_CONST>")
          .append(geogRegionProdGroupLinkDTO.getValcConst())
          .append("</VALC_CONST>\n");
    buffer.append("    <VALC_CONST_OLD>")
    .append(geogRegionProdGroupLinkDTO.getOldValcConst())
    .append("</VALC_CONST_OLD>\n");    
    o = geogRegionProdGroupLinkDTO.getLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT>")
      .append(o)
      .append("</LCOUNT>\n");
    }
    o = geogRegionProdGroupLinkDTO.getOldLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT_OLD>")
      .append(o)
      .append("</LCOUNT_OLD>\n");
    }
    buffer.append("  </table>\n");
    return buffer.toString();
  }
  
  /**
   * Return a new Spring mapper for mapping objects to this DTO
   */
	protected RowMapper createRowMapper()
	  throws SQLException, PersistenceException
	{
		return new GeogRegionProdGroupLinkDbDAO.ResultMapper();
	}
	
  /**
   * The mapper class used by the JDBC template
   */
  protected static final class ResultMapper implements RowMapper
  {
    /**
     * @see org.springframework.jdbc.core.RowMapper#mapRow(ResultSet, int)
     */
    public Object mapRow(ResultSet resultSet, int i)
        throws SQLException
    {
      try
      {
        return GeogRegionProdGroupLinkDbDAO.createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        // RowMapper.mapRow may only throw SQLException, so the PersistenceException is carried as
        // its message.
        throw new SQLException("Problem populating result: "
            + e.getMessage());
      }
    }
  }
  
	/**
	 * Create a new PrimaryKey object, unless the value provided is null
	 * 
	 * @param value
	 *            the value to use for the primary key
	 * @return null if the value was null or a new SimplePrimaryKey
	 */
	protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value) 
	{
		// Null foreign key columns stay null references rather than keys wrapping null, since
		// getBigDecimal returns null for SQL NULL.
		if (value == null)
		{
			return null;
		}
		return new SimplePrimaryKey(value);
	}
	
  /**
   * Creates a DTO from the result set
   * 
   * @param resultSet resultset from the database query
   * @return the populated DTO
   * @throws SQLException
   *             if there was a problem retrieving data
   * @throws PersistenceException
   *             if there was an error creating the DTO
   */
  protected static PersistenceEntity createDTO(ResultSet resultSet)
          throws SQLException, PersistenceException
  {
    // Columns are read by position in the order of the fetch SELECT, one index step per column,
    // eight in all. Each old field copies the loaded value so getChangeXML can report both.
    int index = 1;
    // Start a new DTO
    GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO = GeogRegionProdGroupLinkDTOHome
          .create();
    // Set fields on the DTO		
    geogRegionProdGroupLinkDTO.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(index++)));
    geogRegionProdGroupLinkDTO.setOldPrimaryKey(geogRegionProdGroupLinkDTO.getPrimaryKey());
    geogRegionProdGroupLinkDTO.setGeorId(simplePrimaryKey(resultSet.getBigDecimal(index++)));
    geogRegionProdGroupLinkDTO.setOldGeorId(geogRegionProdGroupLinkDTO.getGeorId());
    geogRegionProdGroupLinkDTO.setProdGroup(simplePrimaryKey(resultSet.getBigDecimal(index++)));
    geogRegionProdGroupLinkDTO.setOldProdGroup(geogRegionProdGroupLinkDTO.getProdGroup());
    Integer limitFactor = null;	
    // The limit factor is read as a string so that a null column stays null
    String stringLimitFactor = resultSet.getString(index++);
    if (stringLimitFactor != null)
    {
      // This throws NumberFormatException, not a PersistenceException, if the text is not a plain
      // integer.
      limitFactor = new Integer(stringLimitFactor);
    }
    geogRegionProdGroupLinkDTO.setLimitFactor(limitFactor);	
    geogRegionProdGroupLinkDTO.setOldLimitFactor(limitFactor);
    geogRegionProdGroupLinkDTO.setLimitFactorId(simplePrimaryKey(resultSet.getBigDecimal(index++)));
    geogRegionProdGroupLinkDTO.setOldLimitFactorId(geogRegionProdGroupLinkDTO.getLimitFactorId());	
    geogRegionProdGroupLinkDTO.setValcId(simplePrimaryKey(resultSet.getBigDecimal(index++)));
    geogRegionProdGroupLinkDTO.setOldValcId(geogRegionProdGroupLinkDTO.getValcId());	
    // getInt gives 0 for SQL NULL.
    geogRegionProdGroupLinkDTO.setValcConst(resultSet.getInt(index++));
    geogRegionProdGroupLinkDTO.setOldValcConst(geogRegionProdGroupLinkDTO.getValcConst());   
    // This is the count that update and delete later match LCOUNT against.
    geogRegionProdGroupLinkDTO.setLCount(minimiseScale(resultSet.getBigDecimal(index++)));
    // Set the DTO as loaded to prevent it being reloaded subsequently
    geogRegionProdGroupLinkDTO.setLoaded();
    // Set the DTO as persisted to indicate that is has come from the database
    // and not newly created
    geogRegionProdGroupLinkDTO.setPersisted();
    return geogRegionProdGroupLinkDTO;
  }
  
  /**
   * Fetch by geography region and product group
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param georId
   *            the geography region key
   * @param prodGroup
   *            the product group key
   * @param start
   *            the first record number to fetch
   * @param blockSize
   *            the maximum number of records to fetch
   * @return a record block containing the DTO's found on the database
   * @throws PersistenceException
   *             if there was an error persisting the data
   * @throws InvalidStartRecordException
   *             if the value of start <= 0
   */
	public RecordBlock fetchByGeogProduct(ITransactionContext transactionContext,
			PrimaryKey georId, PrimaryKey prodGroup, int start, int blockSize)
			throws PersistenceException 
	{
		// Check that the start parameter is valid
		if (start < 1)
	    {
	      // The start value is checked first, even when blockSize is 0.
	      throw	new InvalidStartRecordException("start must be at least 1");
	    }

	    // Check that the value is valid
	    if (georId == null)
	    {
	      throw	new IllegalArgumentException("georId cannot be null");
	    }
	    if (prodGroup == null)
	    {
	      throw	new IllegalArgumentException("prodGroup cannot be null");
	    }
	    // Create a new list to hold any data returned from the database
	    List list = new ArrayList();
	    // Create a list for holding the block of DTO's being returned, and
	    // initialise it to the 'empty' block
	    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
	    // A block size of zero returns the shared empty block without touching the database.
	    if (blockSize != 0)
	    {
	      // All matching rows are fetched and the block ends at start plus size minus one. For
	      // example, start 1 with 5 rows gives 1 to 5, and no rows gives an end one below start.
	      try
	      {
	        // Populate the statement
	        Object[] params = populateFetchByGeogProductStatement(transactionContext,
	            georId, prodGroup);

	        // Fetch the data
	        list = jdbctemplate.query(getFetchByGeogProductStatement(),
	            params,
	            getArgumentTypes(params),
	            createRowMapper());
	        // Enclose the results in a record block
	        recordBlock = new RecordBlock(list, start, blockSize, 0,
	            start + list.size() - 1);
	    }
            catch (PersistenceException pe)
            {
                // This catch must stay before catch (Exception), or persistence errors would be
                // logged and wrapped a second time.
                throw pe; // rethrow persistence exceptions unwrapped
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
	 * This method returns the fetchByGeogProduct statement
	 * 
	 * @return sql (fetchByGeogProduct)
	 */
	public String getFetchByGeogProductStatement() 
	{
		
	    // The column order here fixes the positional reads in createDTO, so add or move a column
	    // in both places. The inner join leaves out any link whose VALC_ID is null or has no
	    // VALIDATION_CODE row. The SQL is not limited by start or blockSize.
	    String sql = "SELECT grpg.GRPG_ID,grpg.GEOR_ID,grpg.PRGP_ID,grpg.GRPG_LIMIT_FACTOR,grpg.GRPG_LIMIT_ID,grpg.VALC_ID,valc.VALC_CONST,grpg.LCOUNT "
	    + "FROM GR_PRODGP_LINK grpg "
	    + "INNER JOIN VALIDATION_CODE valc "
	    + "ON grpg.VALC_ID = valc.VALC_ID "
	    + "WHERE grpg.GEOR_ID = ? "
	    + "AND grpg.PRGP_ID = ? ";
	    return sql;
	}
	
	/**
	 * This method returns an object array of populated parameters for the FetchByGeogProductStatement
	 * 
	 * @param transactionContext
	 * @param georId
	 * @param prodGroup
	 * @return parameter array for statement
	 * @throws SQLException
	 * @throws UnsupportedMethodException
	 * @throws PersistenceException
	 */
	public Object[] populateFetchByGeogProductStatement(ITransactionContext transactionContext,
			 PrimaryKey georId, PrimaryKey prodGroup)
	  throws SQLException, UnsupportedMethodException, PersistenceException
	{
	     int i = 0;
	     Object[] params = new Object[2];      
	     // Only SimplePrimaryKey is supported, and any other PrimaryKey kind fails with
	     // ClassCastException. The order matches the two placeholders, GEOR_ID then PRGP_ID.
	     params[i++] = (georId == null ? null : ((SimplePrimaryKey)georId).getId());
	     params[i++] = (prodGroup == null ? null : ((SimplePrimaryKey)prodGroup).getId());     
	     return params;
	}
	
  /**
   * Update an existing geography link and return the updated link
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param dto
   *            contains the persistence data
   * @return an updated persistence dto
   * @throws PersistenceException
   *             if there was a problem persisting the data
   */
  public PersistenceEntity update(ITransactionContext transactionContext,
        PersistenceEntity dto)
      throws PersistenceException
  {
    // Statement 1 is the only number the update methods accept, and any other fails.
    final int statementNumber = 1;
    dto = updateImpl(transactionContext, dto, statementNumber);
    return dto;
  }
  
  /**
   * Returns the update statement represented by the statementNumber parmameter
   * 
   * @param statementNumber
   *            indicates which statement to execute
   * @return an sql statement
   */
  public String getUpdateStatement(int statementNumber)
  {
    String sql = null;
    switch (statementNumber)
    {
      case 1:
        // Optimistic lock: the row changes only while LCOUNT still equals the loaded value, and
        // the database raises it by one. Placeholders bind as GEOR_ID, PRGP_ID, GRPG_LIMIT_FACTOR,
        // GRPG_LIMIT_ID, VALC_ID, GRPG_ID, LCOUNT, and populateUpdateStatement must keep that
        // order. VALC_CONST is not written because it comes from the joined VALIDATION_CODE row.
        sql = 
          "UPDATE GR_PRODGP_LINK SET GEOR_ID=?,PRGP_ID=?,GRPG_LIMIT_FACTOR=? " 
	  + "," 
	  + "GRPG_LIMIT_ID=?,VALC_ID=?,LCOUNT=LCOUNT+1 WHERE GRPG_ID = ? AND LCOUNT=?";
        break;
      default:
        // Unknown numbers throw Error, which a caller catching Exception will not intercept.
        throw new Error("Invalid statement number");
    }
    return sql;
  }
  
  /**
   * Return an array of objects that are to be used as parameters in the update
   * statement corresponding to the <code>statementNumber</code> passed in.
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param dto
   *            containing the values to be passed into the statement
   * @param statementNumber
   *            the number of the statement to: populate
   * @return array of parameters for the statement
   * @throws SQLException
   *             if there was a problem with the database
   * @throws UnsupportedMethodException
   *             if an unsupported method was called
   * @throws PersistenceException
   *             if there was an error fetching the next id from the database
   */
  public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, 
          int statementNumber)
      throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] array = null;
    switch (statementNumber)
    {
      case 1:
        // There are seven parameters, in the placeholder order of update statement 1.
        array = new Object[7];
        // Cast object to the DTO
        GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO
            = (GeogRegionProdGroupLinkDTO)dto;
        // Populate the array
        int i = 0;
        // Each key is unwrapped to its id, and a null key binds SQL NULL.
        array[i++] = (geogRegionProdGroupLinkDTO.getGeorId() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getGeorId()).getId());
        array[i++] = (geogRegionProdGroupLinkDTO.getProdGroup() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getProdGroup()).getId());
        Integer vInteger = geogRegionProdGroupLinkDTO.getLimitFactor();
        if(vInteger == null)
        {
          array[i++] = null;
        }
        else
        {
          array[i++] = vInteger;
        }
        array[i++] = (geogRegionProdGroupLinkDTO.getLimitFactorId() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getLimitFactorId()).getId());
        array[i++] = (geogRegionProdGroupLinkDTO.getValcId() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getValcId()).getId());
        array[i++] = (geogRegionProdGroupLinkDTO.getPrimaryKey() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getPrimaryKey()).getId());
        // The lock count must be captured before the increment below, because the WHERE clause
        // matches LCOUNT against it. BigDecimal.add returns a new object, so the array keeps the
        // loaded value. Example: loaded 3, the statement matches LCOUNT=3, the row becomes 4 and
        // the DTO becomes 4.
        array[i++] = geogRegionProdGroupLinkDTO.getLCount();
        // Increment the count
        dto.setLCount(dto.getLCount().add(Constants.ONE));
        // Mark the DTO as persisted
        dto.setPersisted();
        break;
      default:
        throw new SQLException("Invalid statement number");
    }
    return array;
  }
  
  /**
   * Create a new geography link and return the link containing the new primary
   * key
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param dto
   *            contains the persistence data
   * @return a persistence dto containing the primary key to the new data
   * @throws PersistenceException
   *             if there was a problem persisting the data
   */
  public PersistenceEntity create(ITransactionContext transactionContext,
        PersistenceEntity dto)
      throws PersistenceException
  {
    // Statement 1 is the only number the create methods accept.
    final int statementNumber = 1;
    dto = createImpl(transactionContext, dto, statementNumber);
    return dto;
  }
  
  /**
   * Returns the create statement represented by the statementNumber parameter
   * 
   * @param statementNumber
   *            indicates which statement to execute
   * @return an sql statement
   */
  public String getCreateStatement(int statementNumber)
  {
    String sql = null;
    switch (statementNumber)
    {
      case 1:
        sql = 
          "INSERT INTO GR_PRODGP_LINK ( GRPG_ID,GEOR_ID,PRGP_ID,GRPG_LIMIT_FACTOR" 
	  + ",GRPG_LIMIT_ID,VALC_ID,LCOUNT)" 
	  + "VALUES(?,?,?,?,?,?,?)";
        break;
      default:
        throw new Error("Invalid statement number");
    }
    return sql;
  }

  
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
          PersistenceEntity dto, 
          int statementNumber)
      throws PersistenceException
  {
    switch (statementNumber)
    {
      case 1:
        // Use this subclass so that it is clear what is happening
        GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO
            = (GeogRegionProdGroupLinkDTO)dto;
        // Any key already on the DTO is replaced with the next value from the sequence.
        geogRegionProdGroupLinkDTO.setPrimaryKey(
            getPrimaryKey(transactionContext, dto, statementNumber));
          break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }
  
  /**
   * Return the next primary key from the database sequence
   * 
   * @param transactionContext
   *            the current transaction context
   * @param dto
   *            the persistence data
   * @param statementNumber
   *            the number of the statement to handle the retrieval
   * @return the next key, a SimplePrimaryKey, unless a compound primary key is
   *         required
   * @throws PersistenceException
   *             if there was a problem obtaining the next available key
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
          PersistenceEntity dto, 
          int statementNumber)
      throws PersistenceException
  {
    switch (statementNumber)
    {
      case 1:
        // Next value from the table's sequence
        return getNextDatabaseId(transactionContext, 
            "GR_PRODGP_LINK" + "_SEQ");
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }

  
  /**
   * Return an array of objects that are to be used as parameters in the create
   * statement corresponding to the <code>statementNumber</code> passed in.
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param dto
   *            containing the values to be passed into the statement
   * @param statementNumber
   *            the number of the statement to populate
   * @return array of parameters for the statement
   * @throws SQLException
   *             if there was a problem with the database
   * @throws UnsupportedMethodException
   *             if an unsupported method was called
   * @throws PersistenceException
   *             if there was an error fetching the next id from the database
   */
  public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
                    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] array = null;
    switch (statementNumber)
    {
      case 1:
        // There are seven parameters, in the INSERT column order: GRPG_ID, GEOR_ID, PRGP_ID,
        // GRPG_LIMIT_FACTOR, GRPG_LIMIT_ID, VALC_ID, LCOUNT.
        array = new Object[7];
        // Cast object to the DTO
        GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO  = (GeogRegionProdGroupLinkDTO) dto; 
        // Populate the array
        int i = 0;
        // New records start with lcount zero
        geogRegionProdGroupLinkDTO.setLCount(Constants.ZERO);
        array[i++] = (geogRegionProdGroupLinkDTO.getPrimaryKey() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getPrimaryKey()).getId());
        array[i++] = (geogRegionProdGroupLinkDTO.getGeorId() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getGeorId()).getId());
        array[i++] = (geogRegionProdGroupLinkDTO.getProdGroup() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getProdGroup()).getId());
        Integer vInteger = geogRegionProdGroupLinkDTO.getLimitFactor();
        if(vInteger == null)
        {
          array[i++] = null;
        }
        else
        {
          array[i++] = vInteger;
        }
        array[i++] = (geogRegionProdGroupLinkDTO.getLimitFactorId() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getLimitFactorId()).getId());
        array[i++] = (geogRegionProdGroupLinkDTO.getValcId() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getValcId()).getId());
        // This is always zero because of the reset above, so the first update of the new row
        // matches LCOUNT=0.
        array[i++] = geogRegionProdGroupLinkDTO.getLCount();    
        // Mark the DTO as persisted
        dto.setPersisted();
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
    return array;
  }
  
  /**
   * Delete a geography link identified by the primary key of the
   * <code>dto</code>
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param dto
   *            contains data we want to persist
   * @throws PersistenceException
   *             if there was a problem persisting the data
   */
  public void delete(ITransactionContext transactionContext,
          PersistenceEntity dto)
      throws PersistenceException
  {
    // Statement 1 is the only number the delete methods accept.
    final int statementNumber = 1;
    deleteImpl(transactionContext, dto, statementNumber);
  }

  /**
   * Returns the delete statement represented by the statementNumber parameter
   * 
   * @param statementNumber
   *            indicates which statement to execute
   * @return an sql statement
   */
  public String getDeleteStatement(int statementNumber) 
  {
    String sql = null;
    switch (statementNumber)
    {
      case 1:
        // The match is on LCOUNT as well as the key, so a row changed since it was loaded is not
        // deleted.
        sql = 
          "DELETE FROM GR_PRODGP_LINK WHERE GRPG_ID = ? AND LCOUNT = ?";
        break;
      default:
        throw new Error("Invalid statement number");
    }
    return sql;
  }
  
  /**
   * Return an array of objects that are to be used as parameters in the delete
   * statement corresponding to the <code>statementNumber</code> passed in.
   * 
   * @param transactionContext
   *            the current domain transaction context
   * @param dto
   *            containing the values to be passed into the statement
   * @param statementNumber
   *            the number of the statement to: populate
   * @return array of parameters for the statement
   * @throws SQLException
   *             if there was a problem with the database
   * @throws UnsupportedMethodException
   *             if an unsupported method was called
   * @throws PersistenceException
   *             if there was an error fetching the next id from the database
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, 
          int statementNumber)
      throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] array = null;
    switch (statementNumber)
    {
      case 1:
        array = new Object[2];
        // Cast object to the DTO
        GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO
            = (GeogRegionProdGroupLinkDTO)dto;
        // Populate the array
        int i = 0;
        array[i++] = (geogRegionProdGroupLinkDTO.getPrimaryKey() == null ? null 
            : ((SimplePrimaryKey)geogRegionProdGroupLinkDTO.getPrimaryKey()).getId());
        // This is the lock count as held by the DTO, not incremented, so it must equal the
        // database value for the delete to match.
        array[i++] = geogRegionProdGroupLinkDTO.getLCount();
        break;
      default:
        throw new SQLException("Invalid statement number");
    }
    return array;
  }

  
}
