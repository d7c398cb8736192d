/*
 * Reads and writes PRICE table rows as PriceDTO objects over SQL, building on the inherited
 * BaseDbDAO machinery. Each query method checks its arguments, asks a populate method for the bind
 * values and a get-statement method for the SQL, runs both through the inherited jdbctemplate with
 * a ResultMapper, and wraps the rows in a RecordBlock. Every SELECT returns the same eighteen
 * columns in the same order, because createDTO reads them by position. Inserts, updates and
 * deletes go through the inherited createImpl, updateImpl and deleteImpl with statement number 1.
 * Updates and deletes match on LCOUNT, so they only touch a row whose lock count still equals the
 * one held in the DTO.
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
 * PriceDbDAO supports the persisting of Prices using
 * a Dbms back end system.
 */
public class PriceDbDAO extends BaseDbDAO implements IPriceDAO {

  public PriceDbDAO()
  {
    super();
  }
  // This method returns the schema version needed by this DAO
  public String getRequiredSchemaVersion()
  {
   // Returned as a constant on every call; no other method in this class reads it.
   return "3.35.0"; 
  } 
  // This method retuns a string representing the change XML required to bring 
  // an old row in the database up to date with the current row
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    // Builds one XML fragment for the PRICE table: a table element carrying the DTO's action, then
    // a pair of child elements per column, holding the current value and, under the same tag with
    // an _OLD suffix, the old value. A column whose value is null is left out, so a newly built
    // price whose old fields are all null yields only the current-value elements. Values are
    // appended in their toString form, so keys print however SimplePrimaryKey renders them.
    StringBuffer buffer = new StringBuffer();
    // The cast means any PersistenceEntity other than a PriceDTO fails here with a
    // ClassCastException rather than an UnsupportedMethodException.
    PriceDTO priceDTO = (PriceDTO)dto;
    buffer.append("  <table name='PRICE' action='").append(dto.getAction()).append("'>\n");
    // One Object slot is reused for every column, so each field is read once, null-checked, then
    // appended before the next one overwrites it.
    Object value = null;
    value = priceDTO.getPrimaryKey();
    if ( value != null )
      buffer.append("    <PRCE_ID>").append(value).append("</PRCE_ID>\n");
    value = priceDTO.getOldPrimaryKey();
    if ( value != null )
      buffer.append("    <PRCE_ID_OLD>").append(value).append("</PRCE_ID_OLD>\n");
    value = priceDTO.getProductId();
    if ( value != null )
      buffer.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
    value = priceDTO.getOldProductId();
    if ( value != null )
      buffer.append("    <PROD_ID_OLD>").append(value).append("</PROD_ID_OLD>\n");
    value = priceDTO.getPriceBandId();
    if ( value != null )
      buffer.append("    <PRIB_ID>").append(value).append("</PRIB_ID>\n");
    value = priceDTO.getOldPriceBandId();
    if ( value != null )
      buffer.append("    <PRIB_ID_OLD>").append(value).append("</PRIB_ID_OLD>\n");
    value = priceDTO.getPriceCodeId();
    if ( value != null )
      buffer.append("    <PRCC_ID>").append(value).append("</PRCC_ID>\n");
    value = priceDTO.getOldPriceCodeId();
    if ( value != null )
      buffer.append("    <PRCC_ID_OLD>").append(value).append("</PRCC_ID_OLD>\n");
    value = priceDTO.getPrice();
    if ( value != null )
      buffer.append("    <PRCE_PRICE>").append(value).append("</PRCE_PRICE>\n");
    value = priceDTO.getOldPrice();
    if ( value != null )
      buffer.append("    <PRCE_PRICE_OLD>").append(value).append("</PRCE_PRICE_OLD>\n");
    // Dates are first turned into text by PersistenceDates.javaSqlTimestampString, and the null
    // test is applied to that converted result rather than to the Date itself.
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getFromDate());
    if ( value != null )
      buffer.append("    <PRCE_FROM_DATE>").append(value).append("</PRCE_FROM_DATE>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getOldFromDate());
    if ( value != null )
      buffer.append("    <PRCE_FROM_DATE_OLD>").append(value).append("</PRCE_FROM_DATE_OLD>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getToDate());
    if ( value != null )
      buffer.append("    <PRCE_TO_DATE>").append(value).append("</PRCE_TO_DATE>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getOldToDate());
    if ( value != null )
      buffer.append("    <PRCE_TO_DATE_OLD>").append(value).append("</PRCE_TO_DATE_OLD>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getCreated());
    if ( value != null )
      buffer.append("    <PRCE_CREATED>").append(value).append("</PRCE_CREATED>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getOldCreated());
    if ( value != null )
      buffer.append("    <PRCE_CREATED_OLD>").append(value).append("</PRCE_CREATED_OLD>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getModified());
    if ( value != null )
      buffer.append("    <PRCE_MODIFIED>").append(value).append("</PRCE_MODIFIED>\n");
    value = PersistenceDates.javaSqlTimestampString(priceDTO.getOldModified());
    if ( value != null )
      buffer.append("    <PRCE_MODIFIED_OLD>").append(value).append("</PRCE_MODIFIED_OLD>\n");
    // Tax-included is appended without a null check, so both its current and old elements appear
    // in every fragment.
    buffer.append("    <PRCE_TAX_INCLUDED>").append(priceDTO.getTaxIncluded()).append("</PRCE_TAX_INCLUDED>\n");
    buffer.append("    <PRCE_TAX_INCLUDED_OLD>").append(priceDTO.getOldTaxIncluded()).append("</PRCE_TAX_INCLUDED_OLD>\n");
    value = priceDTO.getProductUnitOfSaleId();
    if ( value != null )
      buffer.append("    <PUOS_ID>").append(value).append("</PUOS_ID>\n");
    value = priceDTO.getOldProductUnitOfSaleId();
    if ( value != null )
      buffer.append("    <PUOS_ID_OLD>").append(value).append("</PUOS_ID_OLD>\n");
    value = priceDTO.getSellingCodeId();
    if ( value != null )
      buffer.append("    <SELC_ID>").append(value).append("</SELC_ID>\n");
    value = priceDTO.getOldSellingCodeId();
    if ( value != null )
      buffer.append("    <SELC_ID_OLD>").append(value).append("</SELC_ID_OLD>\n");
    value = priceDTO.getPriceControlId();
    if ( value != null )
      buffer.append("    <PCON_ID>").append(value).append("</PCON_ID>\n");
    value = priceDTO.getOldPriceControlId();
    if ( value != null )
      buffer.append("    <PCON_ID_OLD>").append(value).append("</PCON_ID_OLD>\n");
    // Like tax-included, the price control status pair is written unconditionally; a price loaded
    // through a left outer join with no control row carries status 0 from createDTO, and that 0 is
    // what appears here.
    buffer.append("    <PCON_STATUS>").append(priceDTO.getPriceControlStatus()).append("</PCON_STATUS>\n");
    buffer.append("    <PCON_STATUS_OLD>").append(priceDTO.getOldPriceControlStatus()).append("</PCON_STATUS_OLD>\n");
     // The lock count pair is included so the change record shows which LCOUNT the old and new
     // states were taken at.
     value = priceDTO.getLCount();
    if ( value != null )
      buffer.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
    value = priceDTO.getOldLCount();
    if ( value != null )
      buffer.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
  
  
    // Closes the table element; the fragment has no XML declaration or enclosing root element of
    // its own.
    buffer.append("  </table>\n");
    return buffer.toString();
  }

  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    // A new mapper is created for each query; it holds no state and only forwards each row to the
    // static createDTO.
    return new ResultMapper();
  }

  /**
   * Class to map results to Price
   */
  protected static final class ResultMapper implements RowMapper
  {
    /**
     * @inheritDoc
     */
    public Object mapRow(ResultSet rs, int row) throws SQLException
    {
      // Adapts createDTO to the RowMapper contract, whose mapRow may only throw SQLException; the
      // row index is not used because createDTO reads whatever row the cursor is on.
      try
      {
        return createDTO(rs);
      }
      catch (PersistenceException pe)
      {
        // Only the message of the PersistenceException is carried over; the original exception is
        // not attached as the cause, so its stack trace stops here.
        throw new SQLException("Problem populating result: " + pe.getMessage());
      }
    }
  }

  /**
   * Creates a new SimplePrimaryKey for the associated BigDecimal value
   * If that value represents <code>null</code>, then this method will return
   * <code>null</code>.
   * 
   * @param key The value for the new PrimaryKey
   * @return A SimplePrimary key with the associated BigDecimal value
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal key)
  {
    // Nullable foreign-key columns such as PUOS_ID, SELC_ID or PCON_ID come back from
    // getBigDecimal as null for SQL NULL; returning null here keeps the DTO field null instead of
    // holding a key that wraps null.
    if (key == null)
    {
      return null;
    }
    else
    {
      return new SimplePrimaryKey(key);
    }
  }

  /**
   * Creates a new concrete DTO instance for the current SQL row.<br>
   * Expects all the columns to be in the order of the select list.
   * 
   * @param rs Result set containing row of data to map.
   * @return Populated DTO instance.
   * @throws SQLException If a problem occurs.
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
  {
    // JDBC column indexes start at 1; c is incremented once per read, so each setter consumes the
    // next select-list column. Inserting, removing or reordering a read here shifts every later
    // field, so all eight SELECT statements in this class must change with it.
    int c = 1;
    PriceDTO dto = PriceDTOHome.create();
    dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(c++)));
    // Each current value is copied into its old counterpart straight after it is read, so a
    // freshly loaded DTO starts with current and old values equal, and getChangeXML emits
    // identical pairs until a setter changes one side.
    dto.setOldPrimaryKey(dto.getPrimaryKey());
    dto.setProductId(simplePrimaryKey(rs.getBigDecimal(c++)));
    dto.setOldProductId(dto.getProductId());
    dto.setPriceBandId(simplePrimaryKey(rs.getBigDecimal(c++)));
    dto.setOldPriceBandId(dto.getPriceBandId());
    // Column 4 comes from the joined PRICE_BAND row, not from PRICE; every query reaches it
    // through an inner join, so a price whose band row is missing is never returned.
    dto.setPriceBandCode(rs.getString(c++));
    dto.setOldPriceBandCode(dto.getPriceBandCode());
    dto.setPriceCodeId(simplePrimaryKey(rs.getBigDecimal(c++)));
    dto.setOldPriceCodeId(dto.getPriceCodeId());
    // The driver's BigDecimal is not stored directly; it first passes through the inherited
    // minimiseScale, as LCOUNT does at the end of the row.
    dto.setPrice(minimiseScale(rs.getBigDecimal(c++)));
    dto.setOldPrice(dto.getPrice());
    // Date columns are read with getString and parsed by PersistenceDates.date, so the driver's
    // text rendering of each timestamp is what that parser has to interpret.
    dto.setFromDate(PersistenceDates.date(rs.getString(c++)));
    dto.setOldFromDate(dto.getFromDate());
    dto.setToDate(PersistenceDates.date(rs.getString(c++)));
    dto.setOldToDate(dto.getToDate());
    dto.setCreated(PersistenceDates.date(rs.getString(c++)));
    dto.setOldCreated(dto.getCreated());
    dto.setModified(PersistenceDates.date(rs.getString(c++)));
    dto.setOldModified(dto.getModified());
    // Under JDBC, getInt returns 0 for SQL NULL, so a null PRCE_TAX_INCLUDED loads as 0 and cannot
    // be told apart from a stored 0.
    dto.setTaxIncluded(rs.getInt(c++));
    dto.setOldTaxIncluded(dto.getTaxIncluded());
    dto.setProductUnitOfSaleId(simplePrimaryKey(rs.getBigDecimal(c++)));
    dto.setOldProductUnitOfSaleId(dto.getProductUnitOfSaleId());
    dto.setSellingCodeId(simplePrimaryKey(rs.getBigDecimal(c++)));
    dto.setOldSellingCodeId(dto.getSellingCodeId());
    // Column 14 is selected as cast(null as integer) in every query, so the barcode always loads
    // as null; the column exists only to keep the later columns at their positions.
    dto.setBarcode(rs.getString(c++));
    // The price control id is set on the same line as the old barcode; it reads column 15, PCON_ID
    // from PRICE.
    dto.setOldBarcode(dto.getBarcode());dto.setPriceControlId(simplePrimaryKey(rs.getBigDecimal(c++)));
    dto.setOldPriceControlId(dto.getPriceControlId());
    // Column 16 comes from PRICE_CONTROL. Six of the eight queries reach it by LEFT OUTER JOIN, so
    // a price with no control row yields SQL NULL, which getInt turns into 0; the two RSP queries
    // use an inner join filtered on status, so their rows carry a real status.
    dto.setPriceControlStatus(rs.getInt(c++));
    dto.setOldPriceControlStatus(dto.getPriceControlStatus());
    // Column 17 is a typed null in the key, product, org-unit and date-range queries, so the
    // owning group code stays null there; the two RSP queries and
    // fetchByOrgUnitStatusPriceCodeAndDate select the product group code in this slot instead.
    dto.setOwningProductGroupCode(rs.getString(c++));
    dto.setOldOwningProductGroupCode(dto.getOwningProductGroupCode());
  	dto.setLCount(minimiseScale(rs.getBigDecimal(c++)));
  	dto.setOldLCount(dto.getLCount());
  
    // Both flags are set only after all eighteen columns have been read, so an exception part-way
    // through returns no DTO at all.
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }

  /**
   * @see IPriceDAO#fetchByPrimaryKey
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext context,
        PrimaryKey key) throws PersistenceException
  {
    // Delegates to the inherited fetchByPrimaryKeyImpl; the SQL and the single bind value for the
    // key are supplied by the two methods that follow.
    return fetchByPrimaryKeyImpl(context, key);
  }

  /**
   * @see BaseDbDAO#fetchByPrimaryKeyImpl
   */
  public String getFetchByPrimaryKeyStatement()
  {
    // Selects one PRICE row by id with the standard eighteen-column list. The inner join to
    // PRICE_BAND drops a price whose band row is absent, while the left outer join to
    // PRICE_CONTROL keeps prices with no control, giving them a null status. The two typed null
    // columns fill the barcode and group-code slots so positions line up with createDTO.
    String sql = "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID"
    		+ ",prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED"
    		+ ",prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,cast(null as integer),prce.PCON_ID "
    		+ ",pcon.PCON_STATUS,cast(null as integer),prce.LCOUNT "
    		+ "FROM PRICE prce INNER JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID "
    		+ "LEFT OUTER JOIN PRICE_CONTROL pcon ON pcon.PCON_ID=prce.PCON_ID "  		
    		+ "WHERE prce.PRCE_ID = ?";
    return sql;
  }

  /**
   * @see IPriceDAO#populateFetchByPrimaryKeyStatement
   */
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext context,
        PrimaryKey key) throws java.sql.SQLException, UnsupportedMethodException,
        PersistenceException
  {
    Object[] args = new Object[1];
    int col = 0;

    // The key must be a SimplePrimaryKey, because it is cast to read its id; any other PrimaryKey
    // implementation fails with a ClassCastException. A null key binds SQL NULL, and PRCE_ID =
    // NULL matches no row.
    args[col++] = key == null ? null : ((SimplePrimaryKey)key).getId();

    return args;
  }

  /**
   * @see IPriceDAO#fetchByProduct
   */
  public RecordBlock fetchByProduct(ITransactionContext context,
        PrimaryKey productId, int startRecord, int batchSize)
        throws PersistenceException
  {
    // Argument checks run before the try block, so InvalidStartRecordException and
    // IllegalArgumentException reach the caller unwrapped instead of being logged and turned into
    // a generic PersistenceException.
    if (startRecord < 1)
      throw new InvalidStartRecordException("start must be at least 1");
    // A null product is rejected with IllegalArgumentException, an unchecked type, so callers
    // catching only PersistenceException will not intercept it.
    if (productId == null)
      throw new IllegalArgumentException("productId cannot be null");

    List resultList = new ArrayList();
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    // A batch size of zero skips the database entirely and returns the shared
    // RecordBlock.EMPTY_BLOCK; any other value, negative ones included, runs the query.
    if (batchSize != 0)
    {
      try
      {
        Object[] args = populateFetchByProductStatement(context, productId);
        // The SQL carries no row limit or offset, so every matching row is fetched and mapped;
        // startRecord and batchSize are only passed on to the RecordBlock and do not restrict what
        // the query returns.
        resultList = jdbctemplate.query(getFetchByProductStatement(), args,
              getArgumentTypes(args), createRowMapper());
        // The last argument is computed as startRecord + size - 1: starting at 1 with 5 rows gives
        // 1 + 5 - 1 = 5, and an empty result gives startRecord - 1, here 0.
        rb = new RecordBlock(resultList, startRecord, batchSize,
            0, startRecord + resultList.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // A PersistenceException from the populate call or the mapper factory is passed through
        // unchanged so its specific type survives; only other exceptions are logged and wrapped
        // below.
        throw pe;
      }
      catch (Exception e)
      {
        // Everything else, including failures from the query call and a ClassCastException from a
        // non-SimplePrimaryKey argument, is logged and rethrown as a PersistenceException with the
        // original as its cause.
        log.error("Caught Exception", e);
        throw new PersistenceException("Caught exception", e);
      }
    }
    return rb;
  }

  /**
   * @see IPriceDAO#populateFetchByProductStatement
   */
  public String getFetchByProductStatement()
  {
    // Same column list and joins as the key lookup, filtered on product and ordered by PRCE_ID, so
    // a product's prices come back in id order; a price whose band row is missing is still
    // excluded by the inner join.
    String sql = "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID"
        	+ ",prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED"
        	+ ",prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,cast(null as integer),prce.PCON_ID "
        	+ ",pcon.PCON_STATUS,cast(null as integer),prce.LCOUNT "
        	+ "FROM PRICE prce INNER JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID "
        	+ "LEFT OUTER JOIN PRICE_CONTROL pcon ON pcon.PCON_ID=prce.PCON_ID "  			        
        	+ "WHERE prce.PROD_ID = ? ORDER BY prce.PRCE_ID";
    return sql;
  }

  /**
   * @see IPriceDAO#populateFetchByProductStatement
   */
  public Object[] populateFetchByProductStatement(ITransactionContext context,
        PrimaryKey productId) throws java.sql.SQLException,
        UnsupportedMethodException, PersistenceException
  {
    Object[] args = new Object[1];
    int col = 0;

    // fetchByProduct has already rejected a null product id, so the null branch here only matters
    // when this method is called directly; it would bind SQL NULL, which matches no PROD_ID.
    args[col++] = productId == null ? null : ((SimplePrimaryKey)productId).getId();

    return args;
  }

  /**
   * @see IPriceDAO#fetchByProductAndOrgUnit
   */
  public RecordBlock fetchByProductAndOrgUnit(ITransactionContext context,
        PrimaryKey productId, PrimaryKey orgUnitId, int startRecord, int batchSize)
        throws PersistenceException
  {
    // Same guard order as fetchByProduct, with the org unit id also required; every check fires
    // before any database work.
    if (startRecord < 1)
      throw new InvalidStartRecordException("start must be at least 1");
    if (productId == null)
      throw new IllegalArgumentException("productId cannot be null");
    if (orgUnitId == null)
      throw new IllegalArgumentException("orgUnitId cannot be null");

    List resultList = new ArrayList();
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    if (batchSize != 0)
    {
      try
      {
        Object[] args = populateFetchByProductAndOrgUnitStatement(context, productId, orgUnitId);
        resultList = jdbctemplate.query(getFetchByProductAndOrgUnitStatement(), args,
              getArgumentTypes(args), createRowMapper());
        // Same end-index arithmetic as fetchByProduct: with startRecord 11 and 4 rows the computed
        // end is 11 + 4 - 1 = 14.
        rb = new RecordBlock(resultList, startRecord, batchSize,
            0, startRecord + resultList.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception e)
      {
        log.error("Caught Exception", e);
        throw new PersistenceException("Caught exception", e);
      }
    }
    return rb;
  }

  /**
   * @see IPriceDAO#populateFetchByProductAndOrgUnitStatement
   */
  public String getFetchByProductAndOrgUnitStatement()
  {
    // Restricts to prices whose PRICE_BAND row belongs to the given org unit through prib.ORGU_ID,
    // on top of the product filter; the band join and the control join work as in the key lookup.
    String sql =
        "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID"
            + ",prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED"
            + ",prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,cast(null as integer),prce.PCON_ID "
            + ",pcon.PCON_STATUS,cast(null as integer),prce.LCOUNT "
            + "FROM PRICE prce INNER JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID "
            + "LEFT OUTER JOIN PRICE_CONTROL pcon ON pcon.PCON_ID=prce.PCON_ID "            
            + "WHERE prce.PROD_ID = ? AND prib.ORGU_ID = ? "
            + "ORDER BY prce.PROD_ID ASC";
    return sql; 
  }

  /**
   * @see IPriceDAO#populateFetchByProductAndOrgUnitStatement
   */
  public Object[] populateFetchByProductAndOrgUnitStatement(
        ITransactionContext context,
        PrimaryKey productId, PrimaryKey orgUnitId)
        throws java.sql.SQLException, UnsupportedMethodException,
        PersistenceException
  {
    // Bind order follows the SQL text: product id for prce.PROD_ID, then org unit id for
    // prib.ORGU_ID.
    Object[] args = new Object[2];
    int col = 0;

    args[col++] = productId == null ? null : ((SimplePrimaryKey)productId).getId();
    args[col++] = orgUnitId == null ? null : ((SimplePrimaryKey)orgUnitId).getId();

    return args;
  }

  /**
   * @see IPriceDAO#fetchByProductOrgUnitPriceCodeAndDate
   */
  public RecordBlock fetchByProductOrgUnitPriceCodeAndDate(ITransactionContext context,
        PrimaryKey orgUnitId, Date priceFrom, Date priceTo,
        PrimaryKey productId, int priceCodeConstant, int startRecord, int batchSize)
        throws PersistenceException
  {
    // The four reference arguments are all required; priceCodeConstant is a primitive and is bound
    // as given, with no range check.
    if (startRecord < 1)
      throw new InvalidStartRecordException("start must be at least 1");
    if (orgUnitId == null)
      throw new IllegalArgumentException("orgUnitId cannot be null");
    if (priceFrom == null)
      throw new IllegalArgumentException("fromDate cannot be null");
    if (priceTo == null)
      throw new IllegalArgumentException("toDate cannot be null");
    if (productId == null)
      throw new IllegalArgumentException("productId cannot be null");

    List resultList = new ArrayList();
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    if (batchSize != 0)
    {
      try
      {
        // Arguments are passed to the populate method in a different order from the method
        // signature, matching that method's own parameter list, which leads with the org unit.
        Object[] args = populateFetchByProductOrgUnitPriceCodeAndDateStatement(context,
              orgUnitId, priceFrom, priceTo, productId, priceCodeConstant);
        resultList = jdbctemplate.query(getFetchByProductOrgUnitPriceCodeAndDateStatement(), args,
              getArgumentTypes(args), createRowMapper());
        rb = new RecordBlock(resultList, startRecord, batchSize,
            0, startRecord + resultList.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception e)
      {
        log.error("Caught Exception", e);
        throw new PersistenceException("Caught exception", e);
      }
    }
    return rb;
  }

  /**
   * @see IPriceDAO#populateFetchByProductOrgUnitPriceCodeAndDateStatement
   */
  public String getFetchByProductOrgUnitPriceCodeAndDateStatement()
  {
    // Finds prices for one product that are valid across the whole requested span: the price must
    // start on or before priceFrom and end on or after priceTo. With priceFrom and priceTo set to
    // the same instant, this returns the prices in force at that instant. Only bands linked to the
    // org unit at PBOL_PRIORITY 1 and price codes whose PRCC_CONST matches count, rows tied to a
    // selling code are excluded, and the newest start date comes first.
    String sql =
        "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID"
            + ",prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED"
            + ",prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,cast(null as integer),prce.PCON_ID "
            + ",pcon.PCON_STATUS,cast(null as integer),prce.LCOUNT "
            + "FROM PRICE prce INNER JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID "
            + "LEFT OUTER JOIN PRICE_CONTROL pcon ON pcon.PCON_ID=prce.PCON_ID "
            + "INNER JOIN PRICE_CODE pc ON pc.PRCC_ID = prce.PRCC_ID "
            + "             INNER JOIN PRIB_ORGU_LINK pbol ON pbol.PRIB_ID = prce.PRIB_ID                           "
            + " AND PBOL_PRIORITY = 1                                             "
            + " AND pbol.ORGU_ID = ?                        "
            + "WHERE prce.PRCE_FROM_DATE <= ? "
            + "                                 AND   prce.PRCE_TO_DATE >= ?                                   "
            + " AND   prce.PROD_ID = ?                                            "
            + " AND   pc.PRCC_CONST = ?                                           "
            + " AND   prce.SELC_ID is null                                        "
            + "ORDER BY prce.PRCE_FROM_DATE DESC                                ";
    return sql; 
  }

  /**
   * @see IPriceDAO#populateFetchByProductOrgUnitPriceCodeAndDateStatement
  */
  public Object[] populateFetchByProductOrgUnitPriceCodeAndDateStatement(
        ITransactionContext context,
        PrimaryKey orgUnitId, Date priceFrom, Date priceTo,
        PrimaryKey productId, int priceCodeConstant)
        throws java.sql.SQLException, UnsupportedMethodException,
        PersistenceException
  {
    // Five values in the order the question marks appear in the SQL text: the org unit comes first
    // because its marker sits in the PRIB_ORGU_LINK join condition, ahead of the WHERE clause.
    // Reordering these lines without reordering the SQL would bind dates against ids.
    Object[] args = new Object[5];
    int col = 0;

    args[col++] = orgUnitId == null ? null : ((SimplePrimaryKey)orgUnitId).getId();
    // Every date bind in this class goes through PersistenceDates.databaseDate, so the database
    // sees one consistent representation for comparisons with PRCE_FROM_DATE and PRCE_TO_DATE.
    args[col++] = PersistenceDates.databaseDate(priceFrom);
    args[col++] = PersistenceDates.databaseDate(priceTo);
    args[col++] = productId == null ? null : ((SimplePrimaryKey)productId).getId();
    // The int constant is boxed so it can sit in the Object array alongside the other bind values.
    args[col++] = new Integer(priceCodeConstant);

    return args;
  } 

  /**
   * @see IPriceDAO#fetchBySellingCodeOrgUnitPriceCodeAndDate
   */
  public RecordBlock fetchBySellingCodeOrgUnitPriceCodeAndDate(ITransactionContext context,
        PrimaryKey orgUnitId, Date priceFrom, Date priceTo,
        PrimaryKey sellingCodeId, int priceCodeConstant, int startRecord, int batchSize)
        throws PersistenceException
  {
    // Mirrors fetchByProductOrgUnitPriceCodeAndDate with a selling code in place of the product;
    // the four reference arguments are checked before any query.
    if (startRecord < 1)
      throw new InvalidStartRecordException("start must be at least 1");
    if (orgUnitId == null)
      throw new IllegalArgumentException("orgUnitId cannot be null");
    if (priceFrom == null)
      throw new IllegalArgumentException("fromDate cannot be null");
    if (priceTo == null)
      throw new IllegalArgumentException("toDate cannot be null");
    if (sellingCodeId == null)
      throw new IllegalArgumentException("sellingCodeId cannot be null");

    List resultList = new ArrayList();
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    if (batchSize != 0)
    {
      try
      {
        Object[] args = populateFetchBySellingCodeOrgUnitPriceCodeAndDateStatement(context,
              orgUnitId, priceFrom, priceTo, sellingCodeId, priceCodeConstant);
        resultList = jdbctemplate.query(getFetchBySellingCodeOrgUnitPriceCodeAndDateStatement(), args,
              getArgumentTypes(args), createRowMapper());
        rb = new RecordBlock(resultList, startRecord, batchSize,
            0, startRecord + resultList.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception e)
      {
        log.error("Caught Exception", e);
        throw new PersistenceException("Caught exception", e);
      }
    }
    return rb;
  }

  /**
   * @see IPriceDAO#populateFetchBySellingCodeOrgUnitPriceCodeAndDateStatement
   */
  public String getFetchBySellingCodeOrgUnitPriceCodeAndDateStatement()
  {
    // Same band, priority-1 org unit, date-span and price-code filtering as the product variant,
    // but matched on SELC_ID = ? with no product condition, so prices for several products come
    // back if they share the selling code. The newest start date comes first.
    String sql =
        "SELECT prce.PRCE_ID,prce.PROD_ID,prce.PRIB_ID"
            + ",prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED"
            + ",prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,cast(null as integer),prce.PCON_ID "
            + ",pcon.PCON_STATUS,cast(null as integer),prce.LCOUNT "
            + "FROM PRICE prce INNER JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID "
            + "LEFT OUTER JOIN PRICE_CONTROL pcon ON pcon.PCON_ID=prce.PCON_ID "
            + "INNER JOIN PRICE_CODE pc ON pc.PRCC_ID = prce.PRCC_ID "
            + "             INNER JOIN PRIB_ORGU_LINK pbol ON pbol.PRIB_ID = prce.PRIB_ID                           "
            + " AND PBOL_PRIORITY = 1                                             "
            + " AND pbol.ORGU_ID = ?                        "
            + "WHERE prce.PRCE_FROM_DATE <= ? "
            + "                                 AND   prce.PRCE_TO_DATE >= ?                                   "
            + " AND   prce.SELC_ID = ?                                            "
            + " AND   pc.PRCC_CONST = ?                                           "
            + "ORDER BY prce.PRCE_FROM_DATE DESC                                ";
    return sql; 
  }

  /**
   * @see IPriceDAO#populateFetchBySellingCodeOrgUnitPriceCodeAndDateStatement
  */
  public Object[] populateFetchBySellingCodeOrgUnitPriceCodeAndDateStatement(
        ITransactionContext context,
        PrimaryKey orgUnitId, Date priceFrom, Date priceTo,
        PrimaryKey sellingCodeId, int priceCodeConstant)
        throws java.sql.SQLException, UnsupportedMethodException,
        PersistenceException
  {
    Object[] args = new Object[5];
    int col = 0;

    // Bind order again follows the SQL text: org unit from the join, the two dates, the selling
    // code id, then the price code constant.
    args[col++] = orgUnitId == null ? null : ((SimplePrimaryKey)orgUnitId).getId();
    args[col++] = PersistenceDates.databaseDate(priceFrom);
    args[col++] = PersistenceDates.databaseDate(priceTo);
    args[col++] = sellingCodeId == null ? null : ((SimplePrimaryKey)sellingCodeId).getId();
    args[col++] = new Integer(priceCodeConstant);

    return args;
  }  
  
  
  
  
  
  
  // Fetches prices that are higher than the previous price for the same product
  public RecordBlock fetchRSPIncreases(ITransactionContext context, int priceControlStatus
		  							 , String productStatus, Date fromDate
                                     , Date toDate
                                     , PrimaryKey storeOrgUnitId
                                     , PrimaryKey companyOrgUnitId
                                     , int priceCodeConstant1, int priceCodeConstant2 
                                     , Date prevCorpFromDate1
                                     , Date prevCorpToDate1
                                     , Date prevCorpFromDate2
                                     , Date prevCorpToDate2
                                     , Date corpFromDate, Date corpToDate 
                                               , int startRecord, int batchSize)
  	throws PersistenceException
  {
      // Every reference argument is required; priceControlStatus and both price code constants are
      // primitives and are bound as given.
      if (startRecord < 1)
        throw new InvalidStartRecordException("start must be at least 1");

      if (productStatus == null)
        throw new IllegalArgumentException("productStatus cannot be null");
      if (fromDate == null)
        throw new IllegalArgumentException("fromDate cannot be null");
      if (toDate == null)
        throw new IllegalArgumentException("toDate cannot be null");
      if (storeOrgUnitId == null)
        throw new IllegalArgumentException("storeOrgUnitId cannot be null");
      if (companyOrgUnitId == null)
        throw new IllegalArgumentException("companyOrgUnitId cannot be null");
      if (prevCorpFromDate1 == null)
        throw new IllegalArgumentException("prevCorpFromDate1 cannot be null");
      if (prevCorpToDate1 == null)
        throw new IllegalArgumentException("prevCorpToDate1 cannot be null");
      
      if (prevCorpFromDate2 == null)
          throw new IllegalArgumentException("prevCorpFromDate2 cannot be null");
        if (prevCorpToDate2 == null)
          throw new IllegalArgumentException("prevCorpToDate2 cannot be null");
        
      if (corpFromDate == null)
          throw new IllegalArgumentException("corpFromDate cannot be null");
        if (corpToDate == null)
          throw new IllegalArgumentException("corpToDate cannot be null");
        
      
      List resultList = new ArrayList();
      RecordBlock rb = RecordBlock.EMPTY_BLOCK;

      if (batchSize != 0)
      {
        try
        {
          // All fourteen query values are forwarded; populateFetchRSPIncreasesStatement lays them
          // out to match the SQL markers, which is where their order actually matters.
          Object[] args = populateFetchRSPIncreasesStatement(context, priceControlStatus
        		  												, productStatus, fromDate
        		                                                , toDate
        		                                                , storeOrgUnitId
        		                                                , companyOrgUnitId
                                                                , priceCodeConstant1, priceCodeConstant2 
        		                                                , prevCorpFromDate1
        		                                                , prevCorpToDate1
                                                                , prevCorpFromDate2
                                                                , prevCorpToDate2
                                                                , corpFromDate, corpToDate  
                                                                );
          // No limit is applied, so the whole result set for the date windows and org units is
          // mapped into DTOs before the RecordBlock is built.
          resultList = jdbctemplate.query(getFetchRSPIncreasesStatement(), args,
                                          getArgumentTypes(args), createRowMapper());
          rb = new RecordBlock(resultList, startRecord, batchSize, 0, 
                              startRecord + resultList.size() - 1);
        }
        catch (PersistenceException pe)
          {
            throw pe;
          }
        catch (Exception e)
        {
          log.error("Caught Exception", e);
          throw new PersistenceException("Caught exception", e);
        }
      }
      return rb;
  }

  /**
   * Besides the price comparison, a row needs a PRICE_CONTROL row in the requested status, a
   * product linked to some org unit whose status validation code has the requested constant, and a
   * band linked at PBOL_PRIORITY 1 to either the store or the company org unit. A price is also
   * dropped when any sol_prod_price row for the same product has an effective from date equal to
   * the price's start date.
   */
  public String getFetchRSPIncreasesStatement()
  {

    // Returns current prices that rose against the product's previous price. prce must start on
    // the latest start date among the product's prices with prce's code inside the corp window.
    // prev_price must start on the latest window-1 start that is strictly earlier than the latest
    // window-2 start, both taken over prce's code. Example: starts d1 < d2 < d3 inside both
    // windows give inner MAX d3 and outer MAX below it d2, so prev_price is the d2 row; if it
    // costs 10 and prce at d3 costs 12, the row is kept.
    String sql =
        "      SELECT DISTINCT(prce.prce_id),         "                       +
        "        prce.prod_id,                        "                       +
        "        prce.prib_id,                        "                       +
        "        prib.prib_code,                      "                       +
        "        prce.prcc_id,                        "                       +
        "        prce.prce_price,                     "                       +
        "        prce.prce_from_date,                 "                       +
        "        prce.prce_to_date,                   "                       +
        "        prce.prce_created,                   "                       +
        "        prce.prce_modified,                  "                       +
        "        prce.prce_tax_included,              "                       +
        "        prce.puos_id,                        "                       +
        "        prce.selc_id,                        "                       +
        "        cast(null as integer),                 "                       +
        "        prce.pcon_id,                        "                       +
        "        pcon.pcon_status,                    "                       +
        "        pg.prgp_code,                        "                       +          
        "        prce.lcount                          "                       +
    "      FROM price prce                           "                       +
    "      INNER JOIN price_band prib ON prce.prib_id = prib.prib_id            "                       +
    "      INNER JOIN price_control pcon ON pcon.pcon_id = prce.pcon_id        "                       +
    "       AND pcon.pcon_status = ?                                        "                       +
    "      INNER JOIN price prev_price ON prce.prod_id = prev_price.prod_id   "                       +
    "      INNER JOIN price_code pc ON pc.prcc_id = prce.prcc_id              "                       +
    "      INNER JOIN price_code pc2 ON pc2.prcc_id = prev_price.prcc_id      "                       +
    "      INNER JOIN product p ON prce.prod_id = p.prod_id                   "                       +
    "      INNER JOIN prod_pgrp_link ppl ON ppl.prod_id = p.prod_id           "                       +
    "      INNER JOIN product_group pg ON pg.prgp_id = ppl.prgp_id            "                       +                   
    "      INNER JOIN prod_orgu_link pol ON p.prod_id = pol.prod_id           "                       +
    "      INNER JOIN PRIB_ORGU_LINK pbol ON pbol.PRIB_ID = prce.PRIB_ID      "                       +
    "                            AND PBOL_PRIORITY = 1                        "                       +    
    "      INNER JOIN validation_code vc ON pol.valc_id_status = vc.valc_id   "                       +
    "       AND vc.valc_const = ?                                           "                       +
    "      WHERE prce.prce_from_date <= ? "                                               +
    "       AND prce.prce_to_date >= ? "                                               +
    "       AND (pbol.orgu_id = ? OR pbol.orgu_id = ?)                      "                       +
    "       AND pc.prcc_const = ?                                           "                       +
    "       AND pc2.prcc_const = ?                                          "                       +
    "       AND prev_price.prce_from_date =                                 "                       +
    "        (SELECT MAX(p1.prce_from_date)                                 "                       +
    "         FROM price p1                                                 "                       +
    "         WHERE p1.prod_id = prev_price.prod_id                         "                       +
    "         AND p1.prcc_id = pc.prcc_id                                   "                       +
    "         AND p1.prce_from_date <= ?                             "                       + 
    "         AND p1.prce_to_date >= ?                               "                       +
    "         AND p1.prce_from_date <                                       "                       +
    "          (SELECT MAX(p2.prce_from_date)                               "                       +
    "           FROM price p2                                               "                       +
    "           WHERE p2.prod_id = prev_price.prod_id                       "                       +
    "           AND p2.prcc_id = pc.prcc_id                                 "                       +
    "           AND p2.prce_from_date <= ?                      "                       +
    "           AND p2.prce_to_date >= ?)                       "                       +         
    "        )                                                              "                       +
    "      AND prce.prce_from_date =                                        "                       +
    "        (SELECT MAX(p1.prce_from_date)                                 "                       +
    "         FROM price p1                                                 "                       +
    "         WHERE p1.prod_id = prce.prod_id                               "                       +
    "         AND p1.prcc_id = pc.prcc_id                                   "                       +
    "         AND p1.prce_from_date <= ?                             "                       +
    "         AND p1.prce_to_date >= ?)                                     "                       +
    "      AND prev_price.prce_price < prce.prce_price                   "                       +
    "       AND 0 =                                                         "                       +
    "        (SELECT COUNT(*)                                               "                       +
    "         FROM sol_prod_price spp                                       "                       +
    "         INNER JOIN sol_prod_link spl ON spl.sopl_id = spp.sopl_id     "                       +
    "         WHERE spl.prod_id = prce.prod_id                              "                       +
    "         AND spp.sopp_eff_from_date = prce.prce_from_date)             "                       +
    "      ORDER BY prce.prce_from_date ASC                                 "                       +
    "    ";

    // DISTINCT applies to the whole select list, not only to prce_id despite the parentheses, so a
    // product in two product groups still yields two rows differing in group code; duplicates from
    // several org-unit links are what it collapses.
    return sql;
  }

  public Object[] populateFetchRSPIncreasesStatement(ITransactionContext context, int priceControlStatus
		  										 , String productStatus, Date fromDate
		  										 , Date toDate
		  										 , PrimaryKey storeOrgUnitId
		  										 , PrimaryKey companyOrgUnitId
		  										 , int priceCodeConstant1, int priceCodeConstant2
                                                 , Date prevCorpFromDate1
                                                 , Date prevCorpToDate1
                                                 , Date prevCorpFromDate2
                                                 , Date prevCorpToDate2
                                                 , Date corpFromDate, Date corpToDate
		                                                   )
      throws java.sql.SQLException, UnsupportedMethodException,
      PersistenceException
  {
    // Fourteen binds in SQL marker order: control status, product status constant, the prce date
    // span, store then company org unit, the price code constants for pc and pc2, the window-1 and
    // window-2 bounds for prev_price's subqueries, and finally the corp window for prce's own
    // subquery.
    Object[] args = new Object[14];
    int col = 0;

    args[col++] = new Integer(priceControlStatus);
    // productStatus is compared with VALC_CONST in the validation code join and is bound as the
    // string given.
    args[col++] = productStatus;
    args[col++] = PersistenceDates.databaseDate(fromDate);
    args[col++] = PersistenceDates.databaseDate(toDate);
    args[col++] = storeOrgUnitId == null ? null : ((SimplePrimaryKey)storeOrgUnitId).getId();
    args[col++] = companyOrgUnitId == null ? null : ((SimplePrimaryKey)companyOrgUnitId).getId();
    args[col++] = new Integer(priceCodeConstant1);
    args[col++] = new Integer(priceCodeConstant2);    
    args[col++] = PersistenceDates.databaseDate(prevCorpFromDate1);
    args[col++] = PersistenceDates.databaseDate(prevCorpToDate1);
    args[col++] = PersistenceDates.databaseDate(prevCorpFromDate2);
    args[col++] = PersistenceDates.databaseDate(prevCorpToDate2);
    args[col++] = PersistenceDates.databaseDate(corpFromDate);
    args[col++] = PersistenceDates.databaseDate(corpToDate);
    
    return args;
  } 
  
  
  
  
  
  // Fetches prices that are lower than the previous price for the same product
  public RecordBlock fetchRSPDecreases(ITransactionContext context, int priceControlStatus
		                                 , String productStatus, Date fromDate
                                         , Date toDate
                                         , PrimaryKey storeOrgUnitId
                                         , PrimaryKey companyOrgUnitId
                                         , int priceCodeConstant1, int priceCodeConstant2
                                         , Date prevCorpFromDate1
                                         , Date prevCorpToDate1
                                         , Date prevCorpFromDate2
                                         , Date prevCorpToDate2
                                         , Date corpFromDate, Date corpToDate
                                                   , int startRecord, int batchSize)
  	throws PersistenceException
  {
      // Same required arguments and guards as fetchRSPIncreases; the two methods differ only in
      // the SQL they run.
      if (startRecord < 1)
        throw new InvalidStartRecordException("start must be at least 1");

      if (productStatus == null)
        throw new IllegalArgumentException("productStatus cannot be null");
      if (fromDate == null)
        throw new IllegalArgumentException("fromDate cannot be null");
      if (toDate == null)
        throw new IllegalArgumentException("toDate cannot be null");
      if (storeOrgUnitId == null)
        throw new IllegalArgumentException("storeOrgUnitId cannot be null");
      if (companyOrgUnitId == null)
        throw new IllegalArgumentException("companyOrgUnitId cannot be null");
      if (prevCorpFromDate1 == null)
        throw new IllegalArgumentException("prevCorpFromDate1 cannot be null");
      if (prevCorpToDate1 == null)
        throw new IllegalArgumentException("prevCorpToDate1 cannot be null");
      
      if (prevCorpFromDate2 == null)
          throw new IllegalArgumentException("prevCorpFromDate2 cannot be null");
        if (prevCorpToDate2 == null)
          throw new IllegalArgumentException("prevCorpToDate2 cannot be null");
        
      
      if (corpFromDate == null)
          throw new IllegalArgumentException("corpFromDate cannot be null");
        if (corpToDate == null)
          throw new IllegalArgumentException("corpToDate cannot be null");    
      
      
      List resultList = new ArrayList();
      RecordBlock rb = RecordBlock.EMPTY_BLOCK;

      if (batchSize != 0)
      {
        try
        {
          Object[] args = populateFetchRSPDecreasesStatement(context, priceControlStatus
																			, productStatus, fromDate
																			, toDate
																			, storeOrgUnitId
																			, companyOrgUnitId
														                    , priceCodeConstant1, priceCodeConstant2
                                                                            , prevCorpFromDate1
                                                                            , prevCorpToDate1
                                                                            , prevCorpFromDate2
                                                                            , prevCorpToDate2
                                                                            , corpFromDate, corpToDate
																		   );
          // Runs the decreases SQL with the fourteen values built above and maps every returned
          // row; nothing here limits the result to batchSize.
          resultList = jdbctemplate.query(getFetchRSPDecreasesStatement(), args,
                                          getArgumentTypes(args), createRowMapper());
          rb = new RecordBlock(resultList, startRecord, batchSize, 0, 
                              startRecord + resultList.size() - 1);
        }
        catch (PersistenceException pe)
          {
            throw pe;
          }
        catch (Exception e)
        {
          log.error("Caught Exception", e);
          throw new PersistenceException("Caught exception", e);
        }
      }
      return rb;
  }

  /**
   * Joins and filters match the increases query, including the status-filtered inner join to
   * PRICE_CONTROL, the priority-1 store-or-company band link and the sol_prod_price exclusion on
   * the same start date.
   */
  public String getFetchRSPDecreasesStatement()
  {

    // Same shape as the increases query with the comparison reversed, so a row is kept when the
    // previous price is higher than the current one. Here prev_price's two nested subqueries take
    // their maximum start dates over pc2's code, the code joined to prev_price itself, while
    // prce's own subquery still uses pc. Example: previous price 12 and current price 10 keeps the
    // row; equal prices drop it.
    String sql =
        "      SELECT DISTINCT(prce.prce_id),         "                       +
        "        prce.prod_id,                        "                       +
        "        prce.prib_id,                        "                       +
        "        prib.prib_code,                      "                       +
        "        prce.prcc_id,                        "                       +
        "        prce.prce_price,                     "                       +
        "        prce.prce_from_date,                 "                       +
        "        prce.prce_to_date,                   "                       +
        "        prce.prce_created,                   "                       +
        "        prce.prce_modified,                  "                       +
        "        prce.prce_tax_included,              "                       +
        "        prce.puos_id,                        "                       +
        "        prce.selc_id,                        "                       +
        "        cast(null as integer),                 "                       +
        "        prce.pcon_id,                        "                       +
        "        pcon.pcon_status,                    "                       +
        "        pg.prgp_code,                        "                       +          
        "        prce.lcount                          "                       +
    "      FROM price prce                           "                       +
    "      INNER JOIN price_band prib ON prce.prib_id = prib.prib_id            "                       +
    "      INNER JOIN price_control pcon ON pcon.pcon_id = prce.pcon_id        "                       +
    "       AND pcon.pcon_status = ?                                        "                       +
    "      INNER JOIN price prev_price ON prce.prod_id = prev_price.prod_id   "                       +
    "      INNER JOIN price_code pc ON pc.prcc_id = prce.prcc_id              "                       +
    "      INNER JOIN price_code pc2 ON pc2.prcc_id = prev_price.prcc_id      "                       +
    "      INNER JOIN product p ON prce.prod_id = p.prod_id                   "                       +
    "      INNER JOIN prod_pgrp_link ppl ON ppl.prod_id = p.prod_id           "                       +
    "      INNER JOIN product_group pg ON pg.prgp_id = ppl.prgp_id            "                       +                   
    "      INNER JOIN prod_orgu_link pol ON p.prod_id = pol.prod_id           "                       +
    "      INNER JOIN PRIB_ORGU_LINK pbol ON pbol.PRIB_ID = prce.PRIB_ID      "                       +
    "                            AND PBOL_PRIORITY = 1                        "                       +    
    "      INNER JOIN validation_code vc ON pol.valc_id_status = vc.valc_id   "                       +
    "       AND vc.valc_const = ?                                           "                       +
    "      WHERE prce.prce_from_date <= ? "                                               +
    "       AND prce.prce_to_date >= ? "                                               +
    "       AND (pbol.orgu_id = ? OR pbol.orgu_id = ?)                      "                       +
    "       AND pc.prcc_const = ?                                           "                       +
    "       AND pc2.prcc_const = ?                                          "                       +
    "       AND prev_price.prce_from_date =                                 "                       +
    "        (SELECT MAX(p1.prce_from_date)                                 "                       +
    "         FROM price p1                                                 "                       +
    "         WHERE p1.prod_id = prev_price.prod_id                         "                       +
    "         AND p1.prcc_id = pc2.prcc_id                                   "                       +
    "         AND p1.prce_from_date <= ?                             "                       + 
    "         AND p1.prce_to_date >= ?                               "                       +
    "         AND p1.prce_from_date <                                       "                       +
    "          (SELECT MAX(p2.prce_from_date)                               "                       +
    "           FROM price p2                                               "                       +
    "           WHERE p2.prod_id = prev_price.prod_id                       "                       +
    "           AND p2.prcc_id = pc2.prcc_id                                 "                       +
    "           AND p2.prce_from_date <= ?                      "                       +
    "           AND p2.prce_to_date >= ?)                       "                       +         
    "        )                                                              "                       +
    "      AND prce.prce_from_date =                                        "                       +
    "        (SELECT MAX(p1.prce_from_date)                                 "                       +
    "         FROM price p1                                                 "                       +
    "         WHERE p1.prod_id = prce.prod_id                               "                       +
    "         AND p1.prcc_id = pc.prcc_id                                   "                       +
    "         AND p1.prce_from_date <= ?                             "                       +
    "         AND p1.prce_to_date >= ?)                                     "                       +
    "      AND prev_price.prce_price > prce.prce_price                   "                       +
    "       AND 0 =                                                         "                       +
    "        (SELECT COUNT(*)                                               "                       +
    "         FROM sol_prod_price spp                                       "                       +
    "         INNER JOIN sol_prod_link spl ON spl.sopl_id = spp.sopl_id     "                       +
    "         WHERE spl.prod_id = prce.prod_id                              "                       +
    "         AND spp.sopp_eff_from_date = prce.prce_from_date)             "                       +   
    "      ORDER BY prce.prce_from_date ASC                                 "                       +
    "    ";

    // Rows are ordered by start date ascending across all products together, earliest change
    // first.
    return sql;
  }

  public Object[] populateFetchRSPDecreasesStatement(ITransactionContext context, int priceControlStatus
		  , String productStatus, Date fromDate
          , Date toDate
          , PrimaryKey storeOrgUnitId
          , PrimaryKey companyOrgUnitId
          , int priceCodeConstant1, int priceCodeConstant2           
          , Date prevCorpFromDate1
          , Date prevCorpToDate1
          , Date prevCorpFromDate2
          , Date prevCorpToDate2
          , Date corpFromDate, Date corpToDate
)
throws java.sql.SQLException, UnsupportedMethodException,
PersistenceException
{
// The layout matches populateFetchRSPIncreasesStatement because both SQL texts place their
// fourteen markers in the same sequence.
Object[] args = new Object[14];
int col = 0;

args[col++] = new Integer(priceControlStatus);
args[col++] = productStatus;
args[col++] = PersistenceDates.databaseDate(fromDate);
args[col++] = PersistenceDates.databaseDate(toDate);
args[col++] = storeOrgUnitId == null ? null : ((SimplePrimaryKey)storeOrgUnitId).getId();
args[col++] = companyOrgUnitId == null ? null : ((SimplePrimaryKey)companyOrgUnitId).getId();
args[col++] = new Integer(priceCodeConstant1);
args[col++] = new Integer(priceCodeConstant2);
args[col++] = PersistenceDates.databaseDate(prevCorpFromDate1);
args[col++] = PersistenceDates.databaseDate(prevCorpToDate1);
args[col++] = PersistenceDates.databaseDate(prevCorpFromDate2);    
args[col++] = PersistenceDates.databaseDate(prevCorpToDate2);
args[col++] = PersistenceDates.databaseDate(corpFromDate);
args[col++] = PersistenceDates.databaseDate(corpToDate);
return args;
} 
  
  
  
  
  
  
  /**
   * @see IPriceDAO#fetchByOrgUnitStatusPriceCodeAndDate
   */
  public RecordBlock fetchByOrgUnitStatusPriceCodeAndDate(ITransactionContext context
		  										, String productStatus, Date fromDate
		  										, Date toDate
		  										, PrimaryKey storeOrgUnitId
		  										, PrimaryKey companyOrgUnitId
		  										, int corpPriceCodeConstant, int retailPriceCodeCosntant 
		  										, Date corpFromDate
		  										, Date corpToDate
		  										, Date retailFromDate
		  										, Date retailToDate
                                                             , int startRecord, int batchSize
                                                             )
        throws PersistenceException
  {
    // startRecord is checked first, then every reference argument; the two price code constants
    // are primitives and need no check.
    if (startRecord < 1)
      throw new InvalidStartRecordException("start must be at least 1");
    
    if (productStatus == null)
        throw new IllegalArgumentException("productStatus cannot be null");
      if (fromDate == null)
        throw new IllegalArgumentException("fromDate cannot be null");
      if (toDate == null)
        throw new IllegalArgumentException("toDate cannot be null");
    if (storeOrgUnitId == null)
      throw new IllegalArgumentException("storeOrgUnitId cannot be null");
    
    if (companyOrgUnitId == null)
        throw new IllegalArgumentException("companyOrgUnitId cannot be null");
    if (corpFromDate == null)
        throw new IllegalArgumentException("corpFromDate cannot be null");
    if (corpToDate == null)
        throw new IllegalArgumentException("corpToDate cannot be null");
    if (retailFromDate == null)
        throw new IllegalArgumentException("retailFromDate cannot be null");
    if (retailToDate == null)
        throw new IllegalArgumentException("retailToDate cannot be null");
    
    
    List resultList = new ArrayList();
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    if (batchSize != 0)
    {
      try
      {
        // Eleven values go to the populate method; unlike the RSP queries there is no price
        // control status, and the control join in this SQL is outer.
        Object[] args = populateFetchByOrgUnitStatusPriceCodeAndDateStatement(context,
        															productStatus, fromDate
        															, toDate
        															, storeOrgUnitId
        															, companyOrgUnitId
        															, corpPriceCodeConstant
        															, retailPriceCodeCosntant
        															, corpFromDate
        															, corpToDate
        															, retailFromDate
        															, retailToDate
                                                                    );
        resultList = jdbctemplate.query(getFetchByOrgUnitStatusPriceCodeAndDateStatement(), args,
              getArgumentTypes(args), createRowMapper());
        rb = new RecordBlock(resultList, startRecord, batchSize,
            0, startRecord + resultList.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception e)
      {
        log.error("Caught Exception", e);
        throw new PersistenceException("Caught exception", e);
      }
    }
    return rb;
  }

  /**
   * @see IPriceDAO#fetchByOrgUnitStatusPriceCodeAndDate
   */
  public String getFetchByOrgUnitStatusPriceCodeAndDateStatement()
  {    
    // Returns corp prices that exceed the product's retail price. prce must start on the latest
    // start date among the product's prices with the corp code inside the corp window,
    // retail_price on the latest start with the retail code inside the retail window, and
    // retail_price must be cheaper. Example: corp 12 with retail 10 keeps the row; equal prices
    // drop it. The product-status, priority-1 band link and store-or-company filters apply as in
    // the RSP queries, and rows sort by product then start date.
    String sql =                                       
     "SELECT distinct(prce.PRCE_ID),prce.PROD_ID,prce.PRIB_ID"                                        
       + ",prib.PRIB_CODE,prce.PRCC_ID,prce.PRCE_PRICE,prce.PRCE_FROM_DATE,prce.PRCE_TO_DATE,prce.PRCE_CREATED"                                       
       + ",prce.PRCE_MODIFIED,prce.PRCE_TAX_INCLUDED,prce.PUOS_ID,prce.SELC_ID,cast(null as integer),prce.PCON_ID"
       + ",pcon.PCON_STATUS,PG.prgp_code,prce.LCOUNT "                                                 
     + "FROM PRICE prce                                                      "                                   
        + "INNER JOIN PRICE_BAND prib ON prce.PRIB_ID=prib.PRIB_ID        "                         
     + "LEFT OUTER JOIN PRICE_CONTROL pcon ON pcon.PCON_ID=prce.PCON_ID  "                                      
     + "INNER JOIN Price retail_price ON prce.PROD_ID = retail_price.PROD_ID "
     + "INNER JOIN PRICE_CODE pc ON pc.PRCC_ID = prce.PRCC_ID              "                                                 
     + "INNER JOIN price_code pc2 ON pc2.prcc_id = retail_price.prcc_id     "                                         
     + "INNER JOIN PRODUCT p ON prce.PROD_ID = p.PROD_ID                     "                                   
     + "INNER JOIN PROD_PGRP_LINK PPL ON PPL.PROD_ID = p.PROD_ID             "      
     + "INNER JOIN PRODUCT_GROUP PG ON PG.PRGP_ID = PPL.PRGP_ID              "      
     + "INNER JOIN PROD_ORGU_LINK pol ON p.PROD_ID = pol.PROD_ID             "                   
     + "INNER JOIN PRIB_ORGU_LINK pbol ON pbol.PRIB_ID = prce.PRIB_ID        "
     + "                            AND PBOL_PRIORITY = 1                          "     
     + "INNER JOIN VALIDATION_CODE vc ON pol.VALC_ID_STATUS = vc.VALC_ID     "        
     + "                                AND vc.VALC_CONST = ?             "                 
     + "WHERE prce.PRCE_FROM_DATE <= ? "                                              
     + "                                 AND   prce.PRCE_TO_DATE >= ?                        "              
     + "                                  AND   (pbol.ORGU_ID = ? or pbol.ORGU_ID = ?)                  "      
     + "                                  AND   pc.PRCC_CONST = ?                             "               
     + "                                  AND   pc2.prcc_const = ?                            "               
     + "                                 AND prce.prce_from_date = (select max(p1.prce_from_date)    "      
     + "                                                             from price p1                   "      
     + "                                                         where p1.prod_id = prce.prod_id     "       
     + "                                                          and p1.prcc_id = pc.prcc_id        "       
     + "                                                            and p1.PRCE_FROM_DATE <= ?               "       
     + "                                                          and p1.PRCE_TO_DATE >= ?) "      
     + " AND retail_price.prce_from_date = (select max(p1.prce_from_date) "
     + "                                     from price p1 "
     + "                                 where p1.prod_id = retail_price.prod_id "
     + "                                  and p1.prcc_id = pc2.prcc_id "
     + "                                   and p1.PRCE_FROM_DATE <= ? "
     + "                                 and p1.PRCE_TO_DATE >= ?)      "
     + " AND retail_price.prce_price < prce.prce_price "
     + "   ORDER BY prce.PROD_ID ASC,                                   "                                      
     + "                                prce.PRCE_FROM_DATE ASC                       ";
     
    return sql; 
  }

  /**
   * @see IPriceDAO#fetchByOrgUnitStatusPriceCodeAndDate
  */
  public Object[] populateFetchByOrgUnitStatusPriceCodeAndDateStatement(ITransactionContext context
	  																	, String productStatus
	  																	, Date fromDate
						                                                 , Date toDate
						                                                 , PrimaryKey storeOrgUnitId
						                                                 , PrimaryKey companyOrgUnitId
						                                                 , int corpPriceCodeConstant, int retailPriceCodeCosntant  
						                                                 , Date corpFromDate
								  										, Date corpToDate
								  										, Date retailFromDate
								  										, Date retailToDate 
                                                                         )
        throws java.sql.SQLException, UnsupportedMethodException,
        PersistenceException
  {
    // Eleven values in SQL marker order: product status constant, the prce date span, store then
    // company org unit, corp then retail price code constants, then the corp window for prce's
    // subquery and the retail window for retail_price's.
    Object[] args = new Object[11];
    int col = 0;

    
    args[col++] = productStatus;
    
    args[col++] = PersistenceDates.databaseDate(fromDate);
    args[col++] = PersistenceDates.databaseDate(toDate);
    
  	args[col++] = storeOrgUnitId == null ? null : ((SimplePrimaryKey)storeOrgUnitId).getId();
    
  	args[col++] = companyOrgUnitId == null ? null : ((SimplePrimaryKey)companyOrgUnitId).getId();
    
    args[col++] = new Integer(corpPriceCodeConstant);
    
    args[col++] = new Integer(retailPriceCodeCosntant);        
    
  	args[col++] = PersistenceDates.databaseDate(corpFromDate);
    args[col++] = PersistenceDates.databaseDate(corpToDate);    
  	args[col++] = PersistenceDates.databaseDate(retailFromDate);
    args[col++] = PersistenceDates.databaseDate(retailToDate);    
    
    return args;
  } 
  
 
  /**
   * @see IPriceDAO#update
   */
  public PersistenceEntity update(ITransactionContext context,
        PersistenceEntity dto) throws PersistenceException
  {
    // Statement number 1 is the only one getUpdateStatement and populateUpdateStatement accept;
    // any other value is rejected there.
    dto = updateImpl(context, dto, 1);

    return dto;
  }

  /**
   * @see IPriceDAO#getUpdateStatement
   */
  public String getUpdateStatement(int number)
  {
    switch (number)
    {
      case 1 :
        // Rewrites every stored PRICE column except PCON_ID, which keeps its stored value. The
        // WHERE clause matches the id and the lock count read earlier, and LCOUNT is incremented
        // in the same statement: a DTO loaded at LCOUNT 3 moves the row to 4, and a second DTO
        // still holding 3 then matches no row.
        String sql = "UPDATE PRICE SET "
        +"PRCE_ID=?,"
        +"PROD_ID=?,"
        +"PRIB_ID=?,"
        +"PRCC_ID=?,"
        +"PRCE_FROM_DATE=?,"
        +"PRCE_TO_DATE=?,"
        +"PRCE_PRICE=?,"
        +"PRCE_CREATED=?,"
        +"PRCE_MODIFIED=?,"
        +"PRCE_TAX_INCLUDED=?,"
        +"PUOS_ID=?,"
        +"SELC_ID=?,"
        +"LCOUNT=LCOUNT+1 WHERE PRCE_ID = ? AND LCOUNT = ?";
        return sql;

      default :
        // Only statement number 1 exists; other numbers raise an Error here, whereas
        // populateUpdateStatement reports the same case as an SQLException.
        throw new Error("Invalid statement number");
    }
  }

  /**
   * @see IPriceDAO#populateUpdateStatement
   */
  public Object[] populateUpdateStatement(ITransactionContext context,
        PersistenceEntity dto, int number) throws java.sql.SQLException,
        UnsupportedMethodException, PersistenceException
  {
    Object[] args = null;

    switch (number)
    {

      case 1 :
        int col = 0;
        // Fourteen values: twelve for the SET list in its column order, then the id and the lock
        // count for the WHERE clause. PRCE_ID is also bound in the SET list, so it is rewritten
        // with the same value it is matched on.
        args = new Object[14];
        PriceDTO priceDTO = (PriceDTO)dto;
        args[col++] = priceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)priceDTO.getPrimaryKey()).getId();
        args[col++] = priceDTO.getProductId() == null ? null : ((SimplePrimaryKey)priceDTO.getProductId()).getId();
        args[col++] = priceDTO.getPriceBandId() == null ? null : ((SimplePrimaryKey)priceDTO.getPriceBandId()).getId();
        args[col++] = priceDTO.getPriceCodeId() == null ? null : ((SimplePrimaryKey)priceDTO.getPriceCodeId()).getId();
        args[col++] = PersistenceDates.databaseDate(priceDTO.getFromDate());
        args[col++] = PersistenceDates.databaseDate(priceDTO.getToDate());
        args[col++] = priceDTO.getPrice();
        args[col++] = PersistenceDates.databaseDate(priceDTO.getCreated());
        args[col++] = PersistenceDates.databaseDate(priceDTO.getModified());
        args[col++] = new Integer(priceDTO.getTaxIncluded());
        args[col++] = priceDTO.getProductUnitOfSaleId() == null ? null : ((SimplePrimaryKey)priceDTO.getProductUnitOfSaleId()).getId();
        args[col++] = priceDTO.getSellingCodeId() == null ? null : ((SimplePrimaryKey)priceDTO.getSellingCodeId()).getId();
        args[col++] = priceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)priceDTO.getPrimaryKey()).getId();
        // The DTO's own lock count is bound unchanged; the increment happens in the SQL, and this
        // method does not update the DTO's count to match.
        args[col++] = priceDTO.getLCount();
        // The DTO is flagged persisted while its arguments are built, before the statement itself
        // runs.
        dto.setPersisted();
        return args;

      default :
        throw new SQLException("Invalid statement number");
    }
  }

  /**
   * @see IPriceDAO#create
   */
  public PersistenceEntity create(ITransactionContext context,
        PersistenceEntity dto) throws PersistenceException
  {
    // Inserts through the inherited createImpl using statement number 1, the only number the
    // create-side methods accept.
    dto = createImpl(context, dto, 1);

    return dto;
  }

  /**
   * @see IPriceDAO#getCreateStatement
   */
  public String getCreateStatement(int number)
  {
    switch (number)
    {
      case 1 :
      // Fourteen columns with fourteen markers. Unlike the UPDATE, PCON_ID is written here, so
      // within this class a price control id reaches the row only on insert.
      String sql = "INSERT INTO PRICE ("
      +" PRCE_ID"
      +",PROD_ID"
      +",PRIB_ID"
      +",PRCC_ID"
      +",PRCE_FROM_DATE"
      +",PRCE_TO_DATE"
      +",PRCE_PRICE"
      +",PRCE_CREATED"
      +",PRCE_MODIFIED"
      +",PRCE_TAX_INCLUDED"
      +",PUOS_ID"
      +",SELC_ID"
      +",PCON_ID"
      +",LCOUNT"
      +" ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        return sql;

      default :
        throw new Error("Invalid statement number");
    }
  }

  protected void populateDTOWithPrimaryKey(ITransactionContext context,
        PersistenceEntity dto, int number) throws PersistenceException
  {
    switch (number)
    {
      // Assigns the id returned by getPrimaryKey; any other statement number is rejected with a
      // PersistenceException.
      case 1 :
        ((PriceDTO)dto).setPrimaryKey(getPrimaryKey(context, dto, number));
        return;

      default :
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * @see BaseDbDAO#getPrimaryKey
   */
  protected PrimaryKey getPrimaryKey(ITransactionContext context,
        PersistenceEntity dto, int number) throws PersistenceException
  {
    switch (number)
    {
      case 1 :
        // Draws the next value from the PRICE_SEQ sequence through the inherited
        // getNextDatabaseId, so ids come from the database and not from anything already on the
        // DTO.
        return getNextDatabaseId(context, "PRICE_SEQ");

      default :
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * @see IPriceDAO#populateCreateStatement
   */
  public Object[] populateCreateStatement(ITransactionContext context,
        PersistenceEntity dto, int number) throws java.sql.SQLException,
        UnsupportedMethodException, PersistenceException, PersistenceException
  {
    Object[] args = null;

    switch (number)
    {
      case 1 :
        int col = 0;
        // Fourteen values in the column order of the INSERT list.
        args = new Object[14];
        PriceDTO priceDTO = (PriceDTO)dto;

        // New rows start with a lock count of zero.
        priceDTO.setLCount(Constants.ZERO);

        // The id is read from the DTO as it stands when this runs; this method does not assign
        // one, and a null id binds NULL for PRCE_ID.
        args[col++] = priceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)priceDTO.getPrimaryKey()).getId();
        args[col++] = priceDTO.getProductId() == null ? null : ((SimplePrimaryKey)priceDTO.getProductId()).getId();
        args[col++] = priceDTO.getPriceBandId() == null ? null : ((SimplePrimaryKey)priceDTO.getPriceBandId()).getId();
        args[col++] = priceDTO.getPriceCodeId() == null ? null : ((SimplePrimaryKey)priceDTO.getPriceCodeId()).getId();
        args[col++] = PersistenceDates.databaseDate(priceDTO.getFromDate());
        // The DTO's to date is not used for new rows: a fixed end-date string is parsed and bound
        // instead, so every inserted price gets the same PRCE_TO_DATE until an update rewrites it
        // from the DTO.
        args[col++] = PersistenceDates.databaseDate(PersistenceDates.date("9999123023595900+0000"));
        args[col++] = priceDTO.getPrice();
        args[col++] = PersistenceDates.databaseDate(priceDTO.getCreated());
        args[col++] = PersistenceDates.databaseDate(priceDTO.getModified());
        args[col++] = new Integer(priceDTO.getTaxIncluded());
        args[col++] = priceDTO.getProductUnitOfSaleId() == null ? null : ((SimplePrimaryKey)priceDTO.getProductUnitOfSaleId()).getId();
        args[col++] = priceDTO.getSellingCodeId() == null ? null : ((SimplePrimaryKey)priceDTO.getSellingCodeId()).getId();
        // PCON_ID is bound from the DTO, null when no control is set, which leaves the row out of
        // the RSP queries' inner join to PRICE_CONTROL.
        args[col++] = priceDTO.getPriceControlId() == null ? null : ((SimplePrimaryKey)priceDTO.getPriceControlId()).getId();
        // Binds the zero set just above, so a new row starts at the LCOUNT that later updates and
        // deletes match against.
        args[col++] = priceDTO.getLCount();
        // Marked persisted during argument building, as in the update path.
        dto.setPersisted();
        return args;

      default :
        throw new PersistenceException("Invalid statement number");
    }
  }

  /**
   * @see IPriceDAO#delete
   */
  public void delete(ITransactionContext context, PersistenceEntity dto)
        throws PersistenceException
  {
    // Deletes through the inherited deleteImpl with statement number 1.
    deleteImpl(context, dto, 1);
  }

  /**
   * @see IPriceDAO#getDeleteStatement
   */
  public String getDeleteStatement(int number)
  {
    switch (number)
    {
      case 1 :
        // Deletes only when both the id and the lock count match, so a DTO holding LCOUNT 3 for a
        // row since updated to 4 deletes nothing.
        String sql =
              "DELETE FROM PRICE WHERE PRCE_ID = ? AND LCOUNT = ?";

        return sql;

      default :
        throw new Error("Invalid statement number");
    }
  }

  /**
   * @see IPriceDAO#populateDeleteStatement
   */
  public Object[] populateDeleteStatement(ITransactionContext context,
        PersistenceEntity dto, int number) throws java.sql.SQLException,
        UnsupportedMethodException, PersistenceException
  {
    Object[] args = null;

    switch (number)
    {
      case 1 :
        int col = 0;
        args = new Object[2];
        PriceDTO priceDTO = (PriceDTO)dto;
        args[col++] = priceDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)priceDTO.getPrimaryKey()).getId();
        // The DTO's lock count is bound as it is and must equal the row's current LCOUNT for the
        // delete to match.
        args[col++] = priceDTO.getLCount();
        return args;

      default :
        // Unknown statement numbers surface as an SQLException here, while getDeleteStatement
        // throws an Error for the same case.
        throw new SQLException("Invalid statement number");
    }
  }
}
