/*
 * Reads and writes rows of the MENU_NODE table through the base class's JDBC template, turning
 * each row into a menu node DTO and back. Every fetch statement selects the same nine columns in
 * the same order, and ResultMapper hands each row to createDTO, which reads them by position.
 * Create, update and delete each use only statement number 1, and for that number the
 * get...Statement and populate...Statement methods supply the SQL and its matching parameter
 * array. LCOUNT acts as a version counter: updates and deletes only match a row whose LCOUNT
 * equals the DTO's, and an update raises both the stored count and the DTO's count by one.
 */
package com.cytelin.v21.star.persistence.menu;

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

public class MenuNodeDbDAO extends BaseDbDAO implements IMenuNodeDAO
{
  
  /**
   * {@inheritDoc}
   */
  public String getRequiredSchemaVersion()
  {
	  return "3.35.0";
 
  }

 /**
  * {@inheritDoc}
  */
 public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
 	
 	// Builds one table element that holds each column twice, as the current value and as an _OLD
 	// value. A null object value is left out, and a text value is left out when formatXML returns
 	// null for it. For example, a node whose title stays Home yields both MENU_TITLE and
 	// MENU_TITLE_OLD containing Home.
 	MenuNodeDTO menuNodeDTO = (MenuNodeDTO)dto;
	StringBuffer buffer = new StringBuffer();
	buffer.append("  <table name='MENU_NODE' action='").append(dto.getAction()).append("'>\n");
	Object o = null;
	    
	o = menuNodeDTO.getPrimaryKey();
	if (o != null) {
	  buffer.append("    <MENU_ID>").append(o).append("</MENU_ID>\n");
	}
	    
	o = menuNodeDTO.getOldPrimaryKey();
	if (o != null) {
	  buffer.append("    <MENU_ID_OLD>").append(o).append("</MENU_ID_OLD>\n");
	}
	    
	o = formatXML(menuNodeDTO.getTitle());
	if (o != null) {
	  buffer.append("    <MENU_TITLE>").append(o).append("</MENU_TITLE>\n");
	}
	    
	o = formatXML(menuNodeDTO.getOldTitle());
	if (o != null) {
	  buffer.append("    <MENU_TITLE_OLD>").append(o).append("</MENU_TITLE_OLD>\n");
	}
	    
	o = menuNodeDTO.getAccessPointId();
	if (o != null) {
	  buffer.append("    <ACPT_ID>").append(o).append("</ACPT_ID>\n");
	}
	    
	o = menuNodeDTO.getOldAccessPointId();
	if (o != null) {
	  buffer.append("    <ACPT_ID_OLD>").append(o).append("</ACPT_ID_OLD>\n");
	}
	    
	o = formatXML(menuNodeDTO.getIcon());
	if (o != null) {
	  buffer.append("    <MENU_ICON>").append(o).append("</MENU_ICON>\n");
	}
	    
	o = formatXML(menuNodeDTO.getOldIcon());
	if (o != null) {
	  buffer.append("    <MENU_ICON_OLD>").append(o).append("</MENU_ICON_OLD>\n");
	}
	    
	o = menuNodeDTO.getMenuFunctionId();
	if (o != null) {
	  buffer.append("    <MENF_ID>").append(o).append("</MENF_ID>\n");
	}
	    
	o = menuNodeDTO.getOldMenuFunctionId();
	if (o != null) {
	  buffer.append("    <MENF_ID_OLD>").append(o).append("</MENF_ID_OLD>\n");
	}
	    
	// A boolean cannot be null, so both flag pairs are always written, as 1 for true and 0 for
	// false.
	buffer.append("    <MENU_CHECK_AUSR>").append(menuNodeDTO.getCheckAppUser() ? 1 : 0).append("</MENU_CHECK_AUSR>\n");
	buffer.append("    <MENU_CHECK_AUSR_OLD>").append(menuNodeDTO.getOldCheckAppUser() ? 1 : 0).append("</MENU_CHECK_AUSR_OLD>\n");
    
