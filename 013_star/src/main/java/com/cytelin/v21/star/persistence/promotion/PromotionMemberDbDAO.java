package com.cytelin.v21.star.persistence.promotion;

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
 * A Db specific DAO implementation PromotionMemberDbDAO.
 *
 */
public class PromotionMemberDbDAO
    extends BaseDbDAO
    implements IPromotionMemberDAO
{

    /**
     * Return the most recent schema version that when installed will allow
     * this business object to function correctly.
     *
     * @return String required schema version
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";

    }

    /**
     * Build the XML describing the change to the given object's state.
     *
     * @param pr object to write the change out for.
     * @return String XML for the object passed in using the standard framework format.
     */
    public String getChangeXML(PersistenceEntity pr)
        throws UnsupportedMethodException
    {
        PromotionMemberDTO dto = (PromotionMemberDTO) pr;
        StringBuffer sql = new StringBuffer();
        sql.append("  <table name='PROM_MEMBER' action='").append(pr.getAction()).append("'>\n");

        Object objToPrint = null;

        objToPrint = dto.getPrimaryKey();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_ID>").append(objToPrint).append("</PMBR_ID>\n");
        }
        objToPrint = dto.getOldPrimaryKey();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_ID_OLD>").append(objToPrint).append("</PMBR_ID_OLD>\n");
        }
        objToPrint = dto.getPromSetId();
        if (objToPrint != null)
        {
            sql.append("    <PSET_ID>").append(objToPrint).append("</PSET_ID>\n");
        }
        objToPrint = dto.getOldPromSetId();
        if (objToPrint != null)
        {
            sql.append("    <PSET_ID_OLD>").append(objToPrint).append("</PSET_ID_OLD>\n");
        }
        // Key type and the excluded flag are always written, since they have no null state. The
        // other fields appear only when non-null.
        sql.append("    <PMBR_KEY_TYPE>").append(dto.getKeyType()).append("</PMBR_KEY_TYPE>\n");
        sql.append("    <PMBR_KEY_TYPE_OLD>").append(dto.getOldKeyType()).append("</PMBR_KEY_TYPE_OLD>\n");
        objToPrint = dto.getLevelNumber();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_LEVEL_NUMBER>").append(objToPrint).append("</PMBR_LEVEL_NUMBER>\n");
        }
        objToPrint = dto.getOldLevelNumber();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_LEVEL_NUMBER_OLD>").append(objToPrint).append("</PMBR_LEVEL_NUMBER_OLD>\n");
        }
        objToPrint = dto.getMemberKey();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_MEMBER_KEY>").append(objToPrint).append("</PMBR_MEMBER_KEY>\n");
        }
        objToPrint = dto.getOldMemberKey();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_MEMBER_KEY_OLD>").append(objToPrint).append("</PMBR_MEMBER_KEY_OLD>\n");
        }
        objToPrint = dto.getMarkedDownPrice();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_MARKDOWN_PRCE>").append(objToPrint).append("</PMBR_MARKDOWN_PRCE>\n");
        }
        objToPrint = dto.getOldMarkedDownPrice();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_MARKDOWN_PRCE_OLD>").append(objToPrint).append("</PMBR_MARKDOWN_PRCE_OLD>\n");
        }
        objToPrint = dto.getParentId();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_PARENT_ID>").append(objToPrint).append("</PMBR_PARENT_ID>\n");
        }
        objToPrint = dto.getOldParentId();
        if (objToPrint != null)
        {
            sql.append("    <PMBR_PARENT_ID_OLD>").append(objToPrint).append("</PMBR_PARENT_ID_OLD>\n");
        }
        // The flag is written as 1 or 0, the same encoding createDTO reads back from
        // PMBR_IS_EXCLUDED.
        sql.append("    <PMBR_IS_EXCLUDED>").append(dto.getExcluded() ? 1 : 0).append("</PMBR_IS_EXCLUDED>\n");
        sql.append("    <PMBR_IS_EXCLUDED_OLD>").append(dto.getOldExcluded() ? 1 : 0).append("</PMBR_IS_EXCLUDED_OLD>\n");
        objToPrint = dto.getLCount();
        if (objToPrint != null)
        {
            sql.append("    <LCOUNT>").append(objToPrint).append("</LCOUNT>\n");
        }
        objToPrint = dto.getOldLCount();
        if (objToPrint != null)
        {
            sql.append("    <LCOUNT_OLD>").append(objToPrint).append("</LCOUNT_OLD>\n");
        }

        sql.append("  </table>\n");

        return sql.toString();
    }

    /**
     * Create a row mapper for the search operations for this class.
     *
     * @return RowMapper mapper for creating DTOs from database rows
     * @exception SQLException on error getting the result from the ResultSet.
     * @exception PersistenceException on error building the RowMapper.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Static inner class that converts checked persistence exceptions
     * into SQLExceptions while mapping rows.
     * @see RowMapper
     */
    protected final static class ResultMapper
        implements RowMapper
    {

        /**
         * Map a row in a resultset through the mapping to create a row
         * object (implmentation of the RowMapper interface).
         * @param resultSet row data
         * @param rowNumber to be passed to methods in the interface (not used)
         * @return The DTO version for the row.
         * @throws SQLException when problem occurs getting the data from the
         * resultset.
         * @see RowMapper#mapRow(ResultSet, int)
         */
        public Object mapRow( ResultSet resultSet, int rowNumber)
            throws
                SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch (PersistenceException pe)
            {
                // RowMapper.mapRow cannot declare PersistenceException, so it is turned into an
                // SQLException. Only the message is carried over.
                throw new SQLException(
                    "Problem populating result: "
                    + pe.getMessage()
                );
            }
        }
    }

    /**
      * Helper method for creating a simple primary key from a
      * database value.
      *
      * @param id id to create the key from.
      * @return SimplePrimaryKey the key, or null if id is null.
      */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        if (id == null)
        {
            // Nullable id columns such as PSET_ID or PMBR_PARENT_ID stay null in the DTO instead
            // of being wrapped in a key.
            return null;
        }
        return new SimplePrimaryKey(id);
    }

    /**
     * Code for creating a DTO from a resultset.
     *
     * @param rs results of a database statement
     * @return PersistenceEntity object created from the contents of the rs
     * @exception SQLException error either in accessing the resultset or
     * mapping the data
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
    throws SQLException, PersistenceException
    {
        int i = 1;
        PromotionMemberDTO dto = PromotionMemberDTOHome.create();
        // Columns are read by position, starting at 1 as JDBC requires, so the order of these
        // reads must match the column order of every SELECT in this class. Adding or moving a
        // column means changing the statements and these reads together.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each old value starts equal to the value just loaded, so later change handling compares
        // against the row as it was read.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setPromSetId(simplePrimaryKey(rs.getBigDecimal(i++)));
        dto.setOldPromSetId(dto.getPromSetId());
        // getInt returns 0 for SQL NULL, so a null key type loads as 0.
        dto.setKeyType(rs.getInt(i++));
        dto.setOldKeyType(dto.getKeyType());
        dto.setLevelNumber(minimiseScale(rs.getBigDecimal(i++)));
        dto.setOldLevelNumber(dto.getLevelNumber());
        dto.setMemberKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        dto.setOldMemberKey(dto.getMemberKey());
        dto.setMarkedDownPrice(minimiseScale(rs.getBigDecimal(i++)));
        dto.setOldMarkedDownPrice(dto.getMarkedDownPrice());
        dto.setParentId(simplePrimaryKey(rs.getBigDecimal(i++)));
        dto.setOldParentId(dto.getParentId());
        // Only a stored 1 counts as excluded. 0, NULL (read as 0) and any other number all load as
        // false.
        dto.setExcluded(rs.getInt(i++)==1?true:false);
        dto.setOldExcluded(dto.getExcluded());
        dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));
        dto.setOldLCount(dto.getLCount());
        dto.setLoaded();
        dto.setPersisted();
        return dto;
     }

    /**
     * Get an entity bean.
     *
     * @param tc context to use.
     * @param key primary key for entity bean.
     * @return bean if present, null if not.
     * @exception PersistenceException problem with database.
     */
    public PersistenceEntity fetchByPrimaryKey(
        ITransactionContext tc,
        PrimaryKey key
    )
        throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(tc, key);
    }
    /**
     * Get the statement used to execute a fetchByPrimaryKey
     *
     * @return the statement to be used for a fetchByPrimaryKey.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        String stmt;
        stmt = "SELECT pmbr.PMBR_ID,pmbr.PSET_ID,pmbr.PMBR_KEY_TYPE,pmbr.PMBR_LEVEL_NUMBER,pmbr.PMBR_MEMBER_KEY,pmbr.PMBR_MARKDOWN_PRCE,pmbr.PMBR_PARENT_ID,pmbr.PMBR_IS_EXCLUDED,pmbr.LCOUNT FROM PROM_MEMBER pmbr WHERE pmbr.PMBR_ID = ?";
        return stmt;
    }
     /**
     * Load the parameters for the getFetchByPrimaryKeyStatement statement
     *
     * @param tc current transaction context
     * @param key the key that is being fetched
     * @return the object array representing all of the parameters for the prepared statement.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext tc, PrimaryKey key)
    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // A key that is not a SimplePrimaryKey fails the cast with ClassCastException. A null key
        // binds NULL, and PMBR_ID = NULL matches no row in SQL.
        params[i++] = key == null ? null : ((SimplePrimaryKey)key).getId();
        return params;
    }
       /**
     * Search for PROM_MEMBER records by promotion set id.
     * @param tc the transaction context to perform the search within.
     * @param promSetId the key for the PROM_SET record at the root of the search.
     * @param start the record of the first result to return
     * @param block the maximum number of rows to return
     * @return a RecordBlock containing the matching records.
     * @exception InvalidStartRecordException if start < 1
     * @exception IllegalArgumentException if promSetId is null.
     * @exception PersistenceException any lower level exception - see
     * message for details.
     */
     public RecordBlock searchByPromSetId(ITransactionContext tc, PrimaryKey promSetId, int start, int block)
     throws PersistenceException
     {
          // Both checks run before any database work. Record numbering starts at 1.
          if (start < 1)
          {
              throw new InvalidStartRecordException("start must be at least 1");
          }
          if (promSetId == null)
          {
              throw new IllegalArgumentException("promSetId cannot be null");
          }
          List result = new ArrayList();
          RecordBlock foundRecords = RecordBlock.EMPTY_BLOCK;
          // A block size of 0 returns the shared EMPTY_BLOCK without querying. Negative sizes
          // still run the query.
          if (block != 0)
          {
              try
              {
                  Object[] params = populateSearchByPromSetIdStatement(tc, promSetId);
                  // All matching rows are fetched. Start and block are not applied in the SQL;
                  // they are only passed to the RecordBlock along with the full list.
                  result = jdbctemplate.query(getSearchByPromSetIdStatement(), params, getArgumentTypes(params), createRowMapper());
                  // The last record number is start + rows - 1. Start 1 with 5 rows gives 5, start
                  // 3 with 5 rows gives 7, and no rows gives start - 1.
                  foundRecords =
                  new RecordBlock( result, start, block, 0, start+result.size()-1);
              }
              catch (PersistenceException pe)
              {
                  // A PersistenceException is rethrown as it is, so callers see it unwrapped and
                  // it is not logged here.
                  throw pe;
              }
              catch (Exception ex)
              {
                  // Any other exception is logged and wrapped in a PersistenceException. This
                  // includes a ClassCastException when the key is not a SimplePrimaryKey.
                  log.error("Caught Exception", ex);
                  throw new PersistenceException("Caught exception", ex);
              }
          }
          return foundRecords;
      }
    /**
     * Get the statement used to execute a searchByPromSetId
     *
     * @return the statement to be used for a searchByPromSetId.
     */
    public String getSearchByPromSetIdStatement()
    {
        String stmt;
        stmt = "SELECT pmbr.PMBR_ID,pmbr.PSET_ID,pmbr.PMBR_KEY_TYPE,pmbr.PMBR_LEVEL_NUMBER,pmbr.PMBR_MEMBER_KEY,pmbr.PMBR_MARKDOWN_PRCE,pmbr.PMBR_PARENT_ID,pmbr.PMBR_IS_EXCLUDED,pmbr.LCOUNT FROM PROM_MEMBER pmbr WHERE pmbr.PSET_ID = ?";
        return stmt;
    }
     /**
     * Load the parameters for the getSearchByPromSetIdStatement statement
     *
     * @param tc current transaction context
     * @param promSetId the key that is being fetched
     * @return the object array representing all of the parameters for the prepared statement.
     */
    public Object[] populateSearchByPromSetIdStatement(ITransactionContext tc, PrimaryKey promSetId)
    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // A non-SimplePrimaryKey fails the cast. The null branch is reached only by direct
        // callers, since searchByPromSetId rejects null first.
        params[i++] = promSetId == null ? null : ((SimplePrimaryKey)promSetId).getId();
        return params;
    }
       /**
     * Search for PROM_MEMBER records by member key.
     * @param tc the transaction context to perform the search within.
     * @param memberKey the member key to search on.
     * @param start the record of the first result to return
     * @param block the maximum number of rows to return
     * @return a RecordBlock containing the matching records.
     * @exception InvalidStartRecordException if start < 1
     * @exception IllegalArgumentException if memberKey is null.
     * @exception PersistenceException any lower level exception - see
     * message for details.
     */
     public RecordBlock searchByMemberKey(ITransactionContext tc, PrimaryKey memberKey, int start, int block)
     throws PersistenceException
     {
          if (start < 1)
          {
              throw new InvalidStartRecordException("start must be at least 1");
          }
          if (memberKey == null)
          {
              throw new IllegalArgumentException("memberKey cannot be null");
          }
          List result = new ArrayList();
          RecordBlock foundRecords = RecordBlock.EMPTY_BLOCK;
          if (block != 0)
          {
              try
              {
                  Object[] params = populateSearchByMemberKeyStatement(tc, memberKey);
                  // Paging works as in searchByPromSetId: every match is fetched, and start and
                  // block only shape the RecordBlock.
                  result = jdbctemplate.query(getSearchByMemberKeyStatement(), params, getArgumentTypes(params), createRowMapper());
                  foundRecords =
                  new RecordBlock( result, start, block, 0, start+result.size()-1);
              }
              catch (PersistenceException pe)
              {
                  throw pe;
              }
              catch (Exception ex)
              {
                  // Exceptions other than PersistenceException are logged and wrapped, as in
                  // searchByPromSetId.
                  log.error("Caught Exception", ex);
                  throw new PersistenceException("Caught exception", ex);
              }
          }
          return foundRecords;
      }
    /**
     * Get the statement used to execute a searchByMemberKey
     *
     * @return the statement to be used for a searchByMemberKey.
     */
    public String getSearchByMemberKeyStatement()
    {
        String stmt;
        stmt = "SELECT pmbr.PMBR_ID,pmbr.PSET_ID,pmbr.PMBR_KEY_TYPE,pmbr.PMBR_LEVEL_NUMBER,pmbr.PMBR_MEMBER_KEY,pmbr.PMBR_MARKDOWN_PRCE,pmbr.PMBR_PARENT_ID,pmbr.PMBR_IS_EXCLUDED,pmbr.LCOUNT FROM PROM_MEMBER pmbr WHERE pmbr.PMBR_MEMBER_KEY = ?";
        return stmt;
    }
     /**
     * Load the parameters for the getSearchByMemberKeyStatement statement
     *
     * @param tc current transaction context
     * @param memberKey the key that is being fetched
     * @return the object array representing all of the parameters for the prepared statement.
     */
    public Object[] populateSearchByMemberKeyStatement(ITransactionContext tc, PrimaryKey memberKey)
    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // A non-SimplePrimaryKey fails the cast. searchByMemberKey rejects a null key before this
        // is called.
        params[i++] = memberKey == null ? null : ((SimplePrimaryKey)memberKey).getId();
        return params;
    }
    /**
    * Updates a PROM_MEMBER entity in the database.
    * @param tc the transaction context to perform the update within.
    * @param dto the data object to update into the table, this must be a PromotionMemberDTO.
    * @return the updated PersistenceEntity.
    * @exception PersistenceException when the update fails.
    *
    */
    public PersistenceEntity update(ITransactionContext tc, PersistenceEntity dto)
    throws PersistenceException
    {
        // Statement number 1 selects the single UPDATE, used by both getUpdateStatement and
        // populateUpdateStatement.
        dto = updateImpl(tc, dto, 1);
        return dto;
    }

    /**
     * Get the statement used to execute an update.
     *
     * @return the statement to be used for an update.
     *
     */
    public String getUpdateStatement(int stmtNo)
    {
        switch (stmtNo)
        {
           case 1:
           {
               // This is optimistic locking. The row changes only while LCOUNT still equals the
               // count held in the DTO, and each successful update adds 1. If another update got
               // in first, LCOUNT no longer matches and no row is updated.
               String sqlStatement = "UPDATE PROM_MEMBER SET PMBR_ID=?,PSET_ID=?,PMBR_KEY_TYPE=?,PMBR_LEVEL_NUMBER=?,PMBR_MEMBER_KEY=?,PMBR_MARKDOWN_PRCE=?,PMBR_PARENT_ID=?,PMBR_IS_EXCLUDED=?,LCOUNT=LCOUNT+1 WHERE PMBR_ID = ? AND LCOUNT = ?";
               return sqlStatement;
           }

           // An unknown statement number throws Error from the statement getters, but SQLException
           // or PersistenceException from the populate methods.
           default: throw new Error("Invalid statement number");
        }
    }

    /**
      * Load the parameters for the update statement.
      * The list of data items to load will be made up of the
      * current data from the supplied object.
      *
      * @param tc current transactionContext.
      * @param pr the data object to update as must be a PromotionMemberDTO.
      * @param stmtNo which statement to retrieve the details for
      * @return Object[] the object array representing all of the dynamic
      * data for the prepared statement.
      * @exception ClassCastException if the data object not a PromotionMemberDTO
      *
      */

    public Object[] populateUpdateStatement(ITransactionContext tc, PersistenceEntity pr, int stmtNo)
                    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] dtoObjects = null;
        switch (stmtNo)
        {
           case 1:
           {
               // Ten values fill ten placeholders: the eight SET columns, then PMBR_ID and LCOUNT
               // for the WHERE clause. The order must follow the statement text.
               dtoObjects = new Object[10];
               PromotionMemberDTO dto = (PromotionMemberDTO)pr;
               int i = 0;
               dtoObjects[i++] = dto.getPrimaryKey()==null?null:((SimplePrimaryKey)dto.getPrimaryKey()).getId();
               dtoObjects[i++] = dto.getPromSetId()==null?null:((SimplePrimaryKey)dto.getPromSetId()).getId();
               dtoObjects[i++] = new Integer(dto.getKeyType());
               dtoObjects[i++] = dto.getLevelNumber();
               dtoObjects[i++] = dto.getMemberKey()==null?null:((SimplePrimaryKey)dto.getMemberKey()).getId();
               dtoObjects[i++] = dto.getMarkedDownPrice();
               dtoObjects[i++] = dto.getParentId()==null?null:((SimplePrimaryKey)dto.getParentId()).getId();
               dtoObjects[i++] = new Boolean(dto.getExcluded());
               // The same current key is bound for both the SET and the WHERE, so this statement
               // never moves a row to a different PMBR_ID.
               dtoObjects[i++] = dto.getPrimaryKey()==null?null:((SimplePrimaryKey)dto.getPrimaryKey()).getId();
               // This is the lock count as read, not incremented here. After a successful update
               // the stored LCOUNT is one higher than this value.
               dtoObjects[i++] = dto.getLCount();
               // The DTO is marked persisted while the parameters are built, before the statement
               // runs.
               pr.setPersisted();
               return dtoObjects;
            }

            default:
                throw new SQLException("Invalid statement number");
         }
    }
    /**
    * Inserts a new PROM_MEMBER entity in the database.
    * @param tc the transaction context to perform the update within.
    * @param pr the data object to insert into the table, this must be an
    * instance of PromotionMemberDTO
    * @return the created PersistenceEntity.
    * @exception PersistenceException when the database operation fails.
    */
    public PersistenceEntity create(ITransactionContext tc, PersistenceEntity pr)
    throws PersistenceException
    {
        // Statement number 1 selects the single INSERT and its key generation.
        pr = createImpl(tc, pr, 1);
        return pr;
    }


    /**
     * Get the statement used to do create.
     *
     * @param stmtNo the create statement number
     * @return the statement to be used for a create.
     *
     */
    public String getCreateStatement(int stmtNo)
    {
        switch (stmtNo)
        {
           case 1:
           {
               String sqlStatement = "INSERT INTO PROM_MEMBER ( PMBR_ID,PSET_ID,PMBR_KEY_TYPE,PMBR_LEVEL_NUMBER,PMBR_MEMBER_KEY,PMBR_MARKDOWN_PRCE,PMBR_PARENT_ID,PMBR_IS_EXCLUDED,LCOUNT)VALUES(?,?,?,?,?,?,?,?,?)";
               return sqlStatement;
           }

           default: throw new Error("Invalid statement number");
        }
    }

    /**
     * Populates the DTO with a newly generated primary key.
     *
     * @param tc transaction context to perform any additional database operations within
     * @param dto the DTO that the primary key is populated into.
     * @param stmtNo the DAO statement number
     * @exception PersistenceException if an error occurs
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext tc,
                                             PersistenceEntity dto, int stmtNo)
    throws PersistenceException
    {
        switch (stmtNo)
        {
            // The new key comes from getPrimaryKey, which takes the next value of PROM_MEMBER_SEQ.
            // Any key already on the DTO is replaced.
            case 1:
                ((PromotionMemberDTO) dto).setPrimaryKey(getPrimaryKey(tc, dto, stmtNo));
                break;

            default: throw new PersistenceException("Invalid statement number");
        }
    }
    /**
    * Gets the next primary key from the PROM_MEMBER_SEQ sequence.
    *
    * @param tc transaction context to perform any additional database operations within
    * @param dto the DTO to create the new database record from.
    * @exception PersistenceException if an error occurs
    *@param stmtNo the DAO statement number
    *@return PrimaryKey the primary key for the object
    */
    protected PrimaryKey getPrimaryKey (ITransactionContext tc,
                                        PersistenceEntity dto, int stmtNo)
                                        throws PersistenceException
    {
        switch (stmtNo)
        {
            case 1:
                // Keys come from the PROM_MEMBER_SEQ database sequence, not from the DTO. Only
                // statement 1 is supported.
                return getNextDatabaseId(tc, "PROM_MEMBER_SEQ");

            default: throw new PersistenceException("Invalid statement number");
        }

    }

    /**
      * Load the parameters for a create statement.The list of data items to load will
      * be made up of the current data from the supplied object.
      *
      * @param tc current transactionContext.
      * @param pr the data object to create as must be a PromotionMemberDTO.
      * @param stmtNo the DAO statement number
      * @return the object array representing all of the dynamic
      * data for the prepared statement.
      * @exception PersistenceException if an error occurs
      * @exception SQLException if an error occurs
      * @exception UnsupportedMethodException if an error occurs
      *
      */

    public Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity pr, int stmtNo)
                    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] dtoObjects = null;
        switch (stmtNo)
        {
           case 1:
           {
               // Nine values fill the nine placeholders, in the INSERT's column order.
               dtoObjects = new Object[9];
               PromotionMemberDTO dto = (PromotionMemberDTO)pr;
               int i = 0;
               // set locking count to zero
               dto.setLCount(Constants.ZERO);
               // The count is set before the values are read, so the inserted LCOUNT and the DTO
               // agree. A later update or delete can then match LCOUNT = ? against it.
               dtoObjects[i++] = dto.getPrimaryKey()==null?null:((SimplePrimaryKey)dto.getPrimaryKey()).getId();
               dtoObjects[i++] = dto.getPromSetId()==null?null:((SimplePrimaryKey)dto.getPromSetId()).getId();
               dtoObjects[i++] = new Integer(dto.getKeyType());
               dtoObjects[i++] = dto.getLevelNumber();
               dtoObjects[i++] = dto.getMemberKey()==null?null:((SimplePrimaryKey)dto.getMemberKey()).getId();
               dtoObjects[i++] = dto.getMarkedDownPrice();
               dtoObjects[i++] = dto.getParentId()==null?null:((SimplePrimaryKey)dto.getParentId()).getId();
               dtoObjects[i++] = new Boolean(dto.getExcluded());
               dtoObjects[i++] = dto.getLCount();
               pr.setPersisted();
               return dtoObjects;
            }

            default:
                throw new PersistenceException("Invalid statement number");
         }
    }

     /**
    * Deletes an entity from the database.
    * @param tc the transaction context to perform the delete within.
    * @param dto the data object to delete as must be a PromotionMemberDTO.
    * @exception PersistenceException when the delete fails.
    */
    public void delete(ITransactionContext tc, PersistenceEntity dto )
    throws PersistenceException
    {
        // Statement number 1 selects the single lock-checked DELETE.
        deleteImpl(tc, dto, 1);
    }

    /**
     * Get the statement used to execute a delete.
     *
     * @return the statement to be used for a delete.
     *
     */
    public String getDeleteStatement(int stmtNo )
    {
        switch (stmtNo)
        {
           case 1:
           {
               // Like the update, the delete also matches LCOUNT, so a row changed since the DTO
               // was read is not deleted.
               String sqlStatement = "DELETE FROM PROM_MEMBER WHERE PMBR_ID = ? AND LCOUNT = ?";
               return sqlStatement;
           }

           default: throw new Error("Invalid statement number");
        }
    }

    /**
      * Load the parameters for a delete statement.
      * The list of data items to load will be made up of the
      * key values from the supplied data object.
      *
      * @param tc transaction context to perform the delete within.
      * @param pr the data object to delete from the table.
      * @param stmtNo the DAO statement number
      * @exception SQLException if an error occurs
      * @exception UnsupportedMethodException if an error occurs
      * @exception PersistenceException if an error occurs
      * @return the object array representing all of the dynamic
      * data for the prepared statement.
      *
      */

    public Object[] populateDeleteStatement(ITransactionContext tc, PersistenceEntity pr, int stmtNo)
                    throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] objects = null;
        switch (stmtNo)
        {
           case 1:
           {
                objects = new Object[2];
                int i = 0;
                PromotionMemberDTO dto = (PromotionMemberDTO)pr;
			    // Values are bound in WHERE-clause order: key first, then lock count.
			    objects[i++] = dto.getPrimaryKey()==null?null:((SimplePrimaryKey)dto.getPrimaryKey()).getId();
                objects[i++] = dto.getLCount();
                return objects;
            }

            default: throw new SQLException("Invalid statement number");
        }
    }

}
