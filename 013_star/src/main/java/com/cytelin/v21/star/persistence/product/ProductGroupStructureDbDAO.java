/*
 * Reads and writes rows of the PRODGP_STRUCTURE table as product group structure DTOs, using the
 * inherited Spring JdbcTemplate. Each lookup pairs a get...Statement method, which returns the
 * SQL, with a populate...Statement method, which returns the positional parameters in placeholder
 * order. The fetch and search methods run that pair through jdbctemplate.query with ResultMapper,
 * which hands each row to createDTO. Every SELECT lists the same twelve columns in the same order,
 * because createDTO reads them by position. The LCOUNT column is inserted as zero, incremented by
 * update, and matched by the WHERE clauses of update and delete.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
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
 * The jdbctemplate and log members used throughout are not declared in this class and come from
 * the superclass. The same is true of getArgumentTypes, getNextDatabaseId, minimiseScale and the
 * ...Impl methods.
 */
public class ProductGroupStructureDbDAO extends BaseDbDAO implements IProductGroupStructureDAO
{

  /**
   * The version of the schema required for this DAO.
   */
  public String getRequiredSchemaVersion()
  {
    // A fixed literal; nothing in this class reads or compares it.
    return "3.40.0";
  }

  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    final ProductGroupStructureDTO productgroupstructure = (ProductGroupStructureDTO) dto;
    final StringBuffer s = new StringBuffer();
    // The result is always the same two lines: an opening table element whose only attribute is
    // the entity's action, followed by its closing tag, with nothing between them.
    s.append("  <table name='' action='").append(dto.getAction()).append("'>\n");
    PersistenceEntity oldDto = null;
    s.append("  </table>\n");
    return s.toString();
  }

  /**
   * Creates and returns the RowMapper object that will handle the mapping of a ResultSet row to the
   * appropriate values in the DTO.
   */
  protected RowMapper createRowMapper() throws java.sql.SQLException, PersistenceException
  {
    // The mapper holds no state, so returning a new one on each call gives every query an
    // independent instance.
    return new ResultMapper();
  }

  /*
   * Handles the mapping of a ResultSet row to the appropriate values in the DTO.
   */
  protected static final class ResultMapper implements RowMapper
  {

    /**
     * Spring calls this once for each result row; the row index i is not used, and all the work is
     * done by createDTO.
     */
    public Object mapRow(final ResultSet rs, final int i) throws SQLException
    {
      try
      {
        return createDTO(rs);
      }
      catch (PersistenceException e)
      {
        // RowMapper.mapRow may only throw SQLException, so only the persistence error's message is
        // carried across. JdbcTemplate then translates the SQLException into its own unchecked
        // exception, which the callers below catch as Exception and wrap in a
        // PersistenceException.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal keyValue)
  {
    // A SQL NULL key column yields a null key rather than a key wrapping null. This keeps the
    // "getX() == null" tests in the populate methods meaningful for values read from the database.
    return keyValue == null ? null : new SimplePrimaryKey(keyValue);
  }

  /**
   * Builds and returns a lightweight transfer object.
   */
  protected static PersistenceEntity createDTO(final ResultSet rs) throws SQLException,
      PersistenceException
  {
    // Columns are read strictly by position, so col must advance in the SELECT order: id, name,
    // description, live flag, from date, to date, org unit, max levels, constant, location, the
    // null structure-type column, and LCOUNT. Adding or moving a column in any SELECT below needs
    // the same change here, or later values land in the wrong fields.
    int col = 1;
    ProductGroupStructureDTO dto = ProductGroupStructureDTOHome.create();
    dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(col++)));
    // Each value is also stored as its old counterpart, so the DTO keeps the value as loaded next
    // to the one a caller may later change.
    dto.setOldPrimaryKey(dto.getPrimaryKey());

    dto.setName(rs.getString(col++));
    dto.setOldName(dto.getName());

    dto.setDescription(rs.getString(col++));
    dto.setOldDescription(dto.getDescription());

    // Only the stored value 1 maps to true. Zero, any other number, and SQL NULL all give false,
    // because getInt returns 0 for NULL.
    dto.setLive(rs.getInt(col++) == 1);
    dto.setOldLive(dto.getLive());

    // The date is read as a string and passed through PersistenceDates.dateOnly. The update and
    // create statements bind it back through databaseDateOnly.
    dto.setFromDate(PersistenceDates.dateOnly(rs.getString(col++)));
    dto.setOldFromDate(dto.getFromDate());

    dto.setToDate(PersistenceDates.dateOnly(rs.getString(col++)));
    dto.setOldToDate(dto.getToDate());

    dto.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(col++)));
    dto.setOldOrgUnit(dto.getOrgUnit());

    // getInt returns 0 for SQL NULL, so a missing max-levels value, or a missing constant below,
    // reads as 0 and cannot be told apart from a stored 0.
    dto.setMaxLevels(rs.getInt(col++));
    dto.setOldMaxLevels(dto.getMaxLevels());

    dto.setConstant(rs.getInt(col++));
    dto.setOldConstant(dto.getConstant());

    dto.setLocationId(simplePrimaryKey(rs.getBigDecimal(col++)));
    dto.setOldLocationId(dto.getLocationId());

    // Every SELECT in this class puts cast(null as integer) in this position, so the structure
    // type read here is always null.
    dto.setStructureType(rs.getString(col++));
    dto.setOldStructureType(dto.getStructureType());

    // LCOUNT has no old counterpart. It is the counter that the update and delete WHERE clauses
    // compare against, and it is passed through the inherited minimiseScale before being stored.
    dto.setLCount(minimiseScale(rs.getBigDecimal(col++)));

    // The loaded and persisted flags are set only after every field is filled, so a failure
    // part-way through throws before the DTO is flagged.
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }

// ----------------------------------------------------------------------------
//                      PRODGP_STRUCTURE Table Statements
// ----------------------------------------------------------------------------

  /**
   * Fetches a product group structure record by its primary key.
   */
  public PersistenceEntity fetchByPrimaryKey(
                              ITransactionContext transactionContext, 
                              PrimaryKey in_primarykey1) throws PersistenceException {
    // Delegates to the inherited fetchByPrimaryKeyImpl. Unlike fetchByPK, nothing here rejects a
    // null key before that call.
    return fetchByPrimaryKeyImpl(transactionContext, in_primarykey1);
  }

  /*
   * Returns the sql statement used to fetch a ProductGroupStructure record.
   */
  public String getFetchByPrimaryKeyStatement()
  {
    // Produces the same SQL as getFetchByPKStatement: the twelve mapped columns, filtered on
    // PSTR_ID with one placeholder.
    StringBuffer sb = new StringBuffer();
    sb
        .append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.PSTR_ID = ?");
    return sb.toString();
  }

  /*
   * Populates the fetchByPrimaryKey prepared statement for the sql statement used to fetch a
   * ProductGroupStructure record.
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey in_primarykey1)
      throws SQLException, UnsupportedMethodException, PersistenceException
  {
    final Object[] params = new Object[1];
    int i = 0;
    // A null key binds SQL NULL, and "PSTR_ID = NULL" matches no row. A key of any PrimaryKey type
    // other than SimplePrimaryKey fails the cast.
    params[i++] = (in_primarykey1 == null) ? null : ((SimplePrimaryKey) in_primarykey1).getId();
    return params;
  }

  /**
   * Fetches a product group structure record by its primary key.
   */
  public ProductGroupStructureDTO fetchByPK(ITransactionContext transactionContext,
                                         PrimaryKey in_primarykey1) throws PersistenceException {
    // This check runs before any SQL, so a null key surfaces as IllegalArgumentException rather
    // than being wrapped as a PersistenceException.
    if(in_primarykey1 == null) {
      throw new IllegalArgumentException("primaryKey cannot be null");
    }
    ProductGroupStructureDTO out_productgroupstructure1 = null;
    try {
      final Object[] prepapreStatementParams = populateFetchByPKStatement(transactionContext, in_primarykey1);
      // getArgumentTypes derives the SQL types from the bound values themselves, here a single id.
      final List resultList = jdbctemplate.query(getFetchByPKStatement(),
        prepapreStatementParams,
        getArgumentTypes(prepapreStatementParams),
        createRowMapper());
      // Returns the first mapped row. When no row has this id, null is returned and no exception
      // is thrown.
      if(resultList.size() > 0) {
        out_productgroupstructure1 = (ProductGroupStructureDTO) resultList.iterator().next();
      }
    } catch (PersistenceException pe) {
        // A PersistenceException passes through unchanged. Anything else, such as Spring's
        // data-access exceptions or a failed key cast, is logged and then wrapped, so callers see
        // only PersistenceException or the IllegalArgumentException above.
        throw pe;
    } catch (Exception sqle) {
        log.error("Caught Exception",sqle);
        throw new PersistenceException("Caught exception",sqle);
    }
    return out_productgroupstructure1;
  }

  /**
   * SQL statement for fetchByPK method.
   */
  public String getFetchByPKStatement()
  {
    // The text is identical to getFetchByPrimaryKeyStatement; both must keep the column order that
    // createDTO reads.
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.PSTR_ID = ?");
    return sb.toString();
  }

  /**
   * Prepare statement for <code>getFetchByPKStatement</code> method.
   *
   * @param transactionContext
   * @param primaryKey
   */
  public Object[] populateFetchByPKStatement(final ITransactionContext transactionContext,
                                             final PrimaryKey primaryKey)
                                             throws SQLException, UnsupportedMethodException,
                                                    PersistenceException
  {
    final Object[] params = new Object[1];
    int i = 0;
    // fetchByPK rejects a null key before calling this, so the null branch only matters when other
    // callers use the method directly.
    params[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();
    return params;
  }


  /**
   * Fetches a product group structure record by it's name.
   */
  public ProductGroupStructureDTO fetchByName(ITransactionContext transactionContext,
                                         final String name) throws PersistenceException {
    // The null check comes first because a null name would otherwise bind NULL, and "PSTR_NAME =
    // NULL" never matches.
    if(name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    ProductGroupStructureDTO out_productgroupstructure1 =  null;
    try {
      final Object[] prepapreStatementParams = populateFetchByNameStatement(transactionContext, name);
      // PSTR_NAME is compared with "=" here, without UPPER or LIKE, so this needs the exact stored
      // text. searchByName, by contrast, does pattern and case-insensitive matching.
      final List resultList = jdbctemplate.query(getFetchByNameStatement(),
            prepapreStatementParams,
            getArgumentTypes(prepapreStatementParams),
            createRowMapper());
      // If several rows share the name, only the first is returned. With no ORDER BY in the SQL,
      // the database decides which row that is.
      if(resultList.size() > 0) {
        out_productgroupstructure1 = (ProductGroupStructureDTO) resultList.iterator().next();
      }
    } catch (PersistenceException pe) {
        throw pe;
    } catch (Exception sqle) {
        log.error("Caught Exception",sqle);
        throw new PersistenceException("Caught exception",sqle);
    }
    return out_productgroupstructure1;
  }

  /**
   * SQL statement for the fetchByName method.
   */
  public String getFetchByNameStatement()
  {
    StringBuffer sb = new StringBuffer();
       sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.PSTR_NAME = ?");
    return sb.toString();
  }

  /**
   * Prepare statement for the fetchByName method.
   *
   * @param transactionContext
   * @param name
   */
  public Object[] populateFetchByNameStatement(final ITransactionContext transactionContext,
                                              final String name) throws SQLException,
                                                                        UnsupportedMethodException,
                                                                        PersistenceException
  {
    final Object[] params = new Object[1];
    int i = 0;
    // The name is bound exactly as given, with no wildcards added.
    params[i++] = name;
    return params;
  }


  /**
   * Fetches a product group structure record by its name and constant.
   */
  public ProductGroupStructureDTO fetchByNameAndConstant(ITransactionContext transactionContext,
                                         final String name, final int constant) throws PersistenceException {
    // Only the name needs a null check, since the constant is a primitive int.
    if(name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    ProductGroupStructureDTO out_productgroupstructure1 = null;
    try {
      final Object[] prepapreStatementParams = populateFetchByNameAndConstantStatement(transactionContext, name, constant);
      final List resultList = jdbctemplate.query(getFetchByNameAndConstantStatement(),
        prepapreStatementParams,
        getArgumentTypes(prepapreStatementParams),
        createRowMapper());
      // When several rows share both name and constant, only the first is returned, and none
      // returns null.
      if(resultList.size() > 0) {
        out_productgroupstructure1 = (ProductGroupStructureDTO) resultList.iterator().next();
      }
    } catch (PersistenceException pe) {
        throw pe;
    } catch (Exception sqle) {
        log.error("Caught Exception",sqle);
        throw new PersistenceException("Caught exception",sqle);
    }
    return out_productgroupstructure1;
  }

  /**
   * SQL statement for fetchByNameAndConstant method.
   */
  public String getFetchByNameAndConstantStatement()
  {
    StringBuffer sb = new StringBuffer();
       sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // Both conditions must hold. The two placeholders take the name first and the constant second,
    // matching populateFetchByNameAndConstantStatement.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.PSTR_NAME = ? AND   pstr.PSTR_CONSTANT = ?");
    return sb.toString();
  }

  /**
   * Prepare statement for <code>getFetchByNameAndConstantStatement</code> method.
   *
   * @param transactionContext
   * @param name
   * @param constant
   */
  public Object[] populateFetchByNameAndConstantStatement(final ITransactionContext transactionContext,
                                             final String name, final int constant)
                                             throws SQLException, UnsupportedMethodException,
                                                    PersistenceException
  {
    final Object[] params = new Object[2];
    int i = 0;
    params[i++] = name;
    // The int is boxed so it fits the Object[] and gives getArgumentTypes an Integer to type.
    params[i++] = new Integer(constant);
    return params;
  }

  /**
   *  Searches by product group structure name within an org unit
   */

  public com.cytelin.v21.star.framework.persistence.RecordBlock searchByName(ITransactionContext transactionContext,
                   String name, int nameSearchType, PrimaryKey orgUnit,
                   int in_start, int in_blocksize)
    throws PersistenceException {
  // This is checked before the null checks, so a start below 1 raises InvalidStartRecordException
  // even when the name or org unit is also null.
  if (in_start < 1) {
    throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
  }
  if(name == null) {
    throw new IllegalArgumentException("name cannot be null");
  }
  if(orgUnit == null) {
    throw new IllegalArgumentException("orgUnit cannot be null");
  }
  final List out_vector_of_productgroupstructure = new ArrayList();
  // The block starts as EMPTY_BLOCK and is returned unchanged when in_blocksize is 0; in that case
  // no query runs and the search type is not validated.
  com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
  if (in_blocksize != 0) {
    try {
      final Object[] prepapreStatementParams = populateSearchByNameStatement(transactionContext, 
                                                                             name, 
                                                                             nameSearchType, 
                                                                             orgUnit);
      // The SQL has no row limit or offset, so every matching row is loaded into the list.
      // in_start and in_blocksize are only passed on to RecordBlock.
      out_vector_of_productgroupstructure
        .addAll(jdbctemplate.query(getSearchByNameStatement(), 
                                   prepapreStatementParams, 
                                   getArgumentTypes(prepapreStatementParams), 
                                   createRowMapper()));
      // The last argument counts the final loaded row from in_start. For example, with in_start 11
      // and 5 rows it is 11 + 5 - 1 = 15, and with no rows it is in_start - 1, here 10.
      rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, 
                                                                        in_start, 
                                                                        in_blocksize, 
                                                                        0, 
                                                                        in_start
                                                                          + out_vector_of_productgroupstructure
                                                                              .size() - 1);
    } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
      // Pattern errors from populateSearchByNameStatement, mapping errors, and JDBC failures all
      // leave through these two catches. A PersistenceException is rethrown as it is; anything
      // else is logged and wrapped.
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception",sqle);
      throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
    }
  }
  return rb;
}

  /**
   * SQL statement for searchByName method.
   */
  public String getSearchByNameStatement()
  {
    StringBuffer sb = new StringBuffer();
           sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // UPPER on both the column and the bound pattern makes the LIKE ignore case. The CAST gives
    // the placeholder a definite VARCHAR(255) type, and results come back sorted by name.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE UPPER(pstr.PSTR_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) AND pstr.ORGU_ID = ? ORDER BY pstr.PSTR_NAME ASC");
    return sb.toString();
  }

  /**
   * Prepare statement for the searchByName method.
   *
   * @param transactionContext
   * @param name
   * @param nameSearchType
   * @param orgUnit
   */
  public Object[] populateSearchByNameStatement(final ITransactionContext transactionContext,
                                                final String name, 
                                                final int nameSearchType,
                                                final PrimaryKey orgUnit) 
                                                throws SQLException, 
                                                       UnsupportedMethodException,
                                                       PersistenceException,
                                                       com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException
  {
    // Two slots in placeholder order: the LIKE pattern first, then the org unit id.
    final Object[] params = new Object[2];
    String searchString = name;
    int i = 0;
    // The search type decides where "%" wildcards go: 0 adds none, 1 appends one, 2 prepends one,
    // and 3 does both. For example, name "Fresh" with type 3 gives "%Fresh%", which after UPPER
    // matches "FRESH FOODS" as well as "Non-fresh".
    switch (nameSearchType)
    {
      case 0: // exact match
        break;
      case 1: // starts with
        searchString = name + "%";
        break;
      case 2: // ends with
        searchString =  "%" + name;
        break;
      case 3: // contains
        searchString =  "%" + name + "%";
        break;
      default:
      // Thrown before any SQL runs, so an unknown search type reads no rows.
      throw new com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException(
                  "Unknown search type: nameSearchType=" + nameSearchType);
    }    
    params[i++] = searchString;
    // searchByName has already rejected a null org unit, so only direct callers can reach the NULL
    // binding, which matches no row.
    params[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey) orgUnit).getId();
    return params;
  }


  /**
   *  Seach by Product Grand Parent name and Constant
   */

  public com.cytelin.v21.star.framework.persistence.RecordBlock searchByNameAndType(ITransactionContext transactionContext,
                   String name, int nameSearchType, PrimaryKey orgUnit, int constant,
                   int in_start, int in_blocksize)
    throws PersistenceException {
  // The flow matches searchByName: argument checks, an empty block for a block size of 0, a full
  // unlimited query, then RecordBlock. The only difference is the extra constant filter.
  if (in_start < 1) {
    throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
  }
  if(name == null) {
    throw new IllegalArgumentException("name cannot be null");
  }
  if(orgUnit == null) {
    throw new IllegalArgumentException("orgUnit cannot be null");
  }
  final List out_vector_of_productgroupstructure = new ArrayList();
  com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
  if (in_blocksize != 0) {
    try {
      final Object[] prepapreStatementParams = populateSearchByNameAndTypeStatement(transactionContext, 
                                                                                    name, 
                                                                                    nameSearchType, 
                                                                                    orgUnit, 
                                                                                    constant);
      // All rows matching the pattern, org unit and constant are loaded; block slicing is left
      // entirely to RecordBlock.
      out_vector_of_productgroupstructure
        .addAll(jdbctemplate.query(getSearchByNameAndTypeStatement(), 
                                   prepapreStatementParams, 
                                   getArgumentTypes(prepapreStatementParams), 
                                   createRowMapper()));
      // The end position follows the same arithmetic as searchByName: in_start plus the number of
      // loaded rows, minus one.
      rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, 
                                                                        in_start, 
                                                                        in_blocksize, 
                                                                        0, 
                                                                        in_start
                                                                          + out_vector_of_productgroupstructure
                                                                              .size() - 1);
    } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception",sqle);
      throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
    }
  }
  return rb;
}

  /**
   * SQL statement for searchByNameAndType method.
   */
  public String getSearchByNameAndTypeStatement()
  {
    StringBuffer sb = new StringBuffer();
           sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // Three placeholders, in order: the case-insensitive name pattern, the org unit id, and the
    // exact PSTR_CONSTANT value.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE UPPER(pstr.PSTR_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) AND pstr.ORGU_ID = ? AND pstr.PSTR_CONSTANT = ? ORDER BY pstr.PSTR_NAME ASC");
    return sb.toString();
  }

  /**
   * Prepare statement for the searchByNameAndType method.
   *
   * @param transactionContext
   * @param name
   * @param nameSearchType
   * @param orgUnit
   * @param constant
   */
  public Object[] populateSearchByNameAndTypeStatement(final ITransactionContext transactionContext,
                                                       final String name, 
                                                       final int nameSearchType, 
                                                       final PrimaryKey orgUnit,
                                                       final int constant) 
                                                       throws SQLException, 
                                                              UnsupportedMethodException,
                                                              PersistenceException,
                                                              com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException
  {
    // Three slots, which must follow the placeholder order: the pattern, the org unit id, and the
    // constant.
    final Object[] params = new Object[3];
    String searchString = name;
    int i = 0;
    switch (nameSearchType)
    {
      case 0: // exact match
        break;
      case 1: // starts with
        searchString = name + "%";
        break;
      case 2: // ends with
        searchString =  "%" + name;
        break;
      case 3: // contains
        searchString =  "%" + name + "%";
        break;
      default:
      throw new com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException(
                  "Unknown search type: nameSearchType=" + nameSearchType);
    }    
    params[i++] = searchString;
    params[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey) orgUnit).getId();
    // The constant is boxed last to fill the PSTR_CONSTANT placeholder.
    params[i++] = new Integer(constant);
    return params;
  }

  /**
   *  Seach by Product Grand Parent name and Constant 1 or 999991
   */

  public com.cytelin.v21.star.framework.persistence.RecordBlock searchDeptByName(ITransactionContext transactionContext,
                   String name, int nameSearchType, PrimaryKey orgUnit,
                   int in_start, int in_blocksize)
    throws PersistenceException {
  // Same checks and flow as searchByName. Only the SQL differs: the constant is fixed in the
  // statement instead of being taken as an argument.
  if (in_start < 1) {
    throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
  }
  if(name == null) {
    throw new IllegalArgumentException("name cannot be null");
  }
  if(orgUnit == null) {
    throw new IllegalArgumentException("orgUnit cannot be null");
  }
  final List out_vector_of_productgroupstructure = new ArrayList();
  com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
  if (in_blocksize != 0) {
    try {
      final Object[] prepapreStatementParams = populateSearchDeptByNameStatement(transactionContext, 
                                                                                 name, 
                                                                                 nameSearchType, 
                                                                                 orgUnit);
      out_vector_of_productgroupstructure
        .addAll(jdbctemplate.query(getSearchDeptByNameStatement(), 
                                   prepapreStatementParams, 
                                   getArgumentTypes(prepapreStatementParams), 
                                   createRowMapper()));
      // Every matching row, whichever of the two constants it carries, goes into one list, so both
      // kinds share the same block numbering.
      rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, 
                                                                        in_start, 
                                                                        in_blocksize, 
                                                                        0, 
                                                                        in_start
                                                                          + out_vector_of_productgroupstructure
                                                                              .size() - 1);
    } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception",sqle);
      throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
    }
  }
  return rb;
}

  /**
   * SQL statement for searchDeptByName method.
   */
  public String getSearchDeptByNameStatement()
  {
    StringBuffer sb = new StringBuffer();
           sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // The two accepted constant values are written into the SQL itself, so
    // populateSearchDeptByNameStatement binds only the pattern and the org unit.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE UPPER(pstr.PSTR_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) AND pstr.ORGU_ID = ? AND (pstr.PSTR_CONSTANT = 1 OR   pstr.PSTR_CONSTANT = 999991) ORDER BY pstr.PSTR_NAME ASC");
    return sb.toString();
  }

  /**
   * Prepare statement for the searchDeptByName method.
   *
   * @param transactionContext
   * @param name
   * @param nameSearchType
   * @param orgUnit
   */
  public Object[] populateSearchDeptByNameStatement(final ITransactionContext transactionContext,
                                                final String name, 
                                                final int nameSearchType,
                                                final PrimaryKey orgUnit) 
                                                throws SQLException, 
                                                       UnsupportedMethodException,
                                                       PersistenceException,
                                                       com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException
  {
    // Two slots, the same layout as populateSearchByNameStatement; the fixed constants need no
    // parameters.
    final Object[] params = new Object[2];
    String searchString = name;
    int i = 0;
    switch (nameSearchType)
    {
      case 0: // exact match
        break;
      case 1: // starts with
        searchString = name + "%";
        break;
      case 2: // ends with
        searchString =  "%" + name;
        break;
      case 3: // contains
        searchString =  "%" + name + "%";
        break;
      default:
      throw new com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException(
                  "Unknown search type: nameSearchType=" + nameSearchType);
    }    
    params[i++] = searchString;
    params[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey) orgUnit).getId();
    return params;
  }


  /**
   *  Seach by Product Grand Parent Description
   */

  public com.cytelin.v21.star.framework.persistence.RecordBlock searchByDescription(ITransactionContext transactionContext,
                   String description, int descriptionSearchType,
                   int in_start, int in_blocksize)
    throws PersistenceException {
  // This search spans all org units: unlike the name searches, it takes no org unit argument and
  // the SQL has no org unit filter.
  if (in_start < 1) {
    throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
  }
  if(description == null) {
    throw new IllegalArgumentException("description cannot be null");
  }
  final List out_vector_of_productgroupstructure = new ArrayList();
  com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
  if (in_blocksize != 0) {
    try {
      final Object[] prepapreStatementParams = populateSearchByDescriptionStatement(transactionContext,
                                                                                    description, 
                                                                                    descriptionSearchType);
      out_vector_of_productgroupstructure
        .addAll(jdbctemplate.query(getSearchByDescriptionStatement(), 
                                   prepapreStatementParams, 
                                   getArgumentTypes(prepapreStatementParams), 
                                   createRowMapper()));
      // The block spans from in_start to in_start plus the row count minus one, as in the other
      // searches.
      rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, 
                                                                        in_start, 
                                                                        in_blocksize, 
                                                                        0, 
                                                                        in_start
                                                                          + out_vector_of_productgroupstructure
                                                                              .size() - 1);
    } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
      throw pe;
    } catch (Exception sqle) {
      log.error("Caught Exception",sqle);
      throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
    }
  }
  return rb;
}

  /**
   * SQL statement for searchByDescription method.
   */
  public String getSearchByDescriptionStatement()
  {
    StringBuffer sb = new StringBuffer();
           sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // The description is matched case-insensitively through UPPER and LIKE, and rows are sorted by
    // description rather than by name.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE UPPER(pstr.PSTR_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) ORDER BY pstr.PSTR_DESC ASC");
    return sb.toString();
  }

  /**
   * Prepare statement for the searchByDescription method.
   *
   * @param transactionContext
   * @param description
   * @param descriptionSearchType
   */
  public Object[] populateSearchByDescriptionStatement(final ITransactionContext transactionContext,
                                                       final String description, 
                                                       final int descriptionSearchType) 
                                                       throws SQLException, 
                                                              UnsupportedMethodException,
                                                              PersistenceException,
                                                              com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException
  {
    // One slot, holding only the pattern. It is built the same way as the name patterns, and the
    // error message names descriptionSearchType.
    final Object[] params = new Object[1];
    String searchString = description;
    int i = 0;
    switch (descriptionSearchType)
    {
      case 0: // exact match
        break;
      case 1: // starts with
        searchString = description + "%";
        break;
      case 2: // ends with
        searchString =  "%" + description;
        break;
      case 3: // contains
        searchString =  "%" + description + "%";
        break;
      default:
      throw new com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException(
                  "Unknown search type: descriptionSearchType=" + descriptionSearchType);
    }    
    params[i++] = searchString;
    return params;
  }

  /**
   * Searches for product group structures for a given organisation unit.
   */
  public com.cytelin.v21.star.framework.persistence.RecordBlock searchByOrgUnit(ITransactionContext transactionContext,
                                                        PrimaryKey orgUnit,
                                                        int start, int blocksize)
                                                        throws PersistenceException
  {
    // Same validation order as the name searches: start first, then the null org unit.
    if (start < 1)
    {
      throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
    }
    if (orgUnit == null)
    {
      throw new IllegalArgumentException("orgUnit cannot be null");
    }
    final List out_vector_of_productgroupstructure = new ArrayList();
    com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
    if (blocksize != 0)
    {
      try
      {
        final Object[] prepapreStatementParams = populateSearchByOrgUnitStatement(transactionContext, orgUnit);
        out_vector_of_productgroupstructure.addAll(jdbctemplate.query(getSearchByOrgUnitStatement(),
            prepapreStatementParams,
            getArgumentTypes(prepapreStatementParams), 
            createRowMapper()));
        // Every row for the org unit is loaded before the RecordBlock is built; start and
        // blocksize do not reduce the query.
        rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, start, blocksize, 0, start
            + out_vector_of_productgroupstructure.size() - 1);
      }
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception",sqle);
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
      }
    }
    return rb;
  }

  /**
   * SQL statement for the searchByOrgUnit method.
   */
  public String getSearchByOrgUnitStatement()
  {
    final StringBuffer sb = new StringBuffer();
    sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // No ORDER BY, so row order, and therefore which rows fall into a given block, is left to the
    // database.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.ORGU_ID = ?");
    return sb.toString();
  }

  /**
   * Prepare statement for <code>getSearchByOrgUnitStatement</code> method.
   *
   * @param transactionContext
   * @param orgUnit
   */
  public Object[] populateSearchByOrgUnitStatement(final ITransactionContext transactionContext, final PrimaryKey orgUnit)
                                                                                                                    throws SQLException,
                                                                                                                           UnsupportedMethodException,
                                                                                                                           PersistenceException
  {

    final Object[] params = new Object[1];
    int i = 0;
    // searchByOrgUnit rejects null first, so the NULL branch only matters for direct callers.
    params[i++] = (orgUnit == null) ? null : ((SimplePrimaryKey) orgUnit).getId();
    return params;
  }

  /**
   * Searches for product group structures for a given location id.
   */
  public com.cytelin.v21.star.framework.persistence.RecordBlock searchByLocationId(ITransactionContext transactionContext,
                                                        PrimaryKey locationId,
                                                        int start, int blocksize)
                                                        throws PersistenceException
  {
    // Mirrors searchByOrgUnit, filtering on LOCN_ID instead of ORGU_ID.
    if (start < 1)
    {
      throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
    }
    if (locationId == null)
    {
      throw new IllegalArgumentException("locationId cannot be null");
    }
    final List out_vector_of_productgroupstructure = new ArrayList();
    com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
    if (blocksize != 0)
    {
      try
      {
        final Object[] prepapreStatementParams = populateSearchByLocationIdStatement(transactionContext, locationId);
        out_vector_of_productgroupstructure.addAll(jdbctemplate.query(getSearchByLocationIdStatement(),
            prepapreStatementParams,
            getArgumentTypes(prepapreStatementParams),
            createRowMapper()));
        // The end position is start plus the loaded row count minus one; for start 1 and 3 rows it
        // is 3.
        rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, start, blocksize, 0, start
            + out_vector_of_productgroupstructure.size() - 1);
      }
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception",sqle);
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
      }
    }
    return rb;
  }

  /**
   * SQL statement for the searchByLocationIdStatement method.
   */
  public String getSearchByLocationIdStatement()
  {
    final StringBuffer sb = new StringBuffer();
    sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // Like the org unit search, this has no ORDER BY, so block contents depend on database row
    // order.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.LOCN_ID = ?");
    return sb.toString();
  }

  /**
   * Prepare statement for <code>getSearchByLocationIdStatement</code> method.
   *
   * @param transactionContext
   * @param locationId
   */
  public Object[] populateSearchByLocationIdStatement(final ITransactionContext transactionContext, final PrimaryKey locationId)
                                                                                                                    throws SQLException,
                                                                                                                           UnsupportedMethodException,
                                                                                                                           PersistenceException
  {

    final Object[] params = new Object[1];
    int i = 0;
    // A null location binds NULL; searchByLocationId never passes one.
    params[i++] = (locationId == null) ? null : ((SimplePrimaryKey) locationId).getId();
    return params;
  }

  
