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
 * DbDAO for PromotionRules
 *
 */
public class PromotionRulesDbDAO extends BaseDbDAO implements IPromotionRulesDAO
{
// SCHEMA VERSION
   public String getRequiredSchemaVersion(){return "3.40.0";}

// GET CHANGE XML

   /**
    * Build an XML fragment describing the current and original values of the DTO.
    *
    * @param dto The Promotion Rules DTO.
    * @return The XML fragment
    */
   public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
   {
      // Writes one <table> element for PROMOTION_RULES, carrying the DTO's action, with each
      // column as a current-value tag followed by an _OLD tag. A tag is written only when its
      // value is non-null, so a null column leaves no tag at all. Values go in through their
      // toString form, unchanged.
      PromotionRulesDTO obj = (PromotionRulesDTO)dto;
      StringBuffer xml = new StringBuffer();
      xml.append("  <table name='PROMOTION_RULES' action='").append(dto.getAction()).append("'>\n");
      Object value = null;
      value = obj.getPrimaryKey();
      if (value != null) xml.append("    <PMRL_ID>").append(value).append("</PMRL_ID>\n");
      value = obj.getOldPrimaryKey();
      if (value != null) xml.append("    <PMRL_ID_OLD>").append(value).append("</PMRL_ID_OLD>\n");
      value = obj.getPromotionId();
      if (value != null) xml.append("    <PROM_ID>").append(value).append("</PROM_ID>\n");
      value = obj.getOldPromotionId();
      if (value != null) xml.append("    <PROM_ID_OLD>").append(value).append("</PROM_ID_OLD>\n");
      value = obj.getDiscountTypeId();
      if (value != null) xml.append("    <PDTY_ID>").append(value).append("</PDTY_ID>\n");
      value = obj.getOldDiscountTypeId();
      if (value != null) xml.append("    <PDTY_ID_OLD>").append(value).append("</PDTY_ID_OLD>\n");
      value = obj.getPromotionSetId();
      if (value != null) xml.append("    <PSET_ID>").append(value).append("</PSET_ID>\n");
      value = obj.getOldPromotionSetId();
      if (value != null) xml.append("    <PSET_ID_OLD>").append(value).append("</PSET_ID_OLD>\n");
      value = obj.getTargetTypeId();
      if (value != null) xml.append("    <PTTY_ID>").append(value).append("</PTTY_ID>\n");
      value = obj.getOldTargetTypeId();
      if (value != null) xml.append("    <PTTY_ID_OLD>").append(value).append("</PTTY_ID_OLD>\n");
      value = obj.getBenefit();
      if (value != null) xml.append("    <PMRL_BENEFIT>").append(value).append("</PMRL_BENEFIT>\n");
      value = obj.getOldBenefit();
      if (value != null) xml.append("    <PMRL_BENEFIT_OLD>").append(value).append("</PMRL_BENEFIT_OLD>\n");
      value = obj.getTarget();
      if (value != null) xml.append("    <PMRL_TARGET>").append(value).append("</PMRL_TARGET>\n");
      value = obj.getOldTarget();
      if (value != null) xml.append("    <PMRL_TARGET_OLD>").append(value).append("</PMRL_TARGET_OLD>\n");
      // LCOUNT is listed too, so both the current lock counter and the original one appear in the
      // change record.
      value = obj.getLCount();
      if (value != null) xml.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
      value = obj.getOldLCount();
      if (value != null) xml.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
      xml.append("  </table>\n");
      return xml.toString();
   }

// ROW MAPPER

   /**
    * Create the row mapper used to build DTOs from resultset rows.
    *
    * @return The row mapper
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException
   {
      // A new mapper is built on every call. It holds no state and only hands off to createDTO.
      return new ResultMapper();
   }

   /**
    * A Spring row mapper used to create DTOs from resultset rows.
    */
   protected static final class ResultMapper implements RowMapper
   {
      /**
       * Map a single row into a DTO as required by the Spring RowMapper interface.
       * @param rs The resultset.
       * @param rowNum The number of the current row.
       * @return Object The value to associate with this row.
       * @throws SQLException Thrown if a database error occurs when mapping the row into the DTO.
       */
      public Object mapRow(ResultSet rs, int rowNum) throws SQLException
      {
         try
         {
            // RowMapper.mapRow may only throw SQLException, so the PersistenceException from
            // createDTO has to be converted here. Only its message is kept, not the exception
            // itself. JdbcTemplate turns this SQLException into a Spring DataAccessException,
            // which the search and fetch methods then wrap in a PersistenceException.
            return createDTO(rs);
         }
         catch (PersistenceException pe)
         {
            throw new SQLException("Problem populating result: " + pe.getMessage());
         }
      }
   }

