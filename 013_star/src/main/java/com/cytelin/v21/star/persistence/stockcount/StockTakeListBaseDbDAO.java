/*
 * Maps rows of the STOCK_TAKE_LIST table to and from StockTakeListBaseDTO objects, and renders a
 * DTO as an XML change record. Every SELECT here returns the same 21 columns in the same order,
 * with LINE_COUNT computed as a count of matching STOCK_TAKE_LST_ITM rows, and createDTO reads
 * them by position into a DTO whose old-value fields start equal to the loaded values. Each
 * operation pairs a get...Statement method holding the SQL with a populate...Statement method that
 * builds the parameter array in placeholder order. fetchAll, fetchByPrimaryKey, create, update and
 * delete delegate to inherited ...Impl methods, while the list-name and date searches run their
 * queries directly through jdbctemplate. Updates and deletes match on both STLS_ID and LCOUNT, and
 * the update also increments LCOUNT, so a DTO holding a stale LCOUNT changes no row.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
 * Data access for stock take lists. It declares no fields of its own and relies on the inherited
 * jdbctemplate and log and on inherited helpers such as formatXML, minimiseScale, getArgumentTypes
 * and getNextDatabaseId.
 */
public class StockTakeListBaseDbDAO extends BaseDbDAO implements IStockTakeListBaseDAO
{

   /**
    * Returns a fixed schema version string; the SQL in this class names STOCK_TAKE_LIST and
    * STOCK_TAKE_LST_ITM columns that must exist at that schema.
    */
   public String getRequiredSchemaVersion()
   {
      return "3.40.0";
   }

