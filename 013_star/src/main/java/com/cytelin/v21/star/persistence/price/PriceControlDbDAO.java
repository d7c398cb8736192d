/*
 * Maps rows of the PRICE_CONTROL table to PriceControlDTO objects and back, supplying SQL text and
 * positional parameter arrays for the inherited fetchByPrimaryKeyImpl, updateImpl, createImpl and
 * deleteImpl, which all use statement number 1. Every read goes through ResultMapper into
 * createDTO, which reads 19 columns by position, so each SELECT here must list its columns in that
 * same order; the plain-table queries pad the last four positions with typed nulls. Writes treat
 * LCOUNT as an optimistic lock counter: create starts it at zero, update and delete match on the
 * DTO's current value, and update raises it in both the row and the DTO. getChangeXML renders
 * current and old values as an XML fragment, and each finder runs one query through jdbctemplate
 * and wraps every returned row in a RecordBlock.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Database DAO for the PRICE_CONTROL table.
 * 
 * @table PRICE_CONTROL 
 * @primary-key PCON_ID
 */
public class PriceControlDbDAO extends BaseDbDAO implements IPriceControlDAO 
{

  /**
   * Returns a constant schema version string; it does not query the database.
   */
  public String getRequiredSchemaVersion()
  {
    return "3.35.0";
  }
  /**
   * Build a changeXML string. 
   * 
   * Note that the value pairs for the primary keys (if any) will be the first two values.
   * 
   * @param dto Populated Data Transfer Object containing changes.
   * @return String representing the change.
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException 
  {
    // The cast throws ClassCastException for any entity that is not a PriceControlDTO, so callers
    // must pass this table's DTO type.
    PriceControlDTO priceControlDTO = (PriceControlDTO)dto;
    // Holds each value just before its null check, so one variable serves every optional element
    // below.
    Object o;
    
    
    StringBuffer buffer = new StringBuffer();
    
    // The action attribute comes straight from the DTO, so the same method serves inserts, updates
    // and deletes; the closing table tag is appended last.
    buffer.append("  <table name='PRICE_CONTROL' action='").append(dto.getAction()).append("'>\n");

    // Primary Keys (in order)
    
    o = priceControlDTO.getPrimaryKey();
    // A null key leaves out the element entirely rather than writing an empty one, which is the
    // pattern for every nullable field in this method.
    if (o != null)
    {
      buffer.append("    <PCON_ID>").append(o).append("</PCON_ID>\n");
    }
    
    // The old key is written separately with an _OLD suffix, so a reader of the XML can see both
    // the current and the previously loaded value.
    o = priceControlDTO.getOldPrimaryKey();
    if (o != null)
    {
      buffer.append("    <PCON_ID_OLD>").append(o).append("</PCON_ID_OLD>\n");
    }
    
    // Fields

    
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getCreateDate());
    // Dates are first turned into timestamp strings by PersistenceDates, and the element is
    // written only when that string is non-null.
    if (o != null)
    {
      buffer.append("    <PCON_CREATE_DATE>").append(o).append("</PCON_CREATE_DATE>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getOldCreateDate());
    if (o != null)
    {
      buffer.append("    <PCON_CREATE_DATE_OLD>").append(o).append("</PCON_CREATE_DATE_OLD>\n");
    }

    
    // Status and source type are written without a null check because they are ints; a SQL NULL
    // read by getInt in createDTO arrives here as 0.
    buffer.append("    <PCON_STATUS>").append(priceControlDTO.getStatus()).append("</PCON_STATUS>\n");
    buffer.append("    <PCON_STATUS_OLD>").append(priceControlDTO.getOldStatus()).append("</PCON_STATUS_OLD>\n");

    
    buffer.append("    <PCON_SOURCE_TYPE>").append(priceControlDTO.getSourceType()).append("</PCON_SOURCE_TYPE>\n");
    buffer.append("    <PCON_SOURCE_TYPE_OLD>").append(priceControlDTO.getOldSourceType()).append("</PCON_SOURCE_TYPE_OLD>\n");

    
    o = priceControlDTO.getAppUserIdAccepted();
    if (o != null)
    {
      buffer.append("    <AUSR_ID_ACCEPTED>").append(o).append("</AUSR_ID_ACCEPTED>\n");
    }
    o = priceControlDTO.getOldAppUserIdAccepted();
    if (o != null)
    {
      buffer.append("    <AUSR_ID_ACCEPTED_OLD>").append(o).append("</AUSR_ID_ACCEPTED_OLD>\n");
    }

    
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getAcceptDate());
    if (o != null)
    {
      buffer.append("    <PCON_ACCEPT_DATE>").append(o).append("</PCON_ACCEPT_DATE>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getOldAcceptDate());
    if (o != null)
    {
      buffer.append("    <PCON_ACCEPT_DATE_OLD>").append(o).append("</PCON_ACCEPT_DATE_OLD>\n");
    }

    
    // Free-text columns pass through the inherited formatXML before appending, while keys and
    // BigDecimal values below are appended through their toString form.
    o = formatXML(priceControlDTO.getChangeId());
    if (o != null)
    {
      buffer.append("    <PCON_CHANGE_ID>").append(o).append("</PCON_CHANGE_ID>\n");
    }
    o = formatXML(priceControlDTO.getOldChangeId());
    if (o != null)
    {
      buffer.append("    <PCON_CHANGE_ID_OLD>").append(o).append("</PCON_CHANGE_ID_OLD>\n");
    }

    
    // Batch number is treated like change id: formatted first and skipped when the formatted
    // result is null.
    o = formatXML(priceControlDTO.getBatchNo());
    if (o != null)
    {
      buffer.append("    <PCON_BATCH_NO>").append(o).append("</PCON_BATCH_NO>\n");
    }
    o = formatXML(priceControlDTO.getOldBatchNo());
    if (o != null)
    {
      buffer.append("    <PCON_BATCH_NO_OLD>").append(o).append("</PCON_BATCH_NO_OLD>\n");
    }

    
    // Document number is a BigDecimal whose scale was reduced by minimiseScale in createDTO, so a
    // loaded value of 12.00 prints as its minimised form rather than with trailing zeros.
    o = priceControlDTO.getDocumentNo();
    if (o != null)
    {
      buffer.append("    <PCON_DOC_NO>").append(o).append("</PCON_DOC_NO>\n");
    }
    o = priceControlDTO.getOldDocumentNo();
    if (o != null)
    {
      buffer.append("    <PCON_DOC_NO_OLD>").append(o).append("</PCON_DOC_NO_OLD>\n");
    }

    
    // Publish id follows the same BigDecimal handling as document number.
    o = priceControlDTO.getPublishId();
    if (o != null)
    {
      buffer.append("    <PCON_PUBLISH_ID>").append(o).append("</PCON_PUBLISH_ID>\n");
    }
    o = priceControlDTO.getOldPublishId();
    if (o != null)
    {
      buffer.append("    <PCON_PUBLISH_ID_OLD>").append(o).append("</PCON_PUBLISH_ID_OLD>\n");
    }

    
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getPublishDate());
    if (o != null)
    {
      buffer.append("    <PCON_PUBLISH_DATE>").append(o).append("</PCON_PUBLISH_DATE>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getOldPublishDate());
    if (o != null)
    {
      buffer.append("    <PCON_PUBLISH_DATE_OLD>").append(o).append("</PCON_PUBLISH_DATE_OLD>\n");
    }

    
    // The reference string is formatted the same way as change id and batch number.
    o = formatXML(priceControlDTO.getRef());
    if (o != null)
    {
      buffer.append("    <PCON_REF>").append(o).append("</PCON_REF>\n");
    }
    o = formatXML(priceControlDTO.getOldRef());
    if (o != null)
    {
      buffer.append("    <PCON_REF_OLD>").append(o).append("</PCON_REF_OLD>\n");
    }

    
    // Effective-from and effective-to dates map to PCON_FROM_DATE and PCON_TO_DATE, the element
    // names used in the table rather than the DTO property names.
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getEffectiveFromDate());
    if (o != null)
    {
      buffer.append("    <PCON_FROM_DATE>").append(o).append("</PCON_FROM_DATE>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getOldEffectiveFromDate());
    if (o != null)
    {
      buffer.append("    <PCON_FROM_DATE_OLD>").append(o).append("</PCON_FROM_DATE_OLD>\n");
    }

    
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getEffectiveToDate());
    if (o != null)
    {
      buffer.append("    <PCON_TO_DATE>").append(o).append("</PCON_TO_DATE>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(priceControlDTO.getOldEffectiveToDate());
    if (o != null)
    {
      buffer.append("    <PCON_TO_DATE_OLD>").append(o).append("</PCON_TO_DATE_OLD>\n");
    }

    
    // The lock counter is included so the change record carries both the counter before and after
    // an update.
    o = priceControlDTO.getLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
    }
    o = priceControlDTO.getOldLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
    }

    // Only PRICE_CONTROL columns are rendered; the product, price and group values that createDTO
    // can fill from joined queries do not appear in the XML.
    buffer.append("  </table>\n");
    
    return buffer.toString();
  }  
  /**
   * A new mapper is created per query; it holds no state, so each row is mapped independently.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
    return new ResultMapper(); 
  }
  
  /**
   * Static so that it can call the static createDTO without a DAO instance.
   */
  protected static final class ResultMapper implements RowMapper { 
    public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException { 

      try { 
        return createDTO(resultSet);
      } 
      catch (PersistenceException pe) { 
        // RowMapper.mapRow may only throw SQLException, so a PersistenceException is converted
        // here; only its message is kept, not the original exception as cause.
        throw new SQLException("Problem populating result: "+pe.getMessage());         
      } 
    } 
  } 
  