   static protected SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
   {
      // A NULL column stays null and is never wrapped in a key around a null id. The DAO parameter
      // builders depend on this, because they test the key for null before calling getId().
      if (bd == null) return null;
      return new SimplePrimaryKey(bd);
   }

   /**
    * Create a PersistenceEntity from a row in a ResultSet.
    * This is used by the createRowMapper() method.
    *
    * @param rs The resultset to populate the DTO from
    *     <p> The resultset should be postitioned on a valid row
    * @return The new (Application specific) PersistenceEntity
    */
   static protected PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
   {
      // Columns are read by position, 1 to 8. They must stay in the same order as every SELECT in
      // this class: PMRL_ID, PROM_ID, PDTY_ID, PSET_ID, PTTY_ID, PMRL_BENEFIT, PMRL_TARGET,
      // LCOUNT. Adding, removing or reordering a column in one place only would put values into
      // the wrong properties.
      int i=1;
      PromotionRulesDTO dto = PromotionRulesDTOHome.create();
      dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
      // Each key's original value is set equal to its loaded value, so a fresh DTO shows no key
      // change.
      dto.setOldPrimaryKey(dto.getPrimaryKey());
      dto.setPromotionId(simplePrimaryKey(rs.getBigDecimal(i++)));
      dto.setOldPromotionId(dto.getPromotionId());
      dto.setDiscountTypeId(simplePrimaryKey(rs.getBigDecimal(i++)));
      dto.setOldDiscountTypeId(dto.getDiscountTypeId());
      dto.setPromotionSetId(simplePrimaryKey(rs.getBigDecimal(i++)));
      dto.setOldPromotionSetId(dto.getPromotionSetId());
      dto.setTargetTypeId(simplePrimaryKey(rs.getBigDecimal(i++)));
      dto.setOldTargetTypeId(dto.getTargetTypeId());
      dto.setBenefit(minimiseScale(rs.getBigDecimal(i++)));
      dto.setTarget(minimiseScale(rs.getBigDecimal(i++)));
      dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));

      // Marks the DTO as read from the database and already stored, as opposed to a new one
      // waiting for create.
      dto.setLoaded();
      dto.setPersisted();
      return dto;
   }

// FETCH BY PRIMARY KEY

   /**
    * Fetch a Promotion Rules by id.
    *
    * @param tx TransactionContext to be used during search.
    *
    * @param primaryKey The key of the required object
    *
    * @return The found Promotion Rules.
    */
   public PersistenceEntity fetchByPrimaryKey(ITransactionContext tx, PrimaryKey primaryKey) throws PersistenceException
   {
      return fetchByPrimaryKeyImpl(tx, primaryKey);
   }

   /**
    * Return the sql statement to be used by the basic fetch for  this DAO.
    * <p> The columns on the select statement must be provided by the {@link #createDTO(ResultSet)}
    * method also.
    *
    * @return The sql statement
    */
   public String getFetchByPrimaryKeyStatement()
   {
      // The column order must match createDTO.
      String staticSql = ""
        +"SELECT pmrl.PMRL_ID,"
        +"pmrl.PROM_ID,"
        +"pmrl.PDTY_ID,"
        +"pmrl.PSET_ID,"
        +"pmrl.PTTY_ID,"
        +"pmrl.PMRL_BENEFIT,"
        +"pmrl.PMRL_TARGET,"
        +"pmrl.LCOUNT "
        +"FROM PROMOTION_RULES pmrl "
        +"WHERE pmrl.PMRL_ID = ?";
      return staticSql;
   }

   /**
    * Populate the fully parametrised sql statement to be used by the basic fetch for this DAO.
    *
    * @param tx The Transaction Context.
    *     <p> Note this should only be used by the DbDAOs
    * @param primaryKey The key of the required object
    * @return The parametrised sql statement
    */
   public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext tx, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] sqlParams = new Object[1];
      int i = 0;
      // A null key binds SQL NULL. "PMRL_ID = NULL" matches no row, so it does not fail. Any key
      // that is not a SimplePrimaryKey throws ClassCastException.
      sqlParams[i++] = (primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId());
      return sqlParams;
   }

