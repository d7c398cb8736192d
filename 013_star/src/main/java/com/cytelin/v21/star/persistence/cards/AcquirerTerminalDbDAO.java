/*
 * Maps rows of the ACQUIRER_TERMINAL table to AcquirerTerminalDTO objects and back over JDBC.
 * Fetch, create, update and delete delegate to the inherited fetchByPrimaryKeyImpl, createImpl,
 * updateImpl and deleteImpl with statement number 1, while this class supplies the SQL text and
 * parameter arrays for that number. Every SELECT returns the same six columns in the order
 * createDTO reads them. The LCOUNT column acts as an optimistic lock. Creation starts it at zero,
 * update and delete match on the key plus the current count, and each update raises it by one in
 * both the row and the DTO. New keys come from the ACQUIRER_TERMINAL_SEQ sequence.
 */
package com.cytelin.v21.star.persistence.cards;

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
 * Data access object for acquirer terminals, built on the shared JDBC template and helpers of
 * BaseDbDAO.
 */
public class AcquirerTerminalDbDAO extends BaseDbDAO implements IAcquirerTerminalDAO 
{
  //PRQA S 3600, 3601, 3609 ++
  public String getRequiredSchemaVersion() 
  {
    return "3.35.0";
  }
  
  /**
   * Builds one table element whose action attribute comes from the DTO. It holds a current and an
   * _OLD child for each column, and a child is written only when its value is non-null. For a DTO
   * with key 7 and only the current terminal id set, the output has ACQT_ID and ACQT_TERMINAL_ID
   * but no _OLD tags.
   */
  public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException 
  {
    final AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO) dto;
    final StringBuffer buffer = new StringBuffer();
    buffer.append("  <table name='ACQUIRER_TERMINAL' action='").append(dto.getAction()).append("'>\n");
    // One variable is reused for every field, so each null check tests the value read just before
    // it.
    Object o = null;
    
    o = acquirerTerminalDTO.getPrimaryKey();
    if (o != null) {
      buffer.append("    <ACQT_ID>").append(o).append("</ACQT_ID>\n");
    }
    o = acquirerTerminalDTO.getOldPrimaryKey();
    if (o != null) {
      buffer.append("    <ACQT_ID_OLD>").append(o).append("</ACQT_ID_OLD>\n");
    }
    
    // Only the terminal id, the one String field, is passed through formatXML. Keys and numbers
    // are appended through their toString form.
    o = formatXML(acquirerTerminalDTO.getTerminalId());
    if (o != null) {
      buffer.append("    <ACQT_TERMINAL_ID>").append(o).append("</ACQT_TERMINAL_ID>\n");
    }
    o = formatXML(acquirerTerminalDTO.getOldTerminalId());
    if (o != null) {
      buffer.append("    <ACQT_TERMINAL_ID_OLD>").append(o).append("</ACQT_TERMINAL_ID_OLD>\n");
    }
    
    o = acquirerTerminalDTO.getMessageNo();
    if (o != null) {
      buffer.append("    <ACQT_MESSAGE_NO>").append(o).append("</ACQT_MESSAGE_NO>\n");
    }
    o = acquirerTerminalDTO.getOldMessageNo();
    if (o != null) {
      buffer.append("    <ACQT_MESSAGE_NO_OLD>").append(o).append("</ACQT_MESSAGE_NO_OLD>\n");
    }
    
    o = acquirerTerminalDTO.getAcquirerId();
    if (o != null) {
      buffer.append("    <ACQU_ID>").append(o).append("</ACQU_ID>\n");
    }
    o = acquirerTerminalDTO.getOldAcquirerId();
    if (o != null) {
      buffer.append("    <ACQU_ID_OLD>").append(o).append("</ACQU_ID_OLD>\n");
    }
    
    o = acquirerTerminalDTO.getDeviceId();
    if (o != null) {
      buffer.append("    <DEVC_ID>").append(o).append("</DEVC_ID>\n");
    }
    o = acquirerTerminalDTO.getOldDeviceId();
    if (o != null) {
      buffer.append("    <DEVC_ID_OLD>").append(o).append("</DEVC_ID_OLD>\n");
    }
    