   /**
    * Builds one table element named STOCK_TAKE_LIST with the entity's action as an attribute and,
    * for each field, a child element for the current value followed by one suffixed _OLD for the
    * old value. The dto must be a StockTakeListBaseDTO, or the cast throws ClassCastException.
    */
   public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
   {
      StockTakeListBaseDTO stockTakeListBaseDTO = (StockTakeListBaseDTO) dto;
      StringBuffer buffer = new StringBuffer();
      buffer.append( "  <table name='STOCK_TAKE_LIST' action='").append (dto.getAction()).append ("'>\n");
      // o is reused for every object-valued field; such a value is written only when it is
      // non-null, so a null field produces no element at all rather than an empty one.
      Object o = null;

      o = stockTakeListBaseDTO.getPrimaryKey();
      if (o != null)
      {
         buffer.append("    <STLS_ID>").append(o).append("</STLS_ID>\n");
      }
      
      o = stockTakeListBaseDTO.getOldPrimaryKey();
      if (o != null)
      {
         buffer.append("    <STLS_ID_OLD>").append(o).append("</STLS_ID_OLD>\n");
      }

      o = stockTakeListBaseDTO.getOrgUnitKey();
      if (o != null)
      {
         buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
      }
      
      o = stockTakeListBaseDTO.getOldOrgUnitKey();
      if (o != null)
      {
         buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
      }

      // Text values pass through formatXML before the null test, so the element holds whatever
      // formatXML returns rather than the raw string, and is skipped only if that result is null.
      o = formatXML(stockTakeListBaseDTO.getListName());
      if (o != null)
      {
         buffer.append("    <STLS_LIST_NAME>").append(o).append("</STLS_LIST_NAME>\n");
      }
      
      o = formatXML(stockTakeListBaseDTO.getOldListName());
      if (o != null)
      {
         buffer.append("    <STLS_LIST_NAME_OLD>").append(o).append("</STLS_LIST_NAME_OLD>\n");
      }

      o = stockTakeListBaseDTO.getCalendarGroupKey();
      if (o != null)
      {
         buffer.append("    <CALG_ID>").append(o).append("</CALG_ID>\n");
      }
      
      o = stockTakeListBaseDTO.getOldCalendarGroupKey();
      if (o != null)
      {
         buffer.append("    <CALG_ID_OLD>").append(o).append("</CALG_ID_OLD>\n");
      }

      // Date-only fields are rendered with javaSqlDateString; the element is skipped whenever the
      // helper returns null.
      o = PersistenceDates.javaSqlDateString(stockTakeListBaseDTO.getDateCreated());
      if (o != null)
      {
         buffer.append("    <STLS_DATE_CREATED>").append(o).append("</STLS_DATE_CREATED>\n");
      }
      
      o = PersistenceDates.javaSqlDateString(stockTakeListBaseDTO.getOldDateCreated());
      if (o != null)
      {
         buffer.append("    <STLS_DATE_CREATED_OLD>").append(o).append("</STLS_DATE_CREATED_OLD>\n");
      }

      // Primitive fields have no null state, so their elements, current and old, are always
      // written, even when the value is zero.
      buffer.append("    <STLS_COUNT_FREQ>").append(stockTakeListBaseDTO.getCountFrequency()).append("</STLS_COUNT_FREQ>\n");
      buffer.append("    <STLS_COUNT_FREQ_OLD>").append(stockTakeListBaseDTO.getOldCountFrequency()).append("</STLS_COUNT_FREQ_OLD>\n");

      o = PersistenceDates.javaSqlDateString(stockTakeListBaseDTO.getValidFrom());
      if (o != null)
      {
         buffer.append("    <STLS_VALID_FROM>").append(o).append("</STLS_VALID_FROM>\n");
      }
      
      o = PersistenceDates.javaSqlDateString(stockTakeListBaseDTO.getOldValidFrom());
      if (o != null)
      {
         buffer.append("    <STLS_VALID_FROM_OLD>").append(o).append("</STLS_VALID_FROM_OLD>\n");
      }

      o = PersistenceDates.javaSqlDateString(stockTakeListBaseDTO.getValidTo());
      if (o != null)
      {
         buffer.append("    <STLS_VALID_TO>").append(o).append("</STLS_VALID_TO>\n");
      }
      
      o = PersistenceDates.javaSqlDateString(stockTakeListBaseDTO.getOldValidTo());
      if (o != null)
      {
         buffer.append("    <STLS_VALID_TO_OLD>").append(o).append("</STLS_VALID_TO_OLD>\n");
      }

      o = stockTakeListBaseDTO.getSectionStructureKey();
      if (o != null)
      {
         buffer.append("    <SSTR_ID>").append(o).append("</SSTR_ID>\n");
      }
      
      o = stockTakeListBaseDTO.getOldSectionStructureKey();
      if (o != null)
      {
         buffer.append("    <SSTR_ID_OLD>").append(o).append("</SSTR_ID_OLD>\n");
      }

      buffer.append("    <STLS_TOLERANCE>").append(stockTakeListBaseDTO.getTolerance()).append("</STLS_TOLERANCE>\n");
      buffer.append("    <STLS_TOLERANCE_OLD>").append(stockTakeListBaseDTO.getOldTolerance()).append("</STLS_TOLERANCE_OLD>\n");

      o = formatXML(stockTakeListBaseDTO.getDescription());
      if (o != null)
      {
         buffer.append("    <STLS_DESCRIPTION>").append(o).append("</STLS_DESCRIPTION>\n");
      }
      
      o = formatXML(stockTakeListBaseDTO.getOldDescription());
      if (o != null)
      {
         buffer.append("    <STLS_DESCRIPTION_OLD>").append(o).append("</STLS_DESCRIPTION_OLD>\n");
      }

      // The modified date is read with PersistenceDates.date in createDTO and bound with
      // databaseDate, not the date-only variants, and here it is likewise rendered with the
      // timestamp formatter.
      o = PersistenceDates.javaSqlTimestampString(stockTakeListBaseDTO.getDateModified());
      if (o != null)
      {
         buffer.append("    <STLS_DATE_MODIFIED>").append(o).append("</STLS_DATE_MODIFIED>\n");
      }
      
      o = PersistenceDates.javaSqlTimestampString(stockTakeListBaseDTO.getOldDateModified());
      if (o != null)
      {
         buffer.append("    <STLS_DATE_MODIFIED_OLD>").append(o).append("</STLS_DATE_MODIFIED_OLD>\n");
      }

      o = stockTakeListBaseDTO.getLastModifiedByUserKey();
      if (o != null)
      {
         buffer.append("    <AUSR_ID_MODIFIED>").append(o).append("</AUSR_ID_MODIFIED>\n");
      }
      
      o = stockTakeListBaseDTO.getOldLastModifiedByUserKey();
      if (o != null)
      {
         buffer.append("    <AUSR_ID_MODIFIED_OLD>").append(o).append("</AUSR_ID_MODIFIED_OLD>\n");
      }

      // Booleans are written as 1 or 0, the same encoding createDTO reads back by testing the
      // column against 1; for example a blind-count list yields 1 inside STLS_BLIND_COUNT.
      buffer.append("    <STLS_BLIND_COUNT>").append(stockTakeListBaseDTO.getBlindCount() ? 1 : 0).append("</STLS_BLIND_COUNT>\n");
      buffer.append("    <STLS_BLIND_COUNT_OLD>").append(stockTakeListBaseDTO.getOldBlindCount() ? 1 : 0).append("</STLS_BLIND_COUNT_OLD>\n");

      o = stockTakeListBaseDTO.getLCount();
      if (o != null)
      {
         buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
      }
      
      o = stockTakeListBaseDTO.getOldLCount();
      if (o != null)
      {
         buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
      }

      // LINE_COUNT is not a stored column of STOCK_TAKE_LIST; it comes from the subquery in the
      // SELECT statements, yet it is written here like any other field.
      buffer.append("    <LINE_COUNT>").append(stockTakeListBaseDTO.getLineCount()).append("</LINE_COUNT>\n");
      buffer.append("    <LINE_COUNT_OLD>").append(stockTakeListBaseDTO.getOldLineCount()).append("</LINE_COUNT_OLD>\n");

      buffer.append("    <STLS_BY_PLANOGRAM>").append(stockTakeListBaseDTO.getByPlanogram() ? 1 : 0).append("</STLS_BY_PLANOGRAM>\n");
      buffer.append("    <STLS_BY_PLANOGRAM_OLD>").append(stockTakeListBaseDTO.getOldByPlanogram() ? 1 : 0).append("</STLS_BY_PLANOGRAM_OLD>\n");

      o = stockTakeListBaseDTO.getPostAction();
      if (o != null)
      {
         buffer.append("    <STLS_POST_ST_ACTN>").append(o).append("</STLS_POST_ST_ACTN>\n");
      }
      
      o = stockTakeListBaseDTO.getOldPostAction();
      if (o != null)
      {
         buffer.append("    <STLS_POST_ST_ACTN_OLD>").append(o).append("</STLS_POST_ST_ACTN_OLD>\n");
      }

      o = stockTakeListBaseDTO.getReason();
      if (o != null)
      {
         buffer.append("    <RESN_ID_ST>").append(o).append("</RESN_ID_ST>\n");
      }
      
      o = stockTakeListBaseDTO.getOldReason();
      if (o != null)
      {
         buffer.append("    <RESN_ID_ST_OLD>").append(o).append("</RESN_ID_ST_OLD>\n");
      }

      o = stockTakeListBaseDTO.getCategory();
      if (o != null)
      {
         buffer.append("    <VALC_ID_STK_CAT>").append(o).append("</VALC_ID_STK_CAT>\n");
      }
      
      o = stockTakeListBaseDTO.getOldCategory();
      if (o != null)
      {
         buffer.append("    <VALC_ID_STK_CAT_OLD>").append(o).append("</VALC_ID_STK_CAT_OLD>\n");
      }

      o = stockTakeListBaseDTO.getCondition();
      if (o != null)
      {
         buffer.append("    <VALC_ID_STK_COND>").append(o).append("</VALC_ID_STK_COND>\n");
      }
      
      o = stockTakeListBaseDTO.getOldCondition();
      if (o != null)
      {
         buffer.append("    <VALC_ID_STK_COND_OLD>").append(o).append("</VALC_ID_STK_COND_OLD>\n");
      }

      // The closing tag is always appended, so the result is a complete element even when every
      // nullable field was omitted.
      buffer.append( "  </table>\n");
      return buffer.toString();
   }
   