// SEARCH BY PROMOTION ID

   /**
    * Search for Promotion Rules in the Promotion.
    * <p> Only the first matching Promotion Rules is returned.
    *
    * @param tx TransactionContext to be used during search.
    *
    * @param promotionId The key of the required parent object
    *
    * @return The found Promotion Rules
    */
   public PromotionRulesDTO searchByPromotionId(ITransactionContext tx, PrimaryKey promotionId) throws PersistenceException
   {
      // A null id is rejected before any query runs. Binding NULL would match no rows anyway.
      if (promotionId == null)
      {
         throw new IllegalArgumentException("promotionId cannot be null");
      }
      PromotionRulesDTO dto = null;
      Object[] sqlParams = null;
      try
      {
         sqlParams = populateSearchByPromotionIdStatement(tx,promotionId);
         // The query loads every rule of the promotion, but only one is used.
         List result = jdbctemplate.query(getSearchByPromotionIdStatement(), sqlParams, getArgumentTypes(sqlParams), createRowMapper());
         // With no matching row the method returns null rather than throwing.
         if (result.size() > 0)
         {
            // The SQL has no ORDER BY, so which row comes "first" is decided by the database when
            // more than one rule shares the promotion.
            dto = (PromotionRulesDTO)result.iterator().next();
         }
      }
      catch(PersistenceException pe)
      {
         // PersistenceException is passed on unchanged so it is not wrapped twice. All other
         // exceptions, including Spring's translated SQL errors and ClassCastException from the
         // key cast, are logged and wrapped.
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
    * Return the sql statement to be used by the basic search for  this DAO.
    * <p> The columns on the select statement must be provided by the {@link #createDTO(ResultSet)}
    * method also.
    *
    * @return The sql statement
    */
   public String getSearchByPromotionIdStatement()
   {
      // This is the same statement as getFetchByPromotionIdStatement. Keep the two in step with
      // createDTO.
      String staticSql = ""
        +"SELECT pmrl.PMRL_ID,"
        +"pmrl.PROM_ID,"
        +"pmrl.PDTY_ID,"
        +"pmrl.PSET_ID,"
        +"pmrl.PTTY_ID,"
        +"pmrl.PMRL_BENEFIT,"
        +"pmrl.PMRL_TARGET,"
        +"pmrl.LCOUNT "
        +"FROM PROMOTION_RULES pmrl "
        +"WHERE pmrl.PROM_ID = ?";
      return staticSql;
   }

   /**
    * Populate the fully parametrised sql statement to be used by the basic search for this DAO.
    *
    * @param tx The Transaction Context.
    *     <p> Note this should only be used by the DbDAOs
    * @param promotionId The key of the required parent object
    * @return The parametrised sql statement
    */
   public Object[] populateSearchByPromotionIdStatement(ITransactionContext tx, PrimaryKey promotionId) throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] sqlParams = new Object[1];
      int i = 0;
      sqlParams[i++] = (promotionId == null ? null : ((SimplePrimaryKey)promotionId).getId());
      return sqlParams;
   }

// FETCH BY PROMOTION ID

   /**
    * Fetch the Promotion Rules in the Promotion.
    * <p> The results are returned as a block of records.
    *
    * @param tx TransactionContext to be used during fetch.
    *
    * @param start First record to return - must be positive (values less than 1 are invalid).
    *
    * @param blockSize the number of records to return.
    *     <p> No records will be returned for a blocksize of 0.
    *
    * @param promotionId The key of the required parent object
    *
    * @return The Promotion Rules
    */
   public RecordBlock fetchByPromotionId(ITransactionContext tx, PrimaryKey promotionId,  int start, int blockSize) throws PersistenceException
   {
      // The start check comes before the null check, so start 0 with a null id reports the bad
      // start.
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (promotionId == null)
      {
         throw new IllegalArgumentException("promotionId cannot be null");
      }
      List collection = new ArrayList ();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      // Only a block size of exactly 0 skips the query and returns RecordBlock.EMPTY_BLOCK. Any
      // other value, including a negative one, runs it.
      if (blockSize != 0)
      {
         Object[] sqlParams = null;
         try
         {
            sqlParams = populateFetchByPromotionIdStatement(tx, promotionId);
            // The full result for the promotion is loaded. start and blockSize do not limit the
            // SQL.
            collection = jdbctemplate.query(getFetchByPromotionIdStatement(), sqlParams, getArgumentTypes(sqlParams), createRowMapper());
            // The last record number is start + rows - 1. For example, start 1 with 3 rows gives
            // 3, and start 5 with no rows gives 4. The 0 passed in is fixed for every call.
            recordBlock = new RecordBlock(collection, start, blockSize, 0, ((start + collection.size()) - 1));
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
    * Return the sql statement to be used by the basic fetch for  this DAO.
    * <p> The columns on the select statement must be provided by the {@link #createDTO(ResultSet)}
    * method also.
    *
    * @return The sql statement
    */
   public String getFetchByPromotionIdStatement()
   {
      String staticSql = ""
        +"SELECT pmrl.PMRL_ID,"
        +"pmrl.PROM_ID,"
        +"pmrl.PDTY_ID,"
        +"pmrl.PSET_ID,"
        +"pmrl.PTTY_ID,"
        +"pmrl.PMRL_BENEFIT,"
        +"pmrl.PMRL_TARGET,"
        +"pmrl.LCOUNT "
        +"FROM PROMOTION_RULES pmrl "
        +"WHERE pmrl.PROM_ID = ?";
      return staticSql;
   }

   /**
    * Populate the fully parametrised sql statement to be used by the basic fetch for this DAO.
    *
    * @param tx The Transaction Context.
    *     <p> Note this should only be used by the DbDAOs
    * @param promotionId The key of the required parent object
    * @return The parametrised sql statement
    */
   public Object[] populateFetchByPromotionIdStatement(ITransactionContext tx, PrimaryKey promotionId) throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] sqlParams = new Object[1];
      int i = 0;
      sqlParams[i++] = (promotionId == null ? null : ((SimplePrimaryKey)promotionId).getId());
      return sqlParams;
   }

// CREATE

   /**
    * Persist a new Promotion Rules to the DB.
    *
    * @param tx Transaction Context to be used to create the object
    *
    * @param dto The Value object containing the data for the required record.
    *     <p> The DTO's action should be set to CREATE if it is to be persisted
    *
    * @return The new Promotion Rules has the newly created primary key set on it on return
    */
   public PersistenceEntity create(ITransactionContext tx, PersistenceEntity dto) throws PersistenceException
   {
      // Statement number 1 is the only one this DAO supports.
      dto = createImpl(tx, dto, 1);
      return dto;
   }

   /**
    * Return the static basic create statement for this DAO.
    *
    * @param statementNumber The number of the sql statement to be retrieved.
    * @return The parametrised sql statement
    */
   public String getCreateStatement(int statementNumber)
   {
      switch(statementNumber)
      {
         case 1:
         {
         String staticSql = ""
           +"INSERT INTO PROMOTION_RULES ("
           +" PMRL_ID,"
           +"PROM_ID,"
           +"PDTY_ID,"
           +"PSET_ID,"
           +"PTTY_ID,"
           +"PMRL_BENEFIT,"
           +"PMRL_TARGET,"
           +"LCOUNT"
           +")"
           +"VALUES(?,?,?,?,?,?,?,?)";
            return staticSql;
         }
         default:
            // Unknown statement numbers throw Error rather than an exception, so catch (Exception)
            // blocks do not catch them.
            throw new Error("Invalid statement number");
      }
   }

   /**
    * Populate the DTO with a new primary key.
    *
    * @param tx Transaction Context to be used to create the object
    *
    * @param dto The Value object containing the data for the required record.
    *     <p> This will have the primary key set (if relevant) on return
    *
    * @param statementNumber The number of the sql statement to be retrieved.
    */
   protected void populateDTOWithPrimaryKey(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws PersistenceException
   {
      // The new key comes from the sequence and is stored on the DTO, so the INSERT parameters
      // read it from the DTO afterwards.
      switch(statementNumber)
      {
         case 1:
            ((PromotionRulesDTO)dto).setPrimaryKey(getPrimaryKey(tx, dto, statementNumber));
            break;
         default:
            throw new PersistenceException("Invalid statement number");
      }
   }

   /**
    * Get the next database id for a new create.
    *
    * @param tx Transaction Context to be used to create the object
    *
    * @param dto The Value object containing the data for the required record.
    *
    * @param statementNumber The number of the sql statement to be retrieved.
    *
    * @return The newly generated SimplePrimaryKey for this new object
    */
   protected PrimaryKey getPrimaryKey(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws PersistenceException
   {
      switch(statementNumber)
      {
         case 1:
            // Ids are taken from the PROMOTION_RULES_SEQ sequence.
            return getNextDatabaseId(tx, "PROMOTION_RULES_SEQ");
         default:
            throw new PersistenceException("Invalid statement number");
      }
   }

   /**
    * Populate the fully parametrised sql statement to be used by the basic create for this DAO.
    *
    * @param tx The Transaction Context.
    *     <p> Note this should only be used by the DbDAOs
    * @param dto The Value object containing the data for the required record.
    *     <p> The DTO's action should be set to CREATE if it is to be persisted
    * @param statementNumber The number of the sql statement to be retrieved.
    * @return The parametrised sql statement
    */
   public Object[] populateCreateStatement(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
   {
      Object[] sqlParams = null;
      switch(statementNumber)
      {
         case 1:
         {
            sqlParams = new Object[8];
            PromotionRulesDTO obj = (PromotionRulesDTO)dto;
            int i = 0;
            // Every insert starts LCOUNT at zero, whatever the caller set. The DTO is updated as
            // well, so a later update or delete that binds LCount = 0 matches the new row.
            obj.setLCount(Constants.ZERO);
            // There are 8 parameters, in the same order as the INSERT column list.
            sqlParams[i++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey()).getId());
            sqlParams[i++] = (obj.getPromotionId() == null ? null : ((SimplePrimaryKey)obj.getPromotionId()).getId());
            sqlParams[i++] = (obj.getDiscountTypeId() == null ? null : ((SimplePrimaryKey)obj.getDiscountTypeId()).getId());
            sqlParams[i++] = (obj.getPromotionSetId() == null ? null : ((SimplePrimaryKey)obj.getPromotionSetId()).getId());
            sqlParams[i++] = (obj.getTargetTypeId() == null ? null : ((SimplePrimaryKey)obj.getTargetTypeId()).getId());
            sqlParams[i++] = obj.getBenefit();
            sqlParams[i++] = obj.getTarget();
            sqlParams[i++] = obj.getLCount();
            // The DTO is marked persisted while the parameters are built, before the INSERT has
            // run.
            dto.setPersisted();
            break;
         }
         default:
            throw new PersistenceException("Invalid statement number");
      }
      return sqlParams;
   }

// UPDATE

   /**
    * The persistent class for the Promotion Rules
    * <p> The nominated object will be updated and saved to the database.
    * LCOUNT will be incremented by 1 to prevent the record being erased if another client
    * has accessed the record since it was fetched and which may be in an inconsistent state.
    *
    * @param tx Transaction Context to be used to update the data
    *
    * @param dto The Value object containing the data for the required record.
    *     <p> The DTO's action should be set to UPDATE
    *
    * @return The Promotion Rules
    */
   public PersistenceEntity update(ITransactionContext tx, PersistenceEntity dto) throws PersistenceException
   {
      // Optimistic locking: the row is changed only if its LCOUNT still equals the DTO's LCount.
      // Each change adds 1 to it, so a copy fetched before someone else's update no longer matches
      // any row.
      dto = updateImpl(tx, dto, 1);
      return dto;
   }

   /**
    * Return the static basic update statement for this DAO.
    *
    * @param statementNumber The number of the sql statement to be retrieved.
    * @return The parametrised sql statement
    */
   public String getUpdateStatement(int statementNumber)
   {
      switch(statementNumber)
      {
         case 1:
         {
            // There are 9 placeholders: 7 in SET and 2 in WHERE. LCOUNT is increased by the
            // database, not bound, so this method leaves the DTO's LCount unchanged.
            String staticSql = ""
            +"UPDATE PROMOTION_RULES SET"
              +" PMRL_ID=?,"
              +"PROM_ID=?,"
              +"PDTY_ID=?,"
              +"PSET_ID=?,"
              +"PTTY_ID=?,"
              +"PMRL_BENEFIT=?,"
              +"PMRL_TARGET=?,"
              +"LCOUNT=LCOUNT+1 "
            +"WHERE PMRL_ID = ? AND LCOUNT = ?";
            return staticSql;
         }
         default:
            throw new Error("Invalid statement number");
      }
   }

   /**
    * Populate the fully parametrised sql statement to be used by the basic update for this DAO.
    *
    * @param tx The Transaction Context.
    *     <p> Note this should only be used by the DbDAOs
    * @param dto The Value object containing the data for the required record.
    *     <p> The DTO's action should be set to UPDATE
    * @param statementNumber The number of the sql statement to be retrieved.
    * @return The parametrised sql statement
    */
   public Object[] populateUpdateStatement(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] sqlParams = null;
      switch(statementNumber)
      {
         case 1:
         {
            sqlParams = new Object[9];
            PromotionRulesDTO obj = (PromotionRulesDTO)dto;
            int i = 0;
            // PMRL_ID is both written and used in WHERE from the same current key. The original
            // key is not used, so a changed key would look for a row under the new id.
            sqlParams[i++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey()).getId());
            sqlParams[i++] = (obj.getPromotionId() == null ? null : ((SimplePrimaryKey)obj.getPromotionId()).getId());
            sqlParams[i++] = (obj.getDiscountTypeId() == null ? null : ((SimplePrimaryKey)obj.getDiscountTypeId()).getId());
            sqlParams[i++] = (obj.getPromotionSetId() == null ? null : ((SimplePrimaryKey)obj.getPromotionSetId()).getId());
            sqlParams[i++] = (obj.getTargetTypeId() == null ? null : ((SimplePrimaryKey)obj.getTargetTypeId()).getId());
            sqlParams[i++] = obj.getBenefit();
            sqlParams[i++] = obj.getTarget();
            sqlParams[i++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey()).getId());
            // The last parameter is the LCount the DTO holds, matched against the row's current
            // LCOUNT.
            sqlParams[i++] = obj.getLCount();
            dto.setPersisted();
            break;
         }
         default:
            throw new SQLException("Invalid statement number");
      }
      return sqlParams;
   }

// DELETE

   /**
    * The persistent class for the Promotion Rules
    * <p> The nominated object will be removed from the database.
    *
    * @param tx Transaction Context to be used to delete the data
    *
    * @param dto The Value object containing the data for the required record.
    *     <p> The DTO's action should be set to DELETE
    */
   public void delete(ITransactionContext tx, PersistenceEntity dto) throws PersistenceException
   {
      // The delete is guarded by LCOUNT in the same way as update.
      deleteImpl(tx, dto, 1);
   }

   /**
    * Return the static basic delete statement for this DAO.
    *
    * @param statementNumber The number of the sql statement to be retrieved.
    * @return The parametrised sql statement
    */
   public String getDeleteStatement(int statementNumber)
   {
      switch(statementNumber)
      {
         case 1:
         {
         // A stale LCOUNT matches no row, so nothing is deleted.
         String staticSql = ""
           +"DELETE FROM PROMOTION_RULES "
           +"WHERE PMRL_ID = ? AND LCOUNT = ?";
            return staticSql;
         }
         default:
            throw new Error("Invalid statement number");
      }
   }

   /**
    * Populate the fully parametrised sql statement to be used by the basic delete for this DAO.
    *
    * @param tx The Transaction Context.
    *     <p> Note this should only be used by the DbDAOs
    * @param dto The Value object containing the data for the required record.
    *     <p> The DTO's action should be set to DELETE
    * @param statementNumber The number of the sql statement to be retrieved.
    * @return The parametrised sql statement
    */
   public Object[] populateDeleteStatement(ITransactionContext tx, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] sqlParams = null;
      switch(statementNumber)
      {
         case 1:
         {
            sqlParams = new Object[2];
            PromotionRulesDTO obj = (PromotionRulesDTO)dto;
            int i = 0;
            sqlParams[i++] = (obj.getPrimaryKey() == null ? null : ((SimplePrimaryKey)obj.getPrimaryKey()).getId());
            // This binds the DTO's current LCount, not its original value.
            sqlParams[i++] = obj.getLCount();
            break;
         }
         default:
            throw new SQLException("Invalid statement number");
      }
      return sqlParams;
   }

}