    o = acquirerTerminalDTO.getLCount();
    if (o != null) {
      buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
    }
    o = acquirerTerminalDTO.getOldLCount();
    if (o != null) {
      buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
    }
    buffer.append("  </table>\n");
    return buffer.toString();
  }

  /**
   * Returns a new ResultMapper on each call, so queries share no mapper state.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException 
  {
    return new ResultMapper();
  }

  /**
   * Adapts createDTO to Spring's RowMapper. The row number is ignored because createDTO reads the
   * current row by column position.
   */
  static protected final class ResultMapper implements RowMapper 
  {
    public Object mapRow(final ResultSet resultSet, final int i) throws SQLException 
    { 
      try 
      {
        return createDTO(resultSet);
      }
      catch (final PersistenceException e) 
      {
        // mapRow may throw only SQLException, so the PersistenceException is rewrapped. Only its
        // message is carried over, not the exception as cause.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
    
  }
  
  /**
   * Keeps null as null, so an empty key or foreign key column gives a null key rather than a key
   * wrapping null.
   */
  protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal bd)  
  {
    if (bd == null) 
    {
      return null;
    }
    return(new SimplePrimaryKey(bd));
  }

  /**
   * Reads columns 1 to 6 in order: ACQT_ID, terminal id, message number, ACQU_ID, DEVC_ID, LCOUNT.
   * Any SELECT used with ResultMapper must list them in exactly that order. Each keyed field and
   * the terminal id also get their _OLD copy set to the loaded value, while message number and
   * LCount get none here.
   */
  protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException, PersistenceException 
  {
    int index = 1;    
    AcquirerTerminalDTO acquirerTerminalDTO = AcquirerTerminalDTOHome.create();
    acquirerTerminalDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    acquirerTerminalDTO.setOldPrimaryKey(acquirerTerminalDTO.getPrimaryKey());
    
    acquirerTerminalDTO.setTerminalId(rs.getString(index++));
    acquirerTerminalDTO.setOldTerminalId(acquirerTerminalDTO.getTerminalId());
    
    acquirerTerminalDTO.setMessageNo(minimiseScale(rs.getBigDecimal(index++)));
    
    acquirerTerminalDTO.setAcquirerId(simplePrimaryKey(rs.getBigDecimal(index++)));
    acquirerTerminalDTO.setOldAcquirerId(acquirerTerminalDTO.getAcquirerId());
    
    acquirerTerminalDTO.setDeviceId(simplePrimaryKey(rs.getBigDecimal(index++)));
    acquirerTerminalDTO.setOldDeviceId(acquirerTerminalDTO.getDeviceId());
    
    acquirerTerminalDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    // Marks the DTO as loaded and persisted, so it counts as an existing row for later update or
    // delete.
    acquirerTerminalDTO.setLoaded();
    acquirerTerminalDTO.setPersisted();
    return acquirerTerminalDTO;    
  }
  
  public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext, final PrimaryKey primaryKey) throws PersistenceException 
  {
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

  public String getFetchByPrimaryKeyStatement() 
  {
    String s = "SELECT acqt.ACQT_ID,acqt.ACQT_TERMINAL_ID,acqt.ACQT_MESSAGE_NO,acqt.ACQU_ID,acqt.DEVC_ID,acqt.LCOUNT FROM ACQUIRER_TERMINAL acqt WHERE acqt.ACQT_ID = ?";
    return s;
  } 

  public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext, final PrimaryKey primaryKey) throws SQLException,UnsupportedMethodException, PersistenceException 
  {
    Object params[] = new Object[1];
    int i = 0;
    // The cast assumes a SimplePrimaryKey, and any other PrimaryKey type fails with
    // ClassCastException. A null key binds null, and "= NULL" matches no row in SQL.
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
    return params;
  }
  
  /**
   * Returns every terminal of one acquirer as a RecordBlock. The query itself is not limited by
   * start or blockSize. The end index is start plus the row count minus one, so start 1 with 5
   * rows gives 1 to 5, and start 3 with no rows gives 3 to 2.
   */
  public RecordBlock fetchByAcquirer(final ITransactionContext transactionContext, final PrimaryKey acquirerId, final int start, final int blockSize) throws PersistenceException 
  {
    // check start record
    if (start < 1) 
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    //check primary key
    if (acquirerId == null) 
    {
      throw new IllegalArgumentException("acquirerId cannot be null");
    }

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK; 

    // A block size of zero skips the query entirely and returns RecordBlock.EMPTY_BLOCK.
    if (blockSize != 0) 
    {
      try 
      {
        Object[] params = populateFetchByAcquirerStatement(transactionContext, acquirerId);
        list = jdbctemplate.query(getFetchByAcquirerStatement(), params, getArgumentTypes(params), createRowMapper());
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      } 
      catch (final PersistenceException pe) 
      {
        // PersistenceException is rethrown unchanged so the generic catch below does not wrap it a
        // second time.
        throw pe;
      } 
      catch (final Exception sqle) 
      {
        // Every other failure, including SQL and Spring data access errors, is logged and then
        // wrapped in a PersistenceException.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    } 
    return recordBlock;
  }

  public String getFetchByAcquirerStatement() 
  {
    String s = "SELECT acqt.ACQT_ID,acqt.ACQT_TERMINAL_ID,acqt.ACQT_MESSAGE_NO,acqt.ACQU_ID,acqt.DEVC_ID,acqt.LCOUNT FROM ACQUIRER_TERMINAL acqt WHERE acqt.ACQU_ID = ?";
    return s;
  } 

  public Object[] populateFetchByAcquirerStatement(final ITransactionContext transactionContext, final PrimaryKey acquirerId) throws SQLException,UnsupportedMethodException, PersistenceException 
  {
    Object params[] = new Object[1];
    int i = 0;
    params[i++] = acquirerId == null ? null : ((SimplePrimaryKey)acquirerId).getId();
    return params;
  }
  
  /**
   * Returns the terminal for an acquirer and device pair, or null when none exists. If several
   * rows match, only the first is returned, and the SQL has no ORDER BY.
   */
  public AcquirerTerminalDTO fetchByAcquirerAndDevice(final ITransactionContext transactionContext, final PrimaryKey acquirerId, final PrimaryKey deviceId) throws PersistenceException 
  {
    // check primary key
    if (acquirerId == null) 
    {
      throw new IllegalArgumentException("acquirerId cannot be null");
    }
    if (deviceId == null) 
    {
      throw new IllegalArgumentException("deviceId cannot be null");
    }

    AcquirerTerminalDTO dto = null;
    try 
    {
      Object[] params = populateFetchByAcquirerAndDeviceStatement(transactionContext, acquirerId, deviceId);
      List list = jdbctemplate.query(getFetchByAcquirerAndDeviceStatement(), params, getArgumentTypes(params), createRowMapper());
      if (list.size() > 0) 
      {
        dto = (AcquirerTerminalDTO) list.iterator().next();
      }
      return dto;
    } 
    catch (final PersistenceException pe) 
    {
      throw pe;
    } 
    catch (final Exception sqle) 
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    } 
  }

  public String getFetchByAcquirerAndDeviceStatement() 
  {
    String s = "SELECT acqt.ACQT_ID,acqt.ACQT_TERMINAL_ID,acqt.ACQT_MESSAGE_NO,acqt.ACQU_ID,acqt.DEVC_ID,acqt.LCOUNT FROM ACQUIRER_TERMINAL acqt WHERE acqt.ACQU_ID = ? AND acqt.DEVC_ID = ?";
    return s;
  } 

  public Object[] populateFetchByAcquirerAndDeviceStatement(final ITransactionContext transactionContext, final PrimaryKey acquirerId, final PrimaryKey deviceId) throws SQLException,UnsupportedMethodException, PersistenceException 
  {
    Object params[] = new Object[2];
    int i = 0;
    params[i++] = acquirerId == null ? null : ((SimplePrimaryKey)acquirerId).getId();
    params[i++] = deviceId == null ? null : ((SimplePrimaryKey)deviceId).getId();
    return params;
  }
  
  public PersistenceEntity update(final ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException
  {
    dto = updateImpl(transactionContext, dto, 1);
    return dto;
  } 

  /**
   * Statement 1 is the only statement. Any other number raises an Error, not a checked exception.
   */
  public String getUpdateStatement(final int statementNumber) 
  {
    switch (statementNumber) 
    {
      case 1 :
        // The WHERE clause matches only if LCOUNT still equals the value the DTO holds, so a row
        // changed by someone else since it was read is not updated. ACQT_ID is set to the key that
        // the WHERE clause also uses.
        String s = "UPDATE ACQUIRER_TERMINAL SET ACQT_ID=?,ACQT_TERMINAL_ID=?,ACQT_MESSAGE_NO=?,ACQU_ID=?,DEVC_ID=?,LCOUNT=LCOUNT+1 WHERE ACQT_ID = ? AND LCOUNT = ?"; 
        return s;
      default :
        throw new Error("Invalid statement number");
    }
  }
  
  public Object[] populateUpdateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException 
  {
    Object params[] = null;
    switch (statementNumber) 
    {
      case 1 :
        params = new Object[7];
        AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO) dto;
        int i = 0;
        params[i++] = acquirerTerminalDTO.getPrimaryKey()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getPrimaryKey()).getId();
        params[i++] = acquirerTerminalDTO.getTerminalId();
        params[i++] = acquirerTerminalDTO.getMessageNo()  == null ? null : acquirerTerminalDTO.getMessageNo();
        
        params[i++] = acquirerTerminalDTO.getAcquirerId()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getAcquirerId()).getId();
        params[i++] = acquirerTerminalDTO.getDeviceId()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getDeviceId()).getId();

        // The last two parameters fill the WHERE clause: the key and the LCount the DTO held
        // before this update.
        params[i++] = acquirerTerminalDTO.getPrimaryKey()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getPrimaryKey()).getId();
        params[i++] = acquirerTerminalDTO.getLCount();
        // The old count is captured in params first, then the DTO's count is raised to match the
        // LCOUNT+1 in the SQL. For example, 3 is bound and the DTO becomes 4. This happens while
        // the parameters are built, before the statement runs. LCount must be non-null here.
        dto.setLCount(dto.getLCount().add(Constants.ONE));
        dto.setPersisted();
        break; 
      default :
        throw new SQLException("Invalid statement number");
    }
    return params; 
  }
  
  public PersistenceEntity create(final ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException 
  {
    dto = createImpl(transactionContext, dto, 1);
    return dto;
  } 

  public String getCreateStatement(final int statementNumber) 
  {
    switch (statementNumber) 
    {
      case 1 :
        // Inserts all six columns, and LCOUNT receives the zero set in populateCreateStatement.
        String s = "INSERT INTO ACQUIRER_TERMINAL ( ACQT_ID,ACQT_TERMINAL_ID,ACQT_MESSAGE_NO,ACQU_ID,DEVC_ID,LCOUNT)VALUES(?,?,?,?,?,?)"; 
        return s;
      default :
        throw new Error("Invalid statement number");
    }
  }

  /**
   * Assigns the DTO a new primary key produced by getPrimaryKey for the same statement number.
   */
  protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws PersistenceException 
  {
    switch (statementNumber) 
    {
      case 1 :
        ((AcquirerTerminalDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
        break; 
      default :
        throw new PersistenceException("Invalid statement number");
    }
  }

  protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws PersistenceException 
  {
    switch (statementNumber) 
    {
      case 1 :
        // Draws the next id from the named sequence through the inherited getNextDatabaseId.
        return getNextDatabaseId(transactionContext, "ACQUIRER_TERMINAL_SEQ");
      default :
        throw new PersistenceException("Invalid statement number");
    }
  }
  public Object[] populateCreateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException 
  {
    Object params[] = null;
    switch (statementNumber) 
    {
      case 1 :
        params = new Object[6];
        AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO) dto;
        int i = 0;
        
        // The count is forced to zero whatever the caller set, so the first update will match on
        // LCOUNT = 0.
        acquirerTerminalDTO.setLCount(Constants.ZERO);
        // The key is read from the DTO. If no key has been assigned yet, null is bound for
        // ACQT_ID.
        params[i++] = acquirerTerminalDTO.getPrimaryKey()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getPrimaryKey()).getId();
        params[i++] = acquirerTerminalDTO.getTerminalId();
        params[i++] = acquirerTerminalDTO.getMessageNo()  == null ? null : acquirerTerminalDTO.getMessageNo();
        
        params[i++] = acquirerTerminalDTO.getAcquirerId()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getAcquirerId()).getId();
        params[i++] = acquirerTerminalDTO.getDeviceId()  == null ? null : ((SimplePrimaryKey)acquirerTerminalDTO.getDeviceId()).getId();
        params[i++] = acquirerTerminalDTO.getLCount();
        // The DTO is marked persisted when its parameters are built, before the insert runs.
        dto.setPersisted();
        break; 
      default :
        throw new PersistenceException("Invalid statement number");
    }
    return params; 
  }
  
  public void delete(final ITransactionContext transactionContext, final PersistenceEntity dto) throws PersistenceException 
  {
    this.deleteImpl(transactionContext, dto, 1);
  }

  public String getDeleteStatement(final int statementNumber) 
  {
    switch (statementNumber) 
    {
      case 1 :
        // The delete succeeds only if LCOUNT still equals the DTO's count, the same optimistic
        // check the update uses.
        String s = "DELETE FROM ACQUIRER_TERMINAL WHERE ACQT_ID = ? AND LCOUNT = ?"; 
        return s;
      default :
        throw new Error("Invalid statement number");
    }
  }
  
  public Object[] populateDeleteStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws SQLException,UnsupportedMethodException, PersistenceException 
  {
    Object params[] = null;
    switch (statementNumber) 
    {
      case 1 :
        params = new Object[2];
        AcquirerTerminalDTO acquirerTerminalDTO = (AcquirerTerminalDTO) dto;
        int i = 0;
        params[i++] = acquirerTerminalDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) acquirerTerminalDTO.getPrimaryKey()).getId();
        // The DTO's current count is bound unchanged, because delete does not raise it.
        params[i++] = acquirerTerminalDTO.getLCount();
        break; 
      default :
        throw new SQLException("Invalid statement number");
    }
    return params; 
  }
  //PRQA S 3600, 3601, 3609 --
}