   /**
    * Each query in this class maps its rows through a new ResultMapper, which builds one DTO per
    * row with createDTO.
    */
   protected RowMapper createRowMapper() throws SQLException, PersistenceException
   {
      return new ResultMapper();
   }
   
   /**
    * Mapper to handle mapping a ResultSet row to a new instance of a DTO object.
    */
   protected static final class ResultMapper implements RowMapper
   {
      /**
       * @see RowMapper#mapRow(ResultSet, int)
       */
      public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException
      {
         // RowMapper.mapRow may only throw SQLException, so a PersistenceException from createDTO
         // is turned into one that carries its message in the text.
         try
         {
            return createDTO(resultSet);
         }
         catch (PersistenceException e)
         {
            throw new SQLException("Problem populating result: " + e.getMessage());
         }
      }
   }
   
   /**
    * Wraps a numeric key column; a SQL NULL, which getBigDecimal returns as null, yields a null
    * key instead of a key around null.
    */
   protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
   {
      if (bd == null)
      {
         return null;
      }
      return new SimplePrimaryKey(bd);
   }
   
   /**
    * Reads the current row strictly by position, starting at column 1 and advancing index after
    * each read, so the reads must follow the select list of every statement mapped with
    * ResultMapper: STLS_ID first, ORGU_ID second, and so on up to VALC_ID_STK_COND as column 21.
    * Adding, removing or reordering a column in one SELECT without changing this method shifts
    * every later value into the wrong field.
    */
   protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
   {
      int index = 1;

      StockTakeListBaseDTO stockTakeListBaseDTO = StockTakeListBaseDTOHome.create();

      stockTakeListBaseDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      // Each field is copied into its old counterpart right after being set, so a freshly loaded
      // DTO has matching current and old values.
      stockTakeListBaseDTO.setOldPrimaryKey(stockTakeListBaseDTO.getPrimaryKey());
      
      stockTakeListBaseDTO.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldOrgUnitKey(stockTakeListBaseDTO.getOrgUnitKey());
      
      stockTakeListBaseDTO.setListName(rs.getString(index++));
      stockTakeListBaseDTO.setOldListName(stockTakeListBaseDTO.getListName());
      
      stockTakeListBaseDTO.setCalendarGroupKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldCalendarGroupKey(stockTakeListBaseDTO.getCalendarGroupKey());
      
      // Dates are read as strings and parsed with PersistenceDates, dateOnly for the date columns
      // and date for STLS_DATE_MODIFIED.
      stockTakeListBaseDTO.setDateCreated(PersistenceDates.dateOnly(rs.getString(index++)));
      stockTakeListBaseDTO.setOldDateCreated(stockTakeListBaseDTO.getDateCreated());
      
      // getLong, like getInt below, returns 0 for a SQL NULL, so a missing count frequency or
      // tolerance loads as 0.
      stockTakeListBaseDTO.setCountFrequency(rs.getLong(index++));
      stockTakeListBaseDTO.setOldCountFrequency(stockTakeListBaseDTO.getCountFrequency());
      
      stockTakeListBaseDTO.setValidFrom(PersistenceDates.dateOnly(rs.getString(index++)));
      stockTakeListBaseDTO.setOldValidFrom(stockTakeListBaseDTO.getValidFrom());
      
      stockTakeListBaseDTO.setValidTo(PersistenceDates.dateOnly(rs.getString(index++)));
      stockTakeListBaseDTO.setOldValidTo(stockTakeListBaseDTO.getValidTo());
      
      stockTakeListBaseDTO.setSectionStructureKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldSectionStructureKey(stockTakeListBaseDTO.getSectionStructureKey());
      
      stockTakeListBaseDTO.setTolerance(rs.getInt(index++));
      stockTakeListBaseDTO.setOldTolerance(stockTakeListBaseDTO.getTolerance());
      
      stockTakeListBaseDTO.setDescription(rs.getString(index++));
      stockTakeListBaseDTO.setOldDescription(stockTakeListBaseDTO.getDescription());
      
      stockTakeListBaseDTO.setDateModified(PersistenceDates.date(rs.getString(index++)));
      stockTakeListBaseDTO.setOldDateModified(stockTakeListBaseDTO.getDateModified());
      
      stockTakeListBaseDTO.setLastModifiedByUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldLastModifiedByUserKey(stockTakeListBaseDTO.getLastModifiedByUserKey());
      
      // Only the value 1 maps to true; 0, any other number, and NULL (which getInt reads as 0) all
      // load as false.
      stockTakeListBaseDTO.setBlindCount(rs.getInt(index++) == 1);
      stockTakeListBaseDTO.setOldBlindCount(stockTakeListBaseDTO.getBlindCount());
      
      // LCOUNT, column 15, is the version value the update and delete WHERE clauses compare
      // against; it passes through minimiseScale before being stored on the DTO.
      stockTakeListBaseDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
      
      // Column 16 is the LINE_COUNT subquery, the number of STOCK_TAKE_LST_ITM rows with this
      // list's STLS_ID; a list with no items loads 0.
      stockTakeListBaseDTO.setLineCount(rs.getInt(index++));
      stockTakeListBaseDTO.setOldLineCount(stockTakeListBaseDTO.getLineCount());
            
      stockTakeListBaseDTO.setByPlanogram(rs.getInt(index++) == 1);
      stockTakeListBaseDTO.setOldByPlanogram(stockTakeListBaseDTO.getByPlanogram());
      
      stockTakeListBaseDTO.setPostAction(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldPostAction(stockTakeListBaseDTO.getPostAction());
      
      stockTakeListBaseDTO.setReason(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldReason(stockTakeListBaseDTO.getReason());
      
      stockTakeListBaseDTO.setCategory(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldCategory(stockTakeListBaseDTO.getCategory());
      
      stockTakeListBaseDTO.setCondition(simplePrimaryKey(rs.getBigDecimal(index++)));
      stockTakeListBaseDTO.setOldCondition(stockTakeListBaseDTO.getCondition());
      
      // The DTO is flagged as loaded and persisted only after every field has been set.
      stockTakeListBaseDTO.setLoaded();
      stockTakeListBaseDTO.setPersisted();
      return stockTakeListBaseDTO;
   }   

   /**
    * Delegates to the inherited fetchAllImpl, passing the caller's start and blockSize through
    * unchanged.
    */
   public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
         throws PersistenceException
   {
      return fetchAllImpl(transactionContext, start, blockSize);
   }
   
   /**
    * Selects every list with no WHERE clause, ordered by list name ascending; the select list
    * matches the column order createDTO expects.
    */
   public String getFetchAllStatement()
   {
      String s = "SELECT stls.STLS_ID,stls.ORGU_ID,stls.STLS_LIST_NAME,stls.CALG_ID,stls.STLS_DATE_CREATED,stls.STLS_COUNT_FREQ,stls.STLS_VALID_FROM,stls.STLS_VALID_TO,stls.SSTR_ID,stls.STLS_TOLERANCE,stls.STLS_DESCRIPTION,stls.STLS_DATE_MODIFIED,stls.AUSR_ID_MODIFIED,stls.STLS_BLIND_COUNT,stls.LCOUNT,(SELECT COUNT(STLI_ID) FROM STOCK_TAKE_LST_ITM WHERE STOCK_TAKE_LST_ITM.STLS_ID = stls.STLS_ID) LINE_COUNT,stls.STLS_BY_PLANOGRAM,stls.STLS_POST_ST_ACTN,stls.RESN_ID_ST,stls.VALC_ID_STK_CAT,stls.VALC_ID_STK_COND FROM STOCK_TAKE_LIST stls ORDER BY stls.STLS_LIST_NAME ASC";
      return s;
   }

   /**
    * The fetch-all statement has no placeholders, so the parameter array is null rather than an
    * empty array.
    */
   public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException,
         UnsupportedMethodException, PersistenceException
   {
      Object[] params = null;
      return params;
   }
   
   public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
         throws PersistenceException
   {
      return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
   }
   
   public String getFetchByPrimaryKeyStatement()
   {
      // Same select list as the fetch-all statement, restricted to a single STLS_ID by one
      // placeholder.
      String s = "SELECT stls.STLS_ID,stls.ORGU_ID,stls.STLS_LIST_NAME,stls.CALG_ID,stls.STLS_DATE_CREATED,stls.STLS_COUNT_FREQ,stls.STLS_VALID_FROM,stls.STLS_VALID_TO,stls.SSTR_ID,stls.STLS_TOLERANCE,stls.STLS_DESCRIPTION,stls.STLS_DATE_MODIFIED,stls.AUSR_ID_MODIFIED,stls.STLS_BLIND_COUNT,stls.LCOUNT,(SELECT COUNT(STLI_ID) FROM STOCK_TAKE_LST_ITM WHERE STOCK_TAKE_LST_ITM.STLS_ID = stls.STLS_ID) LINE_COUNT,stls.STLS_BY_PLANOGRAM,stls.STLS_POST_ST_ACTN,stls.RESN_ID_ST,stls.VALC_ID_STK_CAT,stls.VALC_ID_STK_COND FROM STOCK_TAKE_LIST stls WHERE stls.STLS_ID = ?";
      return s;
   }
   
   public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[1];
      int i = 0;

      // The key must be a SimplePrimaryKey or the cast fails; a null key binds NULL, and STLS_ID =
      // NULL matches no row in SQL.
      params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
      return params;
   }

   /**
    * Finds the lists of one org unit whose name equals listName. start must be at least 1 and both
    * orgUnitKey and listName must be non-null, or it throws before touching the database.
    */
   public RecordBlock fetchByListName(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String listName, int start, int blockSize)
         throws PersistenceException
   {
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgUnitKey == null)
      {
         throw new IllegalArgumentException("orgUnitKey cannot be null");
      }
      if (listName == null)
      {
         throw new IllegalArgumentException("listName cannot be null");
      }
      // The SQL returns every matching row; start and blockSize do not limit the query and are
      // only handed to the RecordBlock.
      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

      // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying; any other value,
      // negative included, runs the query.
      if (blockSize != 0)
      {
         try
         {
            // Parameters are built inside the try, so a failure while building them goes through
            // the same catch blocks as a query failure.
            Object[] params = populateFetchByListNameStatement(transactionContext, orgUnitKey, listName);
            list = jdbctemplate.query(getFetchByListNameStatement(), params, getArgumentTypes(params), createRowMapper());
            // The last argument is the index of the last returned row counted from start: with
            // start 1 and 3 rows it is 3, and with no rows it is start minus 1, here 0.
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
         {
            // PersistenceException and its subtypes pass through unchanged; any other exception,
            // such as a Spring data access exception from jdbctemplate, is logged and wrapped, so
            // callers see only PersistenceException.
            throw pe;
         }
         catch (Exception sqle)
         {
            log.error("Caught Exception" , sqle);
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return recordBlock;
   }
   
   public String getFetchByListNameStatement()
   {
      // No ORDER BY: rows match by equality on ORGU_ID and STLS_LIST_NAME and come back in
      // whatever order the database returns them.
      String s = "SELECT stls.STLS_ID,stls.ORGU_ID,stls.STLS_LIST_NAME,stls.CALG_ID,stls.STLS_DATE_CREATED,stls.STLS_COUNT_FREQ,stls.STLS_VALID_FROM,stls.STLS_VALID_TO,stls.SSTR_ID,stls.STLS_TOLERANCE,stls.STLS_DESCRIPTION,stls.STLS_DATE_MODIFIED,stls.AUSR_ID_MODIFIED,stls.STLS_BLIND_COUNT,stls.LCOUNT,(SELECT COUNT(STLI_ID) FROM STOCK_TAKE_LST_ITM WHERE STOCK_TAKE_LST_ITM.STLS_ID = stls.STLS_ID) LINE_COUNT,stls.STLS_BY_PLANOGRAM,stls.STLS_POST_ST_ACTN,stls.RESN_ID_ST,stls.VALC_ID_STK_CAT,stls.VALC_ID_STK_COND FROM STOCK_TAKE_LIST stls WHERE stls.ORGU_ID = ? AND stls.STLS_LIST_NAME = ?";
      return s;
   }
   
   public Object[] populateFetchByListNameStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String listName)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[2];
      int i = 0;

      // Parameters follow placeholder order: the org unit id, then the list name exactly as given.
      params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey) orgUnitKey).getId();
      params[i++] = listName;
      return params;
   }