/**
  * Fetches a product group structure record by its constant.
  */
  public ProductGroupStructureDTO fetchByConstant(final ITransactionContext transactionContext,
                                         final int constant) throws com.cytelin.v21.star.framework.persistence.PersistenceException
  {
  // There are no argument checks, since the only argument is a primitive int.
  ProductGroupStructureDTO out_productgroupstructure1 = null;
  try {
    final Object[] prapreStatementParams = populateFetchByConstantStatement(transactionContext, constant);
    final List resultList =
      jdbctemplate.query(getFetchByConstantStatement(),
                         prapreStatementParams,
                         getArgumentTypes(prapreStatementParams),
                         createRowMapper());
    // Several rows may share a constant. Only the first is returned, and which one is not fixed,
    // because the SQL has no ORDER BY.
    if (resultList.size() > 0) {
      out_productgroupstructure1 = (ProductGroupStructureDTO) resultList.iterator().next();
    }
  } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
    throw pe;
  } catch (Exception sqle) {
    log.error("Caught Exception",sqle);
    throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);
  }
  return out_productgroupstructure1;
}

  /**
   * getFetchByConstantStatement
   */
  public String getFetchByConstantStatement() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // The same SQL as getSearchByConstantStatement; fetchByConstant keeps one row, while
    // searchByConstant keeps them all.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.PSTR_CONSTANT = ?");
    return sb.toString();
  }
  
  /**
   * populateFetchByConstantStatement
   */
  public Object[] populateFetchByConstantStatement(final ITransactionContext transactionContext, final int constant)
  throws SQLException, UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
    final Object[] params = new Object[1];
    int i=0;
    // Boxed to Integer so getArgumentTypes can derive an integer SQL type from it.
    params[i++] = new Integer(constant);
    return params;
  }
  

  /**
   * searchByConstant
   */
  public com.cytelin.v21.star.framework.persistence.RecordBlock searchByConstant(final ITransactionContext transactionContext,
                                                      final int constant,
                                                      int start, int blocksize)
                                                      throws com.cytelin.v21.star.framework.persistence.PersistenceException
  { 
    // The start check is the only validation here, because the constant filter is a primitive int.
    if (start < 1)
    {
      throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
    }
    final List out_vector_of_productgroupstructure = new ArrayList();
    com.cytelin.v21.star.framework.persistence.RecordBlock rb = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
    if (blocksize != 0)
    {
      try 
      {
        final Object[] prapreStatementParams = populateSearchByConstantStatement(transactionContext, constant);
        out_vector_of_productgroupstructure.addAll(jdbctemplate.query(getSearchByConstantStatement(),
                                         prapreStatementParams,
                                         getArgumentTypes(prapreStatementParams),
                                         createRowMapper()));
        // All rows with this constant are loaded; the block's end position is start plus the row
        // count minus one.
        rb = new com.cytelin.v21.star.framework.persistence.RecordBlock(out_vector_of_productgroupstructure, start, blocksize, 0, start
              + out_vector_of_productgroupstructure.size() - 1);
      } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception",sqle);
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception",sqle);        
      }

    }
    return rb;
  }

  /**
   * getSearchByConstantStatement
   */
  public String getSearchByConstantStatement() {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT pstr.PSTR_ID,pstr.PSTR_NAME,pstr.PSTR_DESC,pstr.PSTR_IS_LIVE,pstr.PSTR_DATE_FROM,pstr.PSTR_DATE_TO,pstr.ORGU_ID,pstr.PSTR_MAX_LEVELS,pstr.PSTR_CONSTANT,pstr.LOCN_ID,");
    // The structure type is not read from the database; a null column keeps the column positions
    sb.append("cast(null as integer)");
    sb.append(",pstr.LCOUNT");
    // There is no ORDER BY, so the order of rows across blocks follows the database.
    sb.append(" FROM PRODGP_STRUCTURE pstr WHERE pstr.PSTR_CONSTANT = ?");
    return sb.toString();
  }
  
  /**
   * populateSearchByConstantStatement
   */
  public Object[] populateSearchByConstantStatement(final ITransactionContext transactionContext, final int constant)
  throws SQLException, UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
    final Object[] params = new Object[1];
    int i = 0;
    // The sole parameter is the constant, matching the single placeholder.
    params[i++] = new Integer(constant);
    return params;
  }
  
  /**
   * update1
   */
  public PersistenceEntity update(ITransactionContext transactionContext,
                                      PersistenceEntity in_persistenceentity1) throws PersistenceException {
    PersistenceEntity out_persistenceentity1 =
    in_persistenceentity1;
    // Statement number 1 is the only value that getUpdateStatement and populateUpdateStatement
    // accept.
    out_persistenceentity1 = updateImpl(transactionContext, out_persistenceentity1, 1);
    return out_persistenceentity1;
  }

  /**
   * getUpdateStatement
   */
  public String getUpdateStatement(int statementNumber) {
    switch (statementNumber) {
      case 1:
        StringBuffer sb1 = new StringBuffer();
        sb1.append("UPDATE PRODGP_STRUCTURE ");
        // PSTR_ID is rewritten with its own value. LCOUNT is not bound here; the database
        // increments it, so a stored 3 becomes 4.
        sb1.append("SET PSTR_ID=?,PSTR_NAME=?,PSTR_DESC=?,PSTR_IS_LIVE=?,PSTR_DATE_FROM=?,PSTR_DATE_TO=?,ORGU_ID=?,PSTR_MAX_LEVELS=?,PSTR_CONSTANT=?,LOCN_ID=?,LCOUNT=LCOUNT+1 ");
        sb1.append("WHERE PSTR_ID = ?");
        // The row changes only if its LCOUNT still equals the DTO's LCount. A DTO loaded before
        // another update carries the older count and no longer matches.
        sb1.append(" AND LCOUNT = ?");
        return sb1.toString();
    default:
      // Any other statement number throws an Error, which is unchecked, rather than an exception.
      throw new Error("Invalid statement number");
    }
  }

  
