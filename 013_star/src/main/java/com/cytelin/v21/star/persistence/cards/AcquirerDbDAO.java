/*
 * Maps acquirer rows from the ACQUIRER table, joined with ORGU_ACQUIRER_LINK for a merchant
 * number, to and from AcquirerDTO objects through a Spring JdbcTemplate. Each query pairs a
 * get...Statement method, which returns SQL with ? placeholders, with a populate...Statement
 * method, which builds the argument array in the same placeholder order. Every SELECT lists the
 * same nine columns in the order createDTO reads them. Inserts, updates and deletes go through the
 * base class with statement number 1, the only number the statement and populate methods accept.
 * Updates and deletes match on LCOUNT as well as ACQU_ID, and the DTO's lock count is kept in step
 * with the value in the database.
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
 * Uses the jdbctemplate, log and ...Impl helpers of BaseDbDAO. The merchant number is read through
 * the link-table join, but no insert, update or delete statement in this class writes it.
 */
public class AcquirerDbDAO extends BaseDbDAO implements IAcquirerDAO {

  public String getRequiredSchemaVersion() { return "3.35.0"; }

  /**
   * Builds an XML fragment for one ACQUIRER change: a table element carrying the DTO's action,
   * then, for each column, one element with the current value and one _OLD element with the
   * previous value. String fields pass through formatXML, and a null value produces no element at
   * all. The merchant number is included even though it belongs to the link table.
   */
  @Override
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
      AcquirerDTO acquirerDTO = (AcquirerDTO) dto;
      StringBuffer buffer = new StringBuffer();
      buffer.append("  <table name='ACQUIRER' action='").append(
              dto.getAction()).append("'>\n");
      // o is reused for every field, so each value is tested for null before its tags are
      // appended.
      Object o = null;
      o = acquirerDTO.getPrimaryKey();
      if (o != null) {
          buffer.append("    <ACQU_ID>").append(o).append("</ACQU_ID>\n");
      }
      o = acquirerDTO.getOldPrimaryKey();
      if (o != null) {
          buffer.append("    <ACQU_ID_OLD>").append(o).append(
                  "</ACQU_ID_OLD>\n");
      }
      o = formatXML(acquirerDTO.getName());
      if (o != null) {
          buffer.append("    <ACQU_NAME>").append(o).append("</ACQU_NAME>\n");
      }
      o = formatXML(acquirerDTO.getOldName());
      if (o != null) {
          buffer.append("    <ACQU_NAME_OLD>").append(o).append(
                  "</ACQU_NAME_OLD>\n");
      }
      o = formatXML(acquirerDTO.getPhone1());
      if (o != null) {
          buffer.append("    <ACQU_PHONE1>").append(o).append(
                  "</ACQU_PHONE1>\n");
      }
      o = formatXML(acquirerDTO.getOldPhone1());
      if (o != null) {
          buffer.append("    <ACQU_PHONE1_OLD>").append(o).append(
                  "</ACQU_PHONE1_OLD>\n");
      }
      o = formatXML(acquirerDTO.getPhone2());
      if (o != null) {
          buffer.append("    <ACQU_PHONE2>").append(o).append(
                  "</ACQU_PHONE2>\n");
      }
      o = formatXML(acquirerDTO.getOldPhone2());
      if (o != null) {
          buffer.append("    <ACQU_PHONE2_OLD>").append(o).append(
                  "</ACQU_PHONE2_OLD>\n");
      }
      // Code length is an int and can never be null, so both of its elements are always written,
      // even when the value is zero. For example, a length changed from 4 to 6 gives
      // <ACQU_CODE_LENGTH>6 and <ACQU_CODE_LENGTH_OLD>4.
      buffer.append("    <ACQU_CODE_LENGTH>").append(acquirerDTO.getCodeLength()).append("</ACQU_CODE_LENGTH>\n");
      buffer.append("    <ACQU_CODE_LENGTH_OLD>").append(acquirerDTO.getOldCodeLength()).append("</ACQU_CODE_LENGTH_OLD>\n");
      o = formatXML(acquirerDTO.getNetworkUserIdentifier());
      if (o != null) {
          buffer.append("    <ACQU_NUI>").append(o).append("</ACQU_NUI>\n");
      }
      o = formatXML(acquirerDTO.getOldNetworkUserIdentifier());
      if (o != null) {
          buffer.append("    <ACQU_NUI_OLD>").append(o).append(
                  "</ACQU_NUI_OLD>\n");
      }
      o = formatXML(acquirerDTO.getNetworkUserAddress());
      if (o != null) {
          buffer.append("    <ACQU_NUA>").append(o).append("</ACQU_NUA>\n");
      }
      o = formatXML(acquirerDTO.getOldNetworkUserAddress());
      if (o != null) {
          buffer.append("    <ACQU_NUA_OLD>").append(o).append(
                  "</ACQU_NUA_OLD>\n");
      }
      // The lock count and the merchant number are appended directly, without formatXML.
      o = acquirerDTO.getLCount();
      if (o != null) {
          buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
      }
      o = acquirerDTO.getOldLCount();
      if (o != null) {
          buffer.append("    <LCOUNT_OLD>").append(o).append(
                  "</LCOUNT_OLD>\n");
      }
      o = acquirerDTO.getMerchantNo();
      if (o != null) {
          buffer.append("    <OUAL_MERCHANT_NO>").append(o).append(
          "</OUAL_MERCHANT_NO>\n");
      }
      o = acquirerDTO.getOldMerchantNo();
      if (o != null) {
          buffer.append("    <OUAL_MERCHANT_NO_OLD>").append(o).append(
          "</OUAL_MERCHANT_NO_OLD>\n");
      }
      // Only the table element is closed here, so the fragment has no root element of its own.
      buffer.append("  </table>\n");
      return buffer.toString();
  }

  /**
   * Each query gets a fresh ResultMapper, which maps every row through createDTO.
   */
  protected RowMapper createRowMapper() throws SQLException, PersistenceException {
     return new ResultMapper();
   }

  /**
   * Adapts createDTO to Spring's RowMapper, whose mapRow may only throw SQLException. A
   * PersistenceException raised while building the DTO is rethrown as an SQLException that carries
   * only its message.
   */
  protected static final class ResultMapper implements RowMapper {
     public Object mapRow(ResultSet resultSet, int i) throws SQLException {
       try {
         return createDTO(resultSet);
       }
       catch (PersistenceException e) {
         throw new SQLException("Problem populating result: " + e.getMessage());
       }
     }
   }

  /**
  * Helper method to create a primary key from the Id.
  * @param Id id for primary key
  * @return Primary key representation
  */
 protected static SimplePrimaryKey simplePrimaryKey(BigDecimal Id)
 {
     // A NULL ACQU_ID column yields a null key rather than a key wrapping null, so callers can
     // test getPrimaryKey() for null, as the populate methods do.
     if (Id == null)
         return null;
     return new SimplePrimaryKey(Id);
 }


  /**
   * Builds one DTO from the current row by column position: id, name, two phones, code length,
   * NUI, NUA, LCOUNT, then merchant number. This order must match every SELECT statement in this
   * class. Each old value is set from the value just read, so the current and old pairs are equal
   * straight after loading.
   */
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException,
         PersistenceException {
         // index is post-incremented on every read, so adding a column to the SELECT lists needs a
         // read at the same position here, or every later field shifts by one.
         int index = 1;
         AcquirerDTO acquirerDTO = AcquirerDTOHome.create();
         acquirerDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
         acquirerDTO.setOldPrimaryKey(acquirerDTO.getPrimaryKey());
         acquirerDTO.setName(rs.getString(index++));
         acquirerDTO.setOldName(acquirerDTO.getName());
         acquirerDTO.setPhone1(rs.getString(index++));
         acquirerDTO.setOldPhone1(acquirerDTO.getPhone1());
         acquirerDTO.setPhone2(rs.getString(index++));
         acquirerDTO.setOldPhone2(acquirerDTO.getPhone2());
         // getInt returns 0 for a SQL NULL, so a missing code length loads as 0 and cannot be told
         // apart from a stored zero.
         acquirerDTO.setCodeLength(rs.getInt(index++));
         acquirerDTO.setOldCodeLength(acquirerDTO.getCodeLength());
         acquirerDTO.setNetworkUserIdentifier(rs.getString(index++));
         acquirerDTO.setOldNetworkUserIdentifier(acquirerDTO.getNetworkUserIdentifier());
         acquirerDTO.setNetworkUserAddress(rs.getString(index++));
         acquirerDTO.setOldNetworkUserAddress(acquirerDTO.getNetworkUserAddress());
         // The loaded LCOUNT is the value that update and delete later bind in their WHERE
         // clauses, so it must come from the same row.
         acquirerDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
         acquirerDTO.setOldLCount(acquirerDTO.getLCount());
         // Merchant no comes from the joined link table
         acquirerDTO.setMerchantNo(minimiseScale(rs.getBigDecimal(index++)));
         // An acquirer with no link row still produces a row here, and its OUAL_MERCHANT_NO column
         // is NULL.
         acquirerDTO.setOldMerchantNo(acquirerDTO.getMerchantNo());
         // Marks the DTO as both loaded and already persisted, so it stands for an existing row
         // rather than a new one.
         acquirerDTO.setLoaded();
         acquirerDTO.setPersisted();
         return acquirerDTO;
 }



  /**
   * Delegates entirely to the base class. getFetchByPrimaryKeyStatement and
   * populateFetchByPrimaryKeyStatement below are the statement and argument pair for a lookup by
   * ACQU_ID.
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
                                           PrimaryKey primaryKey) throws PersistenceException
 {
  return fetchByPrimaryKeyImpl(transactionContext,
                                primaryKey);
 }



  /**
   * The link table is joined on ACQU_ID alone, so an acquirer with several link rows comes back as
   * one row per link row, each carrying that row's merchant number.
   */
  public String getFetchByPrimaryKeyStatement() {
   String s
      = "SELECT acqu.ACQU_ID"
      + ",acqu.ACQU_NAME"
      + ",acqu.ACQU_PHONE1"
      + ",acqu.ACQU_PHONE2"
      + ",acqu.ACQU_CODE_LENGTH"
      + ",acqu.ACQU_NUI"
      + ",acqu.ACQU_NUA"
      + ",acqu.LCOUNT"
      // Also fetch associated merchant no for the acquirer
      + ", oal.OUAL_MERCHANT_NO"
      + " FROM ACQUIRER acqu"
      // Left outer join, so acquirers without a link row are still returned
      + " LEFT OUTER JOIN ORGU_ACQUIRER_LINK oal "
      + "on oal.ACQU_ID=acqu.ACQU_id "
      + " WHERE acqu.ACQU_ID = ?";

   return s;
 }



  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
                                                    PrimaryKey primaryKey)
      throws SQLException,UnsupportedMethodException,PersistenceException
 {
  // The key must be a SimplePrimaryKey, because it is cast to one; its BigDecimal id fills the
  // single placeholder. A null key binds NULL, and ACQU_ID = NULL matches no row in SQL.
  Object[] params = new Object[1];
  int i = 0;
  params[i++] = (primaryKey == null ? null
          : ((SimplePrimaryKey)primaryKey).getId());
  return params;
 }



  /**
   * Looks up by an exact name match and returns the first mapped row, or null when nothing
   * matches. Several rows can come back when names repeat or when the acquirer has more than one
   * link row; all rows after the first are dropped.
   */
  public AcquirerDTO fetchByName(ITransactionContext transactionContext,
                                 String name)
      throws PersistenceException
 {
  // The check runs before any query, so a null name raises IllegalArgumentException instead of
  // running a query that matches nothing.
  if (name == null)
  {
   throw new IllegalArgumentException("name cannot be null");
  }

  AcquirerDTO dto = null;
  try
  {
   Object[] params = populateFetchByNameStatement(transactionContext,
                                                  name);
    List list = jdbctemplate.query(getFetchByNameStatement(),
                                                            params,
                                                            getArgumentTypes(params),
                                                            createRowMapper());
    // The statement has no ORDER BY, so when several rows match, the database decides which one
    // comes first.
    if (list.size() > 0) dto = (AcquirerDTO)list.iterator().next();
    return dto;
  }
  catch (PersistenceException pe)
  {
    throw pe;
  }
  catch (Exception sqle)
  {
    // Any other exception, such as a DataAccessException from JdbcTemplate, is logged and wrapped
    // here. A PersistenceException is caught first and keeps its own type without being logged.
    log.error("Caught Exception", sqle);
  throw new PersistenceException("Caught exception",sqle);
  }
 }


  /**
   * Uses the same column list and join as the primary-key query, filtered by equality on ACQU_NAME
   * instead.
   */
  public String getFetchByNameStatement() {
    String s
       = "SELECT acqu.ACQU_ID"
       + ",acqu.ACQU_NAME"
       + ",acqu.ACQU_PHONE1"
       + ",acqu.ACQU_PHONE2"
       + ",acqu.ACQU_CODE_LENGTH"
       + ",acqu.ACQU_NUI"
       + ",acqu.ACQU_NUA"
       + ",acqu.LCOUNT"
       // Also fetch associated merchant no for the acquirer
       // We are joining with link table
       + ", oal.OUAL_MERCHANT_NO"
       + " FROM ACQUIRER acqu"
       // Left outer join, so acquirers without a link row are still returned
       + " LEFT OUTER JOIN ORGU_ACQUIRER_LINK oal "
       + "on oal.ACQU_ID=acqu.ACQU_id "
       + " WHERE acqu.ACQU_NAME = ?";

    return s;
  }

  public Object[] populateFetchByNameStatement(ITransactionContext transactionContext,
                                                    String name)
       throws SQLException,UnsupportedMethodException,PersistenceException
  {
   Object[] params = new Object[1];
   int i = 0;
   params[i++] = (name);
   return params;
  }

  /**
   * Returns the acquirers whose names match the pattern built from name and nameSearchType,
   * ordered by name and wrapped in a RecordBlock that starts at record number start. The SQL
   * returns every matching row; start and blockSize are only passed to RecordBlock and do not
   * limit the query.
   */
  public RecordBlock searchByName(ITransactionContext transactionContext,
                                     String name,
                                     int nameSearchType,
                                     int start,
                                     int blockSize)
     throws PersistenceException
 {
  // start counts from 1. It is checked before name, so a call with both a bad start and a null
  // name gets InvalidStartRecordException.
  if (start < 1)
  {
    throw new InvalidStartRecordException("start must be at least 1");
  }

  if (name == null)
  {
   throw new IllegalArgumentException("name cannot be null");
  }

  List list = new ArrayList();
  RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
  // A blockSize of 0 skips the query entirely and returns RecordBlock.EMPTY_BLOCK; a negative size
  // still runs the query.
  if (blockSize != 0)
  {
   try
   {
    Object[] params = populateSearchByNameStatement(transactionContext,
                                                    name,
                                                    nameSearchType);
     list = jdbctemplate.query(getSearchByNameStatement(),
                                                             params,
                                                             getArgumentTypes(params),
                                                             createRowMapper());
      // The last record number is start plus the row count minus one. For example, start 11 with 5
      // rows gives 15, and start 11 with no rows gives 10, one below start.
      recordBlock = new RecordBlock(list,
                                   start,
                                   blockSize,
                                   0,
                start + list.size() - 1);
   }
   catch (PersistenceException pe)
   {
     throw pe;
   }
   catch (Exception sqle)
   {
     log.error("Caught Exception", sqle);
     throw new PersistenceException("Caught exception",sqle);
   }
  }
  return recordBlock;
 }


  /**
   * Matches case-insensitively by upper-casing both the column and the pattern. The CAST gives the
   * parameter a fixed VARCHAR(50) type before UPPER is applied to it.
   */
  public String getSearchByNameStatement() {
    String s
       = "SELECT acqu.ACQU_ID"
       + ",acqu.ACQU_NAME"
       + ",acqu.ACQU_PHONE1"
       + ",acqu.ACQU_PHONE2"
       + ",acqu.ACQU_CODE_LENGTH"
       + ",acqu.ACQU_NUI"
       + ",acqu.ACQU_NUA"
       + ",acqu.LCOUNT"
       // Also fetch associated merchant no for the acquirer
       // We are joining with link table
       + ", oal.OUAL_MERCHANT_NO"
       + " FROM ACQUIRER acqu"
       // Left outer join, so acquirers without a link row are still returned
       + " LEFT OUTER JOIN ORGU_ACQUIRER_LINK oal "
       + "on oal.ACQU_ID=acqu.ACQU_id "
       + " WHERE UPPER(acqu.ACQU_NAME) "
       + "LIKE UPPER(CAST(? AS VARCHAR(50)))"
       + " ORDER BY acqu.ACQU_NAME ASC";

    return s;
  }

  /**
   * Turns nameSearchType into a LIKE pattern: 0 uses the name as it is, 1 matches names starting
   * with it, 2 names ending with it, and 3 names containing it. For example, "bank" with type 3
   * becomes "%bank%". Any other type throws UnknownSearchTypeException before the query runs.
   */
  public Object[] populateSearchByNameStatement(ITransactionContext transactionContext,
                                                    String name,
                                                    int nameSearchType)
       throws SQLException,UnsupportedMethodException,
              PersistenceException,UnknownSearchTypeException
  {
    Object[] params = new Object[1];
    int i = 0;
    switch (nameSearchType) {
      case 0:
        // Type 0 adds no wildcard, but the statement still uses LIKE, so any % or _ already in
        // name still acts as a wildcard.
        break;
      case 1:
        name = name + "%";
        break;
      case 2:
        name = "%" + name;
        break;
      case 3:
        name = "%" + name + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[i++] = (name);
    return params;
  }

  /**
   * Works like searchByName but keeps only acquirers linked to the organisation unit whose key is
   * given. The key is checked for null along with start and name.
   */
  public RecordBlock searchByNameOrgUnit(ITransactionContext transactionContext,
                                         String name,
                                         int nameSearchType,
                                         PrimaryKey primaryKey,
                                         int start,
                                         int blockSize)
     throws PersistenceException
 {
  if (start < 1)
  {
    throw new InvalidStartRecordException("start must be at least 1");
  }

  if (name == null)
  {
   throw new IllegalArgumentException("name cannot be null");
  }
  if (primaryKey == null)
  {
   throw new IllegalArgumentException("primaryKey cannot be null");
  }

  List list = new ArrayList();
  RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
  if (blockSize != 0)
  {
   try
   {
    Object[] params = populateSearchByNameOrgUnitStatement(transactionContext,
                                                           name,
                                                           nameSearchType,
                                                           primaryKey);
     list = jdbctemplate.query(getSearchByNameOrgUnitStatement(),
                                                             params,
                                                             getArgumentTypes(params),
                                                             createRowMapper());
      recordBlock = new RecordBlock(list,
                                   start,
                                   blockSize,
                                   0,
                start + list.size() - 1);
   }
   catch (PersistenceException pe)
   {
     throw pe;
   }
   catch (Exception sqle)
   {
     log.error("Caught Exception", sqle);
     throw new PersistenceException("Caught exception",sqle);
   }
  }
  return recordBlock;
 }


  /**
   * Joins the link table twice. oal, outer-joined on ACQU_ID alone, supplies the merchant number,
   * while oual, a plain comma join, keeps only acquirers linked to the given ORGU_ID. Because oal
   * is not filtered by unit, an acquirer with several link rows comes back once per link row, and
   * each row's merchant number comes from that oal row, whichever unit it belongs to.
   */
  public String getSearchByNameOrgUnitStatement() {
    String s
       = "SELECT acqu.ACQU_ID"
       + ",acqu.ACQU_NAME"
       + ",acqu.ACQU_PHONE1"
       + ",acqu.ACQU_PHONE2"
       + ",acqu.ACQU_CODE_LENGTH"
       + ",acqu.ACQU_NUI"
       + ",acqu.ACQU_NUA"
       + ",acqu.LCOUNT"
       // Also fetch associated merchant no for the acquirer
       // We are joining with link table
       + ", oal.OUAL_MERCHANT_NO"
       + " FROM ACQUIRER acqu"
       // Left outer join, so acquirers without a link row are still returned
       + " LEFT OUTER JOIN ORGU_ACQUIRER_LINK oal "
       + "on oal.ACQU_ID=acqu.ACQU_id "
       + " , ORGU_ACQUIRER_LINK oual"
       + " WHERE UPPER(acqu.ACQU_NAME) "
       + "LIKE UPPER(CAST(? AS VARCHAR(50))) "
       + "AND acqu.ACQU_ID = oual.ACQU_ID"
       + " AND oual.ORGU_ID = ?"
       + " ORDER BY acqu.ACQU_NAME ASC";

    return s;
  }

  public Object[] populateSearchByNameOrgUnitStatement(ITransactionContext transactionContext,
                                                    String name,
                                                    int nameSearchType,
                                                    PrimaryKey primaryKey)
       throws SQLException,UnsupportedMethodException,
              PersistenceException,UnknownSearchTypeException
  {
  // There are two placeholders, in statement order: the name pattern, then the organisation unit
  // id from the SimplePrimaryKey.
  Object[] params = new Object[2];
  int i = 0;
  // Applies the same pattern rules as populateSearchByNameStatement.
  switch (nameSearchType) {
   case 0:
     break;
   case 1:
     name = name + "%";
     break;
   case 2:
     name = "%" + name;
     break;
   case 3:
     name = "%" + name + "%";
     break;
   default:
     throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
  }
  params[i++] = (name);
  params[i++] = (primaryKey == null ? null
        : ((SimplePrimaryKey)primaryKey).getId());
  return params;
 }

  /**
   * Returns every acquirer linked to the given organisation unit, with the merchant number from
   * that link, wrapped in a RecordBlock just as searchByName does.
   */
  public RecordBlock searchByOrgUnit(ITransactionContext transactionContext,
                                     PrimaryKey primaryKey,
                                     int start,
                                     int blockSize)
     throws PersistenceException
 {
  if (start < 1)
  {
    throw new InvalidStartRecordException("start must be at least 1");
  }
  if (primaryKey == null)
  {
   throw new IllegalArgumentException("primaryKey cannot be null");
  }

  List list = new ArrayList();
  RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
  if (blockSize != 0)
  {
   try
   {
    Object[] params = populateSearchByOrgUnitStatement(transactionContext,
                                                           primaryKey);
     list = jdbctemplate.query(getSearchByOrgUnitStatement(),
                                                             params,
                                                             getArgumentTypes(params),
                                                             createRowMapper());
      recordBlock = new RecordBlock(list,
                                   start,
                                   blockSize,
                                   0,
                start + list.size() - 1);
   }
   catch (PersistenceException pe)
   {
     throw pe;
   }
   catch (Exception sqle)
   {
     log.error("Caught Exception", sqle);
     throw new PersistenceException("Caught exception",sqle);
   }
  }
  return recordBlock;
 }

  /**
   * The WHERE test on oal.ORGU_ID rejects the NULL columns that an unmatched outer join produces.
   * Acquirers without a link to this unit are therefore left out, and each row carries the
   * merchant number of its link to this unit.
   */
  public String getSearchByOrgUnitStatement() {
    String s
       = "SELECT acqu.ACQU_ID"
       + ",acqu.ACQU_NAME"
       + ",acqu.ACQU_PHONE1"
       + ",acqu.ACQU_PHONE2"
       + ",acqu.ACQU_CODE_LENGTH"
       + ",acqu.ACQU_NUI"
       + ",acqu.ACQU_NUA"
       + ",acqu.LCOUNT"
       // Also fetch associated merchant no for the acquirer
       // We are joining with link table
       + ", oal.OUAL_MERCHANT_NO"
       + " FROM ACQUIRER acqu"
       // Left outer join, so acquirers without a link row are still returned
       + " LEFT OUTER JOIN ORGU_ACQUIRER_LINK oal "
       + "on oal.ACQU_ID=acqu.ACQU_id "
       + " WHERE acqu.ACQU_ID = oal.ACQU_ID"
       + " AND oal.ORGU_ID = ?"
       + " ORDER BY oal.ORGU_ID ASC";

    return s;
  }

  public Object[] populateSearchByOrgUnitStatement(ITransactionContext transactionContext,
                                                    PrimaryKey primaryKey)
       throws SQLException,UnsupportedMethodException,PersistenceException
  {
  Object[] params = new Object[1];
  int i = 0;
  params[i++] = (primaryKey == null ? null
        : ((SimplePrimaryKey)primaryKey).getId());
  return params;
 }

  /**
   * Delegates to updateImpl with statement number 1, the only update statement defined.
   */
  public PersistenceEntity update(ITransactionContext transactionContext,
                       PersistenceEntity dto)
      throws PersistenceException
 {
  dto = updateImpl(transactionContext,
                   dto,
                   1);
  return dto;
 }

  /**
   * Optimistic locking: the row changes only while its LCOUNT still equals the value held by the
   * DTO, and the same statement increments LCOUNT. If another update has incremented it in
   * between, the WHERE clause matches no row. ACQU_ID is set to the same id it is matched on, so
   * the key stays the same.
   */
  public String getUpdateStatement(int statementNumber) {
  switch (statementNumber) {
  case 1:
    String s
      = "UPDATE ACQUIRER "
      + "SET "
      + "ACQU_ID=?"
      + ",ACQU_NAME=?"
      + ",ACQU_PHONE1=?"
      + ",ACQU_PHONE2=?"
      + ",ACQU_CODE_LENGTH=?"
      + ",ACQU_NUI=?"
      + ",ACQU_NUA=?"
      + ",LCOUNT=LCOUNT+1"
      + " WHERE ACQU_ID = ? AND"
      + " LCOUNT = ?";
    return s;
  default:
    // Unknown statement numbers throw java.lang.Error here. The populate methods throw
    // SQLException or PersistenceException instead.
    throw new Error("Invalid statement number");
  }
 }

  public Object[] populateUpdateStatement(ITransactionContext transactionContext,
                             PersistenceEntity dto, int statementNumber)
      throws SQLException,UnsupportedMethodException,PersistenceException
 {
  Object[] params = null;
  switch (statementNumber) {
   case 1:
    {
     // There are nine arguments: the seven SET values, then the id and the lock count for the
     // WHERE clause.
     params = new Object[9];
     AcquirerDTO acquirerDTO = (AcquirerDTO) dto;
     int i = 0;
     params[i++] = (acquirerDTO.getPrimaryKey() == null ? null
          : ((SimplePrimaryKey)acquirerDTO.getPrimaryKey()).getId());
     params[i++] = (acquirerDTO.getName());
     params[i++] = (acquirerDTO.getPhone1());
     params[i++] = (acquirerDTO.getPhone2());
     // Code length is a primitive int, so it is boxed to fit the Object array.
     params[i++] = new Integer(acquirerDTO.getCodeLength());
     params[i++] = (acquirerDTO.getNetworkUserIdentifier());
     params[i++] = (acquirerDTO.getNetworkUserAddress());
     params[i++] = (acquirerDTO.getPrimaryKey() == null ? null
          : ((SimplePrimaryKey)acquirerDTO.getPrimaryKey()).getId());
     // The lock count is captured before it is incremented below, so the WHERE clause uses the
     // value read from the database. For example, with LCount 4 the statement matches LCOUNT = 4,
     // the row goes to 5 and the DTO is set to 5. getLCount() must not be null, because add is
     // called on it.
     params[i++] = (acquirerDTO.getLCount());
      // Keep the in-memory lock count in step with LCOUNT=LCOUNT+1
      dto.setLCount(dto.getLCount().add(Constants.ONE));
      // The DTO's lock count and persisted flag change here, while the arguments are built, not
      // after the statement runs.
      dto.setPersisted();
     break;
    }
  default:
   throw new SQLException("Invalid statement number");
  }

  return params;
 }

  /**
   * Delegates to createImpl with statement number 1.
   */
  public PersistenceEntity create(ITransactionContext transactionContext,
                       PersistenceEntity dto)
      throws PersistenceException
 {
  dto = createImpl(transactionContext,
                   dto,
                   1);
  return dto;
 }

  /**
   * Inserts only ACQUIRER columns; no link-table row and no merchant number is written.
   */
  public String getCreateStatement(int statementNumber) {
  switch (statementNumber) {
  case 1:
    String s
      = "INSERT INTO ACQUIRER "
      + "("
      + " ACQU_ID"
      + ",ACQU_NAME"
      + ",ACQU_PHONE1"
      + ",ACQU_PHONE2"
      + ",ACQU_CODE_LENGTH"
      + ",ACQU_NUI"
      + ",ACQU_NUA"
      + ",LCOUNT"
      + ")VALUES(?,?,?,?,?,?,?,?)";
    return s;
  default:
     throw new Error("Invalid statement number");
  }
 }

  /**
   * Stores on the DTO the key that getPrimaryKey draws from the ACQUIRER_SEQ sequence.
   */
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
      throws PersistenceException {
    switch (statementNumber) {
    case 1:
        ((AcquirerDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext,
                                                       dto,
                                                       statementNumber));
      break;
    default:
      throw new PersistenceException("Invalid statement number");
    }
  }

  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
                                     PersistenceEntity dto,
                                     int statementNumber)
      throws PersistenceException
 {
 switch (statementNumber) {
  case 1:
     // Statement number 1 takes its id from the database sequence named ACQUIRER_SEQ through the
     // base-class getNextDatabaseId.
     return getNextDatabaseId(transactionContext,
                              "ACQUIRER_SEQ");
  default:
     throw new PersistenceException("Invalid statement number");
 }
 }

  public Object[] populateCreateStatement(ITransactionContext transactionContext,
                             PersistenceEntity dto, int statementNumber)
      throws SQLException,UnsupportedMethodException,PersistenceException,
             PersistenceException
 {
  Object[] params = null;
  switch (statementNumber) {
   case 1:
    {
     params = new Object[8];
     AcquirerDTO acquirerDTO = (AcquirerDTO) dto;
     int i = 0;
     // Every new row starts with a lock count of 0. It is set on the DTO before being bound, so
     // the DTO matches the inserted row and a later update matches LCOUNT = 0.
     acquirerDTO.setLCount(Constants.ZERO);
     // The key is read from the DTO, so it must already be set, as populateDTOWithPrimaryKey does.
     // A null key binds NULL to ACQU_ID.
     params[i++] = (acquirerDTO.getPrimaryKey() == null ? null
          : ((SimplePrimaryKey)acquirerDTO.getPrimaryKey()).getId());
     params[i++] = (acquirerDTO.getName());
     params[i++] = (acquirerDTO.getPhone1());
     params[i++] = (acquirerDTO.getPhone2());
     params[i++] = new Integer(acquirerDTO.getCodeLength());
     params[i++] = (acquirerDTO.getNetworkUserIdentifier());
     params[i++] = (acquirerDTO.getNetworkUserAddress());
     params[i++] = (acquirerDTO.getLCount());
      dto.setPersisted();
     break;
    }
  default:
   // The create path reports a bad statement number as a PersistenceException.
   throw new PersistenceException("Invalid statement number");
  }

  return params;
 }

  /**
   * Delegates to deleteImpl with statement number 1.
   */
  public void delete(ITransactionContext transactionContext,
                     PersistenceEntity dto)
      throws PersistenceException
 {
  deleteImpl(transactionContext,
             dto,
             1);
 }

  public String getDeleteStatement(int statementNumber) {
  switch (statementNumber) {
  case 1:
    // Deletes the row only while LCOUNT still equals the DTO's lock count, so a row changed since
    // the DTO was read stays in place. Link-table rows are not touched.
    String s
      = "DELETE FROM ACQUIRER WHERE ACQU_ID = ? AND LCOUNT = ?";
    return s;
  default:
    throw new Error("Invalid statement number");
  }
 }

  public Object[] populateDeleteStatement(ITransactionContext transactionContext,
                             PersistenceEntity dto, int statementNumber)
      throws SQLException,UnsupportedMethodException,PersistenceException
 {
  Object[] params = null;
  switch (statementNumber) {
   case 1:
    {
     params = new Object[2];
     AcquirerDTO acquirerDTO = (AcquirerDTO) dto;
     int i = 0;
     // The arguments are the id, then the lock count. Unlike update, delete does not change the
     // DTO's lock count.
     params[i++] = (acquirerDTO.getPrimaryKey() == null ? null
          : ((SimplePrimaryKey)acquirerDTO.getPrimaryKey()).getId());
     params[i++] = (acquirerDTO.getLCount());
     break;
    }
  default:
   throw new SQLException("Invalid statement number");
  }

  return params;
 }

}