   /**
    * Pattern search within one org unit: a row matches when its name matches the listName pattern
    * or its description matches the description pattern, and each text's search type decides where
    * wildcards go. The null checks, the blockSize 0 shortcut, the RecordBlock bounds and the
    * exception handling work as in fetchByListName, with description also required to be non-null.
    */
   public RecordBlock searchByListName(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String listName, int listNameSearchType, String description, int descriptionSearchType, int start, int blockSize)
         throws PersistenceException
   {
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgUnitKey == null)
      {
         throw new IllegalArgumentException("orgUnitKey cannot be null");
      }
      if (listName == null)
      {
         throw new IllegalArgumentException("listName cannot be null");
      }
      if (description == null)
      {
         throw new IllegalArgumentException("description cannot be null");
      }
      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

      if (blockSize != 0)
      {
         try
         {
            Object[] params = populateSearchByListNameStatement(transactionContext, orgUnitKey, listName, listNameSearchType, description, descriptionSearchType);
            list = jdbctemplate.query(getSearchByListNameStatement(), params, getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
         {
            throw pe;
         }
         catch (Exception sqle)
         {
            log.error("Caught Exception" , sqle);
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return recordBlock;
   }
   
   public String getSearchByListNameStatement()
   {
      // Both sides are upper-cased so letter case is ignored, and each pattern parameter is cast
      // to VARCHAR(255) before UPPER; the two LIKE tests are joined by OR inside parentheses so
      // the ORGU_ID filter applies to both.
      String s = "SELECT stls.STLS_ID,stls.ORGU_ID,stls.STLS_LIST_NAME,stls.CALG_ID,stls.STLS_DATE_CREATED,stls.STLS_COUNT_FREQ,stls.STLS_VALID_FROM,stls.STLS_VALID_TO,stls.SSTR_ID,stls.STLS_TOLERANCE,stls.STLS_DESCRIPTION,stls.STLS_DATE_MODIFIED,stls.AUSR_ID_MODIFIED,stls.STLS_BLIND_COUNT,stls.LCOUNT,(SELECT COUNT(STLI_ID) FROM STOCK_TAKE_LST_ITM WHERE STOCK_TAKE_LST_ITM.STLS_ID = stls.STLS_ID) LINE_COUNT,stls.STLS_BY_PLANOGRAM,stls.STLS_POST_ST_ACTN,stls.RESN_ID_ST,stls.VALC_ID_STK_CAT,stls.VALC_ID_STK_COND FROM STOCK_TAKE_LIST stls WHERE stls.ORGU_ID = ? AND (UPPER(stls.STLS_LIST_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))  "
         + " OR UPPER(stls.STLS_DESCRIPTION) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY stls.STLS_LIST_NAME ASC";
      return s;
   }
   
   public Object[] populateSearchByListNameStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, String listName, int listNameSearchType, String description, int descriptionSearchType)
         throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
   {
      // Three parameters in placeholder order: org unit id, list-name pattern, description
      // pattern.
      Object[] params = new Object[3];
      int i = 0;

      params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey) orgUnitKey).getId();
      // Types 0 to 3 place % wildcards: with listName bread, type 1 gives bread%, type 2 gives
      // %bread, type 3 gives %bread% and type 0 leaves bread; any other value throws
      // UnknownSearchTypeException. Percent signs or underscores already in the caller's text are
      // not escaped, so under LIKE they still act as wildcards.
      switch (listNameSearchType)
      {
         case 1: // starts with
            listName = listName + "%";
            break;
         case 2: // ends with
            listName = "%" + listName;
            break;
         case 3: // contains
            listName = "%" + listName + "%";
            break;
         case 0: // exact match
            break;
         default:
            throw new UnknownSearchTypeException("Unknown search type: listNameSearchType=" + listNameSearchType);
      }
      params[i++] = listName;
      // The description pattern is built the same way from its own search type, so the two texts
      // can use different match modes, for example starts-with on the name and contains on the
      // description.
      switch (descriptionSearchType)
      {
         case 1: // starts with
            description = description + "%";
            break;
         case 2: // ends with
            description = "%" + description;
            break;
         case 3: // contains
            description = "%" + description + "%";
            break;
         case 0: // exact match
            break;
         default:
            throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
      }
      params[i++] = description;
      return params;
   }