public Object[] populateUpdateStatement(ITransactionContext transactionContext,
                                             PersistenceEntity in_persistenceentity1, int statementNumber) throws SQLException, UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
  Object[] params = null;
  int i = 0;
  switch(statementNumber) {
    case 1:
      // Twelve slots: ten SET values in column order, then the id and LCount for the WHERE clause.
      // The order must follow the placeholders exactly.
      params = new Object[12];
      final ProductGroupStructureDTO productgroupstructure = (ProductGroupStructureDTO)in_persistenceentity1;
      i=0;

      params[i++] = productgroupstructure.getPrimaryKey() == null ? null
          : ((SimplePrimaryKey) productgroupstructure.getPrimaryKey()).getId();
      params[i++] = productgroupstructure.getName();
      params[i++] = productgroupstructure.getDescription();
      // The live flag is bound as a Boolean here, while createDTO reads it back with getInt and
      // treats only 1 as true.
      params[i++] = new Boolean(productgroupstructure.getLive());
      // Dates are converted with databaseDateOnly, the writing counterpart of the dateOnly call in
      // createDTO.
      params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDateOnly(productgroupstructure.getFromDate());
      params[i++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDateOnly(productgroupstructure.getToDate());
      params[i++] = productgroupstructure.getOrgUnit() == null ? null
          : ((SimplePrimaryKey) productgroupstructure.getOrgUnit()).getId();
      params[i++] = new Integer(productgroupstructure.getMaxLevels());
      params[i++] = new Integer(productgroupstructure.getConstant());
      params[i++] = productgroupstructure.getLocationId() == null ? null
          : ((SimplePrimaryKey) productgroupstructure.getLocationId()).getId();

// Where clause

      params[i++] = productgroupstructure.getPrimaryKey() == null ? null
          : ((SimplePrimaryKey) productgroupstructure.getPrimaryKey()).getId();

      // The DTO's current LCount fills the WHERE placeholder. This method does not change it, so
      // after the update the DTO still holds the pre-increment value.
      params[i++] = productgroupstructure.getLCount();

      // The entity is marked persisted while its parameters are built, that is, before the UPDATE
      // runs.
      in_persistenceentity1.setPersisted();
      return params;
  default:
    // Here an unknown statement number raises SQLException, whereas getUpdateStatement raises
    // Error.
    throw new SQLException("Invalid statement number");
  }
}

  /**
   * create1
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity in_persistenceentity1) throws PersistenceException {
    PersistenceEntity out_persistenceentity1 = in_persistenceentity1;
    // Delegates to the inherited createImpl with statement number 1, the only number the
    // create-side methods below accept.
    out_persistenceentity1 = createImpl(transactionContext, out_persistenceentity1, 1);
    return out_persistenceentity1;
  }

  /**
   * getCreateStatement
   */
  public String getCreateStatement(int statementNumber) {
    switch (statementNumber) {
      case 1:
        StringBuffer sb1 = new StringBuffer();
        sb1.append("INSERT INTO PRODGP_STRUCTURE ");
        // Eleven columns and eleven placeholders; LCOUNT is written from a bound value, not from a
        // database default.
        sb1.append("( PSTR_ID,PSTR_NAME,PSTR_DESC,PSTR_IS_LIVE,PSTR_DATE_FROM,PSTR_DATE_TO,ORGU_ID,PSTR_MAX_LEVELS,PSTR_CONSTANT,LOCN_ID,LCOUNT)");
        sb1.append("VALUES(?,?,?,?,?,?,?,?,?,?,?)");
        return sb1.toString();

    default:
      throw new Error("Invalid statement number");
    }
  }

  
protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity in_persistenceentity1,
                                         int statementNumber) throws PersistenceException {
  switch (statementNumber) {
    case 1:
    final ProductGroupStructureDTO out_productgroupstructure1 = (ProductGroupStructureDTO)in_persistenceentity1;
    // The DTO's primary key is replaced with a new id obtained for statement 1.
    out_productgroupstructure1.setPrimaryKey(getPrimaryKey(transactionContext, out_productgroupstructure1, statementNumber));
  break;
  default:
    throw new PersistenceException("Invalid statement number");
  }
}
  

protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
        throws PersistenceException {
  switch (statementNumber) {
    case 1:
      // Ids are drawn from the PRODGP_STRUCTURE_SEQ sequence through the inherited
      // getNextDatabaseId.
      return getNextDatabaseId(transactionContext, "PRODGP_STRUCTURE_SEQ");
  default:
    throw new PersistenceException("Invalid statement number");
  }
}

  
public Object[] populateCreateStatement(final ITransactionContext transactionContext,
                                        final PersistenceEntity in_persistenceentity1,
                                        final int statementNumber) throws SQLException,
                                                            UnsupportedMethodException,
                                                            com.cytelin.v21.star.framework.persistence.PersistenceException,
                                                            com.cytelin.v21.star.framework.persistence.PersistenceException {
  final Object[] params;
  int j;
  switch (statementNumber)
  {
    case 1:
      // Eleven slots in INSERT column order, with LCount last.
      params = new Object[11];
      final ProductGroupStructureDTO productgroupstructure = (ProductGroupStructureDTO) in_persistenceentity1;
      j = 0;
      
      /** set lock count for new record to zero */
      productgroupstructure.setLCount(Constants.ZERO);

      // A DTO without a primary key binds NULL for PSTR_ID.
      params[j++] = (productgroupstructure.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) productgroupstructure
          .getPrimaryKey()).getId();
      params[j++] = productgroupstructure.getName();
      params[j++] = productgroupstructure.getDescription();
      params[j++] = new Boolean(productgroupstructure.getLive());
      params[j++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDateOnly(productgroupstructure.getFromDate());
      params[j++] = com.cytelin.v21.star.framework.persistence.PersistenceDates.databaseDateOnly(productgroupstructure.getToDate());
      params[j++] = (productgroupstructure.getOrgUnit() == null) ? null : ((SimplePrimaryKey) productgroupstructure
          .getOrgUnit()).getId();
      params[j++] = new Integer(productgroupstructure.getMaxLevels());
      params[j++] = new Integer(productgroupstructure.getConstant());
      params[j++] = (productgroupstructure.getLocationId() == null) ? null : ((SimplePrimaryKey) productgroupstructure
          .getLocationId()).getId();
      // LCount now equals Constants.ZERO, so the WHERE clauses of a later update or delete on this
      // DTO match the new row until it is updated.
      params[j++] = productgroupstructure.getLCount();

      // As in populateUpdateStatement, the entity is marked persisted while parameters are built,
      // before the INSERT runs.
      in_persistenceentity1.setPersisted();
      return params;
    default:
    throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Invalid statement number");
  }
}

  /**
   * delete1
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity in_persistenceentity2) throws PersistenceException {
    // Delegates to the inherited deleteImpl with statement number 1.
    deleteImpl(transactionContext, in_persistenceentity2, 1);
  }

  /**
   * getDeleteStatement
   */
  public String getDeleteStatement(int statementNumber) {
    switch (statementNumber) {
      case 1:
        // The row is deleted only when both the id and LCOUNT match, so a DTO with an outdated
        // LCount deletes nothing.
        return "DELETE FROM PRODGP_STRUCTURE WHERE PSTR_ID = ? AND LCOUNT = ?";
    default:
      throw new Error("Invalid statement number");
    }
  }

  /**
   * Prepared statement substitution parameters for <code>getDeleteStatement</code> method.
   */
public Object[] populateDeleteStatement(final ITransactionContext transactionContext,
                                        final PersistenceEntity in_persistenceentity1, final int statementNumber) throws SQLException,
                                                                                                           UnsupportedMethodException,
                                                                                                           com.cytelin.v21.star.framework.persistence.PersistenceException {
  final Object[] params;
  int i;
  switch (statementNumber) {
    case 1:
    // Two slots: the id and then LCount. Unlike the create and update populate methods, this one
    // does not mark the entity persisted.
    params = new Object[2];
    final ProductGroupStructureDTO productgroupstructure = (ProductGroupStructureDTO) in_persistenceentity1;
    i = 0;
    params[i++] = (productgroupstructure.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) productgroupstructure
        .getPrimaryKey()).getId();

    params[i++] = productgroupstructure.getLCount();

    return params;
  default:
    // An unknown statement number raises SQLException here, while getDeleteStatement raises Error.
    throw new SQLException("Invalid statement number");
  }
}

}