  /**
   * Wraps the value in a primary key. Returns null if value is null.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal value){
    // Returning null for a SQL NULL column keeps the DTO key field null instead of holding a key
    // that wraps null.
    if(value == null)
      return null;
    return new SimplePrimaryKey(value);
  }
  /**
   * Populate an instance of the <code>PriceControlDTO</code> class.
   * 
   * @param rs Open ResultSet pointing to the row to be read
   * @return Ready-to-use DTO
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
    // Columns are read by position, starting at 1 as JDBC requires; adding or reordering a column
    // in any SELECT here without matching this sequence shifts every later field.
    int index = 1; 
    // The DTO comes from its home factory rather than a constructor call.
    PriceControlDTO priceControlDTO = PriceControlDTOHome.create();
    priceControlDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Each field's old copy is set to the value just read, so a freshly loaded DTO has current
    // equal to old and getChangeXML writes identical pairs until a setter changes a value.
    priceControlDTO.setOldPrimaryKey(priceControlDTO.getPrimaryKey());
    // Date columns are read as strings and parsed by PersistenceDates.date rather than read with
    // getTimestamp.
    priceControlDTO.setCreateDate(PersistenceDates.date(rs.getString(index++)));
    priceControlDTO.setOldCreateDate(priceControlDTO.getCreateDate());
    // getInt returns 0 for a SQL NULL, so a null status or source type cannot be told apart from 0
    // here.
    priceControlDTO.setStatus(rs.getInt(index++));
    priceControlDTO.setOldStatus(priceControlDTO.getStatus());
    priceControlDTO.setSourceType(rs.getInt(index++));
    priceControlDTO.setOldSourceType(priceControlDTO.getSourceType());
    priceControlDTO.setAppUserIdAccepted(simplePrimaryKey(rs.getBigDecimal(index++)));
    priceControlDTO.setOldAppUserIdAccepted(priceControlDTO.getAppUserIdAccepted());
    priceControlDTO.setAcceptDate(PersistenceDates.date(rs.getString(index++)));
    priceControlDTO.setOldAcceptDate(priceControlDTO.getAcceptDate());
    priceControlDTO.setChangeId(rs.getString(index++));
    priceControlDTO.setOldChangeId(priceControlDTO.getChangeId());
    priceControlDTO.setBatchNo(rs.getString(index++));
    priceControlDTO.setOldBatchNo(priceControlDTO.getBatchNo());
    // BigDecimal columns go through the inherited minimiseScale, which controls the scale of the
    // value held in the DTO.
    priceControlDTO.setDocumentNo(minimiseScale(rs.getBigDecimal(index++)));
    priceControlDTO.setOldDocumentNo(priceControlDTO.getDocumentNo());
    priceControlDTO.setPublishId(minimiseScale(rs.getBigDecimal(index++)));
    priceControlDTO.setOldPublishId(priceControlDTO.getPublishId());
    priceControlDTO.setPublishDate(PersistenceDates.date(rs.getString(index++)));
    priceControlDTO.setOldPublishDate(priceControlDTO.getPublishDate());
    priceControlDTO.setRef(rs.getString(index++));
    priceControlDTO.setOldRef(priceControlDTO.getRef());
    priceControlDTO.setEffectiveFromDate(PersistenceDates.date(rs.getString(index++)));
    priceControlDTO.setOldEffectiveFromDate(priceControlDTO.getEffectiveFromDate());
    priceControlDTO.setEffectiveToDate(PersistenceDates.date(rs.getString(index++)));
    priceControlDTO.setOldEffectiveToDate(priceControlDTO.getEffectiveToDate());
    // The lock counter read here is the value that update and delete later bind in their WHERE
    // clauses.
    priceControlDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    priceControlDTO.setOldLCount(priceControlDTO.getLCount());

    // Columns 16 to 19 are filled only by fetchNewProductsWithNewPrices; the other SELECTs return
    // cast(null as integer) there, so getBigDecimal yields null and the product and price keys
    // stay null.
    priceControlDTO.setProductId(simplePrimaryKey(rs.getBigDecimal(index++)));
    priceControlDTO.setOldProductId(priceControlDTO.getProductId());

    priceControlDTO.setPriceId(simplePrimaryKey(rs.getBigDecimal(index++)));
    priceControlDTO.setOldPriceId(priceControlDTO.getPriceId());

    // Price is set without an old copy, unlike the fields around it.
    priceControlDTO.setPrice(minimiseScale(rs.getBigDecimal(index++)));

    // For the plain-table queries this reads the null placeholder, so the group code is null.
    priceControlDTO.setOwningProductGroupCode(rs.getString(index++));
    priceControlDTO.setOldOwningProductGroupCode(priceControlDTO.getOwningProductGroupCode());


    // Marking the DTO loaded and persisted before returning tells the framework it mirrors an
    // existing row.
    priceControlDTO.setLoaded();
    priceControlDTO.setPersisted();
    return priceControlDTO;
  }
  

  /**
   * Retrieve a DTO by a primary key.
   * 
   * @param transactionContext   Associated transaction
   * @param primaryKey           Primary key identifying the bean to be retrieved
   * @return  Populated DTO
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
    // Delegates to the base class, which runs getFetchByPrimaryKeyStatement with the values from
    // populateFetchByPrimaryKeyStatement.
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

    
  /** @return See superclass for details */
  public String getFetchByPrimaryKeyStatement() {
        String s;
    
    // Selects the 15 table columns plus four typed null placeholders so the row has the 19
    // positions createDTO reads; the single placeholder is bound to PCON_ID.
    s = " SELECT PRICE_CONTROL.PCON_ID,                   PRICE_CONTROL.PCON_CREATE_DATE,          PRICE_CONTROL.PCON_STATUS,               PRICE_CONTROL.PCON_SOURCE_TYPE,          PRICE_CONTROL.AUSR_ID_ACCEPTED,          PRICE_CONTROL.PCON_ACCEPT_DATE,          PRICE_CONTROL.PCON_CHANGE_ID,            PRICE_CONTROL.PCON_BATCH_NO,             PRICE_CONTROL.PCON_DOC_NO,               PRICE_CONTROL.PCON_PUBLISH_ID,           PRICE_CONTROL.PCON_PUBLISH_DATE,         PRICE_CONTROL.PCON_REF,                  PRICE_CONTROL.PCON_FROM_DATE,            PRICE_CONTROL.PCON_TO_DATE,              PRICE_CONTROL.LCOUNT,                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer)                              FROM   PRICE_CONTROL                     WHERE PRICE_CONTROL.PCON_ID = ? ";

    return s;
  }
    