   /**
    * Returns the lists of one org unit whose STLS_VALID_FROM is on or before validFrom, earliest
    * first; STLS_VALID_TO is not consulted. The checks, the blockSize 0 shortcut and the exception
    * handling match fetchByListName.
    */
   public RecordBlock searchByDate(ITransactionContext transactionContext, PrimaryKey orgUnitKey, DateOnly validFrom, int start, int blockSize)
         throws PersistenceException
   {
      if (start < 1)
      {
         throw new InvalidStartRecordException("start must be at least 1");
      }
      if (orgUnitKey == null)
      {
         throw new IllegalArgumentException("orgUnitKey cannot be null");
      }
      if (validFrom == null)
      {
         throw new IllegalArgumentException("validFrom cannot be null");
      }
      List list = new ArrayList();
      RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

      if (blockSize != 0)
      {
         try
         {
            Object[] params = populateSearchByDateStatement(transactionContext, orgUnitKey, validFrom);
            list = jdbctemplate.query(getSearchByDateStatement(), params, getArgumentTypes(params), createRowMapper());
            recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
         }
         catch (PersistenceException pe)
         {
            throw pe;
         }
         catch (Exception sqle)
         {
            log.error("Caught Exception" , sqle);
            throw new PersistenceException("Caught exception", sqle);
         }
      }
      return recordBlock;
   }
   
