package com.cytelin.v21.star.persistence.person;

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

/**
 * Data object for PERSON_ORGU_LINK table and methods to persist the data.<BR>
 * Insert create SQL statements here and add to {@link #getCreateStatement}.<BR>
 * Insert update SQL statements here and add to {@link #getUpdateStatement}.<BR>
 * Insert delete SQL statements here and add to {@link #getDeleteStatement}.<BR>
 * Insert search SQL statements here and add to the appropriate search method.
 * <p>
 * Preferably use simple primary keys.
 * Override the getPrimaryKey, getNextDatabaseId, populateCreateStatement,
 * populateDTOWithPrimaryKey, createRowMapper methods.
 * Add code to use the new primary key.
 * <p>
 * If complex primary keys and sequences (or generators) are required,
 * override the getPrimaryKey, populateCreateStatement, populateDTOWithPrimaryKey,
 * populateUpdateStatement, createRowMapper, populateSearchByPrimaryKeyStatement methods.
 */
public class PersonOrgUnitLinkDbDAO extends BaseDbDAO implements IPersonOrgUnitLinkDAO

{
  /**
   * Returns the required schema version.
   * @return the required schema version
   */
  public String getRequiredSchemaVersion()
  {
  	// Required schema version for this DAO, returned as a fixed string.
  	return "3.40.0";
  }

  /**
   * Generates the synchronisation xml for the corresponding dto.
   * @param dto the dto to generate the xml from
   * @return the xml
   * @exception UnsupportedMethodException if this method is not supported
   */
  public String getChangeXML(PersistenceEntity dto)
    throws UnsupportedMethodException
  {
  	// Throws ClassCastException if dto is not a PersonOrgUnitLinkDTO.
  	PersonOrgUnitLinkDTO personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO) dto;
  	StringBuffer buffer = new StringBuffer();

    // The action attribute is written as the number returned by getAction().
    buffer.append("  <table name='PERSON_ORGU_LINK' action='").append(dto.getAction()).append("'>\n");

    // Each field is written only when non-null, so a null value leaves its element out rather than
    // writing an empty one. Every current value is followed by its _OLD counterpart.
    Object o = null;
    o = personOrgUnitLinkDTO.getPersonId();
    if(o != null)
    {
      buffer.append("    <PERS_ID>").append(o).append("</PERS_ID>\n");
    }
    o = personOrgUnitLinkDTO.getOldPersonId();
    if(o != null)
    {
      buffer.append("    <PERS_ID_OLD>").append(o).append("</PERS_ID_OLD>\n");
    }

    o = personOrgUnitLinkDTO.getOrgUnitId();
    if(o != null)
    {
      buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
    }
    o = personOrgUnitLinkDTO.getOldOrgUnitId();
    if(o != null)
    {
      buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
    }

    // String fields go through formatXML before being appended. Ids, salary, salaried flag and
    // lock count are appended with their plain string form.
    o = formatXML(personOrgUnitLinkDTO.getSalesPersonCode());
    if(o != null)
    {
      buffer.append("    <PNOU_SALES_PER_COD>").append(o).append("</PNOU_SALES_PER_COD>\n");
    }
    o = formatXML(personOrgUnitLinkDTO.getOldSalesPersonCode());
    if(o != null)
    {
      buffer.append("    <PNOU_SALES_PER_COD_OLD>").append(o).append("</PNOU_SALES_PER_COD_OLD>\n");
    }

    o = formatXML(personOrgUnitLinkDTO.getOrgUnitCode());
    if(o != null)
    {
      buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");
    }
    o = formatXML(personOrgUnitLinkDTO.getOldOrgUnitCode());
    if(o != null)
    {
      buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");
    }

    o = formatXML(personOrgUnitLinkDTO.getOrgUnitName());
    if(o != null)
    {
      buffer.append("    <ORGU_NAME>").append(o).append("</ORGU_NAME>\n");
    }
    o = formatXML(personOrgUnitLinkDTO.getOldOrgUnitName());
    if(o != null)
    {
      buffer.append("    <ORGU_NAME_OLD>").append(o).append("</ORGU_NAME_OLD>\n");
    }