	buffer.append("    <MENU_DISPLAY>").append(menuNodeDTO.getDisplay() ? 1 : 0).append("</MENU_DISPLAY>\n");
	buffer.append("    <MENU_DISPLAY_OLD>").append(menuNodeDTO.getOldDisplay() ? 1 : 0).append("</MENU_DISPLAY_OLD>\n");
 
	o = formatXML(menuNodeDTO.getDisplayText());
	if (o != null) {
	  buffer.append("    <MENU_DISPLAY_TEXT>").append(o).append("</MENU_DISPLAY_TEXT>\n");
	}
	    
	o = formatXML(menuNodeDTO.getOldDisplayText());
	if (o != null) {
	  buffer.append("    <MENU_DISPLAY_TEXT_OLD>").append(o).append("</MENU_DISPLAY_TEXT_OLD>\n");
	}
	    
	o = menuNodeDTO.getLCount();
	if (o != null) {
	  buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
	}
	    
	o = menuNodeDTO.getOldLCount();
	if (o != null) {
	  buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
	}
	    
	buffer.append("  </table>\n");
	return buffer.toString();
 	}
  

  /** 
   * {@inheritDoc}
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {

    // ResultMapper keeps no fields, so a fresh instance for each query behaves the same as a
    // shared one.
    return new ResultMapper();
  }

  /** 
   * Maps each result row to a populated menu node DTO.
   */
  protected static final class ResultMapper implements RowMapper {
    /** 
     * {@inheritDoc}
     */
    public Object mapRow(ResultSet resultSet, int i) throws SQLException {
      try {

        return createDTO(resultSet);
      } catch (PersistenceException e) {
        // RowMapper may only throw SQLException, so a PersistenceException raised while building
        // the DTO is rethrown as one carrying its message, without the original attached as a
        // cause.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  /**
   * Convenience method to create a SimplePrimaryKey from a BigDecimal.
   * @param aBigDecimal the BigDecimal to contain the ID
   * @return A simple primary key, or <code>null</code> if the specified BigDecimal was <code>null</code>
   */
  protected static SimplePrimaryKey simplePrimaryKey(final BigDecimal aBigDecimal) {
    // Nullable key columns such as ACPT_ID and MENF_ID come back as null BigDecimals, and they map
    // to a null key rather than to a key that wraps null.
    if (aBigDecimal == null) {
      return null;
    }
    return new SimplePrimaryKey(aBigDecimal);
  }

  

  /**
   * Method to populate a DTO from a ResultSet.
   * @param rs The ResultSet to extract the data from
   * @throws SQLException 
   * @throws PersistenceException 
   * @return The newly populated DTO.
   */
  protected static PersistenceEntity createDTO(final ResultSet rs)
    throws SQLException, PersistenceException {
    // create the DTO 
    int index = 1;
    // Columns are read strictly by position, so this order must match every SELECT in this class:
    // MENU_ID, MENU_TITLE, ACPT_ID, MENU_ICON, MENF_ID, MENU_CHECK_AUSR, MENU_DISPLAY,
    // MENU_DISPLAY_TEXT, LCOUNT.
    MenuNodeDTO dto = MenuNodeDTOHome.create();
    
    // Populate the properties of the final DTO
    dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Each old value is set from the current value just loaded, so a freshly read DTO starts with
    // old and current values equal.
    dto.setOldPrimaryKey(dto.getPrimaryKey());
    
    dto.setTitle(rs.getString(index++));
    dto.setOldTitle(dto.getTitle());
    
    dto.setAccessPointId(simplePrimaryKey(rs.getBigDecimal(index++)));
    dto.setOldAccessPointId(dto.getAccessPointId());
    
    dto.setIcon(rs.getString(index++));
    dto.setOldIcon(dto.getIcon());
    
    dto.setMenuFunctionId(simplePrimaryKey(rs.getBigDecimal(index++)));
    dto.setOldMenuFunctionId(dto.getMenuFunctionId());
    
    // Only a stored 1 gives true. A 0, a 2, or a SQL NULL (which JDBC getInt returns as 0) all
    // give false.
    dto.setCheckAppUser(rs.getInt(index++) == 1);
    dto.setOldCheckAppUser(dto.getCheckAppUser());
    
    dto.setDisplay(rs.getInt(index++) == 1);
    dto.setOldDisplay(dto.getDisplay());
    
    dto.setDisplayText(rs.getString(index++));
    dto.setOldDisplayText(dto.getDisplayText());
    
    // LCOUNT is the version counter that update and delete later bind into their WHERE clauses,
    // and it passes through minimiseScale before being stored.
    dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    
    // Mark the DTO as loaded and persisted
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }

  
  /**
   * {@inheritDoc}
   */
  public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext, final PrimaryKey primaryKey)
      throws PersistenceException {
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

    /**
     * {@inheritDoc}
     */
    public String getFetchByPrimaryKeyStatement() {

       // Selects the nine columns in the order createDTO reads them, limited to one MENU_ID.
       String statementSql =
            " SELECT MENU_NODE.MENU_ID,                 MENU_NODE.MENU_TITLE,              "
              + "MENU_NODE.ACPT_ID,                 MENU_NODE.MENU_ICON,               "
              + "MENU_NODE.MENF_ID,                 MENU_NODE.MENU_CHECK_AUSR,         "  
              + "MENU_NODE.MENU_DISPLAY, "
              + "        MENU_NODE.MENU_DISPLAY_TEXT, "
              + "        MENU_NODE.LCOUNT            " 
            + "FROM   MENU_NODE                   "
            + "WHERE MENU_NODE.MENU_ID = ? ";
      return statementSql; 
    }

  /**
   * {@inheritDoc}
   */
  public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext,
final PrimaryKey primaryKey)
    throws SQLException, UnsupportedMethodException, PersistenceException {
    int i = 0; 
    Object[] params = new Object[1];
      // A null key binds SQL NULL, and MENU_ID = NULL matches no row. A non-null key must be a
      // SimplePrimaryKey, or the cast throws ClassCastException.
      params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
    return params;
  }

  /**
   * {@inheritDoc}
   */
  public MenuNodeDTO fetchByNodeName(final ITransactionContext transactionContext, 
      final String title) throws PersistenceException {
    // A null title is rejected up front, because MENU_TITLE = NULL could never match a row.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null"); 
    }
    MenuNodeDTO result = null;
    try { 
      Object[] params = populateFetchByNodeNameStatement(transactionContext, title);
      List results =       jdbctemplate.query(getFetchByNodeNameStatement(), 
        params, getArgumentTypes(params), createRowMapper());
      // When several nodes share the title, only the first row returned is used. When no node
      // matches, the method returns null.
      if (results.size() > 0) {
          result = (MenuNodeDTO) results.iterator().next();
      }
    } catch (PersistenceException pe) { 
        // A PersistenceException passes through unchanged. Any other exception, including data
        // access errors from the template, is logged and wrapped in a PersistenceException.
        throw pe;
    } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
    } 
      return result;
    }

   /**
   * {@inheritDoc}
   */
    public String getFetchByNodeNameStatement() {

       // Uses the same column list as the primary key fetch but filters by title, and nothing here
       // limits the result to one row.
       String statementSql =
            " SELECT MENU_NODE.MENU_ID,                 MENU_NODE.MENU_TITLE,              "
              + "MENU_NODE.ACPT_ID,                 MENU_NODE.MENU_ICON,               "
              + "MENU_NODE.MENF_ID,                 MENU_NODE.MENU_CHECK_AUSR,         "  
              + "MENU_NODE.MENU_DISPLAY, "
              + "        MENU_NODE.MENU_DISPLAY_TEXT, "
              + "        MENU_NODE.LCOUNT            " 
            + "FROM   MENU_NODE                   "
            + "WHERE MENU_NODE.MENU_TITLE = ? ";
      return statementSql; 
    }

  /** {@inheritDoc} */
  public Object[] populateFetchByNodeNameStatement(final ITransactionContext transactionContext, 
      final String title) 
    throws SQLException, UnsupportedMethodException, PersistenceException {
    int i = 0; 
    Object[] params = new Object[1];
      params[i++] = title;
    return params;
  }
  
   /**
   * {@inheritDoc}
   */
  public RecordBlock fetchTopLevelNodes(final ITransactionContext transactionContext, 
      final int start, final int blockSize) throws PersistenceException {
    // start counts from 1, so a start of 0 or below is rejected before any query runs.
    if (start < 1) {
      throw new InvalidStartRecordException("start must be at least 1"); 
    }
    List results = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // A block size of zero returns the shared empty block without touching the database.
    if (blockSize != 0) { 
      try {
        Object[] params = populateFetchTopLevelNodesStatement(transactionContext);
        results = jdbctemplate.query(getFetchTopLevelNodesStatement(), 
          params, getArgumentTypes(params), createRowMapper());
        
      // The block's last record is derived from the row count rather than from blockSize, because
      // the query takes no paging arguments and fetches all matching rows. With start 1 and 5 rows
      // the block spans records 1 to 5; with start 3 and no rows the end is 2.
      recordBlock = new RecordBlock(results, start, blockSize, 0, 
          start + results.size() - 1);
      } catch (PersistenceException pe) { 
          throw pe;
      } catch (Exception sqle) {
          log.error("Caught Exception", sqle);
          throw new PersistenceException("Caught exception", sqle);
      } 
    }
    return recordBlock;
  } 

  /**
   * {@inheritDoc}
   */
  public String getFetchTopLevelNodesStatement() {
    // Top-level nodes are those that appear as MENU_ID_FROM in some MENU_LINK row and never as
    // MENU_ID_TO in any row, so a node with no links at all is not returned. The GROUP BY
    // collapses repeated parent ids in the subquery.
    return " SELECT MENU_NODE.MENU_ID,                 MENU_NODE.MENU_TITLE,              "
      + "MENU_NODE.ACPT_ID,                 MENU_NODE.MENU_ICON,               "
      + "MENU_NODE.MENF_ID,                 MENU_NODE.MENU_CHECK_AUSR,         "
      + "MENU_NODE.MENU_DISPLAY,            MENU_NODE.MENU_DISPLAY_TEXT,            MENU_NODE.LCOUNT                   FROM MENU_NODE              WHERE MENU_ID IN  "
      + "(SELECT mlink1.MENU_ID_FROM                                            FROM MENU_LINK mlink1                                                  WHERE                                                                    NOT EXISTS                                                               "
      + "(SELECT 1 FROM MENU_LINK mlink2                                         WHERE mlink2.MENU_ID_TO = mlink1.MENU_ID_FROM)                         GROUP BY mlink1.MENU_ID_FROM)                  ";  }

  /** {@inheritDoc} */
  public Object[] populateFetchTopLevelNodesStatement(final ITransactionContext transactionContext)
    throws SQLException, UnsupportedMethodException, PersistenceException {
    // The top-level statement has no placeholders, so there is nothing to bind.
    return null ;
  }
  
  /**
   * {@inheritDoc}
   */
  public PersistenceEntity update(final ITransactionContext transactionContext, 
       PersistenceEntity dto) throws PersistenceException {
      dto = updateImpl(transactionContext, dto, 1); 

    
    return dto;
  }

  /** {@inheritDoc} */  public String getUpdateStatement(final int statementNumber) {
    // The SET clause increments LCOUNT in the database, and the WHERE clause requires the count
    // the DTO holds, so an update from a stale DTO matches no row. Any statement number other than
    // 1 throws Error.
    switch (statementNumber) { case 1 : 

    String statementSql =
     "UPDATE MENU_NODE                       SET MENU_NODE.MENU_TITLE = ? ,          "
          + "MENU_NODE.ACPT_ID    = ? ,          MENU_NODE.MENU_ICON  = ? ,          "
              + "MENU_NODE.MENF_ID    = ? ,          MENU_NODE.MENU_CHECK_AUSR  = ? ,          "
        + "MENU_NODE.MENU_DISPLAY  = ? ,          MENU_NODE.MENU_DISPLAY_TEXT  = ? ,          "
        + "MENU_NODE.LCOUNT   = MENU_NODE.LCOUNT + 1  "
        + "WHERE MENU_NODE.MENU_ID = ?                          AND MENU_NODE.LCOUNT = ?                        ";

    return statementSql; 


    default : throw new Error("Invalid statement number");
    } }

  /** {@inheritDoc} */  public Object[] populateUpdateStatement(final ITransactionContext transactionContext, 
        final PersistenceEntity dto, final int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException {
    switch (statementNumber) { case 1 : 

    Object[] params = new Object[9];
    // Parameter order must follow the placeholders: title, ACPT_ID, icon, MENF_ID, check flag,
    // display flag, display text, MENU_ID, LCOUNT.
    MenuNodeDTO menuNodeDTO = (MenuNodeDTO) dto;
      int i = 0;
        params[i++] = menuNodeDTO.getTitle();   
	    // A foreign key is bound as its raw id, or as null when it is unset, which clears the
	    // column.
	    params[i++] = menuNodeDTO.getAccessPointId() == null ? null
                    : ((SimplePrimaryKey) menuNodeDTO.getAccessPointId()).getId();
            params[i++] = menuNodeDTO.getIcon();   
	    params[i++] = menuNodeDTO.getMenuFunctionId() == null ? null
                    : ((SimplePrimaryKey) menuNodeDTO.getMenuFunctionId()).getId();
            // The flags are bound as Boolean objects, while createDTO reads the same columns back
            // as integers compared with 1.
            params[i++] = new Boolean(menuNodeDTO.getCheckAppUser());   
            params[i++] = new Boolean(menuNodeDTO.getDisplay());
                  params[i++] = menuNodeDTO.getDisplayText();   
	      params[i++] = menuNodeDTO.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey) menuNodeDTO.getPrimaryKey()).getId();
            // The DTO's current LCOUNT is bound for the WHERE check before the line below replaces
            // it. BigDecimal is immutable, so this parameter keeps the old value.
            params[i++] = menuNodeDTO.getLCount();

            // Brings the DTO in step with the value the SET clause stores. A DTO read with LCOUNT
            // 3 binds 3 and ends up holding 4, as does the row after a successful update. A null
            // LCOUNT makes this line throw NullPointerException.
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();
    return params; 
     default : throw new SQLException("Invalid statement number"); } }

  /** {@inheritDoc} */
  public PersistenceEntity create(final ITransactionContext transactionContext, 
      PersistenceEntity dto) throws PersistenceException {
      // Statement number 1 takes its new key from the MENU_NODE_SEQ sequence through
      // getPrimaryKey.
      dto = createImpl(transactionContext, dto, 1); 

    return dto;
  }

  /** {@inheritDoc} */  public String getCreateStatement(final int statementNumber) {
    switch (statementNumber) { case 1 : 

    String statementSql =
     "INSERT INTO MENU_NODE                  "
        + "( MENU_NODE.MENU_ID    ,           MENU_NODE.MENU_TITLE  ,           MENU_NODE.ACPT_ID     ,           MENU_NODE.MENU_ICON   ,           "
     + "MENU_NODE.MENF_ID     ,           MENU_NODE.MENU_CHECK_AUSR ,           MENU_NODE.MENU_DISPLAY_TEXT ,           MENU_NODE.LCOUNT   )      VALUES(?,?,?,?,?,?,?,?)";

    return statementSql; 

    default : throw new Error("Invalid statement number");
    } }    

