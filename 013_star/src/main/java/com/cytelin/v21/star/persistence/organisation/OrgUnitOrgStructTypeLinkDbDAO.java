/*
 * Maps rows of the ORGU_OSTRUCT_LINK table, which ties an org unit and an org structure type to an
 * optional parent and child unit, to and from OrgUnitOrgStructTypeLinkDTO objects. Each read runs
 * a fixed SELECT that left-joins ORG_UNIT on the child id, and createDTO turns every row into a
 * DTO by reading the columns in SELECT-list order. Writes follow the base class's statement-number
 * pattern: a get*Statement method supplies the SQL and a matching populate* method supplies the
 * bind values. Every UPDATE and DELETE matches on both OROL_ID and LCOUNT, and the DTO's LCount is
 * kept in step with the stored value. getChangeXML renders a DTO's current and old key values as
 * an XML fragment.
 */
package com.cytelin.v21.star.persistence.organisation;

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
 * Data access object for org unit to structure type links, built on BaseDbDAO's jdbctemplate, log,
 * the *Impl routines and the id sequence helper.
 */
public class OrgUnitOrgStructTypeLinkDbDAO extends BaseDbDAO implements
      IOrgUnitOrgStructTypeLinkDAO
{

   public String getRequiredSchemaVersion()
   {
      return "3.35.0";
   }

   /**
    * Writes a table element whose action attribute comes from dto.getAction(), then one child
    * element for each current and old value that is not null; a DTO with only a key and an LCount
    * yields just OROL_ID and LCOUNT. The org unit code, name and description are never written.
    */
   public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
   {
      OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO)dto;
      StringBuffer buffer = new StringBuffer();
      // The cast above fails with ClassCastException for any other entity type, before anything is
      // appended.
      buffer.append("  <table name='ORGU_OSTRUCT_LINK' action='").append(dto.getAction()).append("'>\n");
      Object o = null;

      // The single variable o is reused for every field, so each null check tests only the value
      // fetched just before it.
      o = orgUnitOrgStructTypeLinkDTO.getPrimaryKey();
      if (o != null)
      {
         buffer.append("    <OROL_ID>").append(o).append("</OROL_ID>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOldPrimaryKey();
      if (o != null)
      {
         buffer.append("    <OROL_ID_OLD>").append(o).append("</OROL_ID_OLD>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOrgStructType();
      if (o != null)
      {
         buffer.append("    <ORST_ID>").append(o).append("</ORST_ID>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOldOrgStructType();
      if (o != null)
      {
         buffer.append("    <ORST_ID_OLD>").append(o).append("</ORST_ID_OLD>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOrgUnit();
      if (o != null)
      {
         buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOldOrgUnit();
      if (o != null)
      {
         buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getParent();
      if (o != null)
      {
         buffer.append("    <ORGU_PARENT_ID>").append(o).append("</ORGU_PARENT_ID>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOldParent();
      if (o != null)
      {
         buffer.append("    <ORGU_PARENT_ID_OLD>").append(o).append("</ORGU_PARENT_ID_OLD>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getChild();
      if (o != null)
      {
         buffer.append("    <ORGU_CHILD_ID>").append(o).append("</ORGU_CHILD_ID>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOldChild();
      if (o != null)
      {
         buffer.append("    <ORGU_CHILD_ID_OLD>").append(o).append("</ORGU_CHILD_ID_OLD>\n");
      }
      // LCOUNT is the lock counter used in the WHERE clauses of update and delete, so it is
      // written alongside the keys.
      o = orgUnitOrgStructTypeLinkDTO.getLCount();
      if (o != null)
      {
         buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
      }
      o = orgUnitOrgStructTypeLinkDTO.getOldLCount();
      if (o != null)
      {
         buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
      }
      buffer.append("  </table>\n");
      return buffer.toString();
   }

   /**
    * Creates a new mapper for each query; the mapper keeps no state, so every row is mapped
    * independently.
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException
   {
      return new ResultMapper();
   }

   /**
    * Adapts createDTO to Spring's RowMapper so that jdbctemplate.query returns a list of DTOs, one
    * for each result row.
    */
   protected final static class ResultMapper implements RowMapper
   {
      public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
      {
         try
         {
            return createDTO(resultSet);
         }
         catch (PersistenceException e)
         {
            // RowMapper may throw only SQLException, so a PersistenceException is rethrown as one
            // carrying only its message text.
            throw new SQLException("Problem populating result: " + e.getMessage());
         }
      }
   }

   /**
    * Turns a null column value into a null key rather than a key wrapping null, so nullable
    * columns such as ORGU_PARENT_ID and ORGU_CHILD_ID stay null on the DTO.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
   {
      if (id == null)
         return null;
      else
         return new SimplePrimaryKey(id);
   }

   /**
    * Builds a DTO from the current row, copying each key and text value into its old counterpart
    * too, so a freshly read DTO starts with old equal to current. LCount is the only value set
    * with no old copy.
    */
   protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
   {
      // Columns are read by position starting at 1, so every SELECT in this class must list
      // OROL_ID, ORST_ID, ORGU_ID, ORGU_PARENT_ID, ORGU_CHILD_ID, ORGU_CODE, ORGU_NAME, ORGU_DESC
      // and LCOUNT in exactly that order.
      int index = 1;
      OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = OrgUnitOrgStructTypeLinkDTOHome.create();
      orgUnitOrgStructTypeLinkDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      orgUnitOrgStructTypeLinkDTO.setOldPrimaryKey(orgUnitOrgStructTypeLinkDTO.getPrimaryKey());
      orgUnitOrgStructTypeLinkDTO.setOrgStructType(simplePrimaryKey(rs.getBigDecimal(index++)));
      orgUnitOrgStructTypeLinkDTO.setOldOrgStructType(orgUnitOrgStructTypeLinkDTO.getOrgStructType());
      orgUnitOrgStructTypeLinkDTO.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(index++)));
      orgUnitOrgStructTypeLinkDTO.setOldOrgUnit(orgUnitOrgStructTypeLinkDTO.getOrgUnit());
      orgUnitOrgStructTypeLinkDTO.setParent(simplePrimaryKey(rs.getBigDecimal(index++)));
      orgUnitOrgStructTypeLinkDTO.setOldParent(orgUnitOrgStructTypeLinkDTO.getParent());
      orgUnitOrgStructTypeLinkDTO.setChild(simplePrimaryKey(rs.getBigDecimal(index++)));
      orgUnitOrgStructTypeLinkDTO.setOldChild(orgUnitOrgStructTypeLinkDTO.getChild());

      // These three values come from the ORG_UNIT row joined on the child id; because the join is
      // outer, they are null when ORGU_CHILD_ID is null or names no unit.
      orgUnitOrgStructTypeLinkDTO.setOrguCode(rs.getString(index++));
      orgUnitOrgStructTypeLinkDTO.setOldOrguCode(orgUnitOrgStructTypeLinkDTO.getOrguCode());
      orgUnitOrgStructTypeLinkDTO.setOrguName(rs.getString(index++));
      orgUnitOrgStructTypeLinkDTO.setOldOrguName(orgUnitOrgStructTypeLinkDTO.getOrguName());
      orgUnitOrgStructTypeLinkDTO.setOrguDesc(rs.getString(index++));
      orgUnitOrgStructTypeLinkDTO.setOldOrguDesc(orgUnitOrgStructTypeLinkDTO.getOrguDesc());

      // LCOUNT goes through the base class's minimiseScale before being stored, and that stored
      // value is what update and delete later bind against the database count.
      orgUnitOrgStructTypeLinkDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

      // Marks the DTO as loaded and already persisted, as it was read from an existing row.
      orgUnitOrgStructTypeLinkDTO.setLoaded();
      orgUnitOrgStructTypeLinkDTO.setPersisted();

      return orgUnitOrgStructTypeLinkDTO;
   }

   /**
    * Delegates to the base class's primary-key fetch routine.
    */
   public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
                                              PrimaryKey key) throws PersistenceException
   {
      return fetchByPrimaryKeyImpl(transactionContext, key);
   }

   /**
    * Selects at most one row by OROL_ID, with the same column list and child join as the block
    * fetches.
    */
   public String getFetchByPrimaryKeyStatement()
   {
      String sql = "SELECT orol.OROL_ID,orol.ORST_ID,orol.ORGU_ID,orol.ORGU_PARENT_ID,orol.ORGU_CHILD_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orol.LCOUNT FROM ORGU_OSTRUCT_LINK orol LEFT OUTER JOIN ORG_UNIT orgu ON orol.ORGU_CHILD_ID = orgu.ORGU_ID WHERE orol.OROL_ID = ?";
      return sql;
   }

   public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
                                                      PrimaryKey pk)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[1];
      int index = 0;
      // Binds the BigDecimal id held by the key; any key that is not a SimplePrimaryKey fails the
      // cast.
      params[index++] = (pk == null ? null : ((SimplePrimaryKey)pk).getId());

      return params;
   }

   /**
    * Returns the links of one structure type and unit that have a child, ordered by the child
    * unit's code and then name. The query returns every matching row, and start and blockSize only
    * shape the RecordBlock built from them.
    */
   public RecordBlock fetchByOrgStructType(ITransactionContext transactionContext,
                                           PrimaryKey orgStructType,
                                           PrimaryKey orgUnit,
                                           int start,
                                           int blockSize)
         throws PersistenceException
   {
      // start is checked before the keys, so start 0 with a null key still raises
      // InvalidStartRecordException.
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgStructType == null)
      {
         throw new IllegalArgumentException("orgStructType cannot be null");
      }
      if (orgUnit == null)
      {
         throw new IllegalArgumentException("orgUnit cannot be null");
      }

      List list = new ArrayList();
      // Stays the shared empty block when blockSize is 0, in which case no query runs; a negative
      // blockSize still runs the query.
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if (blockSize != 0)
      {
         try
         {
            // The bind values are built inside the try, so a ClassCastException from a non-simple
            // key is logged and wrapped like any other failure.
            Object sqlParams[] = populateFetchByOrgStructTypeStatement(transactionContext,
                                                                       orgStructType,
                                                                       orgUnit);
            list = jdbctemplate.query(getFetchByOrgStructTypeStatement(),
                                      sqlParams,
                                      getArgumentTypes(sqlParams),
                                      createRowMapper());
            // The last argument is start plus the row count minus one, e.g. start 1 with 4 rows
            // gives 4, and start 3 with no rows gives 2.
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
         {
            // Rethrown as it is, so that the general catch below does not wrap and log it a second
            // time.
            throw pe;
         }
         catch(Exception sqle)
         {
            // Every other exception, including Spring's data access exceptions and failures from
            // the mapper, is logged and then wrapped in a PersistenceException.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return recordBlock;
   }

   public String getFetchByOrgStructTypeStatement()
   {
      // The IS NOT NULL filter on ORGU_CHILD_ID excludes the parent-only and top-level rows that
      // the two fetches by type and unit return.
      String sql = "SELECT orol.OROL_ID,orol.ORST_ID,orol.ORGU_ID,orol.ORGU_PARENT_ID,orol.ORGU_CHILD_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orol.LCOUNT FROM ORGU_OSTRUCT_LINK orol LEFT OUTER JOIN ORG_UNIT orgu ON orol.ORGU_CHILD_ID = orgu.ORGU_ID WHERE orol.ORST_ID = ? AND orol.ORGU_ID = ? and orol.ORGU_CHILD_ID IS NOT NULL ORDER BY orgu.ORGU_CODE ASC,orgu.ORGU_NAME ASC";
      return sql;
   }

   /**
    * Binds the structure type id first and the org unit id second, matching the order of the
    * placeholders in the WHERE clause.
    */
   public Object[] populateFetchByOrgStructTypeStatement(ITransactionContext transactionContext,
                                                         PrimaryKey orgStructType,
                                                         PrimaryKey orgUnit)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[2];
      int index = 0;
      params[index++] = (orgStructType == null ? null : ((SimplePrimaryKey)orgStructType).getId());
      params[index++] = (orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId());

      return params;
   }

   /**
    * Same flow as fetchByOrgStructType, but filters on the org unit alone, so links of every
    * structure type are returned, including those with no child.
    */
   public RecordBlock fetchByOrgUnit(ITransactionContext transactionContext,
                                     PrimaryKey orgUnit,
                                     int start,
                                     int blockSize)
         throws PersistenceException
   {
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgUnit == null)
      {
         throw new IllegalArgumentException("orgUnit cannot be null");
      }

      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if (blockSize != 0)
      {
         try
         {
            Object sqlParams[] = populateFetchByOrgUnitStatement(transactionContext, orgUnit);
            list = jdbctemplate.query(getFetchByOrgUnitStatement(),
                                      sqlParams,
                                      getArgumentTypes(sqlParams),
                                      createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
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

   public String getFetchByOrgUnitStatement()
   {
      // With no child filter, rows with a null child get null code and name from the join and are
      // sorted among the rest by the database's own null ordering.
      String sql = "SELECT orol.OROL_ID,orol.ORST_ID,orol.ORGU_ID,orol.ORGU_PARENT_ID,orol.ORGU_CHILD_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orol.LCOUNT FROM ORGU_OSTRUCT_LINK orol LEFT OUTER JOIN ORG_UNIT orgu ON orol.ORGU_CHILD_ID = orgu.ORGU_ID WHERE orol.ORGU_ID = ? ORDER BY orgu.ORGU_CODE ASC,orgu.ORGU_NAME ASC";
      return sql;
   }

   public Object[] populateFetchByOrgUnitStatement(ITransactionContext transactionContext,
                                                   PrimaryKey orgUnit)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[1];
      int index = 0;
      params[index++] = (orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId());

      return params;
   }

   /**
    * Same flow as the other block fetches with three required keys; it selects the rows of a type
    * and unit that name a parent but no child.
    */
   public RecordBlock fetchByTypeOrgUnitParent(ITransactionContext transactionContext,
                                               PrimaryKey orgStructType,
                                               PrimaryKey orgUnit,
                                               PrimaryKey parent,
                                               int start,
                                               int blockSize)
         throws PersistenceException
   {
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgStructType == null)
      {
         throw new IllegalArgumentException("orgStructType cannot be null");
      }
      if (orgUnit == null)
      {
         throw new IllegalArgumentException("orgUnit cannot be null");
      }
      if (parent == null)
      {
         throw new IllegalArgumentException("parent cannot be null");
      }

      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if (blockSize != 0)
      {
         try
         {
            Object sqlParams[] = populateFetchByTypeOrgUnitParentStatement(transactionContext,
                                                                           orgStructType,
                                                                           orgUnit,
                                                                           parent);
            list = jdbctemplate.query(getFetchByTypeOrgUnitParentStatement(),
                                      sqlParams,
                                      getArgumentTypes(sqlParams),
                                      createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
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

   public String getFetchByTypeOrgUnitParentStatement()
   {
      // There is no ORDER BY here, so rows come back in whatever order the database returns them.
      String sql = "SELECT orol.OROL_ID,orol.ORST_ID,orol.ORGU_ID,orol.ORGU_PARENT_ID,orol.ORGU_CHILD_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orol.LCOUNT FROM ORGU_OSTRUCT_LINK orol LEFT OUTER JOIN ORG_UNIT orgu ON orol.ORGU_CHILD_ID = orgu.ORGU_ID WHERE orol.ORST_ID = ? AND orol.ORGU_ID = ? AND orol.ORGU_PARENT_ID = ? AND orol.ORGU_CHILD_ID IS NULL";
      return sql;
   }

   public Object[] populateFetchByTypeOrgUnitParentStatement(ITransactionContext transactionContext,
                                                             PrimaryKey orgStructType,
                                                             PrimaryKey orgUnit,
                                                             PrimaryKey parent)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[3];
      int index = 0;
      params[index++] = (orgStructType == null ? null : ((SimplePrimaryKey)orgStructType).getId());
      params[index++] = (orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId());
      params[index++] = (parent == null ? null : ((SimplePrimaryKey)parent).getId());

      return params;
   }

   /**
    * Same flow as the other block fetches; it selects rows of a type and unit that have neither a
    * parent nor a child.
    */
   public RecordBlock fetchByTypeOrgUnit(ITransactionContext transactionContext,
                                         PrimaryKey orgStructType,
                                         PrimaryKey orgUnit,
                                         int start,
                                         int blockSize)
         throws PersistenceException
   {
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgStructType == null)
      {
         throw new IllegalArgumentException("orgStructType cannot be null");
      }
      if (orgUnit == null)
      {
         throw new IllegalArgumentException("orgUnit cannot be null");
      }

      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
      if (blockSize != 0)
      {
         try
         {
            Object sqlParams[] = populateFetchByTypeOrgUnitStatement(transactionContext,
                                                                     orgStructType,
                                                                     orgUnit);
            list = jdbctemplate.query(getFetchByTypeOrgUnitStatement(),
                                      sqlParams,
                                      getArgumentTypes(sqlParams),
                                      createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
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

   public String getFetchByTypeOrgUnitStatement()
   {
      // Both ORGU_PARENT_ID and ORGU_CHILD_ID must be null, so only rows carrying neither link
      // match.
      String sql = "SELECT orol.OROL_ID,orol.ORST_ID,orol.ORGU_ID,orol.ORGU_PARENT_ID,orol.ORGU_CHILD_ID,orgu.ORGU_CODE,orgu.ORGU_NAME,orgu.ORGU_DESC,orol.LCOUNT FROM ORGU_OSTRUCT_LINK orol LEFT OUTER JOIN ORG_UNIT orgu ON orol.ORGU_CHILD_ID = orgu.ORGU_ID WHERE orol.ORST_ID = ? AND orol.ORGU_ID = ? AND orol.ORGU_PARENT_ID IS NULL AND orol.ORGU_CHILD_ID IS NULL";
      return sql;
   }

   public Object[] populateFetchByTypeOrgUnitStatement(ITransactionContext transactionContext,
                                                       PrimaryKey orgStructType,
                                                       PrimaryKey orgUnit)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[2];
      int index = 0;
      params[index++] = (orgStructType == null ? null : ((SimplePrimaryKey)orgStructType).getId());
      params[index++] = (orgUnit == null ? null : ((SimplePrimaryKey)orgUnit).getId());

      return params;
   }

   /**
    * Runs update statement 1 through the base class, which uses getUpdateStatement and
    * populateUpdateStatement with that number.
    */
   public PersistenceEntity update(ITransactionContext transactionContext,
                                   PersistenceEntity dto) throws PersistenceException
   {
      dto = updateImpl(transactionContext, dto, 1);
      return dto;
   }

   public String getUpdateStatement(int statementNumber)
   {
      switch (statementNumber)
      {
         case (1) :
            // Optimistic lock: the row matches only if its LCOUNT still equals the DTO's, and the
            // same statement raises it by one. OROL_ID is both set and matched, and both are bound
            // from the same key.
            String sql = "UPDATE ORGU_OSTRUCT_LINK SET OROL_ID=?,ORST_ID=?,ORGU_ID=?,ORGU_PARENT_ID=?,ORGU_CHILD_ID=?,LCOUNT=LCOUNT+1 WHERE OROL_ID = ? AND LCOUNT = ?";
            return sql;

         default :
            throw new Error("Invalid statement number");
      }

   }

   /**
    * Builds the seven values for the update, in SET order and then WHERE order, and also advances
    * the DTO's LCount to the value the database will hold once the row is updated.
    */
   public Object[] populateUpdateStatement(ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = null; 

      switch (statementNumber)
      {
         case (1) :
            OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO;
            params = new Object[7];
            orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO)dto;

            int index = 0;
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getPrimaryKey()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getOrgStructType() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getOrgStructType()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getOrgUnit() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getOrgUnit()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getParent() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getParent()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getChild() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getChild()).getId());
            // The WHERE key is bound from the current primary key, not the old one, so the row is
            // looked up by its present id.
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getPrimaryKey()).getId());
            // Bound before the increment below, so the WHERE clause compares against the count
            // that was read; e.g. an LCount of 3 matches LCOUNT = 3, the row becomes 4 and the DTO
            // becomes 4.
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getLCount());

            // The DTO is changed here while the values are prepared, before the statement runs; a
            // null LCount fails with NullPointerException.
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();            
            return params;

         default :
            throw new SQLException("Invalid statement number");
      }
   }

   /**
    * Runs insert statement 1 through the base class's create routine.
    */
   public PersistenceEntity create(ITransactionContext transactionContext,
                                   PersistenceEntity dto) throws PersistenceException
   {
      dto = createImpl(transactionContext, dto, 1);
      return dto;
   }

   public String getCreateStatement(int statementNumber)
   {
      switch (statementNumber)
      {
         case (1) :
            // Binds six values; LCOUNT is always bound as zero by populateCreateStatement.
            String sql = "INSERT INTO ORGU_OSTRUCT_LINK ( OROL_ID,ORST_ID,ORGU_ID,ORGU_PARENT_ID,ORGU_CHILD_ID,LCOUNT)VALUES(?,?,?,?,?,?)";
            return sql;

         default :
            throw new Error("Invalid statement number");
      }

   }

   /**
    * Sets the DTO's key from getPrimaryKey, so a new row receives a sequence-generated id.
    */
   protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
                                            PersistenceEntity dto,
                                            int statementNumber) throws PersistenceException
   {
      switch (statementNumber)
      {
         case (1) :
         {
            OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO)dto;
            orgUnitOrgStructTypeLinkDTO.setPrimaryKey(getPrimaryKey(transactionContext,
                                                                    dto,
                                                                    statementNumber));
         }
            break;

         default :
            throw new PersistenceException("Invalid statement number");
      }
   }

   /**
    * Draws the next id from the ORGU_OSTRUCT_LINK_SEQ sequence on each call; it never reuses a key
    * already on the DTO.
    */
   protected PrimaryKey getPrimaryKey(
         ITransactionContext transactionContext,
         PersistenceEntity dto,
         int statementNumber)
         throws PersistenceException
   {
      switch (statementNumber)
      {
         case (1) :
         {
            return getNextDatabaseId(transactionContext, "ORGU_OSTRUCT_LINK_SEQ");
         }
         default :
            throw new PersistenceException("Invalid statement number");
      }
   }

   /**
    * Builds the six insert values in column order; the primary key is read from the DTO, so it
    * must already be set, e.g. by populateDTOWithPrimaryKey, or OROL_ID is bound as null.
    */
   public Object[] populateCreateStatement(ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
   {
      Object[] params = null; 

      switch (statementNumber)
      {
         case (1) :
            params = new Object[6];
            OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO)dto;

            int index = 0;

            // A new row starts with count 0, so its first update matches LCOUNT = 0 and raises it
            // to 1.
            orgUnitOrgStructTypeLinkDTO.setLCount(Constants.ZERO);

            params[index++] = (orgUnitOrgStructTypeLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getPrimaryKey()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getOrgStructType() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getOrgStructType()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getOrgUnit() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getOrgUnit()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getParent() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getParent()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getChild() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getChild()).getId());
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getLCount());
            // The DTO is marked persisted while the values are prepared, before the insert runs.
            dto.setPersisted();
            return params;

         default :
            throw new PersistenceException("Invalid statement number");
      }
   }

   /**
    * Runs delete statement 1 through the base class's delete routine.
    */
   public void delete(ITransactionContext transactionContext,
                      PersistenceEntity dto) throws PersistenceException
   {
      deleteImpl(transactionContext, dto, 1);
   }

   public String getDeleteStatement(int statementNumber)
   {
      switch (statementNumber)
      {
         case (1) :
            // Matching LCOUNT as well as OROL_ID means a DTO whose count no longer equals the
            // stored one deletes no row.
            String sql = "DELETE FROM ORGU_OSTRUCT_LINK WHERE OROL_ID = ? AND LCOUNT = ?";
            return sql;

         default :
            throw new Error("Invalid statement number");
      }

   }

   public Object[] populateDeleteStatement(ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = null; 

      switch (statementNumber)
      {
         case (1) :
            OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO;
            params = new Object[2];
            orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO)dto;

            int index = 0;
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)orgUnitOrgStructTypeLinkDTO.getPrimaryKey()).getId());
            // The DTO's current LCount is bound unchanged, since a deleted row needs no new count.
            params[index++] = (orgUnitOrgStructTypeLinkDTO.getLCount());
            return params;

         default :
            throw new SQLException("Invalid statement number");
      }
   }
}