    o = formatXML(personOrgUnitLinkDTO.getOrgUnitDesc());
    if(o != null)
    {
      buffer.append("    <ORGU_DESC>").append(o).append("</ORGU_DESC>\n");
    }
    o = formatXML(personOrgUnitLinkDTO.getOldOrgUnitDesc());
    if(o != null)
    {
      buffer.append("    <ORGU_DESC_OLD>").append(o).append("</ORGU_DESC_OLD>\n");
    }

    o = personOrgUnitLinkDTO.getSalary();
    if(o != null)
    {
      buffer.append("    <PNOU_SALARY>").append(o).append("</PNOU_SALARY>\n");
    }
    o = personOrgUnitLinkDTO.getOldSalary();
    if(o != null)
    {
      buffer.append("    <PNOU_SALARY_OLD>").append(o).append("</PNOU_SALARY_OLD>\n");
    }

    o = personOrgUnitLinkDTO.getSalaried();
    if(o != null)
    {
      buffer.append("    <PNOU_IS_SALARIED>").append(o).append("</PNOU_IS_SALARIED>\n");
    }
    o = personOrgUnitLinkDTO.getOldSalaried();
    if(o != null)
    {
      buffer.append("    <PNOU_IS_SALARIED_OLD>").append(o).append("</PNOU_IS_SALARIED_OLD>\n");
    }

    o = personOrgUnitLinkDTO.getLCount();
    if(o != null)
    {
      buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
    }
    o = personOrgUnitLinkDTO.getOldLCount();
    if(o != null)
    {
      buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
    }