   public String getSearchByDateStatement()
   {
      String s = "SELECT stls.STLS_ID,stls.ORGU_ID,stls.STLS_LIST_NAME,stls.CALG_ID,stls.STLS_DATE_CREATED,stls.STLS_COUNT_FREQ,stls.STLS_VALID_FROM,stls.STLS_VALID_TO,stls.SSTR_ID,stls.STLS_TOLERANCE,stls.STLS_DESCRIPTION,stls.STLS_DATE_MODIFIED,stls.AUSR_ID_MODIFIED,stls.STLS_BLIND_COUNT,stls.LCOUNT,(SELECT COUNT(STLI_ID) FROM STOCK_TAKE_LST_ITM WHERE STOCK_TAKE_LST_ITM.STLS_ID = stls.STLS_ID) LINE_COUNT,stls.STLS_BY_PLANOGRAM,stls.STLS_POST_ST_ACTN,stls.RESN_ID_ST,stls.VALC_ID_STK_CAT,stls.VALC_ID_STK_COND FROM STOCK_TAKE_LIST stls WHERE stls.ORGU_ID = ? AND stls.STLS_VALID_FROM <= ? ORDER BY stls.STLS_VALID_FROM ASC";
      return s;
   }
   
   public Object[] populateSearchByDateStatement(ITransactionContext transactionContext, PrimaryKey orgUnitKey, DateOnly validFrom)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = new Object[2];
      int i = 0;