/** {@inheritDoc} */  protected void populateDTOWithPrimaryKey(
    final ITransactionContext transactionContext, final PersistenceEntity dto,
    final int statementNumber) throws PersistenceException {
    // Gives the DTO a new key from getPrimaryKey. Any other statement number throws
    // PersistenceException.
    switch (statementNumber) { case 1 :  ((MenuNodeDTO) dto).setPrimaryKey(getPrimaryKey(
        transactionContext, dto, statementNumber));
    break; default : throw new PersistenceException("Invalid statement number");
    } }

  /** {@inheritDoc} */  protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext, 
      final PersistenceEntity dto, final int statementNumber) throws PersistenceException {
    // Keys are drawn from the MENU_NODE_SEQ database sequence through the base class helper.
    switch (statementNumber) { case 1 : return getNextDatabaseId(transactionContext,  "MENU_NODE_SEQ");

    default : throw new PersistenceException("Invalid statement number"); } }

  /** {@inheritDoc} */  public Object[] populateCreateStatement(final ITransactionContext transactionContext, 
      final PersistenceEntity dto, final int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
    switch (statementNumber) { case 1 : 

    Object[] params = new Object[8];
    MenuNodeDTO menuNodeDTO = (MenuNodeDTO) dto;
      int i = 0;
        // A new row always starts with LCOUNT zero, whatever count the DTO held before. The DTO is
        // set before binding so that it agrees with the inserted row.
        menuNodeDTO.setLCount(Constants.ZERO);
        // The key is bound as its id, or as null if the DTO has no key yet.
        params[i++] = menuNodeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) menuNodeDTO.getPrimaryKey()).getId(); 
        params[i++] = menuNodeDTO.getTitle();   
	    params[i++] = menuNodeDTO.getAccessPointId() == null ? null
                    : ((SimplePrimaryKey) menuNodeDTO.getAccessPointId()).getId();
            params[i++] = menuNodeDTO.getIcon();   
	    params[i++] = menuNodeDTO.getMenuFunctionId() == null ? null
                    : ((SimplePrimaryKey) menuNodeDTO.getMenuFunctionId()).getId();
            params[i++] = new Boolean(menuNodeDTO.getCheckAppUser());   
            
        params[i++] = menuNodeDTO.getDisplayText();   
	 params[i++] = menuNodeDTO.getLCount();
    dto.setPersisted();
    return params; 
     default : throw new PersistenceException("Invalid statement number"); } }

  /** {@inheritDoc} */
  public void delete(final ITransactionContext transactionContext, 
      PersistenceEntity dto) throws PersistenceException {
    // Removes only the row whose MENU_ID and LCOUNT both match the DTO, using statement number 1.
    deleteImpl(transactionContext, dto, 1);
 }

  /** {@inheritDoc} */  public String getDeleteStatement(final int statementNumber) {
    // Because LCOUNT must match as well as MENU_ID, a DTO whose count is out of date deletes
    // nothing.
    switch (statementNumber) { case 1 : String statementSql =
     "DELETE FROM MENU_NODE          WHERE MENU_NODE.MENU_ID = ?     AND MENU_NODE.LCOUNT = ?   ";
    return statementSql; 
          default : throw new Error("Invalid statement number");
    } }

  /** {@inheritDoc} */  public Object[] populateDeleteStatement(final ITransactionContext transactionContext, 
      final PersistenceEntity dto, final int statementNumber)
    throws SQLException, UnsupportedMethodException, PersistenceException {
    switch (statementNumber) { case 1 : 

    Object[] params = new Object[2];
    MenuNodeDTO menuNodeDTO = (MenuNodeDTO) dto;
      int i = 0;
        params[i++] = menuNodeDTO.getPrimaryKey() == null ? null: 
                    ((SimplePrimaryKey) menuNodeDTO.getPrimaryKey()).getId();
            // The count is bound as it stands; unlike update, delete does not change the DTO's
            // LCOUNT.
            params[i++] = menuNodeDTO.getLCount();

    return params;

    default : throw new SQLException("Invalid statement number");
    } }
}