    buffer.append("  </table>\n");
    return buffer.toString();
  }

  /**
   * Creates an appropriate row mapper.
   * @return the row mapper
   * @exception SQLException if problem performing SQL operations
   * @exception PersistenceException if problem instantiating the DTOs that represent the data
   */
  protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
  {
    // A new mapper is returned on each call. It holds no state, since it only delegates to the
    // static createDTO.
    return new ResultMapper();
  }

  /**
   * Row mapper to map a row from the result set to a DTO.
   */
  protected final static class ResultMapper implements RowMapper
  {
    /**
     * {@inheritDoc}
     */
    public Object mapRow(ResultSet resultSet, int rowNum)
      throws SQLException
    {
      try
      {
        // mapRow may only throw SQLException, so a PersistenceException from building the DTO is
        // rethrown as one. Only its message is carried over.
        return createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  /**
   * Converts a BigDecimal to a simple primary key
   * @param bd the BigDecimal primary key to convert
   * @return simple primary key from the BigDecimal
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
  {
    // A SQL NULL id stays null on the DTO instead of being wrapped in a key.
    if (bd == null)
    {
      return null;
    }

    return new SimplePrimaryKey(bd);
  }

  /**
   * Always returns a new instance populated from the current row.
   * The old field values are filled from the loaded values, and the DTO
   * is marked as loaded and persisted.
   * @param rs the result set to get data from (not null)
   * @return the fully populated DTO (including <code>null</code> value elements)
   * @exception SQLException if problem reading the result set
   * @exception PersistenceException in problem instantiating the DTO
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException
  {
    // Columns are read by position. The order must match the SELECT lists in the search
    // statements: PERS_ID, ORGU_ID, PNOU_SALES_PER_COD, ORGU_CODE, ORGU_NAME, ORGU_DESC,
    // PNOU_SALARY, PNOU_IS_SALARIED, LCOUNT.
    int index = 1;
    PersonOrgUnitLinkDTO personOrgUnitLinkDTO = PersonOrgUnitLinkDTOHome.create();
    personOrgUnitLinkDTO.setPersonId(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Each old value is copied from the value just loaded, so a fresh DTO shows no difference
    // between current and old for these fields.
    personOrgUnitLinkDTO.setOldPersonId(personOrgUnitLinkDTO.getPersonId());
    personOrgUnitLinkDTO.setOrgUnitId(simplePrimaryKey(rs.getBigDecimal(index++)));
    personOrgUnitLinkDTO.setOldOrgUnitId(personOrgUnitLinkDTO.getOrgUnitId());
    personOrgUnitLinkDTO.setSalesPersonCode(rs.getString(index++));
    personOrgUnitLinkDTO.setOldSalesPersonCode(personOrgUnitLinkDTO.getSalesPersonCode());
    personOrgUnitLinkDTO.setOrgUnitCode(rs.getString(index++));
    personOrgUnitLinkDTO.setOldOrgUnitCode(personOrgUnitLinkDTO.getOrgUnitCode());
    personOrgUnitLinkDTO.setOrgUnitName(rs.getString(index++));
    personOrgUnitLinkDTO.setOldOrgUnitName(personOrgUnitLinkDTO.getOrgUnitName());
    personOrgUnitLinkDTO.setOrgUnitDesc(rs.getString(index++));
    personOrgUnitLinkDTO.setOldOrgUnitDesc(personOrgUnitLinkDTO.getOrgUnitDesc());
    personOrgUnitLinkDTO.setSalary(minimiseScale(rs.getBigDecimal(index++)));
    personOrgUnitLinkDTO.setOldSalary(personOrgUnitLinkDTO.getSalary());
    // getBoolean returns false for SQL NULL, so getObject is checked first to keep NULL as null.
    // Because index has already moved on, index - 1 reads the same column again.
    personOrgUnitLinkDTO.setSalaried(rs.getObject(index++) == null ? null : new Boolean(rs.getBoolean(index - 1)));
    personOrgUnitLinkDTO.setOldSalaried(personOrgUnitLinkDTO.getSalaried());
    personOrgUnitLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    personOrgUnitLinkDTO.setOldLCount(personOrgUnitLinkDTO.getLCount());

    // Marked loaded and persisted so the DTO counts as an existing row, not a new one.
    personOrgUnitLinkDTO.setLoaded();
    personOrgUnitLinkDTO.setPersisted();
    return personOrgUnitLinkDTO;
  }

  /**
   * Searches for links by person ID.
   * @param transactionContext the transaction context (may be null)
   * @param personId the key (not null)
   * @param start the record in the list to start returning valid results (must be at least 1)
   * @param blockSize the number of result records to return; 0 returns none
   * @return a RecordBlock containing all links with the given person ID
   * @exception PersistenceException if problem performing search
   */
  public RecordBlock searchByPersonId(ITransactionContext transactionContext
    , PrimaryKey personId, int start, int blockSize)
    throws PersistenceException
  {
    // start is checked before personId, so a bad start is reported even when personId is also
    // null.
    if(start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    if(personId == null)
    {
      throw new IllegalArgumentException("personId cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // A blockSize of 0 returns the empty block without querying. Any other value, negative
    // included, runs the query.
    if(blockSize != 0)
    {
      try
      {
        Object[] params = populateSearchByPersonIdStatement(transactionContext, personId);
        // The query has no row limit, so every matching row is fetched into the list whatever
        // start and blockSize are.
        list = jdbctemplate.query(getSearchByPersonIdStatement(), params, getArgumentTypes(params), createRowMapper());
        // The last position is start plus the number of rows, minus one. For example, start 3 with
        // 4 rows gives 6.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch(PersistenceException pe)
      {
        // Rethrown unchanged so the general catch below does not wrap it a second time. This catch
        // must stay before the Exception catch.
        throw pe;
      }
      catch(Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }

    return recordBlock;
  }

  /**
   * Returns the SQL for this search.
   * @return the sql String
   */
  public String getSearchByPersonIdStatement()
  {
    // Inner join with ORG_UNIT supplies the code, name and description. A link whose ORGU_ID has
    // no ORG_UNIT row is not returned.
    String s = ""
      + "SELECT"
      + " pers.PERS_ID"
      + ",pers.ORGU_ID"
      + ",pers.PNOU_SALES_PER_COD"
      + ",orgu.ORGU_CODE"
      + ",orgu.ORGU_NAME"
      + ",orgu.ORGU_DESC"
      + ",pers.PNOU_SALARY"
      + ",pers.PNOU_IS_SALARIED"
      + ",pers.LCOUNT"
      + ",cast(null as integer)"
      + " FROM PERSON_ORGU_LINK pers, ORG_UNIT orgu WHERE pers.PERS_ID = ? AND pers.ORGU_ID = orgu.ORGU_ID";
    return s;
  }

  /**
   * Populates the statement.
   * @param transactionContext the transaction context (may be null)
   * @param personId the key (may be null)
   * @return the parameters
   * @exception SQLException if problem populating the statement
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateSearchByPersonIdStatement(ITransactionContext transactionContext, PrimaryKey personId)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i=0;
    // A null key binds SQL NULL, which never matches "= ?". A non-simple key fails the cast with
    // ClassCastException.
    params[i++] = ((personId==null) ? null : ((SimplePrimaryKey) personId).getId());
    return params;
  }

  /**
   * Searches for links by sales person code.
   * @param transactionContext the transaction context (may be null)
   * @param salesPersonCode the key (not null)
   * @param start the record in the list to start returning valid results (must be at least 1)
   * @param blockSize the number of result records to return; 0 returns none
   * @return a RecordBlock containing all links with the given sales person code
   * @exception PersistenceException if problem performing search
   */
  public RecordBlock searchBySalesPersonCode(ITransactionContext transactionContext
    , String salesPersonCode, int start, int blockSize)
    throws PersistenceException
  {
    if(start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }

    if(salesPersonCode == null)
    {
      throw new IllegalArgumentException("salesPersonCode cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    if(blockSize != 0)
    {
      try
      {
        Object[] params = populateSearchBySalesPersonCodeStatement(transactionContext, salesPersonCode);
        list = jdbctemplate.query(getSearchBySalesPersonCodeStatement(), params, getArgumentTypes(params), createRowMapper());
        // Same positions as the person search. For example, start 1 with 5 rows gives a last
        // position of 5.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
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

    return recordBlock;
  }

  /**
   * Returns the SQL for this search.
   * @return the sql String
   */
  public String getSearchBySalesPersonCodeStatement()
  {
    // The column order must stay in step with createDTO, which reads by position.
    String s = ""
      + "SELECT"
      + " pers.PERS_ID"
      + ",pers.ORGU_ID"
      + ",pers.PNOU_SALES_PER_COD"
      + ",orgu.ORGU_CODE"
      + ",orgu.ORGU_NAME"
      + ",orgu.ORGU_DESC"
      + ",pers.PNOU_SALARY"
      + ",pers.PNOU_IS_SALARIED"
      + ",pers.LCOUNT"
      + ",cast(null as integer)"
      + " FROM PERSON_ORGU_LINK pers, ORG_UNIT orgu WHERE pers.PNOU_SALES_PER_COD = ? AND pers.ORGU_ID = orgu.ORGU_ID";
    return s;
  }

  /**
   * Populates the statement.
   * @param transactionContext the transaction context (may be null)
   * @param salesPersonCode the key (may be null)
   * @return the parameters
   * @exception SQLException if problem populating the statement
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateSearchBySalesPersonCodeStatement(ITransactionContext transactionContext, String salesPersonCode)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i=0;
    params[i++] = salesPersonCode;
    return params;
  }

  /**
   * Updates a link from the details provided in the DTO.
   * @param transactionContext the transaction context
   * @param dto the dto to update (not null)
   * @return the updated DTO
   * @exception PersistenceException if problem updating
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException
  {
    // Only statement 1 exists for this table.
    dto = updateImpl(transactionContext, dto, 1);
    return dto;
  }

  /**
   * Returns the SQL for this update.
   * <BR>A row match must be found before any change will happen.
   * @param statementNumber the statement number to get the update statement for
   * @return the update statement
   * @exception Error if the statement number is invalid
   */
  public String getUpdateStatement(int statementNumber)
  {
    switch(statementNumber)
    {
      case 1:
      {
        // Optimistic lock: the row is changed only if LCOUNT still equals the DTO's value. On a
        // match LCOUNT is raised by one, so a second writer holding the old count matches no row.
        String s = ""
    	  	+ "UPDATE PERSON_ORGU_LINK SET"
    	    + " PERS_ID=?"
    	    + ",ORGU_ID=?"
    	    + ",PNOU_SALES_PER_COD=?"
    	    + ",PNOU_SALARY=?"
    	    + ",PNOU_IS_SALARIED=?"
          + ",LCOUNT=LCOUNT+1"
    	    + " WHERE PERS_ID = ? AND ORGU_ID = ? AND LCOUNT = ?";
    	    return s;
      }
      default:
      {
        // Only statement 1 is defined. Any other number throws an unchecked Error rather than a
        // checked exception.
        throw new Error("Invalid statement number");
      }
    }
  }

  /**
   * Populates the statement.
   * @param transactionContext the transaction context (may be null)
   * @param dto the DTO to populate the statement with (not null)
   * @param statementNumber the statement number
   * @return the parameters
   * @exception SQLException if problem populating the statement
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;

    switch(statementNumber)
    {
      case 1:
      {
        // Parameter order matches the placeholders: five SET values, then PERS_ID, ORGU_ID and
        // LCOUNT for the WHERE clause.
        params = new Object[8];
        PersonOrgUnitLinkDTO personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO) dto;
        int i=0;
        // The key ids are unwrapped from SimplePrimaryKey. A key of another PrimaryKey type fails
        // the cast.
        params[i++] = ((personOrgUnitLinkDTO.getPersonId()==null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getPersonId()).getId());
        params[i++] = ((personOrgUnitLinkDTO.getOrgUnitId()==null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getOrgUnitId()).getId());
        params[i++] = personOrgUnitLinkDTO.getSalesPersonCode();
        params[i++] = personOrgUnitLinkDTO.getSalary();
        // The flag is stored as Constants.ONE for true and Constants.ZERO for false. A null flag
        // stays null.
        params[i++] = (personOrgUnitLinkDTO.getSalaried()==null) ? null : ((personOrgUnitLinkDTO.getSalaried().booleanValue() == true) ? Constants.ONE
          : Constants.ZERO);
        // The WHERE clause uses the DTO's current PERS_ID and ORGU_ID, the same values bound in
        // the SET list.
        params[i++] = ((personOrgUnitLinkDTO.getPersonId() == null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getPersonId()).getId());
        params[i++] = ((personOrgUnitLinkDTO.getOrgUnitId() == null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getOrgUnitId()).getId());
        // The count bound here must be the one read with the row for the lock check to match.
        params[i++] = personOrgUnitLinkDTO.getLCount();
        // The DTO is marked persisted while parameters are built, before the statement has run.
        dto.setPersisted();
        break;
      }
      default:
      {
        throw new SQLException("Invalid statement number");
      }
    }

    return params;
  }

  /**
   * Creates a new link from the details provided in the DTO.
   * @param transactionContext the transaction context (may be null)
   * @param dto the dto to create from
   * @return the created DTO
   * @exception PersistenceException if problem creating link
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException
  {
    dto = createImpl(transactionContext, dto, 1);
    return dto;
  }

  /**
   * Returns the SQL for this create.
   * @param statementNumber the statement number to get the create statement for
   * @return the create statement
   */
  public String getCreateStatement(int statementNumber)
  {
    switch(statementNumber)
    {
      case 1:
      {
        // LCOUNT is inserted from the DTO, which populateCreateStatement resets to zero first.
        String s = ""
          + "INSERT INTO PERSON_ORGU_LINK ("
          + " PERS_ID"
          + ",ORGU_ID"
          + ",PNOU_SALES_PER_COD"
          + ",PNOU_SALARY"
          + ",PNOU_IS_SALARIED"
          + ",LCOUNT"
          + ")VALUES(?,?,?,?,?,?)";
	      return s;
      }
      default:
      {
        throw new Error("Invalid statement number");
      }
    }
  }

  /**
   * Writes as required the primary key values in the statement number to the DTO.
   * Nothing is written for statement 1.
   * @param transactionContext the transaction context (may be null)
   * @param dto the DTO to update
   * @param statementNumber the statement number
   * @exception PersistenceException if problem writing primary key
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws PersistenceException
  {
    switch(statementNumber)
    {
      case 1:
      {
        // Both key columns come from the DTO as set by the caller, so no generated key is written
        // back.
        break;
      }
      default:
      {
        throw new PersistenceException("Invalid statement number");
      }
    }
  }

  /**
   * Returns the required PrimaryKey for the Create statement number.
   * @param transactionContext the transaction context (may be null)
   * @param dto the dto
   * @param statementNumber the statement number
   * @return the PrimaryKey
   * @exception PersistenceException if problem obtaining the key
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws PersistenceException
  {
    switch(statementNumber)
    {
      case 1:
      {
        // Statement 1 takes its key from the PERSON_ORGU_LINK_SEQ sequence.
        return getNextDatabaseId(transactionContext, "PERSON_ORGU_LINK_SEQ");
      }
      default:
      {
        throw new PersistenceException("Invalid statement number");
      }
    }
  }

  /**
   * Populates the statement.
   * Also resets the lock count in the DTO to zero.
   * @param transactionContext the transaction context (may be null)
   * @param dto the DTO to populate the statement with (not null)
   * @param statementNumber the statement number
   * @return the parameters
   * @exception SQLException if problem populating the statement
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] params = null;

    switch(statementNumber)
    {
      case 1:
      {
        params = new Object[6];
        PersonOrgUnitLinkDTO personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO) dto;
        int i=0;
        // A new row starts with lock count 0. The first update then matches LCOUNT = 0 and sets it
        // to 1.
        personOrgUnitLinkDTO.setLCount(Constants.ZERO);
        // Both ids come from the DTO, and the row is identified by this pair.
        params[i++] = ((personOrgUnitLinkDTO.getPersonId()==null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getPersonId()).getId());
        params[i++] = ((personOrgUnitLinkDTO.getOrgUnitId()==null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getOrgUnitId()).getId());
        params[i++] = personOrgUnitLinkDTO.getSalesPersonCode();
        params[i++] = personOrgUnitLinkDTO.getSalary();
        // Same encoding as in update: ONE for true, ZERO for false, null kept as null.
        params[i++] = (personOrgUnitLinkDTO.getSalaried()==null) ? null : ((personOrgUnitLinkDTO.getSalaried().booleanValue() == true) ? Constants.ONE
            : Constants.ZERO);
        params[i++] = personOrgUnitLinkDTO.getLCount();
        // The DTO is marked persisted while parameters are built, before the insert has run.
        dto.setPersisted();
        break;
      }
      default:
      {
        throw new PersistenceException("Invalid statement number");
      }
    }

    return params;
  }

  /**
   * Deletes a link based on the primary key of the dto provided.
   * @param transactionContext the transaction context (may be null)
   * @param dto the dto to delete (not null)
   * @exception PersistenceException if deletion fails
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
    throws PersistenceException
  {
    deleteImpl(transactionContext, dto, 1);
  }

  /**
   * Returns the SQL for this delete.
   * @param statementNumber the statement number to get the delete statement for
   * @return the delete statement
   */
  public String getDeleteStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:
      {
        // Deletes only while LCOUNT still equals the DTO's count, so a row changed since it was
        // read is not removed.
        String s = "DELETE FROM PERSON_ORGU_LINK WHERE PERS_ID = ? AND ORGU_ID = ? AND LCOUNT = ?";
	      return s;
      }
      default:
      {
        throw new Error("Invalid statement number");
      }
    }
  }

  /**
   * Populates the statement.
   * @param transactionContext the transaction context (may be null)
   * @param dto the DTO to populate the statement with (not null)
   * @param statementNumber the statement number
   * @return the parameters
   * @exception SQLException if problem populating the statement
   * @exception UnsupportedMethodException
   * @exception PersistenceException
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;

    switch(statementNumber)
    {
      case 1:
      {
        // Parameter order matches the placeholders: PERS_ID, ORGU_ID, LCOUNT.
        params = new Object[3];
        PersonOrgUnitLinkDTO personOrgUnitLinkDTO = (PersonOrgUnitLinkDTO) dto;
        int i=0;
        params[i++] = (personOrgUnitLinkDTO.getPersonId() == null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getPersonId()).getId();
        params[i++] = (personOrgUnitLinkDTO.getOrgUnitId() == null) ? null : ((SimplePrimaryKey) personOrgUnitLinkDTO.getOrgUnitId()).getId();
        params[i++] = personOrgUnitLinkDTO.getLCount();
        break;
      }
      default:
      {
        throw new SQLException("Invalid statement number");
      }
    }

    return params;
  }
}