      params[i++] = orgUnitKey == null ? null : ((SimplePrimaryKey) orgUnitKey).getId();
      // The DateOnly is converted with databaseDateOnly, the same conversion used when
      // STLS_VALID_FROM is written on create and update.
      params[i++] = PersistenceDates.databaseDateOnly(validFrom);
      return params;
   }
   
   public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
         throws PersistenceException
   {
      // Runs update statement 1 through the inherited updateImpl and returns the DTO it gives
      // back.
      dto = updateImpl(transactionContext, dto, 1);
      return dto;
   }
   
   public String getUpdateStatement(int statementNumber)
   {
      switch (statementNumber)
      {
         case 1:
            // Writes every stored column from the DTO, STLS_ID included, and increments LCOUNT in
            // the database; the WHERE clause requires both the id and the LCOUNT the DTO holds, so
            // once another writer has incremented LCOUNT no row matches. LINE_COUNT is not a
            // stored column and is not written.
            String s = "UPDATE STOCK_TAKE_LIST SET STLS_ID=?,ORGU_ID=?,STLS_LIST_NAME=?,CALG_ID=?,STLS_DATE_CREATED=?,STLS_COUNT_FREQ=?,STLS_VALID_FROM=?,STLS_VALID_TO=?,SSTR_ID=?,STLS_TOLERANCE=?,STLS_DESCRIPTION=?,STLS_DATE_MODIFIED=?,AUSR_ID_MODIFIED=?,STLS_BLIND_COUNT=?,STLS_BY_PLANOGRAM=?,STLS_POST_ST_ACTN=?,RESN_ID_ST=?,VALC_ID_STK_CAT=?,VALC_ID_STK_COND=?,LCOUNT=LCOUNT+1 WHERE STLS_ID = ? AND LCOUNT = ?";
            return s;
         default:
            // Only statement 1 exists; other numbers throw Error here, while the populate methods
            // throw SQLException or PersistenceException for the same case.
            throw new Error("Invalid statement number");
      }
   }
   
   public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = null;

      switch (statementNumber)
      {
         case 1:
            // 21 parameters: the 19 SET values in SET order, then the id and the LCOUNT for the
            // WHERE clause. The primary key is bound twice, so the SET rewrites STLS_ID with its
            // current value.
            params = new Object[21];
            StockTakeListBaseDTO stockTakeListBaseDTO = (StockTakeListBaseDTO) dto;
            int i = 0;

            params[i++] = stockTakeListBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getPrimaryKey()).getId();
            params[i++] = stockTakeListBaseDTO.getOrgUnitKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getOrgUnitKey()).getId();
            params[i++] = stockTakeListBaseDTO.getListName();
            params[i++] = stockTakeListBaseDTO.getCalendarGroupKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getCalendarGroupKey()).getId();
            params[i++] = PersistenceDates.databaseDateOnly(stockTakeListBaseDTO.getDateCreated());
            params[i++] = new Long(stockTakeListBaseDTO.getCountFrequency());
            params[i++] = PersistenceDates.databaseDateOnly(stockTakeListBaseDTO.getValidFrom());
            params[i++] = PersistenceDates.databaseDateOnly(stockTakeListBaseDTO.getValidTo());
            params[i++] = stockTakeListBaseDTO.getSectionStructureKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getSectionStructureKey()).getId();
            params[i++] = new Integer(stockTakeListBaseDTO.getTolerance());
            params[i++] = stockTakeListBaseDTO.getDescription();
            params[i++] = PersistenceDates.databaseDate(stockTakeListBaseDTO.getDateModified());
            params[i++] = stockTakeListBaseDTO.getLastModifiedByUserKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getLastModifiedByUserKey()).getId();
            // Booleans are bound as Boolean objects, while createDTO reads these columns back with
            // getInt and tests for 1.
            params[i++] = new Boolean(stockTakeListBaseDTO.getBlindCount());
            params[i++] = new Boolean(stockTakeListBaseDTO.getByPlanogram());
            params[i++] = stockTakeListBaseDTO.getPostAction() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getPostAction()).getId();
            params[i++] = stockTakeListBaseDTO.getReason() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getReason()).getId();
            params[i++] = stockTakeListBaseDTO.getCategory() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getCategory()).getId();
            params[i++] = stockTakeListBaseDTO.getCondition() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getCondition()).getId();
            params[i++] = stockTakeListBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getPrimaryKey()).getId();
            // The DTO's LCount is used only for comparison in the WHERE clause; the SET computes
            // LCOUNT+1 itself rather than taking a value from the DTO.
            params[i++] = stockTakeListBaseDTO.getLCount();
            // The DTO is flagged persisted while its parameters are being built, not by any later
            // step in this class.
            dto.setPersisted();
            break;
         default:
            throw new SQLException("Invalid statement number");
      }
      return params;
   }
   
   public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
         throws PersistenceException
   {
      // Runs create statement 1 through the inherited createImpl and returns the DTO it gives
      // back.
      dto = createImpl(transactionContext, dto, 1);
      return dto;
   }
   
   public String getCreateStatement(int statementNumber)
   {
      switch (statementNumber)
      {
         case 1:
            // Inserts 20 columns; LCOUNT is supplied as a parameter in position 15, and
            // LINE_COUNT, being a computed value, is not stored.
            String s = "INSERT INTO STOCK_TAKE_LIST ( STLS_ID,ORGU_ID,STLS_LIST_NAME,CALG_ID,STLS_DATE_CREATED,STLS_COUNT_FREQ,STLS_VALID_FROM,STLS_VALID_TO,SSTR_ID,STLS_TOLERANCE,STLS_DESCRIPTION,STLS_DATE_MODIFIED,AUSR_ID_MODIFIED,STLS_BLIND_COUNT,LCOUNT,STLS_BY_PLANOGRAM,STLS_POST_ST_ACTN,RESN_ID_ST,VALC_ID_STK_CAT,VALC_ID_STK_COND)"
                  +"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            
            return s;
         default:
            throw new Error("Invalid statement number");
      }
   }

   protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
         throws PersistenceException
   {
      switch (statementNumber)
      {
         // For statement 1 the DTO receives a new key from getPrimaryKey. populateCreateStatement
         // binds that key as STLS_ID, so this must run first or the row is inserted with a NULL
         // id.
         case 1:
            ((StockTakeListBaseDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
            break;
         default:
            throw new PersistenceException("Invalid statement number");
      }
   }

   protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
         throws PersistenceException
   {
      switch (statementNumber)
      {
         case 1:
            // New keys are drawn from the STOCK_TAKE_LIST_SEQ sequence through the inherited
            // getNextDatabaseId.
            return getNextDatabaseId(transactionContext, "STOCK_TAKE_LIST_SEQ");
         default:
            throw new PersistenceException("Invalid statement number");
      }
   }
   
   public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
   {
      Object[] params = null;

      switch (statementNumber)
      {
         case 1:
            // 20 parameters, one for each column of the INSERT list and in the same order.
            params = new Object[20];
            StockTakeListBaseDTO stockTakeListBaseDTO = (StockTakeListBaseDTO) dto;
            int i = 0;
            // The DTO's LCount is reset to Constants.ZERO before binding, so each new row starts
            // at that value and the DTO holds the same value for later updates and deletes to
            // compare against.
            stockTakeListBaseDTO.setLCount(Constants.ZERO);

            params[i++] = stockTakeListBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getPrimaryKey()).getId();
            params[i++] = stockTakeListBaseDTO.getOrgUnitKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getOrgUnitKey()).getId();
            params[i++] = stockTakeListBaseDTO.getListName();
            params[i++] = stockTakeListBaseDTO.getCalendarGroupKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getCalendarGroupKey()).getId();
            params[i++] = PersistenceDates.databaseDateOnly(stockTakeListBaseDTO.getDateCreated());
            params[i++] = new Long(stockTakeListBaseDTO.getCountFrequency());
            params[i++] = PersistenceDates.databaseDateOnly(stockTakeListBaseDTO.getValidFrom());
            params[i++] = PersistenceDates.databaseDateOnly(stockTakeListBaseDTO.getValidTo());
            params[i++] = stockTakeListBaseDTO.getSectionStructureKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getSectionStructureKey()).getId();
            params[i++] = new Integer(stockTakeListBaseDTO.getTolerance());
            params[i++] = stockTakeListBaseDTO.getDescription();
            params[i++] = PersistenceDates.databaseDate(stockTakeListBaseDTO.getDateModified());
            params[i++] = stockTakeListBaseDTO.getLastModifiedByUserKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getLastModifiedByUserKey()).getId();
            params[i++] = new Boolean(stockTakeListBaseDTO.getBlindCount());
            // Position 15 is the LCount just reset, placed between the blind-count and
            // by-planogram flags to match the column list.
            params[i++] = stockTakeListBaseDTO.getLCount();
            params[i++] = new Boolean(stockTakeListBaseDTO.getByPlanogram());
            params[i++] = stockTakeListBaseDTO.getPostAction() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getPostAction()).getId();
            params[i++] = stockTakeListBaseDTO.getReason() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getReason()).getId();
            params[i++] = stockTakeListBaseDTO.getCategory() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getCategory()).getId();
            params[i++] = stockTakeListBaseDTO.getCondition() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getCondition()).getId();
            // As with update, the DTO is flagged persisted as part of building its parameters.
            dto.setPersisted();
            break;
         default:
            throw new PersistenceException("Invalid statement number");
      }
      return params;
   }
   
   public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
         throws PersistenceException
   {
      // Runs delete statement 1 through the inherited deleteImpl.
      deleteImpl(transactionContext, dto, 1);
   }
   
   public String getDeleteStatement(int statementNumber)
   {
      switch (statementNumber)
      {
         case 1:
            // The row is deleted only when both the id and LCOUNT still match, so a DTO whose
            // LCOUNT is older than the row's leaves the row in place.
            String s = "DELETE FROM STOCK_TAKE_LIST WHERE STLS_ID = ? AND LCOUNT = ?";
            
            return s;
         default:
            throw new Error("Invalid statement number");
      }
   }
   
   public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
         throws SQLException, UnsupportedMethodException, PersistenceException
   {
      Object[] params = null;

      switch (statementNumber)
      {
         case 1:
            params = new Object[2];
            StockTakeListBaseDTO stockTakeListBaseDTO = (StockTakeListBaseDTO) dto;
            int i = 0;

            // A null primary key binds NULL, which matches no row.
            params[i++] = stockTakeListBaseDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockTakeListBaseDTO.getPrimaryKey()).getId();
            // The LCount held on the DTO is bound as it is; nothing here increments or resets it.
            params[i++] = stockTakeListBaseDTO.getLCount();
            break;
         default:
            throw new SQLException("Invalid statement number");
      }
      return params;
   }
}