  /**
   * @param primaryKey Primary key identifying bean to be fetched.
   * @return          Values for the arguments of the prepared statement
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
    // One slot per question mark in the fetch statement.
    Object[] params = new Object[1];
    int i = 0; 
    // A null key binds SQL NULL, and PCON_ID = NULL matches no row in SQL, so no record is found;
    // a key of another PrimaryKey type fails the cast.
    params[i++] = (primaryKey == null)?null: ((SimplePrimaryKey)primaryKey).getId();
    return params;
  }
  
  /** Update
   * @param transactionContext    Associated transaction
   * @param dto                   DTO to be updated
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
    // Statement 1 is the only number getUpdateStatement and populateUpdateStatement accept.
    dto =  updateImpl(transactionContext, dto, 1);
    return dto; 
  }
  /** 
   * @param statementNumber    Within the list of update statements.
   */
  public String getUpdateStatement(int statementNumber) {
    String s;
    
    // Only statement 1 exists; any other number throws Error.
    switch (statementNumber) {
      case 1: 
          // Optimistic lock: the row is changed only when both PCON_ID and LCOUNT still match the
          // DTO, and LCOUNT is raised in SQL; for example a DTO loaded with LCOUNT 3 updates a row
          // still at 3 to 4, but if another writer already moved it to 4 no row matches.
          s = "UPDATE  PRICE_CONTROL                           SET  PRICE_CONTROL.PCON_CREATE_DATE  = ?,         PRICE_CONTROL.PCON_STATUS       = ?,         PRICE_CONTROL.PCON_SOURCE_TYPE  = ?,         PRICE_CONTROL.AUSR_ID_ACCEPTED  = ?,         PRICE_CONTROL.PCON_ACCEPT_DATE  = ?,         PRICE_CONTROL.PCON_CHANGE_ID    = ?,         PRICE_CONTROL.PCON_BATCH_NO     = ?,         PRICE_CONTROL.PCON_DOC_NO       = ?,         PRICE_CONTROL.PCON_PUBLISH_ID   = ?,         PRICE_CONTROL.PCON_PUBLISH_DATE = ?,         PRICE_CONTROL.PCON_REF          = ?,         PRICE_CONTROL.PCON_FROM_DATE    = ?,         PRICE_CONTROL.PCON_TO_DATE      = ?,         PRICE_CONTROL.LCOUNT            = PRICE_CONTROL.LCOUNT + 1  WHERE PRICE_CONTROL.PCON_ID            = ?                           AND PRICE_CONTROL.LCOUNT             = ?                        ";

          return s;
      default: 
        throw new Error("Invalid statement number");
    }
  }
  /**
   * @param dto                Populated DTO object
   * @param statementNumber    Within the list of update statements.
   * @return Values for the arguments of the prepared statement
   */
  public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = null;
    switch (statementNumber) {
      case 1: 
        // Fifteen values in placeholder order: thirteen SET values, then the key and the lock
        // counter for the WHERE clause.
        params = new Object[15]; 
        PriceControlDTO priceControlDTO = (PriceControlDTO)dto;
        int i = 0;
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getCreateDate());
        // Status and source type are boxed as Integer so getArgumentTypes can derive a SQL type
        // from each value.
        params[i++] = new Integer(priceControlDTO.getStatus());
        params[i++] = new Integer(priceControlDTO.getSourceType());
        // A null accepting-user key binds SQL NULL; otherwise its id is taken from the
        // SimplePrimaryKey.
        params[i++] = (priceControlDTO.getAppUserIdAccepted()==null)? null: ((SimplePrimaryKey)priceControlDTO.getAppUserIdAccepted()).getId();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getAcceptDate());
        params[i++] = priceControlDTO.getChangeId();
        params[i++] = priceControlDTO.getBatchNo();
        params[i++] = priceControlDTO.getDocumentNo();
        params[i++] = priceControlDTO.getPublishId();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getPublishDate());
        params[i++] = priceControlDTO.getRef();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getEffectiveFromDate());
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getEffectiveToDate());
        // The key binds to the WHERE clause, so a DTO with no key matches no row.
        params[i++] = (priceControlDTO.getPrimaryKey()==null)? null: ((SimplePrimaryKey)priceControlDTO.getPrimaryKey()).getId();
        // Bound before the increment that follows, so the WHERE uses the loaded count, for example
        // 3, while the DTO ends at 4 to match SET LCOUNT + 1; a null LCount makes the add throw
        // NullPointerException.
        params[i++] = priceControlDTO.getLCount();
        // Increment the lock counter to match the updated row.
        dto.setLCount(dto.getLCount().add(Constants.ONE));
        // The DTO is marked persisted and its counter raised while parameters are built, before
        // the statement itself runs.
        dto.setPersisted();
        break;
      default: 
        throw new SQLException("Invalid statement number");
    }
    return params;
  }
  
  /**
   * Create a new PriceControlDTO object in RDBMS.
   * @param dto Populated PriceControlDTO
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
      // Statement 1 is the only number the create methods accept.
      dto = createImpl(transactionContext, dto, 1);
      return dto;
  }
  
  /**
   * @param statementNumber  Within the list of create statements
   * @return Generated SQL statement for a create
   */
  public String getCreateStatement(int statementNumber) {
    String s;

    switch (statementNumber) {
      case 1:
          // Inserts all 15 table columns, including the allocated PCON_ID and the starting LCOUNT,
          // one placeholder each.
          s = "INSERT INTO PRICE_CONTROL                       ( PRICE_CONTROL.PCON_ID           ,         PRICE_CONTROL.PCON_CREATE_DATE  ,         PRICE_CONTROL.PCON_STATUS       ,         PRICE_CONTROL.PCON_SOURCE_TYPE  ,         PRICE_CONTROL.AUSR_ID_ACCEPTED  ,         PRICE_CONTROL.PCON_ACCEPT_DATE  ,         PRICE_CONTROL.PCON_CHANGE_ID    ,         PRICE_CONTROL.PCON_BATCH_NO     ,         PRICE_CONTROL.PCON_DOC_NO       ,         PRICE_CONTROL.PCON_PUBLISH_ID   ,         PRICE_CONTROL.PCON_PUBLISH_DATE ,         PRICE_CONTROL.PCON_REF          ,         PRICE_CONTROL.PCON_FROM_DATE    ,         PRICE_CONTROL.PCON_TO_DATE      ,         PRICE_CONTROL.LCOUNT )            VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)    ";
        
        break;
      default: 
        throw new Error("Invalid statement number");
    }

    return s;
  }

  /**
   * Allocate the primary key for the bean being created and populate the DTO object with it.
   * @param dto Data Transfer Object still to be updated with primary key.
   * @param statementNumber is the number of the statement being executed
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
    // Sets the DTO key from getPrimaryKey; populateCreateStatement binds that key as its first
    // value, so it must run first for the row to get the allocated id rather than NULL.
    switch (statementNumber) {
      case 1:
        ((PriceControlDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
        return;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }
    
   /*
    * Returns the allocated PKEY.
    * @param statementNumber is the statement number being executed.
    */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
    throws PersistenceException {
        switch(statementNumber){
            case 1: 
                // Takes the next value of the PRICE_CONTROL_SEQ sequence through the inherited
                // getNextDatabaseId.
                return getNextDatabaseId(transactionContext, "PRICE_CONTROL_SEQ");
              
            default :
                throw new PersistenceException("Invalid statement number");
        }
    }
  /**
   * Populate create statement with values from PriceControlDTO.
   *
   * @param dto               Populated PriceControlDTO
   * @param statementNumber   Within the list of create statements
   * @return Values for the arguments of the prepared statement
   */
  public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
    Object[] params = null;

    switch (statementNumber) {
      case 1:
        params = new Object[15]; 
        PriceControlDTO priceControlDTO = (PriceControlDTO)dto;
        int i = 0;
        // Resets the counter to zero before binding, so every new row starts at 0 whatever the DTO
        // held; a first update then matches 0 and moves it to 1.
        priceControlDTO.setLCount(Constants.ZERO);
        // The key set by populateDTOWithPrimaryKey is bound here; if none was set, NULL is bound.
        params[i++] = (priceControlDTO.getPrimaryKey()==null)? null: ((SimplePrimaryKey)priceControlDTO.getPrimaryKey()).getId();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getCreateDate());
        params[i++] = new Integer(priceControlDTO.getStatus());
        params[i++] = new Integer(priceControlDTO.getSourceType());
        params[i++] = (priceControlDTO.getAppUserIdAccepted()==null)? null: ((SimplePrimaryKey)priceControlDTO.getAppUserIdAccepted()).getId();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getAcceptDate());
        params[i++] = priceControlDTO.getChangeId();
        params[i++] = priceControlDTO.getBatchNo();
        params[i++] = priceControlDTO.getDocumentNo();
        params[i++] = priceControlDTO.getPublishId();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getPublishDate());
        params[i++] = priceControlDTO.getRef();
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getEffectiveFromDate());
        params[i++] = PersistenceDates.databaseDate(priceControlDTO.getEffectiveToDate());
        // Binds the zero set above, not any earlier DTO value.
        params[i++] = priceControlDTO.getLCount();
        // The DTO is marked persisted as soon as its values are bound.
        dto.setPersisted();
        break;
      default:
        throw new PersistenceException("Invalid statement number");
    }
    return params;
  }


  /**
   * PriceControlDTO delete method.
   *     
   * @param transactionContext   Open transaction 
   * @param dto     DTO to be deleted
   */
  public void delete (ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
    // Statement 1 is the only delete statement.
    deleteImpl (transactionContext, dto, 1);    
  }

  /**
   * @param statementNumber    Within the list of delete statements
   * @return Generated SQL statement for a delete
   */
  public String getDeleteStatement(int statementNumber) {
    String s;

    switch (statementNumber) {
      case 1: 
          // Deletes only when both the key and the lock counter match, so a DTO holding a stale
          // count removes no row.
          s = "DELETE FROM PRICE_CONTROL          WHERE PRICE_CONTROL.PCON_ID = ?     AND PRICE_CONTROL.LCOUNT  = ?  ";

          return s;
      default: 
        throw new Error("Invalid statement number");
    }
  }
  /**
   * Populate delete statement with values from PriceControlDTO.
   *
   * @param dto               Populated DTO used to identify the bean to be deleted
   * @param statementNumber   Within the list of deleted statements
   * @return Values for the arguments of the prepared statement
   */
  public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = null;

    switch (statementNumber) {
      case 1:
        // Two values: the key, then the counter, matching the two placeholders.
        params = new Object[2]; 
        PriceControlDTO priceControlDTO = (PriceControlDTO)dto;
        int i = 0;
        
        params[i++] = (priceControlDTO.getPrimaryKey()==null)? null: ((SimplePrimaryKey)priceControlDTO.getPrimaryKey()).getId();
        // The DTO's current counter must equal the row's LCOUNT for the delete to hit a row.
        params[i++] = priceControlDTO.getLCount();
        break;
      default:
        throw new SQLException("Invalid statement number");
    }
    return params;
  }  

  /**
   * Rejects start below 1 before any query; that exception and the ones below are thrown outside
   * the try, so they reach the caller unwrapped.
   */
  public RecordBlock findBySourceType(ITransactionContext transactionContext, int sourceType, int status, int start, int blockSize) throws PersistenceException {
    if (start < 1)
        throw new InvalidStartRecordException("start must be at least 1");
    List resultList = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A block size of 0 returns the shared EMPTY_BLOCK without running the query.
    if (blockSize == 0) {
        return recordBlock;
    }
    try {
        Object[] params = populateFindBySourceTypeStatement(transactionContext, sourceType, status);
        
        // The SQL has no row limit, so every matching row is loaded; getArgumentTypes derives SQL
        // types from the parameter values.
        resultList = jdbctemplate.query(getFindBySourceTypeStatement(), params, getArgumentTypes(params), createRowMapper());
        
        // The last record number is start + size - 1; for example start 1 with 25 rows gives 25,
        // and start 11 with no rows gives 10.
        recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
    }
    catch (PersistenceException pe) {
        // PersistenceException passes through unchanged so callers see the original type.
        throw pe;
    }
    catch (Exception sqle) {
        // Any other failure, including the SQLException raised by ResultMapper, is logged and
        // wrapped in a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    }
    return recordBlock;
  }
    
  public String getFindBySourceTypeStatement() {
        String s;
    
    // Same 19-column shape as the fetch by key, filtered on source type and status.
    s = " SELECT PRICE_CONTROL.PCON_ID,                   PRICE_CONTROL.PCON_CREATE_DATE,          PRICE_CONTROL.PCON_STATUS,               PRICE_CONTROL.PCON_SOURCE_TYPE,          PRICE_CONTROL.AUSR_ID_ACCEPTED,          PRICE_CONTROL.PCON_ACCEPT_DATE,          PRICE_CONTROL.PCON_CHANGE_ID,            PRICE_CONTROL.PCON_BATCH_NO,             PRICE_CONTROL.PCON_DOC_NO,               PRICE_CONTROL.PCON_PUBLISH_ID,           PRICE_CONTROL.PCON_PUBLISH_DATE,         PRICE_CONTROL.PCON_REF,                  PRICE_CONTROL.PCON_FROM_DATE,            PRICE_CONTROL.PCON_TO_DATE,              PRICE_CONTROL.LCOUNT,                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer)                              FROM   PRICE_CONTROL                     WHERE PRICE_CONTROL.PCON_SOURCE_TYPE = ?  AND PRICE_CONTROL.PCON_STATUS = ? ";

    return s;
  }
    
  public Object[] populateFindBySourceTypeStatement(ITransactionContext transactionContext, int sourceType, int status) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[2];
    int i = 0; 
    // Source type binds first and status second, matching the placeholder order in the WHERE
    // clause.
    params[i++] = new Integer(sourceType);
    params[i++] = new Integer(status);
    return params;
  }

  /**
   * Same flow as findBySourceType, with the batch number used as a LIKE pattern.
   */
  public RecordBlock searchBySourceTypeAndBatchDescription(ITransactionContext transactionContext, int sourceType, int status, String batchNo, int start, int blockSize) throws PersistenceException {
    if (start < 1)
        throw new InvalidStartRecordException("start must be at least 1");
    // A null pattern is rejected up front because binding it would make the LIKE test match
    // nothing.
    if (batchNo == null)
        throw new IllegalArgumentException("batchNo cannot be null");
    List resultList = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize == 0) {
        return recordBlock;
    }
    try {
        Object[] params = populateSearchBySourceTypeAndBatchDescriptionStatement(transactionContext, sourceType, status, batchNo);
        
        resultList = jdbctemplate.query(getSearchBySourceTypeAndBatchDescriptionStatement(), params, getArgumentTypes(params), createRowMapper());
        
        recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
    }
    catch (PersistenceException pe) {
        throw pe;
    }
    catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    }
    return recordBlock;
  }
    
  public String getSearchBySourceTypeAndBatchDescriptionStatement() {
        String s;
    
    // The pattern is cast to VARCHAR(50) in SQL so the LIKE comparison has a typed string
    // parameter.
    s = " SELECT PRICE_CONTROL.PCON_ID,                   PRICE_CONTROL.PCON_CREATE_DATE,          PRICE_CONTROL.PCON_STATUS,               PRICE_CONTROL.PCON_SOURCE_TYPE,          PRICE_CONTROL.AUSR_ID_ACCEPTED,          PRICE_CONTROL.PCON_ACCEPT_DATE,          PRICE_CONTROL.PCON_CHANGE_ID,            PRICE_CONTROL.PCON_BATCH_NO,             PRICE_CONTROL.PCON_DOC_NO,               PRICE_CONTROL.PCON_PUBLISH_ID,           PRICE_CONTROL.PCON_PUBLISH_DATE,         PRICE_CONTROL.PCON_REF,                  PRICE_CONTROL.PCON_FROM_DATE,            PRICE_CONTROL.PCON_TO_DATE,              PRICE_CONTROL.LCOUNT,                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer)                              FROM   PRICE_CONTROL                     WHERE PRICE_CONTROL.PCON_SOURCE_TYPE = ?  AND PRICE_CONTROL.PCON_STATUS = ?  AND PRICE_CONTROL.PCON_BATCH_NO LIKE CAST(? AS VARCHAR(50)) ";

    return s;
  }
    
  public Object[] populateSearchBySourceTypeAndBatchDescriptionStatement(ITransactionContext transactionContext, int sourceType, int status, String batchNo) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[3];
    int i = 0; 
    params[i++] = new Integer(sourceType);
    params[i++] = new Integer(status);
    // Bound unchanged, so any wildcards must come from the caller; with none the LIKE behaves as
    // an exact match.
    params[i++] = batchNo;
    return params;
  }

  /**
   * Filters on the created-date range in addition to source type, status and batch pattern.
   */
  public RecordBlock searchBySourceTypeBatchAndCreatedDateRange(ITransactionContext transactionContext, int sourceType, int status, String batchNo, Date fromDate, Date toDate, int start, int blockSize) throws PersistenceException {
    if (start < 1)
        throw new InvalidStartRecordException("start must be at least 1");
    if (batchNo == null)
        throw new IllegalArgumentException("batchNo cannot be null");
    if (fromDate == null)
        throw new IllegalArgumentException("fromDate cannot be null");
    if (toDate == null)
        throw new IllegalArgumentException("toDate cannot be null");
    List resultList = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize == 0) {
        return recordBlock;
    }
    try {
        Object[] params = populateSearchBySourceTypeBatchAndCreatedDateRangeStatement(transactionContext, sourceType, status, batchNo, fromDate, toDate);
        
        resultList = jdbctemplate.query(getSearchBySourceTypeBatchAndCreatedDateRangeStatement(), params, getArgumentTypes(params), createRowMapper());
        
        recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
    }
    catch (PersistenceException pe) {
        throw pe;
    }
    catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    }
    return recordBlock;
  }
    
  public String getSearchBySourceTypeBatchAndCreatedDateRangeStatement() {
        String s;
    
    // Both range ends are inclusive, using >= and <= on PCON_CREATE_DATE.
    s = " SELECT PRICE_CONTROL.PCON_ID,                   PRICE_CONTROL.PCON_CREATE_DATE,          PRICE_CONTROL.PCON_STATUS,               PRICE_CONTROL.PCON_SOURCE_TYPE,          PRICE_CONTROL.AUSR_ID_ACCEPTED,          PRICE_CONTROL.PCON_ACCEPT_DATE,          PRICE_CONTROL.PCON_CHANGE_ID,            PRICE_CONTROL.PCON_BATCH_NO,             PRICE_CONTROL.PCON_DOC_NO,               PRICE_CONTROL.PCON_PUBLISH_ID,           PRICE_CONTROL.PCON_PUBLISH_DATE,         PRICE_CONTROL.PCON_REF,                  PRICE_CONTROL.PCON_FROM_DATE,            PRICE_CONTROL.PCON_TO_DATE,              PRICE_CONTROL.LCOUNT,                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer)                              FROM   PRICE_CONTROL                     WHERE PRICE_CONTROL.PCON_SOURCE_TYPE = ?  AND PRICE_CONTROL.PCON_STATUS = ?  AND PRICE_CONTROL.PCON_BATCH_NO LIKE CAST(? AS VARCHAR(50))  AND (PRICE_CONTROL.PCON_CREATE_DATE >= ?  AND PRICE_CONTROL.PCON_CREATE_DATE <= ? ) ";

    return s;
  }
    
  public Object[] populateSearchBySourceTypeBatchAndCreatedDateRangeStatement(ITransactionContext transactionContext, int sourceType, int status, String batchNo, Date fromDate, Date toDate) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[5];
    int i = 0; 
    params[i++] = new Integer(sourceType);
    params[i++] = new Integer(status);
    params[i++] = batchNo;
    // Dates are converted with PersistenceDates.databaseDate, the same conversion the create and
    // update statements use.
    params[i++] = PersistenceDates.databaseDate(fromDate);
    params[i++] = PersistenceDates.databaseDate(toDate);
    return params;
  }

  /**
   * Same as the created-date search except that the range is applied to the effective-from date.
   */
  public RecordBlock searchBySourceTypeBatchAndEffectiveDateRange(ITransactionContext transactionContext, int sourceType, int status, String batchNo, Date fromDate, Date toDate, int start, int blockSize) throws PersistenceException {
    if (start < 1)
        throw new InvalidStartRecordException("start must be at least 1");
    if (batchNo == null)
        throw new IllegalArgumentException("batchNo cannot be null");
    if (fromDate == null)
        throw new IllegalArgumentException("fromDate cannot be null");
    if (toDate == null)
        throw new IllegalArgumentException("toDate cannot be null");
    List resultList = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize == 0) {
        return recordBlock;
    }
    try {
        Object[] params = populateSearchBySourceTypeBatchAndEffectiveDateRangeStatement(transactionContext, sourceType, status, batchNo, fromDate, toDate);
        
        resultList = jdbctemplate.query(getSearchBySourceTypeBatchAndEffectiveDateRangeStatement(), params, getArgumentTypes(params), createRowMapper());
        
        recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
    }
    catch (PersistenceException pe) {
        throw pe;
    }
    catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    }
    return recordBlock;
  }
    
  public String getSearchBySourceTypeBatchAndEffectiveDateRangeStatement() {
        String s;
    
    // Only PCON_FROM_DATE is tested against both ends; PCON_TO_DATE does not take part in the
    // filter.
    s = " SELECT PRICE_CONTROL.PCON_ID,                   PRICE_CONTROL.PCON_CREATE_DATE,          PRICE_CONTROL.PCON_STATUS,               PRICE_CONTROL.PCON_SOURCE_TYPE,          PRICE_CONTROL.AUSR_ID_ACCEPTED,          PRICE_CONTROL.PCON_ACCEPT_DATE,          PRICE_CONTROL.PCON_CHANGE_ID,            PRICE_CONTROL.PCON_BATCH_NO,             PRICE_CONTROL.PCON_DOC_NO,               PRICE_CONTROL.PCON_PUBLISH_ID,           PRICE_CONTROL.PCON_PUBLISH_DATE,         PRICE_CONTROL.PCON_REF,                  PRICE_CONTROL.PCON_FROM_DATE,            PRICE_CONTROL.PCON_TO_DATE,              PRICE_CONTROL.LCOUNT,                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer),                                    cast(null as integer)                              FROM   PRICE_CONTROL                     WHERE PRICE_CONTROL.PCON_SOURCE_TYPE = ?  AND PRICE_CONTROL.PCON_STATUS = ?  AND PRICE_CONTROL.PCON_BATCH_NO LIKE CAST(? AS VARCHAR(50))  AND (PRICE_CONTROL.PCON_FROM_DATE >= ?  AND PRICE_CONTROL.PCON_FROM_DATE <= ? ) ";

    return s;
  }
    
  public Object[] populateSearchBySourceTypeBatchAndEffectiveDateRangeStatement(ITransactionContext transactionContext, int sourceType, int status, String batchNo, Date fromDate, Date toDate) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[5];
    int i = 0; 
    params[i++] = new Integer(sourceType);
    params[i++] = new Integer(status);
    params[i++] = batchNo;
    params[i++] = PersistenceDates.databaseDate(fromDate);
    params[i++] = PersistenceDates.databaseDate(toDate);
    return params;
  }

  /**
   * Returns price controls joined to their products, prices and product groups; both the date and
   * the store key are required.
   */
  public RecordBlock fetchNewProductsWithNewPrices(ITransactionContext transactionContext, Date createdDate, PrimaryKey storeOrgu, int start, int blockSize) throws PersistenceException {
    if (start < 1)
        throw new InvalidStartRecordException("start must be at least 1");
    if (createdDate == null)
        throw new IllegalArgumentException("createdDate cannot be null");
    if (storeOrgu == null)
        throw new IllegalArgumentException("storeOrgu cannot be null");
    List resultList = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize == 0) {
        return recordBlock;
    }
    try {
        Object[] params = populateFetchNewProductsWithNewPricesStatement(transactionContext, createdDate, storeOrgu);
        
        resultList = jdbctemplate.query(getFetchNewProductsWithNewPricesStatement(), params, getArgumentTypes(params), createRowMapper());
        
        recordBlock = new RecordBlock(resultList, start, blockSize, 0, start + resultList.size() - 1);
    }
    catch (PersistenceException pe) {
        throw pe;
    }
    catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    }
    return recordBlock;
  }
    
  public String getFetchNewProductsWithNewPricesStatement() {
        String s;
    
    // Inner joins fill columns 16 to 19 with product id, price id, price and group code, and keep
    // products created on or after the bound date whose create location differs from the bound key
    // or is null; the subquery uses only its own aliases, so it yields one maximum create date,
    // and only price controls created at exactly that time are returned. A product with several
    // group or location links appears once per link.
    s = " SELECT pc.PCON_ID,                   pc.PCON_CREATE_DATE,          pc.PCON_STATUS,               pc.PCON_SOURCE_TYPE,          pc.AUSR_ID_ACCEPTED,          pc.PCON_ACCEPT_DATE,          pc.PCON_CHANGE_ID,            pc.PCON_BATCH_NO,             pc.PCON_DOC_NO,               pc.PCON_PUBLISH_ID,           pc.PCON_PUBLISH_DATE,         pc.PCON_REF,                  pc.PCON_FROM_DATE,            pc.PCON_TO_DATE,              pc.LCOUNT,                    PROD.prod_id,                            PRCE.prce_id,                            PRCE.prce_price,                         PRGP.prgp_code                     FROM  PRICE_CONTROL pc                       INNER JOIN price PRCE             ON pc.pcon_id = PRCE.pcon_id                 INNER JOIN price_code PRCC        ON PRCE.prcc_id = PRCC.prcc_id                            AND PRCC.prcc_const = 99001                                                             INNER JOIN product PROD           ON PRCE.prod_id = PROD.prod_id                            AND PROD.prod_created >= ?                                                             AND (PROD.orgu_id_loc_create != ? OR PROD.orgu_id_loc_create IS NULL)                   INNER JOIN prod_pgrp_link PPGL    ON PROD.prod_id = PPGL.prod_id                          INNER JOIN product_group PRGP     ON PPGL.prgp_id = PRGP.prgp_id                          INNER JOIN prod_orgu_link PROU    ON PROD.prod_id = PROU.prod_id                          INNER JOIN validation_code VALC   ON PROU.valc_id_status = VALC.valc_id                     AND VALC.valc_const = 10                                                             WHERE pc.pcon_source_type = 1                                                    AND pc.pcon_status = 2                                                         AND pc.pcon_create_date = (SELECT MAX(pcon_create_date)                                                                FROM price_control pc2                                                                               INNER JOIN price pce ON (pce.pcon_id  = pc2.pcon_id)                                                          INNER JOIN price_code pCode ON (pCode.prcc_id  = pce.prcc_id)                                                    INNER JOIN product prod2 ON (prod2.prod_id  = pce.prod_id)                                          WHERE prod2.prod_id = pce.prod_id                                                                AND pCode.prcc_const = 99001)                       ";

    return s;
  }
    
  public Object[] populateFetchNewProductsWithNewPricesStatement(ITransactionContext transactionContext, Date createdDate, PrimaryKey storeOrgu) throws SQLException, UnsupportedMethodException, PersistenceException {
    Object[] params = new Object[2];
    int i = 0; 
    // The created date binds to the PROD.prod_created comparison and the store key id to the
    // orgu_id_loc_create test, in placeholder order.
    params[i++] = PersistenceDates.databaseDate(createdDate);
    params[i++] = (storeOrgu==null)? null: ((SimplePrimaryKey)storeOrgu).getId();
    return params;
  }

}
